/*
 * Shows a modal dialog for editing several selected table rows at once and writes the chosen
 * values back to those rows on OK. The constructor copies the first selected row and blanks each
 * column whose value differs among the selected rows. It then adds three flag rows per column:
 * toggle enabled, values identical, and value edited. That copy feeds a table tab plus optional
 * mask tabs, whose items are kept in an array indexed like the tabs. Model events and tab switches
 * reload the current tab's items, and OK copies every enabled, changed column into all selected
 * rows, then fills dependent columns.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataPanel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IMaskPane;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.basicPackage.IViewPanel;
import xcnf.columnPackage.EmptyMaskItem;
import xcnf.columnPackage.ToggleMaskItem;
import xcnf.dacPackage.CnfMask;
import xcnf.editorPackage.AbstractEditor;
import xcnf.editorPackage.IEditorListener;
import xcnf.editorPackage.LovEditor;
import xcnf.keyListPackage.KeyListEditor;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;
import xcnf.xselectPackage.XFocusPolicy;

public class MultipleEditDialog extends JDialog implements TableModelListener, ChangeListener, IEditorListener {
	private static final long serialVersionUID = 1L;
	private final IViewPanel myViewPanel;
	private final CnfView myCnfView;
	/**
	 * Working copy of the first selected row: row 0 holds the shared value, and rows 1 to 3 hold
	 * per-column Boolean flags for toggle enabled, all rows equal, and edited since opening, as
	 * read by doUpdate.
	 */
	private IViewModel myEditModel;

	public MultipleEditDialog(IViewPanel viewPanel, CnfView cnfView, String title, Dimension dim) {
		super(Global.mainFrame, true);
		myViewPanel = viewPanel;
		myCnfView = cnfView;
		init(title, dim);
		pack();
	}

	private void init(String title, Dimension dim) {
		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doCancel();
			}
		});
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doOK();
			}
		});
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(buildBottomPanel(), BorderLayout.SOUTH);
		getContentPane().add(buildTabbedPane(dim), BorderLayout.CENTER);
		setTitle(title);
	}

	/**
	 * Pushes this dialog as editor listener on show and pops it on hide, so each show must be
	 * matched by one hide to keep the listener stack balanced; focus goes to OK before the dialog
	 * opens.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			okButton.requestFocus();
			AbstractEditor.pushListener(this);
			XCursor.setDefaultCursor();
			super.setVisible(visible);
		} else {
			AbstractEditor.popListener();
			super.setVisible(visible);
		}
	}

	/**
	 * Moving focus to OK makes the active editor hand its value to the model; Enter additionally
	 * triggers OK as if it were clicked.
	 */
	public void editingStopped(boolean enter) {
		okButton.requestFocus(); // Änderungen im Editor übernehmen
		if (enter)
			okButton.doClick();
	}

	private JPanel buildBottomPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JPanel rightPanel = new JPanel();
		rightPanel.add(cancelButton);
		rightPanel.add(okButton);
		panel.add(rightPanel, BorderLayout.EAST);
		return panel;
	}

	// baut die Tabbed-Pane für die ausgewählten Zeilen
	private JTabbedPane buildTabbedPane(Dimension dim) {
		IViewModel model = myViewPanel.getViewModel();
		JTable table = myViewPanel.getJTable();
		// At least one row must be selected, since selected[0] is copied into the edit model and
		// the other rows are compared against it.
		int[] selected = table.getSelectedRows(); // ausgewählte Zeilen ermitteln
		int[] first = new int[1]; // erste Zeile holen
		first[0] = selected[0];
		int columns = model.getColumnCount(); // Basis-Spalten ermitteln
		boolean[] modified = new boolean[columns]; // Defaults setzen
		for (int k = 0; k < columns; k++) {
			modified[k] = false;
		}
		boolean allNew = true; // nur neue Sätze ?
		myEditModel = model.copy(first, true, true); // erste Zeile kopieren und
														// multiple-edit-fähig
														// machen
		for (int i = 0; i < selected.length; i++) { // alle ausgewählten Zeilen
													// vergleichen
			for (int k = 0; k < columns; k++) {
				// Row 0 is compared with every selected row in turn, the first one included; once
				// a column has been blanked, later rows are compared against the blank, so values
				// A, B, A leave the column blank and marked modified.
				Object oldVal = myEditModel.getValueAt(0, k); // alten Wert
																// besorgen
				Object newVal = model.getValueAt(selected[i], k); // neuen Wert
																	// besorgen
				if (model.isNew(selected[i]) == false)
					allNew = false;
				// Differing values reset Boolean columns to false and all other columns to null,
				// so the field shows no single value.
				if (Utilities.objectEquals(oldVal, newVal) == false) {
					if (oldVal instanceof Boolean)
						myEditModel.setValueAt(Boolean.FALSE, 0, k); // Boolean
																	// => false
					else
						myEditModel.setValueAt(null, 0, k); // nicht bool => null
					modified[k] = true; // Spalte wurde geändert
				}
				boolean e = model.isCellEditable(selected[i], k); // ist Zelle
																	// editier'bar
																	// ?
				if (e == false) { // nein : kein Editieren gestatten
					// A column that is not editable in any one selected row becomes read-only for
					// the whole dialog.
					AColumnDesc cold = myEditModel.getColumnDesc(k);
					cold.editable = 0;
				}
			}
		}
		for (int k = 0; k < columns; k++) { // Definitionen für Enabled/Modified
											// einfügen
			AColumnDesc cold = myEditModel.getColumnDesc(k);
			// After the scan, editable 1 is promoted to 2, so 2 marks columns editable in every
			// selected row and 0 marks columns locked by some row.
			if (cold.editable == 1)
				cold.editable = 2;
		}
		myEditModel.setMultipleEdit(true); // Multiple-Edit-Marker setzen
		// These three appends create rows 1, 2 and 3, the flag rows addressed by index throughout
		// the class.
		myEditModel.insertRow(); // für die Enabled/Disabled-Anzeige: neue Zeile
									// hinzufügen
		myEditModel.insertRow(); // für die Unterscheidung Enabled/Modified:
									// neue Zeile hinzufügen
		myEditModel.insertRow(); // für die isModified-Anzeige: neue Zeile
									// hinzufügen
		for (int k = 0; k < columns; k++) {
			// All flags start false; row 2 is set per column later, when the tab items are built.
			myEditModel.setValueAt(Boolean.FALSE, 1, k); // Disabled
			myEditModel.setValueAt(Boolean.FALSE, 2, k); // Disabled
			myEditModel.setValueAt(Boolean.FALSE, 3, k); // isModified -> false
		}
		myTabbedPane = new JTabbedPane();
		IViewModel tabModel = null; // Attribute für Ermittlung der Tabs
		int size = 0;
		// The indexes stay -1 when the view has no tab definitions, and size 0 then skips the mask
		// loop.
		int columnsIndex = -1; // > 0 => Maske, <= 0 => extern
		int nameIndex = -1;
		int paneTypeIndex = -1;
		int paneParamsIndex = -1;
		int maskPaneIndex = -1;
		if (myViewPanel.getViewDesc().tabbedPane) { // falls gesetzt :
													// Tab-Definitionen holen
			tabModel = myCnfView.getTabModel();
			size = tabModel.getRowCount();
			columnsIndex = tabModel.findColumn("PANE_COLUMNS");
			nameIndex = tabModel.findColumn("MASK_PANE");
			paneTypeIndex = tabModel.findColumn("PANE_TYPE");
			paneParamsIndex = tabModel.findColumn("PANE_PARAMS");
			maskPaneIndex = tabModel.findColumn("MASK_PANE");
		} else
			size = 0;
		// Slot 0 is the table tab; slot 1 + i belongs to tab-definition row i.
		JComponent[] pane = new JComponent[1 + size]; // Anzahl Tabs anlegen
		myMaskItem = new IMaskItem[1 + size][]; // Anzahl Matrix-Eintr. für IMaskItem
		pane[0] = makeTablePane(myCnfView, myViewPanel, modified, allNew); // erste
																			// Eintrag
																			// :
																			// Tabelle
		myTabbedPane.add("Tabelle", pane[0]); // Tabelle eintragen
		int count = 0;
		for (int i = 0; i < size; i++) { // Masken anlegen
			// A positive PANE_COLUMNS value gives a built-in mask with that many grid columns;
			// zero or less selects an external pane built from PANE_TYPE and PANE_PARAMS.
			int maskColumns = (Integer) tabModel.getValueAt(i, columnsIndex);
			if (maskColumns <= 0) { // externe Maske
				String paneType = (String) tabModel.getValueAt(i, paneTypeIndex);
				String paneParams = (String) tabModel.getValueAt(i, paneParamsIndex);
				String maskPane = (String) tabModel.getValueAt(i, maskPaneIndex);
				pane[1 + i] = makeOtherPane(paneType, paneParams, maskPane, i, myViewPanel, maskColumns, modified, allNew);
			} else
				pane[1 + i] = makeMaskPane(i, myViewPanel, maskColumns, modified, allNew); // Datenmaske
																							// anlegen
			if (pane[1 + i] != null) { // die Maske wurde angelegt
				String maskName = (String) tabModel.getValueAt(i, nameIndex);
				// The tab title is read from MASK_PANE and falls back to Maske when it is blank.
				if (maskName.trim().isEmpty())
					maskName = "Maske";
				myTabbedPane.add(maskName, pane[1 + i]);
				count++;
			}
		}
		// Dropped panes leave null slots, so myMaskItem is repacked to match the tab indexes used
		// by refresh: with three definitions where the second failed, count is 2 and the array
		// becomes table, mask 0, mask 2.
		if (count < size) { // eine Maske wurde nicht angelegt -> die Tabelle muß komprimiert werden
			JComponent[] oldPane = pane;
			IMaskItem[][] oldMaskItem = myMaskItem;
			pane = new JComponent[1 + count];
			myMaskItem = new IMaskItem[1 + count][];
			pane[0] = oldPane[0];
			myMaskItem[0] = oldMaskItem[0];
			count = 0;
			for (int i = 0; i < size; i++) {
				if (oldPane[1 + i] != null) {
					pane[1 + count] = oldPane[1 + i];
					myMaskItem[1 + count] = oldMaskItem[1 + i];
					count++;
				}
			}
		}
		// A click on the tab strip ends the running edit and notifies editor listeners as a stop
		// without Enter.
		MouseAdapter ma = new MouseAdapter() // Tab-Pane über Mausklick aktivierbar
		{
			public void mouseClicked(MouseEvent e) {
				AbstractEditor.stopEditing();
				AbstractEditor.notifyListeners(false);
			}
		};
		myTabbedPane.addMouseListener(ma);
		// Setup wrote values and flags into the edit model, so its modified markers are cleared
		// here; doUpdate then acts only on changes made in the dialog.
		myEditModel.resetModified(); // isModified-Marker zurücksetzen
		// Listeners are added last, so none of the setup writes above reaches tableChanged or
		// refresh.
		myEditModel.addTableModelListener(this); // Listener für Änderungen
													// reservieren
		myTabbedPane.addChangeListener(this); // Listener für Panel-Wechsel
												// reservieren
		myTabbedPane.setPreferredSize(dim);
		return myTabbedPane;
	}

	// baut das Panel für die Tabelle
	private JComponent makeTablePane(CnfView cnfView, IViewPanel viewPanel, boolean[] modified, boolean allNew) {
		IViewModel gridModel = cnfView.getGridModel();
		int itemCount = gridModel.getRowCount();
		myMaskItem[0] = new IMaskItem[itemCount];
		GridbagPane itemPane = new GridbagPane();
		itemPane.setColumns(1);
		for (int i = 0; i < itemCount; i++) {
			// Each grid row maps to a column of the base model, and that column index addresses
			// both the edit model and the modified array.
			int baseRow = gridModel.getBaseRow(i);
			AColumnDesc cd = myEditModel.getColumnDesc(baseRow);
			boolean editable;
			// When every selected row is new, editable values 1 and 2 both allow editing;
			// otherwise only columns editable in all rows (value 2) do.
			if (allNew) {
				if (cd.editable == 2 || cd.editable == 1)
					editable = true;
				else
					editable = false;
			} else
				editable = (cd.editable == 2);
			IMaskField mf = cd.createDataField(); // Endfelder anlegen
			mf.setMultipleEdit(true);
			IMaskItem maskItem = new ToggleMaskItem(mf, editable);
			maskItem.setModel(myEditModel, baseRow); // Model für Datenbank
														// definieren
			maskItem.loadValue(0); // Wert aus Model holen
			// Items for differing columns get mode false, and items for equal, editable columns
			// get mode true; equal, non-editable items are given no mode.
			if (editable || modified[baseRow] == true) // Button nicht anklicken
														// falls editable und
														// nicht modified
				maskItem.setMode(!modified[baseRow], false, null);
			// Row 2 records whether all selected rows held the same value; doUpdate treats false
			// as a real difference.
			if (modified[baseRow] == true)
				myEditModel.setValueAt(Boolean.FALSE, 2, baseRow); // Modified
																	// löschen
			else
				myEditModel.setValueAt(Boolean.TRUE, 2, baseRow); // Modified
																	// setzen
			if (editable == false)
				((ToggleMaskItem) maskItem).setToggleEnabled(false); // Toggle
																		// nicht
																		// eingeben
			if (maskItem.getLabel() instanceof JToggleButton) {
				// A toggle-button label shows the column label as its text.
				JToggleButton b = (JToggleButton) maskItem.getLabel();
				b.setText(cd.columnLabel);
			}
			itemPane.setItem(maskItem.getLabel(), maskItem.getField(), maskItem.getLines());
			myMaskItem[0][i] = maskItem;
		}
		itemPane.conclude();
		EmptyBorder b = new EmptyBorder(Global.dataBorder);
		itemPane.setBorder(b);
		return makeScrollPane(itemPane);
	}

	private JScrollPane makeScrollPane(Component c) {
		if (c instanceof Container) {
			Container cont = (Container) c;
			// Making the content a focus cycle root keeps keyboard traversal inside the pane,
			// under XFocusPolicy.
			cont.setFocusCycleRoot(true);
			cont.setFocusTraversalPolicy(new XFocusPolicy());
		}
		JScrollPane sp = new JScrollPane(c);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		sp.setBorder(new EmptyBorder(0, 0, 0, 0));
		MouseAdapter ma = new MouseAdapter() // Panel über Mausklick aktivierbar
		{
			public void mouseClicked(MouseEvent e) {
				AbstractEditor.stopEditing();
				// A click on the scroll pane ends editing and pulls focus away from the field.
				sp.requestFocus();
			}
		};
		sp.addMouseListener(ma);
		return sp;
	}

	// baut das Panel für eine einzelne Maske
	private JComponent makeMaskPane(int maskIndex, IViewPanel panel, int displayColumns, boolean[] modified, boolean allNew) {
		IViewModel columnModel = myCnfView.getMaskModel(maskIndex);
		int itemCount = columnModel.getRowCount();
		myMaskItem[1 + maskIndex] = new IMaskItem[itemCount];
		// The grid never has more columns than items, so a mask with 3 items and 5 display columns
		// uses 3.
		if (displayColumns > itemCount)
			displayColumns = itemCount;
		GridbagPane itemPane = new GridbagPane();
		itemPane.setColumns(displayColumns);
		for (int i = 0; i < itemCount; i++) {
			boolean editable = false;
			int baseRow = columnModel.getBaseRow(i);
			IMaskItem maskItem;
			// A base row of -1 gets an EmptyMaskItem, which keeps the grid position and gives
			// refresh an element at every index.
			if (baseRow != -1) {
				AColumnDesc cd = myEditModel.getColumnDesc(baseRow);
				if (allNew) {
					if (cd.editable == 2 || cd.editable == 1)
						editable = true;
					else
						editable = false;
				} else
					editable = (cd.editable == 2);
				IMaskField mf = cd.createDataField(); // Endfelder anlegen
				mf.setMultipleEdit(true);
				maskItem = new ToggleMaskItem(mf, editable);
				maskItem.setModel(myEditModel, baseRow);
				maskItem.loadValue(0); // Wert aus Model holen
				if (editable || modified[baseRow] == true) // Button nicht
															// anklicken falls
															// editable und
															// nicht modified
					maskItem.setMode(!modified[baseRow], false, null);
				if (modified[baseRow] == true)
					myEditModel.setValueAt(Boolean.FALSE, 2, baseRow); // Modified
																		// löschen
				else
					myEditModel.setValueAt(Boolean.TRUE, 2, baseRow); // Modified
																		// setzen
				if (editable == false)
					((ToggleMaskItem) maskItem).setToggleEnabled(false); // Toggle
																			// nicht
																			// eingeben
			} else
				maskItem = new EmptyMaskItem();
			itemPane.setItem(maskItem.getLabel(), maskItem.getField(), maskItem.getLines());
			myMaskItem[1 + maskIndex][i] = maskItem;
		}
		itemPane.conclude();
		EmptyBorder b = new EmptyBorder(Global.dataBorder);
		itemPane.setBorder(b);
		return makeScrollPane(itemPane);
	}

	private JComponent makeOtherPane(String paneType, String paneParams, String label, int maskIndex, IViewPanel panel, int displayColumns, boolean[] modified, boolean allNew) {
		// The built-in mask pane type is built directly through CnfMask, which returns the items
		// for this tab.
		if (paneType.equals("xcnf.dacPackage.CnfMaskPane")) {
			JPanel jp = new JPanel();
			CnfMask cm = new CnfMask(null, jp, label);
			cm.parseParams(paneParams);
			myMaskItem[1 + maskIndex] = cm.build(2, myEditModel, null, allNew, modified);
			return makeScrollPane(jp);
		}
		try {
			// Other pane types are created by reflection and must implement IDataPanel; any
			// exception, a non-IDataPanel or a null panel returns null, and the tab is left out.
			IMaskPane maskPane = (IMaskPane) Class.forName(paneType).newInstance();
			if ((maskPane instanceof IDataPanel) == false)
				return null;
			IDataPanel dataPanel = (IDataPanel) maskPane;
			JPanel p = dataPanel.getMEditPanel(paneParams, myEditModel, allNew, modified, null);
			if (p == null)
				return null;
			myMaskItem[1 + maskIndex] = dataPanel.getMaskItem();
			return makeScrollPane(p);
		} catch (Exception exc) {
			return null;
		}
	}

	// -------------------------------------------------
	// tableChanged
	// -------------------------------------------------
	public void tableChanged(TableModelEvent ev) {
		// myLock stops events raised while refresh reloads the items from re-entering this
		// handler.
		if (myLock)
			return;
		// An edit to the value row moves each column's row-0 modified marker into flag row 3, so
		// the edit is kept as a per-column flag.
		if (ev.getFirstRow() == 0) {
			int columns = myEditModel.getColumnCount();
			boolean[][] modified = ((IViewModelDbi) myEditModel).getModified();
			for (int k = 0; k < columns; k++) {
				if (modified[0][k] == true) {
					modified[0][k] = false;
					myEditModel.setValueAt(Boolean.TRUE, 3, k); // ist modifiable
																// geändert
				}
			}
			myLock = true;
			refresh();
			myLock = false;
		}
		// Beyond row 0, only changes to a single column in toggle row 1 trigger a reload; other
		// rows and ALL_COLUMNS events (-1) are ignored.
		if (ev.getFirstRow() != 1)
			return;
		int column = ev.getColumn();
		if (column == -1)
			return;
		myLock = true;
		refresh();
		myLock = false;
	}

	public void stateChanged(ChangeEvent ev) {
		refresh();
	}

	private void refresh() {
		// myLevel blocks nested refreshes started by loadValue or reloadMode.
		if (myLevel > 0)
			return;
		myLevel++;
		int current = myTabbedPane.getSelectedIndex();
		if (current == -1)
			return;
		// Only the items of the visible tab are reloaded; switching tabs fires stateChanged, which
		// reloads the newly selected tab.
		IMaskItem[] maskItem = myMaskItem[current];
		for (IMaskItem element : maskItem) {
			element.loadValue(0);
			element.reloadMode();
		}
		myLevel--;
	}

	private void doCancel() {
		// If the current editor rejects its input, the dialog stays open.
		if (!AbstractEditor.stopEditing())
			return;
		setVisible(false);
	}

	private void doOK() {
		if (!AbstractEditor.stopEditing())
			return;
		// Hiding the dialog first pops the editor listener; the selection is saved around doUpdate
		// so the same rows stay selected after the writes.
		setVisible(false);
		myViewPanel.saveSelection();
		doUpdate();
		myViewPanel.restoreSelection();
	}

	private void doUpdate() {
		JTable table = myViewPanel.getJTable();
		int[] selected = table.getSelectedRows(); // ausgewählte Zeilen ermitteln
		IViewModel model = myViewPanel.getViewModel();
		// Nothing is written unless the dialog changed the edit model after setup.
		if (myEditModel.isModified() == true) {
			// View-model listeners are switched off while many cells are written and switched back
			// on afterwards.
			model.setListenersDisabled(true); // Listener abschalten
			int columns = myEditModel.getColumnCount();
			for (int k = 0; k < columns; k++) {
				boolean enabled = ((Boolean) myEditModel.getValueAt(1, k)).booleanValue(); // ist
																							// Toggle
																							// aktiviert
																							// worden
																							// ?
				boolean different = !(((Boolean) myEditModel.getValueAt(2, k)).booleanValue()); // echt
																								// geändert
																								// ?
				boolean modified = ((Boolean) myEditModel.getValueAt(3, k)).booleanValue(); // ist
																							// modifiable
																							// geändert
																							// ?
				if (enabled == true) { // Toggle ist aktiv
					// A column is written when its toggle is on and it was either edited or its
					// values differed. With values A and B, toggle on and no edit, the blank row-0
					// value goes to every row; equal, untouched values are skipped.
					if (modified == true || different == true) { // auf alle
																	// Zeilen
																	// schreiben
						Object newValue = myEditModel.getValueAt(0, k); // neuen
																		// Wert
																		// besorgen
						for (int element : selected) {
							model.setValueAt(newValue, element, k);
							// After each write, columns that depend on this one through a list
							// editor are filled for the same row.
							setDependentValues(model, element, k); // m:n
																	// abhängige
																	// Werte
																	// finden
						}
					}
				}
			}
			model.setListenersDisabled(false); // Listener einschalten
		}
	}

	// ermittelt m:n abhängige Werte und setzt sie
	private void setDependentValues(IViewModel model, int row, int column) {
		AColumnDesc cd = model.getColumnDesc(column);
		// Only columns edited through a LovEditor or KeyListEditor have dependent columns here.
		if (cd.getEditor() instanceof LovEditor || cd.getEditor() instanceof KeyListEditor) { // ist
																								// die
																								// Spalte
																								// Teil
																								// einer
																								// m:n
																								// Abhängigkeit
																								// ?
			int[] dstIndex = null;
			if (cd.getEditor() instanceof LovEditor) { // ist der Editor ein LOV-Editor
				CmdPanelLov cmd = ((LovEditor) cd.getEditor()).getLovCmdPanel();
				// The LOV panel resolves its target indexes against the edit model, while the key
				// list resolves them against the view model.
				dstIndex = cmd.getDstIndex(myEditModel);
			} else if (cd.getEditor() instanceof KeyListEditor) { // ist der
																	// Editor ein
																	// KeyListEditor
				dstIndex = ((KeyListEditor) cd.getEditor()).getDependentIndex(model);
			}
			if (dstIndex != null) {
				for (int element : dstIndex) {
					// The edited column and unresolved indexes (-1) are skipped; every other index
					// receives the row-0 value from the edit model.
					if (element != column && element != -1) { // die Spalte selbst ist schon gesetzt
						Object newValue = myEditModel.getValueAt(0, element); // neuen
																				// Wert
																				// besorgen
						model.setValueAt(newValue, row, element); // im Model
																	// setzen
					}
				}
			}
		}
	}

	private final JButton okButton = new XJButton();
	private final JButton cancelButton = new XJButton();
	private JTabbedPane myTabbedPane;
	/**
	 * Mask items per tab: the outer index equals the tab index after repacking, and the inner
	 * index equals the item's grid position.
	 */
	private IMaskItem[][] myMaskItem;
	/**
	 * Set while refresh runs from tableChanged.
	 */
	private boolean myLock = false;
	/**
	 * Nesting depth of refresh; any value above 0 makes refresh return at once.
	 */
	private int myLevel = 0;
}
