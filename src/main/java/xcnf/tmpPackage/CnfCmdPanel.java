/*
 * Builds a command panel from a parameter string. Braced blocks fill up to three panels placed
 * west, center and east, or unbraced entries fill a single center panel. "copy" entries add
 * buttons that copy one column into another over the selected rows. "sum" entries add fields bound
 * to columns of the master view's model. Once a sum field exists, the panel follows the master
 * table's selection and model: exactly one selected row loads the fields, any other selection
 * clears them, and after a commit each field's master cell is refreshed. parseParams must run
 * before init, which does the parsing.
 */
package xcnf.tmpPackage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.columnPackage.LabelMaskItem;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;
import xcnf.swingPackage.XJButton;

/**
 * General-purpose CNF command panel.
 */
public class CnfCmdPanel extends ACmdPanel implements ListSelectionListener, TableModelListener
{
    private static final long serialVersionUID = 1L;
    /**
     * Raw parameter string, kept until init parses it.
     */
    protected String myParams;

	protected JPanel leftPanel;
	protected JPanel middlePanel;
	protected JPanel rightPanel;

    /**
     * Set once by startListening, which happens only when at least one sum entry is built.
     */
    protected boolean listening;
	/**
	 * True while the master selection is not exactly one row. It suppresses reloads on model
	 * changes and refreshes after commit.
	 */
	protected boolean cleared;
    protected JTable masterTable;
	/**
	 * Sum fields in the order they were parsed; null until the first sum entry succeeds.
	 */
	protected ArrayList<IMaskItem> items;

	@Override
	public void parseParams(Object params)
	{
		myParams = (String) params;
    }

	protected void parse() throws Exception
	{
		Stream str = new Stream("");
		str.parse(myParams);
		Symbol sym;
		// each braced block fills the next of the left, middle and right panels
		for (sym = str.getSym(); sym.type == Symbol.LBRACK_SYM; sym = str.getSym())
		{
			// Blocks fill left, then middle, then right, and a fourth block throws. The outer loop
			// stops at the first symbol after a closing bracket that is not an opening bracket.
			JPanel p;
			if (leftPanel == null)
				p = leftPanel = new JPanel();
			else if (middlePanel == null)
				p = middlePanel = new JPanel();
			else if (rightPanel == null)
				p = rightPanel = new JPanel();
			else
				throw new Exception("too many panels");
			// Each entry inside the block is parsed until the closing bracket; parseType consumes
			// the entry's arguments, and the loop fetches the next entry's keyword.
			for (sym = str.getSym(); sym.type != Symbol.RBRACK_SYM; sym = str.getSym())
				parseType(p, str, sym);
		}
		if (sym.type != Symbol.EOF_SYM)
		{
			// single panel
			middlePanel = new JPanel();
			while (sym.type != Symbol.EOF_SYM)
			{
				parseType(middlePanel, str, sym);
				sym = str.getSym();
			}
		}
	}

	@Override
	public void start()
	{
		// Re-syncs the sum fields with the current master selection each time the panel starts,
		// passing null as if the selection had just settled.
		if (listening)
			valueChanged(null);
	}

	protected void parseType(JPanel p, Stream str, Symbol sym) throws Exception
	{
		// The keyword is taken from this symbol, and the following symbol is handed on as the
		// entry's first argument. A keyword other than "+", "copy" or "sum" consumes only that
		// argument and adds nothing.
		String type = sym.value;
		sym = str.getSym();
		if (type.equals("+"))
			parseSpace(p, str, sym);
		if (type.equals("copy"))
			parseCopy(p, str, sym);
		else if (type.equals("sum"))
			parseSum(p, str, sym);
	}

	protected void parseSpace(JPanel p, Stream str, Symbol sym) throws Exception
	{
		// "+ N" adds a fixed gap N pixels wide and 2 pixels high.
		if (sym.type != Symbol.INT_SYM)
			throw new Exception("number expected");
		int space = Integer.parseInt(sym.value);
		Dimension dim = new Dimension(space, 2);
        Box.Filler filler = new Box.Filler(dim, dim, dim);
		p.add(filler);
	}

	protected void parseCopy(JPanel p, Stream str, Symbol sym) throws Exception
	{
		String text = "Copy";
		// An optional quoted label comes first, and its quotes are stripped: the token "Take"
		// written in quotes yields the label Take.
		if (sym.type == Symbol.STRING_SYM)
		{
			text = sym.value.substring(1, sym.value.length() - 1);
			sym = str.getSym();
		}
		// An unknown column name throws, which aborts the whole panel build through the catch in
		// init.
		final int srcIndex = myViewPanel.getViewModel().findColumn(sym.value);
		if (srcIndex == -1)
			throw new Exception("can't find column: " + sym.value);
		sym = str.getSym();
		final int dstIndex = myViewPanel.getViewModel().findColumn(sym.value);
		if (dstIndex == -1)
			throw new Exception("can't find column: " + sym.value);

		Action a = new AbstractAction(text)
		{
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e)
			{
				IViewModel m = myViewPanel.getViewModel();
				// Copies only over the rows selected in this view's table, and skips null source
				// values.
				int[] selected = myViewPanel.getJTable().getSelectedRows();
				for (int row : selected)
				{
					Object value = m.getValueAt(row, srcIndex);
					if (value != null)
						m.setValueAt(value, row, dstIndex);
				}
			}

		};
		// The action is registered with the view panel's action handler as well as being bound to
		// the button.
		myViewPanel.getActionHandler().add(a, 64);
		JButton b = new XJButton(a);
		p.add(b);
	}

	protected void parseSum(JPanel p, Stream str, Symbol sym) throws Exception
	{
		String text = null;
		if (sym.type == Symbol.STRING_SYM)
		{
			text = sym.value.substring(1, sym.value.length() - 1);
			sym = str.getSym();
		}
		// With no satellite or no such master column, the entry and its width are skipped quietly
		// and nothing is added.
		int mIndex = getMasterColumnIndex(sym.value);
		if (mIndex == -1)
		{
			str.getSym();
			return;
		}
		sym = str.getSym();
		if (sym.type != Symbol.INT_SYM)
			throw new Exception("number expected");
		int width = Integer.parseInt(sym.value);
		// The first successful sum entry attaches the listeners; later ones find listening already
		// set.
		startListening();

		IViewModel masterModel = myViewPanel.getMaster().getViewModel();
		AColumnDesc cd = masterModel.getColumnDesc(mIndex);
		if (items == null)
			items = new ArrayList<IMaskItem>();
		// The field is built from the master column's descriptor and bound to the master model at
		// that column. Its label is the item's own unless a quoted text was given.
		IMaskItem item = new LabelMaskItem(cd.createDataField());
		item.setModel(masterModel, mIndex);
		items.add(item);

		if (text == null)
			p.add(item.getLabel());
		else
			p.add(new JLabel(text));
		JComponent field = item.getField();
		Dimension dim = field.getPreferredSize();
		// Only the preferred width is overridden; the field keeps its own preferred height.
		dim.width = width;
		field.setPreferredSize(dim);
		p.add(field);
	}

	protected int getMasterColumnIndex(String columnName)
	{
		// Column lookup goes through the view model's satellite. Without a satellite every name
		// yields -1, so no sum entries are built.
		IViewSatellite sat = myViewPanel.getViewModel().getSatellite();
		if (sat == null)
			return -1;
		return sat.findColumn(columnName);
	}

	@Override
	public void init()
	{
		try
		{
			// Layout and panel placement happen only after a successful parse, so any parse error
			// leaves this panel empty and reports through Global.err.
			parse();
			setLayout(new BorderLayout());
			if (leftPanel != null)
				add(leftPanel, "West");
			if (middlePanel != null)
				add(middlePanel, "Center");
			if (rightPanel != null)
				add(rightPanel, "East");
		}
		catch (Exception exc)
		{
			Global.err("can't build command panel", exc);
		}
	}

	protected void startListening()
	{
		if (listening)
			return;
		// The flag is set before the null checks, so a missing master or master table is not
		// retried on a later call.
		listening = true;

		IViewPanel master = myViewPanel.getMaster();
		if (master == null)
			return;
		masterTable = master.getJTable();
		if (masterTable == null)
			return;
		// Selection changes load or clear the fields, and master model changes reload them.
		masterTable.getSelectionModel().addListSelectionListener(this);
		master.getViewModel().addTableModelListener(this);
	}

	@Override
	public void tableChanged(TableModelEvent e)
	{
		// Model changes reload the fields only while the panel is on screen and exactly one master
		// row is selected.
		if (isShowing() && !cleared)
			loadMasterFields();
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		// A null event, as sent by start, is handled like a settled selection, while intermediate
		// adjusting events are skipped.
		if (e != null && e.getValueIsAdjusting())
			return;
		if (masterTable.getSelectedRowCount() == 1)
		{
			loadMasterFields();
			cleared = false;
		}
		else
		{
			clearMasterFields();
			cleared = true;
		}
	}

	protected void loadMasterFields()
	{
		// Every item loads its value from the same selected master row.
		int row = masterTable.getSelectedRow();
		int size = items.size();
		for (int i = 0; i < size; i++)
		{
			IMaskItem item = items.get(i);
			item.loadValue(row);
		}
	}

	protected void clearMasterFields()
	{
		int size = items.size();
		for (int i = 0; i < size; i++)
		{
			IMaskItem item = items.get(i);
			item.clearValue();
		}
	}

	@Override
	public void afterCommit()
	{
        // There is nothing to refresh without sum fields or without a single selected master row.
        if (items == null || cleared)
        	return;
		int row = masterTable.getSelectedRow();
		IViewModel masterModel = myViewPanel.getMaster().getViewModel();
		int size = items.size();
		for (int i = 0; i < size; i++)
		{
			IMaskItem item = items.get(i);
			int column = item.getColumn();
			// A failed refresh of one column is ignored, so the remaining columns are still
			// refreshed.
			try
			{
				masterModel.refresh(row, column);
			}
			catch (Exception exc)
			{
			}
		}
	}
}
