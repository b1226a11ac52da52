/*
 * Command panel with one Copy button that rewrites a column of another view by replacing tokens.
 * The view name, the column name and the token replacement pairs come from the editorParams of
 * column 0 of the panel's own view, and they are re-read on each click. Each row's value is split
 * on whitespace, mapped tokens are replaced and the rest kept, and the rebuilt value is written
 * back before the view model is saved.
 */
package xcnf.editorPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.swingPackage.XJButton;

public class CmdPanelMcUpdate extends ACmdPanel {
	private static final long serialVersionUID = 1L;

	private String myViewName;
	private String myColumnName;
	private Map<String,String> myMap;

	private JButton updateButton;
	private JPanel buttonPanel;
	
	/**
	 * editorParams must hold at least a view name and a column name; each further pair maps a
	 * source token to a destination token, and a later duplicate source overrides the earlier one.
	 */
	protected void parse() {
		AColumnDesc cd = myViewPanel.getViewModel().getColumnDesc(0);

		String params = cd.editorParams;

		StringTokenizer st = new StringTokenizer(params);

		myViewName=st.nextToken();		// view name
		myColumnName=st.nextToken();	// column name

		myMap=new HashMap<String,String>();

		while (st.hasMoreTokens()) {
			String srcName=st.nextToken();
			String dstName=st.nextToken();

			myMap.put(srcName,dstName);
		}
	}

	@Override
	public void init() {
		setLayout(new BorderLayout());

		buttonPanel = new JPanel();
		updateButton = new XJButton();
		updateButton.setText("Copy");
		updateButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doUpdate();
			}
		});
		buttonPanel.add(updateButton);

		add(buttonPanel, BorderLayout.CENTER);
	}

	private void doUpdate() {
		parse();
		IViewModel m=null;
		ViewModelGenerator vmg = new ViewModelGenerator();
		vmg.setConnection(myViewPanel.getConnection());	// running connection
		vmg.setViewName(myViewName);

		try {
			m=vmg.makeViewModel();
			int columnIndex=m.findColumn(myColumnName);
			int rows=m.getRowCount();

			for (int i=0;i<rows;++i) {
				String src=(String)m.getValueAt(i,columnIndex);

				if (src!=null) {
					String result=null;
					StringTokenizer st = new StringTokenizer(src);
					while (st.hasMoreTokens()) {
						String token=st.nextToken();
						String dst=myMap.get(token);
						if (dst!=null) {
							// Tokens are joined with single spaces. Example: with A mapped to X,
							// "A  B" becomes "X B"; a value of only whitespace becomes null.
							if (result!=null) result=result+" "+dst;
							else result=dst;
						}
						else {
							if (result!=null) result=result+" "+token;
							else result=token;
						}
					}
					m.setValueAt(result,i,columnIndex);
				}
			}
		}
		catch (Exception exc) {
			// On a failure while building or rewriting, nothing is saved.
			Global.err("can't make view model "+myViewName,exc);
			return;
		}

		try {
			m.save(true);
		}
		catch (Exception exc) {
			Global.err("can't save",exc);
		}
	}
}
