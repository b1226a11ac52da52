/*
 * Command-line generator that reads rows of the XViewFrame view, filtered by system properties,
 * and writes view classes through MetaDataGenerator.printView for each row that has a source
 * package. doGenerate runs init, connect and generate in that order, keeps error messages
 * suppressed meanwhile and closes the inherited connection in every case. Its status becomes the
 * process exit code. Static fields carry the target directory and package from getClassPath to the
 * printView call of the same row.
 */
package xcnf.xdev.main;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.mainPackage.AbstractMain;
import xcnf.mainPackage.VariableManager;
import xcnf.xdev.gen.MetaDataGenerator;

/* Hauptprogram zum Generieren von View Klassen
*/
public class MainGenerate
       extends AbstractMain {

    // ---------  Default Selektion bei Lauf der Generierungsapplikation

    private static final String DEFAULT_SELECT  = "%" ;
    /**
     * Falls back from java.io.tmpdir to user.dir to user.home; it is used whenever the TARGET
     * property is absent.
     */
    private static final String DEFAULT_TARGET  =
        System.getProperty( "java.io.tmpdir" , System.getProperty( "user.dir" , System.getProperty( "user.home" ) ) ) ;
    // ---------  Globale Variable (statisch) wird von vielen method benutzt
    private static       String myTargetDir;
    /**
     * Set per row by getClassPath and read by generate right after that call.
     */
    private static       String mySrcPackage;
    private static       int    mySrcPackageIndex ;

    public static void main( String[] args ) {
        System.exit( doGenerate() ) ;
    }

    /**
     * The previous Global.suppressErrMsg is restored in finally, even when init or connect throws.
     * generate runs only when connect returns 0, and that status is returned either way.
     */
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
     * PROJECTS, WHERE and DESELECT each add one condition. SELECT adds a view_name like condition,
     * and when none of the others is set, SELECT defaults to "%" so every view matches. Example:
     * with only WHERE set, just that condition applies; with nothing set, the filter is view_name
     * like '%'.
     */
    protected static void generate() {
        ViewModelGenerator vmg = new ViewModelGenerator() ;
        vmg.setConnection( myCon ) ;
        vmg.setViewName( "XViewFrame" ) ;

        String projectsProperty = System.getProperty( "PROJECTS" ) ;
        String[] projects       = projectsProperty == null ? new String[0] : projectsProperty.split(",") ;

        String sel                     = System.getProperty( "SELECT"   ) ; // SELECT %E%C%
        String del                     = System.getProperty( "DESELECT" ) ;
        String fullProp                = System.getProperty( "FULL"  ) ; // Neuanlage der Constants, Descs, Data
        String flatProp                = System.getProperty( "FLAT"  ) ; // immer in Target Dir
        // FULL forces constants and descs to TRUE, while data always comes from the row; FLAT and
        // FULL count as set with any value.
        final boolean full             = fullProp != null ;
        final boolean flat             = flatProp != null ;
        String where                   = System.getProperty( "WHERE" ) ;
        boolean added = false ;

        String pTerm = getProjectTerm(projects) ;
        System.out.println("pTerm: " + pTerm) ;
        if ( null != pTerm ) {vmg.addWhere(pTerm); added = true;}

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
        }

        // Column positions are looked up by name once and reused for every row.
        int viewNameIndex         = m.findColumn( "VIEW_NAME" ) ;
        int generateConstantsIndex= m.findColumn( "GENERATE_CONSTANTS" ) ;
        int generateDescsIndex    = m.findColumn( "GENERATE_DESCS" ) ;
        int generateDataIndex     = m.findColumn( "GENERATE_DATA" ) ;
        mySrcPackageIndex         = m.findColumn( "SRC_PACKAGE" ) ;

        String      viewName    ;

        Boolean     constants   ;
        Boolean     descs       ;
        Boolean     data        ;
        int         rows        = m.getRowCount() ;
        for ( int i = 0; i < rows; i++ ) {
            try {
                String srcPackage = (String)m.getValueAt( i , mySrcPackageIndex ) ;
                // Rows without SRC_PACKAGE are skipped without any message.
                if ( srcPackage != null ) {
                    viewName    = (String)m.getValueAt( i , viewNameIndex         ) ;
                    System.out.println("Generating View   : "+viewName+" ...");

                    constants   = full ? Boolean.TRUE : (Boolean)m.getValueAt( i , generateConstantsIndex ) ;
                    descs       = full ? Boolean.TRUE : (Boolean)m.getValueAt( i , generateDescsIndex     ) ;
                    data        =                       (Boolean)m.getValueAt( i , generateDataIndex      ) ;

                    // In flat mode, getClassPath still sets mySrcPackage, but myTargetDir goes
                    // back to the plain TARGET value. Example: TARGET /out with SRC_PACKAGE a.b
                    // writes to /out in flat mode and to /out/a/b/ otherwise.
                    if ( flat ) {
                        myTargetDir = System.getProperty( "TARGET" , DEFAULT_TARGET ) ;
                        String saveTarget = myTargetDir ;
                        getClassPath( m , i ) ;
                        myTargetDir = saveTarget ;
                    }
                    else {
                        getClassPath( m, i ) ;
                    }
                    System.out.println("  Target Directory: "+myTargetDir);
                    System.out.println("           Package: "+mySrcPackage);

                    MetaDataGenerator.printView(
                        viewName        ,   // String name
                        null            ,   // mainModel nur für die relate  Prozedur
                        null            ,   // keys nur für die relate  Prozedur
                        null            ,   // filterCombo nur für die relate  Prozedur
                        constants       ,   // boolean genConstants
                        descs           ,   // boolean genDescs
                        data            ,   // boolean genData
                        myTargetDir     ,   // output dir
                        mySrcPackage    ,   // package
                        null            ,   // jdbc key nur für die relate  Prozedur
                        null                // Zugriffspaket für getIxViewName
                    ) ;
                }
            }
            catch( Global.Error exc ) {
                // skip views that can't be generated
            }
        }
        System.out.println("Generation done.");
    }

    /**
     * Returns null for an empty array, otherwise a case-insensitive IN condition on class_path.
     * Example: PROJECTS=a,B gives lower(class_path) in (lower('a'),lower('B')).
     */
    private static String getProjectTerm( String[] project ) {
        StringBuilder b = new StringBuilder();
        if ( project.length == 0 ) return null; // no PROJECTS: no project term

        b.append( "lower(class_path) in (" );
        for ( int i = 0; i < project.length; i++ ) {
            if ( i > 0 ) b.append( "," );
            b.append( "lower('"+project[i]+"')" );
        }
        b.append( ")" );
        return b.toString();
    }

    /*  Setzt mySrcPackage und myTargetDir für die Zeile row des Modells
    */
    private static void getClassPath( IViewModel m , int row ) {
        mySrcPackage = (String) m.getValueAt( row , mySrcPackageIndex ) ;
        myTargetDir = System.getProperty( "TARGET" , DEFAULT_TARGET ) ;
        String sepChar = System.getProperty( "file.separator" ) ;
        // The separator is appended only when it is missing, so a TARGET with or without a
        // trailing separator yields the same path.
        if ( !myTargetDir.endsWith( sepChar ) ) myTargetDir += sepChar ;

        // Without a package value, the VIEW_PACKAGE variable is used, and if reading it throws,
        // the fixed package xcnf.viewClassPackage is used.
        if ( mySrcPackage == null ) {
            try {
                mySrcPackage = VariableManager.vm.getString( "VIEW_PACKAGE" ) ;
            }
            catch( Exception exc ) {
                mySrcPackage = "xcnf.viewClassPackage" ;
            }
        }
        // Example: TARGET /out, package a.b and separator / give /out/a/b/, always ending with a
        // separator.
        myTargetDir += mySrcPackage.replace( '.' , sepChar.charAt( 0 ) ) + sepChar.charAt(0) ;
    }
}
