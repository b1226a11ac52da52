/*
 * Pairs a tag string with a table model as a cloneable holder that counts as empty unless both are
 * set. setModel deregisters the satellite of an outgoing view model before replacing it.
 */
package xcnf.basicPackage;

public final class CopyBuffer
implements Cloneable
{
    private String   tag;
    private ITableModel model;

    /*
    ** Constructor
    */
    public CopyBuffer()
    {
        super();
    }

    public CopyBuffer(String tag,ITableModel model)
    {
        super();
        this.tag = tag;
        // The model is stored directly, without the deregistration that setModel performs.
        this.model = model;
    }

    /*
    ** Setter/Getter
    */
    public final void setModel(ITableModel model)
    {
        ITableModel m = getModel();
        // Only a view model with a satellite triggers deregistration; a plain table model or null
        // is replaced without side effect.
        if (m instanceof IViewModel)
        {
            IViewModel vm = (IViewModel)m;
            IViewSatellite s = vm.getSatellite();
            if (s != null)
            {
                s.deregister();
            } // if
        } // if
        this.model = model;
    }

    public final ITableModel getModel()
    {
        return model;
    }

    public final void setTag(String tag)
    {
        this.tag = tag;
    }

    public final String getTag()
    {
        return tag;
    }


    public boolean isEmpty()
    {
        // Either part missing makes the buffer empty, for example a tag with a null model.
        return (tag == null || model == null);
    }

    /*
    ** Cloneable Interface
    */
    @Override
    public Object clone()
    {
        try
        {
            // Object.clone is shallow, so the copy shares the same tag and model objects.
            return super.clone();
        } // try
        catch (CloneNotSupportedException e)
        {
            throw new RuntimeException(e);
        } // catch
    }

} // CopyBuffer
