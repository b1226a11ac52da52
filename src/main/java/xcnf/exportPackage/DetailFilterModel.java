package xcnf.exportPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IDbi;
import xcnf.basicPackage.IInitializer;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;

/**
 * Model of detail tables (link table dialog)
 */

public class DetailFilterModel extends FileFilterModel {
    private static final long serialVersionUID = 1L;

    public DetailFilterModel(){}

    public DetailFilterModel (IViewModel model){
        super(model);
    }

    /**
     * Overrides base-method. First the master data is set on the model, then
     * the model is configured. For file connections the rows of the file model
     * are copied into the model.
     */
    public void configure(){
        // The master row must be set before configure, so that the detail query sees it.
        if (myMasterModel != null){
            myModel.setMasterModel(myMasterModel, myMasterRow, myLd);
        }
        ((IViewModelDbi)myModel).configure();
        
        IDbi dbi = getDbi();
        if (dbi != null){
            ConnDesc con = dbi.getConnection();
            // For file connections, the rows come from the file's own view model rather than from
            // the query.
            if (con instanceof FileConn){
                FileConn fc = (FileConn)con;
                IViewModel m = fc.getViewModel(getViewDesc().viewName);
                IInitializer init = myModel.getInitializer();
                // The initializer is removed during the copy, so inserted rows are not filled with
                // defaults. It is restored afterwards.
                myModel.setInitializer(null);
                int dstRows = myModel.getRowCount();
                int columns = myModel.getColumnCount();
                int srcRows = m.getRowCount();
                
                // Existing rows are overwritten by index and missing rows are inserted.
                // Destination rows beyond the source count are kept.
                for (int i = 0; i < srcRows; i++){
                    int newRow = i >= dstRows?
                        myModel.insertRow(): i;
                    
                    for (int k = 0; k < columns; k++){
                        Object value = m.getValueAt(i, k);
                        myModel.setValueAt(value, newRow, k);
                    }
                }
                myModel.setInitializer(init);
                myModel.confirm();
            }
        }
        
        mapRowsToBase(-1, -1);
    }
}
