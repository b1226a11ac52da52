/*
 * Row predicate for one column of a view model, used by the filters. rowSelected(row) reads the
 * cell and delegates to the value overload, which accepts every row in the base class; subclasses
 * override it to test against val or checked. The public state fields carry the filter settings
 * and are copied by makeClone.
 */
package xcnf.xfilterPackage;

import java.util.List;

import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IViewModel;

public abstract class ASelector
{
    public ASelector()
    {
    }
    
    /**
     * Delegates to setModel, so a new selector starts disabled, unchecked, at position 0, with no
     * value.
     */
    public ASelector(IViewModel model, int columnIndex)
    {
        setModel(model, columnIndex);
    }

    /**
     * Also resets all filter state, so re-targeting a selector discards its previous value.
     */
    public void setModel(IViewModel model, int columnIndex)
    {
        this.model = model;
        this.columnIndex = columnIndex;
        enabled = false;
        hasFocus = false;
        this.pos = 0;
        this.val = null;
        this.checked = false;
    }

    public void setVal(Object v)
    {
        val = v;
    }

    public void setParams(List<?> params)
    {
    }
    
    public void prepare()
    {
    }
    
    public boolean rowSelected(int row)
    {
        return rowSelected(model.getValueAt(row, columnIndex));
    }

    protected boolean rowSelected(Object value)
    {
        return true;
    }
    
    /**
     * The base ignores pos and c. It tests the renderer's text when the column has a renderer, and
     * the raw cell otherwise.
     */
    protected boolean rowSelected(int pos, char c, int row)
    {
        ICellRenderer tcr = model.getColumnDesc(columnIndex).getRenderer();        
        if (tcr != null)
        {
            String text = tcr.getText(model, model.getValueAt(row, columnIndex), row, columnIndex);
            return rowSelected(text);
        }
        return rowSelected(model.getValueAt(row, columnIndex));
    }
    
    /**
     * Every field is copied, but the model is replaced by newModel. The val reference is shared
     * with the original, not copied.
     */
    public ASelector makeClone(IViewModel newModel)
    {
        ASelector cl = makeEmptyClone();
        cl.model = newModel;
        cl.columnIndex = columnIndex;
        cl.hasFocus = hasFocus;
        cl.enabled = enabled;
        cl.pos = pos;
        cl.val = val;
        cl.checked = checked;
        return cl;
    }

    /**
     * Subclasses return a blank instance of their own type for makeClone to fill.
     */
    protected abstract ASelector makeEmptyClone();
    
    public IViewModel model;
    public int columnIndex;
    public boolean hasFocus;
    public boolean enabled;
    public int pos;
    public Object val;
    public boolean checked;
}
