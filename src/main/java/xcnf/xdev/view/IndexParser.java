/*
 * Reads an index file in the form IndexGenerate writes, token by token through the Stream
 * tokenizer. parseHeader checks and consumes everything up to the opening brace of init(). After
 * that, hasMoreLines and parseLine alternate, each parseLine consuming one "Ix.View_Column =
 * index;" assignment and leaving its parts in the fields behind the getters. Any unexpected token
 * throws a LexException carrying that token's value.
 */
package xcnf.xdev.view;

import xcnf.parserPackage.LexException;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;

public class IndexParser extends Stream
{
  public IndexParser( )
  {
    super( "" );
  }

  public void parseHeader() throws Exception
  {
// package 
    Symbol sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "package" ) ) err( sym );

// package name
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) ) err( sym );
    String pg= sym.value;

// ;
    sym= getSym();
    if( sym.type != Symbol.SEMI_SYM ) err( sym );

// regular import part:
    if( !pg.equals( "gew" ) )
    {
// import
      sym= getSym();
      // With the package gew the import of the Ix class is absent, so these five tokens are
      // checked only for other package names.
      if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "import" ) ) err( sym );

// ix package
      sym= getSym();
      if( !Symbol.isNameOrKeyw( sym.type )  ) err( sym );

// .
      sym= getSym();
      if( sym.type != Symbol.PERIOD_SYM ) err( sym );

// Ix
      sym= getSym();
      if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "Ix" ) ) err( sym );

// ;
      sym= getSym();
      if( sym.type != Symbol.SEMI_SYM ) err( sym );
    }

// import
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "import" ) ) err( sym );

// xcnf
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type )  ) err( sym );

// .
    sym= getSym();
    if( sym.type != Symbol.PERIOD_SYM ) err( sym );

// basicPackage
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type )  ) err( sym );

// .
    sym= getSym();
    if( sym.type != Symbol.PERIOD_SYM ) err( sym );

// IIndexInitializer
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type )  ) err( sym );

// ;
    sym= getSym();
    if( sym.type != Symbol.SEMI_SYM ) err( sym );

// public
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "public" ) ) err( sym );

// final
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "final" ) ) err( sym );

// class
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "class" ) ) err( sym );

// class name
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type )  ) err( sym );

// implements
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "implements" ) ) err( sym );

// IIndexInitializer
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type )  ) err( sym );

// {
    sym= getSym();
    if( sym.type != Symbol.LBRACE_SYM ) err( sym );

// public
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "public" ) ) err( sym );

// static
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "static" ) ) err( sym );

// void
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "void" ) ) err( sym );

// init
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "init" ) ) err( sym );

// (
    sym= getSym();
    if( sym.type != Symbol.LPARENTH_SYM ) err( sym );

// )
    sym= getSym();
    if( sym.type != Symbol.RPARENTH_SYM ) err( sym );

// {
    sym= getSym();
    if( sym.type != Symbol.LBRACE_SYM ) err( sym );
  }

/**
 * in the currently loaded stream there is an index line to be processed
 * at the closing '}', false is returned
 */
  public boolean hasMoreLines() throws Exception
  {
    // The peeked token is pushed back, so the next parseLine still starts with it.
    Symbol sym= getSym();
    pushbSym();

    return (sym.type != Symbol.RBRACE_SYM);
  }

  public void parseLine() throws Exception
  {
// Ix
    Symbol sym= getSym();
    // The qualifier before the period is only checked to be a name; it is not required to be Ix.
    if( !Symbol.isNameOrKeyw( sym.type )  ) err( sym );

// .
    sym= getSym();
    if( sym.type != Symbol.PERIOD_SYM ) err( sym );

// VIEW_COLUMN
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type )  ) err( sym );
    // A name without an underscore leaves the column null and is rejected.
    setVarName( sym.value );
    if( columnName == null ) err( sym );

// =
    sym= getSym();
    if( sym.type != Symbol.EQUAL_SYM ) err( sym );

// index (only constant indices are accepted)
    sym= getSym();
    if( sym.type != Symbol.INT_SYM ) err( sym );
    // The index is kept as token text and written back unchanged by IndexGenerate.printColumn.
    index= sym.value;

// ;
    sym= getSym();
    if( sym.type != Symbol.SEMI_SYM ) err( sym );
  }

  public String getVarName()
  {
    return( varName );
  }

  public String getViewName()
  {
    return( viewName );
  }

  public String getColumnName()
  {
    return( columnName );
  }

  public String getIndex()
  {
    return( index );
  }

  public void setVarName( String name )
  {
    varName= name;
    // The split is at the first underscore, so the view part never contains one: Foo_BAR_BAZ gives
    // view Foo and column BAR_BAZ, while Foo alone gives view Foo and a null column.
    int pos= varName.indexOf( '_' );
    if( pos == -1 )
    {
      viewName= varName;
      columnName= null;
    }
    else
    {
      viewName= varName.substring( 0, pos );
      columnName= varName.substring( pos+1 );
    }
  }

  protected static void err( Symbol sym )throws Exception
  {
    throw new LexException( "invalid symbol: "+sym.value );
  }

  protected String varName;
  /**
   * Starts as "}", which compareTo ranks after names of letters, digits and underscores, so
   * IndexGenerate copies nothing from a file without lines.
   */
  protected String viewName= "}";
  protected String columnName;
  protected String index;
}

/* end of IndexParser.java */
