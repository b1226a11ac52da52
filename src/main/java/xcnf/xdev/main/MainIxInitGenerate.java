/*
 * Command-line generator for the index initialisation of views. It reads XViewFrame rows filtered
 * by the WHERE, DESELECT and SELECT properties and passes all of them, with paths and packages
 * from VariableManager, to CmdPanelView.generateIxInit. doGenerate runs init, connect and generate
 * in that order and suppresses error messages meanwhile. It then restores the previous setting and
 * closes the inherited connection, and the connect status becomes the exit code.
 */
package xcnf.xdev.main;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.mainPackage.AbstractMain;
import xcnf.mainPackage.VariableManager;
import xcnf.xdev.view.CmdPanelView;

/* Hauptprogram zum Generieren der Index-Initialisierung der Views
*/
public class MainIxInitGenerate
       extends AbstractMain {

    // ---------  Default Selektion bei Lauf der Generierungsapplikation
    private static final String DEFAULT_SELECT  = "%" ;

    public static void main( String[] args ) {
        System.exit( doGenerate() ) ;
    }

    public static int doGenerate() {
        boolean suppressErrMsg = Global.suppressErrMsg ;
        try {
            init() ;
            Global.suppressErrMsg = true ;
            int status = connect() ;
            if ( status == 0 ) generate() ;
            return status;
        }
        finally {
            Global.suppressErrMsg = suppressErrMsg ;
            if ( myCon != null ) myCon.close() ;
        }
    }

    /**
     * The filter follows the same rule as in MainGenerate, but with no project term: SELECT falls
     * back to "%" only when neither WHERE nor DESELECT is set.
     */
    protected static void generate() {
        ViewModelGenerator vmg = new ViewModelGenerator() ;
        vmg.setConnection( myCon ) ;
        vmg.setViewName( "XViewFrame" ) ;

        String sel                     = System.getProperty( "SELECT"   ) ; // SELECT %E%C%
        String del                     = System.getProperty( "DESELECT" ) ;
        String where                   = System.getProperty( "WHERE" ) ;
        boolean added = false ;
        if ( null != where ) { vmg.addWhere( where               ) ; added = true ; }
        if ( null != del   ) { vmg.addWhere( "view_name not like '" + del + "'" ) ; added = true ; }
        if ( null != sel ||!added ) {
            if ( null == sel ) sel = DEFAULT_SELECT ;
            vmg.addWhere( "view_name like '" + sel + "'" ) ;
        }
        IViewModel m                     = null ;
        try {
            m = vmg.makeViewModel() ;
        }
        catch ( Exception exc ) {
            Global.err( "generate" , exc ) ;
            // Without a model there is nothing to index, so the error is reported and generation
            // stops.
            return ;
        }
        int rows                         = m.getRowCount() ;
        int[] selected                   = new int[rows] ;
        // Every row index 0..rows-1 is marked as selected; an empty result passes an empty array.
        for ( int i = 0; i < rows; i++ ) selected[i] = i ;

        try {
            VariableManager vm        = VariableManager.vm ;
            // VIEW_PATH gets a "/" appended; the other three values are passed on as read. A
            // missing variable raises an exception that ends in the "can't generate index" report.
            String             path      = vm.getValue( "VIEW_PATH"  ) + "/" ;
            String             ixPath    = vm.getValue( "IX_PATH"    ) ;
            String             pack      = vm.getValue( "INDEX_PACKAGE" ) ;
            String             ixPack    = vm.getValue( "IX_PACKAGE" ) ;
            CmdPanelView.generateIxInit(
                path , ixPath , pack , ixPack , // Table und Destination
                myCon , m , selected ,          // connection , model , int selected ,
                false                           // sortByTableIndex = false
            ) ;
        }
        catch ( Exception exc ) {
            Global.err( "can't generate index" , exc ) ;
        }
    }
}
