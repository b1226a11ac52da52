/*
 * Declares the operations of a type tree: parsing parameters, building, expanding and reducing
 * entries by index, binding a master model and where clause, and returning TypeDesc arrays for
 * selections, deletions and insertions.
 */
package xcnf.structuredPackage;

import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.LinkDesc;

public interface ITypeTree {

    public void parseParams(String params);

    public void build();

    public int expand(int index);

    public int reduce(int index);

    public void setMasterModel(IViewModel masterModel, int baseCount, LinkDesc parent);

    public void setWhere(String where);

    public TypeDesc[] getTypeDescs(int nr);

    public TypeDesc[] getLeaveDescs(TypeDesc[] sel);

    public TypeDesc[] getDelete(int row, int count);

    public TypeDesc[] getInsert(int row, int count);
}
