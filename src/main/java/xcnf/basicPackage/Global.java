/*
 * Holds the application's shared state as public static fields: connection, main frame, user and
 * profile values, formats, colours, insets, icons and mode flags. It also supplies the central
 * error reporting and question dialogs, global task events, ${name} property expansion, and exit
 * routines for batch runs. init() must run before df, doubleFormat and usDoubleFormat are used and
 * before props holds the system properties. Errors pass from the public err overloads through the
 * private three-argument err, which logs, builds the user message with dresserr, and then shows a
 * dialog or writes to System.err. In batch mode the public err overloads end the process through
 * exitErr.
 */
package xcnf.basicPackage;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

import org.apache.commons.dbutils.DbUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xcnf.app.XApplicationModel;
import xcnf.app.XLogin;
import xcnf.cnfViewPackage.DefaultViewGeneratorFactory;
import xcnf.cnfViewPackage.ViewGeneratorFactory;
import xcnf.dbiPackage.DbiException;
import xcnf.keyListPackage.XColour;
import xcnf.utilsPackage.CtrlButton;
import xcnf.utilsPackage.ErrorDialog;

/**
 * Derived constants from initialization stage
 */
public final class Global
{

    /**
     * Every call to the private three-argument err logs here before any silence or reentrancy
     * check, so muted errors are still recorded.
     */
    static final Logger LOG = LoggerFactory.getLogger(Global.class);

    /**
     * Button labels in order; the int returned by the three-argument ask with optionType is an
     * index into this array, so 0 means the first label.
     */
    private static final Object[] ASK_OPTIONS =
        new Object[] { "Ja", "Ja, alle", "Nein", "Abbrechen" };

    /**
     * Boolean.getBoolean is true only when the system property "xcnf.basicPackage.Global.uisBw"
     * equals "true", ignoring case; the static block further down reads it to set the column flags
     * and notNullColor.
     */
    public static boolean uisBw = Boolean.getBoolean(Global.class.getName() + "." + "uisBw");;

    public static boolean formatTrace = false;

    public static boolean selectTrace = false;

    public static boolean insertTrace = false;

    public static boolean updateTrace = false;

    public static boolean deleteTrace = false;

    public static boolean newExtp = false;

    public static int defaultExpertlevel;

    public static boolean saveSel = false;

    /**
     * A global listener list.
     */
    protected static final EventListenerList listenerList = new EventListenerList();

    /**
     * Replaceable factory; other code can assign its own implementation before views are built.
     */
    public static ViewGeneratorFactory viewGeneratorFactory = new DefaultViewGeneratorFactory();

    private Global()
    {
    }

    public static int getAppId()
    {
        return appId;
    }

    public static String getUsrName()
    {
        return usrName;
    }

    public static String getUsrPasswd()
    {
        return usrPasswd;
    }

    public static int getDienststelleNr()
    {
        return dienstStelleNr;
    }

    public static String getAccessProfileName()
    {
        // accessProfile is concatenated into the query as it stands, and the query asks for the
        // profile row with type 1.
        String sql = "select p_name from " //
                + "xcnf_profile " //
                + "where " //
                + "type = 1 " //
                + "and profile_nr = " + Global.accessProfile;
        // Holds the caught exception so that the finally block can hand it to con.reset after rs
        // and stmt are closed.
        SQLException failure = null;
        java.sql.Statement stmt = null;
        java.sql.ResultSet rs = null;
        try
        {
            stmt = con.getQueryStatement();
            rs = stmt.executeQuery(sql);
            if (rs.next())
            {
                // Only the first column of the first row is used; later rows are ignored and no
                // row gives null.
                return (String)rs.getObject(1);
            }
            else
            {
                return null;
            }
        }
        catch (SQLException e)
        {
            failure = e;
            return null;
        }
        finally
        {
            DbUtils.closeQuietly(rs);
            DbUtils.closeQuietly(stmt);
            // The reset runs only after a failed query, after the result set and statement are
            // already closed.
            if (failure != null)
            {
                con.reset(failure);
            }
        }
    }

    public static String getJdbcUrl()
    {
        return XLogin.originalUrl;
    }

    public static String getSpecificationVersion()
    {
        // Package.getSpecificationVersion returns null when the jar manifest lacks the attribute,
        // for example when running from unpacked classes, so "SNAPSHOT" stands in.
        String version =
                Global.class.getPackage().getSpecificationVersion();
        return version == null ? "SNAPSHOT" : version;
    }

    public static String getImplementationVersion()
    {
        String version =
                Global.class.getPackage().getImplementationVersion();
        return version == null ? "SNAPSHOT" : version;
    }

    public static int getDatabaseMajorVersion()
    {
        try
        {
            // On any SQLException from the connection or its metadata, -1 is returned instead of a
            // version; the minor version below follows the same rule.
            return con.getConnection().getMetaData().getDatabaseMajorVersion();
        }
        catch (SQLException ignored)
        {
            return -1;
        }
    }

    public static int getDatabaseMinorVersion()
    {
        try
        {
            return con.getConnection().getMetaData().getDatabaseMinorVersion();
        }
        catch (SQLException ignored)
        {
            return -1;
        }
    }

    public static String getDatabaseProductVersion()
    {
        try
        {
            // On an SQLException the string "UNKNOWN" is returned instead of throwing.
            return con.getConnection().getMetaData().getDatabaseProductVersion();
        }
        catch (SQLException ignored)
        {
            return "UNKNOWN";
        }
    }

    /**
     * Helper method to fire global events at start of task. Iterates the
     * global listeners and calls their <code>taskStarted</code>
     * method.
     * 
     * @param source
     */
    public static void fireTaskStarted(Object source)
    {

        Object[] listeners = listenerList.getListenerList();
        // EventListenerList stores pairs of class and listener in one array, so the loop steps by
        // two from the last pair; listeners therefore receive taskStarted in reverse order of
        // registration.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == GlobalListener.class)
            {
                // A new event is built for each matching listener, so no listener shares an event
                // object with another.
                GlobalEvent event = new GlobalEvent(source);
                GlobalListener lis = (GlobalListener)listeners[i + 1];
                lis.taskStarted(event);
            }
        }
    }

    /**
     * Helper method to fire global events at end of task.
     * 
     * @param source
     */
    public static void fireTaskFinished(Object source)
    {

        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == GlobalListener.class)
            {
                GlobalEvent event = new GlobalEvent(source);
                GlobalListener lis = (GlobalListener)listeners[i + 1];
                lis.taskFinished(event);
            }
        }
    }

    /**
     * Register a listener
     * 
     * @param l
     */
    public static void addGlobalListener(GlobalListener l)
    {
        // Listeners are stored under the GlobalListener class key; the fire methods only call
        // entries stored under that key.
        listenerList.add(GlobalListener.class, l);
    }

    /**
     * Deregister a listener
     * 
     * @param l
     */
    public static void removeGlobalListener(GlobalListener l)
    {
        listenerList.remove(GlobalListener.class, l);
    }

    /**
     * Read only when init() builds doubleFormat and usDoubleFormat; a change after init() does not
     * reach the existing formats.
     */
    public static int maxDecPlaces = 12;

    public static void init()
    {

        // Clones the default-locale instance so that changing symbols does not alter the shared
        // instance; the cast assumes the default locale yields a DecimalFormat. German symbols
        // with a space as grouping separator give, for example, "1 234,5".
        df = (DecimalFormat)(NumberFormat.getInstance().clone());
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.GERMAN);
        dfs.setGroupingSeparator(' ');
        df.setDecimalFormatSymbols(dfs);

        // German format without grouping and with 1 to maxDecPlaces fraction digits: 3.0 formats
        // as "3,0" and 2.125 as "2,125".
        doubleFormat = (NumberFormat)NumberFormat.getInstance(Locale.GERMAN).clone();
        doubleFormat.setGroupingUsed(false);
        doubleFormat.setMaximumFractionDigits(maxDecPlaces);
        doubleFormat.setMinimumFractionDigits(1);
        // Same rules with US symbols, so 2.125 formats as "2.125".
        usDoubleFormat = (NumberFormat)NumberFormat.getInstance(Locale.US).clone();
        usDoubleFormat.setGroupingUsed(false);
        usDoubleFormat.setMaximumFractionDigits(maxDecPlaces);
        usDoubleFormat.setMinimumFractionDigits(1);

        // Copies every system property into props so that expandProperty can resolve ${...}
        // references to them.
        addSystemProperties();

        // Routes otherwise uncaught exceptions of every thread into err.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultUncaughtExceptionHandler());

        // TRACES=1 turns on the select, insert, update and delete traces; formatTrace is not
        // touched, and any other value leaves all four unchanged.
        String traces = System.getProperty("TRACES", "0");
        if (traces.equals("1"))
        {
            selectTrace = true;
            insertTrace = true;
            updateTrace = true;
            deleteTrace = true;
        }
        // Both keys are "xcnf.ccb", so the alternative lookup repeats the first; only the value
        // "1" sets ccb.
        String ccb = getSystemProperty("xcnf.ccb", "xcnf.ccb", "0");
        if (ccb.equals("1"))
        {
            Global.ccb = true;
        }
    }

    /**
     * Thrown by the private err when it has printed the error to System.err because no main frame
     * exists; inside Global the simple name Error refers to this class, not java.lang.Error.
     */
    public static final class Error extends java.lang.Error
    {
        private static final long serialVersionUID = 1L;
    }

    public static final class DefaultUncaughtExceptionHandler
        implements
        Thread.UncaughtExceptionHandler
    {
        /**
         * The instanceof test refers to Global.Error, so only that type is skipped and every other
         * throwable is shown through err.
         */
        @Override
        public void uncaughtException(Thread t, Throwable e)
        {
            // A Global.Error was reported by the err that threw it.
            if (!(e instanceof Error))
                err(e);
        }
    }

    public static Date getCurrentTime()
    {

        return Calendar.getInstance().getTime();
    }

    /**
     * Builds the user message for an error.
     */
    protected static String dresserr(Throwable t)
    {

        // Generic text used unless a recognised cause is found in the cause chain.
        String message = "Es wurde ein Fehler erkannt";
        Throwable cause = null;

        // For an OutOfMemoryError anywhere in the chain, memory is collected first so that the
        // free ratio reflects what could be reclaimed.
        if (isCausedBy(t, OutOfMemoryError.class))
        {
            fullGC();
            Runtime rt = Runtime.getRuntime();
            // Ratio of free to maximum heap; for example 40 MB free of 1024 MB gives about 0.039,
            // below 0.05, so the advice to close the application is appended.
            boolean inadequate = ((double)(rt.freeMemory()) / (double)(rt.maxMemory())) < 0.05;
            message = "Zu wenig Speicherplatz!"
                    + (inadequate ? "\n\nEs wird empfohlen die Anwendung zu beenden." : "");
        }
        else if (null != (cause = seekCause(t, SQLException.class)))
        {
            // Only the first SQLException in the cause chain is inspected.
            SQLException sqle = (SQLException)cause;
            int code = sqle.getErrorCode();
            // Only error code 17410 has its own text; every other code keeps the generic message.
            switch (code)
            {
            case 17410:
                message = "Die Verbindung wurde abgebrochen.\n"
                        + "Möglicherweise war eine Abfrage zu komplex.";
                break;
            }
        }

        return message;
    }

    /**
     * Error handler for exceptions.
     */
    public static void err(Throwable t)
    {
        // Errors are dropped while pushSilentErr calls outnumber popSilentErr calls.
        if (silentErr > 0)
        {
            return;
        }
        // loc(2) names the method that called this err, for example Foo.save when save calls
        // err(e).
        err(loc(2), null, t);
        // Batch mode ends the process with exit code 1 after reporting.
        if (isBatch)
        {
            exitErr(null, t);
        }
    }

    /**
     * Error handler for general errors.
     */
    public static void err(String msg)
    {
        if (silentErr > 0)
        {
            return;
        }
        // A new Exception carries msg so that a stack trace exists for the log and the error
        // dialog.
        Exception exc = new Exception(msg);
        err(loc(2), msg, exc);
        if (isBatch)
        {
            exitErr(msg, exc);
        }
    }

    /**
     * Error handler for general errors (not visible outside here).
     */
    private static void err(String source, String msg)
    {
        if (silentErr > 0)
        {
            return;
        }
        // Used by the private three-argument err when it receives no throwable, so a trace is
        // created for the message.
        err(source, msg, new Exception(msg));
    }

    /**
     * Error handler for general errors.
     */
    public static void err(String msg, Throwable t)
    {
        if (silentErr > 0)
        {
            return;
        }
        // Same flow as err(Throwable), but msg is passed on for the log, the detail dialog and the
        // batch output.
        err(loc(2), msg, t);
        if (isBatch)
        {
            exitErr(msg, t);
        }
    }

    /**
     * Reentrancy guard: raised while an error is being presented, so an error thrown during that
     * work is only logged and opens no second dialog.
     */
    protected static int myLevel = 0;

    private static void err(String source, String msg, Throwable t)
    {
        if (LOG.isErrorEnabled())
        {
            LOG.error("source: " + source + "," + "msg: " + msg, t);
        }
        // Checked again after logging, because this method is also reached from paths that do not
        // test silentErr.
        if (silentErr > 0)
        {
            return;
        }
        if (myLevel > 0)
        {
            return;
        }
        // Every exit below decrements it again, including the throw when no main frame exists.
        myLevel++;

        // Computed before the suppressErrMsg test, though it is only used when messages are shown.
        String feedback = dresserr(t);
        if (!suppressErrMsg)
        {
            boolean accessExc = false;

            // DbiException types 7, 8, 9 and 11 skip the short dialog and go straight to the
            // detailed ErrorDialog without source and message.
            if (t instanceof DbiException)
            {
                switch (((DbiException)t).getType())
                {
                case 7:
                case 8:
                case 9:
                case 11:
                    accessExc = true;
                    break;
                }
            }
            // A null throwable is passed back through the two-argument err, which wraps msg in a
            // new Exception and re-enters here; myLevel is lowered first so that the guard does
            // not block that call.
            if (t == null)
            {
                err(source, msg);
                myLevel--;
                return;
            }
            // Without a given source, the second frame of the throwable's own stack trace is used
            // as a location.
            if (source == null)
            {
                String slocation = "<unknown>";
                StackTraceElement[] stackTrace = t.getStackTrace();
                if (stackTrace != null && stackTrace.length > 1)
                {
                    slocation = stackTrace[1].getClassName() + '.' + stackTrace[1].getMethodName();
                }
                source = slocation;
            }
            // With no frame to own a dialog, the report goes to System.err and Global.Error is
            // thrown so that the caller's flow stops.
            if (mainFrame == null)
            {
                // in batch mode or before main frame is set
                System.err.println(feedback);
                System.err.println("source: " + source);
                if (msg != null)
                {
                    System.err.println("msg: " + msg);
                }
                t.printStackTrace(System.err);
                myLevel--;
                throw new Error();
            }

            // The single OK button is a CtrlButton so that whether Ctrl was held when it was
            // pressed can be read after the dialog closes.
            final CtrlButton ctrlButton = new CtrlButton("OK");
            Object[] options = new Object[] { ctrlButton };
            final JOptionPane pane = new JOptionPane(feedback);
            pane.setMessageType(JOptionPane.ERROR_MESSAGE);
            pane.setOptions(options);
            pane.setInitialSelectionValue(options[0]);

            // Setting the pane value to the button closes the modal dialog created by
            // createDialog.
            ctrlButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    pane.setValue(ctrlButton);
                }
            });

            pane.setComponentOrientation(mainFrame.getComponentOrientation());

            JDialog dialog = pane.createDialog(mainFrame, "Achtung");

            // For the DbiException types noted above, the short dialog is created but never shown,
            // and the detailed dialog follows directly.
            if (!accessExc)
            {
                pane.selectInitialValue();
                dialog.setVisible(true);
            }
            dialog.dispose();

            // Pressing OK with Ctrl held opens the detailed ErrorDialog, as the access types above
            // always do.
            if (ctrlButton.isControlDown() || accessExc)
            {
                ErrorDialog ed = new ErrorDialog();

                // Source and message are kept out of the detailed dialog for the access types;
                // only the exception is passed.
                if (!accessExc)
                {
                    ed.setSource(source);
                    ed.setMsg(msg);
                }
                ed.setExc(t, accessExc);
                ed.display();
            }
        }
        myLevel--;
    }

    /**
     * Set the wildcard-character.
     * 
     * @param wc
     *            the wildcard character.
     */
    public static void setWildCard(char wc)
    {
        wildCardChar = wc;
        // Keeps wildCard, the one-character string form, in step with wildCardChar; set both
        // through this method.
        wildCard = "" + wc;
    }

    public static int ask(Object message, String title)
    {
        return ask(message, title, JOptionPane.QUESTION_MESSAGE);
    }

    public static int ask(Object message, String title, int optionType)
    {
        // Without a main frame no dialog is shown and 0 is returned, the same index as the first
        // option.
        int option = 0;
        if (null != mainFrame)
        {
            // Returns the index of the chosen entry of ASK_OPTIONS, or JOptionPane.CLOSED_OPTION
            // (-1) when the dialog is closed without a choice.
            option =
                JOptionPane.showOptionDialog(mainFrame, message, title, JOptionPane.DEFAULT_OPTION,
                    optionType, null, ASK_OPTIONS, ASK_OPTIONS[0]);
        }
        return option;
    }

    public static int ask(Object message, String title, Throwable t)
    {
        // Unlike the other ask methods, each button is a CtrlButton, so a Ctrl-held press can also
        // open the error details for t.
        final CtrlButton yesButton = new CtrlButton("Ja");
        final CtrlButton yesAllButton = new CtrlButton("Ja, alle");
        final CtrlButton noButton = new CtrlButton("Nein");
        final CtrlButton cancelButton = new CtrlButton("Abbrechen");
        final CtrlButton[] options = { yesButton, yesAllButton, noButton, cancelButton };
        final JOptionPane pane = new JOptionPane(message);

        pane.setMessageType(JOptionPane.ERROR_MESSAGE);
        pane.setOptions(options);
        pane.setInitialSelectionValue(options[0]);

        // Each button stores itself as the pane value, which closes the dialog and lets the loop
        // below map the value to an index.
        for (CtrlButton option : options)
        {
            option.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    pane.setValue(e.getSource());
                }
            });
        }

        // Falls back to JOptionPane's shared root frame when no main frame is set, so this dialog
        // is shown even before start-up is complete.
        Frame parent =
            mainFrame == null
                    ? JOptionPane.getRootFrame()
                    : mainFrame;
        pane.setComponentOrientation(parent.getComponentOrientation());

        JDialog dialog = pane.createDialog(parent, title);
        pane.selectInitialValue();
        dialog.setVisible(true);
        dialog.dispose();

        // Opens at most one ErrorDialog, for the first button that reports Ctrl was held; its
        // location is the caller of ask and its message comes from dresserr.
        for (CtrlButton option : options)
        {
            if (!option.isControlDown())
            {
                continue;
            }
            ErrorDialog ed = new ErrorDialog();
            ed.setSource(loc(2));
            ed.setMsg(dresserr(t));
            ed.setExc(t, false);
            ed.display();
            break;
        }

        // A null value, or one that is not among the buttons, maps to 0, the same index as "Ja".
        Object selectedValue = pane.getValue();
        if (selectedValue == null)
        {
            return 0;
        }

        // The returned index follows the order of options: 0 "Ja", 1 "Ja, alle", 2 "Nein", 3
        // "Abbrechen".
        int maxCounter = options.length;
        for (int counter = 0; counter < maxCounter; counter++)
        {
            if (options[counter].equals(selectedValue))
            {
                return counter;
            }
        }
        return 0;
    }

    public static Insets getDataInsets(int lines, boolean last)
    {
        // The last field of a group gets no bottom gap.
        if (last)
        {
            return new Insets(4, 10, 0, 0);
        }
        else
        {
            return new Insets(4, 10, 8 * (lines - 1), 0);
        }
    }

    protected static boolean isCausedBy(Throwable t, Class<?> clazz)
    {
        return null != seekCause(t, clazz);
    }

    /**
     * Walks t and its getCause chain and returns the first element that is an instance of clazz,
     * or null when none matches or t is null.
     */
    protected static Throwable seekCause(Throwable t, Class<?> clazz)
    {
        Throwable ret = null;
        Throwable cause = t;
        while (null != cause)
        {
            if (clazz.isInstance(cause))
            {
                ret = cause;
                break;
            }
            cause = cause.getCause();
        }
        return ret;
    }

    public static void fullGC()
    {
        boolean freedMemory;
        Runtime rt = Runtime.getRuntime();
        long wasFree;
        long isFree = rt.freeMemory();
        // Repeats collection until a gc call frees nothing more, then runs pending finalizers
        // once.
        do
        {
            wasFree = isFree;
            rt.gc();
            isFree = rt.freeMemory();
            freedMemory = (isFree > wasFree);
        } while (freedMemory);
        rt.runFinalization();
    }

    /**
     * Index 0 of the new exception's trace is loc itself and 1 is its caller, so depth 2 is the
     * caller's caller; a trace shorter than depth+1 gives "<unknown location>".
     */
    public static String loc(int depth)
    {
        String ret = "<unknown location>";
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        if (null != stackTrace && stackTrace.length > depth)
        {
            ret = stackTrace[depth].getClassName() + '.' + stackTrace[depth].getMethodName();
        }
        return ret;
    }

    public static List<CopyBuffer> createSingleItemCopyBufferList()
    {
        // Capacity 1 for the single CopyBuffer added next.
        List<CopyBuffer> copyBufferList = new ArrayList<CopyBuffer>(1);
        copyBufferList.add(new CopyBuffer());
        return copyBufferList;
    }

    public static String expandProperty(String value) throws ParseException
    {
        // Resolves ${name} references against props, which holds the system properties once init()
        // has run; unknown names stay as written.
        return replaceProperties(value, props);
    }

    static void addSystemProperties()
    {
        Properties properties = System.getProperties();
        for (Enumeration<Object> e = properties.keys(); e.hasMoreElements();)
        {
            Object name = e.nextElement();
            // Values are stored through toString, so a non-string system property value is kept in
            // text form.
            String value = properties.get(name).toString();

            props.setProperty(name.toString(), value);
        }
    }

    /**
     * Builds a new Properties and leaves both arguments unchanged; keys are copied as they are.
     */
    public static Properties expandAll(Properties props, Properties lookup)
    {
        Properties expanded = new Properties();
        for (Map.Entry<Object, Object> entry : props.entrySet())
        {
            Object value = entry.getValue();
            // Only string values are expanded; other values are copied unchanged.
            if (value instanceof String)
            {
                try
                {
                    value = replaceProperties(value.toString(), lookup);
                }
                catch (ParseException ignored)
                {
                    ;
                }
            }
            // When parsing failed, value still holds the original string, so a malformed entry is
            // kept as it was rather than dropped.
            expanded.put(entry.getKey(), value);
        }
        return expanded;
    }

    /**
     * Example with lookup {x=1}: "a${x}b" becomes "a1b", "a${y}b" stays "a${y}b", "$$" becomes
     * "$", and an unclosed "${x" throws ParseException.
     */
    public static String replaceProperties(String s, Map<Object, Object> props) throws ParseException
    {
        if (s == null)
        {
            return null;
        }
        List<String> fragments = new ArrayList<String>();
        List<String> references = new ArrayList<String>();
        // Fills fragments with literal text and a null placeholder for each reference; references
        // holds the names in the same order as the nulls.
        parsePropertyString(s, fragments, references);

        StringBuilder sb = new StringBuilder();
        // refs advances only when a null fragment is met, which keeps names matched to their
        // placeholders.
        for (Iterator<String> frags = fragments.iterator(), refs = references.iterator(); frags
            .hasNext();)
        {
            Object fragment = frags.next();
            if (fragment == null)
            {
                String propertyName = refs.next();
                if (props.containsKey(propertyName))
                {
                    fragment = props.get(propertyName);
                }
                else
                {
                    // An unknown name is put back as "${name}", so text can be expanded again
                    // later against other properties.
                    fragment = "${" + propertyName + "}";
                }
            }
            sb.append(fragment);
        }
        return sb.toString();
    }

    /**
     * Splits value at each '$'; a name inside "${...}" is trimmed, so "${ x }" refers to x.
     */
    static void parsePropertyString(String value, List<String> fragments, List<String> references)
        throws ParseException
    {
        int prev = 0;
        int index;

        // prev marks the first character not yet consumed; each branch moves it past what it has
        // handled.
        while ((index = value.indexOf('$', prev)) != -1)
        {
            // Adds the literal text between the previous end and this '$'; at index 0 nothing
            // precedes it.
            if (index > 0)
            {
                fragments.add(value.substring(prev, index));
            }
            // A '$' at the very end is kept as a literal "$".
            if (index == value.length() - 1)
            {
                fragments.add("$");
                prev = index + 1;
                break;
            }
            // "$$" yields one "$"; '$' followed by any other character except '{' keeps both
            // characters, so "$a" stays "$a".
            if (value.charAt(index + 1) != '{')
            {
                fragments.add(value.charAt(index + 1) == '$'
                        ? "$"
                        : value.substring(index, index + 2));
                prev = index + 2;
            }
            else
            {
                // The first '}' after the '$' closes the reference, so names cannot contain '}'.
                int end = value.indexOf('}', index);
                if (end == -1)
                {
                    // The error offset is the position of the '$' that opened the unclosed
                    // reference.
                    throw new ParseException(value, index);
                }

                String propertyName = value.substring(index + 2, end).trim();
                fragments.add(null);
                references.add(propertyName);
                prev = end + 1;
            }
        }
        // Adds the text after the last '$' handled, or the whole string when it has no '$'.
        if (prev < value.length())
        {
            fragments.add(value.substring(prev));
        }
    }

    /**
     * Filled with all system properties by init(); expandProperty resolves names against it.
     */
    public static final Properties props = new Properties();

    public static final String PROPERTY_APPLICATION = "app";

    public static final String PROPERTY_USERID = "userid";

    public static final String PROPERTY_USER = "user";

    public static final String PROPERTY_SUPERUSER = "superuser";

    public static final String DIENSTSTELLE_ID = "dstid";

    public static final String DIENSTSTELLE = "dst";

    public static final String PROPERTY_USER_LAYOUT = "user.layout";

    public static final String PROPERTY_USER_LAYOUTID = "user.layout.id";

    public static final String PROPERTY_USER_ACCESS = "user.access";

    public static final String PROPERTY_USER_ACCESSID = "user.access.id";

    public static Color editColor;

    /**
     * Read from freshly created components when the class loads, so they reflect the look and feel
     * installed at that time.
     */
    public static final Color normalColor = (new JButton()).getBackground();

    public static final Color panelColor = (new JPanel()).getBackground();

    public static final Color whiteColor = new Color(0xff, 0xff, 0xff);

    public static final Color ligthRedColor = new Color(0xfc, 0xd8, 0xa0);

    public static JComboBox cb = new JComboBox();

    public static final JTextField tf = new JTextField("Abc");

    /**
     * Background of the tf field created above, taken when the class loads.
     */
    public static final Color enabledColor = tf.getBackground();

    public static final Color editableColor = Color.BLACK;

    public static final Color readonlyColor = new Color(0x78, 0x78, 0x78);

    public static final Color disabledColor = new Color(0xD4, 0xD0, 0xC8);

    // Composite layout of Data screen

    public static final int listCellHeight = 20;

    public static final Insets labelInsets = new Insets(8, 10, 0, 0);

    public static final Insets dataInsets = new Insets(4, 10, 0, 0);

    public static final Insets dataBorder = new Insets(6, 4, 6, 4);

    public static final Insets areaBorder = new Insets(12, 8, 12, 8);

    /**
     * Created once when the class loads and holds one new CopyBuffer.
     */
    public static List<CopyBuffer> recycableCopyBufferList = createSingleItemCopyBufferList();

    public static List<CopyBuffer> cbList;

    public static int tableRowHeight = 16;

    // Connection

    public static ConnDesc con;

    public static Frame mainFrame;

    public static String appName;

    public static String exportFile;

    public static String exportDir;

    public static String importFile;

    public static String importDir;

    public static DecimalFormat df;

    public static NumberFormat doubleFormat;

    public static NumberFormat usDoubleFormat;

    /**
     * Clones of default-locale instances, so formatting changes made through these fields do not
     * affect the shared JDK instances.
     */
    public static DateFormat dateFormat = (DateFormat)DateFormat.getDateTimeInstance().clone();

    public static NumberFormat numberFormat = (NumberFormat)NumberFormat.getInstance().clone();

    public static String xcnfext = null;

    /** Editor Profile, default: 0 */
    public static String accessProfile = "0";

    /** Layout Profile, default: 0 */
    public static String usrLayoutProfile = "0";

    /** active layout profile, default: 0 */
    public static String layoutProfile = usrLayoutProfile;

    /** Application Id */
    public static int appId = 1;

    /** Benutzer Nr */
    public static int benutzerNr = 1;

    /** Dienststelle Nr */
    public static int dienstStelleNr = 80;

    /** true, if user is a superuser in XCNF */
    public static boolean isSuperUser = false;

    /**
     * When true the private err only logs and decrements its guard; setBatch sets it.
     */
    public static boolean suppressErrMsg = false;

    public static PrintWriter traceStream = new PrintWriter(System.out, true);

    public static PrintWriter fileStream;

    public static String tracePath = "";

    /**
     * Changing it directly leaves wildCard unchanged, because wildCard is computed once when the
     * class loads; setWildCard updates both.
     */
    public static char wildCardChar = '%';

    public static boolean markOnLink = false;

    public static boolean isOnline = true;

    public static boolean isLightExport = false;

    public static boolean crossTable = false;

    public static String defaultExportProfile = "default";
 
    public static boolean lowerCase = false;
    
    public static String usrName = "Schwebstoff";
    
    public static String usrPasswd;

    public static String wildCard = "" + wildCardChar;

    public static final ImageIcon leftIcon;

    public static final ImageIcon rightIcon;

    public static final ImageIcon upIcon;

    public static final ImageIcon downIcon;

    /**
     * The four arrow icons are loaded from image resources beside this class when it is
     * initialised.
     */
    static
    {
        URL url;

        url = Global.class.getResource("ScrollRightArrow.gif");
        rightIcon = new ImageIcon(url);
        url = Global.class.getResource("ScrollLeftArrow.gif");
        leftIcon = new ImageIcon(url);
        url = Global.class.getResource("ScrollUpArrow.gif");
        upIcon = new ImageIcon(url);
        url = Global.class.getResource("ScrollDownArrow.gif");
        downIcon = new ImageIcon(url);

    }

    public static int tableColSpace = 0;

    public static boolean layoutQuestion = false;

    public static XApplicationModel app; // center of application

    public static IFileSave fileSave;

    public static final int SYS_UNKNOWN = 0;

    public static final int SYS_FISGEW = 1;

    public static final int SYS_FAQHYD = 2;

    public static final int SYS_GEQUA = 3;

    public static int systemType = SYS_UNKNOWN;

    public static boolean columnColor = false;

    public static boolean columnAlign = false;

    public static Color notNullColor = Color.red;

    public static boolean ccb = false;

    // batch mode
    public static boolean isBatch = false;

    /**
     * Process exit codes used by the exit methods: 0 normal end, 1 reported error, 2 exception, 3
     * error file not writable.
     */
    protected static final int EXIT_NORMAL = 0;

    protected static final int EXIT_ERR = 1;

    protected static final int EXIT_EXC = 2;

    protected static final int EXIT_FILE = 3;

    /**
     * Nesting counter changed by pushSilentErr and popSilentErr; the err methods stay silent while
     * it is above zero.
     */
    protected static long silentErr = 0;

    /**
     * Runs after the field initialisers above, so with uisBw true it overrides the defaults of
     * columnColor, columnAlign and notNullColor.
     */
    static
    {
        if (uisBw)
        {
            columnColor = true;
            columnAlign = true;
            notNullColor = XColour.getColor(0x33);
        }
        else
        {
            columnColor = false;
            columnAlign = false;
            notNullColor = Color.red;
        }
    }

    static
    {
        try
        {
            String ec = System.getProperty("EC", "(240,240,240)");
            // Expects three-digit parts at fixed positions, as in the default "(240,240,240)";
            // "(12,34,56)" would not parse, while "(012,034,056)" would.
            int red = Integer.parseInt(ec.substring(1, 4));
            int green = Integer.parseInt(ec.substring(5, 8));
            int blue = Integer.parseInt(ec.substring(9, 12));
            editColor = new Color(red, green, blue);
        }
        catch (Exception exc)
        {
            // Any parse failure, a string that is too short, or a value outside 0 to 255 rejected
            // by Color, leads to this fallback colour.
            editColor = new Color(140, 240, 240);
        }
    }

    public static void setSystemType(String type)
    {
        if (type == null)
        {
            systemType = SYS_UNKNOWN;
        }
        else
        {
            // Matching is exact and case-sensitive; any other string, like null, gives
            // SYS_UNKNOWN.
            if (type.equals("Th"))
            {
                systemType = SYS_FISGEW;
            }
            else if (type.equals("By"))
            {
                systemType = SYS_FAQHYD;
            }
            else if (type.equals("Bw"))
            {
                systemType = SYS_GEQUA;
            }
            else
            {
                systemType = SYS_UNKNOWN;
            }
        }
    }

    /**
     * Switches to batch mode.
     * If filePath is null, errors are posted on System.err,
     * otherwise System.err is redirected to filePath.
     **/
    public static void setBatch(String filePath)
    {

        // With suppressErrMsg set, err only logs and no dialog appears; the public err overloads
        // then end the process through exitErr.
        isBatch = true;
        suppressErrMsg = true;
        if (filePath != null)
        {
            try
            {
                File errFile = new File(filePath);
                // An existing file is replaced, so each batch run starts with an empty error file.
                if (errFile.exists())
                {
                    errFile.delete();
                }
                errFile.createNewFile();
                // An unwritable file ends the process with exit code 3.
                if (!errFile.canWrite())
                {
                    exitFile("can't write to " + filePath);
                }
                PrintStream ps = new PrintStream(errFile);
                System.setErr(ps);
            }
            catch (Throwable exc)
            {
                // Any failure while preparing the error file ends the process with exit code 2.
                exitExc(exc);
            }
        }
    }

    /**
     * System.err is flushed and closed before exit so that a redirected error file receives all
     * output.
     */
    public static void exitNormal()
    {
        System.err.flush();
        System.err.close();
        System.exit(EXIT_NORMAL);
    }

    /**
     * Prints the message and the throwable's message and trace when given, then exits with code 1.
     */
    public static void exitErr(String msg, Throwable exc)
    {
        if (msg != null)
        {
            System.err.println(msg);
        }
        if (exc != null)
        {
            System.err.println("*** Throwable: " + exc.getMessage());
            exc.printStackTrace(System.err);
        }
        System.err.flush();
        System.err.close();
        System.exit(EXIT_ERR);
    }

    /**
     * Expects a non-null throwable; exits with code 2.
     */
    public static void exitExc(Throwable exc)
    {
        System.err.println("*** Throwable: " + exc.getMessage());
        exc.printStackTrace(System.err);
        System.err.flush();
        System.err.close();
        System.exit(EXIT_EXC);
    }

    /**
     * Used by setBatch when the error file is not writable; exits with code 3.
     */
    public static void exitFile(String msg)
    {
        System.err.println(msg);
        System.err.flush();
        System.err.close();
        System.exit(EXIT_FILE);
    }

    /**
     * Every push needs a matching popSilentErr call; until then every err call stays silent.
     */
    public static void pushSilentErr()
    {
        ++silentErr;
    }

    public static void popSilentErr()
    {
        --silentErr;
    }

    public static String[] refuseExp;

    /**
     * True when accessProfile equals any entry of refuseExp; with no list set, export is never
     * refused.
     */
    public static boolean exportRefused()
    {
        if (refuseExp == null)
        {
            return false;
        }
        for (int i = 0; i < refuseExp.length; ++i)
        {
            if (accessProfile.equals(refuseExp[i]))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the system property indicated by the specified
     * (primary and alternative key). Adds automatically information
     * about deprecation if only alternative key is present.
     * 
     * @param key The primary w/o prefix of the system property.
     * @param alternativeKey The alternative w/o prefix of the system property.
     * @return The value of the system property or <code>null</code> if
     * neither primary nor alternative key is specified.
     */
    public static String getSystemProperty(String key, String alternativeKey)
    {
        if (LOG.isInfoEnabled())
        {
            LOG.info("Get system property '" + key + "'.");
        }
        // The primary key wins; the alternative is read only when the primary is absent, and that
        // fallback is logged as a warning.
        String value = System.getProperty(key);
        if (value != null)
        {
            return value;
        }
        if (LOG.isWarnEnabled())
        {
            LOG.warn("No system property '" + key + "' found. "
                    + "Try to get alternative (may be deprecated) key '" + alternativeKey
                    + "'.");
        }
        // Returns null when neither key is set.
        return System.getProperty(alternativeKey);
    }

    /**
     * Gets the system property indicated by the specified
     * (primary and alternative key). Adds automatically information
     * about deprecation if only alternative key is present.
     * 
     * @param key The primary w/o prefix of the system property.
     * @param alternativeKey The alternative w/o prefix of the system property.
     * @param def The specified default value.
     * @return The value of the system property or specified default value if
     * neither primary nor alternative key is specified.
     */
    public static String getSystemProperty(String key, String alternativeKey,
        String def)
    {
        // def is used only when both keys are absent; a property set to an empty string is
        // returned as it is.
        String value = getSystemProperty(key, alternativeKey);
        if (value != null)
        {
            return value;
        }
        if (LOG.isInfoEnabled())
        {
            LOG.info("Neither property '" + key + "' nor '" + alternativeKey
                     + "' found. Fallback to specified default value '"
                     + def + "'.");
        }
        return def;
    }

}
