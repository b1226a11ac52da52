package xcnf.xselectPackage;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.Date;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.ExtAbstractTableModel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.ISelectModel;
import xcnf.basicPackage.ITableModel;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescLong;
import xcnf.columnPackage.ColumnDescString;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.utilsPackage.Utilities;

/**
 * TableModel der Strukturselektion
 * 
 */
public class StructSelectModel
extends ExtAbstractTableModel
implements ITableModel, IDataModel
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Flag, ob Strukturdaten gesetzt werden duerfen
	 */
	protected boolean myEditable = true;
	
	/**
	 * Feldbeschreibungen
	 */
	protected transient Field[] myField;
	
	/**
	 * Basis-Beschreibung des Selektors 
	 */
	protected transient EditDesc myBaseDesc;
	
	/**
	 * Lazy-Init Beschreibungen der Spalten
	 */
	protected transient EditDesc[] myEditDesc;
	
	/**
	 * Gekapseltes Selektplugin
	 */
	protected ISelectModel mySelectModel;
	/**
	 * Spaltennummer
	 */
	protected int myColumn;

	/**
	 * Default-Konstruktor
	 */
	public StructSelectModel()
	{
		
	}
	
	/**
	 * Konstruktor
	 * 
	 * @param model Selektmodell
	 * @param column Spalte
	 */
	public StructSelectModel( ISelectModel model, int column)
	{
		// The model is built right away. column selects the EditDesc of the select model whose
		// selectValue supplies the fields.
		mySelectModel = model;
		myColumn = column;
		build();
	}
	
	/**
	 * Selektmodell bauen
	 */
	protected void build()
	{
		myBaseDesc = mySelectModel.getEditDesc(myColumn);
		// Column k is public field k of selectValue's class, in getFields() order. Every column
		// index in this class follows that array.
		myField = myBaseDesc.selectValue.getClass().getFields();
		myEditDesc = new EditDesc[myField.length];
		for (int k=0; k<myField.length; k++)
			myEditDesc[k] = makeEditDesc(myField[k]);
	}
	
	/**
	 * Beschreibung fuer einzelnes Feld erzeugen
	 * 
	 * @param f Feld
	 * @return EditDesc-Instanz
	 */
	protected EditDesc makeEditDesc(Field f)
	{
		EditDesc ed = null;
		Class<?> type = f.getType();
		// Integer-like fields become integer columns, except names ending in "KeyList", which
		// become key lists.
		if (int.class.equals(type) 
			|| Integer.class.equals(type)
			|| short.class.equals(type)
			|| Short.class.equals(type)
			|| byte.class.equals(type)
			|| Byte.class.equals(type) )
		{
			// Sonderbehandlung Schluesselliste als Integer
			ed = f.getName().endsWith("KeyList")
				? new ColumnDescKeyList(f.getName())
				: new ColumnDescInteger(f.getName());
		}
		else if (long.class.equals(type) 
			|| Long.class.equals(type))
			ed = new ColumnDescLong(f.getName());
		else if (boolean.class.equals(type) 
			|| Boolean.class.equals(type))
			ed = new ColumnDescBoolean(f.getName());
		else if (Date.class.equals(type))
		{
			ed = new ColumnDescDate(f.getName());
			// Date fields whose name contains "Bis" are marked as upper bound dates.
			if (f.getName().indexOf("Bis") != -1)
				((ColumnDescDate)ed).setDateBis(true);
		}
		else
			ed = new ColumnDescString(f.getName());
		// The same precision and size are applied to every column type alike.
		ed.dataPrecision = 22;
		ed.dataSize = 1024;
		return ed;
	}
	
	/**
	 * Setzt die verwendeten Editoren aus den Parametern des Windows
	 * 
	 * @param attribute Attributnamen-Array
	 * @param editorType Editortypen-Array
	 * @param editorParams Editorparameter-Array
	 * @see IEditor
	 */
	public void setEditors(String[] attribute, String[] editorType, String[] editorParams)
	{
		// editorType and editorParams are read at the same index as attribute, so they need at
		// least attribute.length entries. Null attributes are skipped.
		for (int k=0; k<attribute.length; k++)
		{
			if (attribute[k] != null)
			{
				int index = findColumn(attribute[k]);
				if (index == -1)
				{
					Global.err("can't find column " + attribute[k]);
				}
				else
				{
					EditDesc ed = getEditDesc(index);
					ed.editorType = editorType[k];
					ed.editorParams = editorParams[k];
					// For key lists the editor parameters also act as type parameters and are
					// parsed again.
					if (attribute[k].endsWith("KeyList"))
					{
						if (ed instanceof AColumnDesc)
						{
							((AColumnDesc) ed).typeParams = ed.editorParams;
							((AColumnDesc) ed).parseParams();
						}
					}
				}
			}
		}
	}

	/**
	 * Row-Count liefern
	 * 
	 * @return Anzahl der Felder
	 */
	@Override
	public int getRowCount()
	{
		// Only row 0 is reported, yet getValueAt also answers rows 1 to 3, which
		// StructSelectPane.load reads directly.
		return 1;
	}
	
	/**
	 * Column-Count liefern
	 * 
	 * @return Anzahl der Spalten
	 */
	@Override
	public int getColumnCount()
	{
		return myField.length;
	}
	
	/**
	 * Class eines Attributes liefern
	 * 
	 * @param column Spaltenindex
	 * @return Klasse des Spalteninhaltes
	 */
	@Override
	public Class<?> getColumnClass(int column)
	{
		return myEditDesc[column].getColumnClass();
	}

	/**
	 * Spaltenname eines Attributes liefern
	 * 
	 * @param column Spaltenindex
	 * @return Spaltenname
	 */
	@Override
	public String getColumnName(int column)
	{
		return (myEditDesc[column] != null) ? myEditDesc[column].getColumnName() : "";
	}
	/**
	 * Setzt das Datenmodell auf editierbar oder read-only
	 * 
	 * @param editable true: editierbar, false: read-only
	 */
	public void setEditable(boolean editable)
	{
		myEditable = editable;
	}

	/**
	 * Cell editierbar
	 * 
	 * @param row Rowindex
	 * @param col Colindex
	 * @return true, wenn das Modell editierbar ist
	 */
	@Override
	public boolean isCellEditable(int row, int col)
	{
		// Row and column are ignored; editability is one flag for the whole model.
		return myEditable;
	}

	/**
	 * Attributwert in einem Feld setzen
	 * 
	 * @param value Wert
	 * @param row Rowindex
	 * @param column Columnindex
	 */
	@Override
	public void setValueAt(Object value, int row, int column)
	{
		switch (row)
		{
		case 0: setValue(value, column);
			break;
		// Row 1 writes the field after the given column, so column must be below getColumnCount()
		// - 1.
		case 1: setValue(value, column+1);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Selektwert in einem Attribut setzen
	 * 
	 * @param value Wert
	 * @param column Columnindex
	 */
	public void setValue(Object value, int column)
	{
		// Writing an equal value does nothing and leaves the modified flag as it is.
		Object oldValue = getValue(column);
		if (!Utilities.objectEquals(oldValue, value))
		{
			Field f = myField[column];
			try
			{
				f.set(myBaseDesc.selectValue, value);
				// The parent is marked modified only after the field was set successfully.
				mySelectModel.setModified(true);
			} catch (Exception exc)
			{
				if (value == null)
				{
					// Bei null muss z.B. long auf 0 gesetzt werden
					try
					{
						// A primitive field rejects null, so the zero value of its type is
						// stored instead.
						f.set(myBaseDesc.selectValue, zeroValue(f.getType()));
						mySelectModel.setModified(true);
					} catch (Exception ex)
					{
						Global.err("can't set value for field "
							+ f.getName()
							+ " of select value", exc);
					}
				} else
				{
					Global.err("can't set value for field "
						+ f.getName()
						+ " of select value", exc);
				}
			}
		}
	}

	/**
	 * Nullwert fuer einen primitiven Feldtyp liefern
	 * 
	 * @param type Feldtyp
	 * @return Nullwert, der in den Typ gesetzt werden kann
	 */
	protected static Object zeroValue(Class<?> type)
	{
		if (boolean.class.equals(type))
			return Boolean.FALSE;
		if (char.class.equals(type))
			return Character.valueOf((char) 0);
		return Byte.valueOf((byte) 0);
	}

	/**
	 * Attributwert eines Feldes liefern
	 * 
	 * @param row Rowindex
	 * @param column Columnindex
	 * @return Wert
	 */
	@Override
	public Object getValueAt(int row, int column)
	{
		switch (row)
		{
		case 0: return getValue(column);
		// Row 1 reads the next field. StructSelectPane.load casts it to Boolean, so that field
		// must hold a Boolean.
		case 1: return getValue(column+1);
		// Rows 2 and 3 are constants: negation is always false and the modifier is always empty.
		case 2: return Boolean.FALSE;			// neg		
		case 3: return "";						// mod		
		default: return null;
		}
	}
	
	/**
	 * Selektwert eines Attributes liefern
	 * 
	 * @param column Columnindex
	 * @return Wert
	 */
	public Object getValue(int column)
	{
		Field f = myField[column];
		Object result = null;
		try
		{
			result = f.get(myBaseDesc.selectValue);
		} catch (Exception exc)
		{
			Global.err("can't get value from field "
				+ f.getName()
				+ " of select value", exc);
		}
		return result;
	}

	/**
	 * Editdescriptor einer Spalte liefern
	 * 
	 * @param column Columnindex
	 * @return Editdescriptor
	 */
	@Override
	public EditDesc getEditDesc(int column)
	{
		return myEditDesc[column];
	}

	/**
	 *  setEditing an Parent delegieren
	 */
	@Override
	public void setEditing(boolean editing, boolean b)
	{
		mySelectModel.setEditing(editing, b);
	}

	/**
	 * isModified an Parent delegieren
	 */
	@Override
	public boolean isModified()
	{
		return mySelectModel.isModified();
	}
	
	/**
	 * confirm an Parent delegieren
	 */
	@Override
	public void confirm()
	{
		mySelectModel.confirm();
	}

	public IViewModel getViewModel()
	{
		return mySelectModel.getViewModel();
	}

	@Override
	public String checkValueAt(Object o, int row, int col)
	{
		return null;
	}

	public EditDesc getSelectorDesc()
	{
		return myBaseDesc;
	}

	@Override
	public boolean notNull(int rowIndex, int columnIndex)
	{
		return false;
	}

	@Override
	public Object checkValue(Object newValue, int row, int col)
	throws Exception
	{
		return newValue;
	}

	@Override
	public Color getTableColor(int rowIndex, int columnIndex)
	{
		return XcnfRenderer.noneColor;
	}

	@Override
	public Color getMaskColor(int rowIndex, int columnIndex)
	{
		return Global.enabledColor;
	}

	@Override
	public Color getFgColor(int rowIndex, int columnIndex)
	{
		return null;
	}

	@Override
	public void setSwitchColumn(int column, Color c)
	{
	}
	
	@Override
	public int getSwitchColumn()
	{
		return -1;
	}
	
	/**
	 * Deserialisieren eines StructSelectModel<br>
	 * Bei dieser Gelegenheit wird die Feldstruktur durch
	 * Introspektion neu aufgebaut.
	 * 
	 * @param in der ObjectInputStream, aus dem geladen wird
	 * @throws IOException bei Lesefehlern
	 * @throws ClassNotFoundException  bei unbekannter Klasse
	 */
	private void readObject(ObjectInputStream in)
		throws IOException, ClassNotFoundException
	{
		// myField, myBaseDesc and myEditDesc are transient, so they are rebuilt from the
		// deserialised select model and column.
		in.defaultReadObject();
		build();
	}

} // class StructSelectModel
