/*
 * Declares sorting a view model by one column in ascending or descending order with a boolean
 * result. It is configured by params and by source and destination models, plus a canCtrlSort
 * check per column.
 */
package xcnf.basicPackage;

public interface ISorter {
    void setParams(Object params);

    void setSrcModel(IViewModel srcModel);

    void setDstModel(IViewModel dstModel);

    boolean canCtrlSort(IViewModel model, int column);

    boolean sort(IViewModel model, int column, boolean ascending);
}
