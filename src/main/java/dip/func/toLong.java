/*
 * Converts its one argument through OperationNode.toLong, using its own myValue field, which hides
 * the inherited one. The argument count comes from toBoolean.
 */
package dip.func;

import dip.DipValue;
import dip.IDipValue;
import dip.IParams;
import dip.OperationNode;

public class toLong extends toBoolean {

// toLong( string )

public IDipValue evaluate( IParams p ) throws Exception {
  return OperationNode.toLong( arg[ 0 ].evaluate( p ), myValue );
}

public String getName() {
  return "toLong";
}

protected IDipValue myValue = new DipValue();
}
