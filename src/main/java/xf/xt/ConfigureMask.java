/*
 * Opens a modal "Maskbuilder" dialog for the selected table sub-mask of a view's mask pane and
 * saves the edited spec back into the XCNF_TAB configuration row. open() reads the selected tab
 * and sub-tab titles and loads the matching row. It splits the mask's sub-mask list into an XML
 * prefix and postfix around the edited entry, then hands this object to an RdPanel. setSpec()
 * wraps a new spec between that prefix and postfix, stores and commits it, and clears the
 * cancelled flag. Once the dialog closes, open() then rebuilds and refills the mask.
 */
package xf.xt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.io.StringReader;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskPane;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.TabUpdater;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.cnfViewPackage.XTabbedPane;
import xcnf.dacPackage.GeneralCnfMaskPane;
import xcnf.parserPackage.XmlInReader;

public class ConfigureMask implements ICnfBase {
	
	protected IViewPanel myViewPanel;
	protected IUpdater myTabUpdater;
	protected IViewModel myTabModel;
	protected String mySpec;
	protected String myDip;
	protected String myPraefix;
	protected String myPostfix;
	/**
	 * Full parameter text (dip, prefix, spec, postfix) written into the tab model and later passed
	 * to the mask's rebuild.
	 */
	protected String myParams;
	/**
	 * Set to true before the dialog is shown and cleared only by a successful setSpec, so it tells
	 * open() whether to rebuild.
	 */
	protected boolean cancelled;
	
	
	@Override
	public ConnDesc getCon() {
		return myViewPanel.getConnection();
	}
	
	@Override
	public String getViewName() {
		return myViewPanel.getViewDesc().viewName;
		
	}
	
	@Override
	public String getWhereTerm() {
		int row = myViewPanel.getJTable().getSelectedRow();
		 
		// With no selection the first row's keys are used.
		if ( row == -1 ) row=0;
		IViewModel m = myViewPanel.getViewModel();
		return makeIdWhere(m, row);
	}
	
	/**
	 * Joins key columns with "and". Example: keys at columns 0 and 2, dbColumn ID with tableSyn T
	 * and NR without, gives "(T.ID = v0 and NR = v2)", each value formatted by storeValue. Returns
	 * "" when the model has no key columns.
	 */
	protected String makeIdWhere(IViewModel m, int row) {
		int[] keyIndex = m.getKeyIndizes();
		if ( (keyIndex == null) || (keyIndex.length == 0 ) ) return "";
		
		AColumnDesc[] cds = m.getAllColumnDescs();
		StringBuilder result = new StringBuilder(128);
		result.append("(");
			
		for ( int i = 0; i < keyIndex.length; i++ ) {
			AColumnDesc cd = cds[keyIndex[i]];
			String col = (cd.dbColumn == null) ? "null" : cd.dbColumn;
			String column;
			if ( cd.tableSyn != null ) {
				column = cd.tableSyn + "." + col;
			} else {
				column = col;
			}

			if ( i == 0 )  result.append(column +" = ");
			else  result.append(" and " + column + " = ");

			Object v = m.getValueAt(row, keyIndex[i]);
			result.append(cd.storeValue(v));
		}

		result.append(")");
		return result.toString();

	}
	
	@Override
	public String getSpec() {
		return mySpec;
	}
	
	@Override
	public void setSpec(String spec) {
		mySpec = spec;
		// The prefix ends with "<p>\n" and the postfix starts with "\n</p>\n", so the trimmed spec
		// lands inside the edited sub-mask's p element.
		myParams = myDip + "\n" + myPraefix + spec.trim() + myPostfix;
		myTabModel.setValueAt(myParams, 0, 7);
		// Store, updater, confirm and commit run in this order. Any exception is only reported and
		// leaves cancelled true, so open() skips the rebuild.
		try {
			ConnDesc con = myViewPanel.getConnection();
			myTabModel.store();
			// The updater is created lazily on the first save and reused afterwards.
			if ( myTabUpdater == null ) myTabUpdater = new TabUpdater();
			myTabUpdater.updateAfterStore(myTabModel, con);
			myTabModel.confirm();
			myTabModel.commit();
			cancelled = false;
		} catch (Exception exc) {
			Global.err("can't save tab model", exc);
		}
	}
	
	@Override
	public void saveSpec(String spec) {
		// Records the spec only: nothing is stored and cancelled is not cleared.
		mySpec = spec;
	}


	@Override
	public int getLevel() {
		return 0;
	}
	

	public void open(IViewPanel viewPanel) {
		myViewPanel = viewPanel;
		String viewName = viewPanel.getViewDesc().viewName;
		String maskPane = null;
		// Stays the literal string "null" unless a sub-tab after the first is selected, so index 0
		// never matches a named sub-mask.
		String subPane = "null";
		GeneralCnfMaskPane mp = null;
		
		XTabbedPane xtp = (XTabbedPane) viewPanel.getXTabbedPane();
		JTabbedPane jtp = xtp.getTabbedPane();
		int subindex = -1;
		if ( jtp != null ) {
			int index = jtp.getSelectedIndex();
			if ( index >= 0 ) {
				maskPane = jtp.getTitleAt(index);
				maskPane = getTabName(maskPane);
				Component c = jtp.getComponentAt(index);
				if ( c instanceof GeneralCnfMaskPane ) {
					mp = (GeneralCnfMaskPane) c;
					if ( mp.getComponent() instanceof JTabbedPane ) {
						jtp = (JTabbedPane) mp.getComponent();
						subindex = jtp.getSelectedIndex();
						if ( subindex > 0 ) {
							subPane = jtp.getTitleAt(subindex);
							subPane = getTabName(subPane);
						}
					}
				}
			}
		} else {
			// Without a tabbed pane a single mask pane is shown, and a blank MASK_PANE value
			// selects its row.
			maskPane = " ";
			IMaskPane imp = xtp.getMaskPane();
			if ( imp instanceof GeneralCnfMaskPane ) {
				mp = (GeneralCnfMaskPane) imp;
				if ( mp.getComponent() instanceof JTabbedPane ) {
					jtp = (JTabbedPane) mp.getComponent();
					subindex = jtp.getSelectedIndex();
					if ( subindex > 0 ) {
						subPane = jtp.getTitleAt(subindex);
						subPane = getTabName(subPane);
					}
				}
			}
		}
		// The XCNF_TAB model is built once per instance and reused by later open() calls. The
		// modifier drops its sort column.
		if ( myTabModel == null ) {
			ConnDesc con = myViewPanel.getConnection();
			IViewDescModifier mod = new IViewDescModifier() {
				@Override
				public void modifyViewDesc(ViewDesc vd) {
					vd.sortColumn = null;
				}
			};
			
			myTabModel = ViewModelGenerator.makeViewModel("XCNF_TAB", true, mod, con);
		}
			
		try {			
			// Names are quote-escaped before being embedded in the filter literal.
			myTabModel.refresh("T.VIEW_NAME = '" + quoteSql(viewName) + "' and T.MASK_PANE = '" + 
			                            quoteSql(maskPane) + "' " +  "and T.FILTER_VALUE = 1");
			// Only a GeneralCnfMaskPane provides the sub-mask lists needed below.
			if ( mp == null ) return;
			
			myDip = mp.getDip();
			if ( myDip != null ) myDip = "<dip>" + myDip + "</dip>";
			ArrayList<String> names = mp.getNames();
			int size = names.size();
			if ( size > 0 ) {
				ArrayList<String> types = mp.getTypes();
				ArrayList<String> pars = mp.getParams();
				
				int found = -1;
				// Only the first entry whose name matches the selected sub-tab and whose type is
				// TableMaskPane is edited; the method returns after handling it.
				for ( int i=0; i < size; i++ ) {
					if ( names.get(i).equals(subPane) && types.get(i).equals("xf.xt.TableMaskPane") ) {
				 		found = i;
						StringBuilder sb = new StringBuilder();
						
						// Example: sub-masks A, B, C with B edited gives a prefix of A's XML plus
						// B's n, t and opening p elements, and a postfix of the closing p plus C's
						// XML.
						for ( int j=0; j < found; j++ ) {
							submaskToXml(sb, names.get(j), types.get(j), pars.get(j));
						}
						sb.append("<n>"+ names.get(i).trim() +"</n>\n");
						sb.append("<t>"+ types.get(i).trim() +"</t>\n");
						sb.append("<p>\n");
						myPraefix = sb.toString();

						sb = new StringBuilder();
						sb.append("\n</p>\n");
						for ( int j=found+1; j < size; j++ ) {
							submaskToXml(sb, names.get(j), types.get(j), pars.get(j));
						}
						myPostfix = sb.toString();
  					
						JDialog d = new JDialog(Global.mainFrame, true);

						d.setTitle("Maskbuilder");

						// The dialog starts from the stored parameters of the edited sub-mask.
						mySpec = pars.get(i);
 			
						RdPanel rdp = new RdPanel(d, myViewPanel, this, null, 0);
						rdp.build();
 			
						d.getContentPane().add(rdp);
						d.setPreferredSize(new Dimension(1200,600));
						d.pack();
 			
						Point point = xtp.getComp().getLocationOnScreen();
						Dimension dim = xtp.getComp().getSize();
						Dimension ss = d.getPreferredSize();
 			
						// Centres the dialog horizontally and aligns bottom edges. Example:
						// component 1600x900 at (0,0), dialog 1200x600 gives (200,300).
						point.x += dim.width / 2 - ss.width / 2;
						point.y += dim.height - ss.height;
						d.setLocation(point);

						cancelled = true;
						// The dialog is modal, so this blocks until it is closed.
						d.setVisible(true);
						d.dispose();
 			
						if ( ! cancelled ) {
							mp.rebuild(myViewPanel, myParams);
							int[] selected = myViewPanel.getJTable().getSelectedRows();
							mp.fill(selected, true);
							// Reselects the previously selected sub-tab in the rebuilt component.
							if ( subindex != -1 ) {
								if ( mp.getComponent() instanceof JTabbedPane ) {
									jtp = (JTabbedPane)mp.getComponent();
									jtp.setSelectedIndex(subindex);
								}
							}
						}
						return;
					}
				}
			}
		} catch (Exception exc) {
			Global.err("can't cexit mask " + maskPane, exc);
		}
	}
	
	// doubles single quotes for use inside an SQL string literal
	private static String quoteSql(String s) {
		return s == null ? null : s.replace("'", "''");
	}
	
	/**
	 * Writes one sub-mask as trimmed n, t and p elements in the same layout as the prefix and
	 * postfix.
	 */
	protected void submaskToXml(StringBuilder sb, String name, String type, String params) {
		sb.append("<n>"+ name.trim() +"</n>\n");
		sb.append("<t>"+ type.trim() +"</t>\n");
		sb.append("<p>\n" + params.trim() + "\n</p>\n");
	}
	
	/**
	 * Tab titles may be XML. Tags are read until one has non-empty contents, and the title is
	 * returned unchanged if reading fails.
	 */
	protected String getTabName(String xml) {
		String result = xml;
		try {
			XmlInReader in = new XmlInReader(new StringReader(xml));
			in.getTag();
			result = in.getContents();
			while ( result.isEmpty() ) {
				in.getTag();
			  result = in.getContents();
			}
			return result;
		} catch (Exception exc) {
			return xml;
		}
	}

}
