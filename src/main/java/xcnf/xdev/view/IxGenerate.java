/*
 * Builds the Ix class, declaring one "public static int View_Column = -1;" field for each distinct
 * variable name in the added index files and, in extend-only mode, in the Ix file already at the
 * output path. generate() collects the names into a set. printOutput() then sorts them through an
 * empty XCNF_IX view model and writes the class, with an empty line between views. Output goes to
 * a temporary file and is copied to the target only when the target is missing or differs.
 * setPackage must precede setOutputPath, and generate must precede printOutput.
 */
package xcnf.xdev.view;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewModelDbi;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.utilsPackage.Utilities;

public class IxGenerate
{
  public IxGenerate()
  {

  }

  public void setConn( ConnDesc con )
  {
    myCon= con;
  }

  public void addInputFilePath( String filePath )
  {
    if( myInputs == null ) myInputs= new ArrayList<String>();
    myInputs.add( filePath );
  }

  public void setPackage( String pkg )
  {
    myPackage= pkg;
  }

  public void setOutputPath( String path )
  {
    // E.g. path src with package gew gives src/gew/Ix.java; the package text is inserted as given.
    myOutputPath= path + '/' + myPackage + '/' + "Ix.java";
  }

  public void setOutputFilePath( String filePath )
  {
    myOutputPath= filePath;
  }

  public void setExtendOnly()
  {
    extendOnly= true;
  }

  public void generate() throws Exception
  {
    // Returns before the set is created, so even extend-only mode reads nothing.
    if( myInputs == null ) return;

    myHt= new HashSet<String>();
    myCount= 0;

    // Reading the existing output first keeps fields whose names no input file mentions any more.
    if( extendOnly )
    {
      readExisting();
    }

    int size= myInputs.size();
    for( int i= 0; i < size; i++ )
    {
      String filePath= myInputs.get( i );
      processInput( filePath );
    }
  }

  protected void readExisting() throws Exception
  {
    File check= new File( myOutputPath );
    if( !check.exists() ) return;

    IxParser ix= new IxParser();
    ix.parse( myOutputPath, '&' );
    ix.parseHeader(); // skip standard part

    while( ix.hasMoreLines() )
    {
      ix.parseLine();

      String varName= ix.getVarName();
      if( !myHt.contains( varName ) )
      {
        myHt.add( varName );
        // myCount always equals the set size; writeVars sizes the model with it.
        myCount++;
      }
    }
  }

  protected void processInput( String filePath ) throws Exception
  {
    File check= new File( filePath );
    // A missing input file is skipped without an error.
    if( !check.exists() ) return;
    IndexParser ixp= new IndexParser();
    ixp.parse( filePath, '&' );
    ixp.parseHeader(); // skip standard part

    while( ixp.hasMoreLines() )
    {
      ixp.parseLine();

      String varName= ixp.getVarName();
      if( !myHt.contains( varName ) )
      {
        myHt.add( varName );
        myCount++;
      }
    }
  }

  public void printOutput() throws Exception
  {
    // Writing to a temporary file and copying only on a difference leaves an unchanged target file
    // untouched.
    File tmpFile= File.createTempFile( "XCNF-Ix", "tmp" );
    myWriter= new FileWriter( tmpFile );
    try
    {
    writeHeader();
    writeVars();
    writeTail();

    myWriter.flush();
    myWriter.close();

    File target= new File( myOutputPath );
    if( !target.exists() )
    {
      Utilities.copyFile( tmpFile, target );
    }
    else
    {
      if( Utilities.isDiff( target, tmpFile ) )
      {
        Utilities.copyFile( tmpFile, target );
      }
    }

    }
    finally
    {
      // Closing here also covers the exception path; the temporary file is deleted in both cases.
      myWriter.close();
      tmpFile.delete();
    }
  }

  protected void writeVars() throws Exception
  {
    makeViewModel();
    ((IViewModelDbi)myModel).init( myCount, 2 );
    // The parser is used only to split each name at its first underscore into view and column.
    IxParser ix= new IxParser();

    int row= 0;
    // Set order is arbitrary; the two sorts below fix the order.
    for( String varName:myHt )
    {
      ix.setVarName( varName );

      String viewName= ix.getViewName();
      String columnName= ix.getColumnName();
      myModel.setValueAt( viewName, row, myViewNameIndex );
      myModel.setValueAt( columnName, row, myColumnNameIndex );
      row++;
    }

    // Sorted by column first, then by view, so if the second sort keeps equal keys in order, rows
    // end up grouped by view with columns ascending inside each group.
    myModel.sort( myColumnNameIndex, true );
    myModel.sort( myViewNameIndex, true );

    int rows= myModel.getRowCount();
    String lastView= null;
    for( int i= 0; i < rows; i++ )
    {

      String view= (String)myModel.getValueAt( i, myViewNameIndex );
      // An empty line is written whenever the view differs from the previous row's, never before
      // the first.
      if( i == 0 ) lastView= view;
      else if( !lastView.equals( view ) )
      {
        myWriter.write( "\n" );
        lastView= view;
      }
      printColumn( i, view );
    }
  }

  protected void makeViewModel() throws Exception
  {
    ViewModelGenerator vmg= new ViewModelGenerator();
    vmg.setConnection( myCon );
    vmg.setViewName( "XCNF_IX" );
    vmg.setNoData();

    myModel= vmg.makeViewModel();

    myViewNameIndex= myModel.findColumn( "VIEW_NAME" );
    myColumnNameIndex= myModel.findColumn( "COLUMN_NAME" );
  }

// printColumn with only 2 columns VIEW_NAME and COLUMN_NAME
  protected void printColumn( int row, String viewName ) throws Exception
  {
    String columnName= (String)myModel.getValueAt( row, myColumnNameIndex );
    // E.g. view Foo and column BAR give "  public static int Foo_BAR = -1;".
    myWriter.write( "\n  public static int "+viewName+"_"+columnName+" = -1;" );
  }

  protected void writeHeader() throws Exception
  {
    Writer fw= myWriter;

    fw.write( "/*\n" );
    fw.write( " * This file was generated by the Fraunhofer-IITB XCNF Index Generator.\n" );
    fw.write( " * Any modifications to this file will be lost upon regeneration from\n" );
    fw.write( " * the source schema.\n" );
    fw.write( " */\n\n" );

    fw.write( "package " + myPackage + ";\n\n\n" );

    fw.write( "/*--------------------------------------------------------------------*/\n" );
    fw.write( "/*                                                                    */\n" );
    String line= "/*                                                                    */\n";
    line= Utilities.overwriteString( line, 5, Utilities.stretchString( myClassName ) );
    fw.write( line );
    fw.write( "/*                                                                    */\n" );
    fw.write( "/*--------------------------------------------------------------------*/\n" );
    fw.write( "/**\n" );
    fw.write( " * @author generated\n" );
    fw.write( " */\n" );
    fw.write( "public final class " + myClassName );

    myWriter.write( "\n{" );
  }

  protected void writeTail() throws Exception
  {
    myWriter.write( "\n}" );
  }

  protected String         myPackage= "gew";
  protected String         myClassName= "Ix";
  protected Writer         myWriter;

  protected ConnDesc myCon;
  
  protected boolean extendOnly;
  protected Set<String> myHt;
  protected int myCount;

  protected ArrayList<String>myInputs;

  protected IViewModel myModel;
  protected int myViewNameIndex;
  protected int myColumnNameIndex;

  protected String myOutputPath;

  protected boolean firstClass= true;

}

/* IxGenerate.java */
