package xcnf.utilsPackage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewFrame;

/**
 * Variant where the first config token names a column that holds each row's target view. One click
 * can open several views.
 */
public class CallObjectViewCmdPanelMultiple extends CallObjectViewCmdPanel {

  private static final long serialVersionUID = 1L;

  /** System logger. */
  final Logger log = LoggerFactory.getLogger(CallObjectViewCmdPanelMultiple.class);
  
  private int xviewColumnIndex = -1;
  
  @Override
  protected String configParamsInfo() {
    return "'{Spaltenname Ziel X-Views} {Spaltenname Objekt-Ids}'";
  }

  @Override
  public void init() {
    // Prepare
    super.init();
    // Initialize and check the configuration params:
    // - Check if the x-views column name exists:
    String xviewColumnName = targetViewName;
    xviewColumnIndex = myViewPanel.getViewModel().findColumn(xviewColumnName);
    if(xviewColumnIndex == -1) {
      final String template = "Der XView Spaltenname '%s' konnte nicht gefunden werden!";
      Global.err(String.format("Der XView Spaltenname '%s' konnte nicht gefunden werden!", xviewColumnName));
    }
  }
  
  /**
   * In contrast to the supertype implementation the xviews column's index is an additional constraint
   * that needs to be fulfilled to enable the command button.
   */
  @Override
  public void selectionChanged(int[] selected) {
    // Both columns must exist; the superclass checks the id column.
    if(xviewColumnIndex == -1) { return; }
    super.selectionChanged(selected);
  }
  
  @Override
  protected void doOpenObject() {
    log.debug("Do open object...");
    int[] selected = myViewPanel.getJTable().getSelectedRows();
    if(selected.length == 0) { return; }
    IViewModel viewModel = myViewPanel.getViewModel();
    // Separate the selected objects by the columns of the target view names:
    LinkedHashMap<String, List<Object>> targetViewObjectIdsMap = new LinkedHashMap<String, List<Object>>();
    for(int i = 0; i < selected.length; i++) {
      // The cell must be a String. A null cell is grouped under a null key and passed on as the
      // view name.
      String targetViewName = (String)viewModel.getValueAt(selected[i], xviewColumnIndex);
      Object objectId = viewModel.getValueAt(selected[i], objectIdColumnIndex);
      // Get the list of selected object ids for the target view. Creates a new one on the first call of the target view:
      List<Object> targetObjectIds;
      if(targetViewObjectIdsMap.containsKey(targetViewName)) {
        targetObjectIds = targetViewObjectIdsMap.get(targetViewName);
      } else {
        targetObjectIds = new ArrayList<Object>();
        targetViewObjectIdsMap.put(targetViewName, targetObjectIds);
      }
      targetObjectIds.add(objectId);
    }
    // Open new x-views with the given preselection:
    for(Map.Entry<String, List<Object>> targetViewEntry : targetViewObjectIdsMap.entrySet()) {
      String targetViewName = targetViewEntry.getKey();
      Object[] objectIds = targetViewEntry.getValue().toArray();
      ViewFrame viewFrame = createTargetViewFor(targetViewName, objectIds);
      viewFrame.setVisible(true);
    }
  }

}
