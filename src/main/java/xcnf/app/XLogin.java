/*
 * Reads JDBC settings from system properties and runs the login sequence around them. Each getter
 * tries the Configuration property first and the deprecated short name second; the driver falls
 * back to a default, while URL, user and password throw when both are missing. preLogin() decrypts
 * the password, creates Global.con and initializes Global and the view generation descriptions
 * once. loggedIn() checks user credentials against a given connection description, and postLogin()
 * then loads the access profile and builds the variable, keylist and view caches on Global.con, so
 * it needs preLogin to have set up that connection.
 */
package xcnf.app;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xcnf.Configuration;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.ConnDescs;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.Password;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.keyListPackage.KeyListManager;
import xcnf.mainPackage.Login;
import xcnf.mainPackage.VariableManager;

/**
 * Provides some utility methods to handle creation and check access to various database connection parameters.
 * <p>
 * The following parameters are read from system properties:
 * <ul>
 * <li>{@link Configuration#PROP_JDBC_DRIVER}</li>
 * <li>{@link Configuration#PROP_JDBC_URL}</li>
 * <li>{@link Configuration#PROP_JDBC_USER}</li>
 * <li>{@link Configuration#PROP_JDBC_PASSWORD}, the password being encrypted</li>
 * </ul>
 */
public final class XLogin {
    private static final Logger log = LoggerFactory.getLogger(XLogin.class);

    /**
     * Older property names, consulted only when the matching Configuration property is absent.
     */
    @Deprecated
    public static final String DBUSR_PROPERTY = "DBUSR";
    @Deprecated
    public static final String DBPASSWD_PROPERTY = "DBPASSWD";
    @Deprecated
    public static final String CONURL_PROPERTY = "CONURL";
    @Deprecated
    public static final String DRIVER_PROPERTY = "DRIVER";
    @Deprecated
    public static final String DEFAULT_DRIVER = "oracle.jdbc.OracleDriver";
    /**
     * Set only at the very end of preLogin, so a failed attempt leaves it false and a later call
     * repeats the whole setup.
     */
    private static volatile boolean initialized = false;

    /**
     * Keeps the connection URL exactly as read during preLogin.
     */
    public static String originalUrl = null;

    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private XLogin() {
        throw new NoSuchMethodError("XLogin cannot be instantiated.");
    }

    public static String getJdbcDriver() {
        String driverclass = Global.getSystemProperty(Configuration.PROP_JDBC_DRIVER, DRIVER_PROPERTY);
        if (null == driverclass) {
            driverclass = Configuration.DEFAULT_JDBC_DRIVER;
            if (log.isInfoEnabled()) {
                log.info("Driver property '" + Configuration.PROP_JDBC_DRIVER + "' not set. Internally set to: " + driverclass);
            }
            // Writes the default back as a system property, so later reads of the driver property
            // find it.
            System.setProperty(Configuration.PROP_JDBC_DRIVER, driverclass);
        }
        return driverclass;
    }

    public static String getJdbcUrl() {
        final String url = Global.getSystemProperty(Configuration.PROP_JDBC_URL, CONURL_PROPERTY);

        if (url == null) {
            throw new IllegalArgumentException("The database connection url must not be null. Neither system property '" + Configuration.PROP_JDBC_URL + "' nor '" + CONURL_PROPERTY + "' has been set!");
        }

        return url;
    }

    public static String getJdbcUser() {
        final String user = Global.getSystemProperty(Configuration.PROP_JDBC_USER, DBUSR_PROPERTY);

        if (user == null) {
            throw new IllegalArgumentException("The database user must not be null. Neither system property '" + Configuration.PROP_JDBC_USER + "' nor '" + DBUSR_PROPERTY + "' has been set!");
        }

        return user;
    }

    public static String getJdbcPassword() {
        final String password = Global.getSystemProperty(Configuration.PROP_JDBC_PASSWORD, DBPASSWD_PROPERTY);

        if (password == null) {
            throw new IllegalArgumentException("The database password must not be null. Neither system property '" + Configuration.PROP_JDBC_PASSWORD + "' nor '" + DBPASSWD_PROPERTY + "' has been set!");
        }

        return password;
    }

    public static void preLogin() throws Exception {
        if (!initialized) {
            // get JDBC driver, url, user and password
            String driverclass = getJdbcDriver();
            String url = getJdbcUrl();
            originalUrl = url;
            // The user is read directly instead of through getJdbcUser, so a missing user does not
            // stop the login; it is only upper-cased and added when present.
            String dbusr = Global.getSystemProperty(Configuration.PROP_JDBC_USER, DBUSR_PROPERTY);
            String ciphered = Global.getSystemProperty(Configuration.PROP_JDBC_PASSWORD, DBPASSWD_PROPERTY);
            // An absent or empty password stops preLogin before decryption is attempted.
            if (ciphered == null || ciphered.isEmpty()) {
                throw new Exception("JDBC password must not be empty! Check if property " + Configuration.PROP_JDBC_PASSWORD + " is set appropriately!");
            }
            // The property holds the password in encrypted form, and Password.decValue turns it
            // into the plain value used for the connection.
            String dbpasswd = Password.decValue(ciphered);

            Properties info = new Properties();
            if (dbusr != null) {
                dbusr = dbusr.toUpperCase();
                info.put("user", dbusr);
            }
            if (dbpasswd != null) {
                info.put("password", dbpasswd);
            }

            // connect to database
            try {
                // getConnection is called right after creating the descriptor to test
                // connectivity; any failure is logged with the URL and rethrown, leaving
                // initialized false.
                Global.con = ConnDescs.newConnDesc(driverclass, url, dbusr, dbpasswd);

                // check whether a connection can be established at all
                Global.con.getConnection();
            } catch (final Exception ex) {
                final String msg = "Failed to establish a connection: " + url;
                log.error(msg, ex);
                throw new Exception(msg, ex);
            }

            // Global.init runs only after Global.con is set.
            Global.init();

            // Create View Gen Descriptions
            ViewGenDesc.init();
            // Registers the XUsrProfile view class after the generic descriptions have been
            // initialized.
            ViewGenDesc.add(new ViewGenDesc("XUsrProfile", "xcnf.viewClassPackage", true, false, true));

            initialized = true;
        }
    }

    /**
     * Establishes all required caches and initializations after a successful login.
     * <p>
     * This method always requires a valid database connection.
     * 
     * @throws Exception Failed to perform system initialization.
     */
    public static void postLogin(final String user) throws Exception {
        try {

            // The layout profile number is inserted into the SQL text; when no ACCESS_PROFILE row
            // exists the current Global.accessProfile is kept.
            String cmd = "select var_value from xcnf_variable where profile_nr=" + Global.layoutProfile + " and var_name='ACCESS_PROFILE'";
            String result = (String) SqlExecutor.selectSingleValue(cmd);
            if (result != null) {
                Global.accessProfile = result;
            }

            // Initialize the Variable Manager for the given connection.
            VariableManager.init(Global.con);

            // Re-initialized after the variable manager so it sees the access profile just loaded.
            ViewGenDesc.init(false, Global.con);

            // Initialise the list of values caches.
            KeyListManager.init(Global.con);

            // Initialize the generic view model cache with 12 entries.
            ViewCache.init(false, 12, Global.con);

            // Load layout descriptions
            ViewCache.loadAndLock("XCNF_VIEW_LAYOUT", "*");
            // View and tab layouts are loaded for all entries and locked in the cache, as is the
            // view-lock list.
            ViewCache.loadAndLock("XCNF_TAB", "*");
            ViewCache.loadAndLock("LOCK_VIEWS");
        } catch (Exception ex) {
            // Any failure in the sequence is reported as one exception carrying the original
            // cause.
            throw new Exception("XCnf initialization failed.", ex);
        }
    }

    public static boolean loggedIn(final ConnDesc cd, final int application, final String user, final String password) {
        Login login = null;
        try {
            String noProfile = null;
            // No profile is passed, and the connection comes from the caller rather than
            // Global.con.
            login = Login.checkLogin(application, user, password, noProfile, cd);
        } catch (final Exception ex) {
            final String msg = "Bei der Anmeldung ist ein Fehler aufgetreten.";
            log.error(msg, ex);
            Global.err("Bei der Anmeldung ist ein Fehler aufgetreten.", ex);
        }

        // Returns true only when checkLogin returned a login; exceptions are logged, shown to the
        // user and lead to false.
        return null != login;
    }
}
