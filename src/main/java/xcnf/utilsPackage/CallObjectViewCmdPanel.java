package xcnf.utilsPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.CopyBuffer;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.TableModelWrapper;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewFrameGenerator;

/**
 * Opens a target x-view preloaded with the object ids of the selected rows. The button is enabled
 * only while rows are selected and the id column exists.
 */
public class CallObjectViewCmdPanel extends ACmdPanel {

  private static final long serialVersionUID = 1L;

  /** System logger. */
  final Logger log = LoggerFactory.getLogger(CallObjectViewCmdPanel.class);
  
  private static final String BUTTON_TOOLTIP_ON = "Objektaufruf.";

  private final JButton cmdButton;
  
  /** Name of the column that holds the ids of the selected objects for the call. */
  protected String objectIdColumnName = "OBJEKT_ID";
  /** Index of the column that holds the ids of the selected objects for the call. */
  protected int objectIdColumnIndex = -1;

  /** Target x-view, determined pro this instance. */
  protected String targetViewName = "XVIEW";
  
  public CallObjectViewCmdPanel() {
    cmdButton = new JButton(makeOpenAction());
    cmdButton.setToolTipText(BUTTON_TOOLTIP_ON);
  }

  @Override
  public void parseParams(Object params) {
    // A null config keeps the defaults "XVIEW" and "OBJEKT_ID" without an error.
    if(params == null) { return; }
    if(params instanceof String == false) {
      Global.err("Konfigurationsobjekt '" + params + "' ist kein String.");
      return;
    }
    if(log.isDebugEnabled()) { log.debug("About to parse params (" + params + ")..."); }
    // Parse the string config params; expected is: 
    // {Ziel X-View Name} {Name der Spalte mit Objekt-Ids}
    StringTokenizer st = new StringTokenizer(params.toString());
    // Exactly two whitespace-separated tokens are required. For example "MYVIEW OBJ_ID" sets
    // targetViewName to MYVIEW and the id column to OBJ_ID. Any other count reports an error and
    // keeps the defaults.
    int tokenCount = st.countTokens();
    if(tokenCount != 2) {
      Global.err("Konfigurationsstring '" + params + "' entspricht nicht der Formatvorgabe " + configParamsInfo() + ".");
      return;
    }
    // Parse tokens:
    String token = st.nextToken();
    targetViewName = token;
    token = st.nextToken();
    objectIdColumnName = token;
  }
  
  /**
   * Provides information about the expected configuration parameters (Format).
   * This information is used for user guiding messages.
   * 
   * @return a brief description of the format of the configuration parameters string of this command panel
   */
  protected String configParamsInfo() {
    return "'{Ziel X-View Name} {Spaltenname Objekt-Ids}'";
  }

  @Override
  public void init() {
    log.debug("About to initialize...");
    // Create the GUI elements:
    initGui();
    // Initialize and check the configuration params:
    // - Check if the object id column name exists:
    objectIdColumnIndex = myViewPanel.getViewModel().findColumn(objectIdColumnName);
    // If the column is missing, the index stays -1 and selectionChanged returns early, so the
    // button is never enabled.
    if(objectIdColumnIndex == -1) {
      final String template = "Der Objekt-Id Spaltenname '%s' konnte nicht gefunden werden!";
      Global.err(String.format("Der Objekt-Id Spaltenname '%s' konnte nicht gefunden werden!", objectIdColumnName));
    }
  }
  
  private void initGui() {
    // Starts disabled; only selectionChanged enables it.
    cmdButton.setEnabled(false);
    JPanel buttonPanel = new JPanel();
    buttonPanel.add(cmdButton);
    setLayout(new BorderLayout());
    add(buttonPanel, BorderLayout.CENTER);
  }

  @Override
  public void selectionChanged(int[] selected) {
    if(objectIdColumnIndex == -1) { return; }
    boolean enable = selected.length != 0;
    cmdButton.setEnabled(enable);
  }
  
  private Action makeOpenAction() {
    return new AbstractAction("Objektaufruf") {
      private static final long serialVersionUID = 1L;
      public void actionPerformed (ActionEvent e) {
        // The worker hands the opening to the event thread, as it builds and shows Swing parts. Its
        // exceptions reach done() through get() and are reported with Global.err.
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
          protected Void doInBackground () throws Exception {
            SwingUtilities.invokeAndWait(() -> doOpenObject());
            return null;
          }
          protected void done () {
            try { get(); } catch(InterruptedException ignored) {}
            catch(ExecutionException e) { Global.err(e); }
          }
        };
        worker.execute();
      }
    };
  }
  
  /**
   * Makes and returns a special column descriptor filter that disables any selection
   * constraints on the columns of the target view.
   * <p>
   * Typical usage: for a target view just needs a 'base set' of pre-selected objects and should not have
   * any further selection constraints for various columns. When any constraints are being given, view may
   * contain no data at all. To avoid such a behavior the environment is being forced to ignore any constraints.
   * <p>
   * To treat the content of the base set as the only selection constraint.
   *  
   * @return a column descriptor filter that disables any selection constraints on the columns of a given target view
   */
  protected IColumnDescModifier makeColumnDescModifierThatDisablesAnySelectionConsraints() {
    return new IColumnDescModifier() {
      public void modifyColumnDescs(String viewName, AColumnDesc[] cds) {
        for(AColumnDesc columDesc : cds) {
          columDesc.selectEnabled = false;
        }
      }
    };
  }

  protected void doOpenObject() {
    log.debug("Do open object...");
    int[] selected = myViewPanel.getJTable().getSelectedRows();
    // The selection is read again here and may be empty by the time the worker runs.
    if(selected.length == 0) { return; }
    IViewModel viewModel = myViewPanel.getViewModel();
    Object[] objectIds = new Object[selected.length];
    for(int i = 0; i < selected.length; i++) {
      // The ids keep the order of the selected rows.
      objectIds[i] = viewModel.getValueAt(selected[i], objectIdColumnIndex);
    }
    // Create and open a new x-view with a base set of pre-selected objects:
    ViewFrame viewFrame = createTargetViewFor(targetViewName, objectIds);
    viewFrame.setVisible(true);
  }
  
  /**
   * Create the target x-view with a base set of pre-selected objects. The ids of the pre-selected objects are given
   * by the objectIds array. The objectIds are placed in the leading column of the x-view's table model.
   * 
   * @param viewName the name of the x-view
   * @param preselectedObjectIds the object ids of the pre-selected objects
   * @return the target x-view
   */
  protected ViewFrame createTargetViewFor(String viewName, Object[] preselectedObjectIds) {
    // Create and open a new x-view with a base set of pre-selected objects:
    ViewFrameGenerator vfg = new ViewFrameGenerator();
    vfg.setConnection(Global.con);
    vfg.setViewName(viewName);
    // The frame starts without data; its rows come only from the paste below.
    vfg.setNoData();
    // Force the new view to use a special column descriptor filter that disables any selection
    // constraints on the columns. Otherwise the view may contain no data at all:
    vfg.setCdModifier(makeColumnDescModifierThatDisablesAnySelectionConsraints());
    ViewFrame vFrame = vfg.makeViewFrame();
    // Copy the x-view's content brand new - this will also preselect the pre-selected set of objects:
    DefaultTableModel selectedTableModel = new DefaultTableModel();
    // One column named like the source id column, with one row per id. For example ids {7, 9} give
    // two rows.
    selectedTableModel.addColumn(objectIdColumnName, preselectedObjectIds);  
    List<CopyBuffer> copyBuffers = new ArrayList<CopyBuffer>(1);
    copyBuffers.add(new CopyBuffer(getPasteSourceName(), new TableModelWrapper(selectedTableModel)));
    IViewPanel viewPanel = vFrame.getViewPanel();
    // The paste must come before confirm, restrictRefresh and doRefresh, because those steps act
    // on the pasted set.
    viewPanel.doPaste(copyBuffers, true);
    // Initialize the target table's content to its "first state": 
    viewPanel.confirm();
    // Force the new view to start just with the pre-selection set. No additional data lines will be shown:
    viewPanel.restrictRefresh();
    boolean reload = true;
    viewPanel.doRefresh(reload);
    // Started last, once the content is restricted to the preselection.
    viewPanel.start();
    return vFrame;
  }
  
  /**
   * Name of the 'source' of the copy-paste operation. This name will be shown to the user when
   * he uses the paste-special action in the target x-view.
   * 
   * @return the string name of the copy source
   */
  protected String getPasteSourceName() {
    // getClass() makes a subclass report its own simple name.
    return getClass().getSimpleName();
  }

}
