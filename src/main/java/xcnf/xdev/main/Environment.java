package xcnf.xdev.main;

/**
 * Settings of the developer tool that other parts read: the directories the XML export of a
 * view writes to (set by MainAdmin from APP_XML_DIR and XCNF_XML_DIR).
 */
public class Environment
{
    /** directory for the XML export of application views */
    public static String appXmlDir;

    /** directory for the XML export of xcnf views (names starting with "X") */
    public static String xcnfXmlDir;
}
