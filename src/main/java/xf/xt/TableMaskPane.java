/*
 * A Swing panel that builds a data-entry form from an XML spec the first time the form is needed,
 * then loads, clears and gates row values through the mask items the form produced. The get*Panel
 * methods store mode, spec, model and item list, then call getFormPanel, which runs deferredBuild
 * once. deferredBuild calls makeForm, which resolves the spec with getParams, possibly by looking
 * up a stored form number, and hands it to XtTableNode. The resulting panel is wrapped in a scroll
 * pane, with the optional command panel placed below it. fill and enableStatus can hide rows with
 * a bitmask test on an integer column, and fill reports a cleared row through a flag that
 * mustTransfer reads once.
 */
package xf.xt;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.StringReader;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AMaskPane;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.columnPackage.FocusPolicy;
import xcnf.columnPackage.ToggleMaskItem;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.editorPackage.AbstractEditor;
import xcnf.parserPackage.XmlIn;
import xcnf.parserPackage.XmlInReader;
import xcnf.xselectPackage.ISelectPane;

public class TableMaskPane extends AMaskPane implements IDataPanel
{
	private static final long serialVersionUID = 1L;

	protected boolean toBeBuild; /* true: unbuild, false: built */

	/**
	 * When the filter column holds null, this decides whether fill still loads the row and what
	 * enableStatus returns.
	 */
	protected boolean allowOnNull;

	/**
	 * Compared with the integer in column myFilterIndex, as a bitmask or, in enableStatus with
	 * myEqual set, as an exact value.
	 */
	protected int myFilterValue;
	protected boolean myEqual; /* true: == filter, false: != 0 */
	/**
	 * Column index of the filter value; the constructor sets it to -1, which turns filtering off.
	 */
	protected int myFilterIndex;

	/**
	 * Set by fill when a filtered-out row clears the mask; mustTransfer() returns it once and
	 * resets it.
	 */
	protected boolean mustTransfer;

	/**
	 * Carries the build inputs into XtTableNode and the built panel and link lists back out; it is
	 * null until makeForm runs.
	 */
	protected XmlToTableOptions myInout;

	/**
	 * Shared list that the form builder appends mask items to; getSelectPanel keeps only the items
	 * added during its own build.
	 */
	protected List<IMaskItem> myMaskItemList;

	protected JPanel myForm;
	protected long myFormNr;
	protected ACmdPanel myCmdPanel;
	/**
	 * Every one of fill, setColor, clear and isEmpty iterates this array after forcing the build.
	 */
	protected IMaskItem[] myMaskItem;

	/**
	 * Either the XML form spec itself or a <nr>…</nr> reference that getParams resolves.
	 */
	protected String myParams;

	/**
	 * One of NORMAL, MEDIT or SELECT, set by the matching get*Panel method and copied into the
	 * build options.
	 */
	protected int myFormMode;
	protected boolean myAllNew;
	protected boolean[] myModified;
	protected ISelectDialogPanel mySelectDialogPanel;

	public TableMaskPane()
	{
		this(null);
	}

	public TableMaskPane(IViewModel columnModel)
	{
		/**
		 * this makes all panels atomic sets for focus navigation (e.g. tab
		 * cycle)
		 */

		setFocusCycleRoot(true);
		setFocusTraversalPolicy(new FocusPolicy());

		// No form exists yet; the first call that needs it (fill, clear, isEmpty, setColor,
		// getFormPanel) triggers deferredBuild.
		toBeBuild = true;

		myFilterIndex = -1;
	}

	public void setCmdPanel(ACmdPanel cmdPanel)
	{
		myCmdPanel = cmdPanel;
	}

	public void build(String name, int displayColumns, IViewPanel viewPanel)
	{
		// Only stores name and view panel; the form itself is built later by deferredBuild.
		myName = name;
		myViewPanel = viewPanel;
	}

	/**
	 * builds the actual mask panel on first use
	 */

	protected void deferredBuild(int displayColumns, IViewPanel viewPanel)
	{
		myViewPanel = viewPanel;

		try
		{
			// If makeForm throws, the error is logged and toBeBuild stays true, so the next call
			// that needs the form tries again.
			makeForm();

			final JScrollPane sp = new JScrollPane(myForm);
			sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			sp.setBorder(new EmptyBorder(0, 0, 0, 0));

			// A click on the scroll pane ends any running cell edit, opens the view panel's
			// context menu, and pulls focus to the scroll pane.
			MouseAdapter ma = new MouseAdapter() {
				public void mouseClicked(MouseEvent e)
				{
					AbstractEditor.stopEditing();
					if (myViewPanel != null)
						myViewPanel.openContextMenu(e);
					sp.requestFocus();
				}
			};

			sp.addMouseListener(ma);

			setLayout(new BorderLayout());
			add(sp, BorderLayout.CENTER);

			if (myCmdPanel != null)
				add(myCmdPanel, BorderLayout.SOUTH);

			repaint();

			// Cleared only after the whole layout succeeded.
			toBeBuild = false;
		}
		catch (Exception exc)
		{
			Global.err("can't build mask panel", exc);
		}
	}

	protected void makeForm() throws Exception
	{
		String params = getParams();
		
		XmlInReader in = new XmlInReader(new StringReader(params));

		// A new options object is filled for every build with the state the get*Panel caller
		// stored.
		myInout = new XmlToTableOptions(null);

		myInout.tableMode = myFormMode;
		myInout.viewPanel = myViewPanel;
		myInout.dataModel = myViewModel;
		myInout.allNew = myAllNew;
		myInout.modified = myModified;
		myInout.dialogPanel = mySelectDialogPanel;

		myInout.maskItemList = myMaskItemList;

		// The view panel's connection is preferred; without a view panel the global connection is
		// used.
		if (myViewPanel != null)
		{
			myInout.con = myViewPanel.getConnection();
		}
		else
		{
			myInout.con = Global.con;
		}

		new XtTableNode().xmlToTable(in, myInout);

		// The builder leaves the finished panel in the options object.
		myForm = myInout.panel;
	}

	protected String getParams() throws Exception
	{
		String params = myParams;
		
		/**
		 * if params reference a form number, take the spec from
		 * xf_form_ext (extension mode) or from xf_form
		 */

		if (params.startsWith("<nr>"))
		{
			// Parses the number out of the reference, e.g. "<nr>42</nr>" gives 42.
			XmlIn in = new XmlIn(myParams);
			in.getSTag();

			long nr = Long.parseLong(in.getContents());

			// In extension mode the XF_FORM_EXT rows are scanned linearly for a matching NR and
			// that row's SPEC is returned.
			if (Global.newExtp)
			{
				IViewModel m = ViewModelGenerator.makeViewModel("XF_FORM_EXT", false, Global.con);
				int nrIndex = m.findColumn("NR");
				int specIndex = m.findColumn("SPEC");
				int rows = m.getRowCount();

				for (int i = 0; i < rows; i++)
				{
					Long n = (Long)m.getValueAt(i, nrIndex);

					if (n.longValue() == nr)
					{
						params = (String)m.getValueAt(i, specIndex);
						return (params);
					}
				}

				// Without a match the original <nr> string is returned unchanged.
				return (params);
			}

			String sql = "select spec from xf_form where nr = " + nr;
			ConnDesc con;
			// Without a view panel the connection comes from the select dialog's view panel, so
			// mySelectDialogPanel must then be set.
			if (myViewPanel != null)
				con = myViewPanel.getConnection();
			else
				con = mySelectDialogPanel.getViewPanel().getConnection();
			
			params = SqlExecutor.selectSingleClob(con, sql);
		}
		
		return (params);
	}

	public boolean isEmpty(int row)
	{
		if (toBeBuild)
			deferredBuild(0, myViewPanel);

		// A single empty item makes the whole row count as empty.
		for (int k = 0; k < myMaskItem.length; k++)
		{
			if (myMaskItem[k].isEmpty(row))
				return (true);
		}

		return (false);
	}

	protected void fill(int row, boolean selectionChanged, boolean refreshed)
	{
		if (toBeBuild)
			deferredBuild(0, myViewPanel);

		IDataModel m = myViewModel;
		// Bitmask gate, e.g. filter 6 and value 4 share a bit and the row loads, while value 1
		// does not, so the mask is cleared and mustTransfer is set. A null value with allowOnNull
		// set falls through to loading.
		if (myFilterIndex != -1)
		{
			Integer value = (Integer) m.getValueAt(row, myFilterIndex);
			if (value == null)
			{
				if (!allowOnNull)
				{
					clear();
					mustTransfer = true;
					return;
				}
			}
			else if ((value.intValue() & myFilterValue) == 0)
			{
				clear();
				mustTransfer = true;
				return;
			}
		}
		for (int k = 0; k < myMaskItem.length; k++)
			myMaskItem[k].loadValue(row);
	}

	public void setColor(int row)
	{
		if (toBeBuild)
			deferredBuild(0, myViewPanel);

		// Reloads each item's value for the row without the filter check that fill applies.
		for (int k = 0; k < myMaskItem.length; k++)
			myMaskItem[k].loadValue(row);
	}

	public void clear()
	{
		if (toBeBuild)
			deferredBuild(0, myViewPanel);

		// reset tab foreground color
		JComponent comp = (JComponent) getParent();
		if (comp != null && comp instanceof JTabbedPane)
		{
			JTabbedPane tp = (JTabbedPane) comp;
			int index = tp.getSelectedIndex();
			if (index != -1)
				tp.setForegroundAt(index, null);
		}

		for (int k = 0; k < myMaskItem.length; k++)
			myMaskItem[k].clearValue();
	}

	public void parseParams(String params, IDataModel m)
	{
		// Only stores spec and model; nothing is parsed until the form is built.
		myViewModel = m;
		myParams = params;
	}

	public boolean mustTransfer()
	{
		// Read-once: a second call returns false until fill clears another row.
		boolean result = mustTransfer;
		mustTransfer = false;
		return (result);
	}

	public boolean enableStatus(int row)
	{
		// Row -1 means no current row and is always enabled.
		if (row == -1)
			return (true);
		if (myFilterIndex != -1)
		{
			Integer value = (Integer) myViewModel.getValueAt(row, myFilterIndex);
			if (value == null)
				return (allowOnNull);
			// With myEqual an exact match is required (filter 4: value 4 enabled, 6 disabled);
			// otherwise any shared bit enables.
			if (myEqual)
			{
				if (value.intValue() != myFilterValue)
					return (false);
			}
			else if ((value.intValue() & myFilterValue) == 0)
				return (false);
		}
		return (true);
	}

	public void setFocusAt(int columnIndex)
	{
		// Focuses the first item bound to the column; an unmatched column does nothing.
		for (int i = 0; i < myMaskItem.length; i++)
		{
			if (columnIndex == myMaskItem[i].getColumn())
			{
				myMaskItem[i].setFocus();
				break;
			}
		}
	}

	public IMaskField getFieldAt(int columnIndex)
	{
		// Returns the field of the first item bound to the column, or null if none is.
		for (int i = 0; i < myMaskItem.length; i++)
		{
			if (columnIndex == myMaskItem[i].getColumn())
			{
				return (myMaskItem[i].getMaskField());
			}
		}
		return (null);
	}

	protected boolean hasHeader()
	{
		return (false);
	}

	public JPanel getFormPanel(String params, IDataModel model, List<IMaskItem> maskItemList)
	{
		// The form is built once; later calls return the same panel whatever arguments they pass,
		// since the build reads the fields the caller stored.
		if (myForm == null)
		{
			myName = "";
			// The view panel is taken from the model's parent when that parent is an IViewPanel.
			if (model instanceof IViewModel)
			{
				IViewModel m = (IViewModel) model;
				if (m.getParent() instanceof IViewPanel)
					myViewPanel = (IViewPanel) m.getParent();
			}
			deferredBuild(0, myViewPanel);
		}

		return (myForm);
	}

	public JPanel getEditPanel(String params, IDataModel model, List<IMaskItem> maskItemList)
	{
		myFormMode = NORMAL;
		myParams = params;
		myViewModel = model;
		myMaskItemList = maskItemList;

		JPanel result = getFormPanel(params, model, maskItemList);
		return (result);
	}

	public JPanel getMEditPanel(String params, IDataModel model, boolean allNew, boolean[] modified, List<IMaskItem> maskItemList)
	{
		myFormMode = MEDIT;
		myParams = params;
		myViewModel = model;
		myAllNew = allNew;
		myModified = modified;

		myMaskItemList = maskItemList;

		JPanel result = getFormPanel(params, model, maskItemList);
		return (result);
	}

	public JPanel getSelectPanel(String params, IDataModel model, ISelectDialogPanel dialogPanel, List<IMaskItem> maskItemList)
	{
		myFormMode = SELECT;
		myParams = params;
		myViewModel = model;
		mySelectDialogPanel = dialogPanel;
		myMaskItemList = maskItemList;
		// dialogPanel must be non-null; its view panel becomes the connection source for the
		// build.
		myViewPanel = dialogPanel.getViewPanel();
		// Recording the size before the build lets the new items be sliced out, e.g. 3 before and
		// 8 after gives the items at 3 to 7.
		int oldSize = maskItemList.size();

		JPanel result = getFormPanel(params, model, maskItemList);
		int size = maskItemList.size();
		myMaskItem = new IMaskItem[size - oldSize];
		for (int i = 0; i < myMaskItem.length; i++)
		{
			myMaskItem[i] = maskItemList.get(oldSize + i);
		}
		return (result);
	}

	public IMaskItem[] getMaskItem()
	{
		return (myMaskItem);
	}

	public void checkSetTabColor()
	{
	}

	public boolean isAnyOn()
	{
		if (myMaskItem == null)
			return (false);
			
		if (myMaskItem != null)
		{
			// True as soon as any toggle item is on; otherwise the linked select panes are asked.
			for (IMaskItem element : myMaskItem)
			{
				if (element instanceof ToggleMaskItem)
				{
					if (((ToggleMaskItem) element).isOn())
						return (true);
				}
			}
		}

		if (myInout != null)
		{
			if (myInout.linkSelectList != null)
			{
				List<ISelectPane> l = myInout.linkSelectList;
				int size = l.size();
				for (int i = 0; i < size; i++)
				{
					ISelectPane sp = l.get(i);
					if (sp.isAnyOn())
						return (true);
				}
			}
		}
		return (false);
	}

	public JComponent getComponent()
	{
		return (myForm);
	}

	public ACmdPanel getCmdPanel()
	{
		return (myCmdPanel);
	}

	public void setModel(IViewModel model, int tabIndex)
	{
	}

	public void setContainer(JPanel p)
	{
	}
	
	public void doPdf(IViewModel model, int[] selected) throws Exception
	{
	}
	
	public static String getPspec(ConnDesc con, long formNr) throws Exception
	{
		// Reads the pdf column of xf_form for the given form number on the given connection.
		String sql = "select pdf from xf_form where nr = " + formNr;
		return (SqlExecutor.selectSingleClob(con, sql));
	}

	public void setFormNr(long formNr)
	{
		myFormNr = formNr;
	}

	public List<IDataPanel> getLinkPanel()
	{
		// Null until the form has been built.
		return ((myInout != null) ? myInout.linkItemList : null);
	}

	public List<ISelectPane> getSelectPanel()
	{
		return ((myInout != null) ? myInout.linkSelectList : null);
	}
}
