/*
 * Declares one hook that receives a ViewDesc to modify, returning nothing.
 */
package xcnf.basicPackage;

public interface IViewDescModifier {

    abstract void modifyViewDesc(ViewDesc vd);
}
