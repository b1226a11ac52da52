package xcnf.xdev.main;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.mainPackage.AbstractMain;
import xcnf.utilsPackage.Utilities;
import xcnf.xdev.view.IxGenerate;

/* Hauptprogram zum Generieren der gemeinsamen Indexdatei
*/
public class MainIxGenerate
       extends AbstractMain {

    public static void main( String[] args ) {
        System.exit( doGenerate( args ) ) ;
    }

    /*
        args     0 output file path
                 1ff input file paths
    */
    public static int doGenerate( String[] args ) {
        try {
            ViewGenDesc vgd = new ViewGenDesc(
                    "XCNF_IX" ,         // enthält den ViewNameSuffix
                    "xcnf.viewClassPackage" , // enthält den Package SRC_PACKAGE
                    true , false , true // als Super ., als Master ., Imp. v. Handgeschr. View
            ) ;
            // The registry is reset first, so XCNF_IX is the only descriptor.
            ViewGenDesc.init() ;
            ViewGenDesc.add( vgd ) ;
            generate( args ) ;
        }
        catch ( Exception exc ) {
            Global.err( "can't generate common index file" , exc ) ;
            return -1 ;
        }
        System.out.println("Common index file created to: "+args[0]);
        for ( int i = 1; i < args.length; i++ ) {
            System.out.println("  from: "+args[i]);
        }
        return 0 ;
    }

    /*
        args     0 output file path
                 1ff input file paths
    */
    protected static void generate( String[] args )
        throws Exception {

        String outputPath = args[0] ;
        // Example: Ix becomes Ix.java.
        if ( !outputPath.endsWith( ".java" ) ) outputPath += ".java" ;

                 IxGenerate ig = new IxGenerate() ;
        for ( int i = 1 ; i < args.length ; i++ ) {
            // Inputs are suffixed in place, so the success message lists them with ".java" added.
            if ( !args[i].endsWith( ".java" ) ) args[i] += ".java" ;
            ig.addInputFilePath( args[i] ) ;
        }
        ig.setPackage( Utilities.getPackage( outputPath ) ) ;
        ig.setOutputFilePath( outputPath ) ;
        ig.generate() ;
        ig.printOutput() ;
    }
}
