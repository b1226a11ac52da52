/*
 * Turns the UI definition of an application model into Swing widgets. On the first buildUI call
 * the definition is loaded, the look and feel is set and ui is visited with null data, so
 * top-level views are only stored in views and visited actions are stored in actions. buildUI then
 * builds the named view into a new JFrame through buildView. Each visit there creates one widget,
 * registers it by name in widgets and adds it to the container passed as data. Items and buttons
 * find their action by name, so actions must be visited before the widgets that use them. open
 * needs an earlier buildUI call with appFrame true.
 */
package alriren.swing.build;

import java.awt.Color;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import alriren.app.ApplicationException;
import alriren.app.ApplicationModel;
import alriren.build.AbstractBuilder;
import alriren.build.BuildException;
import alriren.build.ConstraintsType;
import alriren.build.Util;
import alriren.build.ViewType;
import alriren.build.Visitable;
import alriren.build.VisitableAction;
import alriren.build.VisitableBlip;
import alriren.build.VisitableBorder;
import alriren.build.VisitableButton;
import alriren.build.VisitableConstraints;
import alriren.build.VisitableDesktop;
import alriren.build.VisitableItem;
import alriren.build.VisitableLabel;
import alriren.build.VisitableLayout;
import alriren.build.VisitableMenu;
import alriren.build.VisitableMenubar;
import alriren.build.VisitableSeparator;
import alriren.build.VisitableToolbar;
import alriren.build.VisitableUi;
import alriren.build.VisitableView;
import alriren.swing.widgets.Blip;
import alriren.swing.widgets.ManagedDesktopPane;

/**
 * Builds Swing widgets from the UI definition of an application model. The view built as
 * application frame becomes a JFrame; every action element becomes one javax.swing.Action
 * shared by the items and buttons that name it, and every named widget can be found by
 * widgetAt.
 */
public class SwingBuilder
    extends AbstractBuilder
{

    // Logging.
    static Logger logger = LoggerFactory.getLogger(SwingBuilder.class);

    // The loaded UI definition.
    private VisitableUi ui;

    // The top-level views of the UI definition by name.
    private final Map views = new HashMap();

    // The actions by name.
    private final Map actions = new HashMap();

    // The named widgets.
    private final Map widgets = new HashMap();

    // The application frame.
    private JFrame appFrame;

    /**
     * Create new SwingBuilder instance.
     * 
     * @param base the base model
     */
    public SwingBuilder(ApplicationModel base)
    {
        // The model is kept by the superclass and reached through getBase, which the hooks, icon
        // lookups and model actions below use.
        super(base);
    }

    /**
     * Each call builds a new JFrame, so building the same view twice gives two frames, and widgets
     * then holds the newer widgets under the shared names.
     */
    public void buildUI(final String viewName, final boolean appFrame,
        final boolean visible)
        throws Exception
    {
        // preBuild runs on every call, before the view is looked up and before any widget of this
        // call is built.
        getBase().preBuild(this);
        // The definition is loaded and its properties, actions and views are collected once.
        if (null == ui)
        {
            ui = Util.loadUI(getBase().getUI());
            final String lookandfeel = ensure(ui.getLookandfeel());
            if (null != lookandfeel)
            {
                UIManager.setLookAndFeel(lookandfeel);
            }
            // With null data, visit(VisitableView) recognises top-level views and only stores
            // them, so no widget exists until a view is built below.
            visit(ui, null);
        }
        final VisitableView view = (VisitableView) views.get(viewName);
        // A name that was not collected as a top-level view ends the build here, after preBuild
        // has already run.
        if (null == view)
        {
            throw new BuildException("Unknown view '" + viewName + "'.");
        }
        final JFrame frame = new JFrame();
        frame.setTitle(ensure(view.getTitle()));
        final Icon icon = (Icon) getImageIcon(view.getIcon());
        // An absent icon gives null, which fails the instanceof test, so the frame keeps its
        // default image.
        if (icon instanceof ImageIcon)
        {
            frame.setIconImage(((ImageIcon) icon).getImage());
        }
        // The frame is registered under the view's name before its children are built.
        register(view.getName(), frame);
        // The frame is passed as root, so the view's menubar goes onto the root pane and its
        // constraints border is set on the content pane if that pane is a JComponent.
        buildView(view, frame.getContentPane(), frame);
        final String width = ensure(view.getWidth());
        final String height = ensure(view.getHeight());
        // A size is set only when both are given, e.g. width 800 and height 600 give setSize(800,
        // 600); if either is missing, pack sizes the frame to its children. Text that is not a
        // number throws NumberFormatException.
        if (null != width && null != height)
        {
            frame.setSize(Integer.parseInt(width), Integer.parseInt(height));
        }
        else
        {
            frame.pack();
        }
        // Boolean.valueOf is true only for "true" in any case, so an absent or other value makes
        // the frame not resizable.
        frame.setResizable(Boolean.valueOf(ensure(view.getResizable()))
            .booleanValue());
        if (appFrame)
        {
            // Closing the application frame is left to the model.
            this.appFrame = frame;
            // The window stays open on the close button; windowClosing hands the decision to the
            // model's close method.
            frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            frame.addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    getBase().close();
                }
            });
        }
        // postBuild runs while the frame is still hidden, so the model can look widgets up through
        // widgetAt before anything is shown.
        getBase().postBuild(this);
        if (visible)
        {
            // A null component centres the frame on the screen.
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        }
    }

    public void open()
        throws Exception
    {
        if (null == appFrame)
        {
            // Without an earlier buildUI call with appFrame true there is nothing to show.
            throw new BuildException("No application frame built.");
        }
        appFrame.setLocationRelativeTo(null);
        appFrame.setVisible(true);
        // postOpen runs only after the frame has been made visible.
        getBase().postOpen(this);
    }

    public Object widgetAt(final String widgetId)
    {
        // Returns the widget registered last under the name, or null; names from all built views
        // share one map.
        return widgets.get(widgetId);
    }

    public Object getAppFrame()
    {
        return appFrame;
    }

    /**
     * Access action.
     * 
     * @param name the name of the action element
     * @return the action or null if there is none of that name
     */
    public Action getAction(final String name)
    {
        return (Action) actions.get(name);
    }

    /**
     * The name is looked up as a resource beside the model class (or absolute with a leading
     * '/'), then on the class path, then as a file.
     */
    public Object getImageIcon(final String name)
        throws ApplicationException
    {
        try
        {
            // An absent name gives no icon instead of an error.
            final String resource = ensure(name);
            if (null == resource)
            {
                return null;
            }
            final Class baseClass = getBase().getClass();
            // Class.getResource resolves a relative name against the model class's package, e.g.
            // icons/open.png for a model in package a.b is looked up as a/b/icons/open.png.
            URL url = baseClass.getResource(resource);
            // The class loader is null for classes from the bootstrap loader; this second lookup
            // treats the name as relative to the class path root.
            if (null == url && null != baseClass.getClassLoader())
            {
                url = baseClass.getClassLoader().getResource(resource);
            }
            // Last, the name is tried as a file path, relative to the working directory unless
            // absolute.
            if (null == url && new File(resource).isFile())
            {
                url = new File(resource).toURI().toURL();
            }
            if (null == url)
            {
                throw new BuildException("No image '" + resource + "' found.");
            }
            return new ImageIcon(url);
        }
        catch (Exception e)
        {
            // Every failure, including a missing image, is reported as an ApplicationException
            // with the name as given.
            throw new ApplicationException("Failed to load icon '" + name
                + "'.", e);
        }
    }

    /**
     * A view directly below ui is only collected; a view inside a view becomes a panel.
     */
    public Object visit(final VisitableView o, final Object data)
        throws Exception
    {
        // Only buildUI's visit of ui passes null data; nested views always get their parent
        // container.
        if (null == data)
        {
            views.put(o.getName(), o);
            return null;
        }
        final JPanel panel = new JPanel();
        register(o.getName(), panel);
        // No root is passed, so a nested view's menubar is added to the panel as an ordinary child
        // and its border comes from add below.
        buildView(o, panel, null);
        add(data, panel, o.getConstraints());
        return panel;
    }

    public Object visit(final VisitableAction o, final Object data)
        throws Exception
    {
        // The action is stored under this name, and a later action with the same name replaces it.
        final String name = o.getName();
        final Action action;
        final String className = ensure(o.getClazz());
        if (null != className)
        {
            // An Action class of its own, e.g. one that needs the event.
            action = (Action) Class.forName(className, true,
                getBase().getClass().getClassLoader()).getConstructor()
                .newInstance();
        }
        else
        {
            // Without a method attribute the action name is used, e.g. action save with two arg
            // elements needs a public save(String, String) on the model.
            final String methodName = null == ensure(o.getMethod()) ? name
                : ensure(o.getMethod());
            final List argList = o.getArg();
            final String[] args = new String[argList.size()];
            final Class[] types = new Class[args.length];
            for (int i = 0; i < args.length; i++)
            {
                final String arg = ensure((String) argList.get(i));
                // An absent argument becomes the empty string, so the model method never receives
                // null from here.
                args[i] = null == arg ? "" : arg;
                types[i] = String.class;
            }
            final Method method;
            try
            {
                // getMethod finds only public methods, inherited ones included, whose parameters
                // are exactly this many Strings.
                method = getBase().getClass().getMethod(methodName, types);
            }
            catch (NoSuchMethodException e)
            {
                throw new BuildException("Action '" + name + "': "
                    + getBase().getClass().getName() + " has no public method "
                    + methodName + " with " + args.length
                    + " String argument(s).");
            }
            action = new ModelAction(name, method, args);
        }
        final String text = ensure(o.getText());
        if (null != text)
        {
            // A text replaces the NAME that ModelAction's constructor set to the action name.
            action.putValue(Action.NAME, text);
        }
        final Icon icon = (Icon) getImageIcon(o.getIcon());
        if (null != icon)
        {
            action.putValue(Action.SMALL_ICON, icon);
        }
        final String tooltip = ensure(o.getTooltip());
        if (null != tooltip)
        {
            action.putValue(Action.SHORT_DESCRIPTION, tooltip);
        }
        final String mnemonic = ensure(o.getMnemonic());
        if (null != mnemonic)
        {
            // The mnemonic is the key code of the text's first character.
            action.putValue(Action.MNEMONIC_KEY, Integer.valueOf(keyCode(mnemonic)));
        }
        final String accelerator = ensure(o.getAccelerator());
        if (null != accelerator)
        {
            action.putValue(Action.ACCELERATOR_KEY, keyStroke(accelerator));
        }
        actions.put(name, action);
        return action;
    }

    public Object visit(final VisitableLayout o, final Object data)
        throws Exception
    {
        // A manager without package is one of java.awt's.
        final String manager = ensure(o.getManager());
        // A name without a dot gets the java.awt prefix, e.g. GridLayout becomes
        // java.awt.GridLayout; the class needs a public no-argument constructor.
        final String className = manager.indexOf('.') < 0 ? "java.awt."
            + manager : manager;
        final LayoutManager layout = (LayoutManager) Class.forName(className)
            .getConstructor().newInstance();
        ((Container) data).setLayout(layout);
        // The layout is set on the container passed as data, which buildView supplies.
        return layout;
    }

    public Object visit(final VisitableMenubar o, final Object data)
        throws Exception
    {
        final JMenuBar menubar = new JMenuBar();
        register(o.getName(), menubar);
        // The new bar is the parent of its menus; the caller decides where the bar itself goes.
        visit(o.getMenu(), menubar);
        return menubar;
    }

    public Object visit(final VisitableMenu o, final Object data)
        throws Exception
    {
        // A menu without text has no label, and setIcon takes the null of an absent icon.
        final JMenu menu = new JMenu(ensure(o.getText()));
        menu.setIcon((Icon) getImageIcon(o.getIcon()));
        final String mnemonic = ensure(o.getMnemonic());
        if (null != mnemonic)
        {
            menu.setMnemonic(keyCode(mnemonic));
        }
        register(o.getName(), menu);
        ((Container) data).add(menu);
        // The menu is passed as data, so its items, submenus and separators are added to it.
        visit(o.getContent(), menu);
        return menu;
    }

    public Object visit(final VisitableItem o, final Object data)
        throws Exception
    {
        final JMenuItem item = new JMenuItem();
        final String action = ensure(o.getAction());
        if (null != action)
        {
            // The action goes first because setAction copies its text, icon, mnemonic and
            // accelerator into the item; the attributes below then override single properties.
            item.setAction(action(action));
        }
        final String text = ensure(o.getText());
        if (null != text)
        {
            item.setText(text);
        }
        final Icon icon = (Icon) getImageIcon(o.getIcon());
        if (null != icon)
        {
            item.setIcon(icon);
        }
        final String mnemonic = ensure(o.getMnemonic());
        if (null != mnemonic)
        {
            item.setMnemonic(keyCode(mnemonic));
        }
        final String accelerator = ensure(o.getAccelerator());
        if (null != accelerator)
        {
            item.setAccelerator(keyStroke(accelerator));
        }
        // The parent must be a JMenu, since the item is added through a cast to JMenu.
        register(o.getName(), item);
        ((JMenu) data).add(item);
        return item;
    }

    public Object visit(final VisitableToolbar o, final Object data)
        throws Exception
    {
        // Only vertical gives a vertical toolbar; any other orientation gives a horizontal one.
        final JToolBar toolbar = new JToolBar("vertical".equals(ensure(o
            .getOrientation())) ? JToolBar.VERTICAL : JToolBar.HORIZONTAL);
        final String floatable = ensure(o.getFloatable());
        if (null != floatable)
        {
            // The floatable flag changes only when given, so JToolBar's own default stays
            // otherwise.
            toolbar.setFloatable(Boolean.valueOf(floatable).booleanValue());
        }
        register(o.getName(), toolbar);
        // The toolbar's children are added before the toolbar is placed in its parent.
        visit(o.getContent(), toolbar);
        add(data, toolbar, o.getConstraints());
        return toolbar;
    }

    public Object visit(final VisitableButton o, final Object data)
        throws Exception
    {
        final JButton button = new JButton();
        final String action = ensure(o.getAction());
        if (null != action)
        {
            // As with menu items, setting the action first lets the attributes below override what
            // it copies into the button.
            button.setAction(action(action));
        }
        final String text = ensure(o.getText());
        if (null != text)
        {
            button.setText(text);
        }
        final Icon icon = (Icon) getImageIcon(o.getIcon());
        if (null != icon)
        {
            button.setIcon(icon);
        }
        final Icon rolloverIcon = (Icon) getImageIcon(o.getRolloverIcon());
        if (null != rolloverIcon)
        {
            // Rollover is switched on only when a rollover icon exists.
            button.setRolloverEnabled(true);
            button.setRolloverIcon(rolloverIcon);
        }
        final String tooltip = ensure(o.getTooltip());
        if (null != tooltip)
        {
            button.setToolTipText(tooltip);
        }
        register(o.getName(), button);
        add(data, button, o.getConstraints());
        return button;
    }

    public Object visit(final VisitableLabel o, final Object data)
        throws Exception
    {
        // LEADING places text and icon at the start of the label's line.
        final JLabel label = new JLabel(ensure(o.getText()), (Icon) getImageIcon(o
            .getIcon()), JLabel.LEADING);
        register(o.getName(), label);
        add(data, label, o.getConstraints());
        return label;
    }

    public Object visit(final VisitableBlip o, final Object data)
        throws Exception
    {
        final Blip blip = new Blip();
        blip.setToolTipText(ensure(o.getTooltip()));
        final String foreground = ensure(o.getForeground());
        if (null != foreground)
        {
            // Color.decode reads values such as #FF0000 or 0xFF0000; other text throws
            // NumberFormatException.
            blip.setForeground(Color.decode(foreground));
        }
        register(o.getName(), blip);
        add(data, blip, o.getConstraints());
        return blip;
    }

    public Object visit(final VisitableDesktop o, final Object data)
        throws Exception
    {
        final ManagedDesktopPane desktop = new ManagedDesktopPane();
        final String background = ensure(o.getBackground());
        if (null != background)
        {
            // The background is decoded the same way as a blip's foreground.
            desktop.setBackground(Color.decode(background));
        }
        register(o.getName(), desktop);
        add(data, desktop, o.getConstraints());
        return desktop;
    }

    public Object visit(final VisitableSeparator o, final Object data)
        throws Exception
    {
        final JComponent separator;
        // The separator kind follows the parent: a popup-menu separator in a menu, a toolbar
        // separator in a toolbar, a plain JSeparator elsewhere. Separators get no constraints.
        if (data instanceof JMenu)
        {
            separator = new JPopupMenu.Separator();
            ((JMenu) data).add(separator);
        }
        else if (data instanceof JToolBar)
        {
            separator = new JToolBar.Separator();
            ((JToolBar) data).add(separator);
        }
        else
        {
            separator = new JSeparator();
            ((Container) data).add(separator);
        }
        register(o.getName(), separator);
        return separator;
    }

    /**
     * @return the javax.swing.border.Border the element describes
     */
    public Object visit(final VisitableBorder o, final Object data)
        throws Exception
    {
        // Types are matched exactly; any text other than the five listed is reported as unknown.
        final String type = ensure(o.getType());
        Border border;
        if ("empty".equals(type))
        {
            final String insets = ensure(o.getInsets());
            if (null == insets)
            {
                border = BorderFactory.createEmptyBorder();
            }
            else
            {
                // Commas and spaces both delimit, so "4, 8, 4, 8" gives four tokens: top 4, left
                // 8, bottom 4, right 8.
                final StringTokenizer st = new StringTokenizer(insets, ", ");
                if (st.countTokens() != 4)
                {
                    throw new BuildException("Border insets '" + insets
                        + "' must be top,left,bottom,right.");
                }
                border = BorderFactory.createEmptyBorder(Integer.parseInt(st
                    .nextToken()), Integer.parseInt(st.nextToken()), Integer
                    .parseInt(st.nextToken()), Integer.parseInt(st.nextToken()));
            }
        }
        else if ("line".equals(type))
        {
            final String color = ensure(o.getColor());
            // A line border without a color is black.
            border = BorderFactory.createLineBorder(null == color ? Color.BLACK
                : Color.decode(color));
        }
        else if ("etched".equals(type))
        {
            border = BorderFactory.createEtchedBorder();
        }
        else if ("raised".equals(type))
        {
            border = BorderFactory.createRaisedBevelBorder();
        }
        else if ("lowered".equals(type))
        {
            border = BorderFactory.createLoweredBevelBorder();
        }
        else
        {
            throw new BuildException("Unknown border type '" + type + "'.");
        }
        final String title = ensure(o.getTitle());
        if (null != title)
        {
            // A title wraps whichever border was chosen, e.g. an etched border titled Options.
            border = BorderFactory.createTitledBorder(border, title);
        }
        return border;
    }

    /**
     * Fill a view's container: layout (BorderLayout if none), menubar, its own border, children.
     */
    private void buildView(final ViewType view, final Container pane,
        final RootPaneContainer root)
        throws Exception
    {
        // The layout visit receives pane as data and sets the layout on it directly.
        if (null != view.getLayout())
        {
            ((Visitable) view.getLayout()).accept(this, pane);
        }
        else
        {
            pane.setLayout(new java.awt.BorderLayout());
        }
        if (null != view.getMenubar())
        {
            // The menubar is visited with null data; a frame gets it on its root pane, while a
            // nested panel adds it as a child under its layout.
            final JMenuBar menubar = (JMenuBar) ((Visitable) view.getMenubar())
                .accept(this, null);
            if (null != root)
            {
                root.getRootPane().setJMenuBar(menubar);
            }
            else
            {
                pane.add(menubar);
            }
        }
        // A nested view's constraints are applied when it is added to its parent.
        if (null != root && pane instanceof JComponent)
        {
            // A root view is never passed to add, so its constraints are turned into a border
            // here.
            final Border border = (Border) visit((VisitableConstraints) view
                .getConstraints(), null);
            if (null != border)
            {
                ((JComponent) pane).setBorder(border);
            }
        }
        // Children are visited last, after the layout is set, so the layout receives their
        // positions.
        visit(view.getContent(), pane);
    }

    /**
     * Add a widget to its parent with the border and position of its constraints.
     */
    private void add(final Object parent, final JComponent component,
        final ConstraintsType constraints)
        throws Exception
    {
        // Without constraints the position stays null, and a BorderLayout places such a child in
        // the centre.
        Object position = null;
        if (null != constraints)
        {
            final Border border = (Border) visit(
                (VisitableConstraints) constraints, null);
            if (null != border)
            {
                component.setBorder(border);
            }
            // The position goes to the layout manager as a string, e.g. North for a BorderLayout.
            position = ensure(constraints.getPosition());
        }
        ((Container) parent).add(component, position);
    }

    private void register(final String name, final Object widget)
    {
        // Unnamed widgets are not registered; a repeated name replaces the earlier widget.
        // Components also carry the name through setName.
        if (null != name)
        {
            widgets.put(name, widget);
            if (widget instanceof java.awt.Component)
            {
                ((java.awt.Component) widget).setName(name);
            }
        }
    }

    private Action action(final String name)
        throws BuildException
    {
        final Action action = getAction(name);
        if (null == action)
        {
            // An item or button that names an action not yet visited stops the build here.
            throw new BuildException("Unknown action '" + name + "'.");
        }
        return action;
    }

    private static int keyCode(final String mnemonic)
    {
        // Only the first character counts, e.g. File gives the key code of F.
        return KeyEvent.getExtendedKeyCodeForChar(mnemonic.charAt(0));
    }

    private static KeyStroke keyStroke(final String accelerator)
        throws BuildException
    {
        // e.g. "ctrl I", "F1"
        final KeyStroke keyStroke = KeyStroke.getKeyStroke(accelerator);
        // getKeyStroke gives null for text it cannot parse, e.g. a misspelt modifier.
        if (null == keyStroke)
        {
            throw new BuildException("Bad accelerator '" + accelerator + "'.");
        }
        return keyStroke;
    }

    /**
     * Calls a method of the base model with the action's arguments. The model learns from
     * isControlDown whether CTRL was held.
     */
    private final class ModelAction
        extends AbstractAction
    {
        private static final long serialVersionUID = 1L;

        private final Method method;

        private final Object[] args;

        ModelAction(final String name, final Method method, final Object[] args)
        {
            // super(name) sets NAME to the action name until a text attribute replaces it.
            super(name);
            this.method = method;
            this.args = args;
            // The command key keeps the action name for the log messages, even after NAME has
            // changed.
            putValue(Action.ACTION_COMMAND_KEY, name);
        }

        public void actionPerformed(final ActionEvent e)
        {
            // This is set before the call so the model method can read whether CTRL was held; a
            // null event counts as not held.
            getBase().setControlDown(null != e
                && 0 != (e.getModifiers() & ActionEvent.CTRL_MASK));
            try
            {
                // The same argument array is used for every invocation.
                method.invoke(getBase(), args);
            }
            catch (InvocationTargetException ex)
            {
                // Exceptions from the model method are logged with their cause and not rethrown,
                // so event handling carries on.
                logger.error("Action " + getValue(Action.ACTION_COMMAND_KEY)
                    + " failed.", ex.getCause());
            }
            catch (IllegalAccessException ex)
            {
                logger.error("Action " + getValue(Action.ACTION_COMMAND_KEY)
                    + " failed.", ex);
            }
        }
    }
}
