package form;

import xcnf.basicPackage.IDataModel;

public interface IFormField extends IFormElement {
	
	public void setParams(String params);

	/**
	 * Binds the field to a model row. loadValue, clear and isEmpty take the row index as well.
	 */
	public void setModel(IDataModel m, int row);

	public void loadValue(int row);
	
	public void clear();
	
	public boolean isEmpty(int row);

	// single-Form: Spalte, in der das Feld in seiner Vaterkomponente eingebaut werden soll
	// multi-Form: Spalte, in der das erste Feld in seiner Vaterkomponente eingebaut werden soll
	public int getColumn();

	// Anzahl der Spalten des Feldes in seiner Vaterkomponente
	public int getColumns();
	/**
	 * The span set here is the one getColumns reports to the parent; setRows works the same way
	 * for rows.
	 */
	public void setColumns(int columns);
	public int getRows();
	public void setRows(int rows);

	public void build() throws Exception;
	
	public int getLabelAnchor();
	
	public void setValueModifier(IValueModifier vm);
	
	public void setRightPad(int ipadx);
	
}
