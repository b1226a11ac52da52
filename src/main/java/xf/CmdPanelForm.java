/*
 * Gives a table of form configurations a row of buttons that carry the selected row through
 * several steps. These steps build specification XML from the database, turn the specification
 * into short code, show it as a live mask in the Form tab, and build a print specification and
 * then a PDF. There is also an editor dialog and a step that writes the specification back into
 * the mask parameters stored in XF_TAB. Every step reads and writes fixed columns of the view
 * model, such as 31 for the specification, 35 for the view name and 36 for the where term. A
 * template view panel is kept between the Form and PDF steps, and the XF_TAB model is created once
 * and reused.
 */
package xf;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskPane;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.cnfViewPackage.XTabbedPane;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;
import xcnf.swingPackage.XJButton;

import xf.xt.ICnfBase;
import xf.xt.RdPanel;

public class CmdPanelForm extends ACmdPanel implements ICnfBase {
	
	public void init () {
		JPanel buttonPanel = new JPanel ();
		// Each action is also registered with the view panel's action handler along with a number:
		// 20 for Spec --> Form and 80 for the rest. Each action catches and logs its own
		// exceptions.
		Action a = new AbstractAction ("Edit") {
			private static final long serialVersionUID = 1L;
			public void actionPerformed (ActionEvent e) {
				try {
					doEdit ();
				} catch (Exception exc) {
					Global.err ("can't edit ", exc);
				}
			}
		};
		JButton button = new JButton (a);
		myViewPanel.getActionHandler ().add (a, 80);
		buttonPanel.add (button);
		a = new AbstractAction ("Db --> Spec") {
			private static final long serialVersionUID = 1L;
			public void actionPerformed (ActionEvent e) {
				try {
					doDbToSpec ();
				} catch (Exception exc) {
					Global.err ("can't execute ", exc);
				}
			}
		};
		button = new XJButton (a);
		myViewPanel.getActionHandler ().add (a, 80);
		buttonPanel.add (button);
		a = new AbstractAction ("Spec --> Code") {
			private static final long serialVersionUID = 1L;
			public void actionPerformed (ActionEvent e) {
				try {
					doSpecToCode ();
				} catch (Exception exc) {
					Global.err ("can't execute ", exc);
				}
			}
		};
		button = new XJButton (a);
		myViewPanel.getActionHandler ().add (a, 80);
		buttonPanel.add (button);
		a = new AbstractAction ("Spec --> Form") {
			private static final long serialVersionUID = 1L;
			public void actionPerformed (ActionEvent e) {
				try {
					doSpecToForm ();
				} catch (Exception exc) {
					Global.err ("can't excute ", exc);
				}
			}
		};
		button = new XJButton (a);
		myViewPanel.getActionHandler ().add (a, 20);
		buttonPanel.add (button);
		a = new AbstractAction ("Db --> Pspec") {
			private static final long serialVersionUID = 1L;
			public void actionPerformed (ActionEvent e) {
				try {
					doDbToPspec ();
				} catch (Exception exc) {
					Global.err ("can't execute ", exc);
				}
			}
		};
		button = new XJButton (a);
		myViewPanel.getActionHandler ().add (a, 80);
		buttonPanel.add (button);
		a = new AbstractAction ("Pspec --> Pdf") {
			private static final long serialVersionUID = 1L;
			public void actionPerformed (ActionEvent e) {
				try {
					doPspecToPdf ();
				} catch (Exception exc) {
					Global.err ("can't execute ", exc);
				}
			}
		};
		button = new XJButton (a);
		myViewPanel.getActionHandler ().add (a, 80);
		buttonPanel.add (button);
		a = new AbstractAction ("Übernehmen") {
			private static final long serialVersionUID = 1L;
			public void actionPerformed (ActionEvent e) {
				try {
					doInsert ();
				} catch (Exception exc) {
					Global.err ("can't excute ", exc);
				}
			}
		};
		button = new XJButton (a);
		myViewPanel.getActionHandler ().add (a, 80);
		buttonPanel.add (button);
		setLayout (new BorderLayout ());
		add (buttonPanel, BorderLayout.CENTER);
	}
	
	public ConnDesc getCon () {
		return myViewPanel.getConnection ();
	}
	
	public String getViewName () {
		// These accessors read the row stored in myRow, which only doEdit sets, so they refer to
		// the row selected when the editor was last opened.
		return (String) myViewPanel.getViewModel ().getValueAt (myRow, 35);
	}
	
	public String getWhereTerm () {
		return (String) myViewPanel.getViewModel ().getValueAt (myRow, 36);
	}
	
	public String getSpec () {
		return (String) myViewPanel.getViewModel ().getValueAt (myRow, 31);
	}
	
	public void setSpec (String spec) {
		myViewPanel.getViewModel ().setValueAt (spec, myRow, 31);
	}
	
	public void saveSpec (String spec) {
		setSpec (spec);
	}
	
	public int getLevel () {
		return 0;
	}
	
	protected void doEdit () throws Exception {
		JDialog d = new JDialog (Global.mainFrame, true);
		d.setTitle ("Maskenkonfiguration editieren");
		// The row is fixed before the panel is built, since this object, passed to the panel,
		// answers getSpec, setSpec and saveSpec for that row.
		myRow = myViewPanel.getJTable ().getSelectedRow ();
		RdPanel p = new RdPanel (d, myViewPanel, this, null, 0);
		p.build ();
		d.getContentPane ().add (p);
		d.setPreferredSize (new Dimension (1200, 600));
		Point point = myViewPanel.getComp ().getLocation ();
		Dimension dim = myViewPanel.getComp ().getSize ();
		// The dialog is placed relative to the view component's bottom right corner: for a
		// component at (0, 0) with size 1000 x 900, the dialog goes to (300, 100).
		point.x += dim.width - 700;
		point.y += dim.height - 800;
		d.setLocation (point);
		d.pack ();
		// The dialog is modal, so this call returns only after it is closed.
		d.setVisible (true);
	}
	
	protected void doDbToSpec () {
		try {
			DbToSpec inout = new DbToSpec ();
			inout.con = myViewPanel.getConnection ();
			inout.m = myViewPanel.getViewModel ();
			inout.row = myViewPanel.getJTable ().getSelectedRow ();
			inout.w = new XmlOutWriter (new StringWriter ());
			Integer type = (Integer) inout.m.getValueAt (inout.row, 3);
			// Column 3 selects the node: 1 and any unknown value build a form node, while 11 or an
			// empty value build a table node.
			int t = (type != null) ? type.intValue () : 11;
			IFormNode fn = null;
			switch (t) {
				case 1 :
					fn = new XfFormNode ();
					break;
				case 11 :
					fn = new XfTableNode ();
					break;
				default :
					fn = new XfFormNode ();
			}
			fn.process (1, inout);
			String result = inout.w.getWriter ().toString ();
			// The XML written by the node becomes the row's specification in column 31.
			inout.m.setValueAt (result, inout.row, 31);
		} catch (Exception exc) {
			Global.err ("can't process", exc);
		}
	}
	
	protected void doSpecToCode () {
		try {
			TagMap tm = new TagMap ();
			IViewModel m = myViewPanel.getViewModel ();
			int row = myViewPanel.getJTable ().getSelectedRow ();
			String spec = (String) m.getValueAt (row, 31);
			// The tag map converts the specification from column 31, and the result is stored in
			// column 32.
			String code = tm.xmlToShort (spec);
			m.setValueAt (code, row, 32);
		} catch (Exception exc) {
			Global.err ("can't process", exc);
		}
	}
	
	protected void doSpecToForm () {
		IViewModel m = myViewPanel.getViewModel ();
		int row = myViewPanel.getJTable ().getSelectedRow ();
		String spec = (String) m.getValueAt (row, 31);
		String viewName = (String) m.getValueAt (row, 35);
		String whereTerm = (String) m.getValueAt (row, 36);
		try {
			// A new template panel is built every time and kept in myTemplatePanel, where
			// doPspecToPdf may reuse it.
			myTemplatePanel = ViewPanelGenerator.makeViewPanel (viewName, true,
				myViewPanel.getConnection ());
			myTemplatePanel.init ();
			myTemplatePanel.start ();
			myTemplatePanel.getViewModel ().refresh (whereTerm);
			XTabbedPane xtp = (XTabbedPane) myViewPanel.getXTabbedPane ();
			JTabbedPane jtp = xtp.getTabbedPane ();
			JComponent jc = buildMask (spec, myTemplatePanel);
			int index = -1;
			int tabCount = jtp.getTabCount ();
			// The tab is matched by its plain or bold HTML title. If no such tab exists, the
			// method returns and leaves the tabs unchanged.
			for (int i = 0; i < tabCount; i ++) {
				if (jtp.getTitleAt (i).equals ("Form")
					|| jtp.getTitleAt (i).equals ("<html><b>Form</b></html>")) {
					index = i;
					break;
				}
			}
			if (index == -1)
				return;
			jtp.setComponentAt (index, jc);
			System.out.println ("");
		} catch (Exception exc) {
			Global.err ("can't process", exc);
		}
	}
	
	protected void doDbToPspec () {
		try {
			DbToPspec inout = new DbToPspec ();
			inout.con = myViewPanel.getConnection ();
			inout.m = myViewPanel.getViewModel ();
			inout.row = myViewPanel.getJTable ().getSelectedRow ();
			inout.w = new XmlOutWriter (new StringWriter ());
			IFormNode fn = new XfFormNode ();
			// Mode 3 writes the print specification, which goes to column 33 instead of 31.
			fn.process (3, inout);
			String result = inout.w.getWriter ().toString ();
			inout.m.setValueAt (result, inout.row, 33);
		} catch (Exception exc) {
			Global.err ("can't process", exc);
		}
	}
	
	/**
	 * Reuses the template panel left by an earlier call when it is over the form's view. After the
	 * refresh every row of its model is passed to the PDF output.
	 */
	protected void doPspecToPdf () {
		IViewModel m = myViewPanel.getViewModel ();
		int row = myViewPanel.getJTable ().getSelectedRow ();
		Long nr = (Long) m.getValueAt (row, 0);
		String viewName = (String) m.getValueAt (row, 35);
		String whereTerm = (String) m.getValueAt (row, 36);
		try {
			// If there is no cached panel, or it covers a different view, it is replaced by a
			// newly initialised and started one.
			if (myTemplatePanel == null || !myTemplatePanel.getViewName ().equals (viewName)) {
				myTemplatePanel = ViewPanelGenerator.makeViewPanel (viewName, true,
					myViewPanel.getConnection ());
				myTemplatePanel.init ();
				myTemplatePanel.start ();
			}
			myTemplatePanel.getViewModel ().refresh (whereTerm);
			IViewModel model = myTemplatePanel.getViewModel ();
			// Every row index is listed, e.g. three rows give {0, 1, 2}, so the PDF covers the
			// whole refreshed result.
			int[] selected = new int[model.getRowCount ()];
			for (int i = 0; i < selected.length; i ++)
				selected[i] = i;
			FormMaskPane mp = new FormMaskPane ();
			mp.setViewPanel (myTemplatePanel);
			mp.setFormNr (nr);
			mp.doPdf (model, selected);
		} catch (Exception exc) {
			Global.err ("can't process", exc);
		}
	}
	
	protected JComponent buildMask (String params, IViewPanel p) {
		IMaskPane maskPane = null;
		String paneType = "xcnf.dacPackage.GeneralCnfMaskPane";
		// The specification is wrapped as the p element of a parameter string that names
		// FormMaskPane as the pane class.
		String paneParams = "<n>null</n><t>xf.FormMaskPane</t><p>" + params + "</p>";
		try {
			maskPane = (IMaskPane) Class.forName (paneType).newInstance ();
			maskPane.setViewPanel (p);
		} catch (Exception exc) {
			Global.err ("Can't create mask pane: " + paneType, exc);
		}
		maskPane.parseParams (paneParams, p.getViewModel ());
		maskPane.build ("Form", 0, p);
		int[] rows = new int[1];
		rows[0] = 0;
		// Only row 0 of the template model is filled into the mask.
		maskPane.fill (rows, true);
		return maskPane.getMaskPane ();
	}
	
	protected void doInsert () {
		try {
			int[] selected = myViewPanel.getJTable ().getSelectedRows ();
			IViewModel m = myViewPanel.getViewModel ();
			// One try covers the whole loop, so the first failing row stops the updates for all
			// rows after it.
			for (int i = 0; i < selected.length; i ++)
				updateMask (m, selected[i]);
		} catch (Exception exc) {
			Global.err ("can't update", exc);
		}
	}
	
	protected void updateMask (IViewModel m, int row) throws Exception {
		Object nr = m.getValueAt (row, 0);
		// Hochkommas verdoppeln, damit die Werte als SQL-Literale sicher sind
		String viewName = "\'" + String.valueOf ((String) m.getValueAt (row, 35)).replace ("'", "''") + "\'";
		String maskPane = "\'" + String.valueOf ((String) m.getValueAt (row, 37)).replace ("'", "''") + "\'";
		String tabName = (String) m.getValueAt (row, 38);
		String spec = (String) m.getValueAt (row, 31);
		ConnDesc con = myViewPanel.getConnection ();
		if (myTabModel == null)
			myTabModel = ViewModelGenerator.makeViewModel ("XF_TAB", true, con);
		myTabModel.refresh ("VIEW_NAME = " + viewName + " and MASK_PANE = " + maskPane);
		// If no XF_TAB row matches, nothing is written.
		if (myTabModel.getRowCount () == 0)
			return;
		// Column 2 of the first matching row holds the mask parameters that get rewritten.
		String params = (String) myTabModel.getValueAt (0, 2);
		params = modifyParams (params, tabName, spec, nr, false);
		// zu lang: statt der Spezifikation nur eine Referenz auf die Nummer einsetzen
		if (params.length () > 4000)
			params = modifyParams (params, tabName, spec, nr, true);
		myTabModel.setValueAt (params, 0, 2);
		myTabModel.save (true);
	}
	
	protected String modifyParams (String params, String tabName, String spec, Object nr, boolean ref)
		throws Exception {
		XmlInReader r = new XmlInReader (new StringReader (params));
		Writer writer = new StringWriter ();
		XmlOutWriter w = new XmlOutWriter (writer);
		boolean found = false;
		// xmlToXml copies each top-level element and returns a flag that is passed to the next
		// one, so a matching name element marks the element that follows it.
		String tag = r.getSTag ();
		while (tag != null) {
			found = xmlToXml (0, found, tabName, spec, r, w, nr, ref);
			tag = r.getSTag ();
		}
		return writer.toString ();
	}
	
	protected boolean xmlToXml (int level, boolean found, String tabName, String spec,
		XmlInReader r, XmlOutWriter w, Object nr, boolean ref) throws Exception {
		boolean nameFound = found;
		String tag = r.getSTag ();
		if (tag != null) {
			r.checkSTag (tag);
			w.putSTag (tag);
			// When the flag is set, the old contents of p are read and dropped, and either the
			// specification or the number reference is written raw in their place.
			if (found && tag.equals ("p")) {
				nameFound = false;
				r.getXmlContents (false);
				if (ref)
					spec = "<nr>" + nr + "</nr>";
				w.putRawContents (spec);
			} else {
				String contents = r.getContents ();
				if (contents != null && !contents.isEmpty ()) {
					contents = contents.trim ();
					w.putContents (contents);
				} else
					w.nl ();
				// Only a top-level n whose trimmed text equals tabName sets the flag. While it is
				// set, elements other than p keep it, so the first p after the name is the one
				// replaced.
				if (level == 0 && tag.equals ("n") && contents != null && contents.equals (tabName))
					nameFound = true;
			}
			String innerTag = r.getSTag ();
			while (innerTag != null) {
				// Nested elements are copied with the flag off and their results are ignored, so
				// no replacement happens below the top level.
				xmlToXml (level + 1, false, tabName, spec, r, w, nr, ref);
				innerTag = r.getSTag ();
			}
			// A missing end tag aborts the rewrite with an exception, which updateMask passes on
			// to doInsert.
			if (!r.checkETag (tag))
				throw new Exception ("</" + tag + "> expected");
			w.putETag (tag);
		}
		return nameFound;
	}
	
	/**
	 * This field is shared by doSpecToForm, which always replaces it, and doPspecToPdf, which
	 * reuses it for the same view.
	 */
	protected IViewPanel myTemplatePanel;
	protected IViewModel myTabModel;
	protected int myRow;
	private static final long serialVersionUID = 1L;
	
}
