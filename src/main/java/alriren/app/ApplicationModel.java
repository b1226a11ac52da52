package alriren.app;

import java.lang.reflect.Constructor;
import java.net.URL;

import alriren.build.Builder;
import alriren.swing.build.SwingBuilder;

/**
 * Base class of all application models. 
 * 
 */
public abstract class ApplicationModel
{
    /**
     * The only view that open ever builds.
     */
    protected static final String defaultViewName = "main";

    // The active builder.
    private Builder builder;

    // CONTROL key is being pressed in some operations
    private boolean controlDown;

    // DOUBLE-CLICK event is being processed
    private boolean doubleClick;

    public void setControlDown(final boolean controlDown)
    {
        this.controlDown = controlDown;
    }

    public boolean isControlDown()
    {
        return controlDown;
    }

    public void setDoubleClick(final boolean doubleClick)
    {
        this.doubleClick = doubleClick;
    }

    public boolean isDoubleClick()
    {
        return doubleClick;
    }

    /**
     * Supply the application's main UI.
     * 
     * @return the URL of the UI definition of the application or null if
     *         none is available
     */
    public abstract URL getUI();

    /**
     * Access builder.
     * 
     * @return the 'active' builder
     */
    public Builder builder()
        throws ApplicationException
    {
        // The builder is created on first use and reused on every later call.
        if (null == builder)
        {
            final String defaultBuilderClassName = SwingBuilder.class.getName();
            // The class name is always SwingBuilder's. It must have a public constructor taking an
            // ApplicationModel. Any reflection failure is wrapped in an ApplicationException that
            // names the class.
            final String builderClassName = defaultBuilderClassName;
            try
            {
                final Class builderClass = Class.forName(builderClassName);
                final Constructor builderConstructor = builderClass
                    .getConstructor(new Class[] { ApplicationModel.class });
                builder = (Builder) builderConstructor
                    .newInstance(new Object[] { this });
            }
            catch (Exception e)
            {
                throw new ApplicationException("Failed to instantiate builder "
                    + builderClassName + ".", e);
            }
        }
        return builder;
    }

    public void open()
        throws ApplicationException
    {
        final String viewName = defaultViewName;
        try
        {
            // The view must be built before the builder is opened. Any exception from either step
            // is reported as a failure to open the view.
            builder().buildUI(viewName, true, false);
            builder().open();
        }
        catch (Exception e)
        {
            throw new ApplicationException("Failed to open '" + viewName
                + "' view.", e);
        }
    }

    /**
     * Close the application. Does nothing by default.
     */
    public void close()
    {
    }

    /**
     * Locate widget in view.
     * 
     * @param widgetId the widget id
     */
    public Object widgetAt(String widgetId)
    {
        // Returns null rather than creating a builder when none exists yet.
        return null == builder ? null : builder.widgetAt(widgetId);
    }

    /**
     * Hooks that do nothing by default. Subclasses override them and may throw.
     */
    public void preBuild(final Builder builder)
        throws Exception
    {
    }

    public void postBuild(final Builder builder)
        throws Exception
    {
    }

    public void postOpen(final Builder builder)
        throws Exception
    {
    }
}
