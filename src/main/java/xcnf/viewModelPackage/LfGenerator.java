/*
 * Base for generators that narrow the list-of-values model behind a column's LovEditor by means of
 * filters, and store no value themselves. When the checks pass, it takes the LOV panel's view
 * model and, on the first pass that finds a filter panel, hands that panel's filters to
 * grabFilter. Every call that gets that far then runs setFilter for the row and remaps the LOV
 * model when it is a FilterModel.
 */
package xcnf.viewModelPackage;

import java.util.List;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.editorPackage.LovEditor;
import xcnf.xfilterPackage.AFilter;
import xcnf.xfilterPackage.FilterModel;
import xcnf.xfilterPackage.FilterPanel;

public abstract class LfGenerator implements IValueGenFactory, IValueGenerator
{
    protected abstract void grabFilter(IViewModel lovModel, List<AFilter> filters);
    protected abstract void setFilter(IViewModel model, int row);

    protected List<AFilter> myList;
    protected IViewModel lovModel;
    protected boolean grabbed;

    public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception
    {
        return this;
    }

    public Object makeValue(IViewModel model, int row, int column, Object value) throws Exception
    {
        // Returns null before setFilter when the column is -1, when the editor is not a LovEditor,
        // or when the editor has no LOV panel.
        if(!grabbed)
        {
            if(column == -1)
            {
                return null;
            }
            AColumnDesc cd = model.getColumnDesc(column);
            IEditor ed = cd.getEditor();
            if(! (ed instanceof LovEditor))
            {
                return null;
            }
            LovEditor editor = (LovEditor) ed;
            IViewPanel p = editor.getLovPanel();
            if(p == null)
            {
                return null;
            }
            lovModel = p.getViewModel();
            FilterPanel fp = (FilterPanel) p.getFilterPanel();
            if(fp != null)
            {
                // The filter list is fetched only once; later passes keep it even though lovModel
                // is fetched again.
                if(myList == null && column != -1)
                {
                    myList = fp.getAllFilter();
                    if(myList != null)
                    {
                        grabFilter(lovModel, myList);
                    }
                }
            }
        }
        // setFilter runs for each call that passes the checks above, and the remap then applies
        // the result to the LOV model.
        setFilter(model, row);
        if(lovModel instanceof FilterModel)
        {
            ((FilterModel) lovModel).remap(true);
        }
        // The result is always null, so Initializer.initRow leaves the cell unchanged.
        return null;
    }
}
