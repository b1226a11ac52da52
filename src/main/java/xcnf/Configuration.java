package xcnf;

/**
 * Provides property keys used to access various configuration parameters of an XCnf/XLav
 * application, together with the default values of some of them.
 */
public interface Configuration {
   /**
    * The JDBC driver class, e.g. "oracle.jdbc.OracleDriver".
    */
   public static final String PROP_JDBC_DRIVER = "xcnf.jdbc.driver";
   /**
    * Used by XLogin.getJdbcDriver when neither driver property is set; that method also writes
    * this value back as the system property.
    */
   public static final String DEFAULT_JDBC_DRIVER = "oracle.jdbc.OracleDriver";

   /**
    * The JDBC url used to connect to the data source.
    */
   public static final String PROP_JDBC_URL = "xcnf.jdbc.url";
   /**
    * The JDBC user name to connect to the database.
    */
   public static final String PROP_JDBC_USER = "xcnf.jdbc.user";
   /**
    * The JDBC password to connect to the database
    */
   public static final String PROP_JDBC_PASSWORD = "xcnf.jdbc.password";

   /**
    * Application identifier.
    */
   public static final String PROP_APPLICATION = "xcnf.application";
   /**
    * Kept as a string like every other property value, so it can go straight into
    * System.setProperty.
    */
   public static final String DEFAULT_APPLICATION = "2";

   /**
    * Name of the database variant.
    */
   public static final String PROP_VARIANT = "xcnf.variant";

   /**
    * The CCB number (change request).
    */
   public static final String PROP_CCB = "xcnf.ccb";

   /**
    * The user used to log into the application.
    */
   public static final String PROP_USER = "xcnf.user";

   /**
    * Whether the user name of {@link #PROP_USER} is compared case insensitively.
    */
   public static final String PROP_USER_IGNORECASE = "xcnf.user.ignorecase";

   /**
    * The password of the user (see {@link #PROP_USER xcnf.user}).
    */
   public static final String PROP_PASSWORD = "xcnf.password";

   /**
    * Whether the content of the {@link #PROP_PASSWORD} property is encrypted.
    */
   public static final String PROP_PASSWORD_ENCRYPTED = "xcnf.password.encrypted";

   /**
    * The name of the user's assigned work center (dienststelle).
    */
   public static final String PROP_DIENSTSTELLE = "xcnf.dienststelle";

   /**
    * The access profile of the current user.
    * <tt>System.setProperty({@link #PROP_ACCESS_PROFILE}, "0")</tt>
    */
   public static final String PROP_ACCESS_PROFILE = "xcnf.access.profile";
   /**
    * String form of the access profile used when none is configured.
    */
   public static final String DEFAULT_ACCESS_PROFILE = "0";

   /**
    * The layout profile of the current user.
    * <tt>System.setProperty({@link #PROP_LAYOUT_PROFILE}, "0")</tt>
    */
   public static final String PROP_LAYOUT_PROFILE = "xcnf.layout.profile";
   /**
    * String form of the layout profile used when none is configured.
    */
   public static final String DEFAULT_LAYOUT_PROFILE = "0";

   /**
    * Superuser mode setting.
    * <tt>System.setProperty({@link #PROP_SUPERUSER}, "Prod")</tt>
    */
   public static final String PROP_SUPERUSER = "xcnf.superuser";

   /**
    * Enables autogeneration if set to anything else than empty or zero ("0").
    */
   public static final String PROP_AUTOGEN = "xcnf.autogen";
   /**
    * "0" leaves autogeneration disabled, following the rule stated for the key.
    */
   public static final String DEFAULT_AUTOGEN = "0";

   /**
    * Directory used to archive view definitions (xv).
    * <tt>System.setProperty({@link #PROP_XV_ARCHIVE}, "c:/Development")</tt>
    */
   public static final String PROP_XV_ARCHIVE = "xcnf.xv.archive";
   /**
    * Used only when the archive property is unset; the path uses forward slashes.
    */
   public static final String DEFAULT_XV_ARCHIVE = "c:/Dev/Projekte/UISTH_DB/xv/sql";
}
