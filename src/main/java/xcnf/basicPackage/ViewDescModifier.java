package xcnf.basicPackage;

import xcnf.keyListPackage.DetailType;

/**
 * Holds one reset method per ViewDesc field, each restoring that field's default. Subclasses
 * decide in modifyViewDesc which fields to reset. Most defaults are null or false; the exceptions
 * are noted at each method.
 */
public abstract class ViewDescModifier implements IViewDescModifier {
  /**
   * reset viewTitle
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetViewTitle(ViewDesc viewDesc) {
    // The title is reset to the view name, not to null, so a view always keeps a visible title.
    viewDesc.viewTitle = viewDesc.viewName;
  }

  /**
   * reset containsWhere
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetContainsWhere(ViewDesc viewDesc) {
    viewDesc.containsWhere = false;
  }

  /**
   * reset viewOrder
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetViewOrder(ViewDesc viewDesc) {
    viewDesc.viewOrder = null;
  }

  /**
   * reset panelType
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetPanelType(ViewDesc viewDesc) {
    viewDesc.panelType = null;
  }

  /**
   * reset panelParams
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetPanelParams(ViewDesc viewDesc) {
    viewDesc.panelParams = null;
  }

  /**
   * reset modelType
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetModelType(ViewDesc viewDesc) {
    viewDesc.modelType = null;
  }

  /**
   * reset modelParams
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetModelParams(ViewDesc viewDesc) {
    viewDesc.modelParams = null;
  }

  /**
   * reset selPanelType
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetSelPanelType(ViewDesc viewDesc) {
    viewDesc.selPanelType = null;
  }

  /**
   * reset selPanelParams
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetSelPanelParams(ViewDesc viewDesc) {
    viewDesc.selPanelParams = null;
  }

  /**
   * reset cmdPanelType
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetCmdPanelType(ViewDesc viewDesc) {
    viewDesc.cmdPanelType = null;
  }

  /**
   * reset cmdPanelParams
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetCmdPanelParams(ViewDesc viewDesc) {
    viewDesc.cmdPanelParams = null;
  }

  /**
   * reset sortColumn
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetSortColumn(ViewDesc viewDesc) {
    viewDesc.sortColumn = null;
  }

  /**
   * reset dupColumns
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetDupColumns(ViewDesc viewDesc) {
    viewDesc.dupColumns = null;
  }

  /**
   * reset selectFirst
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetSelectFirst(ViewDesc viewDesc) {
    viewDesc.selectFirst = false;
  }

  /**
   * reset keyType
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetKeyType(ViewDesc viewDesc) {
    // -1 is the reset value for keyType, not 0.
    viewDesc.keyType = -1;
  }

  /**
   * reset acSql
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetAcSql(ViewDesc viewDesc) {
    viewDesc.acSql = null;
  }

  /**
   * reset deleteAllowed
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetDeleteAllowed(ViewDesc viewDesc) {
    viewDesc.deleteAllowed = false;
  }

  /**
   * reset acTableIndex
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetAcTableIndex(ViewDesc viewDesc) {
    // -1 is the reset value for the table index.
    viewDesc.acTableIndex = -1;
  }

  /**
   * reset agentColumn
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetAgentColumn(ViewDesc viewDesc) {
    viewDesc.agentColumn = null;
  }

  /**
   * reset viewTable
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetViewTable(ViewDesc viewDesc) {
    viewDesc.viewTable = false;
  }

  /**
   * reset copyDesc
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetCopyDesc(ViewDesc viewDesc) {
    viewDesc.copyDesc = null;
  }

  /**
   * reset pasteDesc
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetPasteDesc(ViewDesc viewDesc) {
    viewDesc.pasteDesc = null;
  }

  /**
   * reset tabbedPane
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetTabbedPane(ViewDesc viewDesc) {
    viewDesc.tabbedPane = false;
  }

  /**
   * reset detailType
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetDetailType(ViewDesc viewDesc) {
    // The default detail type is 1, not 0.
    viewDesc.detailType = DetailType.NONE;
  }

  /**
   * reset insertButton
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetInsertButton(ViewDesc viewDesc) {
    viewDesc.insertButton = false;
  }

  /**
   * reset insertCopy
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetInsertCopy(ViewDesc viewDesc) {
    viewDesc.insertCopy = false;
  }

  /**
   * reset deleteButton
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetDeleteButton(ViewDesc viewDesc) {
    viewDesc.deleteButton = false;
  }

  /**
   * reset expandReduce
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetExpandReduce(ViewDesc viewDesc) {
    viewDesc.expandReduce = false;
  }

  /**
   * reset configTable
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetConfigTable(ViewDesc viewDesc) {
    viewDesc.configTable = false;
  }

  /**
   * reset configFilter
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetConfigFilter(ViewDesc viewDesc) {
    viewDesc.configFilter = false;
  }

  /**
   * reset configMask
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetConfigMask(ViewDesc viewDesc) {
    viewDesc.configMask = false;
  }

  /**
   * reset configSelect
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetConfigSelect(ViewDesc viewDesc) {
    viewDesc.configSelect = false;
  }

  /**
   * reset sortButton
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetSortButton(ViewDesc viewDesc) {
    viewDesc.sortButton = false;
  }

  /**
   * reset upDown
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetUpDown(ViewDesc viewDesc) {
    viewDesc.upDown = false;
  }

  /**
   * reset selectButton
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetSelectButton(ViewDesc viewDesc) {
    viewDesc.selectButton = false;
  }

  /**
   * reset exportButton
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetExportButton(ViewDesc viewDesc) {
    viewDesc.exportButton = false;
  }

  /**
   * reset saveButton
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetSaveButton(ViewDesc viewDesc) {
    viewDesc.saveButton = false;
  }

  /**
   * reset saveAction
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetSaveAction(ViewDesc viewDesc) {
    viewDesc.saveAction = false;
  }

  /**
   * reset refreshButton
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetRefreshButton(ViewDesc viewDesc) {
    viewDesc.refreshButton = false;
  }

  /**
   * reset saveLayout
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetSaveLayout(ViewDesc viewDesc) {
    viewDesc.saveLayout = false;
  }

  /**
   * reset validator
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetValidator(ViewDesc viewDesc) {
    viewDesc.validator = null;
  }

  /**
   * reset viewKeys
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetViewKeys(ViewDesc viewDesc) {
    viewDesc.viewKeys = null;
  }

  /**
   * reset updater
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetUpdater(ViewDesc viewDesc) {
    viewDesc.updater = null;
  }

  /**
   * reset pasteButton
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetPasteButton(ViewDesc viewDesc) {
    viewDesc.pasteButton = false;
  }

  /**
   * reset copyButton
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetCopyButton(ViewDesc viewDesc) {
    viewDesc.copyButton = false;
  }


  /**
   * reset stdButtons
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetStdButtons(ViewDesc viewDesc) {
    viewDesc.stdButtons = false;
  }

  /**
   * reset importAction
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetImportAction(ViewDesc viewDesc) {
    viewDesc.importAction = null;
  }

  /**
   * reset insertStatements
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetInsertStatements(ViewDesc viewDesc) {
    viewDesc.insertStatements = null;
  }
  /**
   * reset updateStatements
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetUpdateStatements(ViewDesc viewDesc) {
    viewDesc.updateStatements = null;
  }
  /**
   * reset deleteStatements
   * 
   * @param viewDesc
   *          description of view
   */
  public void resetDeleteStatements(ViewDesc viewDesc) {
    viewDesc.deleteStatements = null;
  }

  /**
   * Uses the same -1 that ViewDescModel shows as an empty maximum.
   */
  public void resetSelectMax(ViewDesc viewDesc) {
    viewDesc.selectMax = -1;
    // The warning flag is cleared together with the limit.
    viewDesc.mustWarn = false;
  }

  /**
   * Uses the same 0 that ViewDescModel shows as an empty interval.
   */
  public void resetSelectInterval(ViewDesc viewDesc) {
    viewDesc.selectInterval = 0;
  }

  public void resetCreator(ViewDesc viewDesc) {
    viewDesc.creator = null;
  }

  public void resetNewCascade(ViewDesc viewDesc) {
    viewDesc.newCascade = false;
  }

  /**
   * Resets selectFirst, viewTable and stdButtons. Compared with TABLE_ONLY_INSTANCE it resets
   * viewTable instead of tabbedPane.
   */
  public static final IViewDescModifier PANEL_ONLY_INSTANCE = new ViewDescModifier() {
    public void modifyViewDesc(ViewDesc viewDesc) {
      resetSelectFirst(viewDesc);
      resetViewTable(viewDesc);
      resetStdButtons(viewDesc);
    }
  };

  /**
   * Resets selectFirst, tabbedPane and stdButtons, and leaves viewTable as it was.
   */
  public static final IViewDescModifier TABLE_ONLY_INSTANCE = new ViewDescModifier() {
    public void modifyViewDesc(ViewDesc viewDesc) {
      resetSelectFirst(viewDesc);
      resetTabbedPane(viewDesc);
      resetStdButtons(viewDesc);
    }
  };

}
