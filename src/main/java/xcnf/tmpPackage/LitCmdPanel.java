/*
 * Adds a button that links each selected row's SYSTEM_NR to the literature numbers found in its
 * LIT text. doLit reads both columns and insertLit tokenizes the text, taking each integer token.
 * checkInsert lazily builds a data-less model of the OFW_ZT_SYSTEMATIK_LIT view and inserts a row
 * through it only when check finds no row for that pair yet.
 */
package xcnf.tmpPackage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;

public class LitCmdPanel extends ACmdPanel
{

	private static final long	serialVersionUID	= 1L;

	public LitCmdPanel()
	{
		super();
	}

	public void init()
	{
		JButton pdf = new JButton("Literatur");
		pdf.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{ 
				doLit();
			}
		});
		add(pdf);
	}
	
	public void doLit()
	{
		IViewModel m = myViewPanel.getViewModel();

		int systemNrIndex = m.findColumn("SYSTEM_NR");  
		int litIndex = m.findColumn("LIT");
		

		int selected[] = myViewPanel.getJTable().getSelectedRows();
		
		// Each selected row is read from the model at the same index; rows with a null SYSTEM_NR
		// or LIT are skipped.
		for (int row : selected)
		{
			Integer  systemNr = (Integer) m.getValueAt(row, systemNrIndex);
			if (systemNr != null)
			{
				String lit = (String) m.getValueAt(row, litIndex);
				if (lit != null)
				{
					insertLit(systemNr, lit);
				}
			}
		}
	}
	
	protected  void insertLit(int systemNr, String lit)
	{
		int litNr;
		Stream s = new Stream("");
		try
		{
			s.parse(lit, 1, 1, Symbol.EOF_SYM);
		}
		catch (Exception exc)
		{
			Global.err("can't parse " + lit, exc);
		}
		
		// symbol type 38 ends the stream, type 4 is a number
		Symbol sym = s.getSym();
		while (sym.type != Symbol.EOF_SYM)
		{
			if (sym.type == Symbol.INT_SYM)
			{
				 litNr = Integer.parseInt(sym.value);
				 // Only integer tokens count; e.g. a LIT text holding 12 and 100000 leads to
				 // checks for 12 and 2002.
				 if (litNr == 100000)
					 litNr = 2002;
				 checkInsert(systemNr, litNr);
			}
			
			sym = s.getSym();
		}
		
	}
	
	protected void checkInsert(int systemNr, int litNr)
	{
		// The model is built once and reused; if building fails it stays null, so the next call
		// tries again.
		if (myModel == null)
		{
			String name = "OFW_ZT_SYSTEMATIK_LIT";
			ViewModelGenerator vmg = new ViewModelGenerator();
			vmg.setConnection(myViewPanel.getConnection());
			vmg.setViewName("OFW_ZT_SYSTEMATIK_LIT");
			vmg.setNoData();
			try
			{
				myModel = vmg.makeViewModel();
				mySystemNrIndex = myModel.findColumn("SYSTEM_NR");
				myLitNrIndex    = myModel.findColumn("LIT_NR");
			}
			catch (Exception exc)
			{
				Global.err("can't make model OFW_ZT_SYSTEMATIK_LIT", exc);
				myModel = null;
				return;
			}
		}
		
		if (!check(systemNr, litNr))
			insert(systemNr, litNr);
	}
	
	protected  boolean check(int systemNr, int litNr)
	{
		try
		{
			// The refresh narrows the model to rows matching both numbers, so any remaining row
			// means the link already exists.
			myModel.refresh("ZT.SYSTEM_NR = " + systemNr + 
					                 " and ZT.LIT_NR = " + litNr);
		}
		catch (Exception exc)
		{
			Global.err("can't refresh");
		}
		
		return myModel.getRowCount() > 0;
	}
	
	protected  void insert(int systemNr, int litNr)
	{
		try
		{
			// Loads this system's rows before appending the new row and saving it.
			myModel.refresh("ZT.SYSTEM_NR = " + systemNr);
		}
		catch (Exception exc)
		{
			Global.err("can't refresh");
		}
		int newRow = myModel.insertRow();
		myModel.setValueAt(systemNr, newRow, mySystemNrIndex);
		myModel.setValueAt(litNr, newRow, myLitNrIndex);
		try
		{
			myModel.save(true);
		}
		catch (Exception exc)
		{
			Global.err("can't save", exc);
		}
	}
	
	protected IViewModel	myModel;
	protected int	mySystemNrIndex;
	protected int	myLitNrIndex;
}
