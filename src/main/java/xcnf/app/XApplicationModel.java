/*
 * Extends the application model with helpers that open, insert into and create XCnf views on the
 * shared Global.con connection. Icons come from builder properties, and the application icon is
 * loaded on first use. Each openXCnfViewFrame overload funnels into the four-argument version, and
 * each insertAndOpenXCnfViewFrameRow overload into the three-argument one; the String variants
 * first turn a class name into an IViewDescModifier by reflection. Frames and panels are built by
 * configuring a generator with connection, view name, modifier and optional query settings before
 * the final make call. Failures are rethrown as IllegalArgumentException with the original cause,
 * except in doClickImportOnViewPanel, which reports them through Global.err.
 */
package xcnf.app;

import java.lang.reflect.Constructor;

import javax.swing.Icon;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICreator;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewDescModifier;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.create.DefaultCreator;
import xcnf.dt.ui.DesktopWorkspaceManager;

import alriren.app.ApplicationException;
import alriren.app.ApplicationModel;

public abstract class XApplicationModel extends ApplicationModel {

    /**
     * Property for the file which contains the information of an Application Icon
     */
    public static final String APP_ICON_PROPERTY = "app.icon";

    /**
     * The application icon. The icon is loaded lazily when first requested.
     * 
     * @see #getAppIcon()
     */
    protected Icon appIcon;

    /**
     * Gets the Applications <code>Icon</code>.<br>
     * The value is the created <code>ImageIcon</code> of the Property
     * <code>XApplicationModel.APP_ICON_PROPERTY</code>
     * 
     * @return the applications <code>Icon</code>
     */
    public final Icon getAppIcon() {
        // The ApplicationException is swallowed, so appIcon stays null and the next call tries
        // again; callers may receive null.
        if (null == appIcon) {
            try {
                appIcon = createImageIcon(APP_ICON_PROPERTY);
            } catch (ApplicationException ignored) {
                // ignore
            }
        }
        return appIcon;
    }

    protected DesktopWorkspaceManager workspaceManager;

    protected void setWorkspaceManager(DesktopWorkspaceManager workspaceManager) {
        this.workspaceManager = workspaceManager;
    }

    public DesktopWorkspaceManager getWorkspaceManager() {
        return workspaceManager;
    }

    public final String getProperty(final String name) throws ApplicationException {
        return builder().getProperty(name);
    }

    /**
     * Two lookups: the property name is resolved to its value via getProperty, and that value is
     * passed to the builder to load the icon.
     */
    public final Icon createImageIcon(final String property) throws ApplicationException {
        return (Icon) builder().getImageIcon(getProperty(property));
    }

    /**
     * Opens a single XCnf view with the given unique view name, using the application icon.
     */
    public void openXCnfViewFrame(String viewName) {
        // A null icon name makes the frame use the application icon.
        openXCnfViewFrame(viewName, null);
    }

    public void openXCnfViewFrame(String viewName, String iconName) {
        // The cast selects the IViewDescModifier overload, since a bare null would match both the
        // String and the modifier variants.
        openXCnfViewFrame(viewName, iconName, (IViewDescModifier) null);
    }

    public void openXCnfViewFrame(final String viewName, final String iconName, final String vdm) {

        IViewDescModifier ivdm = null;
        try {
            // The argument must name a class with a public no-argument constructor; a null name, a
            // missing class or a failing constructor all end in the IllegalArgumentException
            // below.
            Class<?> clazz = Class.forName(vdm);
            Constructor<?> c = clazz.getConstructor(new Class<?>[] {});
            ivdm = (IViewDescModifier) c.newInstance(new Object[] {});
        } catch (final Exception cause) {
            final IllegalArgumentException ex = new IllegalArgumentException("Failed to open ViewDescModifer.");
            ex.initCause(cause);
            throw ex;
        }

        openXCnfViewFrame(viewName, iconName, ivdm);
    }

    public JInternalFrame openXCnfViewFrame(final String viewName, final String iconName, final IViewDescModifier vdm) {
        // The current isControlDown() result is passed on as makeIfExists.
        return openXCnfViewFrame(viewName, iconName, vdm, isControlDown());
    }

    public JInternalFrame openXCnfViewFrame(final String viewName, final String iconName, final IViewDescModifier vdm, boolean makeIfExists) {

        JInternalFrame iframe = null;
        try {

            final ViewFrameGenerator generator = new ViewFrameGenerator();
            generator.setConnection(Global.con);
            generator.setViewName(viewName);
            generator.setModifier(vdm);
            String parentId = null;
            if (vdm != null) {
                // Without a modifier parentId stays null; with one it is the view name joined with
                // the modifier's string form.
                parentId = viewName + vdm;
            }
            iframe = generator.findMakeViewFrame(parentId, makeIfExists);
            // When the generator returns no frame, null is returned without touching icons or
            // visibility.
            if (iframe != null) {
                // Null or empty icon names fall back to the application icon; any other name is
                // read as an icon property.
                iframe.setFrameIcon(iconName == null || iconName.length() == 0 ? getAppIcon() : createImageIcon(iconName));
                // Restores the frame if it was iconified before showing it.
                iframe.setIcon(false);
                iframe.setVisible(true);
            }
            return iframe;
        } catch (final Exception cause) {
            final IllegalArgumentException ex = new IllegalArgumentException("Failed to open view.");
            ex.initCause(cause);
            throw ex;
        }
    }

    public JInternalFrame openXCnfModifyViewFrame(String viewName, String modifySpec) {

        // Opens with the default icon and a modifier built from the given specification.
        IViewDescModifier modifier = new ViewDescModifier(modifySpec);
        return openXCnfViewFrame(viewName, null, modifier);
    }

    public void insertAndOpenXCnfViewFrameRow(final String viewName) {
        insertAndOpenXCnfViewFrameRow(viewName, null);
    }

    public void insertAndOpenXCnfViewFrameRow(final String viewName, final String iconName) {
        insertAndOpenXCnfViewFrameRow(viewName, iconName, (IViewDescModifier) null);
    }

    public void insertAndOpenXCnfViewFrameRow(final String viewName, final String iconName, final String vdm) {

        IViewDescModifier ivdm = null;
        try {
            Class<?> clazz = Class.forName(vdm);
            Constructor<?> c = clazz.getConstructor(new Class<?>[] {});
            ivdm = (IViewDescModifier) c.newInstance(new Object[] {});
        } catch (final Exception cause) {
            final IllegalArgumentException ex = new IllegalArgumentException("Failed to open ViewDescModifer.");
            ex.initCause(cause);
            throw ex;
        }

        insertAndOpenXCnfViewFrameRow(viewName, iconName, ivdm);
    }

    public void insertAndOpenXCnfViewFrameRow(final String viewName, final String iconName, final IViewDescModifier vdm) {

        try {

            // Data loading is delayed, since the frame is only needed for inserting a new row.
            ViewFrame vf = createViewFrame(viewName, vdm, true);
            if (vf == null) {
                return;
            }
            ViewDesc vd = vf.getViewPanel().getViewDesc();
            // Without insert permission the user sees a warning dialog and the frame is closed
            // before any insert is attempted.
            if (!vd.insertRight) {
                JOptionPane.showMessageDialog(null, "Keine Berechtigung zum Einfügen!", "Unerlaubter Zugriff", JOptionPane.WARNING_MESSAGE);
                vf.close();
                return;
            }
            Icon icon = iconName == null || iconName.isEmpty() ? getAppIcon() : createImageIcon(iconName);
            vf.setFrameIcon(icon);
            vf.getViewPanel().doInsert();
            // The frame is only shown when doInsert left at least one row in the view model;
            // otherwise it is closed again.
            if (vf.getViewPanel().getViewModel().getRowCount() > 0) {
                vf.setIcon(false);
                vf.setVisible(true);
            } else {
                vf.close();
            }
        } catch (final Exception cause) {
            final IllegalArgumentException ex = new IllegalArgumentException("Failed to open view row.");
            ex.initCause(cause);
            throw ex;
        }
    }

    public void createAndOpenXcnfObject(final String viewName) {

        try {
            Icon icon = getAppIcon();

            // The creator is chosen by view name and then opens the view and creates the object
            // itself using the application icon.
            ICreator cr = DefaultCreator.getCreator(viewName);

            cr.openAndCreate(viewName, icon, Global.con);
        } catch (final Exception cause) {
            final IllegalArgumentException ex = new IllegalArgumentException("Failed to open view row.");
            ex.initCause(cause);
            throw ex;
        }
    }

    public ViewFrame createViewFrame(String viewName, IViewDescModifier viewDescModifier, boolean delayLoadData) throws Exception {
        // Defaults to no where clause, escape 0 and no replacements, which skips both optional
        // generator steps.
        return createViewFrame(viewName, viewDescModifier, null, (char) 0, null, delayLoadData);
    }

    public ViewFrame createViewFrame(String viewName, IViewDescModifier viewDescModifier, String whereClause, char escape, String[] replace,
            boolean delayLoadData) throws Exception {
        ViewFrameGenerator generator = new ViewFrameGenerator();
        generator.setConnection(Global.con);
        generator.setViewName(viewName);
        generator.setModifier(viewDescModifier);
        // A null where clause leaves the generator's own query condition in place.
        if (null != whereClause) {
            generator.setWhere(whereClause);
        }
        // Query placeholders are resolved only when both a non-zero escape character and a
        // replacement array are given.
        if (0 != escape && null != replace) {
            generator.resolveQuery(escape, replace);
        }
        // setNoData keeps the generator from loading rows when the frame is made.
        if (delayLoadData) {
            generator.setNoData();
        }

        return generator.makeViewFrame();
    }

    public IViewPanel createViewPanel(String viewName, IViewDescModifier viewDescModifier, boolean delayLoadData) throws Exception {
        return createViewPanel(viewName, viewDescModifier, null, (char) 0, null, delayLoadData);
    }

    /**
     * Same configuration steps as createViewFrame, but produces a bare panel without a frame.
     */
    public IViewPanel createViewPanel(String viewName, IViewDescModifier viewDescModifier, String whereClause, char escape, String[] replace,
            boolean delayLoadData) throws Exception {
        ViewPanelGenerator generator = new ViewPanelGenerator();
        generator.setConnection(Global.con);
        generator.setViewName(viewName);
        generator.setModifier(viewDescModifier);
        if (null != whereClause) {
            generator.setWhere(whereClause);
        }
        if (0 != escape && null != replace) {
            generator.resolveQuery(escape, replace);
        }
        if (delayLoadData) {
            generator.setNoData();
        }

        return generator.makeViewPanel();
    }

    public void doClickImportOnViewPanel(String viewName) {
        try {
            // The panel is built without data and never displayed; it exists only to run
            // doImport(false), and errors are reported instead of thrown.
            IViewPanel viewPanel = createViewPanel(viewName, null, true);
            viewPanel.doImport(false);
        } catch (Exception ex) {
            Global.err(ex);
        }
    }
}
