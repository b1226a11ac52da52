/*
 * Shows several integer model columns as a grid of radio buttons: one line per column and one
 * button per entry of a key list. The selected button's key is the value stored in the model.
 * setColumns() resolves the column names and build() creates the buttons and labels, so both must
 * run before loadValue, clear, actionPerformed or pdf. A click stops any active editor first, then
 * re-syncs the line's buttons and writes the key, or null, back to the model. pdf() draws the same
 * grid as a nested table inside a bordered frame and needs at least two internal widths set
 * beforehand.
 */
package form;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.dacPackage.SimpleCnfMask;
import xcnf.editorPackage.AbstractEditor;

public class
FormFieldArray
	extends	FormField
	implements	ActionListener
{
	public
	FormFieldArray(
		IFormOptions	options
	)
	{
		super(options);
	}

	public
	FormFieldArray(
		IFormOptions			options,
		String[] 					columnName,
		IDataModel				m
	)
	{
		super(options);
		setColumns(columnName, m);
	}

	public void
	setColumns(
		String[]			columnName,
		IDataModel		m
	)
	{
		myModel		=	m;
		// The order of the names sets the order of the lines; each index comes from findColumn on
		// the same model.
		myColumn	=	new int[columnName.length];
		for (int i = 0; i < myColumn.length; ++i)
			myColumn[i]	=	myModel.findColumn(columnName[i]);
	}

	public void
	setInternalWidths(
		String	internalWidths
	)
	{
		// pdf() reads the first width for the label column and the second for every key column, so
		// at least two values are needed.
		myInternalWidth	=	parseInternalWidths(internalWidths);
	}

	public float[]
	getInternalWidth()
	{
		return	myInternalWidth;
	}

	public JComponent
	getComp()
	{
		return	myForm;
	}

	public void
	setModel(
		IDataModel	model,
		int						column
	)
	{
		// Only the model is kept; the column argument is ignored because the column indices come
		// from setColumns().
		myModel	=	model;
	}

	public void
	loadValue(
		int	row
	)
	{
		for (int i = 0; i < myColumn.length; ++i) {
			// Each line follows its own column's editability.
			boolean editable = myModel.isCellEditable(row, myColumn[i]);
			for (int k = 0; k < myCols; ++k)
				myClickPanel[i][k].setEditable(editable);

			Integer  value    =   (Integer) myModel.getValueAt(row, myColumn[i]);
			
			loadValue(value, i);
		}
		
		myRow	=	row;
	}
	
	public void
	loadValue(
		Integer value,
		int columnIndex
	)
	{
		// A null value clears the whole line. Otherwise only the panel whose key equals the value
		// is selected; for example, value 2 with keys {1,2,3} selects just the second button.
		int v = value != null ? value.intValue() : 0;
		for (int k = 0; k < myCols; ++k) {
				if (value !=null && (myClickPanel[columnIndex][k].getKey().intValue() == v))
					myClickPanel[columnIndex][k].setSelected(true);
				else
					myClickPanel[columnIndex][k].setSelected(false);
		}
	}

	protected void
	setEditable(
		boolean	editable
	)
	{
		for (int i = 0; i < myColumn.length; ++i)
			for (int k = 0; k < myCols; ++k) 
				myClickPanel[i][k].setEditable(editable);
	}

	public void
	actionPerformed(
		ActionEvent	evt
	)
	{
// The flag blocks re-entry while the handler is running and is reset on each exit path.
if (performing)
	return;

performing	=	true;

		// If the active editor refuses to stop, the click is dropped and the model is left
		// unchanged.
		if (!AbstractEditor.stopEditing()) {
performing	=	false;

			return;
		}

		JToggleButton								b	=	(JToggleButton)evt.getSource();

		for (int i = 0; i < myColumn.length; ++i)
			for (int k = 0; k < myCols; ++k)
				if (b == myClickPanel[i][k].getButtonComponent()) {
					// Turning a button off gives null, so the model column is cleared instead of
					// keeping a stale key.
					Integer value
						= myClickPanel[i][k].isSelected() ? myClickPanel[i][k].getKey() : null;
					
					
                    // The line is re-synced first so that only the clicked key stays selected, and
                    // then the value is written to the model for the loaded row.
                    loadValue(value, i);
					myModel.setValueAt(value, myRow, myColumn[i]);
				} 

performing	=	false;
	}

	public void
	clear()
	{
		for (int i = 0; i < myColumn.length; ++i)
			for (int k = 0; k < myCols; ++k)
				myClickPanel[i][k].setSelected(false);

		// After clearing, the buttons stay disabled until the next loadValue re-applies each
		// column's editability.
		setEditable(false);
	}

	public boolean
	isEmpty(
		int	row
	)
	{

		// This field never reports itself as empty.
		return	false;
	}

	public int
	getRows()
	{
		return	1;
	}

	public void
	build()
	   throws	Exception
	{
		myForm	=	new Form(myOptions, 0, 0);
		myForm.setBackground(myOptions.getFieldBg());
		myForm.setBorder(myOptions.getFieldBorder());

		EditDesc							ed;

		// The first column's edit description must be a ColumnDescKeyList, and its key list
		// provides the choices for every line.
		ed  =   myModel.getEditDesc(myColumn[0]);

			buildSingleChoice((ColumnDescKeyList)ed);
	}

	protected void
	buildSingleChoice(
		ColumnDescKeyList	cd
	)
		throws	Exception
	{
		IKeyList		kl;

		kl	=	cd.getKeyList();
		buildChoice(kl);
}

	protected void
	buildChoice(
		IKeyList	kl
	)
		throws	Exception
	{
		myKeylist	=	kl;

		IViewModel						klm	=	kl.getBaseModel();
		int										keyIndex	=	kl.getKeyIndex();
		Integer								key;
		FormLabel							l;
		String										text;

		// Each row of the key list's base model becomes one button column, plus one leading column
		// for the line labels.
		myCols	=	klm.getRowCount();
		myForm.setColumns(1 + myCols);

		// The blank top-left cell sits above the line labels; the header texts that follow come
		// from the key list's values.
		l	=	new FormLabel();
		l.setText(" ");
		l.setInsets(myInsets);
		l.setAnchor(GridBagConstraints.WEST);
		l.layout(myForm, null);
		for (int k = 0; k < myCols; ++k) {
			key	=	(Integer) klm.getValueAt(k, keyIndex);
			text	=	(String) kl.getValue(key);
			l		=	new FormLabel();
			l.setText(text);
			l.setInsets(myIns);
			l.setAnchor(GridBagConstraints.CENTER);
			l.layout(myForm, null);
		}

		int												type		=	myOptions.getFormMode();
		boolean										allNew	=	myOptions.getAllNew();
		boolean[]									modified=	myOptions.getModified();
		ISelectDialogPanel		panel		=	myOptions.getSelectDialogPanel();
		IMaskItem							mi;
		IMaskField    mf;
		JToggleButton							b;

		myClickPanel	=	new ClickPanel[myColumn.length][myCols];
		for (int i = 0; i < myColumn.length; ++i) {
			for (int k = 0; k < myCols; ++k) {
				// Key rows are read in the same order as the headers, so button k lines up under
				// header k.
				key	=	(Integer) klm.getValueAt(k, keyIndex);
				b		=	new JRadioButton();
	
				myClickPanel[i][k]	=	new ClickPanel(myOptions, b);
				myClickPanel[i][k].setAnchor(GridBagConstraints.CENTER);
				myClickPanel[i][k].setKey(key);
				myClickPanel[i][k].addActionListener(this);
			}

			// The first mask item only supplies a mask field. That field is wrapped in a
			// FormFieldRow with this line's buttons, and a second mask item is built around the
			// wrapper; the line label is bound to the second one.
			mi	=	SimpleCnfMask.makeMaskItem(
					type,
					myModel,
					myColumn[i],
					allNew,
					modified,
					panel
			);
			mi.setModel(myModel, myColumn[i]);
			mf	=	new FormFieldRow(myOptions, mi.getMaskField(),
					myClickPanel[i]);

			mi	=	SimpleCnfMask.makeMaskItem(
					type,
					myModel,
					myColumn[i],
					mf,
					allNew,
					modified,
					panel
			);
			mi.setModel(myModel, myColumn[i]);
			
			l	=	new FormLabel(mi);
			l.setInsets(myInsets);
			l.setAnchor(GridBagConstraints.WEST);
			l.layout(myForm, null);

			for (int k = 0; k < myCols; ++k)
				myClickPanel[i][k].layout(myForm);
		}
	}

	public int
	getLabelAnchor()
	{
		return	GridBagConstraints.NORTHEAST;
	}

	public void
	setValueModifier(
		IValueModifier	m
	)
	{
		myModifier	=	m;
	}

	public void
	pdf(
		PdfFormTable	t
	)
	{
		pdf(t, 1, 1);
	}

	public void
	pdf(
		PdfFormTable	t,
		int						rows,
		int						columns
	)
	{
		float[]								width;

		// For example, with three keys the form has 4 columns, so the widths are {w0, w1, w1, w1}.
		width	=	new float[myForm.getColumns()];
		width[0]	=	myInternalWidth[0];
		for (int i = 1; i < width.length; ++i)
			width[i]	=	myInternalWidth[1];
		PdfFormTable innerTable	=	new PdfFormTable(width);
			innerTable.setFontSize(myOptions.getFontSize());

		innerTable.setBackground(Color.white);

		IKeyList							kl				=	myKeylist;
		IViewModel						klm				=	kl.getBaseModel();
		int										keyIndex	=	kl.getKeyIndex();
		Integer								key;
		FormLabel							l;
		String										text;

		l	=	new FormLabel();
		l.setText(" ");
		l.setInsets(myInsets);
		l.setAnchor(GridBagConstraints.WEST);
		l.setBackground(Color.white);
		l.pdf(innerTable);

		int										cols			=	klm.getRowCount();
		for (int k = 0; k < cols; ++k) {
			key	=	(Integer) klm.getValueAt(k, keyIndex);
			text	=	(String) kl.getValue(key);
			l		=	new FormLabel();
			l.setText(text);
			l.setInsets(myIns);
			l.setAnchor(GridBagConstraints.CENTER);
			l.setBackground(Color.white);
			l.pdf(innerTable);
		}

		EditDesc							ed;

		for (int i = 0; i < myColumn.length; ++i) {
			ed	=	myModel.getEditDesc(myColumn[i]);
	
			l	=	new FormLabel();
			l.setText(ed.columnLabel);
			l.setInsets(myInsets);
			l.setAnchor(GridBagConstraints.WEST);
			l.setBackground(Color.white);
			l.pdf(innerTable);

			for (int k = 0; k < cols; ++k) {
				// Every key's panel receives the line's stored value and draws one cell of that
				// line.
				Integer value    =   (Integer) myModel.getValueAt(myRow, myColumn[i]);

				myClickPanel[i][k].pdf(
					innerTable,
					value,
					4,
					2
				);
			}
		}


		float[]								wi;

		// A one-column bordered table with the field background wraps the inner table as a frame.
		wi	=	new float[1];
		wi[0]	=	1;
		PdfFormTable tt	=	new PdfFormTable(wi);
		tt.setFontSize(myOptions.getFontSize());
		tt.setBorder(true, true, true, true);
		tt.convertAlignment(GridBagConstraints.CENTER);
		tt.setCellPadding(1, 1, 1, 1);
		tt.setBackground(myOptions.getFieldBg());
		tt.addTable(innerTable, 1, 1);

		configurePdf(t);
		t.addTable(tt, rows, columns);
	}

	protected void
	configurePdf(
		PdfFormTable	t
	)
	{
		t.setBorder(false, false, false, false);
		t.convertAlignment(GridBagConstraints.CENTER);
		t.setCellPadding(0, 6, 0, 4);
	}

	protected Insets																	myIns			=	new Insets(0, 0, 0, 0);
	protected IDataModel																myModel;
	protected int[]																		myColumn;
	protected int																			myCols;
	protected IKeyList																myKeylist;
	protected JPanel																	myPanel;
	protected Form																		myForm;
	protected float[]																	myInternalWidth;
	protected ClickPanel[][]													myClickPanel;
	protected IValueModifier													myModifier;
	/**
	 * Re-entry guard for actionPerformed.
	 */
	protected boolean performing;
}
