/*
 * Keeps a PROPERTIES flag integer in step with a boolean LOCKER column: setting LOCKER also sets
 * or clears bit 0x0020 of PROPERTIES in the same row. configure finds both column indexes by name
 * and must run before setValueAt depends on them.
 */
package xcnf.viewModelPackage;

public class LockerModel extends SimpleViewModel
{
    protected int myLockerIndex;
    protected int myPropertiesIndex;

    @Override
    public void configure()
    {
        myLockerIndex = findColumn("LOCKER");
        myPropertiesIndex = findColumn("PROPERTIES");
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        super.setValueAt(value, rowIndex, columnIndex);
        if(columnIndex == myLockerIndex)
        {
            Boolean locked = (Boolean) value;
            // A null PROPERTIES counts as 0, and other bits are kept. Properties 3 with locked
            // true gives 35, while unlocking 32 gives 0, which is stored as null. The super calls
            // write PROPERTIES without entering this override again.
            Integer properties = (Integer) super.getValueAt(rowIndex, myPropertiesIndex);
            if(properties == null)
            {
                properties = Integer.valueOf(0);
            }
            int flags = properties.intValue();
            if(Boolean.TRUE.equals(locked))
            {
                flags |= 0x0020;
            }
            else
            {
                flags &= ~0x0020;
            }
            if(flags == 0)
            {
                super.setValueAt(null, rowIndex, myPropertiesIndex);
            }
            else
            {
                super.setValueAt(Integer.valueOf(flags), rowIndex, myPropertiesIndex);
            }
        }
    }
}
