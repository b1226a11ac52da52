package xcnf.basicPackage;

/**
 * This class sets all fields in the <code>ViewDesc</code> to be modified to their default
 * values, i.e. the values that are assumed if the field is <code>null</code>, as defined in
 * the meanings of the fields.
 * By default, all fields in the <code>ViewDesc</code> are re-initialized by this class.
 * In a subclass, this behavior may be changed.
 */
public class DefaultViewDescModifier extends ViewDescModifier
{

    /**
     * Set the given <code>ViewDesc</code> to its default values.
     *
     * @param                   viewDesc this view description, to be set to its default values.
     */
    @Override
    public void modifyViewDesc(ViewDesc viewDesc)
    {
        // Every field gets its own reset call. A ViewDesc field with no call here keeps its value,
        // so any new field needs a reset added here to keep the all-fields behaviour.
        resetViewTitle(viewDesc);
        resetContainsWhere(viewDesc);
        resetViewOrder(viewDesc);
        resetPanelType(viewDesc);
        resetPanelParams(viewDesc);
        resetModelType(viewDesc);
        resetModelParams(viewDesc);
        resetSelPanelType(viewDesc);
        resetSelPanelParams(viewDesc);
        resetCmdPanelType(viewDesc);
        resetCmdPanelParams(viewDesc);
        resetSortColumn(viewDesc);
        resetDupColumns(viewDesc);
        resetSelectFirst(viewDesc);
        resetKeyType(viewDesc);
        resetAcSql(viewDesc);
        resetDeleteAllowed(viewDesc);
        resetAcTableIndex(viewDesc);
        resetAgentColumn(viewDesc);
        resetViewTable(viewDesc);
        resetCopyDesc(viewDesc);
        resetPasteDesc(viewDesc);
        resetTabbedPane(viewDesc);
        resetDetailType(viewDesc);
        resetInsertButton(viewDesc);
        resetInsertCopy(viewDesc);
        resetDeleteButton(viewDesc);
        resetExpandReduce(viewDesc);
        resetConfigTable(viewDesc);
        resetConfigFilter(viewDesc);
        resetConfigMask(viewDesc);
        resetConfigSelect(viewDesc);
        resetSortButton(viewDesc);
        resetUpDown(viewDesc);
        resetSelectButton(viewDesc);
        resetExportButton(viewDesc);
        resetSaveButton(viewDesc);
        resetSaveAction(viewDesc);
        resetRefreshButton(viewDesc);
        resetSaveLayout(viewDesc);
        resetValidator(viewDesc);
        resetViewKeys(viewDesc);
        resetUpdater(viewDesc);
        resetPasteButton(viewDesc);
        resetCopyButton(viewDesc);
        resetStdButtons(viewDesc);
        resetImportAction(viewDesc);
        resetInsertStatements(viewDesc);
        resetUpdateStatements(viewDesc);
        resetDeleteStatements(viewDesc);
        resetSelectMax(viewDesc);
        resetSelectInterval(viewDesc);
        resetCreator(viewDesc);
        resetNewCascade(viewDesc);
    } // modifyViewDesc

} // DefaultViewDescModifier
