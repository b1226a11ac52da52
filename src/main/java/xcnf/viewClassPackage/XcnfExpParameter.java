/*
 * Holds int constants that name 29 consecutive positions, 0 to 28. It assigns no view description
 * of its own.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.ViewMetaData;

public final class XcnfExpParameter extends ViewMetaData {

    /**
     * Grouped by prefix: CSV 0 to 2, TXT 3 to 6, XML 7 to 14 and PDF 15 to 17. Each of the CSV,
     * TXT, XML and DBF groups has its own COL_DEF, VAL_DEF and COLUMN_MAP.
     */
    public static final int CSV_COL_DEF = 0;
    public static final int CSV_VAL_DEF = 1;
    public static final int CSV_COLUMN_MAP = 2;
    public static final int TXT_COL_DEF = 3;
    public static final int TXT_VAL_DEF = 4;
    public static final int TXT_COLUMN_MAP = 5;
    public static final int TXT_XCNF = 6;
    public static final int XML_COLUMN_NAME = 7;
    public static final int XML_COLUMN_LABEL = 8;
    public static final int XML_COLUMN_WIDTH = 9;
    public static final int XML_REPEAT_NAME = 10;
    public static final int XML_REPEAT_LABEL = 11;
    public static final int XML_COL_DEF = 12;
    public static final int XML_VAL_DEF = 13;
    public static final int XML_COLUMN_MAP = 14;
    public static final int PDF_FIXED_COLUMNS = 15;
    public static final int PDF_COLUMNS = 16;
    public static final int PDF_LANDSCAPE = 17;
    /**
     * The positions from here on are not tied to one format, except DBF 20 to 22 and
     * PDF_DOC_FORMAT at 24.
     */
    public static final int COLUMN_LAYOUT = 18;
    public static final int TREE_SPEC = 19;
    public static final int DBF_COL_DEF = 20;
    public static final int DBF_VAL_DEF = 21;
    public static final int DBF_COLUMN_MAP = 22;
    public static final int THEMA = 23;
    public static final int PDF_DOC_FORMAT = 24;
    public static final int TABLE_WIDTH = 25;
    public static final int TABLE_HEIGHT = 26;
    public static final int DIVIDER_LOCATION = 27;
    public static final int CHARSET = 28;
}
