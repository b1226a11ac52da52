/*
 * Holds the layout settings for a form and for its inner panels: column counts, gaps, borders,
 * colours, relative widths and the GridBagConstraints for the form, labels, fields and empty
 * cells. Getters that take an inner flag return the inner-panel value when it is true. Constraint
 * getters build a default on first use and cache it. The object also tracks a page number and
 * builds odd and even page headers on demand. Each header is built by parsing a spec with
 * XmlInReader and running XfFormNode in mode 4, which yields a PdfFormTable.
 */
package xf;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.StringReader;

import javax.swing.border.Border;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.parserPackage.XmlInReader;

public class FormOptions implements IFormOptions {

public FormOptions() {
}

public void setColumns(int columns) {
	this.columns=columns;
	}

/**
 * Passing true returns the inner-panel value instead; getBorder, getBackground, getHgap, getVgap
 * and getRelWidth dispatch the same way.
 */
public int getColumns(boolean inner) {
	if(inner) return getInnerColumns();
	return columns;
	}

public void setBorder(Border border) {
	this.border=border;
	}

public Border getBorder(boolean inner) {
	if(inner) return getInnerBorder();
	return border;
	}

public void setMfBorder(Border border) {
	mfBorder=border;
	}

public Border getMfBorder() {
	return mfBorder;
	}

public void setBackground(Color background) {
	this.background=background;
	}

public Color getBackground(boolean inner) {
	if(inner) return getInnerBackground();
	return background;
	}

public void setHgap(int hgap) {
	this.hgap=hgap;
	}

public int getHgap(boolean inner) {
	if(inner) return getInnerHgap();
	return hgap;
	}

public void setVgap(int vgap) {
	this.vgap=vgap;
	}

public int getVgap(boolean inner) {
	if(inner) return getInnerVgap();
	return vgap;
	}

public void setFormGbc(GridBagConstraints formGbc) {
	this.formGbc=formGbc;
	}

/**
 * When no constraints were set, this builds the default once and stores it in formGbc. Later calls
 * return that same object, so a change a caller makes to it persists. The label, field, empty and
 * inner getters follow the same pattern.
 */
public GridBagConstraints getFormGbc() {
	if(this.formGbc==null) {
		if(myDefaultFormGbc==null) {
			makeDefaultFormGbc();
			}
		formGbc=myDefaultFormGbc;
		}
	return formGbc;
	}

public void setLabelGbc(GridBagConstraints labelGbc) {
	this.labelGbc=labelGbc;
	}

public GridBagConstraints getLabelGbc() {
	if(labelGbc==null) {
		if(myDefaultLabelGbc==null) {
			makeDefaultLabelGbc();
			}
		labelGbc=myDefaultLabelGbc;
		}
	return labelGbc;
	}

public void setFieldGbc(GridBagConstraints fieldGbc) {
	this.fieldGbc=fieldGbc;
	}

public GridBagConstraints getFieldGbc() {
	if(fieldGbc==null) {
		if(myDefaultFieldGbc==null) {
			makeDefaultFieldGbc();
			}
		fieldGbc=myDefaultFieldGbc;
		}
	return fieldGbc;
	}

public void setEmptyGbc(GridBagConstraints emptyGbc) {
	this.emptyGbc=emptyGbc;
	}

public GridBagConstraints getEmptyGbc() {
	if(emptyGbc==null) {
		if(myDefaultEmptyGbc==null) {
			makeDefaultEmptyGbc();
			}
		emptyGbc=myDefaultEmptyGbc;
		}
	return emptyGbc;
	}

public void setLhjust(int lhjust) {
	this.lhjust=lhjust;
	}

/**
 * The inner flag is not consulted here or in the other three justification getters, so inner and
 * outer panels read the same value.
 */
public int getLhjust(boolean inner) {
	return lhjust;
	}

public void setLvjust(int lvjust) {
	this.lvjust=lvjust;
	}

public int getLvjust(boolean inner) {
	return lvjust;
	}

public void setFhjust(int fhjust) {
	this.fhjust=fhjust;
	}

public int getFhjust(boolean inner) {
	return fhjust;
	}

public void setFvjust(int fvjust) {
	this.fvjust=fvjust;
	}

public int getFvjust(boolean inner) {
	return fvjust;
	}

public void setLabelFont(Object labelFont) {
	this.labelFont=labelFont;
	}

public Object getLabelFont() {
	return labelFont;
	}

public void setFieldFont(Object fieldFont) {
	this.fieldFont=fieldFont;
	}

public Object getFieldFont() {
	return fieldFont;
	}

/**
 * Restores the inner-panel settings to two columns, zero gaps and colour switching on. The
 * constraint fields take the cached defaults, which stay null until the matching getter has built
 * them once; a null is rebuilt on the next getInnerLabelGbc or getInnerFieldGbc call. Border,
 * background and relative widths are left as they are.
 */
public void resetInner() {
	innerColumns=2;
	innerHgap=0;
	innerVgap=0;
	innerLabelGbc=myDefaultInnerLabelGbc;
	innerFieldGbc=myDefaultInnerFieldGbc;
	innerSelectedColor=panelColor;
	innerUnselectedColor=formColor;
	innerSwitchColor=true;
	}

public void setInnerColumns(int columns) {
	innerColumns=columns;
	}

public int getInnerColumns() {
	return innerColumns;
	}

public void setInnerBorder(Border border) {
	innerBorder=border;
	}

public Border getInnerBorder() {
	return innerBorder;
	}

public void setInnerBackground(Color background) {
	innerBackground=background;
	}

public Color getInnerBackground() {
	return innerBackground;
	}

public void setInnerHgap(int hgap) {
	innerHgap=hgap;
	}

public int getInnerHgap() {
	return innerHgap;
	}

public void setInnerVgap(int vgap) {
	innerVgap=vgap;
	}

public int getInnerVgap() {
	return innerVgap;
	}

public void setInnerLabelGbc(GridBagConstraints labelGbc) {
	innerLabelGbc=labelGbc;
	}

public GridBagConstraints getInnerLabelGbc() {
	if(innerLabelGbc==null) {
		if(myDefaultInnerLabelGbc==null) {
			makeDefaultInnerLabelGbc();
			}
		innerLabelGbc=myDefaultInnerLabelGbc;
		}
	return innerLabelGbc;
	}

public void setInnerFieldGbc(GridBagConstraints fieldGbc) {
	innerFieldGbc=fieldGbc;
	}

public GridBagConstraints getInnerFieldGbc() {
	if(innerFieldGbc==null) {
		if(myDefaultInnerFieldGbc==null) {
			makeDefaultInnerFieldGbc();
			}
		innerFieldGbc=myDefaultInnerFieldGbc;
		}
	return innerFieldGbc;
	}

public void setInnerSelectedColor(Color c) {
	innerSelectedColor=c;
	}

public Color getInnerSelectedColor() {
	return innerSelectedColor;
	}

public void setInnerUnselectedColor(Color c) {
	innerUnselectedColor=c;
	}

public Color getInnerUnselectedColor() {
	return innerUnselectedColor;
	}

public void setInnerSwitchColor(boolean sw) {
	innerSwitchColor=sw;
	}

public boolean getInnerSwitchColor() {
	return innerSwitchColor;
	}

public void setFlags(int flags) {
	this.flags=flags;
	}

public int getFlags() {
	return flags;
	}

public void setRelWidth(float[] width) {
	this.width=width;
	}

public float[] getRelWidth(boolean inner) {
	if(inner) return getInnerRelWidth();
	return getRelWidth();
	}

public float[] getRelWidth() {
	return width;
	}

public void setInnerRelWidth(float[] width) {
	innerWidth=width;
	}

public float[] getInnerRelWidth() {
	return innerWidth;
	}

/**
 * Chooses a header by page parity: pageNr 3 gives the odd header and 4 the even one. Returns null
 * when the chosen spec id is unset.
 */
public PdfFormTable getHeader(IDataModel m, int row, ConnDesc con) {
	if(isOdd()) return getOddHeader(m, row, con);
	else return getEvenHeader(m, row, con);
	}

public void setEven(Long even) {
	this.even=even;
	}

/**
 * The table is built on first use and cached, so later calls return it whatever model and row they
 * pass. If building failed it is still null, and the next call tries again.
 */
public PdfFormTable getEvenHeader(IDataModel m, int row, ConnDesc con) {
	if(even==null) return null;
	if(evenHeader==null) {
		makeEvenHeader(m, row, con);
		}
	return evenHeader;
	}

/**
 * Runs a new XfFormNode in PSPEC_TO_PDF mode (4) over the spec text that FormMaskPane returns for
 * the even id; the node fills inout.pdfTable. The nested run gets a fresh FormOptions, so its
 * settings and page number start from the defaults. Any exception is logged and leaves evenHeader
 * unchanged.
 */
protected void makeEvenHeader(IDataModel m, int row, ConnDesc con) {
	try {
		PspecToPdf inout=new PspecToPdf();
		inout.options=new FormOptions();
		inout.m=m;
		inout.row=row;
		String spec=FormMaskPane.getPspec(con, even);
		inout.r=new XmlInReader(new StringReader(spec));
		new XfFormNode().process(4, inout);
		evenHeader=inout.pdfTable;
		}
	catch(Exception exc) {Global.err("can't make evenHeader", exc);}
	}

public void setOdd(Long odd) {
	this.odd=odd;
	}

public PdfFormTable getOddHeader(IDataModel m, int row, ConnDesc con) {
	if(odd==null) return null;
	if(oddHeader==null) {
		makeOddHeader(m, row, con);
		}
	return oddHeader;
	}

/**
 * Same steps as makeEvenHeader, using the odd spec id and filling oddHeader.
 */
protected void makeOddHeader(IDataModel m, int row, ConnDesc con) {
	try {
		PspecToPdf inout=new PspecToPdf();
		inout.options=new FormOptions();
		inout.m=m;
		inout.row=row;
		String spec=FormMaskPane.getPspec(con, odd);
		inout.r=new XmlInReader(new StringReader(spec));
		new XfFormNode().process(4, inout);
		oddHeader=inout.pdfTable;
		}
	catch(Exception exc) {Global.err("can't make oddHeader", exc);}
	}

/**
 * Java's remainder keeps the sign, so a negative odd pageNr gives -1 and counts as even. The
 * default of 1 makes the first page odd.
 */
public boolean isOdd() {
	return pageNr%2==1;
	}

public void nextPageNr() {
	pageNr++;
	}

public void setPageNr(int pageNr) {
	this.pageNr=pageNr;
	}

public int getPageNr() {
	return pageNr;
	}

/**
 * One cell that takes all extra horizontal space and fills both ways, with no insets or padding.
 */
protected void makeDefaultFormGbc() {
	GridBagConstraints gbc=new GridBagConstraints();
	gbc.gridwidth=1;
	gbc.gridheight=1;
	gbc.weightx=1.0;
	gbc.weighty=0.0;
	gbc.anchor=GridBagConstraints.CENTER;
	gbc.fill=GridBagConstraints.BOTH;
	gbc.insets=new Insets(0, 0, 0, 0);
	gbc.ipadx=0;
	gbc.ipady=0;
	myDefaultFormGbc=gbc;
	}

/**
 * Labels keep their preferred size, sit at the right and take no extra width, which leaves the
 * extra width to the fields.
 */
protected void makeDefaultLabelGbc() {
	GridBagConstraints gbc=new GridBagConstraints();
	gbc.gridwidth=1;
	gbc.gridheight=1;
	gbc.weightx=0.0;
	gbc.weighty=0.0;
	gbc.anchor=GridBagConstraints.EAST;
	gbc.fill=GridBagConstraints.NONE;
	gbc.insets=new Insets(0, 0, 0, 0);
	gbc.ipadx=0;
	gbc.ipady=0;
	myDefaultLabelGbc=gbc;
	}

/**
 * Fields sit at the left, stretch both ways and share the extra width.
 */
protected void makeDefaultFieldGbc() {
	GridBagConstraints gbc=new GridBagConstraints();
	gbc.gridwidth=1;
	gbc.gridheight=1;
	gbc.weightx=1.0;
	gbc.weighty=0.0;
	gbc.anchor=GridBagConstraints.WEST;
	gbc.fill=GridBagConstraints.BOTH;
	gbc.insets=new Insets(0, 0, 0, 0);
	gbc.ipadx=0;
	gbc.ipady=0;
	myDefaultFieldGbc=gbc;
	}

protected void makeDefaultEmptyGbc() {
	GridBagConstraints gbc=new GridBagConstraints();
	gbc.gridwidth=1;
	gbc.gridheight=1;
	gbc.weightx=0.0;
	gbc.weighty=0.0;
	gbc.anchor=GridBagConstraints.CENTER;
	gbc.fill=GridBagConstraints.BOTH;
	gbc.insets=new Insets(0, 0, 0, 0);
	gbc.ipadx=0;
	gbc.ipady=0;
	myDefaultEmptyGbc=gbc;
	}

/**
 * In inner panels the label takes the extra width (weightx 1), while the field takes none and
 * keeps its size.
 */
protected void makeDefaultInnerLabelGbc() {
	GridBagConstraints gbc=new GridBagConstraints();
	gbc.gridwidth=1;
	gbc.gridheight=1;
	gbc.weightx=1.0;
	gbc.weighty=0.0;
	gbc.anchor=GridBagConstraints.EAST;
	gbc.fill=GridBagConstraints.NONE;
	gbc.insets=new Insets(0, 0, 0, 0);
	gbc.ipadx=0;
	gbc.ipady=0;
	myDefaultInnerLabelGbc=gbc;
	}

protected void makeDefaultInnerFieldGbc() {
	GridBagConstraints gbc=new GridBagConstraints();
	gbc.gridwidth=1;
	gbc.gridheight=1;
	gbc.weightx=0.0;
	gbc.weighty=0.0;
	gbc.anchor=GridBagConstraints.WEST;
	gbc.fill=GridBagConstraints.NONE;
	gbc.insets=new Insets(0, 0, 0, 0);
	gbc.ipadx=0;
	gbc.ipady=0;
	myDefaultInnerFieldGbc=gbc;
	}

// FormPanel
protected int columns=2;
protected Border border;
protected Border mfBorder;
protected Color background; 
protected int hgap=6;
protected int vgap=6;
/**
 * Null until set, or until the matching getter installs the cached default.
 */
protected GridBagConstraints formGbc;
protected GridBagConstraints labelGbc;
protected GridBagConstraints fieldGbc;
protected GridBagConstraints emptyGbc;
protected int lhjust=3;
protected int lvjust=2;
protected int fhjust=4;
protected int fvjust=4;
protected Object labelFont;
protected Object fieldFont;

// default values
protected GridBagConstraints myDefaultFormGbc;
protected GridBagConstraints myDefaultLabelGbc;
protected GridBagConstraints myDefaultFieldGbc;
protected GridBagConstraints myDefaultEmptyGbc;

// InnerFormPanel
protected int innerColumns=2;
protected Border innerBorder;
protected Color innerBackground; 
protected int innerHgap=6;
protected int innerVgap=6;
protected GridBagConstraints innerLabelGbc;
protected GridBagConstraints innerFieldGbc;
/**
 * resetInner sets these to panelColor and formColor; before that they are null unless set
 * directly.
 */
protected Color innerSelectedColor;
protected Color innerUnselectedColor;
protected boolean innerSwitchColor;

// flags
protected int flags;

// default values
protected GridBagConstraints myDefaultInnerLabelGbc;
protected GridBagConstraints myDefaultInnerFieldGbc;

protected float[] width;
protected float[] innerWidth;

// header
protected Long even;
protected Long odd;
protected PdfFormTable evenHeader;
protected PdfFormTable oddHeader;
/**
 * Starts at 1; nextPageNr adds one, and isOdd reads it to choose the header.
 */
protected int pageNr=1;


public static final Color panelColor=new Color(0xd4, 0xd0, 0xc8);
}
