/*
 * Dip function exposing a SimpleViewModel created with the node itself, wrapped as a struct. The
 * params are not consulted, and the same value object is reset and returned on each call. It is
 * reported as non-static.
 */
package xcnf.xdip.func;

import dip.DipValue;
import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

import xcnf.viewModelPackage.SimpleViewModel;

/**
 * view model function
 * 
 */
public class vm extends FunctionNode
{

    @Override
    public IDipValue evaluate(IParams p) throws Exception
    {
        // The type and model are written again on every call, which restores the value even if a
        // caller changed the returned object.
        myValue.setType(IDipNode.STRUCT_TYPE);
        myValue.setValue(myModel);
        return myValue;
    }

    @Override
    public String getName()
    {
        return "vm";
    }

    @Override
    public int getArgCount()
    {
        return 0;
    }

    @Override
    public boolean isStatic()
    {
        return false;
    }

    /**
     * Each function instance owns its own model, so two vm calls in different expressions yield
     * different models.
     */
    protected SimpleViewModel myModel = new SimpleViewModel();

    protected IDipValue myValue = new DipValue();
}
