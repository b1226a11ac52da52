package xcnf.editorPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICnfTable;
import xcnf.basicPackage.IFilterModel;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewPanelGenerator;
import xcnf.cnfViewPackage.XCursor;
import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.Utilities;
import xcnf.xfilterPackage.ASelector;
import xcnf.xfilterPackage.DistinctSelector;
import xcnf.xfilterPackage.FilterModel;

/** Dialog um mehrere Schlüssel aus einer Schlüsseltabelle auszuwählen.
*/
public class KeylistChoiceDialog
				extends JDialog
				implements IEditorListener {
	/* Member */
	private static final long serialVersionUID = 1L;
	// Betrachter auf zugrundeliegendes Modell
	private IViewPanel myViewPanel;
	// Modell der Keys, die ausgewählt werden können
	private KeylistChoiceModel myChoiceModel;
	// true: bei ODER-Filterung eindeutige Selektion
	private final boolean myDistinct;
	// Index von Distinct-Selector 
	private int myDistinctIndex;
	// Bestätigungsknopf
	private XJButton okButton;
	// true: Abgebrochen
	private boolean cancelled;
	// Komponente, die von diesem Dialog betroffen ist.
	private Component myField;

	
	/* Methoden */
	/** Erzeugt und initialisiert Instanz. 
	*/
	public KeylistChoiceDialog(Frame frame, boolean distinct) {
		// true makes the dialog modal, so setVisible(true) blocks until it is hidden.
		super(frame,true);
		myDistinct = distinct;
	}

	/** Initialisiert einen Dialog um mehrere Schlüssel einer Schlüsseltabelle 
	*  auszuwählen.
	*
	*  @param anchor Feld, das bearbeitet und von dem die Maße übernommen werden
	*      @param viewPanel vorhandener Betrachter, null: es wird ein neuer erzeugt
	*/
	public void init(IKeyList keylist, IViewPanel viewPanel, JComponent anchor) {
		myField = anchor;
		// With no panel given, a new choice model and view panel are built. A panel that is passed
		// in must have a KeylistChoiceModel as its base model, otherwise the cast fails.
		if(viewPanel == null) {
			myChoiceModel = new KeylistChoiceModel();
			myChoiceModel.setKeylist(keylist);
			// erzeuge FilterModel
			FilterModel fm = new FilterModel(myChoiceModel);
			// erzeuge ViewPanel mit ViewDesc
			ViewPanelGenerator vpg = new ViewPanelGenerator();
			vpg.setModifier(new IViewDescModifier() {
				public void modifyViewDesc(ViewDesc vd) {
					// myField must be set before the modifier runs. The SEL column gets 34 px and
					// SYMBOL gets the rest. For example, an anchor 200 px wide gives 166 px.
					int width = myField.getWidth();
					vd.modelType = "xcnf.xfilterPackage.FilterModel";										
					vd.selPanelType = "xcnf.xfilterPackage.FilterPanel";
					vd.selPanelParams = "SEL 2 SYMBOL 1";
					vd.viewTable = true;
					vd.viewable = true;
					vd.configTable = true;
					vd.viewName = "";
					vd.columnLayout = "SEL 0 "+(34)+
														" SYMBOL 2 "+(width - 34); 
					vd.yBottom = 0; 
				}
			});
			// The filter model takes the choice model's view description before it is handed to
			// the generator.
			fm.setViewDesc(myChoiceModel.getViewDesc());
			vpg.setViewModel(fm,fm.getViewDesc());
			try {
				viewPanel = vpg.makeViewPanel();
				viewPanel.ignoreLayout();
				viewPanel.setModifiedLabelEnabled(false);
				viewPanel.init();
				ICnfTable table = viewPanel.getCnfTable();
				// Tabellenkopf ausblenden
				((JTable)table).setTableHeader(null);
				// A single click starts editing a cell.
				table.setEditingClickCount(1);
				table.setSurrendersFocusOnKeystroke(false);
				( (JTable)table).addKeyListener(new KeyAdapter() {
					public void keyPressed(KeyEvent e) {
						if(e.getKeyCode()==KeyEvent.VK_ENTER) {
							// Enter is consumed so the table does not move to the next row. Since
							// this dialog pushes itself as a listener in setVisible, Enter reaches
							// editingStopped(true).
							e.consume();
							AbstractEditor.notifyListeners(true);
						}
					}
				});
			} catch(Exception exc) {
				Global.err(exc);
			}
		} else {
			myChoiceModel = (KeylistChoiceModel)viewPanel.getViewModel().getBaseModel();
		}
		JTable table = viewPanel.getJTable();

		int height = table.getRowHeight();
		// The height is rows times row height plus 6, capped at half the screen. For example, 10
		// rows at 16 px give 166. On a 1080 px screen the cap is 540.
		height = height * myChoiceModel.getRowCount() + 6;
		int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height / 2;
		if(height > screenHeight) {
			height = screenHeight;
		}
		viewPanel.setDesiredSize(myField.getWidth(),height);

		setTitle("Mehrfach-Auswahl");
		
		myViewPanel = viewPanel;
		
		// Besorge Container
		Container c = getContentPane();
		c.setLayout(new BorderLayout());
		c.add((JPanel)myViewPanel,BorderLayout.CENTER);
		c.add(new CmdPanel(),BorderLayout.SOUTH);
		
		pack();
	}
	
	/** Modifiziert das Viewmodell so, dass eindeutige Werte selektiert werden.
	*/
	public void selectDistinct() {
		IFilterModel fm = (IFilterModel)myViewPanel.getViewModel();
		// The distinct selector works on column 2. The returned index is kept so that
		// deselectDistinct can remove exactly this selector.
		int index = 2;
		ASelector sel = new DistinctSelector(fm.getBaseModel(), index);
		myDistinctIndex = fm.addSelector(index,sel,null);
		fm.enableSelector(myDistinctIndex,null);
		// Selektieren anstossen
		fm.evaluate(-1,-1);
	}

	/** Modifiziere das Viewmodell so, dass eindeutige Werte nicht selektiert 
	*  werden.
	*/
	public void deselectDistinct() {
		IFilterModel fm = (IFilterModel)myViewPanel.getViewModel();
		// This relies on myDistinctIndex from an earlier selectDistinct on the same view model.
		fm.removeSelector(myDistinctIndex);
		// Selektieren anstossen
		fm.evaluate(-1,-1);
	}
	
	/** Befüllt Modell mit Inhalt aus Value
	*/
	public void loadFromValue(Object value) {
		// null loads an empty list, and the distinct flag is ignored in that case.
		if(value == null ) {
			myChoiceModel.loadFromString("",false);
		} else
			myChoiceModel.loadFromString(value.toString(),myDistinct);
	}

	/** Liefert den Inhalt des Modells als Wert
	*/
	public Object storeToValue() {
		return myChoiceModel.storeToString();
	}
	
	/** Zeigt den Dialog an bzw. verbirgt ihn.
	*/
	public void setVisible(boolean visible) {
		if(visible) {
			// The dialog is first centred on the field, then the overridable setLocation hook can
			// move it.
			setLocationRelativeTo(myField);
			setLocation(myField);
			XCursor.setDefaultCursor();
			// The listener must be pushed before the modal show. The next line runs only after the
			// dialog has been hidden again.
			AbstractEditor.pushListener(this);			
			cancelled = true;
			super.setVisible(true);
			okButton.requestFocus();
		} else {
			// Every hide pops the listener, including the hide triggered by the OK or Cancel
			// button.
			AbstractEditor.popListener();
			super.setVisible(false);
		}
	}
	
	/** Setzt den Fokus auf den OK-Button, bei Enter wird dieser ausgelöst.
	*/
	public void editingStopped(boolean enter) {
		// okButton is null until CmdPanel has been built in init.
		if(okButton != null) {
			okButton.requestFocus();
			if(enter) 
				okButton.doClick();
		}
	}
	
	/** Packt den Dialog. 
	*/
	public void pack() {
		super.pack();
	}
	
	/** Default: nichts 
	*/
	public void setLocation(Component field) {
	}

	/** Liefere true, wenn der Dialog mit Abbruch beendet wurde, sonst false.
	*/
	public boolean isCancelled() {
		return cancelled;
	}
	
	/** Liefert Betrachter auf zugrunde liegendes Modell */
	public IViewPanel getViewPanel() {
		return myViewPanel;
	}	
	
	private class CmdPanel extends JPanel implements ActionListener {
		private static final long serialVersionUID = 1L;

		public CmdPanel() {
			init();
		}
		public void init() {
			// This sets the outer dialog's okButton, which editingStopped and setVisible use.
			okButton = new XJButton("OK");
			okButton.addActionListener(this);
			XJButton cancelButton = new XJButton("Abbrechen");
			cancelButton.addActionListener(this);
			add(okButton);
			add(cancelButton);
		}
		public void actionPerformed(ActionEvent e) {
			// Any source other than okButton counts as cancel.
			if(e.getSource() == okButton)
				cancelled = false;
			else
				cancelled = true;
			// Hiding goes through the overridden setVisible(false), which pops the listener and
			// ends the modal wait.
			JDialog d = Utilities.getParentJDialog(this);
			d.setVisible(false);
		}
	}


}
