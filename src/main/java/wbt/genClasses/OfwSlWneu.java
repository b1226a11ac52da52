/*
 * Builds the fixed view metadata for the table OFW_SL_WNEU, a list of five columns (NR, KURZNAME,
 * LANGNAME, SORTIERUNG, GUELTIG), by filling the fields inherited from ViewMetaData. The
 * constructor fills the view descriptor vd first, then calls initCd0 to create the column
 * descriptors. It then prepares each column, fills the tabData1 table and finally calls setup.
 * This order matters: the column loop reads vd.cd, which only initCd0 assigns, and setup is called
 * only after every other field has its value.
 */
package wbt.genClasses;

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

public final class OfwSlWneu extends ViewMetaData
{
    public OfwSlWneu()
    {
        vd					= new ViewDesc();
        vd.viewName			= "OFW_SL_WNEU";
        vd.viewTitle		= "Theoretische Wassererneuerungszeiten";
        vd.shortTitle		= "Theoretische Wassererneuerungszeiten";
        // Selects the five columns in the same order as the columnIndex values 0 to 4 given to the
        // descriptors in initCd0.
        vd.query			= "select   NR, \n  KURZNAME, \n  LANGNAME, \n  SORTIERUNG, \n  GUELTIG\nfrom \n  OFW_SL_WNEU";
        // SORTIERUNG is the column described by vd.cd[3].
        vd.sortColumn		= "SORTIERUNG";
        vd.keyType			=  -1;
        vd.acTableIndex		=  -1;
        vd.viewTable		= true;
        vd.detailType		=  3;
        vd.insertButton		= true;
        vd.deleteButton		= true;
        vd.upDown			= true;
        vd.exportButton		= true;
        vd.saveButton		= true;
        vd.saveAction		= true;
        vd.saveLayout		= true;
        vd.selectMax		=  -1;
        vd.selectInterval	=  0;
        vd.viewable			= true;
        vd.insertRight		= true;
        vd.selectRight		= true;
        vd.updateRight		= true;
        vd.deleteRight		= true;
        vd.cTableRight		= true;
        vd.xWidth			=  445;
        vd.yTop				=  195;
        vd.yBottom			=  140;
        vd.xPos				=  53;
        vd.yPos				=  148;
        // Only NR and KURZNAME appear here, each followed by two numbers; the other three columns
        // are not named in this layout string.
        vd.columnLayout		= "NR 0 96 KURZNAME 1 345 ";
        vd.buttons			=  0;
        vd.exportLayout		= "<n>wbt</n>";
        vd.ad				= new AccessDesc[1];
		vd.ad[0]			= new AccessDesc();
        vd.ad[0].tableSyn	= "OFW_SL_WNEU";
        vd.ad[0].dbTable	= "OFW_SL_WNEU";
        // Lists the column positions 4, 1, 2 and 3, which is every column except 0, with GUELTIG
        // first. Position 0 (NR) is instead the only entry in pkIndex below.
        vd.ad[0].index		= new int[4];
        vd.ad[0].index[0]	= 4;
        vd.ad[0].index[1]	= 1;
        vd.ad[0].index[2]	= 2;
        vd.ad[0].index[3]	= 3;
        vd.ad[0].pkIndex	= new int[1];
        vd.ad[0].pkIndex[0]	= 0;
        // idKey also points at column 0, the same column as pkIndex.
        vd.idKey			= new int[1];
        vd.idKey[0]			= 0;
        // Selectors, access profiles and links are all given zero-length arrays rather than left
        // unassigned.
        vd.sd				= new SelectorDesc[0];
        vd.mExpertLevel		=  4;
        vd.expertLevel		=  1;
        vd.selectMask		=  16;
        vd.maskMask			=  32;
        vd.linkMask			=  512;
        vd.properties		=  0;
        vd.crossTable		= true;
        vd.optimal			= true;
        vd.layoutContext	= "*";

        ap					= new AccessProfile[0];

        // Has to run before the loop, because the loop takes its bounds and elements from the
        // vd.cd array that initCd0 creates.
        initCd0();

        // For each of the five columns, setClass is called before parseParams. loadSelectValue
        // runs only when initSelect is non-null. initCd0 assigns initSelect to no column, so any
        // value there has to come from the column classes themselves.
        for(int i = 0; i < vd.cd.length; i++)
        {
            vd.cd[i].setClass();
            vd.cd[i].parseParams();

            if(vd.cd[i].initSelect != null)
                vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
        }

        ld					= new LinkDesc[0];
        tabDataSize1		=  1;
        // Allocates 11 rows of 16 slots each, but fills only row 0; tabDataSize1 = 1 matches that
        // single filled row. Row 0 starts with the view name, then "Sonst." twice, which is the
        // same text used as maskPane for columns 2 and 4.
        tabData1			= new Object[11][];
        tabData1[0]			= new Object[16];
        tabData1[0][0]		= "OFW_SL_WNEU";
        tabData1[0][1]		= "Sonst.";
        tabData1[0][2]		= "Sonst.";
        tabData1[0][3]		= Integer.valueOf(0);
        tabData1[0][4]		= Integer.valueOf(1);
        tabData1[0][5]		= Boolean.FALSE;
        // Slots 6 and 7 of row 0, and slots 10 to 15, stay null.
        tabData1[0][8]		= Integer.valueOf(1);
        tabData1[0][9]		= Boolean.FALSE;
        // Rows 1 to 10 are allocated but stay empty; every slot remains null.
        tabData1[1]			= new Object[16];

        tabData1[2]			= new Object[16];

        tabData1[3]			= new Object[16];

        tabData1[4]			= new Object[16];

        tabData1[5]			= new Object[16];

        tabData1[6]			= new Object[16];

        tabData1[7]			= new Object[16];

        tabData1[8]			= new Object[16];

        tabData1[9]			= new Object[16];

        tabData1[10]		= new Object[16];

        // No second table is given rows, and tabData2 is not assigned in this class.
        tabDataSize2		=  0;
        dataFileExt			= ".data";

        // Called last, so it sees vd, the column descriptors, ap, ld and tabData1 fully set.
        setup();
    }

    /**
     * Creates the five column descriptors so that each array position equals its columnIndex and
     * its place in vd.query. All five share the same tableSyn, viewName and layoutContext "*", and
     * all have apNr 0.
     */
    private void initCd0()
    {
        vd.cd				= new AColumnDesc[5];
		// NR is the key column named by pkIndex and idKey in the constructor.
		vd.cd[0]			= new ColumnDescInteger();
        vd.cd[0].dataType	= "Integer";
        vd.cd[0].tableSyn	= "OFW_SL_WNEU";
        vd.cd[0].sqlType	=  2;
        vd.cd[0].viewable	= true;
        vd.cd[0].columnPosition		=  0;
        vd.cd[0].exportPosition		=  0;
        vd.cd[0].sortPosition		=  0;
        vd.cd[0].filterPosition		=  0;
        vd.cd[0].maskPosition		=  -1;
        vd.cd[0].selectPosition		=  -1;
        vd.cd[0].columnWidth		=  0;
        vd.cd[0].columnExportWidth	=  0;
        vd.cd[0].apNr		=  0;
        vd.cd[0].viewName	= "OFW_SL_WNEU";
        vd.cd[0].columnIndex	=  0;
        vd.cd[0].columnName		= "NR";
        vd.cd[0].columnLabel	= "Nr.";
        vd.cd[0].maskLabel		= "Nr.";
        vd.cd[0].dbColumn		= "NR";
        vd.cd[0].dataSize		=  22;
        vd.cd[0].dataPrecision	=  2;
        vd.cd[0].dataScale		=  0;
        vd.cd[0].notNull		= true;
        vd.cd[0].maskColourNr	=  0;
        vd.cd[0].tableColourNr	=  0;
        vd.cd[0].align			=  0;
        vd.cd[0].selectable		= true;
        vd.cd[0].editable		=  2;
        vd.cd[0].writeable		=  2;
        vd.cd[0].layoutContext	= "*";

        // KURZNAME uses a string descriptor with dataSize 40, while LANGNAME below uses 80.
        vd.cd[1]			= new ColumnDescString();
        vd.cd[1].dataType	= "String";
        vd.cd[1].tableSyn	= "OFW_SL_WNEU";
        vd.cd[1].sqlType	= 12;
        vd.cd[1].viewable	= true;
        vd.cd[1].columnPosition		=  0;
        vd.cd[1].exportPosition		=  0;
        vd.cd[1].sortPosition		=  0;
        vd.cd[1].filterPosition		=  0;
        vd.cd[1].maskPosition		=  -1;
        vd.cd[1].selectPosition		=  -1;
        vd.cd[1].columnWidth		=  0;
        vd.cd[1].columnExportWidth	=  0;
        vd.cd[1].apNr		=  0;
        vd.cd[1].viewName	= "OFW_SL_WNEU";
        vd.cd[1].columnIndex	=  1;
        vd.cd[1].columnName		= "KURZNAME";
        vd.cd[1].columnLabel	= "Kurzname";
        vd.cd[1].maskLabel		= "Kurzname";
        vd.cd[1].dbColumn		= "KURZNAME";
        vd.cd[1].dataSize		=  40;
        vd.cd[1].dataPrecision	=  4000;
        vd.cd[1].dataScale		=  3000;
        vd.cd[1].notNull		= true;
        vd.cd[1].maskColourNr	=  0;
        vd.cd[1].tableColourNr	=  0;
        vd.cd[1].align			=  0;
        vd.cd[1].selectable		= true;
        vd.cd[1].editable		=  2;
        vd.cd[1].writeable		=  2;
        vd.cd[1].layoutContext	= "*";

        // LANGNAME is the only column that leaves notNull unassigned, and the only one with
        // typeParams and an explicit editorType. Both of these name a text area.
        vd.cd[2]			= new ColumnDescString();
        vd.cd[2].dataType	= "String";
        vd.cd[2].typeParams	= "TextArea 4";
        vd.cd[2].tableSyn	= "OFW_SL_WNEU";
        vd.cd[2].sqlType	= 12;
        vd.cd[2].viewable	= true;
        vd.cd[2].columnPosition		=  0;
        vd.cd[2].exportPosition		=  0;
        vd.cd[2].sortPosition		=  0;
        vd.cd[2].filterPosition		=  0;
        // Columns 2 and 4 are the only ones with a maskPane and a maskPosition other than -1:
        // LANGNAME takes position 0 and GUELTIG position 1, both in "Sonst.".
        vd.cd[2].maskPane			= "Sonst.";
        vd.cd[2].maskPosition		=  0;
        vd.cd[2].selectPosition		=  -1;
        vd.cd[2].columnWidth		=  0;
        vd.cd[2].columnExportWidth	=  0;
        vd.cd[2].apNr		=  0;
        vd.cd[2].viewName	= "OFW_SL_WNEU";
        vd.cd[2].columnIndex	=  2;
        vd.cd[2].columnName		= "LANGNAME";
        vd.cd[2].columnLabel	= "Langname";
        vd.cd[2].maskLabel		= "Langname";
        vd.cd[2].dbColumn		= "LANGNAME";
        vd.cd[2].dataSize		=  80;
        vd.cd[2].dataPrecision	=  4000;
        vd.cd[2].dataScale		=  3000;
        vd.cd[2].editorType	= "xcnf.editorPackage.TextAreaEditor";
        vd.cd[2].maskColourNr	=  0;
        vd.cd[2].tableColourNr	=  0;
        vd.cd[2].align			=  0;
        vd.cd[2].selectable		= true;
        vd.cd[2].editable		=  2;
        vd.cd[2].writeable		=  2;
        vd.cd[2].layoutContext	= "*";

        vd.cd[3]			= new ColumnDescInteger();
        vd.cd[3].dataType	= "Integer";
        vd.cd[3].tableSyn	= "OFW_SL_WNEU";
        vd.cd[3].sqlType	=  2;
        vd.cd[3].viewable	= true;
        vd.cd[3].columnPosition		=  0;
        vd.cd[3].exportPosition		=  0;
        vd.cd[3].sortPosition		=  0;
        vd.cd[3].filterPosition		=  0;
        vd.cd[3].maskPosition		=  -1;
        vd.cd[3].selectPosition		=  -1;
        vd.cd[3].columnWidth		=  0;
        vd.cd[3].columnExportWidth	=  0;
        vd.cd[3].apNr		=  0;
        vd.cd[3].viewName	= "OFW_SL_WNEU";
        vd.cd[3].columnIndex	=  3;
        vd.cd[3].columnName		= "SORTIERUNG";
        vd.cd[3].columnLabel	= "Sortierung";
        vd.cd[3].maskLabel		= "Sortierung";
        vd.cd[3].dbColumn		= "SORTIERUNG";
        vd.cd[3].dataSize		=  22;
        vd.cd[3].dataPrecision	=  2;
        vd.cd[3].dataScale		=  0;
        vd.cd[3].notNull		= true;
        vd.cd[3].maskColourNr	=  0;
        vd.cd[3].tableColourNr	=  0;
        vd.cd[3].align			=  0;
        vd.cd[3].selectable		= true;
        // SORTIERUNG is the only column with editable 0 instead of 2, yet its writeable value
        // stays 2 like the other columns.
        vd.cd[3].editable		=  0;
        vd.cd[3].writeable		=  2;
        vd.cd[3].layoutContext	= "*";

        // GUELTIG is the only Boolean column. It carries initParams "true" and selectValue FALSE,
        // and it is the only column with align 1 instead of 0.
        vd.cd[4]			= new ColumnDescBoolean();
        vd.cd[4].dataType	= "Boolean";
        vd.cd[4].tableSyn	= "OFW_SL_WNEU";
        vd.cd[4].initParams	= "true";
        vd.cd[4].sqlType	=  2;
        vd.cd[4].viewable	= true;
        vd.cd[4].columnPosition		=  0;
        vd.cd[4].exportPosition		=  0;
        vd.cd[4].sortPosition		=  0;
        vd.cd[4].filterPosition		=  0;
        vd.cd[4].maskPane			= "Sonst.";
        vd.cd[4].maskPosition		=  1;
        vd.cd[4].selectPosition		=  -1;
        vd.cd[4].columnWidth		=  0;
        vd.cd[4].columnExportWidth	=  0;
        vd.cd[4].apNr		=  0;
        vd.cd[4].viewName	= "OFW_SL_WNEU";
        vd.cd[4].columnIndex	=  4;
        vd.cd[4].columnName		= "GUELTIG";
        vd.cd[4].columnLabel	= "gültig";
        vd.cd[4].maskLabel		= "gültig";
        vd.cd[4].dbColumn		= "GUELTIG";
        vd.cd[4].dataSize		=  22;
        vd.cd[4].dataPrecision	=  1;
        vd.cd[4].dataScale		=  0;
        vd.cd[4].notNull		= true;
        vd.cd[4].maskColourNr	=  0;
        vd.cd[4].tableColourNr	=  0;
        vd.cd[4].align			=  1;
        vd.cd[4].selectable		= true;
        vd.cd[4].editable		=  2;
        vd.cd[4].writeable		=  2;
        vd.cd[4].selectValue	= Boolean.FALSE;
        vd.cd[4].layoutContext	= "*";

    }
}
