/*
 * Declares one hook that edits WHERE text in a caller's StringBuilder and returns a boolean.
 */
package xcnf.basicPackage;

public interface IWhereModifier
{
    public boolean modifyWhere (StringBuilder sb, boolean where);
}
