/*
 * Declares one hook that receives a view name together with an array of link descriptors,
 * returning nothing.
 */
package xcnf.basicPackage;

public interface ILinkDescModifier {
    void modifyLinkDescs(String viewName, LinkDesc[] linkDescs);
}
