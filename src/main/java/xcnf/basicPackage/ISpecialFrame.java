/*
 * Declares a frame wrapper configured from untyped params that exposes a ViewFrame, an id and a
 * title. It takes a connection and receives a master model with a row and a link descriptor.
 */
package xcnf.basicPackage;

import xcnf.cnfViewPackage.ViewFrame;

public interface ISpecialFrame {
    void parseParams(Object params);

    ViewFrame getViewFrame();

    String getId();

    String getTitle();

    void setConnection(ConnDesc connDesc);

    void setMasterModel(IViewModel masterModel, int row, LinkDesc linkDesc);
}
