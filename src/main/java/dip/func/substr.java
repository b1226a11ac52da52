/*
 * Cuts a substring from a start index up to an optional end index and returns a STRING_TYPE value.
 * The first NULL_TYPE argument is returned as it is.
 */
package dip.func;

import dip.DipValue;
import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

public class substr extends FunctionNode {

// substr( string, from [, to] )

public IDipValue evaluate( IParams p ) throws Exception {
  IDipValue str = arg[ 0 ].evaluate( p );
  if ( str.getType() == IDipNode.NULL_TYPE ) {
    return str;
  }
  IDipValue from = arg[ 1 ].evaluate( p );
  if ( from.getType() == IDipNode.NULL_TYPE ) {
    return from;
  }
  String s = (String) str.getValue();
  Integer f = (Integer) from.getValue();

  
  if ( arg.length == 2 ) {
    result.setValue( s.substring( f ) );
  } else {
    IDipValue to = arg[ 2 ].evaluate( p );
    if ( to.getType() == IDipNode.NULL_TYPE ) {
      return to;
    }
    Integer t = (Integer) to.getValue();
    // The end index is exclusive, so substr("hello", 1, 3) gives "el". Indexes out of range make
    // substring throw.
    result.setValue( s.substring( f, t ) );
  }
  return result;
}

public String getName() {
  return "substr";
}

public int getArgCount() {
  return 3;
}

protected IDipValue result = new DipValue( 
    IDipNode.STRING_TYPE, null );
}
