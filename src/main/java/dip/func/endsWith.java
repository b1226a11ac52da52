package dip.func;

import dip.DipValue;
import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

/**
 * Returns the same result instance on every call, so a later call overwrites an earlier answer.
 */
public class endsWith extends FunctionNode {

// endsWith( string, suffix )

public IDipValue evaluate( IParams p ) throws Exception {
  IDipValue str = arg[ 0 ].evaluate( p );
  // A NULL_TYPE string is returned as it is, and the suffix is then never evaluated.
  if ( str.getType() == IDipNode.NULL_TYPE ) {
    return str;
  }
  IDipValue suffix = arg[ 1 ].evaluate( p );
  if ( suffix.getType() == IDipNode.NULL_TYPE ) {
    return suffix;
  }
  String s = (String) str.getValue();
  String su = (String) suffix.getValue();

  result.setValue( s.endsWith( su ) ? Boolean.TRUE : Boolean.FALSE );
  return result;
}

public String getName() {
  return "endsWith";
}

public int getArgCount() {
  return 2;
}

protected IDipValue result = new DipValue( 
    IDipNode.BOOLEAN_TYPE, null );
}
