package dip.func;

import dip.DipValue;
import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

/**
 * Returns the same result instance on every call, so a later call overwrites an earlier answer.
 */
public class startsWith extends FunctionNode {

// startsWith( string, prefix )

public IDipValue evaluate( IParams p ) throws Exception {
  IDipValue str = arg[ 0 ].evaluate( p );
  // A NULL_TYPE string is returned as it is, and the prefix is then never evaluated.
  if ( str.getType() == IDipNode.NULL_TYPE ) {
    return str;
  }
  IDipValue prefix = arg[ 1 ].evaluate( p );
  if ( prefix.getType() == IDipNode.NULL_TYPE ) {
    return prefix;
  }
  String s = (String) str.getValue();
  String pr = (String) prefix.getValue();

  result.setValue( s.startsWith( pr )? Boolean.TRUE : Boolean.FALSE  );
  return result;
}

public String getName() {
  return "startsWith";
}

public int getArgCount() {
  return 2;
}

protected IDipValue result = new DipValue( 
    IDipNode.BOOLEAN_TYPE, null );
}
