/*
 * Returns the length of a string as an INTEGER_TYPE value, held in one result object that is
 * reused on every call.
 */
package dip.func;

import dip.DipValue;
import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

public class strlen extends FunctionNode {

// strlen( string )

public IDipValue evaluate( IParams p ) throws Exception {
  IDipValue a = arg[ 0 ].evaluate( p );
  // A NULL_TYPE argument is returned as it is.
  if ( a.getType() == IDipNode.NULL_TYPE ) {
    return a;
  }
  String s = (String) a.getValue();
  // The length counts UTF-16 chars, so an empty string gives 0.
  Integer v = s.length();

  result.setValue( v );
  return result;
}

public String getName() {
  return "strlen";
}

public int getArgCount() {
  return 1;
}

protected IDipValue result = new DipValue( IDipNode.INTEGER_TYPE, null );
}
