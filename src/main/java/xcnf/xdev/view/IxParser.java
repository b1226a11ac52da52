/*
 * Reads an existing Ix class as IxGenerate writes it, reusing IndexParser's name splitting and
 * getters. parseHeader checks the tokens up to the class's opening brace. Each parseLine then
 * consumes one "public static int View_Column = -1;" declaration.
 */
package xcnf.xdev.view;

import xcnf.parserPackage.Symbol;

public class IxParser extends IndexParser
{
  public IxParser( )
  {
    super();
  }

  @Override
  public void parseHeader() throws Exception
  {
// package 
    Symbol sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "package" ) ) err( sym );

// package name
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) ) err( sym );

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

// Ix
    sym= getSym();
    // Unlike IndexParser, no import is expected and the class must be named Ix.
    if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "Ix" ) ) err( sym );

// {
    sym= getSym();
    if( sym.type != Symbol.LBRACE_SYM ) err( sym );

  }

  /**
   * in the currently loaded stream there is an index line to be processed
   * at the closing '}', false is returned
   */
  @Override
  public boolean hasMoreLines() throws Exception
  {
    Symbol sym= getSym();
    pushbSym();

    return (sym.type != Symbol.RBRACE_SYM);
  }

  @Override
  public void parseLine() throws Exception
  {

// public
    Symbol sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "public" ) ) err( sym );

// static
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type ) || !sym.value.equals( "static" ) ) err( sym );

// int
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type )  || !sym.value.equals( "int" ) ) err( sym );

// BD_BRA_SEGMENT
    sym= getSym();
    if( !Symbol.isNameOrKeyw( sym.type )  ) err( sym );
    setVarName( sym.value );
    // Names without an underscore are rejected, as in IndexParser.
    if( columnName == null ) err( sym );

// =
    sym= getSym();
    if( sym.type != Symbol.EQUAL_SYM ) err( sym );

// -
    sym= getSym();
    // Only a hyphen followed by an integer is accepted, so the initializer must be a negative
    // literal; its value is not stored.
    if( sym.type != Symbol.HYPHEN_SYM ) err( sym );

// 1
    sym= getSym();
    if( sym.type != Symbol.INT_SYM ) err( sym );

// ;
    sym= getSym();
    if( sym.type != Symbol.SEMI_SYM ) err( sym );
  }

}

/** end of IxParser.java */
