/*
 * Wraps the select panel of an inner view frame, taken from a SelectModelAdapter view model, in a
 * panel of its own, with an optional command panel below it. init must run first, because every
 * other method uses the inner frame, panel and model fields that it sets. doSelect freezes the
 * visible UI, runs the database refresh in a SwingWorker, loads the rows on the event thread, then
 * unfreezes. The worker field is shared by doSelect, the frame-closing listener and the cancel
 * action, and either of the last two can cancel it. closeForInit releases the inner components so
 * that init can build them again.
 */
package xcnf.xselectPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.RootPaneContainer;
import javax.swing.SwingWorker;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.TableModelEvent;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.IViewFrameModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewPanel;
import xcnf.utilsPackage.ComponentFilter;
import xcnf.utilsPackage.ComponentFreezer;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.XTableModelEvent;

/**
 * ViewPanel-Adapter fuer SelectPanel
 * 
 */
public class SelectPanelAdapter 
extends ViewPanel
{
	private static final long serialVersionUID = 1L;
	protected ViewFrame  innerViewFrame;
	protected IViewPanel innerViewPanel;
	protected ISelectDialogPanel    innerSelectPanel;
	protected SelectModelAdapter innerViewModel;
	protected boolean myEditable = true;
	protected JPanel selectPanel;
	protected String myColumns;
	
	/**
	 * Set by doSelect and reset to null in the worker's done(), so it is non-null only while a
	 * selection is running.
	 */
	protected transient SwingWorker<Void, Void> worker;
	/**
	 * Created on first use in getCancelAction; the freezer in doSelect compares button actions
	 * with this object by identity.
	 */
	protected Action cancelAction;
	
	/**
	 * Selektionspanel zurueckgeben
	 * 
	 * @return ISelectPanel
	 */
	@Override
	public Component getComp()
	{
		return selectPanel;
	}
	   
	/**
	 * Initialisierung 
	 */
	@Override
	public int init() 
	throws Exception
	{
		// The cast requires the view model to be a SelectModelAdapter; any other model fails here
		// with a ClassCastException.
		innerViewModel = (SelectModelAdapter)myViewModel;
		innerViewFrame = ((SelectModelAdapter)myViewModel).getViewFrame();	  
		innerViewFrame.setTemporaryClose(true);
		LinkDesc ld = myViewModel.getLinkDesc();
		if (ld.frameModifier != null)
		{
			try
			{
				// The modifier class is loaded by name and created through its no-argument
				// constructor; any failure is logged and init goes on with the frame unmodified.
				IViewFrameModifier m = (IViewFrameModifier) Class.forName(ld.frameModifier).newInstance();
				m.modifyViewFrame(innerViewFrame);
			} catch (Exception exc)
			{
				Global.err("Can't create frame modifier: " + ld.frameModifier, exc);
			}
		}
		innerViewPanel = innerViewFrame.getViewPanel();
		// myEditable and myColumns are read only here, so setEdt and setColumns must be called
		// before init to have any effect.
		innerSelectPanel = innerViewPanel.getSelectPanel(myEditable, null,  myColumns);
		IDataModel selectModel = innerSelectPanel.getSelectModel();
		innerViewModel.setSelectModel(selectModel);
		innerViewModel.setOptionModel(innerSelectPanel.getVdm());
		// This registration makes tableChanged run on inner model changes; closeForInit removes it
		// again.
		innerViewModel.addTableModelListener(this);
		
		makeActions(myViewDesc);
		// kumuliertes Panel
		selectPanel = new JPanel();
		selectPanel.setLayout(new BorderLayout());
		// The cast requires the inner select panel to be a JPanel.
		selectPanel.add((JPanel)innerSelectPanel, BorderLayout.CENTER);
		// Buttonpanel
		if (myCmdPanel != null)
		{
			myCmdPanel.setViewPanel(this);
			myCmdPanel.init();
			selectPanel.add(myCmdPanel, BorderLayout.SOUTH);
		}
		return 0;
	}
	
	/**
	 * Setzt das Editpanel auf editierbar oder read-only
	 * 
	 * @param editable true: editierbar, false: read-only
	 */
	public void setEditable(boolean editable)
	{
		innerSelectPanel.setEditable(editable);
	}
	
	/**
	 * Parent-Frame setzen
	 * 
	 * @param frame Parent-Frame
	 */
	@Override
	public void setParentFrame(JInternalFrame frame)
	{
		myParentFrame = frame;
		myParentFrame.addInternalFrameListener(new InternalFrameAdapter()
		{
		    @Override
			public void internalFrameClosing(InternalFrameEvent e)
		    {
		    	// Closing the parent frame interrupts a running selection; done() then gets a
		    	// CancellationException and calls cancel() to stop the database call.
		    	if (worker != null)
		    	{
		    		boolean mayInterruptIfRunning = true;
		    		worker.cancel(true);
		    	}
		    }
		});
	}
	
	/**
	 * Kontext innerhalb der Maske setzen
	 * 
	 * @param context Context
	 */
	public void setNewContext(long context)
	throws Exception
	{
		innerSelectPanel.setContext(context, true,  myCon);
	}
	
	/**
	 * Selection durchfuehren
	 */
	@Override
	public boolean doSelect()
	{
		// Returns true without selecting when editing can't be stopped; otherwise it returns false
		// as soon as the worker is started, and the selection finishes asynchronously.
		if (!stopEditing())
			return true;
		// Alle sichtbaren Komponenten ausser dem Cancel-Button werden waehrend der Selektion eingefroren
		final ComponentFreezer freezer = 
			new ComponentFreezer(
				Frame.getFrames(),
				new ComponentFilter()
				{
					boolean isCancelReceiver(Component comp)
					{
						boolean ret = false;
						// Only buttons whose action is the very same object as cancelAction stay
						// enabled during the selection.
						if (comp instanceof AbstractButton)
						{
							ret = ((AbstractButton) comp).getAction() == cancelAction;
						}
						return ret;
					}
					@Override
					public boolean accept(Component comp)
					{
						return
							comp != null
							&& comp.isVisible()
							&& ! isCancelReceiver(comp);
					}
				})
		{
			@Override
			protected void freeze(Component comp)
			{
				// Windows are not frozen themselves. For the parent frame only its menu bar and
				// content pane are frozen; for any other root-pane container, each direct child is
				// frozen instead.
				if (comp instanceof RootPaneContainer
					&& comp instanceof Container)
				{
    					if (comp == myParentFrame)
	    				{
	    					freeze(myParentFrame.getJMenuBar());
	    					freeze(myParentFrame.getContentPane());
	    				} else
	    				{
    						Container cont = (Container) comp;
    						int count = cont.getComponentCount();
    						for (int i = 0; i < count; i++)
						{
							freeze(cont.getComponent(i));
						}
	    				}
				} else
				{
					super.freeze(comp);
				}
			}
		};
		worker = new SwingWorker<Void, Void>()
		{
			@Override
			protected Void doInBackground() throws Exception
			{
				Global.fireTaskStarted(this);
				// This sets global state off the event thread: the search runs in lower case when
				// the select panel is not case-sensitive.
				Global.lowerCase = ! innerSelectPanel.getCaseDiff();
				// The fetch runs in the background; loading the rows into the model is left to
				// done() on the event thread.
				getInner().getViewModel().refreshDbi(true, null, false);
				return null;
			}
			@Override
			@SuppressWarnings("synthetic-access")
			protected void done()
			{
				try
				{
				    get();
				    getInner().getViewModel().loadFromDbi(true);
					innerViewFrame.setVisible(true);
					IViewModel m =  getInner().getViewModel();
					ViewDesc vd = m.getViewDesc();
					if(vd.selectMax >= 0)
					{
						// The warning fires only when the row count equals the limit exactly; for
						// example, selectMax 500 with 500 rows warns, while 499 rows do not. A
						// negative selectMax turns the check off.
						if(vd.mustWarn && (m.getBaseModel().getRowCount() == vd.selectMax))
						{
							JOptionPane.showMessageDialog(
								getComp(),
									"<html>"
									+ "Die max. Anzahl von "
									+ vd.selectMax
									+ " wurde erreicht.<br>"
									+ "Wahrscheinlich ist die Selektion unvollst\u00e4ndig!",
								"Warnung",
								JOptionPane.WARNING_MESSAGE);
						}
					}
				} catch (CancellationException ce)
				{
					SelectPanelAdapter.this.cancel();
				} catch (InterruptedException ie)
				{
					// Nothing to do
				} catch (ExecutionException ee)
				{
					// Failures that arrive after a cancel are not reported.
					if (!worker.isCancelled())
					{
						Global.err(ee);
					}
				} catch (Exception e)
				{
					if (!worker.isCancelled())
					{
						Global.err(e);
					}
				} finally
				{
					// Runs on every outcome, so the UI is always unfrozen and the next doSelect
					// starts with no worker.
					freezer.unfreeze();
					Global.fireTaskFinished(this);
					worker = null;
				}
			}
			
		};
		// Freezing comes before execute, so the UI is blocked before the background work can
		// start.
		freezer.freeze();
		worker.execute();
		return false;
	}

	/**
	 * Refresh durchfuehren 
	 * 
	 * @param reload Reloadflag
	 */
	@Override
	public boolean doRefresh(boolean reload)
	{
		if (!stopEditing())
			return true;
		// If the save check returns SAVE_CANCEL, nothing is refreshed; with reload false, only the
		// save check runs.
		if (checkForSave(reload)==SAVE_CANCEL)
			return true;
		// refresh
		if (reload)
			refresh("", false, true);
		return false;
	}
	
	/**
	 * Refresh durchfuehren
	 * 
	 * @param statusInfo nicht genutzt
	 * @param restoreDetails nicht genutzt
	 * @param mustRefresh nicht genutzt
	 * 
	 * @see ViewModel#refresh(String)
	 */
	protected void refresh(String statusInfo, boolean restoreDetails, boolean mustRefresh)
	{
		try
		{
			// All three parameters are ignored; a checked failure is rethrown unchecked.
			myViewModel.refresh( null);	
		} catch (Exception exc)
		{
			throw new RuntimeException("can't refresh data model", exc);
		}
	}
	
	/**
	 * Speichern
	 * 
	 * @param ignoreDetails nicht genutzt
	 * 
	 * @see ViewModel#save(ICriteriaSaveModel)
	 */
	@Override
	public void doStore(boolean ignoreDetails)
	throws Exception
	{
		// ignoreDetails has no effect; saving goes through the inner select panel.
		store();
	}
	
	/**
	 * Speichern
	 * 
	 * @see ViewModel#save(ICriteriaSaveModel)
	 */
	@Override
	public void store()
	throws Exception
	{
		innerSelectPanel.save();
	}
	
	/**
	 * Confirmen 
	 */
	@Override
	public void doConfirm()
	{
		confirm();
	}
	
	/**
	 * Alle Aenderungen in der TableMaske bestaetigen
	 * 
	 * @see IMaskTable#confirm()
	 */
	@Override
	public void confirm()
	{
		myViewModel.confirm();
	}
	
	/**
	 * Basis-Tabelle liefern
	 */
	@Override
	public JTable getJTable()
	{
		return innerViewPanel.getJTable();
	}
	
	/**
	 * Start 
	 */
	@Override
	public void start()
	{
		if (firstStart)
		{
			firstStart = false;
			if (myFilterPanel != null)
				myFilterPanel.start();
		}
	}
	
    /**
     * Close der Komponenten fuer Init
     */
    @Override
    public void closeForInit()
    {
        // die internen Komponenten muessen freigegeben sein, um richtig initialisiert werden zu
        // koennen
        if (myCnfTableDialog != null)
        {
            myCnfTableDialog.dispose();
            myCnfTableDialog = null;
        }
        if (myCnfMaskDialog != null)
        {
            myCnfMaskDialog.dispose();
            myCnfMaskDialog = null;
        }
        if (myCnfSelectDialog != null)
        {
            myCnfSelectDialog.dispose();
            myCnfSelectDialog = null;
        }
        if (myCmdPanel != null)
            myCmdPanel.close();
        // Both listeners are removed before the frame closes and the inner fields are nulled;
        // until init runs again, methods that use these fields throw NullPointerException.
        // Resetting firstStart lets start() start the filter panel again.
        myViewModel.removeTableModelListener(this);
        innerViewModel.removeTableModelListener(this);
        removeAll();
        innerViewFrame.close();
        innerViewFrame = null;
        innerViewPanel = null;
        innerViewModel = null;
        innerSelectPanel = null;
        firstStart = true;
    }
    
    /**
     * Selection beendet
     * 
     * @param e TableModelEvent
     */
    @Override
	public void tableChanged(TableModelEvent e)
	{
    	// The mask pane is refilled only for non-delete events while rows exist, for events that
    	// are not XTableModelEvents, and when no value change is in progress. The enclosing
    	// frame's title is updated in every case.
    	if (e.getType() != TableModelEvent.DELETE
    	    && myRowCount > 0
    		&& !(e instanceof XTableModelEvent)
    		&& !isValueChanging)
    	{
    		fillMaskPane(true);
    	}
        JInternalFrame p = Utilities.getParentJInternalFrame(selectPanel);
    	if (p != null)
    	{
    		p.setTitle(myViewModel.getCurrentTitle());
    	}
	}

    /**
     * Used from an action to communicate canceling to that action's worker
     * 
     * @return The result of the IDbi's cancel operation.
     */
	@Override
	public boolean cancel()
	{
		boolean cancelled = false;
		// Returns false when there is no view model or no Dbi; otherwise it returns the Dbi's
		// cancel result.
		IViewModel vm = innerViewPanel.getViewModel();
		if (null != vm)
		{
			IDbi dbi = vm.getDbi();
			if (null != dbi)
			{
				cancelled = dbi.cancel();
			}
		}
		return cancelled;
	}

	@Override
	public Action getCancelAction()
	{
		if (null == cancelAction)
		{
			// Takes its label from the superclass cancel action. It interrupts a running worker
			// first, then runs that superclass action.
			cancelAction = new AbstractAction((String)super.getCancelAction().getValue(Action.NAME))
			{
				private static final long serialVersionUID = 1L;
				@Override
				public void actionPerformed(ActionEvent e)
				{
					if (null != worker)
					{
						boolean mayInterruptIfRunning = true;
						worker.cancel(true);
					}
					SelectPanelAdapter.super.getCancelAction().actionPerformed(e);
				}
			};
		}
		return cancelAction;
	}
	
    /**
     * Getter fuer inneres ViewPanel
     * 
     * @return ViewPanel
     */
    public IViewPanel getInner()
    {
        return innerViewPanel;
    }

    /**
     * Getter fuer inneres SelectPanel
     * 
     * @return SelectPanel
     */
    public ISelectDialogPanel getInnerSelect()
    {
        return innerSelectPanel;
    }
    
    /**
     * Returns whether the TableModel or the selectModel was modified.
     * 
     * @return true, if the TableModel or the selectModel was modified, false otherwise
     * 
     * @see xcnf.basicPackage.IViewPanel#getModified()
     */
	@Override
	public boolean getModified()
	{
		// && binds tighter than ||, so this is (innerViewModel present and modified) or
		// super.getModified().
		return (innerViewModel != null)
			&& innerViewModel.isModified()
			|| super.getModified();
	}

	@Override
	protected String getSelectActionName()
	{
		return "Ausf\u00fchren...";
	}

	/**
	 * Read only by init, so a new value takes effect at the next init.
	 */
	public void setColumns(String myColumns)
	{
		this.myColumns = myColumns;
	}

	public void setEdt(boolean myEdt)
	{
		this.myEditable = myEdt;
	}
	
	
} // class SelectPanelAdapter
