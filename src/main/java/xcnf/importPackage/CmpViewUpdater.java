package xcnf.importPackage;

import java.util.ArrayList;
import java.util.List;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IUpdater;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.UpdaterException;

/**
 * Updaterklasse fuer CmpView
 */
public class CmpViewUpdater implements IUpdater
{
	/**
	 * parse initparams
	 * 
	 * @param params initparams
	 */
	public void parseParams(String params)
	{
		
	}
		
	/**
	 * function to be called just before store<br>
	 * aufruf vor dem eigentlichen Speichern
	 * 
	 * @param model should be IFilterModel to access remap and keys<br>
	 * ein IFilterModel um leicht auf remap usw. zugreifen zu koennen
	 * @param con persistance connection, already set to transaction<br>
	 * Persistanceverbindung die im Moment im Transaktionsmodus ist. In der eventQueue koennen Events, in der dbQueue zu speichernde tables eingetragen werden
	 */
	public void updateBeforeStore(IViewModel model, ConnDesc con) throws UpdaterException
	{
		// Works on the base model, not on the filter model that is passed in.
		model = model.getBaseModel();
		if (xtypIndex == -1)
			getIndizes(model);
		// Reset on every call, so updateAfterStore only sees the rows of the current store.
		updateList = null;
		try
		{
			int	columns = model.getColumnCount();
			int	rows = model.getRowCount();
			for (int i= 0;i < rows; i++)
			{
				// Only dst rows (XTYP 1) are handled; src rows and separators are skipped.
				Integer	xtyp = (Integer)model.getValueAt(i, xtypIndex);
				if (xtyp == null || xtyp != 1)
					continue;

				// An existing row is listed only if at least one of its cells is modified. New
				// rows go to processInsert before the store and are always listed.
				if (!model.isNew(i))
				{
					boolean	modified = false;
					for (int k = 0; k < columns; k++)
					{
						if (model.isModified(i, k))
						{
							modified = true;
							break;
						}
					}
					if (modified == false)
						continue;
					if (updateList == null)
						updateList = new ArrayList<Integer>();
					// Value indices are kept, as processInsert receives them, because
					// processUpdate reads the rows through getData.
					updateList.add(model.getValueIndex(i));
					continue;
				}
				processInsert(model.getData(), model.getValueIndex(i));
				if (updateList == null)
					updateList = new ArrayList<Integer>();
				updateList.add(model.getValueIndex(i));
			}
		}
		catch (Exception exc)
		{
			// Any failure is reported as UpdaterException with code 2, keeping the original
			// exception as cause.
			throw new UpdaterException(2, "Exception: " + exc.getMessage(), exc);	
		}
	}
	
	/**
	 * update nach erfolgreichem Store
	 * 
	 * @param value Modelvalues
	 * @param row Zeilenindex
	 * @throws Exception im Fehlerfall
	 */
	protected void processUpdate(Object[][] value, int row) throws Exception
	{
		// Protected hook called once per listed row after the store; here it only prints the row.
		System.out.println("row " + row + ": modified");
	}
	
	/**
	 * verarbeite eine eingefuegte Zeile vor dem Store
	 * 
	 * @param value Modelvalues
	 * @param row Zeilenindex
	 * @throws Exception im Fehlerfall
	 */
	protected void processInsert(Object[][] value, int row) throws Exception
	{
		System.out.println("row " + row + ": inserted");
	}
	
	protected void getIndizes(IViewModel model)
	{
		xtypIndex = model.findColumn("$XTYP");
	}
	
	/**
	 * function to be called just after store<br>
	 * aufruf nachdem alles gespeichert wurde
	 * 
	 * @param model should be IFilterModel to access remap and keys<br>
	 * ein IFilterModel um leicht auf remap usw. zugreifen zu koennen
	 * @param con persistance connection, already set to transaction<br>
	 * Persistanceverbindung die im Moment im Transaktionsmodus ist. In der eventQueue koennen Events, in der dbQueue zu speichernde tables eingetragen werden
	 */
	public void updateAfterStore(IViewModel model, ConnDesc con) throws UpdaterException
	{
		model = model.getBaseModel();
		// Null means no dst row was inserted or modified in the preceding updateBeforeStore.
		if (updateList == null)
			return;
		
		try
		{
			Object value[][] = model.getData();
			for (Integer valueIndex : updateList)
				processUpdate(value, valueIndex);
		}
		catch (Exception exc)
		{
			throw new UpdaterException(2, "Exception: " + exc.getMessage(), exc);	
		}
	}
		
	
	/**
	 * function to be called just after commit<br>
	 * aufruf nachdem die Daten committet wurden<br>
	 * kann Nachverarbeitung im FS oder grafische Verarbeitung sein<br>
	 * => nicht rollbackfaehig<br>
	 * can process file system or user dialog interaction
	 * 
	 * @param model should be IFilterModel to access remap and keys<br>
	 * ein IFilterModel um leicht auf remap usw. zugreifen zu koennen
	 * @param con persistance connection, already set to transaction<br>
	 * Persistanceverbindung die im Moment im Transaktionsmodus ist. In der eventQueue koennen Events, in der dbQueue zu speichernde tables eingetragen werden
	 */
	public void updateAfterCommit(IViewModel model, ConnDesc con)
	{
		
	}

	protected int	xtypIndex = -1;
	protected List<Integer>	updateList;
}
