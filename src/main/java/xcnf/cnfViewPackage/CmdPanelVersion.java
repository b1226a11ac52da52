/*
 * Runs maintenance SQL stored in the UPDATE1 to UPDATE4 columns of each selected table row, in
 * that column order. Each script is cut at semicolons, and each piece goes through a fresh update
 * statement from the view's connection. On an SQL error the statement is closed and the connection
 * is reset with the error. The error then reaches the button handler, which reports it, so the
 * remaining pieces and rows are not run.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.commons.dbutils.DbUtils;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.XStatement;
import xcnf.swingPackage.XJButton;

public class CmdPanelVersion extends ACmdPanel
{
	private static final long serialVersionUID = 1L;

	private JButton applyButton;
	private JPanel buttonPanel;

	@Override
	public void init()
	{
		setLayout(new BorderLayout());

		buttonPanel = new JPanel();

		applyButton = new XJButton();
		applyButton.setText("Anwenden");
		applyButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					doApply();
				}
				catch (Exception exc)
				{
					Global.err("can't apply", exc);
				}
			}
		});

		buttonPanel.add(applyButton);
		add(buttonPanel, BorderLayout.CENTER);
	}

	private void doApply() throws Exception
	{
		IViewModel m = myViewPanel.getViewModel();
		int[] selected = myViewPanel.getJTable().getSelectedRows();
		for (int element : selected)
		{
			// A null cell is skipped inside apply.
			apply(element, m.findColumn("UPDATE1"));
			apply(element, m.findColumn("UPDATE2"));
			apply(element, m.findColumn("UPDATE3"));
			apply(element, m.findColumn("UPDATE4"));
		}
	}

	private void apply(int row, int column) throws Exception
	{
		IViewModel m = myViewPanel.getViewModel();
		String script = (String) m.getValueAt(row, column);
		if (script == null)
			return;
		int pos = 0;
		int start = 0;
		pos = script.indexOf(';', start);
		// Only text followed by a semicolon runs: "a;b;c" executes a and b, and text after the
		// last semicolon is not executed.
		while (pos != -1)
		{
			String term = script.substring(start, pos);
			applyTerm(term);
			start = pos + 1;
			pos = script.indexOf(';', start);
		}
	}

	private void applyTerm(String term) throws Exception
	{
		ConnDesc con = myViewPanel.getConnection();
		SQLException failure = null;
		XStatement stmt = null;
		try
		{
			stmt = (XStatement) con.getUpdateStatement();
			stmt.executeMaintenance(term);
		}
		catch (SQLException sqle)
		{
			failure = sqle;
			throw sqle;
		}
		finally
		{
			DbUtils.closeQuietly(stmt);
			// The connection is reset only after an SQL error; other exceptions just close the
			// statement.
			if (null != failure)
			{
				con.reset(failure);
			}
		}
	}
}
