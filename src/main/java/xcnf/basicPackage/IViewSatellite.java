/*
 * Declares an object tied to a master and a detail model. It can read, write and store column
 * values, track base row indexes with optional key arrays, and clone itself onto another base
 * model. getValueAt, setValueAt, exists and storeSetValue each come with and without an explicit
 * row argument.
 */
package xcnf.basicPackage;

/**
 * Interface für die Satellites.
 * 
 */
public interface IViewSatellite
{
    public void register();

    public void deregister();

    public int findColumn (String columnName);
    
    public AColumnDesc getColumnDesc (int columnNo);
    
    public AColumnDesc[] getAllColumnDescs();

    public Object getValueAt (int columnNo);

    public void setValueAt (Object value, int columnNo);

    public boolean isModified (int columnNo);

    public boolean exists (AColumnDesc cd, ConnDesc con);

    public boolean exists (int detailRow, AColumnDesc cd, ConnDesc con);

    public int[] getMasterLinkIndex();

    /**
     * Only the two storeSetValue overloads and update declare Exception.
     */
    public void storeSetValue (int[] columnNos, Object keys[], ConnDesc finalCon)
            throws Exception;

    public void storeSetValue (int detailRow, int[] columnNos, Object keys[], ConnDesc finalCon)
            throws Exception;

    public Object getValueAt (int row, int columnNo);

    public void setValueAt (Object value, int row, int columnNo);

    public void setBaseRowIndex (int newRow);

    /**
     * Base row indexes can be set singly or as arrays, each with or without matching keys.
     */
    public void setBaseRowIndex (int newRow, Object keys[]);

    public int getBaseRowIndex();

    public void setBaseRowIndizes (int v[]);

    public int resolveBaseRowIndex (int oldRow);

    public void setBaseRowIndizes (int baseRows[], Object keys[][]);

    public int[] getBaseRowIndizes();

    public IViewModel getMasterModel();

    public IViewModel getMasterBaseModel();

    public IViewModel getDetailModel();

    public Object[][] getKeys();

    public boolean canInsert();

    public void update() throws Exception;

    public ISatelliteLink createSatelliteLink();

    public IViewSatellite makeClone (IViewModel baseModel);
}
