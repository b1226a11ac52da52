/*
 * Shows a modal dialog in which the user picks entries from a keylist-backed table, and returns
 * the choice as a string in ordered mode or as an Integer/Long-style value otherwise. The calls
 * must come in this order: construct, then setParams or setFixed, then init, which builds the
 * ChoiceBaseModel, the ChoiceModel, the ChoiceTable and the panels. After that come setValue,
 * setFilter and setNotEmpty, and then setVisible(true), which blocks until the dialog is hidden.
 * Afterwards read isCancelled and getValue. In ordered mode the table switches between an expanded
 * and a reduced view, and the up/down buttons are enabled only in the reduced view.
 */
package xcnf.editorPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.XCursor;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.VerticalFlowLayout;

public class ChoiceDialog extends JDialog implements TableModelListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Dialog-owned variant; myFrame stays null here, so setLocation(Component) leaves the position
	 * alone for dialogs built this way.
	 */
	public ChoiceDialog(Dialog frame, Component field, int width, boolean ordered) {
		super(frame, true);
		myDialog = frame;
		myField = field;
		myWidth = width;
		myOrdered = ordered;
	}

	/**
	 * Frame-owned variant; only this constructor sets myFrame, which setLocation(Component) needs
	 * in order to move the dialog.
	 */
	public ChoiceDialog(Frame frame, Component field, int width, boolean ordered) {
		super(frame, true);
		myFrame = frame;
		myField = field;
		myWidth = width;
		myOrdered = ordered;
	}

	/**
	 * Only takes effect if called before init, because makeChoiceModel hands myParams to the new
	 * model at creation time only.
	 */
	public void setParams(Object params) {
		myParams = params;
	}

	/**
	 * Needs init to have run, since it uses myChoiceModel; row is the edit-table row the filter
	 * compares against, and the returned selector index is kept for removeFilter.
	 */
	public void setFilter(ChoiceEditorFilter filter, int row) {
		myFilter = filter;
		if (myFilter != null) {
			myFilter.setRow(row);
			myFilter.model = myChoiceModel.getBaseModel();
			int column = myFilter.getColumn();
			myFilterIndex = myChoiceModel.addSelector(column, filter, null);
			myChoiceModel.enableSelector(myFilterIndex, null);
			myChoiceModel.evaluate(-1, -1);
		}
	}

	/**
	 * Does nothing when no filter was set, so it may be called unconditionally after the dialog
	 * closes.
	 */
	public void removeFilter() {
		if (myFilter != null) {
			myChoiceModel.removeSelector(myFilterIndex);
			myChoiceModel.evaluate(-1, -1);
			myFilter = null;
		}
	}

	public void init(String keylistName, String sortColumn, String validColumn, String leaveColumn, String[] infoColumn, int[] infoWidth, String choiceModelType) {
		// Stored before delegating because the other init calls makeChoiceModel, which reads this
		// class name.
		myChoiceModelType = choiceModelType;
		init(keylistName, sortColumn, validColumn, leaveColumn, infoColumn, infoWidth);
	}

	public void init(String keylistName, String sortColumn, String validColumn, String leaveColumn, String[] infoColumn, int[] infoWidth) {
		ChoiceBaseModel baseModel = new ChoiceBaseModel();

		// fixed comes from setFixed, so that call must precede init to have any effect.
		if (fixed)
			baseModel.setFixed();

		if (infoColumn != null)
			baseModel.setInfoColumns(infoColumn);

		baseModel.setKeylistModel(keylistName, myOrdered, sortColumn, validColumn, leaveColumn);

		int startInfo = baseModel.getStartInfo();


		myChoiceModel = makeChoiceModel();
		myChoiceModel.setBaseModel(baseModel);

		myChoiceTable = new ChoiceTable(myChoiceModel, myWidth, startInfo, infoWidth);
		// Space flips the Boolean in column 0 of each selected row, but only when the table model
		// is an IViewModel; the cell is unboxed, so it must hold a non-null Boolean. Enter acts
		// like the OK button.
		myChoiceTable.addKeyListener(new KeyAdapter() {

			public void keyTyped(KeyEvent e) {
				if (e.getKeyChar() == ' ') {
					if (myChoiceTable.getModel() instanceof IViewModel) {
						int selected[] = myChoiceTable.getSelectedRows();
						if (selected.length == 0)
							return;
						IViewModel m = (IViewModel)myChoiceTable.getModel();
						for (int element : selected) {
							Boolean b = (Boolean) m.getValueAt(element, 0);
							if (b)
								m.setValueAt(false, element, 0);
							else
								m.setValueAt(true, element, 0);
						}
					}
				} else
					if (e.getKeyChar() == '\n')
						okButton.doClick(); ;
			}
		});

		// The table starts expanded, which matches the left icon and the disabled up/down buttons
		// set up in makeGUI.
		myChoiceTable.setExpanded(true);

		makeGUI();
	}

	/**
	 * Call after init; an unknown column (-1) adds no listener and leaves OK untouched, otherwise
	 * tableChanged(null) sets the initial OK state at once.
	 */
	public void setNotEmpty(String columnName) {
		myNotEmptyIndex = myChoiceModel.findColumn(columnName);
		if (myNotEmptyIndex != -1) {
			myChoiceModel.addTableModelListener(this);
			tableChanged(null);
		}
	}

	protected void makeGUI() {
		mainPanel = new JPanel();
		JPanel bottomPanel = new JPanel();
		JPanel cmdPanel = new JPanel();
		JPanel controlPanel = new JPanel();
		JPanel udPanel = new JPanel();
		JPanel erPanel = new JPanel();

		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelAction();
			}
		});

		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okAction();
			}
		});

		// Up/down start disabled because the table starts expanded; reduceAction enables them and
		// expandAction disables them again.
		if (myOrdered) {
			upButton = new XJButton(Global.upIcon);
			upButton.setEnabled(false);
			upButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					upAction();
				}
			});

			downButton = new XJButton(Global.downIcon);
			downButton.setEnabled(false);
			downButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					downAction();
				}
			});

			expandReduceButton = new XJButton(Global.leftIcon);
			expandReduceButton.setEnabled(true);
			expandReduceButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (myChoiceTable.isExpanded())
						reduceAction(false);
					else
						expandAction();
				}
			});
		}

		cmdPanel.setLayout(new FlowLayout());
		cmdPanel.add(okButton);
		cmdPanel.add(cancelButton);

		bottomPanel.setLayout(new BorderLayout());
		bottomPanel.add(cmdPanel, BorderLayout.EAST);

		if (myOrdered) {
			udPanel.setLayout(new VerticalFlowLayout());
			udPanel.add(upButton);
			udPanel.add(downButton);

			erPanel.setLayout(new VerticalFlowLayout());
			erPanel.add(expandReduceButton);
		}
		
		controlPanel.setLayout(new BorderLayout());
		if (myOrdered) {
			controlPanel.add(udPanel, BorderLayout.NORTH);
		}
		controlPanel.add(erPanel, BorderLayout.SOUTH);

		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(controlPanel, BorderLayout.WEST);
		mainPanel.add(cmdPanel, BorderLayout.SOUTH);

		// buildMainPanel adds the scrolling table, and specialInit runs last, so subclasses see
		// every component already built.
		this.getContentPane().setLayout(new BorderLayout());
		this.buildMainPanel();
		this.specialInit();
	}

	/**
	 * Also reused after each expand or reduce: it drops the old scroll pane, wraps the table in a
	 * fresh panel and scroll pane, and re-adds mainPanel after removing it so it is not added
	 * twice.
	 */
	protected void buildMainPanel() {
		if (jsp != null)
			mainPanel.remove(jsp);
		tablePane = new JPanel();
		tablePane.setLayout(new BorderLayout());
		tablePane.add(myChoiceTable, BorderLayout.CENTER);
		jsp = new JScrollPane(tablePane);
		mainPanel.add(jsp, BorderLayout.CENTER);

		this.getContentPane().remove(mainPanel);
		this.getContentPane().add(mainPanel, BorderLayout.CENTER);
	}

	/**
	 * A given class name is instantiated through its no-argument constructor; any failure is
	 * logged and falls back to a plain ChoiceModel, so the result is never null.
	 */
	protected ChoiceModel makeChoiceModel() {
		ChoiceModel result = null;

		if (myChoiceModelType != null) {
			try {
				result = (ChoiceModel)Class.forName(myChoiceModelType).newInstance();
			} catch (Exception exc) {
				Global.err("can't create class "+ myChoiceModelType, exc);
				result = new ChoiceModel();
			}
		} else
			result = new ChoiceModel();

		if (myParams != null)
			result.setParams(myParams);

		return result;
	}

	/**
	 * Enables OK only if at least one row holds TRUE in myNotEmptyIndex; with zero rows OK is
	 * disabled. The event is ignored, which lets setNotEmpty pass null.
	 */
	public void tableChanged(TableModelEvent evt) {
		boolean enabled = false;

		int rows = myChoiceModel.getRowCount();
		for (int i = 0; i < rows; i++) {
			Boolean b = (Boolean) myChoiceModel.getValueAt(i, myNotEmptyIndex);
			if (b) {
				enabled = true;
				break;
			}
		}

		okButton.setEnabled(enabled);
	}

	protected  void specialInit() {
	}

	/**
	 * Ordered mode casts the value to String; unordered mode loads only Integer or Long, so any
	 * other type leaves the model unchanged.
	 */
	public void setValue(Object value) {
		if (myOrdered)
			myChoiceModel.loadFromString((String)value);
		else
			if (value instanceof Integer)
				myChoiceModel.loadFromInteger((Integer)value);
			else
				if (value instanceof Long)
					myChoiceModel.loadFromLong((Long)value);
	}

	public Object getValue() {
		// Mirrors setValue: a string in ordered mode, the model's stored value otherwise.
		return myOrdered ? myChoiceModel.storeToString() : myChoiceModel.storeToValue();
	}

	/**
	 * cancelled is preset to true so that every way of closing other than OK reads as cancelled;
	 * okAction clears it. Hiding first collapses the table without relayout.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			if (myOrdered)
				this.pack();

			this.setLocationRelativeTo(myField);

			if (!myOrdered)
				this.pack();

			this.setLocation(myField);

			XCursor.setDefaultCursor();
			if (myOrdered)
				myChoiceTable.requestFocus();
			cancelled = true;
			super.setVisible(true);
		} else {
			this.reduceAction(true);
			super.setVisible(false);
		}
	}

	/**
	 * Caps the scroll pane height at 500: for example, a packed height of 800 gets a preferred
	 * size of the current width plus 16 by 500, and is then packed again. jsp must exist, so init
	 * must have run.
	 */
	public void pack() {
		super.pack();

		int height = jsp.getHeight();

		if (height > 500) {
			jsp.setPreferredSize(new Dimension(jsp.getWidth() + 16, 500));
			super.pack();
		}
	}

	/**
	 * Centres the dialog horizontally on the field: x = field x + field width/2 − dialog width/2,
	 * so a field at 300 that is 120 wide and a 200-wide dialog give 260. If the bottom edge would
	 * pass the screen, y becomes screen height − 40 − height − frame y.
	 */
	public void setLocation(Component field) {
		if (myFrame != null) {
			Point d = field.getLocationOnScreen();
			Point f = myFrame. getLocationOnScreen();
			Point p = this.getLocation();
			int height = this.getHeight();
			int width = this.getWidth();

			Dimension d1 = Toolkit.getDefaultToolkit().getScreenSize();
			if (p.y + f.y + height > d1.height) {
				p.y = d1.height - 20 - height - f.y - 20;
			}

			p.x = d.x + field.getWidth() / 2 - width / 2;
			this.setLocation(p);
		}
	}

	private void okAction() {
		// Cleared before hiding so isCancelled is already correct when the blocking
		// setVisible(true) returns.
		cancelled = false;
		this.setVisible(false);
	}

	private void cancelAction() {
		cancelled = true;
		this.setVisible(false);
	}

	private void upAction() {
		myChoiceTable.upElement();
	}

	private void downAction() {
		myChoiceTable.downElement();
	}

	/**
	 * Reordering is possible only in the reduced view, so expanding disables up/down before the
	 * layout is rebuilt and repositioned.
	 */
	private void expandAction() {
		myChoiceTable.setExpanded(true);

		if (myOrdered) {
			expandReduceButton.setIcon(Global.leftIcon);
			upButton.setEnabled(false);
			downButton.setEnabled(false);
		}

		this.buildMainPanel();
		this.setLocationRelativeTo(myField);
		this.pack();
		this.setLocation(myField);
	}

	/**
	 * With closing true only the table state and buttons change; the rebuild and pack are skipped
	 * because the dialog is about to hide.
	 */
	private void reduceAction(boolean closing) {

		myChoiceTable.setExpanded(false);

		if(myOrdered) {
			expandReduceButton.setIcon(Global.rightIcon);
			upButton.setEnabled(true);
			downButton.setEnabled(true);
		}

		if (!closing) {
			this.buildMainPanel();
			this.pack();
			this.setLocationRelativeTo(myField);
			this.setLocation(myField);
		}
	}

	public boolean isCancelled() {return cancelled;}

	/**
	 * Forces unordered mode; it must be called before init, since init and makeGUI read both
	 * myOrdered and fixed.
	 */
	public void setFixed() {
		myOrdered = false;
		fixed = true;
	}

	protected XJButton okButton = new XJButton();
	protected XJButton cancelButton = new XJButton();

	protected XJButton upButton, downButton, expandReduceButton;

	protected JPanel mainPanel;
	protected JScrollPane jsp = null;
	protected JPanel tablePane;

	/**
	 * True unless OK closed the dialog.
	 */
	protected boolean cancelled;

	protected Frame myFrame;
	protected Dialog myDialog;
	protected Component myField;

	protected int myWidth;
	protected boolean myOrdered;
	/**
	 * Boolean column that setNotEmpty watches to gate OK.
	 */
	protected int myNotEmptyIndex;

	protected String myChoiceModelType;
	protected boolean fixed = false;

	protected ChoiceEditorFilter myFilter;
	/**
	 * Selector index returned by addSelector and needed by removeFilter.
	 */
	protected int myFilterIndex;
	protected boolean isLong;

	protected Object myParams;
	protected ChoiceModel myChoiceModel;
	protected ChoiceTable myChoiceTable;
}
