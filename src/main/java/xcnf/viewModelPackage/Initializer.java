/*
 * Keeps an ordered list of entries, each made of a column name, an optional value generator and a
 * fixed value, and applies them to one row of a view model. initRow fills each entry's column from
 * its generator, or else from the fixed value. initRowAl uses only the entries whose generator is
 * an IInitGenerator. Both methods skip names that the model lacks and column indexes listed by
 * exclColumns. setColumn, updateColumn and removeColumn keep the three parallel lists aligned by
 * index.
 */
package xcnf.viewModelPackage;

import java.util.ArrayList;
import java.util.List;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IInitGenerator;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;

public class Initializer implements IInitializer
{
    /**
     * Entries are applied in insertion order, so a later entry for the same column overwrites an
     * earlier one, and a generator sees the values set by earlier entries.
     */
    public void initRow(IViewModel model, int row)
    {
        int size = myColumns.size();
        for (int i = 0; i < size; i++)
        {
            String column = myColumns.get(i);
            int columnIndex = model.findColumn(column);
            if (columnIndex != -1)
            {
                IValueGenerator g = myGenerators.get(i);
                if (myExclColumn != null)
                {
                    boolean ignore = false;
                    for (int j = 0; j < myExclColumn.length; j++)
                    {
                        if (myExclColumn[j] == columnIndex)
                        {
                            ignore = true;
                            break;
                        }
                    }
                    if (ignore)
                        continue;
                }
                // A null result from a generator leaves the cell unchanged, while a fixed value is
                // written even when it is null. A generator failure is logged, and the loop
                // continues with the next entry.
                if (g != null)
                {
                    try
                    {
                        Object value = g.makeValue(model, row, columnIndex, myValues.get(i));
                        if (value != null)
                        {
                            model.setValueAt(value, row, columnIndex);
                        }
                    }
                    catch (Exception exc)
                    {
                        Global.err("can't initialize attribute '" +
                              myColumns.get(i) + "'", exc);
                    }
                }
                else
                {
                    model.setValueAt(myValues.get(i), row, columnIndex);
                }
            }
        }
    }

    public void initRowAl(IViewModel model, int row)
    {
        int size = myColumns.size();
        for (int i = 0; i < size; i++)
        {
            String column = myColumns.get(i);
            int columnIndex = model.findColumn(column);
            if (columnIndex != -1)
            {
                IValueGenerator g = myGenerators.get(i);
                if (myExclColumn != null)
                {
                    boolean ignore = false;
                    for (int j = 0; j < myExclColumn.length; j++)
                    {
                        if (myExclColumn[j] == columnIndex)
                        {
                            ignore = true;
                            break;
                        }
                    }
                    if (ignore)
                        continue;
                }
                // Entries without an IInitGenerator, including fixed values, are not applied here,
                // and the result of makeValueAl is written even when it is null.
                if (g instanceof IInitGenerator)
                {
                    try
                    {
                        Object value = ((IInitGenerator)g).makeValueAl(model, row, columnIndex, myValues.get(i));
                        model.setValueAt(value, row, columnIndex);
                    }
                    catch (Exception exc)
                    {
                        Global.err("can't initialize attribute '" +
                              myColumns.get(i) + "'", exc);
                    }
                }
            }
        }
    }

    /**
     * Appends without checking for an existing entry of the same name; updateColumn replaces an
     * existing entry instead.
     */
    public void setColumn(String column, IValueGenerator generator, Object value)
    {
        myColumns.add(column);
        myGenerators.add(generator);
        myValues.add(value);
    }

    /**
     * Replaces the generator and value of the first entry with this name, or appends a new entry
     * when there is none.
     */
    public void updateColumn(String column, IValueGenerator generator, Object value)
    {
        int index = -1;
 		int size = myColumns.size();
 		for (int i = 0; i < size; i++)
        {
            if (column.equals(myColumns.get(i)))
            {
                index = i;
                break;
            }
        }
        if(index != -1)
        {
            myGenerators.set(index, generator);
            myValues.set(index, value);
        }
        else
        {
            setColumn(column, generator, value);
        }
    }
    /**
     * Removes only the first entry with this name from all three lists; an unknown name changes
     * nothing.
     */
    public void removeColumn(String column)
    {
        int index = -1;
 		int size = myColumns.size();
 		for (int i = 0; i < size; i++)
        {
            if (column.equals(myColumns.get(i)))
            {
                index = i;
                break;
            }
        }
        if(index != -1)
        {
            myColumns.remove(index);
            myGenerators.remove(index);
            myValues.remove(index);
        }
    }

    /**
     * Holds model column indexes rather than names, stored as given; null turns exclusion off.
     */
    public void exclColumns(int[] exclColumn)
    {
        myExclColumn = exclColumn;
    }

    /**
     * Parallel lists: index i in each of them describes the same entry.
     */
    List<String> myColumns = new ArrayList<>();
    List<IValueGenerator> myGenerators = new ArrayList<>();
    List<Object> myValues = new ArrayList<>();
    int[] myExclColumn;
}
