/*
 * Property keys and default values that AbstractMain uses when it reads its startup settings; the
 * deprecated keys are legacy names consulted next to the xcnf.* system properties.
 */
package xcnf.mainPackage;

public interface MainConfiguration
{

	@Deprecated
	public static final String PROP_DRIVER = "DRIVER";
	@Deprecated
	public static final String PROP_HOST = "HOST";
	@Deprecated
	public static final String PROP_USER = "USER";
	@Deprecated
	public static final String PROP_PASSWD = "PASSWD";
	@Deprecated
	public static final String PROP_VARIANT = "VARIANT";

	@Deprecated
	public static final String PROP_DIENSTSTELLE = "DIENSTSTELLE";
	/**
	 * Kept as text because it is passed as a property default and parsed to an int afterwards.
	 */
	public static final String DEFAULT_DIENSTSTELLE = "999";

	@Deprecated
	public static final String PROP_ACCESS = "ACCESS";
	public static final String DEFAULT_ACCESS = "2";

	@Deprecated
	public static final String PROP_LAYOUT = "LAYOUT";
	public static final String DEFAULT_LAYOUT = "0";

	@Deprecated
	public static final String PROP_SU = "SU";

}
