-- Tables and rows of the xf form designer, mask builder and form print (xf.CmdPanelForm, xf.xt.ConfigureMask,
-- xf.FormMaskPane) for the H2 stand-in; run from the last line of xcnf.sql. Their views are rows of xcnf.sql.
-- Each table and its rows are made once (CREATE TABLE IF NOT EXISTS ... AS SELECT).
-- One sample form (NR 1) over the view XF_FONT: a title label and four mask items; its SPEC as Db --> Spec writes it,
-- which XF_FONT's tab "Font" (xf.FormMaskPane) shows. Form 2 holds the xf.xt.TableMaskPane spec of XF_COLOR's tab "Color",
-- which Edit opens in the mask builder.

-- keylists XF_SL_*: key NR, value KURZNAME
CREATE TABLE IF NOT EXISTS XF_SL(
  SL_NAME VARCHAR(64) NOT NULL,
  NR INTEGER NOT NULL,
  KURZNAME VARCHAR(64),
  SORTIERUNG INTEGER,
  PRIMARY KEY(SL_NAME, NR)) AS SELECT * FROM (VALUES
('XF_SL_ELEMENT', 0, 'empty', 0),
('XF_SL_ELEMENT', 1, 'form', 1),
('XF_SL_ELEMENT', 2, 'mask item', 2),
('XF_SL_ELEMENT', 3, 'label', 3),
('XF_SL_ELEMENT', 4, 'button', 4),
('XF_SL_ELEMENT', 6, 'new page', 6),
('XF_SL_ELEMENT', 7, 'space row', 7),
('XF_SL_ELEMENT', 8, 'space column', 8),
('XF_SL_ELEMENT', 9, 'empty mask item', 9),
('XF_SL_ELEMENT', 10, 'empty field', 10),
('XF_SL_ITEM_TYPE', 2, 'mask item', 1),
('XF_SL_ITEM_TYPE', 13, 'mask field', 2),
('XF_SL_ITEM_TYPE', 3, 'label', 3),
('XF_SL_ITEM_TYPE', 4, 'button', 4),
('XF_SL_ITEM_TYPE', 15, 'table', 5),
('XF_SL_RC_TYPE', 1, 'absolute', 1),
('XF_SL_RC_TYPE', 2, 'relative', 2),
('XF_SL_RC_TYPE', 3, 'fill', 3),
('XF_SL_RC_TYPE', 4, 'preferred', 4),
('XF_SL_RC_TYPE', 5, 'minimum', 5),
('XF_SL_HALIGN', 1, 'left', 1),
('XF_SL_HALIGN', 2, 'center', 2),
('XF_SL_HALIGN', 3, 'right', 3),
('XF_SL_HALIGN', 4, 'full', 4),
('XF_SL_VALIGN', 1, 'top', 1),
('XF_SL_VALIGN', 2, 'center', 2),
('XF_SL_VALIGN', 3, 'bottom', 3),
('XF_SL_VALIGN', 4, 'full', 4));

CREATE TABLE IF NOT EXISTS XF_COLOR(
  NR BIGINT NOT NULL,
  NAME VARCHAR(64),
  RED INTEGER,
  GREEN INTEGER,
  BLUE INTEGER,
  PRIMARY KEY(NR)) AS SELECT * FROM (VALUES
(1, 'white', 255, 255, 255),
(2, 'light grey', 230, 230, 230),
(3, 'dark blue', 0, 0, 128));

-- FSTYLE 1 plain, 2 bold, 3 italic, 4 bold italic; PDF_FONT_NR the PDF family code
CREATE TABLE IF NOT EXISTS XF_FONT(
  NR BIGINT NOT NULL,
  NAME VARCHAR(64),
  FNAME VARCHAR(64),
  PDF_FONT_NR VARCHAR(16),
  FSTYLE INTEGER,
  FSIZE INTEGER,
  BEMERKUNGEN VARCHAR(256),
  PRIMARY KEY(NR)) AS SELECT * FROM (VALUES
(1, 'label', 'Dialog', '1', 2, 12, NULL),
(2, 'field', 'Dialog', '1', 1, 12, NULL),
(3, 'title', 'Dialog', '1', 2, 16, NULL));

-- ANCHOR_NR 1 center, 2 north, then clockwise to 9 north west; FILL_NR 1 none, 2 horizontal, 3 vertical, 4 both
CREATE TABLE IF NOT EXISTS XF_GBC(
  NR BIGINT NOT NULL,
  FORM_NR BIGINT,
  NAME VARCHAR(64),
  GRIDWIDTH INTEGER,
  GRIDHEIGHT INTEGER,
  WEIGHTX DOUBLE,
  WEIGHTY DOUBLE,
  ANCHOR_NR INTEGER,
  FILL_NR INTEGER,
  INSETS_TOP INTEGER,
  INSETS_LEFT INTEGER,
  INSETS_BOTTOM INTEGER,
  INSETS_RIGHT INTEGER,
  IPADX INTEGER,
  IPADY INTEGER,
  PRIMARY KEY(NR)) AS SELECT * FROM (VALUES
(1, 1, 'label', 1, 1, 0.0, 0.0, 4, 1, 2, 2, 2, 6, 0, 0),
(2, 1, 'field', 1, 1, 1.0, 0.0, 8, 2, 2, 2, 2, 2, 0, 0),
(3, 1, 'title', 2, 1, 1.0, 0.0, 8, 2, 2, 2, 10, 2, 0, 0));

-- TYPE 1 empty, 2 line, 3 compound, 4 titled
CREATE TABLE IF NOT EXISTS XF_BORDER(
  NR BIGINT NOT NULL,
  FORM_NR BIGINT,
  NAME VARCHAR(64),
  TYPE INTEGER,
  E_TOP INTEGER,
  E_LEFT INTEGER,
  E_BOTTOM INTEGER,
  E_RIGHT INTEGER,
  L_COLOR_NR BIGINT,
  L_THICKNESS INTEGER,
  L_ROUNDED CHAR(1),
  C_INSIDE_NR BIGINT,
  C_OUTSIDE_NR BIGINT,
  T_TEXT VARCHAR(256),
  BEMERKUNGEN VARCHAR(256),
  PRIMARY KEY(NR)) AS SELECT * FROM (VALUES
(1, 1, 'margin', 1, 10, 10, 10, 10, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
(2, 1, 'line', 2, NULL, NULL, NULL, NULL, 3, 1, NULL, NULL, NULL, NULL, NULL));

-- TYPE_NR 1 form, 11 table; SPEC, CODE and PDF are written by the designer
CREATE TABLE IF NOT EXISTS XF_FORM(
  NR BIGINT NOT NULL,
  FORM_NR BIGINT,
  TYPE_NR INTEGER,
  NAME VARCHAR(64),
  COLUMNS INTEGER,
  BORDER_NR BIGINT,
  MF_BORDER_NR BIGINT,
  VGAP INTEGER,
  HGAP INTEGER,
  BG_NR BIGINT,
  GBC_NR BIGINT,
  LABEL_GBC_NR BIGINT,
  FIELD_GBC_NR BIGINT,
  LABEL_FONT_NR BIGINT,
  FIELD_FONT_NR BIGINT,
  RELATIVE_WIDTHS VARCHAR(256),
  TOP_LEFT VARCHAR(256),
  BOTTOM_LEFT VARCHAR(256),
  ODD_HEADER_NR BIGINT,
  EVEN_HEADER_NR BIGINT,
  SPEC CLOB,
  CODE CLOB,
  PDF CLOB,
  BEMERKUNGEN VARCHAR(256),
  VIEW_NAME VARCHAR(64),
  WHERE_TERM VARCHAR(512),
  MASK_PANE VARCHAR(80),
  TAB_NAME VARCHAR(80),
  COL_SPEC VARCHAR(512),
  PRIMARY KEY(NR)) AS SELECT * FROM (VALUES
(1, NULL, 1, 'Font form', 2, 1, NULL, 4, 8, NULL, NULL, 1, 2, 1, 2, '1 2', 'Fonts', 'xdev', NULL, NULL, '<form>
 <nr>1</nr>
 <columns>2</columns>
 <emptyBorder>
  <top>10</top>
  <left>10</left>
  <bottom>10</bottom>
  <right>10</right>
 </emptyBorder>
 <hgap>8</hgap>
 <vgap>4</vgap>
 <labelGbc>
  <width>1</width>
  <height>1</height>
  <weightx>0.0</weightx>
  <weighty>0.0</weighty>
  <anchor>4</anchor>
  <fill>1</fill>
  <top>2</top>
  <left>2</left>
  <bottom>2</bottom>
  <right>6</right>
  <ipadx>0</ipadx>
  <ipady>0</ipady>
 </labelGbc>
 <fieldGbc>
  <width>1</width>
  <height>1</height>
  <weightx>1.0</weightx>
  <weighty>0.0</weighty>
  <anchor>8</anchor>
  <fill>2</fill>
  <top>2</top>
  <left>2</left>
  <bottom>2</bottom>
  <right>2</right>
  <ipadx>0</ipadx>
  <ipady>0</ipady>
 </fieldGbc>
 <labelFont>
  <name>Dialog</name>
  <style>2</style>
  <size>12</size>
 </labelFont>
 <fieldFont>
  <name>Dialog</name>
  <style>1</style>
  <size>12</size>
 </fieldFont>
 <label>
  <text>Font</text>
  <gbc>
   <width>2</width>
   <height>1</height>
   <weightx>1.0</weightx>
   <weighty>0.0</weighty>
   <anchor>8</anchor>
   <fill>2</fill>
   <top>2</top>
   <left>2</left>
   <bottom>10</bottom>
   <right>2</right>
   <ipadx>0</ipadx>
   <ipady>0</ipady>
  </gbc>
  <font>
   <name>Dialog</name>
   <style>2</style>
   <size>16</size>
  </font>
 </label>
 <maskItem>
  <column>NAME</column>
  <label>Name</label>
 </maskItem>
 <maskItem>
  <column>FNAME</column>
  <label>Font name</label>
 </maskItem>
 <maskItem>
  <column>FSTYLE</column>
  <label>Style</label>
 </maskItem>
 <maskItem>
  <column>FSIZE</column>
  <label>Size</label>
 </maskItem>
</form>', NULL, NULL, 'sample form over XF_FONT', 'XF_FONT', 'FT.NR > 0', 'Font', 'Form', NULL),
(2, NULL, 11, 'Color mask', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, '<table>
 <cols>pref fill</cols>
 <rows>pref pref pref pref pref</rows>
 <emptyBorder>
  <top>10</top>
  <left>10</left>
  <bottom>10</bottom>
  <right>10</right>
 </emptyBorder>
 <mi>
  <lcss>0,0,r,c</lcss>
  <css>1,0,f,f</css>
  <column>NR</column>
 </mi>
 <mi>
  <lcss>0,1,r,c</lcss>
  <css>1,1,f,f</css>
  <column>NAME</column>
 </mi>
 <mi>
  <lcss>0,2,r,c</lcss>
  <css>1,2,f,f</css>
  <column>RED</column>
 </mi>
 <mi>
  <lcss>0,3,r,c</lcss>
  <css>1,3,f,f</css>
  <column>GREEN</column>
 </mi>
 <mi>
  <lcss>0,4,r,c</lcss>
  <css>1,4,f,f</css>
  <column>BLUE</column>
 </mi>
 </table>', NULL, NULL, 'mask builder spec of XF_COLOR (Edit)', 'XF_COLOR', 'C.NR > 0', 'Color', 'null', NULL));

-- TYPE: keylist XF_SL_ELEMENT; only rows with GUELTIG = 1 are used
CREATE TABLE IF NOT EXISTS XF_ZT_FORM_ELEMENT(
  NR BIGINT NOT NULL,
  FORM_NR BIGINT,
  TYPE INTEGER,
  ELEMENT_NR BIGINT,
  ELEMENT_NAME VARCHAR(256),
  LABEL_GBC_NR BIGINT,
  FIELD_GBC_NR BIGINT,
  LABEL_FONT_NR BIGINT,
  FIELD_FONT_NR BIGINT,
  BORDER_NR BIGINT,
  BG_NR BIGINT,
  PREF_WIDTH INTEGER,
  PREF_HEIGHT INTEGER,
  PDF_HEIGHT DOUBLE,
  COLOR_NR BIGINT,
  HEIGHT INTEGER,
  WIDTH INTEGER,
  LABEL_HJUST_NR INTEGER,
  LABEL_VJUST_NR INTEGER,
  FIELD_HJUST_NR INTEGER,
  FIELD_VJUST_NR INTEGER,
  ZEILEN INTEGER,
  SPALTEN INTEGER,
  GUELTIG INTEGER,
  SORTIERUNG INTEGER,
  BEMERKUNGEN VARCHAR(256),
  MASK_LABEL VARCHAR(256),
  FG_NR BIGINT,
  TYPE_NR INTEGER,
  CLASS_NAME VARCHAR(256),
  INNER_COLUMNS INTEGER,
  INNER_HGAP INTEGER,
  INNER_VGAP INTEGER,
  INNER_LABEL_GBC_NR BIGINT,
  INNER_FIELD_GBC_NR BIGINT,
  INNER_RELATIVE_WIDTHS VARCHAR(256),
  FLAGS INTEGER,
  PRIMARY KEY(NR)) AS SELECT * FROM (VALUES
(1, 1, 3, NULL, 'Font', 3, NULL, 3, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 1, 1, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
(2, 1, 2, NULL, 'NAME', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 1, 2, NULL, 'Name', NULL, 1, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
(3, 1, 2, NULL, 'FNAME', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 1, 3, NULL, 'Font name', NULL, 1, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
(4, 1, 2, NULL, 'FSTYLE', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 1, 4, NULL, 'Style', NULL, 1, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
(5, 1, 2, NULL, 'FSIZE', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 1, 5, NULL, 'Size', NULL, 1, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL));

-- undo log of the mask builder
CREATE TABLE IF NOT EXISTS XF_RECOVERY(
  VIEW_NAME VARCHAR(64) NOT NULL,
  NAME VARCHAR(80) NOT NULL,
  DATUM TIMESTAMP NOT NULL,
  XML CLOB,
  PRIMARY KEY(VIEW_NAME, NAME, DATUM));
