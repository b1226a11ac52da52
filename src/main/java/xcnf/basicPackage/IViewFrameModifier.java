/*
 * Declares one hook that receives a ViewFrame to modify, returning nothing.
 */
package xcnf.basicPackage;

import xcnf.cnfViewPackage.ViewFrame;

public interface IViewFrameModifier {
    void modifyViewFrame(ViewFrame viewFrame);
}
