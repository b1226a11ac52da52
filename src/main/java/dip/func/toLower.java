/*
 * Lowercases a string argument and returns NULL_TYPE input as it is. Any other result goes into
 * one STRING_TYPE holder that is overwritten on each call.
 */
package dip.func;

import dip.DipValue;
import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

public class toLower extends FunctionNode {

// toLower( string )

public IDipValue evaluate( IParams p ) throws Exception {
  IDipValue str = arg[ 0 ].evaluate( p );
  if ( str.getType() == IDipNode.NULL_TYPE ) {
    return str;
  }
  String s = (String) str.getValue();

  // toLowerCase() with no locale argument uses the default locale.
  result.setValue( s.toLowerCase() );
  return result;
}

public String getName() {
  return "toLower";
}

public int getArgCount() {
  return 1;
}

protected IDipValue result = new DipValue( 
    IDipNode.STRING_TYPE, null );
}
