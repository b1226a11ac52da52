/*
 * Table model base that keeps a second listener list for view-model events: cleared, refresh
 * started, refresh ended and loaded. Each fire method walks that list and calls the matching
 * callback with a fresh event. Cleared and loaded then also raise the standard table data-changed
 * event, while the refresh pair notifies only view-model listeners.
 */
package xcnf.basicPackage;

import javax.swing.event.EventListenerList;
import javax.swing.table.AbstractTableModel;

abstract public class ExtAbstractTableModel extends AbstractTableModel {
  
  private static final long serialVersionUID = 1L;

  public void addViewModelListener(ViewModelListener l) {
    modelListenerList.add(ViewModelListener.class, l);
  }
   
  public void removeViewModelListener(ViewModelListener l) {
    modelListenerList.remove(ViewModelListener.class, l);
  }
  
  protected void fireViewModelCleared() {
    Object[] listeners = modelListenerList.getListenerList();
    // getListenerList holds class/listener pairs, so stepping back by two from the end visits the
    // most recently added listener first.
    for (int i = listeners.length-2; i >= 0; i -=2 ) {
      if (listeners[i] == ViewModelListener.class) {
        ViewModelEvent event = new ViewModelEvent(this);
        ViewModelListener lis = ((ViewModelListener)listeners[i+1]);
        lis.viewModelCleared(event);
      }
    }
    // Runs after the view-model listeners, so they learn of the clear before table listeners
    // react.
    fireTableDataChanged();
  }
      
  protected void fireViewModelRefreshStarted() {
    Object[] listeners = modelListenerList.getListenerList();
    for (int i = listeners.length-2; i >= 0; i -=2 ) {
      if (listeners[i] == ViewModelListener.class) {
        ViewModelEvent event = new ViewModelEvent(this);
        ViewModelListener lis = ((ViewModelListener)listeners[i+1]);
        lis.viewModelRefreshStarted(event);
      }
    }
  }
        
  protected void fireViewModelRefreshEnded() {
    Object[] listeners = modelListenerList.getListenerList();
    for (int i = listeners.length-2; i >= 0; i -=2 ) {
      if (listeners[i] == ViewModelListener.class) {
        ViewModelEvent event = new ViewModelEvent(this);
        ViewModelListener lis = ((ViewModelListener)listeners[i+1]);
        lis.viewModelRefreshEnded(event);
      }
    }
  }
  
  protected void fireViewModelLoaded() {
    Object[] listeners = modelListenerList.getListenerList();
    for (int i = listeners.length-2; i >= 0; i -=2 ) {
      if (listeners[i] == ViewModelListener.class) {
        ViewModelEvent event = new ViewModelEvent(this);
        ViewModelListener lis = ((ViewModelListener)listeners[i+1]);
        lis.viewModelLoaded(event);
      }
    }
    fireTableDataChanged();
  }


  /**
   * Kept apart from AbstractTableModel's own listener list, so view-model listeners receive no
   * table events.
   */
  protected final EventListenerList modelListenerList = new EventListenerList();
        
}
