/*
 * Implements every IMaskPane operation with an empty body or a fixed result and keeps no fields,
 * so calls may come in any order and repeated calls give the same answers.
 */
package xcnf.dacPackage;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskPane;
import xcnf.basicPackage.ITabbedPane;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.ValidatorException;

/**
 * Mask pane that does nothing. Every method is a no-op or returns null, false or a constant, so it
 * can fill any place that needs an IMaskPane without showing or storing data.
 */
public class DefaultMaskPane implements IMaskPane
{

	@Override
	public void setViewPanel( IViewPanel viewPanel )
	{
	}

	@Override
	public void setColumnModel( IViewModel columnModel )
	{
	}

	@Override
	public void parseParams( String params, IDataModel model )
	{
	}

	@Override
	public void setCmdPanel( ACmdPanel cmdPanel )
	{
	}

	@Override
	public ACmdPanel getCmdPanel()
	{
		// Always null, even after setCmdPanel, because the setter stores nothing.
		return null;
	}

	@Override
	public void build( String name, int displayColumns, IViewPanel viewPanel )
	{
	}

	@Override
	public boolean isEmpty( int row )
	{
		// No row is ever reported empty, whatever row is passed.
		return false;
	}

	/**
	 * Being protected, this cannot implement a public interface method, so it is an extra hook
	 * that subclasses may override.
	 */
	protected void fill( int row, boolean changeTab, boolean isCurrentRow )
	{
	}

	@Override
	public void fill( int[] rows, boolean isSettingPanel )
	{
	}

	@Override
	public void clear()
	{
	}

	@Override
	public Container getParent()
	{
		// Null because this pane is never added to a container.
		return null;
	}

	/**
	 * Returns a fresh empty panel on every call, never null, so callers can add it without checks.
	 */
	@Override
	public JComponent getMaskPane()
	{
		return new JPanel();
	}

	@Override
	public void connect( ITabbedPane tabbedPane, int detailNo )
	{
	}

	@Override
	public void start()
	{
	}

	@Override
	public boolean showPanel( IViewPanel detailPanel )
	{
		// No detail panel is ever shown, so callers always get false.
		return false;
	}

	@Override
	public IViewPanel getDetailPanel( String name )
	{
		return null;
	}

	/**
	 * Reports that no column belongs to this pane, for any descriptor, including null.
	 */
	@Override
	public boolean containsColumn( AColumnDesc cd )
	{
		return false;
	}

	@Override
	public void saveSelection()
	{
	}

	@Override
	public void restoreSelection()
	{
	}

	@Override
	public boolean mustTransfer()
	{
		return false;
	}

	@Override
	public boolean enableStatus( int type )
	{
		return false;
	}

	@Override
	public void setFocusAt( int attr )
	{
	}

	@Override
	public IMaskField getFieldAt( int attr )
	{
		return null;
	}

	/**
	 * Nothing is ever reported as modified, since nothing is stored.
	 */
	@Override
	public boolean checkForModification()
	{
		return false;
	}

	/**
	 * Always returns 3, whatever canBeReset is.
	 */
	@Override
	public int checkForSave( boolean canBeReset )
	{
		return SAVE_NONE;
	}

	/**
	 * Never throws ValidatorException, so validation through this pane always passes.
	 */
	@Override
	public void deepValidation() throws ValidatorException
	{
	}

	/**
	 * Declares Exception but never throws it; store behaves the same way.
	 */
	@Override
	public void save( boolean newDataMode ) throws Exception
	{
	}

	@Override
	public void store() throws Exception
	{
	}

	@Override
	public void confirm()
	{
	}

	@Override
	public void commit()
	{
	}

	@Override
	public void afterCommit()
	{
	}

	@Override
	public void refresh()
	{
	}

	@Override
	public void doCommit()
	{
	}

	/**
	 * Returns false whether or not execute is set.
	 */
	@Override
	public boolean doRefresh( boolean execute )
	{
		return false;
	}

	@Override
	public void doSaveLayout()
	{
	}

	/**
	 * Returns false for any column list and either flag value.
	 */
	@Override
	public boolean refreshLov( int[] columns, boolean onlySelectable )
	{
		return false;
	}

	@Override
	public void close()
	{
	}

	@Override
	public void openTab()
	{
	}

}
