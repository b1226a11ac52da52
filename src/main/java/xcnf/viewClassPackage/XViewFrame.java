/*
 * Builds, all in the constructor, a fixed description of one view that reads 74 columns from the
 * table XCNF_VIEW, and stores it in the inherited fields vd, ap, ld, tabData1, tabDataSize1 and
 * tabDataSize2. The steps run in a required order: a new ViewDesc is created first because every
 * later step writes into it, initCd0 fills vd.cd, a loop finishes each column descriptor, the
 * eleven links and the mask pane rows follow, and setup() runs last. Column descriptors are tied
 * to the select list by position: vd.cd[i] has columnIndex i and names the i-th column of the
 * query. The numbers in ad[0].index, pkIndex, idKey and columnLayout range over those same
 * positions 0 to 73. Every value assigned here is a literal; nothing is read from a database or
 * file in this code.
 */
package xcnf.viewClassPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.LinkColumnDesc;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.basicPackage.ViewMetaData;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescMChoice;
import xcnf.columnPackage.ColumnDescQuery;
import xcnf.columnPackage.ColumnDescString;

/**
 * Final subclass that declares no fields of its own; its constructor and the private helper
 * initCd0 are its only code, and all results land in fields inherited from ViewMetaData.
 */
public final	class XViewFrame		extends ViewMetaData
{
	/**
	 * Fills the whole description in one pass, and the order matters. vd must exist before any
	 * vd.* field is set. vd.cd must be filled by initCd0 before the loop reads vd.cd.length, or
	 * that loop would see no array at all. The links, the pane rows and both tab sizes are
	 * assigned before setup(), so moving setup() higher would call it while those fields still
	 * hold whatever the superclass constructor left in them.
	 */
	public XViewFrame ()
	{
		// A new ViewDesc replaces whatever vd held after the superclass constructor, so every vd.*
		// assignment below lands in this fresh object; any assignment placed above this line would
		// be lost.
		vd=new ViewDesc();
		// The same literal "XViewFrame" is repeated as copyDesc, as the viewName of all 74 column
		// descriptors in initCd0 and as column 0 of every filled tabData1 row; renaming the view
		// means changing each of these places, since nothing here derives one from another.
		vd.viewName="XViewFrame";
		// viewTitle and shortTitle are both "Views"; they are separate fields, so either can be
		// changed without touching the other.
		vd.viewTitle="Views";
		vd.shortTitle="Views";
		// Select list of 74 names, one per line, from XCNF_VIEW with no WHERE clause. The order is
		// the contract with initCd0: the i-th name is the dbColumn and columnIndex of vd.cd[i].
		// For example VIEW_NAME is first and gets index 0, while VQ1, listed after VQ5, gets index
		// 7 even though its name sorts before VQ2. Inserting or moving a name here without moving
		// its descriptor shifts every later position, and with it the numbers in ad[0].index and
		// columnLayout.
		vd.query="select VIEW_NAME\n,VIEW_TITLE\n,SHORT_TITLE\n,VQ2\n,VQ3\n,VQ4\n,VQ5\n,VQ1 \n,CONTAINS_WHERE\n,VIEW_ORDER\n,PANEL_TYPE\n,MODEL_TYPE\n,SEL_PANEL_TYPE\n,SEL_PANEL_PARAMS\n,CMD_PANEL_TYPE\n,CMD_PANEL_PARAMS\n,SORT_COLUMN\n,MODEL_PARAMS\n,PANEL_PARAMS\n,DUP_COLUMNS\n,SELECT_FIRST\n,KEY_TYPE\n,AC_SQL\n,DELETE_ALLOWED\n,AC_TABLE_INDEX\n,AGENT_COLUMN\n,GENERATE_CONSTANTS\n,GENERATE_DESCS\n,GENERATE_DATA\n,VIEW_TABLE\n,COPY_DESC\n,PASTE_DESC\n,CLASS_PATH\n,SRC_PACKAGE\n,TABBED_PANE\n,DETAIL_TYPE\n,INSERT_BUTTON\n,DELETE_BUTTON\n,EXPAND_REDUCE\n,CONFIG_TABLE\n,CONFIG_FILTER\n,CONFIG_MASK\n,CONFIG_SELECT\n,UP_DOWN\n,SELECT_BUTTON\n,EXPORT_BUTTON\n,SAVE_BUTTON\n,SAVE_ACTION\n,REFRESH_BUTTON\n,SAVE_LAYOUT\n,INSERT_COPY\n,SORT_BUTTON\n,PASTE_BUTTON\n,COPY_BUTTON\n,VALIDATOR\n,VIEW_COMMENT\n,VIEW_KEYS\n,UPDATER\n,STD_BUTTONS\n,INSERT_STATEMENTS\n,UPDATE_STATEMENTS\n,DELETE_STATEMENTS\n,SELECT_MAX\n,SELECT_INTERVAL\n,IMPORT_ACTION\n,CREATOR\n,NEW_CASCADE\n,WRAP_EXPORT\n,HIST_SPEC\n,CUSTOM_PROPS\n,PARENT_VIEW\n,CHILD_VIEW\n,M_EXPERT_LEVEL\n,PROPERTIES\n\tfrom\nXCNF_VIEW";
		// VIEW_NAME is the column at position 0, the same column that pkIndex, idKey and every
		// link's masterColumn use.
		vd.viewOrder="VIEW_NAME";
		// The panel, model, selection panel and command panel types are given as fully qualified
		// class names in strings, so the compiler does not check them; renaming one of those
		// classes leaves this text pointing at a name that no longer exists.
		vd.panelType="xcnf.xdev.view.ViewPanelView";
		vd.modelType="xcnf.xfilterPackage.FilterModel";
		vd.selPanelType="xcnf.xfilterPackage.FilterPanel";
		// Three newline-separated entries, each a column name followed by a number (1, 1 and 2);
		// the names are those of vd.cd[0], vd.cd[1] and vd.cd[27], so renaming any of those
		// columns in initCd0 requires editing this text as well.
		vd.selPanelParams="VIEW_NAME 1\nVIEW_TITLE 1\nGENERATE_DESCS 2";
		vd.cmdPanelType="xcnf.xdev.view.CmdPanelView";
		// keyType and acTableIndex are both -1 here; the select list carries columns of matching
		// names, KEY_TYPE at position 21 and AC_TABLE_INDEX at position 24, which hold the same
		// kinds of values per row.
		vd.keyType=-1;
		vd.acTableIndex=-1;
		// Many of the boolean flags that follow share names with columns of the select list, for
		// example viewTable with VIEW_TABLE, tabbedPane with TABBED_PANE and insertButton with
		// INSERT_BUTTON; the values here are literals for this view and are not read from those
		// columns.
		vd.viewTable=true;
		// copyDesc holds this view's own name, the same literal as viewName.
		vd.copyDesc="XViewFrame";
		vd.tabbedPane=true;
		// detailType is stored as the number 3, while the DETAIL_TYPE column descriptor
		// (vd.cd[35]) carries the text "tabbed" as its initParams; the two are separate values and
		// neither is computed from the other.
		vd.detailType=3;
		vd.insertButton=true;
		vd.insertCopy=true;
		vd.deleteButton=true;
		vd.configTable=true;
		vd.configFilter=true;
		vd.configMask=true;
		vd.selectButton=true;
		vd.exportButton=true;
		vd.saveButton=true;
		vd.saveAction=true;
		vd.refreshButton=true;
		vd.saveLayout=true;
		vd.copyButton=true;
		vd.stdButtons=true;
		// selectMax is -1 and selectInterval 0; the matching columns SELECT_MAX and
		// SELECT_INTERVAL are Integer descriptors with precision 8 at positions 62 and 63.
		vd.selectMax=-1;
		vd.selectInterval=0;
		vd.viewable=true;
		vd.selectRight=true;
		// Five geometry numbers stored as given; nothing in this constructor reads or adjusts
		// them.
		vd.xWidth=784;
		vd.yTop=213;
		vd.yBottom=332;
		vd.xPos=0;
		vd.yPos=10;
		// Space-separated groups of three: a column name and two numbers. The first number in each
		// group equals that column's columnIndex from initCd0, namely VIEW_NAME 0, VIEW_TITLE 1,
		// PARENT_VIEW 70 and CHILD_VIEW 71, so moving any of these columns in the select list
		// requires editing this string too.
		vd.columnLayout="VIEW_NAME 0 233 VIEW_TITLE 1 232 PARENT_VIEW 70 148 CHILD_VIEW 71 147 ";
		vd.buttons=0;
		// A short tagged string using the same <n> tag that appears in the layout text of
		// tabData1[10][7].
		vd.exportLayout="<n>default</n><nr>0</nr>";
		// One table access descriptor, for XCNF_VIEW, the same table named in the query and as
		// tableSyn on every column descriptor.
		vd.ad=new AccessDesc[1];
		vd.ad[0]=new AccessDesc();
		// tableSyn and dbTable carry the same name here; every column descriptor's tableSyn is
		// also "XCNF_VIEW".
		vd.ad[0].tableSyn="XCNF_VIEW";
		vd.ad[0].dbTable="XCNF_VIEW";
		// Holds 73 numbers in which each value from 1 to 73 appears exactly once and 0 does not
		// appear; 0 goes into pkIndex instead, so the two arrays together cover every position 0
		// to 73 of vd.cd. A new 75th column would need a slot here or in pkIndex and a larger
		// array. The entries are in the order listed, not ascending.
		vd.ad[0].index=new int[73];
		// First entry is 22, the select-list position of AC_SQL; the list then jumps about, with
		// no ordering by position.
		vd.ad[0].index[0]=22;
		vd.ad[0].index[1]=24;
		vd.ad[0].index[2]=25;
		vd.ad[0].index[3]=71;
		vd.ad[0].index[4]=32;
		vd.ad[0].index[5]=15;
		vd.ad[0].index[6]=14;
		vd.ad[0].index[7]=40;
		vd.ad[0].index[8]=41;
		vd.ad[0].index[9]=42;
		vd.ad[0].index[10]=39;
		vd.ad[0].index[11]=8;
		vd.ad[0].index[12]=53;
		vd.ad[0].index[13]=30;
		vd.ad[0].index[14]=65;
		vd.ad[0].index[15]=69;
		vd.ad[0].index[16]=23;
		vd.ad[0].index[17]=37;
		vd.ad[0].index[18]=61;
		vd.ad[0].index[19]=35;
		vd.ad[0].index[20]=19;
		vd.ad[0].index[21]=38;
		vd.ad[0].index[22]=45;
		vd.ad[0].index[23]=26;
		vd.ad[0].index[24]=28;
		vd.ad[0].index[25]=27;
		vd.ad[0].index[26]=68;
		vd.ad[0].index[27]=64;
		vd.ad[0].index[28]=36;
		vd.ad[0].index[29]=50;
		vd.ad[0].index[30]=59;
		vd.ad[0].index[31]=21;
		vd.ad[0].index[32]=17;
		vd.ad[0].index[33]=11;
		vd.ad[0].index[34]=72;
		vd.ad[0].index[35]=66;
		vd.ad[0].index[36]=18;
		vd.ad[0].index[37]=10;
		vd.ad[0].index[38]=70;
		vd.ad[0].index[39]=52;
		vd.ad[0].index[40]=31;
		vd.ad[0].index[41]=73;
		vd.ad[0].index[42]=48;
		vd.ad[0].index[43]=47;
		vd.ad[0].index[44]=46;
		vd.ad[0].index[45]=49;
		vd.ad[0].index[46]=44;
		vd.ad[0].index[47]=20;
		vd.ad[0].index[48]=63;
		vd.ad[0].index[49]=62;
		vd.ad[0].index[50]=13;
		vd.ad[0].index[51]=12;
		vd.ad[0].index[52]=2;
		vd.ad[0].index[53]=51;
		vd.ad[0].index[54]=16;
		vd.ad[0].index[55]=33;
		vd.ad[0].index[56]=58;
		vd.ad[0].index[57]=34;
		vd.ad[0].index[58]=57;
		vd.ad[0].index[59]=60;
		vd.ad[0].index[60]=43;
		vd.ad[0].index[61]=54;
		vd.ad[0].index[62]=55;
		vd.ad[0].index[63]=56;
		vd.ad[0].index[64]=9;
		vd.ad[0].index[65]=29;
		// The run 1, 7, 3, 4, 5, 6 in index[66] to index[71] matches the select-list positions of
		// VIEW_TITLE, VQ1 and VQ2 to VQ5.
		vd.ad[0].index[66]=1;
		vd.ad[0].index[67]=7;
		vd.ad[0].index[68]=3;
		vd.ad[0].index[69]=4;
		vd.ad[0].index[70]=5;
		vd.ad[0].index[71]=6;
		// Last entry is 67, the position of WRAP_EXPORT; with it all 73 slots of the array are
		// filled, none left at the default 0.
		vd.ad[0].index[72]=67;
		// pkIndex has a single entry 0, the position of VIEW_NAME, which is also one of only two
		// descriptors with notNull set.
		vd.ad[0].pkIndex=new int[1];
		vd.ad[0].pkIndex[0]=0;
		// idKey also points at position 0, so VIEW_NAME serves as pkIndex, idKey and the
		// masterColumn of every link below.
		vd.idKey=new int[1];
		vd.idKey[0]=0;
		// A zero-length array rather than null, so code that loops over vd.sd runs no passes and
		// reading vd.sd.length does not throw.
		vd.sd=new SelectorDesc[0];
		// mExpertLevel is 4, the same text that the M_EXPERT_LEVEL descriptor (vd.cd[72]) carries
		// as initParams; expertLevel is a separate field set to 1.
		vd.mExpertLevel=4;
		vd.expertLevel=1;
		// Three mask numbers stored as given; nothing here combines them or reads them back.
		vd.selectMask=16;
		vd.maskMask=32;
		vd.linkMask=512;
		// properties is 1; the PROPERTIES column at position 73 is a separate descriptor that is
		// edited only through the Properties pane row of tabData1.
		vd.properties=1;
		vd.crossTable=true;
		vd.optimal=true;
		// The layout context "*" is the same literal set on every column descriptor and on all
		// eleven links.
		vd.layoutContext="*";
		// Two access profiles, numbered 2 and 200; any right not assigned below keeps whatever
		// default AccessProfile gives it.
		ap=new AccessProfile[2];
		ap[0]=new AccessProfile();
		 // Profile 2 gets ten rights set to true, from viewable and editable through the insert,
		 // select, update and delete rights to the three configuration rights and layoutRight.
		 ap[0].profileNr=2;	ap[0].viewable=true; ap[0].editable=true; ap[0].insertRight=true; ap[0].selectRight=true; ap[0].updateRight=true; ap[0].deleteRight=true; ap[0].cTableRight=true; ap[0].cMaskRight=true; ap[0].cSelectRight=true; ap[0].layoutRight=true; 
		ap[1]=new AccessProfile();
		 // Profile 200 gets only viewable and selectRight; editable and the insert, update and
		 // delete rights set for profile 2 are not assigned here.
		 ap[1].profileNr=200;	ap[1].viewable=true; ap[1].selectRight=true; 
		// Must run before the loop below, which reads vd.cd.length and every element; initCd0
		// fills all 74 slots, so no element is null when the loop dereferences it.
		initCd0();
		// Walks all 74 descriptors in array order, from position 0 to 73. A null slot would throw
		// a NullPointerException at setClass, so any change to initCd0 must keep every slot
		// filled.
		for (int i=0; i < vd.cd.length; i++)
			{		 vd.cd[i].setClass();
		 vd.cd[i].parseParams();
		 // Guarded because none of the descriptors in initCd0 assigns initSelect; if it is
		 // non-null here, it was set outside initCd0, and otherwise the call is skipped.
		 if (vd.cd[i].initSelect !=null) vd.cd[i].loadSelectValue(vd.cd[i].initSelect);
			}
		// Eleven detail links; all share linkType 2, type -1, status 0, hasButton true and layout
		// context "*", and panePos runs 0, 2, 4 up to 20, always twice the link's array index.
		ld=new LinkDesc[11];
		// Link to XCNF_TAB; its button label "Masks" differs from its link name "Tabs".
		ld[0]=new LinkDesc();
		ld[0].linkName="Tabs";
		ld[0].detailView="XCNF_TAB";
		ld[0].buttonLabel="Masks";
		ld[0].panePos=0;
		ld[0].linkType=2;
		ld[0].hasButton=true;
		ld[0].selectLink=true;
		ld[0].exportLink=true;
		// Newline-separated pairs of a name and a value, with one empty line after the first pair.
		// The names viewTable, selectButton, saveButton and saveAction are spelled like the vd
		// fields assigned above, and sortColumn is given the token $null.
		ld[0].viewModifier="viewTable true\n\nselectButton true\nsaveButton true\nsortColumn $null\nsaveAction true";
		// Each link in this constructor has exactly one column pair, and all but link 7 join
		// VIEW_NAME to a detail column also named VIEW_NAME.
		ld[0].linkColumn=new LinkColumnDesc[1];
		ld[0].linkColumn[0]=new LinkColumnDesc();
		ld[0].linkColumn[0].masterColumn="VIEW_NAME";
		ld[0].linkColumn[0].detailColumn="VIEW_NAME";
		// keyLink is true on the column pair of every link built here.
		ld[0].linkColumn[0].keyLink=true;
		ld[0].type=-1;
		ld[0].status=0;
		ld[0].layoutContext="*";
		// Link to XCNF_VIEW_CAP at pane position 2, set up like link 0 but with no viewModifier.
		ld[1]=new LinkDesc();
		ld[1].linkName="Access";
		ld[1].detailView="XCNF_VIEW_CAP";
		ld[1].buttonLabel="ViewAccess";
		ld[1].panePos=2;
		ld[1].linkType=2;
		ld[1].hasButton=true;
		ld[1].selectLink=true;
		ld[1].exportLink=true;
		ld[1].linkColumn=new LinkColumnDesc[1];
		ld[1].linkColumn[0]=new LinkColumnDesc();
		ld[1].linkColumn[0].masterColumn="VIEW_NAME";
		ld[1].linkColumn[0].detailColumn="VIEW_NAME";
		ld[1].linkColumn[0].keyLink=true;
		ld[1].type=-1;
		ld[1].status=0;
		ld[1].layoutContext="*";
		// Link to XCNF_VIEW_LAYOUT_VIEW at pane position 4; its link name and button label are
		// both "Layout", the same text as one of the mask pane rows in tabData1.
		ld[2]=new LinkDesc();
		ld[2].linkName="Layout";
		ld[2].detailView="XCNF_VIEW_LAYOUT_VIEW";
		ld[2].buttonLabel="Layout";
		ld[2].panePos=4;
		ld[2].linkType=2;
		ld[2].hasButton=true;
		ld[2].selectLink=true;
		ld[2].exportLink=true;
		ld[2].linkColumn=new LinkColumnDesc[1];
		ld[2].linkColumn[0]=new LinkColumnDesc();
		ld[2].linkColumn[0].masterColumn="VIEW_NAME";
		ld[2].linkColumn[0].detailColumn="VIEW_NAME";
		ld[2].linkColumn[0].keyLink=true;
		ld[2].type=-1;
		ld[2].status=0;
		ld[2].layoutContext="*";
		// Link to XCNF_KEY at pane position 6.
		ld[3]=new LinkDesc();
		ld[3].linkName="Keys";
		ld[3].detailView="XCNF_KEY";
		ld[3].buttonLabel="Keys";
		ld[3].panePos=6;
		ld[3].linkType=2;
		ld[3].hasButton=true;
		ld[3].selectLink=true;
		ld[3].exportLink=true;
		// Replaces the command panel type with a class name in another package than
		// vd.cmdPanelType; like the other class names it is an unchecked string.
		ld[3].viewModifier="cmdPanelType xcnf.xdev.key.CmdPanelKey";
		ld[3].linkColumn=new LinkColumnDesc[1];
		ld[3].linkColumn[0]=new LinkColumnDesc();
		ld[3].linkColumn[0].masterColumn="VIEW_NAME";
		ld[3].linkColumn[0].detailColumn="VIEW_NAME";
		ld[3].linkColumn[0].keyLink=true;
		ld[3].type=-1;
		ld[3].status=0;
		ld[3].layoutContext="*";
		// Link to XCNF_COLUMN at pane position 8 with no viewModifier.
		ld[4]=new LinkDesc();
		ld[4].linkName="Columns";
		ld[4].detailView="XCNF_COLUMN";
		ld[4].buttonLabel="Columns";
		ld[4].panePos=8;
		ld[4].linkType=2;
		ld[4].hasButton=true;
		ld[4].selectLink=true;
		ld[4].exportLink=true;
		ld[4].linkColumn=new LinkColumnDesc[1];
		ld[4].linkColumn[0]=new LinkColumnDesc();
		ld[4].linkColumn[0].masterColumn="VIEW_NAME";
		ld[4].linkColumn[0].detailColumn="VIEW_NAME";
		ld[4].linkColumn[0].keyLink=true;
		ld[4].type=-1;
		ld[4].status=0;
		ld[4].layoutContext="*";
		// Link to XCNF_TABLE at pane position 10 with no viewModifier.
		ld[5]=new LinkDesc();
		ld[5].linkName="Tables";
		ld[5].detailView="XCNF_TABLE";
		ld[5].buttonLabel="Tables";
		ld[5].panePos=10;
		ld[5].linkType=2;
		ld[5].hasButton=true;
		ld[5].selectLink=true;
		ld[5].exportLink=true;
		ld[5].linkColumn=new LinkColumnDesc[1];
		ld[5].linkColumn[0]=new LinkColumnDesc();
		ld[5].linkColumn[0].masterColumn="VIEW_NAME";
		ld[5].linkColumn[0].detailColumn="VIEW_NAME";
		ld[5].linkColumn[0].keyLink=true;
		ld[5].type=-1;
		ld[5].status=0;
		ld[5].layoutContext="*";
		// Link to XCNF_SELECT at pane position 12, labelled "Criteria".
		ld[6]=new LinkDesc();
		ld[6].linkName="Criteria";
		ld[6].detailView="XCNF_SELECT";
		ld[6].buttonLabel="Criteria";
		ld[6].panePos=12;
		ld[6].linkType=2;
		ld[6].hasButton=true;
		ld[6].selectLink=true;
		ld[6].exportLink=true;
		ld[6].linkColumn=new LinkColumnDesc[1];
		ld[6].linkColumn[0]=new LinkColumnDesc();
		ld[6].linkColumn[0].masterColumn="VIEW_NAME";
		ld[6].linkColumn[0].detailColumn="VIEW_NAME";
		ld[6].linkColumn[0].keyLink=true;
		ld[6].type=-1;
		ld[6].status=0;
		ld[6].layoutContext="*";
		// Link to XCNF_LINK at pane position 14.
		ld[7]=new LinkDesc();
		ld[7].linkName="Links";
		ld[7].detailView="XCNF_LINK";
		ld[7].buttonLabel="Links";
		ld[7].panePos=14;
		ld[7].linkType=2;
		ld[7].hasButton=true;
		ld[7].selectLink=true;
		ld[7].exportLink=true;
		// Three pairs: insertButton and deleteButton set to true, and a command panel class name
		// in the same form as in link 3.
		ld[7].viewModifier="insertButton true\ndeleteButton true\ncmdPanelType xcnf.xdev.link.CmdPanelLink";
		ld[7].linkColumn=new LinkColumnDesc[1];
		ld[7].linkColumn[0]=new LinkColumnDesc();
		ld[7].linkColumn[0].masterColumn="VIEW_NAME";
		// The one link whose detail column is not VIEW_NAME: this view's VIEW_NAME is matched
		// against MASTER_VIEW in XCNF_LINK.
		ld[7].linkColumn[0].detailColumn="MASTER_VIEW";
		ld[7].linkColumn[0].keyLink=true;
		ld[7].type=-1;
		ld[7].status=0;
		ld[7].layoutContext="*";
		// Link to XCNF_PROPERTY at pane position 16; unlike all other links it sets neither
		// selectLink nor exportLink, so both keep the LinkDesc defaults.
		ld[8]=new LinkDesc();
		ld[8].linkName="Props";
		ld[8].detailView="XCNF_PROPERTY";
		ld[8].buttonLabel="Properties";
		ld[8].panePos=16;
		ld[8].linkType=2;
		ld[8].hasButton=true;
		ld[8].linkColumn=new LinkColumnDesc[1];
		ld[8].linkColumn[0]=new LinkColumnDesc();
		ld[8].linkColumn[0].masterColumn="VIEW_NAME";
		ld[8].linkColumn[0].detailColumn="VIEW_NAME";
		ld[8].linkColumn[0].keyLink=true;
		ld[8].type=-1;
		ld[8].status=0;
		ld[8].layoutContext="*";
		// Link to XCNF_KEYLIST at pane position 18.
		ld[9]=new LinkDesc();
		ld[9].linkName="Keylists";
		ld[9].detailView="XCNF_KEYLIST";
		ld[9].buttonLabel="Keylists";
		ld[9].panePos=18;
		ld[9].linkType=2;
		ld[9].hasButton=true;
		ld[9].selectLink=true;
		ld[9].exportLink=true;
		// A single pair, editable false.
		ld[9].viewModifier="editable false";
		ld[9].linkColumn=new LinkColumnDesc[1];
		ld[9].linkColumn[0]=new LinkColumnDesc();
		ld[9].linkColumn[0].masterColumn="VIEW_NAME";
		ld[9].linkColumn[0].detailColumn="VIEW_NAME";
		ld[9].linkColumn[0].keyLink=true;
		ld[9].type=-1;
		ld[9].status=0;
		ld[9].layoutContext="*";
		// Last link, to XCNF_PARAMETER at pane position 20; it sets selectLink but not exportLink.
		ld[10]=new LinkDesc();
		ld[10].linkName="Parameter";
		ld[10].detailView="XCNF_PARAMETER";
		ld[10].buttonLabel="Parameter";
		ld[10].panePos=20;
		ld[10].linkType=2;
		ld[10].hasButton=true;
		ld[10].selectLink=true;
		// Three pairs: containsWhere true, a query entry whose value is the text query + " and
		// P.PROFILE_NR=0 " (the backslash escapes only put the quote marks into the Java string),
		// and editable false.
		ld[10].viewModifier="containsWhere true\nquery + \" and P.PROFILE_NR=0 \"\neditable false";
		ld[10].linkColumn=new LinkColumnDesc[1];
		ld[10].linkColumn[0]=new LinkColumnDesc();
		ld[10].linkColumn[0].masterColumn="VIEW_NAME";
		ld[10].linkColumn[0].detailColumn="VIEW_NAME";
		ld[10].linkColumn[0].keyLink=true;
		ld[10].type=-1;
		ld[10].status=0;
		ld[10].layoutContext="*";
		// Equals the number of filled rows in tabData1 (rows 0 to 10), not the array length of 21.
		tabDataSize1=11;
		// 21 row arrays of 16 slots each; only rows 0 to 10 receive values.
		tabData1=new Object[21][];
		// Each filled row sets slots 0 to 5 and 8 and 9: the view name, the pane name twice, an
		// even number that is twice the row index, a small number (0, 1 or 2), false, 1 and false.
		// int and boolean literals are autoboxed to Integer and Boolean because the slots are
		// Object.
		tabData1[0]=new Object[16];
		 // Pane names in slot 1 are the same strings used as maskPane in initCd0; here "Comment"
		 // holds only VIEW_COMMENT.
		 tabData1[0][0]="XViewFrame";	tabData1[0][1]="Comment";	tabData1[0][2]="Comment";	tabData1[0][3]=0;	tabData1[0][4]=1;	tabData1[0][5]=false;	tabData1[0][8]=1;	tabData1[0][9]=false;
		tabData1[1]=new Object[16];
		 // "Query" pane; in initCd0 it holds VQ1, VIEW_ORDER, VIEW_NAME, VIEW_TITLE, SHORT_TITLE,
		 // CONTAINS_WHERE and the three statement columns.
		 tabData1[1][0]="XViewFrame";	tabData1[1][1]="Query";	tabData1[1][2]="Query";	tabData1[1][3]=2;	tabData1[1][4]=1;	tabData1[1][5]=false;	tabData1[1][8]=1;	tabData1[1][9]=false;
		tabData1[2]=new Object[16];
		 // "Layout" pane, with 2 in slot 4; initCd0 places 22 columns here at positions 0 to 21.
		 tabData1[2][0]="XViewFrame";	tabData1[2][1]="Layout";	tabData1[2][2]="Layout";	tabData1[2][3]=4;	tabData1[2][4]=2;	tabData1[2][5]=false;	tabData1[2][8]=1;	tabData1[2][9]=false;
		tabData1[3]=new Object[16];
		 // "Types" pane; initCd0 places 11 columns here at positions 0 to 10, from PANEL_TYPE to
		 // CREATOR.
		 tabData1[3][0]="XViewFrame";	tabData1[3][1]="Types";	tabData1[3][2]="Types";	tabData1[3][3]=6;	tabData1[3][4]=1;	tabData1[3][5]=false;	tabData1[3][8]=1;	tabData1[3][9]=false;
		tabData1[4]=new Object[16];
		 // "Special" pane, slot 4 set to 2 like Layout; initCd0 places 13 columns here at
		 // positions 0 to 12.
		 tabData1[4][0]="XViewFrame";	tabData1[4][1]="Special";	tabData1[4][2]="Special";	tabData1[4][3]=8;	tabData1[4][4]=2;	tabData1[4][5]=false;	tabData1[4][8]=1;	tabData1[4][9]=false;
		tabData1[5]=new Object[16];
		 // "RowAccess" pane holding KEY_TYPE, AC_SQL, DELETE_ALLOWED, AC_TABLE_INDEX and
		 // AGENT_COLUMN at positions 0 to 4.
		 tabData1[5][0]="XViewFrame";	tabData1[5][1]="RowAccess";	tabData1[5][2]="RowAccess";	tabData1[5][3]=10;	tabData1[5][4]=1;	tabData1[5][5]=false;	tabData1[5][8]=1;	tabData1[5][9]=false;
		tabData1[6]=new Object[16];
		 // "Generate" pane holding the three GENERATE_ flags, CLASS_PATH and SRC_PACKAGE at
		 // positions 0 to 4.
		 tabData1[6][0]="XViewFrame";	tabData1[6][1]="Generate";	tabData1[6][2]="Generate";	tabData1[6][3]=12;	tabData1[6][4]=1;	tabData1[6][5]=false;	tabData1[6][8]=1;	tabData1[6][9]=false;
		tabData1[7]=new Object[16];
		 // "KeyIndizes" pane holding only VIEW_KEYS.
		 tabData1[7][0]="XViewFrame";	tabData1[7][1]="KeyIndizes";	tabData1[7][2]="KeyIndizes";	tabData1[7][3]=14;	tabData1[7][4]=1;	tabData1[7][5]=false;	tabData1[7][8]=1;	tabData1[7][9]=false;
		tabData1[8]=new Object[16];
		 // "HistSpec" and the following "CustomProps" pane each hold a single text-area column
		 // whose mask label is one space.
		 tabData1[8][0]="XViewFrame";	tabData1[8][1]="HistSpec";	tabData1[8][2]="HistSpec";	tabData1[8][3]=16;	tabData1[8][4]=1;	tabData1[8][5]=false;	tabData1[8][8]=1;	tabData1[8][9]=false;
		tabData1[9]=new Object[16];
		 tabData1[9][0]="XViewFrame";	tabData1[9][1]="CustomProps";	tabData1[9][2]="CustomProps";	tabData1[9][3]=18;	tabData1[9][4]=1;	tabData1[9][5]=false;	tabData1[9][8]=1;	tabData1[9][9]=false;
		tabData1[10]=new Object[16];
		 // The only row that also fills slots 6 and 7, with a pane class name and a layout text;
		 // slot 4 is 0 here. The layout names the column PROPERTIES, which in initCd0 has no
		 // maskPane and maskPosition -1, so this row is the only place where that column is laid
		 // out.
		 tabData1[10][0]="XViewFrame";	tabData1[10][1]="Properties";	tabData1[10][2]="Properties";	tabData1[10][3]=20;	tabData1[10][4]=0;	tabData1[10][5]=false;	tabData1[10][6]="xcnf.dacPackage.GeneralCnfMaskPane";	tabData1[10][8]=1;	tabData1[10][9]=false;	tabData1[10][7]="null\n<n>null</n>\n<t>xf.xt.TableMaskPane</t>\n<p>\n<table>\n <cols>fill 120.0</cols>\n <rows>fill</rows>\n <emptyBorder>\n  <top>20</top>\n  <left>20</left>\n  <bottom>20</bottom>\n  <right>20</right>\n </emptyBorder>\n <cf>\n  <css>0,0,f,f</css>\n  <column>PROPERTIES</column>\n  <cols>4</cols>\n </cf>\n </table>\n</p>";
		// Rows 11 to 20 are allocated but every slot stays null, so reading tabData1[11][0] yields
		// null rather than throwing; tabDataSize1 stops at 11 before them.
		tabData1[11]=new Object[16];
		tabData1[12]=new Object[16];
		tabData1[13]=new Object[16];
		tabData1[14]=new Object[16];
		tabData1[15]=new Object[16];
		tabData1[16]=new Object[16];
		tabData1[17]=new Object[16];
		tabData1[18]=new Object[16];
		tabData1[19]=new Object[16];
		tabData1[20]=new Object[16];
		// No second tab table is assigned in this constructor; its size is set to 0.
		tabDataSize2=0;

		// Called last, after vd, ap, ld, tabData1 and both tab sizes are assigned.
		setup();
	}

/**
 * Fills all 74 slots of vd.cd, one descriptor per select-list column in the query's order, so
 * vd.cd[i].columnIndex is always i. The concrete class is chosen per column and matches its
 * dataType text: ColumnDescString for String, ColumnDescQuery, ColumnDescBoolean,
 * ColumnDescKeyList, ColumnDescInteger and ColumnDescMChoice. It only sets fields; setClass,
 * parseParams and loadSelectValue run afterwards in the constructor's loop.
 */
private void initCd0()
{
		// Array length must equal the 74 names in vd.query; the constructor's loop walks exactly
		// vd.cd.length entries.
		vd.cd=new AColumnDesc[74];
		// Every descriptor below shares the same base settings: viewable and selectable true,
		// tableSyn "XCNF_VIEW", column, export, sort and filter positions 0, selectPosition -1,
		// widths 0, apNr 0, colour numbers 0, writeable 2 and layout context "*".
		vd.cd[0]=new ColumnDescString();
		 // VIEW_NAME is the only descriptor with editable 1 and one of two with notNull.
		 // String-type columns here all use sqlType 12 with dataPrecision 4000 and dataScale 3000,
		 // and differ mainly in dataSize, here 64.
		 vd.cd[0].dataType="String";		 vd.cd[0].tableSyn="XCNF_VIEW";		 vd.cd[0].sqlType=12;	 vd.cd[0].viewable=true;	 vd.cd[0].columnPosition=0;	 vd.cd[0].exportPosition=0;	 vd.cd[0].sortPosition=0;	 vd.cd[0].filterPosition=0;	 vd.cd[0].maskPane="Query";	 vd.cd[0].maskPosition=2;	 vd.cd[0].selectPosition=-1;	 vd.cd[0].columnWidth=0;	 vd.cd[0].columnExportWidth=0;	 vd.cd[0].apNr=0;	 ((AColumnDesc)vd.cd[0]).viewName="XViewFrame";	 vd.cd[0].columnIndex=0;	 vd.cd[0].columnName="VIEW_NAME";	 vd.cd[0].columnLabel="VIEW_NAME";	 vd.cd[0].maskLabel="VIEW_NAME";	 vd.cd[0].dbColumn="VIEW_NAME";	 vd.cd[0].dataSize=64;	 vd.cd[0].dataPrecision=4000;	 vd.cd[0].dataScale=3000;	 vd.cd[0].notNull=true;	 vd.cd[0].maskColourNr=0;	 vd.cd[0].tableColourNr=0;	 vd.cd[0].align=0;	 vd.cd[0].selectable=true;	 vd.cd[0].editable=1;	 vd.cd[0].writeable=2;	 vd.cd[0].layoutContext="*";
		vd.cd[1]=new ColumnDescString();
		 // VIEW_TITLE is the only descriptor with editorParams "trim"; its dataSize is 128.
		 vd.cd[1].dataType="String";		 vd.cd[1].tableSyn="XCNF_VIEW";		 vd.cd[1].sqlType=12;	 vd.cd[1].viewable=true;	 vd.cd[1].columnPosition=0;	 vd.cd[1].exportPosition=0;	 vd.cd[1].sortPosition=0;	 vd.cd[1].filterPosition=0;	 vd.cd[1].maskPane="Query";	 vd.cd[1].maskPosition=3;	 vd.cd[1].selectPosition=-1;	 vd.cd[1].columnWidth=0;	 vd.cd[1].columnExportWidth=0;	 vd.cd[1].apNr=0;	 ((AColumnDesc)vd.cd[1]).viewName="XViewFrame";	 vd.cd[1].columnIndex=1;	 vd.cd[1].columnName="VIEW_TITLE";	 vd.cd[1].columnLabel="VIEW_TITLE";	 vd.cd[1].maskLabel="VIEW_TITLE";	 vd.cd[1].dbColumn="VIEW_TITLE";	 vd.cd[1].dataSize=128;	 vd.cd[1].dataPrecision=4000;	 vd.cd[1].dataScale=3000;	 vd.cd[1].editorParams="trim";	 vd.cd[1].maskColourNr=0;	 vd.cd[1].tableColourNr=0;	 vd.cd[1].align=0;	 vd.cd[1].selectable=true;	 vd.cd[1].editable=2;	 vd.cd[1].writeable=2;	 vd.cd[1].layoutContext="*";
		vd.cd[2]=new ColumnDescString();
		 // SHORT_TITLE sits at position 4 of the Query pane, after VIEW_NAME at 2 and VIEW_TITLE
		 // at 3.
		 vd.cd[2].dataType="String";		 vd.cd[2].tableSyn="XCNF_VIEW";		 vd.cd[2].sqlType=12;	 vd.cd[2].viewable=true;	 vd.cd[2].columnPosition=0;	 vd.cd[2].exportPosition=0;	 vd.cd[2].sortPosition=0;	 vd.cd[2].filterPosition=0;	 vd.cd[2].maskPane="Query";	 vd.cd[2].maskPosition=4;	 vd.cd[2].selectPosition=-1;	 vd.cd[2].columnWidth=0;	 vd.cd[2].columnExportWidth=0;	 vd.cd[2].apNr=0;	 ((AColumnDesc)vd.cd[2]).viewName="XViewFrame";	 vd.cd[2].columnIndex=2;	 vd.cd[2].columnName="SHORT_TITLE";	 vd.cd[2].columnLabel="SHORT_TITLE";	 vd.cd[2].maskLabel="SHORT_TITLE";	 vd.cd[2].dbColumn="SHORT_TITLE";	 vd.cd[2].dataSize=64;	 vd.cd[2].dataPrecision=4000;	 vd.cd[2].dataScale=3000;	 vd.cd[2].maskColourNr=0;	 vd.cd[2].tableColourNr=0;	 vd.cd[2].align=0;	 vd.cd[2].selectable=true;	 vd.cd[2].editable=2;	 vd.cd[2].writeable=2;	 vd.cd[2].layoutContext="*";
		// VQ2 to VQ5 (positions 3 to 6) are Query-typed columns with no maskPane and maskPosition
		// -1, so no mask pane places them; only VQ1 at position 7 is placed.
		vd.cd[3]=new ColumnDescQuery();
		 vd.cd[3].dataType="Query";		 vd.cd[3].tableSyn="XCNF_VIEW";		 vd.cd[3].sqlType=12;	 vd.cd[3].viewable=true;	 vd.cd[3].columnPosition=0;	 vd.cd[3].exportPosition=0;	 vd.cd[3].sortPosition=0;	 vd.cd[3].filterPosition=0;	 vd.cd[3].maskPosition=-1;	 vd.cd[3].selectPosition=-1;	 vd.cd[3].columnWidth=0;	 vd.cd[3].columnExportWidth=0;	 vd.cd[3].apNr=0;	 ((AColumnDesc)vd.cd[3]).viewName="XViewFrame";	 vd.cd[3].columnIndex=3;	 vd.cd[3].columnName="VQ2";	 vd.cd[3].columnLabel="VQ2";	 vd.cd[3].maskLabel="VQ2";	 vd.cd[3].dbColumn="VQ2";	 vd.cd[3].dataSize=4000;	 vd.cd[3].dataPrecision=4000;	 vd.cd[3].dataScale=3000;	 vd.cd[3].maskColourNr=0;	 vd.cd[3].tableColourNr=0;	 vd.cd[3].align=0;	 vd.cd[3].selectable=true;	 vd.cd[3].editable=2;	 vd.cd[3].writeable=2;	 vd.cd[3].layoutContext="*";
		vd.cd[4]=new ColumnDescQuery();
		 vd.cd[4].dataType="Query";		 vd.cd[4].tableSyn="XCNF_VIEW";		 vd.cd[4].sqlType=12;	 vd.cd[4].viewable=true;	 vd.cd[4].columnPosition=0;	 vd.cd[4].exportPosition=0;	 vd.cd[4].sortPosition=0;	 vd.cd[4].filterPosition=0;	 vd.cd[4].maskPosition=-1;	 vd.cd[4].selectPosition=-1;	 vd.cd[4].columnWidth=0;	 vd.cd[4].columnExportWidth=0;	 vd.cd[4].apNr=0;	 ((AColumnDesc)vd.cd[4]).viewName="XViewFrame";	 vd.cd[4].columnIndex=4;	 vd.cd[4].columnName="VQ3";	 vd.cd[4].columnLabel="VQ3";	 vd.cd[4].maskLabel="VQ3";	 vd.cd[4].dbColumn="VQ3";	 vd.cd[4].dataSize=4000;	 vd.cd[4].dataPrecision=4000;	 vd.cd[4].dataScale=3000;	 vd.cd[4].maskColourNr=0;	 vd.cd[4].tableColourNr=0;	 vd.cd[4].align=0;	 vd.cd[4].selectable=true;	 vd.cd[4].editable=2;	 vd.cd[4].writeable=2;	 vd.cd[4].layoutContext="*";
		vd.cd[5]=new ColumnDescQuery();
		 vd.cd[5].dataType="Query";		 vd.cd[5].tableSyn="XCNF_VIEW";		 vd.cd[5].sqlType=12;	 vd.cd[5].viewable=true;	 vd.cd[5].columnPosition=0;	 vd.cd[5].exportPosition=0;	 vd.cd[5].sortPosition=0;	 vd.cd[5].filterPosition=0;	 vd.cd[5].maskPosition=-1;	 vd.cd[5].selectPosition=-1;	 vd.cd[5].columnWidth=0;	 vd.cd[5].columnExportWidth=0;	 vd.cd[5].apNr=0;	 ((AColumnDesc)vd.cd[5]).viewName="XViewFrame";	 vd.cd[5].columnIndex=5;	 vd.cd[5].columnName="VQ4";	 vd.cd[5].columnLabel="VQ4";	 vd.cd[5].maskLabel="VQ4";	 vd.cd[5].dbColumn="VQ4";	 vd.cd[5].dataSize=4000;	 vd.cd[5].dataPrecision=4000;	 vd.cd[5].dataScale=3000;	 vd.cd[5].maskColourNr=0;	 vd.cd[5].tableColourNr=0;	 vd.cd[5].align=0;	 vd.cd[5].selectable=true;	 vd.cd[5].editable=2;	 vd.cd[5].writeable=2;	 vd.cd[5].layoutContext="*";
		vd.cd[6]=new ColumnDescQuery();
		 vd.cd[6].dataType="Query";		 vd.cd[6].tableSyn="XCNF_VIEW";		 vd.cd[6].sqlType=12;	 vd.cd[6].viewable=true;	 vd.cd[6].columnPosition=0;	 vd.cd[6].exportPosition=0;	 vd.cd[6].sortPosition=0;	 vd.cd[6].filterPosition=0;	 vd.cd[6].maskPosition=-1;	 vd.cd[6].selectPosition=-1;	 vd.cd[6].columnWidth=0;	 vd.cd[6].columnExportWidth=0;	 vd.cd[6].apNr=0;	 ((AColumnDesc)vd.cd[6]).viewName="XViewFrame";	 vd.cd[6].columnIndex=6;	 vd.cd[6].columnName="VQ5";	 vd.cd[6].columnLabel="VQ5";	 vd.cd[6].maskLabel="VQ5";	 vd.cd[6].dbColumn="VQ5";	 vd.cd[6].dataSize=4000;	 vd.cd[6].dataPrecision=4000;	 vd.cd[6].dataScale=3000;	 vd.cd[6].maskColourNr=0;	 vd.cd[6].tableColourNr=0;	 vd.cd[6].align=0;	 vd.cd[6].selectable=true;	 vd.cd[6].editable=2;	 vd.cd[6].writeable=2;	 vd.cd[6].layoutContext="*";
		vd.cd[7]=new ColumnDescQuery();
		 // VQ1 is labelled "Query" rather than its column name, sits first (position 0) in the
		 // Query pane and uses the large text editor, like the other 4000-character columns that
		 // are shown on a pane.
		 vd.cd[7].dataType="Query";		 vd.cd[7].tableSyn="XCNF_VIEW";		 vd.cd[7].sqlType=12;	 vd.cd[7].viewable=true;	 vd.cd[7].columnPosition=0;	 vd.cd[7].exportPosition=0;	 vd.cd[7].sortPosition=0;	 vd.cd[7].filterPosition=0;	 vd.cd[7].maskPane="Query";	 vd.cd[7].maskPosition=0;	 vd.cd[7].selectPosition=-1;	 vd.cd[7].columnWidth=0;	 vd.cd[7].columnExportWidth=0;	 vd.cd[7].apNr=0;	 ((AColumnDesc)vd.cd[7]).viewName="XViewFrame";	 vd.cd[7].columnIndex=7;	 vd.cd[7].columnName="VQ1";	 vd.cd[7].columnLabel="Query";	 vd.cd[7].maskLabel="Query";	 vd.cd[7].dbColumn="VQ1";	 vd.cd[7].dataSize=4000;	 vd.cd[7].dataPrecision=4000;	 vd.cd[7].dataScale=3000;	 vd.cd[7].editorType="xcnf.editorPackage.LargeTextEditor";	 vd.cd[7].maskColourNr=0;	 vd.cd[7].tableColourNr=0;	 vd.cd[7].align=0;	 vd.cd[7].selectable=true;	 vd.cd[7].editable=2;	 vd.cd[7].writeable=2;	 vd.cd[7].layoutContext="*";
		// Boolean columns all use sqlType 1, dataSize 1, align 1 and selectValue false, unlike the
		// String columns with align 0.
		vd.cd[8]=new ColumnDescBoolean();
		 // CONTAINS_WHERE is one of three columns with editable 0, together with VIEW_KEYS and
		 // PROPERTIES.
		 vd.cd[8].dataType="Boolean";		 vd.cd[8].tableSyn="XCNF_VIEW";		 vd.cd[8].sqlType=1;	 vd.cd[8].viewable=true;	 vd.cd[8].columnPosition=0;	 vd.cd[8].exportPosition=0;	 vd.cd[8].sortPosition=0;	 vd.cd[8].filterPosition=0;	 vd.cd[8].maskPane="Query";	 vd.cd[8].maskPosition=5;	 vd.cd[8].selectPosition=-1;	 vd.cd[8].columnWidth=0;	 vd.cd[8].columnExportWidth=0;	 vd.cd[8].apNr=0;	 ((AColumnDesc)vd.cd[8]).viewName="XViewFrame";	 vd.cd[8].columnIndex=8;	 vd.cd[8].columnName="CONTAINS_WHERE";	 vd.cd[8].columnLabel="CONTAINS_WHERE";	 vd.cd[8].maskLabel="CONTAINS_WHERE";	 vd.cd[8].dbColumn="CONTAINS_WHERE";	 vd.cd[8].dataSize=1;	 vd.cd[8].dataPrecision=4000;	 vd.cd[8].dataScale=3000;	 vd.cd[8].maskColourNr=0;	 vd.cd[8].tableColourNr=0;	 vd.cd[8].align=1;	 vd.cd[8].selectable=true;	 vd.cd[8].editable=0;	 vd.cd[8].writeable=2;	 vd.cd[8].selectValue=false;	 vd.cd[8].layoutContext="*";
		vd.cd[9]=new ColumnDescString();
		 // VIEW_ORDER takes Query pane position 1, between VQ1 at 0 and VIEW_NAME at 2, so the
		 // mask order differs from the select-list order.
		 vd.cd[9].dataType="String";		 vd.cd[9].tableSyn="XCNF_VIEW";		 vd.cd[9].sqlType=12;	 vd.cd[9].viewable=true;	 vd.cd[9].columnPosition=0;	 vd.cd[9].exportPosition=0;	 vd.cd[9].sortPosition=0;	 vd.cd[9].filterPosition=0;	 vd.cd[9].maskPane="Query";	 vd.cd[9].maskPosition=1;	 vd.cd[9].selectPosition=-1;	 vd.cd[9].columnWidth=0;	 vd.cd[9].columnExportWidth=0;	 vd.cd[9].apNr=0;	 ((AColumnDesc)vd.cd[9]).viewName="XViewFrame";	 vd.cd[9].columnIndex=9;	 vd.cd[9].columnName="VIEW_ORDER";	 vd.cd[9].columnLabel="VIEW_ORDER";	 vd.cd[9].maskLabel="VIEW_ORDER";	 vd.cd[9].dbColumn="VIEW_ORDER";	 vd.cd[9].dataSize=512;	 vd.cd[9].dataPrecision=4000;	 vd.cd[9].dataScale=3000;	 vd.cd[9].maskColourNr=0;	 vd.cd[9].tableColourNr=0;	 vd.cd[9].align=0;	 vd.cd[9].selectable=true;	 vd.cd[9].editable=2;	 vd.cd[9].writeable=2;	 vd.cd[9].layoutContext="*";
		vd.cd[10]=new ColumnDescString();
		 // PANEL_TYPE opens the Types pane at position 0; PANEL_PARAMS (position 18 in the select
		 // list) is placed directly after it at mask position 1.
		 vd.cd[10].dataType="String";		 vd.cd[10].tableSyn="XCNF_VIEW";		 vd.cd[10].sqlType=12;	 vd.cd[10].viewable=true;	 vd.cd[10].columnPosition=0;	 vd.cd[10].exportPosition=0;	 vd.cd[10].sortPosition=0;	 vd.cd[10].filterPosition=0;	 vd.cd[10].maskPane="Types";	 vd.cd[10].maskPosition=0;	 vd.cd[10].selectPosition=-1;	 vd.cd[10].columnWidth=0;	 vd.cd[10].columnExportWidth=0;	 vd.cd[10].apNr=0;	 ((AColumnDesc)vd.cd[10]).viewName="XViewFrame";	 vd.cd[10].columnIndex=10;	 vd.cd[10].columnName="PANEL_TYPE";	 vd.cd[10].columnLabel="PANEL_TYPE";	 vd.cd[10].maskLabel="PANEL_TYPE";	 vd.cd[10].dbColumn="PANEL_TYPE";	 vd.cd[10].dataSize=128;	 vd.cd[10].dataPrecision=4000;	 vd.cd[10].dataScale=3000;	 vd.cd[10].maskColourNr=0;	 vd.cd[10].tableColourNr=0;	 vd.cd[10].align=0;	 vd.cd[10].selectable=true;	 vd.cd[10].editable=2;	 vd.cd[10].writeable=2;	 vd.cd[10].layoutContext="*";
		vd.cd[11]=new ColumnDescString();
		 vd.cd[11].dataType="String";		 vd.cd[11].tableSyn="XCNF_VIEW";		 vd.cd[11].sqlType=12;	 vd.cd[11].viewable=true;	 vd.cd[11].columnPosition=0;	 vd.cd[11].exportPosition=0;	 vd.cd[11].sortPosition=0;	 vd.cd[11].filterPosition=0;	 vd.cd[11].maskPane="Types";	 vd.cd[11].maskPosition=2;	 vd.cd[11].selectPosition=-1;	 vd.cd[11].columnWidth=0;	 vd.cd[11].columnExportWidth=0;	 vd.cd[11].apNr=0;	 ((AColumnDesc)vd.cd[11]).viewName="XViewFrame";	 vd.cd[11].columnIndex=11;	 vd.cd[11].columnName="MODEL_TYPE";	 vd.cd[11].columnLabel="MODEL_TYPE";	 vd.cd[11].maskLabel="MODEL_TYPE";	 vd.cd[11].dbColumn="MODEL_TYPE";	 vd.cd[11].dataSize=128;	 vd.cd[11].dataPrecision=4000;	 vd.cd[11].dataScale=3000;	 vd.cd[11].maskColourNr=0;	 vd.cd[11].tableColourNr=0;	 vd.cd[11].align=0;	 vd.cd[11].selectable=true;	 vd.cd[11].editable=2;	 vd.cd[11].writeable=2;	 vd.cd[11].layoutContext="*";
		vd.cd[12]=new ColumnDescString();
		 vd.cd[12].dataType="String";		 vd.cd[12].tableSyn="XCNF_VIEW";		 vd.cd[12].sqlType=12;	 vd.cd[12].viewable=true;	 vd.cd[12].columnPosition=0;	 vd.cd[12].exportPosition=0;	 vd.cd[12].sortPosition=0;	 vd.cd[12].filterPosition=0;	 vd.cd[12].maskPane="Types";	 vd.cd[12].maskPosition=4;	 vd.cd[12].selectPosition=-1;	 vd.cd[12].columnWidth=0;	 vd.cd[12].columnExportWidth=0;	 vd.cd[12].apNr=0;	 ((AColumnDesc)vd.cd[12]).viewName="XViewFrame";	 vd.cd[12].columnIndex=12;	 vd.cd[12].columnName="SEL_PANEL_TYPE";	 vd.cd[12].columnLabel="SEL_PANEL_TYPE";	 vd.cd[12].maskLabel="SEL_PANEL_TYPE";	 vd.cd[12].dbColumn="SEL_PANEL_TYPE";	 vd.cd[12].dataSize=128;	 vd.cd[12].dataPrecision=4000;	 vd.cd[12].dataScale=3000;	 vd.cd[12].maskColourNr=0;	 vd.cd[12].tableColourNr=0;	 vd.cd[12].align=0;	 vd.cd[12].selectable=true;	 vd.cd[12].editable=2;	 vd.cd[12].writeable=2;	 vd.cd[12].layoutContext="*";
		vd.cd[13]=new ColumnDescString();
		 // SEL_PANEL_PARAMS, 512 characters, is one of seven columns using the large text editor.
		 vd.cd[13].dataType="String";		 vd.cd[13].tableSyn="XCNF_VIEW";		 vd.cd[13].sqlType=12;	 vd.cd[13].viewable=true;	 vd.cd[13].columnPosition=0;	 vd.cd[13].exportPosition=0;	 vd.cd[13].sortPosition=0;	 vd.cd[13].filterPosition=0;	 vd.cd[13].maskPane="Types";	 vd.cd[13].maskPosition=5;	 vd.cd[13].selectPosition=-1;	 vd.cd[13].columnWidth=0;	 vd.cd[13].columnExportWidth=0;	 vd.cd[13].apNr=0;	 ((AColumnDesc)vd.cd[13]).viewName="XViewFrame";	 vd.cd[13].columnIndex=13;	 vd.cd[13].columnName="SEL_PANEL_PARAMS";	 vd.cd[13].columnLabel="SEL_PANEL_PARAMS";	 vd.cd[13].maskLabel="SEL_PANEL_PARAMS";	 vd.cd[13].dbColumn="SEL_PANEL_PARAMS";	 vd.cd[13].dataSize=512;	 vd.cd[13].dataPrecision=4000;	 vd.cd[13].dataScale=3000;	 vd.cd[13].editorType="xcnf.editorPackage.LargeTextEditor";	 vd.cd[13].maskColourNr=0;	 vd.cd[13].tableColourNr=0;	 vd.cd[13].align=0;	 vd.cd[13].selectable=true;	 vd.cd[13].editable=2;	 vd.cd[13].writeable=2;	 vd.cd[13].layoutContext="*";
		vd.cd[14]=new ColumnDescString();
		 vd.cd[14].dataType="String";		 vd.cd[14].tableSyn="XCNF_VIEW";		 vd.cd[14].sqlType=12;	 vd.cd[14].viewable=true;	 vd.cd[14].columnPosition=0;	 vd.cd[14].exportPosition=0;	 vd.cd[14].sortPosition=0;	 vd.cd[14].filterPosition=0;	 vd.cd[14].maskPane="Types";	 vd.cd[14].maskPosition=6;	 vd.cd[14].selectPosition=-1;	 vd.cd[14].columnWidth=0;	 vd.cd[14].columnExportWidth=0;	 vd.cd[14].apNr=0;	 ((AColumnDesc)vd.cd[14]).viewName="XViewFrame";	 vd.cd[14].columnIndex=14;	 vd.cd[14].columnName="CMD_PANEL_TYPE";	 vd.cd[14].columnLabel="CMD_PANEL_TYPE";	 vd.cd[14].maskLabel="CMD_PANEL_TYPE";	 vd.cd[14].dbColumn="CMD_PANEL_TYPE";	 vd.cd[14].dataSize=128;	 vd.cd[14].dataPrecision=4000;	 vd.cd[14].dataScale=3000;	 vd.cd[14].maskColourNr=0;	 vd.cd[14].tableColourNr=0;	 vd.cd[14].align=0;	 vd.cd[14].selectable=true;	 vd.cd[14].editable=2;	 vd.cd[14].writeable=2;	 vd.cd[14].layoutContext="*";
		vd.cd[15]=new ColumnDescString();
		 vd.cd[15].dataType="String";		 vd.cd[15].tableSyn="XCNF_VIEW";		 vd.cd[15].sqlType=12;	 vd.cd[15].viewable=true;	 vd.cd[15].columnPosition=0;	 vd.cd[15].exportPosition=0;	 vd.cd[15].sortPosition=0;	 vd.cd[15].filterPosition=0;	 vd.cd[15].maskPane="Types";	 vd.cd[15].maskPosition=7;	 vd.cd[15].selectPosition=-1;	 vd.cd[15].columnWidth=0;	 vd.cd[15].columnExportWidth=0;	 vd.cd[15].apNr=0;	 ((AColumnDesc)vd.cd[15]).viewName="XViewFrame";	 vd.cd[15].columnIndex=15;	 vd.cd[15].columnName="CMD_PANEL_PARAMS";	 vd.cd[15].columnLabel="CMD_PANEL_PARAMS";	 vd.cd[15].maskLabel="CMD_PANEL_PARAMS";	 vd.cd[15].dbColumn="CMD_PANEL_PARAMS";	 vd.cd[15].dataSize=128;	 vd.cd[15].dataPrecision=4000;	 vd.cd[15].dataScale=3000;	 vd.cd[15].maskColourNr=0;	 vd.cd[15].tableColourNr=0;	 vd.cd[15].align=0;	 vd.cd[15].selectable=true;	 vd.cd[15].editable=2;	 vd.cd[15].writeable=2;	 vd.cd[15].layoutContext="*";
		vd.cd[16]=new ColumnDescString();
		 vd.cd[16].dataType="String";		 vd.cd[16].tableSyn="XCNF_VIEW";		 vd.cd[16].sqlType=12;	 vd.cd[16].viewable=true;	 vd.cd[16].columnPosition=0;	 vd.cd[16].exportPosition=0;	 vd.cd[16].sortPosition=0;	 vd.cd[16].filterPosition=0;	 vd.cd[16].maskPane="Special";	 vd.cd[16].maskPosition=2;	 vd.cd[16].selectPosition=-1;	 vd.cd[16].columnWidth=0;	 vd.cd[16].columnExportWidth=0;	 vd.cd[16].apNr=0;	 ((AColumnDesc)vd.cd[16]).viewName="XViewFrame";	 vd.cd[16].columnIndex=16;	 vd.cd[16].columnName="SORT_COLUMN";	 vd.cd[16].columnLabel="SORT_COLUMN";	 vd.cd[16].maskLabel="SORT_COLUMN";	 vd.cd[16].dbColumn="SORT_COLUMN";	 vd.cd[16].dataSize=64;	 vd.cd[16].dataPrecision=4000;	 vd.cd[16].dataScale=3000;	 vd.cd[16].maskColourNr=0;	 vd.cd[16].tableColourNr=0;	 vd.cd[16].align=0;	 vd.cd[16].selectable=true;	 vd.cd[16].editable=2;	 vd.cd[16].writeable=2;	 vd.cd[16].layoutContext="*";
		vd.cd[17]=new ColumnDescString();
		 // MODEL_PARAMS allows 2048 characters and uses the large text editor; it sits at Types
		 // position 3, after MODEL_TYPE.
		 vd.cd[17].dataType="String";		 vd.cd[17].tableSyn="XCNF_VIEW";		 vd.cd[17].sqlType=12;	 vd.cd[17].viewable=true;	 vd.cd[17].columnPosition=0;	 vd.cd[17].exportPosition=0;	 vd.cd[17].sortPosition=0;	 vd.cd[17].filterPosition=0;	 vd.cd[17].maskPane="Types";	 vd.cd[17].maskPosition=3;	 vd.cd[17].selectPosition=-1;	 vd.cd[17].columnWidth=0;	 vd.cd[17].columnExportWidth=0;	 vd.cd[17].apNr=0;	 ((AColumnDesc)vd.cd[17]).viewName="XViewFrame";	 vd.cd[17].columnIndex=17;	 vd.cd[17].columnName="MODEL_PARAMS";	 vd.cd[17].columnLabel="MODEL_PARAMS";	 vd.cd[17].maskLabel="MODEL_PARAMS";	 vd.cd[17].dbColumn="MODEL_PARAMS";	 vd.cd[17].dataSize=2048;	 vd.cd[17].dataPrecision=4000;	 vd.cd[17].dataScale=3000;	 vd.cd[17].editorType="xcnf.editorPackage.LargeTextEditor";	 vd.cd[17].maskColourNr=0;	 vd.cd[17].tableColourNr=0;	 vd.cd[17].align=0;	 vd.cd[17].selectable=true;	 vd.cd[17].editable=2;	 vd.cd[17].writeable=2;	 vd.cd[17].layoutContext="*";
		vd.cd[18]=new ColumnDescString();
		 vd.cd[18].dataType="String";		 vd.cd[18].tableSyn="XCNF_VIEW";		 vd.cd[18].sqlType=12;	 vd.cd[18].viewable=true;	 vd.cd[18].columnPosition=0;	 vd.cd[18].exportPosition=0;	 vd.cd[18].sortPosition=0;	 vd.cd[18].filterPosition=0;	 vd.cd[18].maskPane="Types";	 vd.cd[18].maskPosition=1;	 vd.cd[18].selectPosition=-1;	 vd.cd[18].columnWidth=0;	 vd.cd[18].columnExportWidth=0;	 vd.cd[18].apNr=0;	 ((AColumnDesc)vd.cd[18]).viewName="XViewFrame";	 vd.cd[18].columnIndex=18;	 vd.cd[18].columnName="PANEL_PARAMS";	 vd.cd[18].columnLabel="PANEL_PARAMS";	 vd.cd[18].maskLabel="PANEL_PARAMS";	 vd.cd[18].dbColumn="PANEL_PARAMS";	 vd.cd[18].dataSize=128;	 vd.cd[18].dataPrecision=4000;	 vd.cd[18].dataScale=3000;	 vd.cd[18].maskColourNr=0;	 vd.cd[18].tableColourNr=0;	 vd.cd[18].align=0;	 vd.cd[18].selectable=true;	 vd.cd[18].editable=2;	 vd.cd[18].writeable=2;	 vd.cd[18].layoutContext="*";
		vd.cd[19]=new ColumnDescString();
		 vd.cd[19].dataType="String";		 vd.cd[19].tableSyn="XCNF_VIEW";		 vd.cd[19].sqlType=12;	 vd.cd[19].viewable=true;	 vd.cd[19].columnPosition=0;	 vd.cd[19].exportPosition=0;	 vd.cd[19].sortPosition=0;	 vd.cd[19].filterPosition=0;	 vd.cd[19].maskPane="Special";	 vd.cd[19].maskPosition=3;	 vd.cd[19].selectPosition=-1;	 vd.cd[19].columnWidth=0;	 vd.cd[19].columnExportWidth=0;	 vd.cd[19].apNr=0;	 ((AColumnDesc)vd.cd[19]).viewName="XViewFrame";	 vd.cd[19].columnIndex=19;	 vd.cd[19].columnName="DUP_COLUMNS";	 vd.cd[19].columnLabel="DUP_COLUMNS";	 vd.cd[19].maskLabel="DUP_COLUMNS";	 vd.cd[19].dbColumn="DUP_COLUMNS";	 vd.cd[19].dataSize=256;	 vd.cd[19].dataPrecision=4000;	 vd.cd[19].dataScale=3000;	 vd.cd[19].maskColourNr=0;	 vd.cd[19].tableColourNr=0;	 vd.cd[19].align=0;	 vd.cd[19].selectable=true;	 vd.cd[19].editable=2;	 vd.cd[19].writeable=2;	 vd.cd[19].layoutContext="*";
		vd.cd[20]=new ColumnDescBoolean();
		 vd.cd[20].dataType="Boolean";		 vd.cd[20].tableSyn="XCNF_VIEW";		 vd.cd[20].sqlType=1;	 vd.cd[20].viewable=true;	 vd.cd[20].columnPosition=0;	 vd.cd[20].exportPosition=0;	 vd.cd[20].sortPosition=0;	 vd.cd[20].filterPosition=0;	 vd.cd[20].maskPane="Special";	 vd.cd[20].maskPosition=1;	 vd.cd[20].selectPosition=-1;	 vd.cd[20].columnWidth=0;	 vd.cd[20].columnExportWidth=0;	 vd.cd[20].apNr=0;	 ((AColumnDesc)vd.cd[20]).viewName="XViewFrame";	 vd.cd[20].columnIndex=20;	 vd.cd[20].columnName="SELECT_FIRST";	 vd.cd[20].columnLabel="SELECT_FIRST";	 vd.cd[20].maskLabel="SELECT_FIRST";	 vd.cd[20].dbColumn="SELECT_FIRST";	 vd.cd[20].dataSize=1;	 vd.cd[20].dataPrecision=4000;	 vd.cd[20].dataScale=3000;	 vd.cd[20].maskColourNr=0;	 vd.cd[20].tableColourNr=0;	 vd.cd[20].align=1;	 vd.cd[20].selectable=true;	 vd.cd[20].editable=2;	 vd.cd[20].writeable=2;	 vd.cd[20].selectValue=false;	 vd.cd[20].layoutContext="*";
		// KEY_TYPE is one of two KeyList columns; both repeat their typeParams text as
		// editorParams and use the key list editor.
		vd.cd[21]=new ColumnDescKeyList();
		 // Numeric descriptors (KeyList, Integer and MChoice) use sqlType 2 and dataSize 22 with
		 // dataScale 0; the precision is 2 here and for DETAIL_TYPE and AC_TABLE_INDEX, and 8 for
		 // the others.
		 vd.cd[21].dataType="KeyList";		 vd.cd[21].typeParams="SLI_KeyType";		 vd.cd[21].tableSyn="XCNF_VIEW";		 vd.cd[21].sqlType=2;	 vd.cd[21].viewable=true;	 vd.cd[21].columnPosition=0;	 vd.cd[21].exportPosition=0;	 vd.cd[21].sortPosition=0;	 vd.cd[21].filterPosition=0;	 vd.cd[21].maskPane="RowAccess";	 vd.cd[21].maskPosition=0;	 vd.cd[21].selectPosition=-1;	 vd.cd[21].columnWidth=0;	 vd.cd[21].columnExportWidth=0;	 vd.cd[21].apNr=0;	 ((AColumnDesc)vd.cd[21]).viewName="XViewFrame";	 vd.cd[21].columnIndex=21;	 vd.cd[21].columnName="KEY_TYPE";	 vd.cd[21].columnLabel="KEY_TYPE";	 vd.cd[21].maskLabel="KEY_TYPE";	 vd.cd[21].dbColumn="KEY_TYPE";	 vd.cd[21].dataSize=22;	 vd.cd[21].dataPrecision=2;	 vd.cd[21].dataScale=0;	 vd.cd[21].editorType="xcnf.keyListPackage.KeyListEditor";	 vd.cd[21].editorParams="SLI_KeyType";	 vd.cd[21].maskColourNr=0;	 vd.cd[21].tableColourNr=0;	 vd.cd[21].align=0;	 vd.cd[21].selectable=true;	 vd.cd[21].editable=2;	 vd.cd[21].writeable=2;	 vd.cd[21].layoutContext="*";
		vd.cd[22]=new ColumnDescString();
		 // AC_SQL pairs typeParams "TextArea 8" with the text area editor, as the other three
		 // text-area columns do with their own numbers.
		 vd.cd[22].dataType="String";		 vd.cd[22].typeParams="TextArea 8";		 vd.cd[22].tableSyn="XCNF_VIEW";		 vd.cd[22].sqlType=12;	 vd.cd[22].viewable=true;	 vd.cd[22].columnPosition=0;	 vd.cd[22].exportPosition=0;	 vd.cd[22].sortPosition=0;	 vd.cd[22].filterPosition=0;	 vd.cd[22].maskPane="RowAccess";	 vd.cd[22].maskPosition=1;	 vd.cd[22].selectPosition=-1;	 vd.cd[22].columnWidth=0;	 vd.cd[22].columnExportWidth=0;	 vd.cd[22].apNr=0;	 ((AColumnDesc)vd.cd[22]).viewName="XViewFrame";	 vd.cd[22].columnIndex=22;	 vd.cd[22].columnName="AC_SQL";	 vd.cd[22].columnLabel="AC_SQL";	 vd.cd[22].maskLabel="AC_SQL";	 vd.cd[22].dbColumn="AC_SQL";	 vd.cd[22].dataSize=2048;	 vd.cd[22].dataPrecision=4000;	 vd.cd[22].dataScale=3000;	 vd.cd[22].editorType="xcnf.editorPackage.TextAreaEditor";	 vd.cd[22].maskColourNr=0;	 vd.cd[22].tableColourNr=0;	 vd.cd[22].align=0;	 vd.cd[22].selectable=true;	 vd.cd[22].editable=2;	 vd.cd[22].writeable=2;	 vd.cd[22].layoutContext="*";
		vd.cd[23]=new ColumnDescBoolean();
		 vd.cd[23].dataType="Boolean";		 vd.cd[23].tableSyn="XCNF_VIEW";		 vd.cd[23].sqlType=1;	 vd.cd[23].viewable=true;	 vd.cd[23].columnPosition=0;	 vd.cd[23].exportPosition=0;	 vd.cd[23].sortPosition=0;	 vd.cd[23].filterPosition=0;	 vd.cd[23].maskPane="RowAccess";	 vd.cd[23].maskPosition=2;	 vd.cd[23].selectPosition=-1;	 vd.cd[23].columnWidth=0;	 vd.cd[23].columnExportWidth=0;	 vd.cd[23].apNr=0;	 ((AColumnDesc)vd.cd[23]).viewName="XViewFrame";	 vd.cd[23].columnIndex=23;	 vd.cd[23].columnName="DELETE_ALLOWED";	 vd.cd[23].columnLabel="DELETE_ALLOWED";	 vd.cd[23].maskLabel="DELETE_ALLOWED";	 vd.cd[23].dbColumn="DELETE_ALLOWED";	 vd.cd[23].dataSize=1;	 vd.cd[23].dataPrecision=4000;	 vd.cd[23].dataScale=3000;	 vd.cd[23].maskColourNr=0;	 vd.cd[23].tableColourNr=0;	 vd.cd[23].align=1;	 vd.cd[23].selectable=true;	 vd.cd[23].editable=2;	 vd.cd[23].writeable=2;	 vd.cd[23].selectValue=false;	 vd.cd[23].layoutContext="*";
		vd.cd[24]=new ColumnDescInteger();
		 // AC_TABLE_INDEX is an Integer column with precision 2 at RowAccess position 3.
		 vd.cd[24].dataType="Integer";		 vd.cd[24].tableSyn="XCNF_VIEW";		 vd.cd[24].sqlType=2;	 vd.cd[24].viewable=true;	 vd.cd[24].columnPosition=0;	 vd.cd[24].exportPosition=0;	 vd.cd[24].sortPosition=0;	 vd.cd[24].filterPosition=0;	 vd.cd[24].maskPane="RowAccess";	 vd.cd[24].maskPosition=3;	 vd.cd[24].selectPosition=-1;	 vd.cd[24].columnWidth=0;	 vd.cd[24].columnExportWidth=0;	 vd.cd[24].apNr=0;	 ((AColumnDesc)vd.cd[24]).viewName="XViewFrame";	 vd.cd[24].columnIndex=24;	 vd.cd[24].columnName="AC_TABLE_INDEX";	 vd.cd[24].columnLabel="AC_TABLE_INDEX";	 vd.cd[24].maskLabel="AC_TABLE_INDEX";	 vd.cd[24].dbColumn="AC_TABLE_INDEX";	 vd.cd[24].dataSize=22;	 vd.cd[24].dataPrecision=2;	 vd.cd[24].dataScale=0;	 vd.cd[24].maskColourNr=0;	 vd.cd[24].tableColourNr=0;	 vd.cd[24].align=0;	 vd.cd[24].selectable=true;	 vd.cd[24].editable=2;	 vd.cd[24].writeable=2;	 vd.cd[24].layoutContext="*";
		vd.cd[25]=new ColumnDescString();
		 vd.cd[25].dataType="String";		 vd.cd[25].tableSyn="XCNF_VIEW";		 vd.cd[25].sqlType=12;	 vd.cd[25].viewable=true;	 vd.cd[25].columnPosition=0;	 vd.cd[25].exportPosition=0;	 vd.cd[25].sortPosition=0;	 vd.cd[25].filterPosition=0;	 vd.cd[25].maskPane="RowAccess";	 vd.cd[25].maskPosition=4;	 vd.cd[25].selectPosition=-1;	 vd.cd[25].columnWidth=0;	 vd.cd[25].columnExportWidth=0;	 vd.cd[25].apNr=0;	 ((AColumnDesc)vd.cd[25]).viewName="XViewFrame";	 vd.cd[25].columnIndex=25;	 vd.cd[25].columnName="AGENT_COLUMN";	 vd.cd[25].columnLabel="AGENT_COLUMN";	 vd.cd[25].maskLabel="AGENT_COLUMN";	 vd.cd[25].dbColumn="AGENT_COLUMN";	 vd.cd[25].dataSize=64;	 vd.cd[25].dataPrecision=4000;	 vd.cd[25].dataScale=3000;	 vd.cd[25].maskColourNr=0;	 vd.cd[25].tableColourNr=0;	 vd.cd[25].align=0;	 vd.cd[25].selectable=true;	 vd.cd[25].editable=2;	 vd.cd[25].writeable=2;	 vd.cd[25].layoutContext="*";
		vd.cd[26]=new ColumnDescBoolean();
		 vd.cd[26].dataType="Boolean";		 vd.cd[26].tableSyn="XCNF_VIEW";		 vd.cd[26].sqlType=1;	 vd.cd[26].viewable=true;	 vd.cd[26].columnPosition=0;	 vd.cd[26].exportPosition=0;	 vd.cd[26].sortPosition=0;	 vd.cd[26].filterPosition=0;	 vd.cd[26].maskPane="Generate";	 vd.cd[26].maskPosition=0;	 vd.cd[26].selectPosition=-1;	 vd.cd[26].columnWidth=0;	 vd.cd[26].columnExportWidth=0;	 vd.cd[26].apNr=0;	 ((AColumnDesc)vd.cd[26]).viewName="XViewFrame";	 vd.cd[26].columnIndex=26;	 vd.cd[26].columnName="GENERATE_CONSTANTS";	 vd.cd[26].columnLabel="GENERATE_CONSTANTS";	 vd.cd[26].maskLabel="GENERATE_CONSTANTS";	 vd.cd[26].dbColumn="GENERATE_CONSTANTS";	 vd.cd[26].dataSize=1;	 vd.cd[26].dataPrecision=4000;	 vd.cd[26].dataScale=3000;	 vd.cd[26].maskColourNr=0;	 vd.cd[26].tableColourNr=0;	 vd.cd[26].align=1;	 vd.cd[26].selectable=true;	 vd.cd[26].editable=2;	 vd.cd[26].writeable=2;	 vd.cd[26].selectValue=false;	 vd.cd[26].layoutContext="*";
		vd.cd[27]=new ColumnDescBoolean();
		 vd.cd[27].dataType="Boolean";		 vd.cd[27].tableSyn="XCNF_VIEW";		 vd.cd[27].sqlType=1;	 vd.cd[27].viewable=true;	 vd.cd[27].columnPosition=0;	 vd.cd[27].exportPosition=0;	 vd.cd[27].sortPosition=0;	 vd.cd[27].filterPosition=0;	 vd.cd[27].maskPane="Generate";	 vd.cd[27].maskPosition=1;	 vd.cd[27].selectPosition=-1;	 vd.cd[27].columnWidth=0;	 vd.cd[27].columnExportWidth=0;	 vd.cd[27].apNr=0;	 ((AColumnDesc)vd.cd[27]).viewName="XViewFrame";	 vd.cd[27].columnIndex=27;	 vd.cd[27].columnName="GENERATE_DESCS";	 vd.cd[27].columnLabel="GENERATE_DESCS";	 vd.cd[27].maskLabel="GENERATE_DESCS";	 vd.cd[27].dbColumn="GENERATE_DESCS";	 vd.cd[27].dataSize=1;	 vd.cd[27].dataPrecision=4000;	 vd.cd[27].dataScale=3000;	 vd.cd[27].maskColourNr=0;	 vd.cd[27].tableColourNr=0;	 vd.cd[27].align=1;	 vd.cd[27].selectable=true;	 vd.cd[27].editable=2;	 vd.cd[27].writeable=2;	 vd.cd[27].selectValue=false;	 vd.cd[27].layoutContext="*";
		vd.cd[28]=new ColumnDescBoolean();
		 vd.cd[28].dataType="Boolean";		 vd.cd[28].tableSyn="XCNF_VIEW";		 vd.cd[28].sqlType=1;	 vd.cd[28].viewable=true;	 vd.cd[28].columnPosition=0;	 vd.cd[28].exportPosition=0;	 vd.cd[28].sortPosition=0;	 vd.cd[28].filterPosition=0;	 vd.cd[28].maskPane="Generate";	 vd.cd[28].maskPosition=2;	 vd.cd[28].selectPosition=-1;	 vd.cd[28].columnWidth=0;	 vd.cd[28].columnExportWidth=0;	 vd.cd[28].apNr=0;	 ((AColumnDesc)vd.cd[28]).viewName="XViewFrame";	 vd.cd[28].columnIndex=28;	 vd.cd[28].columnName="GENERATE_DATA";	 vd.cd[28].columnLabel="GENERATE_DATA";	 vd.cd[28].maskLabel="GENERATE_DATA";	 vd.cd[28].dbColumn="GENERATE_DATA";	 vd.cd[28].dataSize=1;	 vd.cd[28].dataPrecision=4000;	 vd.cd[28].dataScale=3000;	 vd.cd[28].maskColourNr=0;	 vd.cd[28].tableColourNr=0;	 vd.cd[28].align=1;	 vd.cd[28].selectable=true;	 vd.cd[28].editable=2;	 vd.cd[28].writeable=2;	 vd.cd[28].selectValue=false;	 vd.cd[28].layoutContext="*";
		// VIEW_TABLE is the first of twelve Boolean columns with initParams "true"; it opens the
		// Special pane at position 0.
		vd.cd[29]=new ColumnDescBoolean();
		 vd.cd[29].dataType="Boolean";		 vd.cd[29].tableSyn="XCNF_VIEW";		 vd.cd[29].initParams="true";		 vd.cd[29].sqlType=1;	 vd.cd[29].viewable=true;	 vd.cd[29].columnPosition=0;	 vd.cd[29].exportPosition=0;	 vd.cd[29].sortPosition=0;	 vd.cd[29].filterPosition=0;	 vd.cd[29].maskPane="Special";	 vd.cd[29].maskPosition=0;	 vd.cd[29].selectPosition=-1;	 vd.cd[29].columnWidth=0;	 vd.cd[29].columnExportWidth=0;	 vd.cd[29].apNr=0;	 ((AColumnDesc)vd.cd[29]).viewName="XViewFrame";	 vd.cd[29].columnIndex=29;	 vd.cd[29].columnName="VIEW_TABLE";	 vd.cd[29].columnLabel="VIEW_TABLE";	 vd.cd[29].maskLabel="VIEW_TABLE";	 vd.cd[29].dbColumn="VIEW_TABLE";	 vd.cd[29].dataSize=1;	 vd.cd[29].dataPrecision=4000;	 vd.cd[29].dataScale=3000;	 vd.cd[29].maskColourNr=0;	 vd.cd[29].tableColourNr=0;	 vd.cd[29].align=1;	 vd.cd[29].selectable=true;	 vd.cd[29].editable=2;	 vd.cd[29].writeable=2;	 vd.cd[29].selectValue=false;	 vd.cd[29].layoutContext="*";
		vd.cd[30]=new ColumnDescString();
		 vd.cd[30].dataType="String";		 vd.cd[30].tableSyn="XCNF_VIEW";		 vd.cd[30].sqlType=12;	 vd.cd[30].viewable=true;	 vd.cd[30].columnPosition=0;	 vd.cd[30].exportPosition=0;	 vd.cd[30].sortPosition=0;	 vd.cd[30].filterPosition=0;	 vd.cd[30].maskPane="Special";	 vd.cd[30].maskPosition=4;	 vd.cd[30].selectPosition=-1;	 vd.cd[30].columnWidth=0;	 vd.cd[30].columnExportWidth=0;	 vd.cd[30].apNr=0;	 ((AColumnDesc)vd.cd[30]).viewName="XViewFrame";	 vd.cd[30].columnIndex=30;	 vd.cd[30].columnName="COPY_DESC";	 vd.cd[30].columnLabel="COPY_DESC";	 vd.cd[30].maskLabel="COPY_DESC";	 vd.cd[30].dbColumn="COPY_DESC";	 vd.cd[30].dataSize=32;	 vd.cd[30].dataPrecision=4000;	 vd.cd[30].dataScale=3000;	 vd.cd[30].maskColourNr=0;	 vd.cd[30].tableColourNr=0;	 vd.cd[30].align=0;	 vd.cd[30].selectable=true;	 vd.cd[30].editable=2;	 vd.cd[30].writeable=2;	 vd.cd[30].layoutContext="*";
		vd.cd[31]=new ColumnDescString();
		 vd.cd[31].dataType="String";		 vd.cd[31].tableSyn="XCNF_VIEW";		 vd.cd[31].sqlType=12;	 vd.cd[31].viewable=true;	 vd.cd[31].columnPosition=0;	 vd.cd[31].exportPosition=0;	 vd.cd[31].sortPosition=0;	 vd.cd[31].filterPosition=0;	 vd.cd[31].maskPane="Special";	 vd.cd[31].maskPosition=5;	 vd.cd[31].selectPosition=-1;	 vd.cd[31].columnWidth=0;	 vd.cd[31].columnExportWidth=0;	 vd.cd[31].apNr=0;	 ((AColumnDesc)vd.cd[31]).viewName="XViewFrame";	 vd.cd[31].columnIndex=31;	 vd.cd[31].columnName="PASTE_DESC";	 vd.cd[31].columnLabel="PASTE_DESC";	 vd.cd[31].maskLabel="PASTE_DESC";	 vd.cd[31].dbColumn="PASTE_DESC";	 vd.cd[31].dataSize=2048;	 vd.cd[31].dataPrecision=4000;	 vd.cd[31].dataScale=3000;	 vd.cd[31].editorType="xcnf.editorPackage.LargeTextEditor";	 vd.cd[31].maskColourNr=0;	 vd.cd[31].tableColourNr=0;	 vd.cd[31].align=0;	 vd.cd[31].selectable=true;	 vd.cd[31].editable=2;	 vd.cd[31].writeable=2;	 vd.cd[31].layoutContext="*";
		vd.cd[32]=new ColumnDescString();
		 // CLASS_PATH is shown under the label "PROJECT" in both table and mask, while its
		 // columnName and dbColumn remain CLASS_PATH.
		 vd.cd[32].dataType="String";		 vd.cd[32].tableSyn="XCNF_VIEW";		 vd.cd[32].sqlType=12;	 vd.cd[32].viewable=true;	 vd.cd[32].columnPosition=0;	 vd.cd[32].exportPosition=0;	 vd.cd[32].sortPosition=0;	 vd.cd[32].filterPosition=0;	 vd.cd[32].maskPane="Generate";	 vd.cd[32].maskPosition=3;	 vd.cd[32].selectPosition=-1;	 vd.cd[32].columnWidth=0;	 vd.cd[32].columnExportWidth=0;	 vd.cd[32].apNr=0;	 ((AColumnDesc)vd.cd[32]).viewName="XViewFrame";	 vd.cd[32].columnIndex=32;	 vd.cd[32].columnName="CLASS_PATH";	 vd.cd[32].columnLabel="PROJECT";	 vd.cd[32].maskLabel="PROJECT";	 vd.cd[32].dbColumn="CLASS_PATH";	 vd.cd[32].dataSize=256;	 vd.cd[32].dataPrecision=4000;	 vd.cd[32].dataScale=3000;	 vd.cd[32].maskColourNr=0;	 vd.cd[32].tableColourNr=0;	 vd.cd[32].align=0;	 vd.cd[32].selectable=true;	 vd.cd[32].editable=2;	 vd.cd[32].writeable=2;	 vd.cd[32].layoutContext="*";
		vd.cd[33]=new ColumnDescString();
		 vd.cd[33].dataType="String";		 vd.cd[33].tableSyn="XCNF_VIEW";		 vd.cd[33].sqlType=12;	 vd.cd[33].viewable=true;	 vd.cd[33].columnPosition=0;	 vd.cd[33].exportPosition=0;	 vd.cd[33].sortPosition=0;	 vd.cd[33].filterPosition=0;	 vd.cd[33].maskPane="Generate";	 vd.cd[33].maskPosition=4;	 vd.cd[33].selectPosition=-1;	 vd.cd[33].columnWidth=0;	 vd.cd[33].columnExportWidth=0;	 vd.cd[33].apNr=0;	 ((AColumnDesc)vd.cd[33]).viewName="XViewFrame";	 vd.cd[33].columnIndex=33;	 vd.cd[33].columnName="SRC_PACKAGE";	 vd.cd[33].columnLabel="SRC_PACKAGE";	 vd.cd[33].maskLabel="SRC_PACKAGE";	 vd.cd[33].dbColumn="SRC_PACKAGE";	 vd.cd[33].dataSize=256;	 vd.cd[33].dataPrecision=4000;	 vd.cd[33].dataScale=3000;	 vd.cd[33].maskColourNr=0;	 vd.cd[33].tableColourNr=0;	 vd.cd[33].align=0;	 vd.cd[33].selectable=true;	 vd.cd[33].editable=2;	 vd.cd[33].writeable=2;	 vd.cd[33].layoutContext="*";
		vd.cd[34]=new ColumnDescBoolean();
		 // TABBED_PANE and DETAIL_TYPE take Layout positions 19 and 18, near the end of that pane
		 // although they come before the button columns in the select list.
		 vd.cd[34].dataType="Boolean";		 vd.cd[34].tableSyn="XCNF_VIEW";		 vd.cd[34].initParams="true";		 vd.cd[34].sqlType=1;	 vd.cd[34].viewable=true;	 vd.cd[34].columnPosition=0;	 vd.cd[34].exportPosition=0;	 vd.cd[34].sortPosition=0;	 vd.cd[34].filterPosition=0;	 vd.cd[34].maskPane="Layout";	 vd.cd[34].maskPosition=19;	 vd.cd[34].selectPosition=-1;	 vd.cd[34].columnWidth=0;	 vd.cd[34].columnExportWidth=0;	 vd.cd[34].apNr=0;	 ((AColumnDesc)vd.cd[34]).viewName="XViewFrame";	 vd.cd[34].columnIndex=34;	 vd.cd[34].columnName="TABBED_PANE";	 vd.cd[34].columnLabel="TABBED_PANE";	 vd.cd[34].maskLabel="TABBED_PANE";	 vd.cd[34].dbColumn="TABBED_PANE";	 vd.cd[34].dataSize=1;	 vd.cd[34].dataPrecision=4000;	 vd.cd[34].dataScale=3000;	 vd.cd[34].maskColourNr=0;	 vd.cd[34].tableColourNr=0;	 vd.cd[34].align=1;	 vd.cd[34].selectable=true;	 vd.cd[34].editable=2;	 vd.cd[34].writeable=2;	 vd.cd[34].selectValue=false;	 vd.cd[34].layoutContext="*";
		vd.cd[35]=new ColumnDescKeyList();
		 // DETAIL_TYPE carries the text "tabbed" as initParams, the only non-boolean, non-numeric
		 // initParams in this method.
		 vd.cd[35].dataType="KeyList";		 vd.cd[35].typeParams="SLI_DetailType";		 vd.cd[35].tableSyn="XCNF_VIEW";		 vd.cd[35].initParams="tabbed";		 vd.cd[35].sqlType=2;	 vd.cd[35].viewable=true;	 vd.cd[35].columnPosition=0;	 vd.cd[35].exportPosition=0;	 vd.cd[35].sortPosition=0;	 vd.cd[35].filterPosition=0;	 vd.cd[35].maskPane="Layout";	 vd.cd[35].maskPosition=18;	 vd.cd[35].selectPosition=-1;	 vd.cd[35].columnWidth=0;	 vd.cd[35].columnExportWidth=0;	 vd.cd[35].apNr=0;	 ((AColumnDesc)vd.cd[35]).viewName="XViewFrame";	 vd.cd[35].columnIndex=35;	 vd.cd[35].columnName="DETAIL_TYPE";	 vd.cd[35].columnLabel="DETAIL_TYPE";	 vd.cd[35].maskLabel="DETAIL_TYPE";	 vd.cd[35].dbColumn="DETAIL_TYPE";	 vd.cd[35].dataSize=22;	 vd.cd[35].dataPrecision=2;	 vd.cd[35].dataScale=0;	 vd.cd[35].editorType="xcnf.keyListPackage.KeyListEditor";	 vd.cd[35].editorParams="SLI_DetailType";	 vd.cd[35].maskColourNr=0;	 vd.cd[35].tableColourNr=0;	 vd.cd[35].align=0;	 vd.cd[35].selectable=true;	 vd.cd[35].editable=2;	 vd.cd[35].writeable=2;	 vd.cd[35].layoutContext="*";
		vd.cd[36]=new ColumnDescBoolean();
		 // INSERT_BUTTON opens the run of Layout-pane flags; across the pane the 22 positions 0 to
		 // 21 are each used once, from CONFIG_TABLE at 0 to IMPORT_ACTION at 21.
		 vd.cd[36].dataType="Boolean";		 vd.cd[36].tableSyn="XCNF_VIEW";		 vd.cd[36].initParams="true";		 vd.cd[36].sqlType=1;	 vd.cd[36].viewable=true;	 vd.cd[36].columnPosition=0;	 vd.cd[36].exportPosition=0;	 vd.cd[36].sortPosition=0;	 vd.cd[36].filterPosition=0;	 vd.cd[36].maskPane="Layout";	 vd.cd[36].maskPosition=10;	 vd.cd[36].selectPosition=-1;	 vd.cd[36].columnWidth=0;	 vd.cd[36].columnExportWidth=0;	 vd.cd[36].apNr=0;	 ((AColumnDesc)vd.cd[36]).viewName="XViewFrame";	 vd.cd[36].columnIndex=36;	 vd.cd[36].columnName="INSERT_BUTTON";	 vd.cd[36].columnLabel="INSERT_BUTTON";	 vd.cd[36].maskLabel="INSERT_BUTTON";	 vd.cd[36].dbColumn="INSERT_BUTTON";	 vd.cd[36].dataSize=1;	 vd.cd[36].dataPrecision=4000;	 vd.cd[36].dataScale=3000;	 vd.cd[36].maskColourNr=0;	 vd.cd[36].tableColourNr=0;	 vd.cd[36].align=1;	 vd.cd[36].selectable=true;	 vd.cd[36].editable=2;	 vd.cd[36].writeable=2;	 vd.cd[36].selectValue=false;	 vd.cd[36].layoutContext="*";
		vd.cd[37]=new ColumnDescBoolean();
		 vd.cd[37].dataType="Boolean";		 vd.cd[37].tableSyn="XCNF_VIEW";		 vd.cd[37].initParams="true";		 vd.cd[37].sqlType=1;	 vd.cd[37].viewable=true;	 vd.cd[37].columnPosition=0;	 vd.cd[37].exportPosition=0;	 vd.cd[37].sortPosition=0;	 vd.cd[37].filterPosition=0;	 vd.cd[37].maskPane="Layout";	 vd.cd[37].maskPosition=12;	 vd.cd[37].selectPosition=-1;	 vd.cd[37].columnWidth=0;	 vd.cd[37].columnExportWidth=0;	 vd.cd[37].apNr=0;	 ((AColumnDesc)vd.cd[37]).viewName="XViewFrame";	 vd.cd[37].columnIndex=37;	 vd.cd[37].columnName="DELETE_BUTTON";	 vd.cd[37].columnLabel="DELETE_BUTTON";	 vd.cd[37].maskLabel="DELETE_BUTTON";	 vd.cd[37].dbColumn="DELETE_BUTTON";	 vd.cd[37].dataSize=1;	 vd.cd[37].dataPrecision=4000;	 vd.cd[37].dataScale=3000;	 vd.cd[37].maskColourNr=0;	 vd.cd[37].tableColourNr=0;	 vd.cd[37].align=1;	 vd.cd[37].selectable=true;	 vd.cd[37].editable=2;	 vd.cd[37].writeable=2;	 vd.cd[37].selectValue=false;	 vd.cd[37].layoutContext="*";
		vd.cd[38]=new ColumnDescBoolean();
		 vd.cd[38].dataType="Boolean";		 vd.cd[38].tableSyn="XCNF_VIEW";		 vd.cd[38].sqlType=1;	 vd.cd[38].viewable=true;	 vd.cd[38].columnPosition=0;	 vd.cd[38].exportPosition=0;	 vd.cd[38].sortPosition=0;	 vd.cd[38].filterPosition=0;	 vd.cd[38].maskPane="Layout";	 vd.cd[38].maskPosition=9;	 vd.cd[38].selectPosition=-1;	 vd.cd[38].columnWidth=0;	 vd.cd[38].columnExportWidth=0;	 vd.cd[38].apNr=0;	 ((AColumnDesc)vd.cd[38]).viewName="XViewFrame";	 vd.cd[38].columnIndex=38;	 vd.cd[38].columnName="EXPAND_REDUCE";	 vd.cd[38].columnLabel="EXPAND_REDUCE";	 vd.cd[38].maskLabel="EXPAND_REDUCE";	 vd.cd[38].dbColumn="EXPAND_REDUCE";	 vd.cd[38].dataSize=1;	 vd.cd[38].dataPrecision=4000;	 vd.cd[38].dataScale=3000;	 vd.cd[38].maskColourNr=0;	 vd.cd[38].tableColourNr=0;	 vd.cd[38].align=1;	 vd.cd[38].selectable=true;	 vd.cd[38].editable=2;	 vd.cd[38].writeable=2;	 vd.cd[38].selectValue=false;	 vd.cd[38].layoutContext="*";
		vd.cd[39]=new ColumnDescBoolean();
		 // CONFIG_TABLE has Layout position 0 and initParams "true"; the next three CONFIG_
		 // columns follow at positions 1 to 3 without initParams.
		 vd.cd[39].dataType="Boolean";		 vd.cd[39].tableSyn="XCNF_VIEW";		 vd.cd[39].initParams="true";		 vd.cd[39].sqlType=1;	 vd.cd[39].viewable=true;	 vd.cd[39].columnPosition=0;	 vd.cd[39].exportPosition=0;	 vd.cd[39].sortPosition=0;	 vd.cd[39].filterPosition=0;	 vd.cd[39].maskPane="Layout";	 vd.cd[39].maskPosition=0;	 vd.cd[39].selectPosition=-1;	 vd.cd[39].columnWidth=0;	 vd.cd[39].columnExportWidth=0;	 vd.cd[39].apNr=0;	 ((AColumnDesc)vd.cd[39]).viewName="XViewFrame";	 vd.cd[39].columnIndex=39;	 vd.cd[39].columnName="CONFIG_TABLE";	 vd.cd[39].columnLabel="CONFIG_TABLE";	 vd.cd[39].maskLabel="CONFIG_TABLE";	 vd.cd[39].dbColumn="CONFIG_TABLE";	 vd.cd[39].dataSize=1;	 vd.cd[39].dataPrecision=4000;	 vd.cd[39].dataScale=3000;	 vd.cd[39].maskColourNr=0;	 vd.cd[39].tableColourNr=0;	 vd.cd[39].align=1;	 vd.cd[39].selectable=true;	 vd.cd[39].editable=2;	 vd.cd[39].writeable=2;	 vd.cd[39].selectValue=false;	 vd.cd[39].layoutContext="*";
		vd.cd[40]=new ColumnDescBoolean();
		 vd.cd[40].dataType="Boolean";		 vd.cd[40].tableSyn="XCNF_VIEW";		 vd.cd[40].sqlType=1;	 vd.cd[40].viewable=true;	 vd.cd[40].columnPosition=0;	 vd.cd[40].exportPosition=0;	 vd.cd[40].sortPosition=0;	 vd.cd[40].filterPosition=0;	 vd.cd[40].maskPane="Layout";	 vd.cd[40].maskPosition=1;	 vd.cd[40].selectPosition=-1;	 vd.cd[40].columnWidth=0;	 vd.cd[40].columnExportWidth=0;	 vd.cd[40].apNr=0;	 ((AColumnDesc)vd.cd[40]).viewName="XViewFrame";	 vd.cd[40].columnIndex=40;	 vd.cd[40].columnName="CONFIG_FILTER";	 vd.cd[40].columnLabel="CONFIG_FILTER";	 vd.cd[40].maskLabel="CONFIG_FILTER";	 vd.cd[40].dbColumn="CONFIG_FILTER";	 vd.cd[40].dataSize=1;	 vd.cd[40].dataPrecision=4000;	 vd.cd[40].dataScale=3000;	 vd.cd[40].maskColourNr=0;	 vd.cd[40].tableColourNr=0;	 vd.cd[40].align=1;	 vd.cd[40].selectable=true;	 vd.cd[40].editable=2;	 vd.cd[40].writeable=2;	 vd.cd[40].selectValue=false;	 vd.cd[40].layoutContext="*";
		vd.cd[41]=new ColumnDescBoolean();
		 vd.cd[41].dataType="Boolean";		 vd.cd[41].tableSyn="XCNF_VIEW";		 vd.cd[41].sqlType=1;	 vd.cd[41].viewable=true;	 vd.cd[41].columnPosition=0;	 vd.cd[41].exportPosition=0;	 vd.cd[41].sortPosition=0;	 vd.cd[41].filterPosition=0;	 vd.cd[41].maskPane="Layout";	 vd.cd[41].maskPosition=2;	 vd.cd[41].selectPosition=-1;	 vd.cd[41].columnWidth=0;	 vd.cd[41].columnExportWidth=0;	 vd.cd[41].apNr=0;	 ((AColumnDesc)vd.cd[41]).viewName="XViewFrame";	 vd.cd[41].columnIndex=41;	 vd.cd[41].columnName="CONFIG_MASK";	 vd.cd[41].columnLabel="CONFIG_MASK";	 vd.cd[41].maskLabel="CONFIG_MASK";	 vd.cd[41].dbColumn="CONFIG_MASK";	 vd.cd[41].dataSize=1;	 vd.cd[41].dataPrecision=4000;	 vd.cd[41].dataScale=3000;	 vd.cd[41].maskColourNr=0;	 vd.cd[41].tableColourNr=0;	 vd.cd[41].align=1;	 vd.cd[41].selectable=true;	 vd.cd[41].editable=2;	 vd.cd[41].writeable=2;	 vd.cd[41].selectValue=false;	 vd.cd[41].layoutContext="*";
		vd.cd[42]=new ColumnDescBoolean();
		 vd.cd[42].dataType="Boolean";		 vd.cd[42].tableSyn="XCNF_VIEW";		 vd.cd[42].sqlType=1;	 vd.cd[42].viewable=true;	 vd.cd[42].columnPosition=0;	 vd.cd[42].exportPosition=0;	 vd.cd[42].sortPosition=0;	 vd.cd[42].filterPosition=0;	 vd.cd[42].maskPane="Layout";	 vd.cd[42].maskPosition=3;	 vd.cd[42].selectPosition=-1;	 vd.cd[42].columnWidth=0;	 vd.cd[42].columnExportWidth=0;	 vd.cd[42].apNr=0;	 ((AColumnDesc)vd.cd[42]).viewName="XViewFrame";	 vd.cd[42].columnIndex=42;	 vd.cd[42].columnName="CONFIG_SELECT";	 vd.cd[42].columnLabel="CONFIG_SELECT";	 vd.cd[42].maskLabel="CONFIG_SELECT";	 vd.cd[42].dbColumn="CONFIG_SELECT";	 vd.cd[42].dataSize=1;	 vd.cd[42].dataPrecision=4000;	 vd.cd[42].dataScale=3000;	 vd.cd[42].maskColourNr=0;	 vd.cd[42].tableColourNr=0;	 vd.cd[42].align=1;	 vd.cd[42].selectable=true;	 vd.cd[42].editable=2;	 vd.cd[42].writeable=2;	 vd.cd[42].selectValue=false;	 vd.cd[42].layoutContext="*";
		vd.cd[43]=new ColumnDescBoolean();
		 vd.cd[43].dataType="Boolean";		 vd.cd[43].tableSyn="XCNF_VIEW";		 vd.cd[43].sqlType=1;	 vd.cd[43].viewable=true;	 vd.cd[43].columnPosition=0;	 vd.cd[43].exportPosition=0;	 vd.cd[43].sortPosition=0;	 vd.cd[43].filterPosition=0;	 vd.cd[43].maskPane="Layout";	 vd.cd[43].maskPosition=8;	 vd.cd[43].selectPosition=-1;	 vd.cd[43].columnWidth=0;	 vd.cd[43].columnExportWidth=0;	 vd.cd[43].apNr=0;	 ((AColumnDesc)vd.cd[43]).viewName="XViewFrame";	 vd.cd[43].columnIndex=43;	 vd.cd[43].columnName="UP_DOWN";	 vd.cd[43].columnLabel="UP_DOWN";	 vd.cd[43].maskLabel="UP_DOWN";	 vd.cd[43].dbColumn="UP_DOWN";	 vd.cd[43].dataSize=1;	 vd.cd[43].dataPrecision=4000;	 vd.cd[43].dataScale=3000;	 vd.cd[43].maskColourNr=0;	 vd.cd[43].tableColourNr=0;	 vd.cd[43].align=1;	 vd.cd[43].selectable=true;	 vd.cd[43].editable=2;	 vd.cd[43].writeable=2;	 vd.cd[43].selectValue=false;	 vd.cd[43].layoutContext="*";
		vd.cd[44]=new ColumnDescBoolean();
		 vd.cd[44].dataType="Boolean";		 vd.cd[44].tableSyn="XCNF_VIEW";		 vd.cd[44].initParams="true";		 vd.cd[44].sqlType=1;	 vd.cd[44].viewable=true;	 vd.cd[44].columnPosition=0;	 vd.cd[44].exportPosition=0;	 vd.cd[44].sortPosition=0;	 vd.cd[44].filterPosition=0;	 vd.cd[44].maskPane="Layout";	 vd.cd[44].maskPosition=4;	 vd.cd[44].selectPosition=-1;	 vd.cd[44].columnWidth=0;	 vd.cd[44].columnExportWidth=0;	 vd.cd[44].apNr=0;	 ((AColumnDesc)vd.cd[44]).viewName="XViewFrame";	 vd.cd[44].columnIndex=44;	 vd.cd[44].columnName="SELECT_BUTTON";	 vd.cd[44].columnLabel="SELECT_BUTTON";	 vd.cd[44].maskLabel="SELECT_BUTTON";	 vd.cd[44].dbColumn="SELECT_BUTTON";	 vd.cd[44].dataSize=1;	 vd.cd[44].dataPrecision=4000;	 vd.cd[44].dataScale=3000;	 vd.cd[44].maskColourNr=0;	 vd.cd[44].tableColourNr=0;	 vd.cd[44].align=1;	 vd.cd[44].selectable=true;	 vd.cd[44].editable=2;	 vd.cd[44].writeable=2;	 vd.cd[44].selectValue=false;	 vd.cd[44].layoutContext="*";
		vd.cd[45]=new ColumnDescBoolean();
		 vd.cd[45].dataType="Boolean";		 vd.cd[45].tableSyn="XCNF_VIEW";		 vd.cd[45].initParams="true";		 vd.cd[45].sqlType=1;	 vd.cd[45].viewable=true;	 vd.cd[45].columnPosition=0;	 vd.cd[45].exportPosition=0;	 vd.cd[45].sortPosition=0;	 vd.cd[45].filterPosition=0;	 vd.cd[45].maskPane="Layout";	 vd.cd[45].maskPosition=5;	 vd.cd[45].selectPosition=-1;	 vd.cd[45].columnWidth=0;	 vd.cd[45].columnExportWidth=0;	 vd.cd[45].apNr=0;	 ((AColumnDesc)vd.cd[45]).viewName="XViewFrame";	 vd.cd[45].columnIndex=45;	 vd.cd[45].columnName="EXPORT_BUTTON";	 vd.cd[45].columnLabel="EXPORT_BUTTON";	 vd.cd[45].maskLabel="EXPORT_BUTTON";	 vd.cd[45].dbColumn="EXPORT_BUTTON";	 vd.cd[45].dataSize=1;	 vd.cd[45].dataPrecision=4000;	 vd.cd[45].dataScale=3000;	 vd.cd[45].maskColourNr=0;	 vd.cd[45].tableColourNr=0;	 vd.cd[45].align=1;	 vd.cd[45].selectable=true;	 vd.cd[45].editable=2;	 vd.cd[45].writeable=2;	 vd.cd[45].selectValue=false;	 vd.cd[45].layoutContext="*";
		vd.cd[46]=new ColumnDescBoolean();
		 vd.cd[46].dataType="Boolean";		 vd.cd[46].tableSyn="XCNF_VIEW";		 vd.cd[46].initParams="true";		 vd.cd[46].sqlType=1;	 vd.cd[46].viewable=true;	 vd.cd[46].columnPosition=0;	 vd.cd[46].exportPosition=0;	 vd.cd[46].sortPosition=0;	 vd.cd[46].filterPosition=0;	 vd.cd[46].maskPane="Layout";	 vd.cd[46].maskPosition=16;	 vd.cd[46].selectPosition=-1;	 vd.cd[46].columnWidth=0;	 vd.cd[46].columnExportWidth=0;	 vd.cd[46].apNr=0;	 ((AColumnDesc)vd.cd[46]).viewName="XViewFrame";	 vd.cd[46].columnIndex=46;	 vd.cd[46].columnName="SAVE_BUTTON";	 vd.cd[46].columnLabel="SAVE_BUTTON";	 vd.cd[46].maskLabel="SAVE_BUTTON";	 vd.cd[46].dbColumn="SAVE_BUTTON";	 vd.cd[46].dataSize=1;	 vd.cd[46].dataPrecision=4000;	 vd.cd[46].dataScale=3000;	 vd.cd[46].maskColourNr=0;	 vd.cd[46].tableColourNr=0;	 vd.cd[46].align=1;	 vd.cd[46].selectable=true;	 vd.cd[46].editable=2;	 vd.cd[46].writeable=2;	 vd.cd[46].selectValue=false;	 vd.cd[46].layoutContext="*";
		vd.cd[47]=new ColumnDescBoolean();
		 vd.cd[47].dataType="Boolean";		 vd.cd[47].tableSyn="XCNF_VIEW";		 vd.cd[47].initParams="true";		 vd.cd[47].sqlType=1;	 vd.cd[47].viewable=true;	 vd.cd[47].columnPosition=0;	 vd.cd[47].exportPosition=0;	 vd.cd[47].sortPosition=0;	 vd.cd[47].filterPosition=0;	 vd.cd[47].maskPane="Layout";	 vd.cd[47].maskPosition=17;	 vd.cd[47].selectPosition=-1;	 vd.cd[47].columnWidth=0;	 vd.cd[47].columnExportWidth=0;	 vd.cd[47].apNr=0;	 ((AColumnDesc)vd.cd[47]).viewName="XViewFrame";	 vd.cd[47].columnIndex=47;	 vd.cd[47].columnName="SAVE_ACTION";	 vd.cd[47].columnLabel="SAVE_ACTION";	 vd.cd[47].maskLabel="SAVE_ACTION";	 vd.cd[47].dbColumn="SAVE_ACTION";	 vd.cd[47].dataSize=1;	 vd.cd[47].dataPrecision=4000;	 vd.cd[47].dataScale=3000;	 vd.cd[47].maskColourNr=0;	 vd.cd[47].tableColourNr=0;	 vd.cd[47].align=1;	 vd.cd[47].selectable=true;	 vd.cd[47].editable=2;	 vd.cd[47].writeable=2;	 vd.cd[47].selectValue=false;	 vd.cd[47].layoutContext="*";
		vd.cd[48]=new ColumnDescBoolean();
		 vd.cd[48].dataType="Boolean";		 vd.cd[48].tableSyn="XCNF_VIEW";		 vd.cd[48].initParams="true";		 vd.cd[48].sqlType=1;	 vd.cd[48].viewable=true;	 vd.cd[48].columnPosition=0;	 vd.cd[48].exportPosition=0;	 vd.cd[48].sortPosition=0;	 vd.cd[48].filterPosition=0;	 vd.cd[48].maskPane="Layout";	 vd.cd[48].maskPosition=13;	 vd.cd[48].selectPosition=-1;	 vd.cd[48].columnWidth=0;	 vd.cd[48].columnExportWidth=0;	 vd.cd[48].apNr=0;	 ((AColumnDesc)vd.cd[48]).viewName="XViewFrame";	 vd.cd[48].columnIndex=48;	 vd.cd[48].columnName="REFRESH_BUTTON";	 vd.cd[48].columnLabel="REFRESH_BUTTON";	 vd.cd[48].maskLabel="REFRESH_BUTTON";	 vd.cd[48].dbColumn="REFRESH_BUTTON";	 vd.cd[48].dataSize=1;	 vd.cd[48].dataPrecision=4000;	 vd.cd[48].dataScale=3000;	 vd.cd[48].maskColourNr=0;	 vd.cd[48].tableColourNr=0;	 vd.cd[48].align=1;	 vd.cd[48].selectable=true;	 vd.cd[48].editable=2;	 vd.cd[48].writeable=2;	 vd.cd[48].selectValue=false;	 vd.cd[48].layoutContext="*";
		vd.cd[49]=new ColumnDescBoolean();
		 vd.cd[49].dataType="Boolean";		 vd.cd[49].tableSyn="XCNF_VIEW";		 vd.cd[49].initParams="true";		 vd.cd[49].sqlType=1;	 vd.cd[49].viewable=true;	 vd.cd[49].columnPosition=0;	 vd.cd[49].exportPosition=0;	 vd.cd[49].sortPosition=0;	 vd.cd[49].filterPosition=0;	 vd.cd[49].maskPane="Layout";	 vd.cd[49].maskPosition=6;	 vd.cd[49].selectPosition=-1;	 vd.cd[49].columnWidth=0;	 vd.cd[49].columnExportWidth=0;	 vd.cd[49].apNr=0;	 ((AColumnDesc)vd.cd[49]).viewName="XViewFrame";	 vd.cd[49].columnIndex=49;	 vd.cd[49].columnName="SAVE_LAYOUT";	 vd.cd[49].columnLabel="SAVE_LAYOUT";	 vd.cd[49].maskLabel="SAVE_LAYOUT";	 vd.cd[49].dbColumn="SAVE_LAYOUT";	 vd.cd[49].dataSize=1;	 vd.cd[49].dataPrecision=4000;	 vd.cd[49].dataScale=3000;	 vd.cd[49].maskColourNr=0;	 vd.cd[49].tableColourNr=0;	 vd.cd[49].align=1;	 vd.cd[49].selectable=true;	 vd.cd[49].editable=2;	 vd.cd[49].writeable=2;	 vd.cd[49].selectValue=false;	 vd.cd[49].layoutContext="*";
		vd.cd[50]=new ColumnDescBoolean();
		 vd.cd[50].dataType="Boolean";		 vd.cd[50].tableSyn="XCNF_VIEW";		 vd.cd[50].sqlType=1;	 vd.cd[50].viewable=true;	 vd.cd[50].columnPosition=0;	 vd.cd[50].exportPosition=0;	 vd.cd[50].sortPosition=0;	 vd.cd[50].filterPosition=0;	 vd.cd[50].maskPane="Layout";	 vd.cd[50].maskPosition=11;	 vd.cd[50].selectPosition=-1;	 vd.cd[50].columnWidth=0;	 vd.cd[50].columnExportWidth=0;	 vd.cd[50].apNr=0;	 ((AColumnDesc)vd.cd[50]).viewName="XViewFrame";	 vd.cd[50].columnIndex=50;	 vd.cd[50].columnName="INSERT_COPY";	 vd.cd[50].columnLabel="INSERT_COPY";	 vd.cd[50].maskLabel="INSERT_COPY";	 vd.cd[50].dbColumn="INSERT_COPY";	 vd.cd[50].dataSize=1;	 vd.cd[50].dataPrecision=4000;	 vd.cd[50].dataScale=3000;	 vd.cd[50].maskColourNr=0;	 vd.cd[50].tableColourNr=0;	 vd.cd[50].align=1;	 vd.cd[50].selectable=true;	 vd.cd[50].editable=2;	 vd.cd[50].writeable=2;	 vd.cd[50].selectValue=false;	 vd.cd[50].layoutContext="*";
		vd.cd[51]=new ColumnDescBoolean();
		 vd.cd[51].dataType="Boolean";		 vd.cd[51].tableSyn="XCNF_VIEW";		 vd.cd[51].sqlType=1;	 vd.cd[51].viewable=true;	 vd.cd[51].columnPosition=0;	 vd.cd[51].exportPosition=0;	 vd.cd[51].sortPosition=0;	 vd.cd[51].filterPosition=0;	 vd.cd[51].maskPane="Layout";	 vd.cd[51].maskPosition=7;	 vd.cd[51].selectPosition=-1;	 vd.cd[51].columnWidth=0;	 vd.cd[51].columnExportWidth=0;	 vd.cd[51].apNr=0;	 ((AColumnDesc)vd.cd[51]).viewName="XViewFrame";	 vd.cd[51].columnIndex=51;	 vd.cd[51].columnName="SORT_BUTTON";	 vd.cd[51].columnLabel="SORT_BUTTON";	 vd.cd[51].maskLabel="SORT_BUTTON";	 vd.cd[51].dbColumn="SORT_BUTTON";	 vd.cd[51].dataSize=1;	 vd.cd[51].dataPrecision=4000;	 vd.cd[51].dataScale=3000;	 vd.cd[51].maskColourNr=0;	 vd.cd[51].tableColourNr=0;	 vd.cd[51].align=1;	 vd.cd[51].selectable=true;	 vd.cd[51].editable=2;	 vd.cd[51].writeable=2;	 vd.cd[51].selectValue=false;	 vd.cd[51].layoutContext="*";
		vd.cd[52]=new ColumnDescBoolean();
		 vd.cd[52].dataType="Boolean";		 vd.cd[52].tableSyn="XCNF_VIEW";		 vd.cd[52].sqlType=1;	 vd.cd[52].viewable=true;	 vd.cd[52].columnPosition=0;	 vd.cd[52].exportPosition=0;	 vd.cd[52].sortPosition=0;	 vd.cd[52].filterPosition=0;	 vd.cd[52].maskPane="Layout";	 vd.cd[52].maskPosition=15;	 vd.cd[52].selectPosition=-1;	 vd.cd[52].columnWidth=0;	 vd.cd[52].columnExportWidth=0;	 vd.cd[52].apNr=0;	 ((AColumnDesc)vd.cd[52]).viewName="XViewFrame";	 vd.cd[52].columnIndex=52;	 vd.cd[52].columnName="PASTE_BUTTON";	 vd.cd[52].columnLabel="PASTE_BUTTON";	 vd.cd[52].maskLabel="PASTE_BUTTON";	 vd.cd[52].dbColumn="PASTE_BUTTON";	 vd.cd[52].dataSize=1;	 vd.cd[52].dataPrecision=4000;	 vd.cd[52].dataScale=3000;	 vd.cd[52].maskColourNr=0;	 vd.cd[52].tableColourNr=0;	 vd.cd[52].align=1;	 vd.cd[52].selectable=true;	 vd.cd[52].editable=2;	 vd.cd[52].writeable=2;	 vd.cd[52].selectValue=false;	 vd.cd[52].layoutContext="*";
		vd.cd[53]=new ColumnDescBoolean();
		 vd.cd[53].dataType="Boolean";		 vd.cd[53].tableSyn="XCNF_VIEW";		 vd.cd[53].sqlType=1;	 vd.cd[53].viewable=true;	 vd.cd[53].columnPosition=0;	 vd.cd[53].exportPosition=0;	 vd.cd[53].sortPosition=0;	 vd.cd[53].filterPosition=0;	 vd.cd[53].maskPane="Layout";	 vd.cd[53].maskPosition=14;	 vd.cd[53].selectPosition=-1;	 vd.cd[53].columnWidth=0;	 vd.cd[53].columnExportWidth=0;	 vd.cd[53].apNr=0;	 ((AColumnDesc)vd.cd[53]).viewName="XViewFrame";	 vd.cd[53].columnIndex=53;	 vd.cd[53].columnName="COPY_BUTTON";	 vd.cd[53].columnLabel="COPY_BUTTON";	 vd.cd[53].maskLabel="COPY_BUTTON";	 vd.cd[53].dbColumn="COPY_BUTTON";	 vd.cd[53].dataSize=1;	 vd.cd[53].dataPrecision=4000;	 vd.cd[53].dataScale=3000;	 vd.cd[53].maskColourNr=0;	 vd.cd[53].tableColourNr=0;	 vd.cd[53].align=1;	 vd.cd[53].selectable=true;	 vd.cd[53].editable=2;	 vd.cd[53].writeable=2;	 vd.cd[53].selectValue=false;	 vd.cd[53].layoutContext="*";
		vd.cd[54]=new ColumnDescString();
		 // VALIDATOR, 512 characters, at Types position 8.
		 vd.cd[54].dataType="String";		 vd.cd[54].tableSyn="XCNF_VIEW";		 vd.cd[54].sqlType=12;	 vd.cd[54].viewable=true;	 vd.cd[54].columnPosition=0;	 vd.cd[54].exportPosition=0;	 vd.cd[54].sortPosition=0;	 vd.cd[54].filterPosition=0;	 vd.cd[54].maskPane="Types";	 vd.cd[54].maskPosition=8;	 vd.cd[54].selectPosition=-1;	 vd.cd[54].columnWidth=0;	 vd.cd[54].columnExportWidth=0;	 vd.cd[54].apNr=0;	 ((AColumnDesc)vd.cd[54]).viewName="XViewFrame";	 vd.cd[54].columnIndex=54;	 vd.cd[54].columnName="VALIDATOR";	 vd.cd[54].columnLabel="VALIDATOR";	 vd.cd[54].maskLabel="VALIDATOR";	 vd.cd[54].dbColumn="VALIDATOR";	 vd.cd[54].dataSize=512;	 vd.cd[54].dataPrecision=4000;	 vd.cd[54].dataScale=3000;	 vd.cd[54].maskColourNr=0;	 vd.cd[54].tableColourNr=0;	 vd.cd[54].align=0;	 vd.cd[54].selectable=true;	 vd.cd[54].editable=2;	 vd.cd[54].writeable=2;	 vd.cd[54].layoutContext="*";
		vd.cd[55]=new ColumnDescString();
		 // VIEW_COMMENT uses "TextArea 12" and a mask label of a single space, not an empty
		 // string; it is the only column on the Comment pane.
		 vd.cd[55].dataType="String";		 vd.cd[55].typeParams="TextArea 12";		 vd.cd[55].tableSyn="XCNF_VIEW";		 vd.cd[55].sqlType=12;	 vd.cd[55].viewable=true;	 vd.cd[55].columnPosition=0;	 vd.cd[55].exportPosition=0;	 vd.cd[55].sortPosition=0;	 vd.cd[55].filterPosition=0;	 vd.cd[55].maskPane="Comment";	 vd.cd[55].maskPosition=0;	 vd.cd[55].selectPosition=-1;	 vd.cd[55].columnWidth=0;	 vd.cd[55].columnExportWidth=0;	 vd.cd[55].apNr=0;	 ((AColumnDesc)vd.cd[55]).viewName="XViewFrame";	 vd.cd[55].columnIndex=55;	 vd.cd[55].columnName="VIEW_COMMENT";	 vd.cd[55].columnLabel="VIEW_COMMENT";	 vd.cd[55].maskLabel=" ";	 vd.cd[55].dbColumn="VIEW_COMMENT";	 vd.cd[55].dataSize=2000;	 vd.cd[55].dataPrecision=4000;	 vd.cd[55].dataScale=3000;	 vd.cd[55].editorType="xcnf.editorPackage.TextAreaEditor";	 vd.cd[55].maskColourNr=0;	 vd.cd[55].tableColourNr=0;	 vd.cd[55].align=0;	 vd.cd[55].selectable=true;	 vd.cd[55].editable=2;	 vd.cd[55].writeable=2;	 vd.cd[55].layoutContext="*";
		vd.cd[56]=new ColumnDescString();
		 // VIEW_KEYS has editable 0 and is the only column on the KeyIndizes pane.
		 vd.cd[56].dataType="String";		 vd.cd[56].tableSyn="XCNF_VIEW";		 vd.cd[56].sqlType=12;	 vd.cd[56].viewable=true;	 vd.cd[56].columnPosition=0;	 vd.cd[56].exportPosition=0;	 vd.cd[56].sortPosition=0;	 vd.cd[56].filterPosition=0;	 vd.cd[56].maskPane="KeyIndizes";	 vd.cd[56].maskPosition=0;	 vd.cd[56].selectPosition=-1;	 vd.cd[56].columnWidth=0;	 vd.cd[56].columnExportWidth=0;	 vd.cd[56].apNr=0;	 ((AColumnDesc)vd.cd[56]).viewName="XViewFrame";	 vd.cd[56].columnIndex=56;	 vd.cd[56].columnName="VIEW_KEYS";	 vd.cd[56].columnLabel="VIEW_KEYS";	 vd.cd[56].maskLabel="VIEW_KEYS";	 vd.cd[56].dbColumn="VIEW_KEYS";	 vd.cd[56].dataSize=1024;	 vd.cd[56].dataPrecision=4000;	 vd.cd[56].dataScale=3000;	 vd.cd[56].maskColourNr=0;	 vd.cd[56].tableColourNr=0;	 vd.cd[56].align=0;	 vd.cd[56].selectable=true;	 vd.cd[56].editable=0;	 vd.cd[56].writeable=2;	 vd.cd[56].layoutContext="*";
		vd.cd[57]=new ColumnDescString();
		 vd.cd[57].dataType="String";		 vd.cd[57].tableSyn="XCNF_VIEW";		 vd.cd[57].sqlType=12;	 vd.cd[57].viewable=true;	 vd.cd[57].columnPosition=0;	 vd.cd[57].exportPosition=0;	 vd.cd[57].sortPosition=0;	 vd.cd[57].filterPosition=0;	 vd.cd[57].maskPane="Types";	 vd.cd[57].maskPosition=9;	 vd.cd[57].selectPosition=-1;	 vd.cd[57].columnWidth=0;	 vd.cd[57].columnExportWidth=0;	 vd.cd[57].apNr=0;	 ((AColumnDesc)vd.cd[57]).viewName="XViewFrame";	 vd.cd[57].columnIndex=57;	 vd.cd[57].columnName="UPDATER";	 vd.cd[57].columnLabel="UPDATER";	 vd.cd[57].maskLabel="UPDATER";	 vd.cd[57].dbColumn="UPDATER";	 vd.cd[57].dataSize=128;	 vd.cd[57].dataPrecision=4000;	 vd.cd[57].dataScale=3000;	 vd.cd[57].maskColourNr=0;	 vd.cd[57].tableColourNr=0;	 vd.cd[57].align=0;	 vd.cd[57].selectable=true;	 vd.cd[57].editable=2;	 vd.cd[57].writeable=2;	 vd.cd[57].layoutContext="*";
		vd.cd[58]=new ColumnDescBoolean();
		 // STD_BUTTONS takes Layout position 20 and has initParams "true".
		 vd.cd[58].dataType="Boolean";		 vd.cd[58].tableSyn="XCNF_VIEW";		 vd.cd[58].initParams="true";		 vd.cd[58].sqlType=1;	 vd.cd[58].viewable=true;	 vd.cd[58].columnPosition=0;	 vd.cd[58].exportPosition=0;	 vd.cd[58].sortPosition=0;	 vd.cd[58].filterPosition=0;	 vd.cd[58].maskPane="Layout";	 vd.cd[58].maskPosition=20;	 vd.cd[58].selectPosition=-1;	 vd.cd[58].columnWidth=0;	 vd.cd[58].columnExportWidth=0;	 vd.cd[58].apNr=0;	 ((AColumnDesc)vd.cd[58]).viewName="XViewFrame";	 vd.cd[58].columnIndex=58;	 vd.cd[58].columnName="STD_BUTTONS";	 vd.cd[58].columnLabel="STD_BUTTONS";	 vd.cd[58].maskLabel="STD_BUTTONS";	 vd.cd[58].dbColumn="STD_BUTTONS";	 vd.cd[58].dataSize=1;	 vd.cd[58].dataPrecision=4000;	 vd.cd[58].dataScale=3000;	 vd.cd[58].maskColourNr=0;	 vd.cd[58].tableColourNr=0;	 vd.cd[58].align=1;	 vd.cd[58].selectable=true;	 vd.cd[58].editable=2;	 vd.cd[58].writeable=2;	 vd.cd[58].selectValue=false;	 vd.cd[58].layoutContext="*";
		vd.cd[59]=new ColumnDescString();
		 // The three statement columns take Query positions 7, 8 and 9, allow 4000 characters each
		 // and are labelled with spaced words in place of their column names.
		 vd.cd[59].dataType="String";		 vd.cd[59].tableSyn="XCNF_VIEW";		 vd.cd[59].sqlType=12;	 vd.cd[59].viewable=true;	 vd.cd[59].columnPosition=0;	 vd.cd[59].exportPosition=0;	 vd.cd[59].sortPosition=0;	 vd.cd[59].filterPosition=0;	 vd.cd[59].maskPane="Query";	 vd.cd[59].maskPosition=7;	 vd.cd[59].selectPosition=-1;	 vd.cd[59].columnWidth=0;	 vd.cd[59].columnExportWidth=0;	 vd.cd[59].apNr=0;	 ((AColumnDesc)vd.cd[59]).viewName="XViewFrame";	 vd.cd[59].columnIndex=59;	 vd.cd[59].columnName="INSERT_STATEMENTS";	 vd.cd[59].columnLabel="Insert Statements";	 vd.cd[59].maskLabel="Insert Statements";	 vd.cd[59].dbColumn="INSERT_STATEMENTS";	 vd.cd[59].dataSize=4000;	 vd.cd[59].dataPrecision=4000;	 vd.cd[59].dataScale=3000;	 vd.cd[59].editorType="xcnf.editorPackage.LargeTextEditor";	 vd.cd[59].maskColourNr=0;	 vd.cd[59].tableColourNr=0;	 vd.cd[59].align=0;	 vd.cd[59].selectable=true;	 vd.cd[59].editable=2;	 vd.cd[59].writeable=2;	 vd.cd[59].layoutContext="*";
		vd.cd[60]=new ColumnDescString();
		 vd.cd[60].dataType="String";		 vd.cd[60].tableSyn="XCNF_VIEW";		 vd.cd[60].sqlType=12;	 vd.cd[60].viewable=true;	 vd.cd[60].columnPosition=0;	 vd.cd[60].exportPosition=0;	 vd.cd[60].sortPosition=0;	 vd.cd[60].filterPosition=0;	 vd.cd[60].maskPane="Query";	 vd.cd[60].maskPosition=8;	 vd.cd[60].selectPosition=-1;	 vd.cd[60].columnWidth=0;	 vd.cd[60].columnExportWidth=0;	 vd.cd[60].apNr=0;	 ((AColumnDesc)vd.cd[60]).viewName="XViewFrame";	 vd.cd[60].columnIndex=60;	 vd.cd[60].columnName="UPDATE_STATEMENTS";	 vd.cd[60].columnLabel="Update Statements";	 vd.cd[60].maskLabel="Update Statements";	 vd.cd[60].dbColumn="UPDATE_STATEMENTS";	 vd.cd[60].dataSize=4000;	 vd.cd[60].dataPrecision=4000;	 vd.cd[60].dataScale=3000;	 vd.cd[60].editorType="xcnf.editorPackage.LargeTextEditor";	 vd.cd[60].maskColourNr=0;	 vd.cd[60].tableColourNr=0;	 vd.cd[60].align=0;	 vd.cd[60].selectable=true;	 vd.cd[60].editable=2;	 vd.cd[60].writeable=2;	 vd.cd[60].layoutContext="*";
		vd.cd[61]=new ColumnDescString();
		 vd.cd[61].dataType="String";		 vd.cd[61].tableSyn="XCNF_VIEW";		 vd.cd[61].sqlType=12;	 vd.cd[61].viewable=true;	 vd.cd[61].columnPosition=0;	 vd.cd[61].exportPosition=0;	 vd.cd[61].sortPosition=0;	 vd.cd[61].filterPosition=0;	 vd.cd[61].maskPane="Query";	 vd.cd[61].maskPosition=9;	 vd.cd[61].selectPosition=-1;	 vd.cd[61].columnWidth=0;	 vd.cd[61].columnExportWidth=0;	 vd.cd[61].apNr=0;	 ((AColumnDesc)vd.cd[61]).viewName="XViewFrame";	 vd.cd[61].columnIndex=61;	 vd.cd[61].columnName="DELETE_STATEMENTS";	 vd.cd[61].columnLabel="Delete Statements";	 vd.cd[61].maskLabel="Delete Statements";	 vd.cd[61].dbColumn="DELETE_STATEMENTS";	 vd.cd[61].dataSize=4000;	 vd.cd[61].dataPrecision=4000;	 vd.cd[61].dataScale=3000;	 vd.cd[61].editorType="xcnf.editorPackage.LargeTextEditor";	 vd.cd[61].maskColourNr=0;	 vd.cd[61].tableColourNr=0;	 vd.cd[61].align=0;	 vd.cd[61].selectable=true;	 vd.cd[61].editable=2;	 vd.cd[61].writeable=2;	 vd.cd[61].layoutContext="*";
		vd.cd[62]=new ColumnDescInteger();
		 // SELECT_MAX sits at Special position 7, after SELECT_INTERVAL at 6, although it comes
		 // first in the select list.
		 vd.cd[62].dataType="Integer";		 vd.cd[62].tableSyn="XCNF_VIEW";		 vd.cd[62].sqlType=2;	 vd.cd[62].viewable=true;	 vd.cd[62].columnPosition=0;	 vd.cd[62].exportPosition=0;	 vd.cd[62].sortPosition=0;	 vd.cd[62].filterPosition=0;	 vd.cd[62].maskPane="Special";	 vd.cd[62].maskPosition=7;	 vd.cd[62].selectPosition=-1;	 vd.cd[62].columnWidth=0;	 vd.cd[62].columnExportWidth=0;	 vd.cd[62].apNr=0;	 ((AColumnDesc)vd.cd[62]).viewName="XViewFrame";	 vd.cd[62].columnIndex=62;	 vd.cd[62].columnName="SELECT_MAX";	 vd.cd[62].columnLabel="SELECT_MAX";	 vd.cd[62].maskLabel="SELECT_MAX";	 vd.cd[62].dbColumn="SELECT_MAX";	 vd.cd[62].dataSize=22;	 vd.cd[62].dataPrecision=8;	 vd.cd[62].dataScale=0;	 vd.cd[62].maskColourNr=0;	 vd.cd[62].tableColourNr=0;	 vd.cd[62].align=0;	 vd.cd[62].selectable=true;	 vd.cd[62].editable=2;	 vd.cd[62].writeable=2;	 vd.cd[62].layoutContext="*";
		vd.cd[63]=new ColumnDescInteger();
		 vd.cd[63].dataType="Integer";		 vd.cd[63].tableSyn="XCNF_VIEW";		 vd.cd[63].sqlType=2;	 vd.cd[63].viewable=true;	 vd.cd[63].columnPosition=0;	 vd.cd[63].exportPosition=0;	 vd.cd[63].sortPosition=0;	 vd.cd[63].filterPosition=0;	 vd.cd[63].maskPane="Special";	 vd.cd[63].maskPosition=6;	 vd.cd[63].selectPosition=-1;	 vd.cd[63].columnWidth=0;	 vd.cd[63].columnExportWidth=0;	 vd.cd[63].apNr=0;	 ((AColumnDesc)vd.cd[63]).viewName="XViewFrame";	 vd.cd[63].columnIndex=63;	 vd.cd[63].columnName="SELECT_INTERVAL";	 vd.cd[63].columnLabel="SELECT_INTERVAL";	 vd.cd[63].maskLabel="SELECT_INTERVAL";	 vd.cd[63].dbColumn="SELECT_INTERVAL";	 vd.cd[63].dataSize=22;	 vd.cd[63].dataPrecision=8;	 vd.cd[63].dataScale=0;	 vd.cd[63].maskColourNr=0;	 vd.cd[63].tableColourNr=0;	 vd.cd[63].align=0;	 vd.cd[63].selectable=true;	 vd.cd[63].editable=2;	 vd.cd[63].writeable=2;	 vd.cd[63].layoutContext="*";
		vd.cd[64]=new ColumnDescString();
		 // IMPORT_ACTION closes the Layout pane at position 21 and is a 256-character String
		 // rather than a flag.
		 vd.cd[64].dataType="String";		 vd.cd[64].tableSyn="XCNF_VIEW";		 vd.cd[64].sqlType=12;	 vd.cd[64].viewable=true;	 vd.cd[64].columnPosition=0;	 vd.cd[64].exportPosition=0;	 vd.cd[64].sortPosition=0;	 vd.cd[64].filterPosition=0;	 vd.cd[64].maskPane="Layout";	 vd.cd[64].maskPosition=21;	 vd.cd[64].selectPosition=-1;	 vd.cd[64].columnWidth=0;	 vd.cd[64].columnExportWidth=0;	 vd.cd[64].apNr=0;	 ((AColumnDesc)vd.cd[64]).viewName="XViewFrame";	 vd.cd[64].columnIndex=64;	 vd.cd[64].columnName="IMPORT_ACTION";	 vd.cd[64].columnLabel="IMPORT_ACTION";	 vd.cd[64].maskLabel="IMPORT_ACTION";	 vd.cd[64].dbColumn="IMPORT_ACTION";	 vd.cd[64].dataSize=256;	 vd.cd[64].dataPrecision=4000;	 vd.cd[64].dataScale=3000;	 vd.cd[64].maskColourNr=0;	 vd.cd[64].tableColourNr=0;	 vd.cd[64].align=0;	 vd.cd[64].selectable=true;	 vd.cd[64].editable=2;	 vd.cd[64].writeable=2;	 vd.cd[64].layoutContext="*";
		vd.cd[65]=new ColumnDescString();
		 // CREATOR allows 2000 characters on the Types pane at position 10 and sets no editorType.
		 vd.cd[65].dataType="String";		 vd.cd[65].tableSyn="XCNF_VIEW";		 vd.cd[65].sqlType=12;	 vd.cd[65].viewable=true;	 vd.cd[65].columnPosition=0;	 vd.cd[65].exportPosition=0;	 vd.cd[65].sortPosition=0;	 vd.cd[65].filterPosition=0;	 vd.cd[65].maskPane="Types";	 vd.cd[65].maskPosition=10;	 vd.cd[65].selectPosition=-1;	 vd.cd[65].columnWidth=0;	 vd.cd[65].columnExportWidth=0;	 vd.cd[65].apNr=0;	 ((AColumnDesc)vd.cd[65]).viewName="XViewFrame";	 vd.cd[65].columnIndex=65;	 vd.cd[65].columnName="CREATOR";	 vd.cd[65].columnLabel="CREATOR";	 vd.cd[65].maskLabel="CREATOR";	 vd.cd[65].dbColumn="CREATOR";	 vd.cd[65].dataSize=2000;	 vd.cd[65].dataPrecision=4000;	 vd.cd[65].dataScale=3000;	 vd.cd[65].maskColourNr=0;	 vd.cd[65].tableColourNr=0;	 vd.cd[65].align=0;	 vd.cd[65].selectable=true;	 vd.cd[65].editable=2;	 vd.cd[65].writeable=2;	 vd.cd[65].layoutContext="*";
		vd.cd[66]=new ColumnDescBoolean();
		 // NEW_CASCADE and WRAP_EXPORT take Special positions 8 and 9 and carry no initParams.
		 vd.cd[66].dataType="Boolean";		 vd.cd[66].tableSyn="XCNF_VIEW";		 vd.cd[66].sqlType=1;	 vd.cd[66].viewable=true;	 vd.cd[66].columnPosition=0;	 vd.cd[66].exportPosition=0;	 vd.cd[66].sortPosition=0;	 vd.cd[66].filterPosition=0;	 vd.cd[66].maskPane="Special";	 vd.cd[66].maskPosition=8;	 vd.cd[66].selectPosition=-1;	 vd.cd[66].columnWidth=0;	 vd.cd[66].columnExportWidth=0;	 vd.cd[66].apNr=0;	 ((AColumnDesc)vd.cd[66]).viewName="XViewFrame";	 vd.cd[66].columnIndex=66;	 vd.cd[66].columnName="NEW_CASCADE";	 vd.cd[66].columnLabel="NEW_CASCADE";	 vd.cd[66].maskLabel="NEW_CASCADE";	 vd.cd[66].dbColumn="NEW_CASCADE";	 vd.cd[66].dataSize=1;	 vd.cd[66].dataPrecision=4000;	 vd.cd[66].dataScale=3000;	 vd.cd[66].maskColourNr=0;	 vd.cd[66].tableColourNr=0;	 vd.cd[66].align=1;	 vd.cd[66].selectable=true;	 vd.cd[66].editable=2;	 vd.cd[66].writeable=2;	 vd.cd[66].selectValue=false;	 vd.cd[66].layoutContext="*";
		vd.cd[67]=new ColumnDescBoolean();
		 vd.cd[67].dataType="Boolean";		 vd.cd[67].tableSyn="XCNF_VIEW";		 vd.cd[67].sqlType=1;	 vd.cd[67].viewable=true;	 vd.cd[67].columnPosition=0;	 vd.cd[67].exportPosition=0;	 vd.cd[67].sortPosition=0;	 vd.cd[67].filterPosition=0;	 vd.cd[67].maskPane="Special";	 vd.cd[67].maskPosition=9;	 vd.cd[67].selectPosition=-1;	 vd.cd[67].columnWidth=0;	 vd.cd[67].columnExportWidth=0;	 vd.cd[67].apNr=0;	 ((AColumnDesc)vd.cd[67]).viewName="XViewFrame";	 vd.cd[67].columnIndex=67;	 vd.cd[67].columnName="WRAP_EXPORT";	 vd.cd[67].columnLabel="WRAP_EXPORT";	 vd.cd[67].maskLabel="WRAP_EXPORT";	 vd.cd[67].dbColumn="WRAP_EXPORT";	 vd.cd[67].dataSize=1;	 vd.cd[67].dataPrecision=4000;	 vd.cd[67].dataScale=3000;	 vd.cd[67].maskColourNr=0;	 vd.cd[67].tableColourNr=0;	 vd.cd[67].align=1;	 vd.cd[67].selectable=true;	 vd.cd[67].editable=2;	 vd.cd[67].writeable=2;	 vd.cd[67].selectValue=false;	 vd.cd[67].layoutContext="*";
		vd.cd[68]=new ColumnDescString();
		 // HIST_SPEC and CUSTOM_PROPS both use "TextArea 1", the text area editor and a one-space
		 // mask label, and are alone on their panes.
		 vd.cd[68].dataType="String";		 vd.cd[68].typeParams="TextArea 1";		 vd.cd[68].tableSyn="XCNF_VIEW";		 vd.cd[68].sqlType=12;	 vd.cd[68].viewable=true;	 vd.cd[68].columnPosition=0;	 vd.cd[68].exportPosition=0;	 vd.cd[68].sortPosition=0;	 vd.cd[68].filterPosition=0;	 vd.cd[68].maskPane="HistSpec";	 vd.cd[68].maskPosition=0;	 vd.cd[68].selectPosition=-1;	 vd.cd[68].columnWidth=0;	 vd.cd[68].columnExportWidth=0;	 vd.cd[68].apNr=0;	 ((AColumnDesc)vd.cd[68]).viewName="XViewFrame";	 vd.cd[68].columnIndex=68;	 vd.cd[68].columnName="HIST_SPEC";	 vd.cd[68].columnLabel="HIST_SPEC";	 vd.cd[68].maskLabel=" ";	 vd.cd[68].dbColumn="HIST_SPEC";	 vd.cd[68].dataSize=1024;	 vd.cd[68].dataPrecision=4000;	 vd.cd[68].dataScale=3000;	 vd.cd[68].editorType="xcnf.editorPackage.TextAreaEditor";	 vd.cd[68].maskColourNr=0;	 vd.cd[68].tableColourNr=0;	 vd.cd[68].align=0;	 vd.cd[68].selectable=true;	 vd.cd[68].editable=2;	 vd.cd[68].writeable=2;	 vd.cd[68].layoutContext="*";
		vd.cd[69]=new ColumnDescString();
		 vd.cd[69].dataType="String";		 vd.cd[69].typeParams="TextArea 1";		 vd.cd[69].tableSyn="XCNF_VIEW";		 vd.cd[69].sqlType=12;	 vd.cd[69].viewable=true;	 vd.cd[69].columnPosition=0;	 vd.cd[69].exportPosition=0;	 vd.cd[69].sortPosition=0;	 vd.cd[69].filterPosition=0;	 vd.cd[69].maskPane="CustomProps";	 vd.cd[69].maskPosition=0;	 vd.cd[69].selectPosition=-1;	 vd.cd[69].columnWidth=0;	 vd.cd[69].columnExportWidth=0;	 vd.cd[69].apNr=0;	 ((AColumnDesc)vd.cd[69]).viewName="XViewFrame";	 vd.cd[69].columnIndex=69;	 vd.cd[69].columnName="CUSTOM_PROPS";	 vd.cd[69].columnLabel="CUSTOM_PROPS";	 vd.cd[69].maskLabel=" ";	 vd.cd[69].dbColumn="CUSTOM_PROPS";	 vd.cd[69].dataSize=4000;	 vd.cd[69].dataPrecision=4000;	 vd.cd[69].dataScale=3000;	 vd.cd[69].editorType="xcnf.editorPackage.TextAreaEditor";	 vd.cd[69].maskColourNr=0;	 vd.cd[69].tableColourNr=0;	 vd.cd[69].align=0;	 vd.cd[69].selectable=true;	 vd.cd[69].editable=2;	 vd.cd[69].writeable=2;	 vd.cd[69].layoutContext="*";
		vd.cd[70]=new ColumnDescString();
		 // PARENT_VIEW and CHILD_VIEW, 64 characters each, take Special positions 10 and 11; they
		 // are also two of the four columns named in vd.columnLayout, with the numbers 70 and 71.
		 vd.cd[70].dataType="String";		 vd.cd[70].tableSyn="XCNF_VIEW";		 vd.cd[70].sqlType=12;	 vd.cd[70].viewable=true;	 vd.cd[70].columnPosition=0;	 vd.cd[70].exportPosition=0;	 vd.cd[70].sortPosition=0;	 vd.cd[70].filterPosition=0;	 vd.cd[70].maskPane="Special";	 vd.cd[70].maskPosition=10;	 vd.cd[70].selectPosition=-1;	 vd.cd[70].columnWidth=0;	 vd.cd[70].columnExportWidth=0;	 vd.cd[70].apNr=0;	 ((AColumnDesc)vd.cd[70]).viewName="XViewFrame";	 vd.cd[70].columnIndex=70;	 vd.cd[70].columnName="PARENT_VIEW";	 vd.cd[70].columnLabel="PARENT_VIEW";	 vd.cd[70].maskLabel="PARENT_VIEW";	 vd.cd[70].dbColumn="PARENT_VIEW";	 vd.cd[70].dataSize=64;	 vd.cd[70].dataPrecision=4000;	 vd.cd[70].dataScale=3000;	 vd.cd[70].maskColourNr=0;	 vd.cd[70].tableColourNr=0;	 vd.cd[70].align=0;	 vd.cd[70].selectable=true;	 vd.cd[70].editable=2;	 vd.cd[70].writeable=2;	 vd.cd[70].layoutContext="*";
		vd.cd[71]=new ColumnDescString();
		 vd.cd[71].dataType="String";		 vd.cd[71].tableSyn="XCNF_VIEW";		 vd.cd[71].sqlType=12;	 vd.cd[71].viewable=true;	 vd.cd[71].columnPosition=0;	 vd.cd[71].exportPosition=0;	 vd.cd[71].sortPosition=0;	 vd.cd[71].filterPosition=0;	 vd.cd[71].maskPane="Special";	 vd.cd[71].maskPosition=11;	 vd.cd[71].selectPosition=-1;	 vd.cd[71].columnWidth=0;	 vd.cd[71].columnExportWidth=0;	 vd.cd[71].apNr=0;	 ((AColumnDesc)vd.cd[71]).viewName="XViewFrame";	 vd.cd[71].columnIndex=71;	 vd.cd[71].columnName="CHILD_VIEW";	 vd.cd[71].columnLabel="CHILD_VIEW";	 vd.cd[71].maskLabel="CHILD_VIEW";	 vd.cd[71].dbColumn="CHILD_VIEW";	 vd.cd[71].dataSize=64;	 vd.cd[71].dataPrecision=4000;	 vd.cd[71].dataScale=3000;	 vd.cd[71].maskColourNr=0;	 vd.cd[71].tableColourNr=0;	 vd.cd[71].align=0;	 vd.cd[71].selectable=true;	 vd.cd[71].editable=2;	 vd.cd[71].writeable=2;	 vd.cd[71].layoutContext="*";
		vd.cd[72]=new ColumnDescMChoice();
		 // M_EXPERT_LEVEL is a multiple-choice column with notNull and initParams "4", the same
		 // value as vd.mExpertLevel. The first word of editorParams repeats the first word of
		 // typeParams, and the column sits last in the Special pane at position 12.
		 vd.cd[72].dataType="MChoice";		 vd.cd[72].typeParams="SLI_ExpertLevel KEY VALUE";		 vd.cd[72].tableSyn="XCNF_VIEW";		 vd.cd[72].initParams="4";		 vd.cd[72].sqlType=2;	 vd.cd[72].viewable=true;	 vd.cd[72].columnPosition=0;	 vd.cd[72].exportPosition=0;	 vd.cd[72].sortPosition=0;	 vd.cd[72].filterPosition=0;	 vd.cd[72].maskPane="Special";	 vd.cd[72].maskPosition=12;	 vd.cd[72].selectPosition=-1;	 vd.cd[72].columnWidth=0;	 vd.cd[72].columnExportWidth=0;	 vd.cd[72].apNr=0;	 ((AColumnDesc)vd.cd[72]).viewName="XViewFrame";	 vd.cd[72].columnIndex=72;	 vd.cd[72].columnName="M_EXPERT_LEVEL";	 vd.cd[72].columnLabel="M_EXPERT_LEVEL";	 vd.cd[72].maskLabel="M_EXPERT_LEVEL";	 vd.cd[72].dbColumn="M_EXPERT_LEVEL";	 vd.cd[72].dataSize=22;	 vd.cd[72].dataPrecision=8;	 vd.cd[72].dataScale=0;	 vd.cd[72].notNull=true;	 vd.cd[72].editorType="xcnf.editorPackage.MChoiceEditor";	 vd.cd[72].editorParams="SLI_ExpertLevel SORTIERUNG";	 vd.cd[72].maskColourNr=0;	 vd.cd[72].tableColourNr=0;	 vd.cd[72].align=0;	 vd.cd[72].selectable=true;	 vd.cd[72].editable=2;	 vd.cd[72].writeable=2;	 vd.cd[72].layoutContext="*";
		vd.cd[73]=new ColumnDescMChoice();
		 // PROPERTIES is the last descriptor and the second multiple-choice column: it has
		 // editable 0, no maskPane and maskPosition -1. It is placed on screen only through the
		 // layout text in tabData1[10][7], which names this column.
		 vd.cd[73].dataType="MChoice";		 vd.cd[73].typeParams="XCNF_SL_PROPERTY NR KURZNAME";		 vd.cd[73].tableSyn="XCNF_VIEW";		 vd.cd[73].sqlType=2;	 vd.cd[73].viewable=true;	 vd.cd[73].columnPosition=0;	 vd.cd[73].exportPosition=0;	 vd.cd[73].sortPosition=0;	 vd.cd[73].filterPosition=0;	 vd.cd[73].maskPosition=-1;	 vd.cd[73].selectPosition=-1;	 vd.cd[73].columnWidth=0;	 vd.cd[73].columnExportWidth=0;	 vd.cd[73].apNr=0;	 ((AColumnDesc)vd.cd[73]).viewName="XViewFrame";	 vd.cd[73].columnIndex=73;	 vd.cd[73].columnName="PROPERTIES";	 vd.cd[73].columnLabel="PROPERTIES";	 vd.cd[73].maskLabel="PROPERTIES";	 vd.cd[73].dbColumn="PROPERTIES";	 vd.cd[73].dataSize=22;	 vd.cd[73].dataPrecision=8;	 vd.cd[73].dataScale=0;	 vd.cd[73].editorType="xcnf.editorPackage.MChoiceEditor";	 vd.cd[73].editorParams="XCNF_SL_PROPERTY SORTIERUNG";	 vd.cd[73].maskColourNr=0;	 vd.cd[73].tableColourNr=0;	 vd.cd[73].align=0;	 vd.cd[73].selectable=true;	 vd.cd[73].editable=0;	 vd.cd[73].writeable=2;	 vd.cd[73].layoutContext="*";
}


}
