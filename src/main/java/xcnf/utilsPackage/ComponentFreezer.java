package xcnf.utilsPackage;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;

import xcnf.xselectPackage.XFocusPolicy;

/**
 * Class able to <em>freeze</em> the member components of a
 * given component root and all of its descendants.
 * <p>
 * In a <em>frozen</em> state all components are disabled, that
 * means, they will transit to their given disabled (inactive) state.
 * <p>
 * <strong>Example:</strong> A table embedded in a scroll pane would
 * remain active - its cells would be editable - when you would call
 * its {@link JTable#setEnabled(boolean)} method with a {@code false}
 * argument. This is because the {@code JTable} and {@link JScrollPane}
 * components are somehow <em>special</em>.<br>
 * To freeze their claws, you need to call the {@link Component#setEnabled
 * (boolean)} method on their enclosing <em>container component</em>.
 * <p>
 * <strong>How to restore?</strong><br>
 * When you have disabled a container component and all of its member
 * components and need to restore them to their (usually active) original
 * states, you can use a <em>freezer</em> to <em>unfreeze</em> them again.
 * <p>
 * <strong>How it works:</strong><br>
 * When called on your container component, the {@code freeze()} method
 * will first store a call's target components enabled state in an internal
 * hash map to restore it later on the call of the {@link #unfreeze()} method.
 * 
 * <h4>Example</h4>
 * <pre>
 *    ComponentFreezer freezer = new ComponentFreezer(viewPanel);
 *    freezer.freeze();
 *    // Put your stuff to be done here
 *    freezer.unfreeze();
 * </pre>
 * A more helpful example would be freeze / unfreeze an x-view frame to disable the user actions
 * while long-runnning user commands are in progress:
 * <pre>
 *    ComponentFreezer freezer;
 *    void setup() {
 *      ViewFrame viewFrame; // Determined somehow
 *      freezer = new ComponentFreezer(new Component[] {viewFrame.getJToolBar(), viewFrame.getViewPanel()});
 *    }
 *    Action doSomeCommandAction = new AbstractAction("doCcommandCmd") {
 *      public void actionPerformed (ActionEvent e) {
 *        final SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
 *          protected Void doInBackground () throws Exception {
 *             doSomeCommand();
 *             return null;
 *          }
 *          protected void done () {
 *            freezer.unfreeze();
 *            try { get(); } catch (InterruptedException ignored) {}
 *            catch (ExecutionException e) { Global.err(e); }
 *          }
 *        };
 *        freezer.freeze();
 *        worker.execute();
 *      }
 *    };
 * </pre>
 */
public class ComponentFreezer {
  protected Component[] root;
  protected ComponentFilter filter;
  protected Map<Component,Boolean> state;

  /**
   * Creates a freeze machine for the given component root.
   * 
   * @param root the root component to be modified
   */
  public ComponentFreezer(Component root) {
    this(new Component[] {root});
  }

  /**
   * Creates a freeze machine for the given component root array.
   * 
   * @param root the root component to be modified
   */
  public ComponentFreezer(Component[] root) {
    // The default filter accepts every component.
    this(root, new ComponentFilter() {
      public boolean accept(Component comp) { return true; }
    });
  }

  /**
   * Creates a freeze machine for the given component root.
   * 
   * @param root the start component for HIERARCHICAL disabling
   * @param filter the filter to select components to be disabled
   */
  public ComponentFreezer(Component root, ComponentFilter filter) {
    this(new Component[] {root}, filter);
  }

  /**
   * Creates a freeze machine for the given component root.
   * 
   * @param root the start component for HIERARCHICAL disabling
   * @param filter the filter to select components to be disabled
   */
  public ComponentFreezer(Component[] root, ComponentFilter filter) {
    // Null elements inside the array are not checked here.
    if (null == root || null == filter)
      throw new IllegalArgumentException("Unexpected null argument encountered.");
    this.root = root;
    this.filter = filter;
  }

  /**
   * Freezes (disables) all components of the
   * hierarchy behind the hierarchy root of this freezer.
   */
  public void freeze() {
    // Each freeze starts a new map. Freezing twice without unfreeze records the already-disabled
    // states, so unfreeze then leaves them disabled.
    state = new HashMap<Component,Boolean>();
    for(Component element : root) {
      freeze(element);
    }
  }

  /** Freezes a given component. Disables the component's children first.
   * Stores the component's current enabled state in an internal map to be able
   * to restore it later on the next unfreeze event.
   * 
   * @param comp the component to be frozen
   */
  protected void freeze(Component comp) {
    // This static flag is set while frozen and reset only in unfreeze().
    XFocusPolicy.select = true;
    // Only accepted Containers are recorded and disabled. Swing components are Containers, so they
    // qualify.
    if(filter.accept(comp) && comp instanceof Container) {
      Container cont = (Container) comp;
      int count = cont.getComponentCount();
      for (int i = 0; i < count; ++i) {
        // Children are handled before their parent, as the class documentation describes.
        freeze(cont.getComponent(i));
      }
      // A component reached twice, for example a root inside another root, is recorded as false on
      // the second visit. That is the state it gets back.
      state.put(comp, comp.isEnabled());
      comp.setEnabled(false);
    }
  }

  /**
   * Unfreezes (restores the enabled state) of all frozen components.
   */
  public void unfreeze() {
    // Without a preceding freeze, only the focus flag is reset.
    if (null != state){
      for(Map.Entry<Component, Boolean> entry : state.entrySet()) {
        Component comp = entry.getKey();
        Boolean oldState = entry.getValue();
        // Restored in hash-map order, not hierarchy order.
        comp.setEnabled(oldState);
      }
      state = null;
    }
    XFocusPolicy.select = false;
  }

}
