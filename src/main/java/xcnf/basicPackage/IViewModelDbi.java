/*
 * Declares the lower-level side of a model. It parses a parameter string, attaches an IDbi, sizes
 * storage with init and resize, loads and stores single values by record and column, and exposes
 * its raw data and state arrays.
 */
package xcnf.basicPackage;

/**
 * Interface, der durch alle Basis-Models implementiert werden muss.
 * 
 */
public interface IViewModelDbi
{
    public void parseParams (String params);

    public void setDbi (IDbi dbi);

    public void preInit();

    public void init (int keyWidth, int capacity);

    public void resize (int stepSize);

    public void configure();

    public void setViewDesc (ViewDesc vd);

    public void setColumnDesc (AColumnDesc cds[], ConnDesc con);

    public AColumnDesc getColumnDesc (int columnNo);

    public AColumnDesc[] getAllColumnDescs();

    public void setSelectorDesc (SelectorDesc sds[]);

    /**
     * setMasterModel, setViewDesc, getColumnDesc, getAllColumnDescs, getData and getValidator
     * repeat IViewModel signatures exactly, so IViewModelX merges each pair into one method.
     */
    public void setMasterModel (IViewModel vm, int column, LinkDesc ld);

    public void setMasterModel (IViewModel pm, LinkDesc linkDesc);

    public void loadValue (Object value, int recNo, int columnNo);

    public String storeValue (int recNo, int columnNo);

    public boolean[] getInvalid();

    public boolean[] getDeleted();

    /**
     * getModified returns a two-dimensional boolean array, unlike the one-dimensional arrays from
     * getInvalid and getDeleted.
     */
    public boolean[][] getModified();

    public int getInsertIndex();

    public int getInsertBase();

    public void setInsertBase (int insertBase);

    public void setKeys (int keys[]);

    public Object[][] getData();

    public void setData (int rows, Object data[][]);

    public void setRowList (Object rowList);

    public void setWhere (String usrCriteria);

    public IValidator getValidator();

    public Object[] getDbiKey (int row);

    public void removeRows (int rows[], boolean adjustKeys);

    public String getName();

    public void copyKeyValues (int rowNo);

}
