/*
 * Writes the Java source of a class whose init() assigns result-set indices to static fields of
 * the Ix class, one "Ix.View_Column = index;" line per column flagged INDEX_GENERATE in the
 * XCNF_COLUMN view. Views come from the model given to setModel, limited to rows with
 * GENERATE_CONSTANTS set and no SRC_PACKAGE, and are visited in VIEW_NAME order. create() writes
 * from the database alone. generate() merges with an earlier output read through IndexParser:
 * earlier lines of other views are copied, and lines of a processed view are replaced from the
 * database. setConn must come before setModel, and the writer, package, class and Ix package
 * setters before create or generate.
 */
package xcnf.xdev.view;

import java.io.Writer;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.utilsPackage.Utilities;

public class IndexGenerate
{
  public IndexGenerate()
  {

  }

  public void setConn( ConnDesc con )
  {
    myCon= con;
  }

  public void setInputFilePath( String filePath )
  {
    myInputPath= filePath;
  }

  public void setIxPackage( String ixPackage )
  {
    myIxPackage= ixPackage;
  }

  public void setPackage( String pkg )
  {
    myPackage= pkg;
  }

  public void setClassName( String className )
  {
    myClassName= className;
  }

  public void setWriter( Writer writer )
  {
    myWriter= writer;
  }

  /**
   * Builds the column model at once, so the connection must already be set.
   */
  public void setModel( IViewModel model )
  {
    myViewNameIndex= model.findColumn( "VIEW_NAME" );
    myGenerateConstantsIndex= model.findColumn( "GENERATE_CONSTANTS" );
    mySrcPackageIndex= model.findColumn( "SRC_PACKAGE" );
    myViewModel= model;

    makeColumnModel();
  }

// make myColumnModel
  public void makeColumnModel()
  {
    // Only the structure of XCNF_COLUMN is loaded here (setNoData); printView(int) later refreshes
    // it with one filter per view.
    String viewName= "XCNF_COLUMN";
    ViewModelGenerator vmg= new ViewModelGenerator();
    vmg.setConnection( myCon );
    vmg.setViewName( viewName );
    vmg.setNoData();

    try
    {
      myColumnModel= vmg.makeViewModel();
    }
    catch( Exception exc )
    {
      Global.err( "can't make XCNF_COLUMN", exc );
    }

    myColumnNameIndex= myColumnModel.findColumn( "COLUMN_NAME" );
    myIndexGenerateIndex= myColumnModel.findColumn( "INDEX_GENERATE" );
    myRsIndexIndex= myColumnModel.findColumn( "RS_INDEX" );
  }

  /**
   * Indices in selected are applied after the sort by VIEW_NAME below, so they refer to sorted
   * rows; header and tail are written even when no row qualifies, which gives an empty init().
   */
  public void create( int[] selected ) throws Exception
  {
    myViewModel.sort( myViewNameIndex, true );
    writeHeader();

// selected == null: print for every row in myViewModel:
    if( selected == null )
    {
      int rows= myViewModel.getRowCount();
      for( int i= 0; i < rows; i++ )
      {
        create( i );
      }
    }
// selected != null: print just for the given rows:
    else
    {
      for( int i= 0; i < selected.length; i++ )
      {
        create( selected[ i ] );
      }
    }

    writeTail();
    myWriter.flush();
  }

// print the view of the given row in model
  protected void create( int row ) throws Exception
  {
    Boolean b= (Boolean)myViewModel.getValueAt( row, myGenerateConstantsIndex );
    String srcPackage= (String)myViewModel.getValueAt( row, mySrcPackageIndex );

// generate only if option GENERATE_CONSTANTS is set and no SRC_PACKAGE present:
    if( (b) && (srcPackage == null) )
    {
      printView( row );
    }
  }

  public void generate( int[] selected ) throws Exception
  {
    myViewModel.sort( myViewNameIndex, true );

    // parseHeader throws a LexException unless the earlier output starts with the token sequence
    // that writeHeader emits.
    IndexParser ixp= new IndexParser();
    ixp.parse( myInputPath, '&' );
    ixp.parseHeader(); // skip standard part

    writeHeader();
    // Loading the first line sets the parser's view name that processView compares against; with
    // no lines it keeps its initial "}" and nothing is pending.
    myLinePending= ixp.hasMoreLines();
    if( myLinePending )
    {
      ixp.parseLine();  // read first line
    }

// selected == null: print for every row in myViewModel:
    if( selected == null )
    {
      int rows= myViewModel.getRowCount();
      for( int i= 0; i < rows; i++ )
      {
        generate( ixp, i );
      }
    }
// selected != null: print just for the given rows:
    else
    {
      for( int row: selected )
      {
        generate( ixp, row );
      }
    }

    // Earlier lines not yet copied or skipped, which are those sorting after the last processed
    // view, are appended here so they are kept.
    writeRemainingViews( ixp );
    writeTail();
    myWriter.flush();
  }

  public void generate( IndexParser ixp, int row ) throws Exception
  {
    Boolean b= (Boolean)myViewModel.getValueAt( row, myGenerateConstantsIndex );
    String srcPackage= (String)myViewModel.getValueAt( row, mySrcPackageIndex );

// processView only, if GENERATE_CONSTANTS is set and no SRC_PACKAGE present:
    if( (b) && (srcPackage == null) )
    {
      processView( ixp, row );
    }
  }

// process row from model
// row in model
  public void processView( IndexParser ixp, int row ) throws Exception
  {
    // The model name is converted with columnToJava so it is compared in the same form as the view
    // part of the parsed variable names.
    String viewName= (String)myViewModel.getValueAt( row, myViewNameIndex );
    viewName= Utilities.columnToJava( viewName, true );

    // Both sides ascend by view name, so each earlier block sorting before this view is copied
    // whole first; e.g. earlier blocks A and C with current view B copy A, leave C pending, then
    // write B.
    while( (ixp.getViewName().compareTo( viewName ) < 0) && myLinePending )
    {
      printView( ixp );
    }

    // An earlier block for the same view is dropped, so the database version written next replaces
    // it instead of appearing twice.
    if( ixp.getViewName().compareTo( viewName ) == 0 )
    {
      skipView( ixp );
    }

    printView( row );
  }

  public void skipView( IndexParser ixp ) throws Exception
  {
    // Reads ahead until a line of another view is loaded or the closing brace is next; e.g. lines
    // A_x, A_y, B_z end with B_z loaded and still pending, while A_x, A_y alone end with A loaded
    // and nothing pending.
    String current= ixp.getViewName();
    while( (current.equals( ixp.getViewName() )) && ixp.hasMoreLines() )
    {
      ixp.parseLine();
    }
    myLinePending= myLinePending && !current.equals( ixp.getViewName() );
  }

  public void printView( IndexParser ixp ) throws Exception
  {
    // One empty line goes between view blocks but none before the first; the flag is shared with
    // printView(int).
    if( extraNewLine )
    {
      myWriter.write( "\n" );
    }
    else
    {
      extraNewLine= true;
    }

    String current= ixp.getViewName();
    // Each pass writes the loaded line before reading the next, so the last line before the
    // closing brace is still written when myLinePending turns false.
    while( current.equals( ixp.getViewName() ) )
    {
      printColumn( ixp );
      if( !ixp.hasMoreLines() )
      {
        myLinePending= false;
        break;
      }
      ixp.parseLine();
    }
  }

// row in model
  public void printView( int row ) throws Exception
  {
// specialities:
// - If a view has no constants at all, no extra newlines have to be written.

    if( extraNewLine )
    {
      myWriter.write( "\n" );
    }
    else
    {
      extraNewLine= true;
    }

    String viewName= (String)myViewModel.getValueAt( row, myViewNameIndex );
    int count= 0;

    try
    {
      // Reloads only this view's columns, doubling single quotes inside the SQL string literal,
      // and orders them by RS_INDEX so assignments appear in index order.
      myColumnModel.refresh( "VIEW_NAME = '" + String.valueOf( viewName ).replace( "'", "''" ) + "'" );
      myColumnModel.sort( myRsIndexIndex, true );
    }
    catch( Exception exc )
    {
      Global.err( "can't refresh column model" );
      throw exc;
    }

    viewName= Utilities.columnToJava( viewName, true );

    int rows= myColumnModel.getRowCount();
    for( int i= 0; i < rows; i++ )
    {
      String columnName= (String)myColumnModel.getValueAt( i, myColumnNameIndex );
      Integer rsIndex= (Integer)myColumnModel.getValueAt( i, myRsIndexIndex );
      Boolean b= (Boolean)myColumnModel.getValueAt( i, myIndexGenerateIndex );

      if( b )
      {
        printCol( viewName, columnName, rsIndex.toString() );
        count++;
      }
    }

    // With nothing written, resetting the flag stops the next block from adding a second empty
    // line after the one already written for this view.
    if( count == 0 )
    {
      extraNewLine= false;
    }
  }

  public void printColumn( IndexParser ixp ) throws Exception
  {
    printCol( ixp.getViewName(), ixp.getColumnName(), ixp.getIndex() );
  }

  public void printCol( String viewName, String columnName, String index ) throws Exception
  {
    // E.g. view Foo, column BAR and index 3 give the line "    Ix.Foo_BAR = 3;" inside init().
    myWriter.write( "\n    " + myIxClass + "." + viewName + "_" + columnName + " = " + index + ";" );
  }

  public void writeHeader() throws Exception
  {
    Writer fw= myWriter;

    fw.write( "/*\n" );
    fw.write( " * This file was generated by the Fraunhofer-IITB XCNF Index Generator.\n" );
    fw.write( " * Any modifications to this file will be lost upon regeneration from\n" );
    fw.write( " * the source schema.\n" );
    fw.write( " */\n\n" );

    fw.write( "package " + myPackage + ";\n\n\n" );

    fw.write( "/*--------------------------------------------------------------------*/\n" );
    fw.write( "/*--------------------------- I M P O R T ----------------------------*/\n" );
    fw.write( "/*--------------------------------------------------------------------*/\n" );
    // For the class IxFisgew no import of Ix is written; IndexParser's header check accepts a
    // missing import only when the package name is gew.
    if( !myClassName.equals( "IxFisgew" ) )
      fw.write( "import " + myIxPackage + "." + myIxClass + ";\n" );
    fw.write( "import xcnf.basicPackage.IIndexInitializer;\n\n\n" );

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
    // The header ends inside the opened init() body; writeTail closes it.
    fw.write( "public final class "+myClassName+" implements IIndexInitializer" );
    myWriter.write( "\n{" );
    myWriter.write( "\n  public static void init()" );
    myWriter.write( "\n  {" );
  }

  public void writeRemainingViews( IndexParser ixp ) throws Exception
  {
    while( myLinePending )
    {
      printView( ixp );
    }
  }

  public void writeTail() throws Exception
  {
    // Closes init(), adds initIndizes() delegating to init(), then closes the class.
    myWriter.write( "\n  }\n" );
    myWriter.write( "\n  @Override" );
    myWriter.write( "\n  public void initIndizes()" );
    myWriter.write( "\n  {" );
    myWriter.write( "\n    init();" );
    myWriter.write( "\n  }" );
    myWriter.write( "\n}" );
  }

  protected String myIxClass= "Ix";
  protected Writer  myWriter;

  protected ConnDesc myCon;
  protected IViewModel myViewModel;
  protected IViewModel myColumnModel;

  protected int myViewNameIndex;
  protected int myGenerateConstantsIndex;
  protected int mySrcPackageIndex;

  protected int myColumnNameIndex;
  protected int myIndexGenerateIndex;
  protected int myRsIndexIndex;

  protected String myInputPath;
  protected String myPackage;
  protected String myClassName;
  protected String myIxPackage;

  /**
   * Whether the next view block must be preceded by an empty line.
   */
  protected boolean extraNewLine= false;
  /**
   * True while the parser holds a parsed line that has been neither copied nor skipped.
   */
  private boolean myLinePending= false;
}

/* end of IndexGenerate.java */
