package alriren.build;

import alriren.app.ApplicationException;

/**
 * Builds the views of an application model from its UI definition.
 */
public interface Builder
{
    /**
     * Build a view of the UI definition.
     * 
     * @param viewName the name of the view
     * @param appFrame true to make the view the application frame
     * @param visible true to show the view once it is built
     */
    void buildUI(String viewName, boolean appFrame, boolean visible)
        throws Exception;

    /**
     * Show the application frame.
     */
    void open()
        throws Exception;

    /**
     * Locate widget.
     * 
     * @param widgetId the name of the widget
     * @return the widget or null if there is none of that name
     */
    Object widgetAt(String widgetId);

    /**
     * @return the application frame or null if none is built yet
     */
    Object getAppFrame();

    /**
     * @return the value of the property or null if there is none
     */
    String getProperty(String name);

    /**
     * Load an icon.
     * 
     * @param name the resource name of the image, may contain ${name} references
     * @return the icon or null if name is null
     */
    Object getImageIcon(String name)
        throws ApplicationException;
}
