/*
 * Copies, for every row of the view, the non-null string in a source column into a destination
 * column when the "Encrypt" button is pressed. The two column names come from parseParams, which
 * must run before the button is used. The column indices are looked up again on each press. Any
 * open cell edit is ended first, and nothing is copied if that fails.
 */
package xcnf.tmpPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.editorPackage.AbstractEditor;

/**
 * Password mechanism.
 */
public class CmdPanelPwd extends ACmdPanel
{
	private static final long serialVersionUID = 1L;
	protected String srcColumn;
	protected String dstColumn;
	protected int srcIndex;
	protected int dstIndex;

	@Override
	public void parseParams(Object params)
	{
		// Params is a whitespace-separated string whose first token names the source column and
		// whose second names the destination. Fewer than two tokens throws NoSuchElementException,
		// and extra tokens are ignored.
		StringTokenizer st = new StringTokenizer((String) params);
		srcColumn = st.nextToken();
		dstColumn = st.nextToken();
	}

	@Override
	public void init()
	{
		JButton ok = new JButton("Encrypt");
		ok.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				doOk();
			}

		});
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(ok);
		setLayout(new BorderLayout());
		add(buttonPanel, "Center");
	}

	private void doOk()
	{
		if (!AbstractEditor.stopEditing())
			return;
		getIndizes();
		IViewModel m = myViewPanel.getViewModel();
		int rows = m.getRowCount();
		for (int i = 0; i < rows; i++)
		{
			// Rows whose source is null keep their current destination value.
			String val = (String) m.getValueAt(i, srcIndex);
			if (val != null)
				m.setValueAt(val, i, dstIndex);
		}
	}

	private void getIndizes()
	{
		IViewModel m = myViewPanel.getViewModel();
		srcIndex = m.findColumn(srcColumn);
		dstIndex = m.findColumn(dstColumn);
	}
}
