/*
 * Orders values by their position in a reference list, taken either from an array or from one
 * column of a view model. init sets the source, and upgrade must run afterwards to build the
 * value-to-position map that compare uses. Null arguments, and values missing from the map, are
 * placed according to the nullFirst flag.
 */
package xcnf.viewModelPackage;

import java.util.HashMap;
import java.util.Map;

import xcnf.basicPackage.IViewModel;

public class ListComparator extends DefaultComparator
{
    private static final long serialVersionUID = 1L;
    private Object[] myList;
    private Map<Object, Integer> myHashtable;
    private IViewModel myModel;
    private int myColumnIndex;

    public ListComparator() {}

    public void init(Object[] list)
    {
        myList = list;
    }

    public void init(IViewModel model, int columnIndex)
    {
        myModel = model;
        myColumnIndex = columnIndex;
    }

    /**
     * The model source wins when both forms of init were called. When a value occurs more than
     * once, its last position wins: the list {A, B, A} maps A to 2, so A sorts after B.
     */
    public void upgrade()
    {
        if(myModel != null)
        {
            int rows = myModel.getRowCount();
            myHashtable = new HashMap<Object, Integer>(rows);
            for(int i = 0; i < rows; i++)
            {
                Object v = myModel.getValueAt(i, myColumnIndex);
                myHashtable.put(v, Integer.valueOf(i));
            }
        }
        else
        {
            // Without a model, init(Object[]) must have been called first, or myList is null here.
            myHashtable = new HashMap<Object, Integer>(myList.length);
            for(int i = 0; i < myList.length; i++)
            {
                myHashtable.put(myList[i], Integer.valueOf(i));
            }
        }
    }

    @Override
    public int compare(final Object o1, final Object o2)
    {
        // Null arguments are ordered before any lookup. With nullFirst a null sorts before non-null
        // values here, otherwise after them.
        if(nullFirst)
        {
            if(o2 == null)
            {
                return o1 == null ? 0 : 1;
            }
            else if(o1 == null)
            {
                return -1;
            }
        }
        else
        {
            if(o1 == null)
            {
                return o2 == null ? 0 : 1;
            }
            else if(o2 == null)
            {
                return -1;
            }
        }
        // Values absent from the map get null positions and are ordered like nulls by comp, so two
        // absent values compare as equal.
        return comp(myHashtable.get(o1), myHashtable.get(o2));
    }

    private int comp(final Integer o1, final Integer o2)
    {
        if(nullFirst)
        {
            if(o2 == null)
            {
                return o1 == null ? 0 : 1;
            }
            else if(o1 == null)
            {
                return -1;
            }
        }
        else
        {
            if(o1 == null)
            {
                return o2 == null ? 0 : 1;
            }
            else if(o2 == null)
            {
                return -1;
            }
        }
        // Positions compare as integers, so B at position 1 sorts before C at position 3.
        return o1.compareTo(o2);
    }
}
