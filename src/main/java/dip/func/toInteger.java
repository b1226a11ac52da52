/*
 * Converts its one argument through OperationNode.toInteger, using its own myValue field, which
 * hides the inherited one. The argument count comes from toBoolean.
 */
package dip.func;

import dip.DipValue;
import dip.IDipValue;
import dip.IParams;
import dip.OperationNode;

public class toInteger extends toBoolean {

// toInteger( string )

public IDipValue evaluate( IParams p ) throws Exception {
  return OperationNode.toInteger( arg[ 0 ].evaluate( p ), myValue );
}

public String getName() {
  return "toInteger";
}

protected IDipValue myValue = new DipValue();
}
