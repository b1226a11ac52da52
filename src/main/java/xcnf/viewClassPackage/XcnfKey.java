/*
 * Describes the XCNF_KEY view as fixed metadata, all of it built in the constructor. The
 * constructor fills the inherited view description with the SQL query, window and button settings,
 * eight column descriptors, one table access mapping, an id key and two access profiles. It then
 * adds one row of static table data and calls setup() last. The integer constants are column
 * positions: the query's select list, the vd.cd array and the index arrays in ad and idKey all
 * refer to columns by these same numbers, so they must stay in step.
 */
package xcnf.viewClassPackage;

import java.sql.Types;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;
import xcnf.columnPackage.ColumnDescStringKey;

// external class declaration
public final class XcnfKey extends ViewMetaData {

    // column reference
    public static final int VIEW_NAME		        = 0;
    public static final int TABLE_SYN                   = 1;
    /**
     * TABLE_SYN_KEY is a second copy of the TABLE_SYN database column, made by the alias in the
     * query, so positions 1 and 2 load the same value.
     */
    public static final int TABLE_SYN_KEY               = 2;
    public static final int COLUMN_SYN                  = 3;
    public static final int DB_COLUMN                   = 4;
    public static final int RS_INDEX                    = 5;
    public static final int ID_KEY                      = 6;
    public static final int WRITE_KEY                   = 7;

    // constructor
    public XcnfKey() {

        // view description
        vd = new ViewDesc();
        // The same name is repeated as viewName and tableSyn on every column descriptor and as the
        // access table below.
        vd.viewName = "XCNF_KEY";
        vd.viewTitle = "Keys";
        // The select list follows the constants 0 to 7 in order, so result set column i+1 feeds
        // vd.cd[i]; the embedded \n only break the SQL text into lines.
        vd.query = "select VIEW_NAME, \nTABLE_SYN, \nTABLE_SYN as TABLE_SYN_KEY, \nCOLUMN_SYN, \nDB_COLUMN, \nRS_INDEX, \nID_KEY, \nWRITE_KEY \nfrom XCNF_KEY";
        vd.modelType = "xcnf.xdev.key.KeyModel";
        vd.keyType = -1;
        vd.acTableIndex = -1;
        vd.viewTable = true;
        vd.tabbedPane = true;
        vd.detailType = 2;
        vd.insertButton = true;
        vd.deleteButton = true;
        vd.configTable = true;
        vd.configMask = true;
        vd.selectButton = true;
        vd.saveButton = true;
        vd.saveAction = true;
        vd.refreshButton = true;
        vd.saveLayout = true;
        vd.stdButtons = true;
        vd.selectMax = -1;
        vd.selectInterval = 0;
        vd.viewable = true;
        vd.selectRight = true;
        vd.xWidth = 657;
        vd.yTop = 408;
        vd.yBottom = 200;
        vd.xPos = 40;
        vd.yPos = 40;
        // Entries read as column name, its index constant and a width, e.g. "COLUMN_SYN 3 160"
        // pairs COLUMN_SYN with index 3 and 160. Only five of the eight columns are listed
        // (VIEW_NAME, DB_COLUMN and RS_INDEX are absent). The trailing space closes the last
        // entry.
        vd.columnLayout = "COLUMN_SYN 3 160 TABLE_SYN_KEY 2 145 TABLE_SYN 1 154 ID_KEY 6 97 WRITE_KEY 7 97 ";
        vd.buttons = 0;
        // Name and index pairs for six columns; the two boolean columns ID_KEY and WRITE_KEY are
        // left out.
        vd.exportLayout = "VIEW_NAME 0 TABLE_SYN 1 TABLE_SYN_KEY 2 COLUMN_SYN 3 DB_COLUMN 4 RS_INDEX 5 ";

        // column description
        vd.cd = new AColumnDesc [8];
        // VIEW_NAME has editable 0 and writeable 1, and maskPosition -1 keeps it out of the mask.
        vd.cd[0] = new ColumnDescString();
        vd.cd[0].viewName = "XCNF_KEY";
        vd.cd[0].dataType = "String";
        vd.cd[0].tableSyn = "XCNF_KEY";
        vd.cd[0].sqlType = Types.VARCHAR;
        vd.cd[0].viewable = true;
        vd.cd[0].columnPosition = 0;
        vd.cd[0].exportPosition = 0;
        vd.cd[0].sortPosition = 0;
        vd.cd[0].filterPosition = 0;
        vd.cd[0].maskPosition = -1;
        vd.cd[0].selectPosition = -1;
        vd.cd[0].columnWidth = 0;
        vd.cd[0].columnExportWidth = 0;
        vd.cd[0].apNr = 0;
        vd.cd[0].columnIndex = 0;
        vd.cd[0].columnName = "VIEW_NAME";
        vd.cd[0].columnLabel = "VIEW_NAME";
        vd.cd[0].maskLabel = "VIEW_NAME";
        vd.cd[0].dbColumn = "VIEW_NAME";
        vd.cd[0].dataSize = 64;
        vd.cd[0].dataPrecision = 4000;
        vd.cd[0].dataScale = 3000;
        vd.cd[0].notNull = true;
        vd.cd[0].selectable = true;
        vd.cd[0].editable = 0;
        vd.cd[0].writeable = 1;
        vd.cd[0].layoutContext = "*";
        vd.cd[1] = new ColumnDescString();
        vd.cd[1].viewName = "XCNF_KEY";
        vd.cd[1].dataType = "String";
        vd.cd[1].tableSyn = "XCNF_KEY";
        // initParams here and on the other columns stays an unparsed string until parseParams()
        // runs in the loop near the end of the constructor.
        vd.cd[1].initParams = "*";
        vd.cd[1].sqlType = Types.VARCHAR;
        vd.cd[1].viewable = true;
        vd.cd[1].columnPosition = 0;
        vd.cd[1].exportPosition = 0;
        vd.cd[1].sortPosition = 0;
        vd.cd[1].filterPosition = 0;
        vd.cd[1].maskPosition = -1;
        vd.cd[1].selectPosition = -1;
        vd.cd[1].columnWidth = 0;
        vd.cd[1].columnExportWidth = 0;
        vd.cd[1].apNr = 0;
        vd.cd[1].columnIndex = 1;
        vd.cd[1].columnName = "TABLE_SYN";
        vd.cd[1].columnLabel = "TABLE_SYN";
        vd.cd[1].maskLabel = "TABLE_SYN";
        vd.cd[1].dbColumn = "TABLE_SYN";
        vd.cd[1].dataSize = 64;
        vd.cd[1].dataPrecision = 4000;
        vd.cd[1].dataScale = 3000;
        vd.cd[1].notNull = true;
        vd.cd[1].selectable = true;
        vd.cd[1].editable = 2;
        vd.cd[1].writeable = 2;
        vd.cd[1].layoutContext = "*";
        // The key copy uses the StringKey descriptor but dbColumn TABLE_SYN, so cd[1] and cd[2]
        // map to one database column. cd[2] sits in the primary key and id key, while cd[1] is
        // listed among the plain data columns of the access table.
        vd.cd[2] = new ColumnDescStringKey();
        vd.cd[2].viewName = "XCNF_KEY";
        vd.cd[2].dataType = "StringKey";
        vd.cd[2].tableSyn = "XCNF_KEY";
        vd.cd[2].sqlType = Types.VARCHAR;
        vd.cd[2].viewable = true;
        vd.cd[2].columnPosition = 0;
        vd.cd[2].exportPosition = 0;
        vd.cd[2].sortPosition = 0;
        vd.cd[2].filterPosition = 0;
        vd.cd[2].maskPosition = -1;
        vd.cd[2].selectPosition = -1;
        vd.cd[2].columnWidth = 0;
        vd.cd[2].columnExportWidth = 0;
        vd.cd[2].apNr = 0;
        vd.cd[2].columnIndex = 2;
        vd.cd[2].columnName = "TABLE_SYN_KEY";
        vd.cd[2].columnLabel = "TABLE_SYN_KEY";
        vd.cd[2].maskLabel = "TABLE_SYN_KEY";
        vd.cd[2].dbColumn = "TABLE_SYN";
        vd.cd[2].dataSize = 64;
        vd.cd[2].dataPrecision = 4000;
        vd.cd[2].dataScale = 3000;
        vd.cd[2].notNull = true;
        vd.cd[2].selectable = true;
        vd.cd[2].editable = 2;
        vd.cd[2].writeable = 2;
        vd.cd[2].layoutContext = "*";
        vd.cd[3] = new ColumnDescString();
        vd.cd[3].viewName = "XCNF_KEY";
        vd.cd[3].dataType = "String";
        vd.cd[3].tableSyn = "XCNF_KEY";
        vd.cd[3].sqlType = Types.VARCHAR;
        vd.cd[3].viewable = true;
        vd.cd[3].columnPosition = 0;
        vd.cd[3].exportPosition = 0;
        vd.cd[3].sortPosition = 0;
        vd.cd[3].filterPosition = 0;
        // COLUMN_SYN, DB_COLUMN and RS_INDEX are the only columns given a mask pane, at mask
        // positions 0, 1 and 2; all others use -1.
        vd.cd[3].maskPane = " ";
        vd.cd[3].maskPosition = 0;
        vd.cd[3].selectPosition = -1;
        vd.cd[3].columnWidth = 0;
        vd.cd[3].columnExportWidth = 0;
        vd.cd[3].apNr = 0;
        vd.cd[3].columnIndex = 3;
        vd.cd[3].columnName = "COLUMN_SYN";
        vd.cd[3].columnLabel = "COLUMN_SYN";
        vd.cd[3].maskLabel = "COLUMN_SYN";
        vd.cd[3].dbColumn = "COLUMN_SYN";
        vd.cd[3].dataSize = 64;
        vd.cd[3].dataPrecision = 4000;
        vd.cd[3].dataScale = 3000;
        vd.cd[3].notNull = true;
        vd.cd[3].selectable = true;
        vd.cd[3].editable = 1;
        vd.cd[3].writeable = 1;
        vd.cd[3].layoutContext = "*";
        vd.cd[4] = new ColumnDescString();
        vd.cd[4].viewName = "XCNF_KEY";
        vd.cd[4].dataType = "String";
        vd.cd[4].tableSyn = "XCNF_KEY";
        vd.cd[4].initParams = "*";
        vd.cd[4].sqlType = Types.VARCHAR;
        vd.cd[4].viewable = true;
        vd.cd[4].columnPosition = 0;
        vd.cd[4].exportPosition = 0;
        vd.cd[4].sortPosition = 0;
        vd.cd[4].filterPosition = 0;
        vd.cd[4].maskPane = " ";
        vd.cd[4].maskPosition = 1;
        vd.cd[4].selectPosition = -1;
        vd.cd[4].columnWidth = 0;
        vd.cd[4].columnExportWidth = 0;
        vd.cd[4].apNr = 0;
        vd.cd[4].columnIndex = 4;
        vd.cd[4].columnName = "DB_COLUMN";
        vd.cd[4].columnLabel = "DB_COLUMN";
        vd.cd[4].maskLabel = "DB_COLUMN";
        vd.cd[4].dbColumn = "DB_COLUMN";
        vd.cd[4].dataSize = 64;
        vd.cd[4].dataPrecision = 4000;
        vd.cd[4].dataScale = 3000;
        // Unlike the first four columns, DB_COLUMN, RS_INDEX and the two boolean columns never set
        // notNull, so they keep the field's inherited default.
        vd.cd[4].selectable = true;
        vd.cd[4].editable = 0;
        vd.cd[4].writeable = 2;
        vd.cd[4].layoutContext = "*";
        // RS_INDEX is read as an Integer although its SQL type is NUMERIC with size 22.
        vd.cd[5] = new ColumnDescInteger();
        vd.cd[5].viewName = "XCNF_KEY";
        vd.cd[5].dataType = "Integer";
        vd.cd[5].tableSyn = "XCNF_KEY";
        vd.cd[5].sqlType = Types.NUMERIC;
        vd.cd[5].viewable = true;
        vd.cd[5].columnPosition = 0;
        vd.cd[5].exportPosition = 0;
        vd.cd[5].sortPosition = 0;
        vd.cd[5].filterPosition = 0;
        vd.cd[5].maskPane = " ";
        vd.cd[5].maskPosition = 2;
        vd.cd[5].selectPosition = -1;
        vd.cd[5].columnWidth = 0;
        vd.cd[5].columnExportWidth = 0;
        vd.cd[5].apNr = 0;
        vd.cd[5].columnIndex = 5;
        vd.cd[5].columnName = "RS_INDEX";
        vd.cd[5].columnLabel = "RS_INDEX";
        vd.cd[5].maskLabel = "RS_INDEX";
        vd.cd[5].dbColumn = "RS_INDEX";
        vd.cd[5].dataSize = 22;
        vd.cd[5].dataPrecision = 4000;
        vd.cd[5].dataScale = 3000;
        vd.cd[5].selectable = true;
        vd.cd[5].editable = 0;
        vd.cd[5].writeable = 2;
        vd.cd[5].layoutContext = "*";
        // The boolean columns are stored as CHAR of size 1, with initParams "true" and a select
        // value of FALSE; WRITE_KEY repeats these settings.
        vd.cd[6] = new ColumnDescBoolean();
        vd.cd[6].viewName = "XCNF_KEY";
        vd.cd[6].dataType = "Boolean";
        vd.cd[6].tableSyn = "XCNF_KEY";
        vd.cd[6].initParams = "true";
        vd.cd[6].sqlType = Types.CHAR;
        vd.cd[6].viewable = true;
        vd.cd[6].columnPosition = 0;
        vd.cd[6].exportPosition = 0;
        vd.cd[6].sortPosition = 0;
        vd.cd[6].filterPosition = 0;
        vd.cd[6].maskPosition = -1;
        vd.cd[6].selectPosition = -1;
        vd.cd[6].columnWidth = 0;
        vd.cd[6].columnExportWidth = 0;
        vd.cd[6].apNr = 0;
        vd.cd[6].columnIndex = 6;
        vd.cd[6].columnName = "ID_KEY";
        vd.cd[6].columnLabel = "ID_KEY";
        vd.cd[6].maskLabel = "ID_KEY";
        vd.cd[6].dbColumn = "ID_KEY";
        vd.cd[6].dataSize = 1;
        vd.cd[6].dataPrecision = 4000;
        vd.cd[6].dataScale = 3000;
        vd.cd[6].selectable = true;
        vd.cd[6].editable = 2;
        vd.cd[6].writeable = 2;
        vd.cd[6].selectValue = Boolean.FALSE;
        vd.cd[6].layoutContext = "*";
        vd.cd[7] = new ColumnDescBoolean();
        vd.cd[7].viewName = "XCNF_KEY";
        vd.cd[7].dataType = "Boolean";
        vd.cd[7].tableSyn = "XCNF_KEY";
        vd.cd[7].initParams = "true";
        vd.cd[7].sqlType = Types.CHAR;
        vd.cd[7].viewable = true;
        vd.cd[7].columnPosition = 0;
        vd.cd[7].exportPosition = 0;
        vd.cd[7].sortPosition = 0;
        vd.cd[7].filterPosition = 0;
        vd.cd[7].maskPosition = -1;
        vd.cd[7].selectPosition = -1;
        vd.cd[7].columnWidth = 0;
        vd.cd[7].columnExportWidth = 0;
        vd.cd[7].apNr = 0;
        vd.cd[7].columnIndex = 7;
        vd.cd[7].columnName = "WRITE_KEY";
        vd.cd[7].columnLabel = "WRITE_KEY";
        vd.cd[7].maskLabel = "WRITE_KEY";
        vd.cd[7].dbColumn = "WRITE_KEY";
        vd.cd[7].dataSize = 1;
        vd.cd[7].dataPrecision = 4000;
        vd.cd[7].dataScale = 3000;
        vd.cd[7].selectable = true;
        vd.cd[7].editable = 2;
        vd.cd[7].writeable = 2;
        vd.cd[7].selectValue = Boolean.FALSE;
        vd.cd[7].layoutContext = "*";

        // access table description
        vd.ad = new AccessDesc [1];
        vd.ad[0] = new AccessDesc();
        vd.ad[0].tableSyn = "XCNF_KEY";
        vd.ad[0].dbTable = "XCNF_KEY";
        vd.ad[0].index = new int [5];
        vd.ad[0].index[0] = DB_COLUMN;
        vd.ad[0].index[1] = ID_KEY;
        vd.ad[0].index[2] = RS_INDEX;
        vd.ad[0].index[3] = TABLE_SYN;
        vd.ad[0].index[4] = WRITE_KEY;
        vd.ad[0].pkIndex = new int [3];
        vd.ad[0].pkIndex[0] = VIEW_NAME;
        vd.ad[0].pkIndex[1] = TABLE_SYN_KEY;
        vd.ad[0].pkIndex[2] = COLUMN_SYN;

        // view id key description
        vd.idKey = new int [3];
        vd.idKey[0] = VIEW_NAME;
        vd.idKey[1] = TABLE_SYN_KEY;
        vd.idKey[2] = COLUMN_SYN;

        // select description
        vd.sd = new SelectorDesc [0];
        vd.crossTable = true;
        vd.optimal = true;
        vd.linkSort = true;
        vd.layoutContext = "*";

        // access profiles
        ap = new AccessProfile [2];
        ap[0] = new AccessProfile();
        ap[0].profileNr = 2;
        ap[0].viewable = true;
        ap[0].editable = true;
        ap[0].insertRight = true;
        ap[0].selectRight = true;
        ap[0].updateRight = true;
        ap[0].deleteRight = true;
        ap[0].cTableRight = true;
        ap[0].cMaskRight = true;
        ap[0].cSelectRight = true;
        ap[0].layoutRight = true;
        ap[1] = new AccessProfile();
        ap[1].profileNr = 200;
        ap[1].viewable = true;
        ap[1].selectRight = true;

        // datatype dependent field setting
        for (AColumnDesc element : vd.cd) {
            element.setClass();
            element.parseParams();
            if (element.initSelect != null) {
                element.loadSelectValue(element.initSelect);
            }
        }

        // link description
        ld = new LinkDesc[0];

        // static data
        tabDataSize1 = 1;
        tabData1 = new Object[11][];
        tabData1[0] = new Object[14];
        tabData1[0][0] = "XCNF_KEY";
        tabData1[0][1] = " ";
        tabData1[0][2] = " ";
        tabData1[0][3] = 0;
        tabData1[0][4] = 1;
        tabData1[0][5] = Boolean.FALSE;
        tabData1[0][8] = 1;
        tabData1[0][9] = Boolean.FALSE;
        tabData1[1] = new Object[14];
        tabData1[2] = new Object[14];
        tabData1[3] = new Object[14];
        tabData1[4] = new Object[14];
        tabData1[5] = new Object[14];
        tabData1[6] = new Object[14];
        tabData1[7] = new Object[14];
        tabData1[8] = new Object[14];
        tabData1[9] = new Object[14];
        tabData1[10] = new Object[14];

        // dynamic data
        tabDataSize2 = 0;

        // Called last, so it runs only after vd, ap, ld and the table data fields are all
        // assigned.
        setup();
    }
}
