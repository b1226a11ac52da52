/*
 * Converts its one argument through OperationNode.toBoolean, passing myValue as the holder to
 * reuse. The other to... conversion functions extend this class.
 */
package dip.func;

import dip.DipValue;
import dip.FunctionNode;
import dip.IDipValue;
import dip.IParams;
import dip.OperationNode;

public class toBoolean extends FunctionNode {

// toBoolean( string )

public IDipValue evaluate( IParams p ) throws Exception {
  return OperationNode.toBoolean( arg[ 0 ].evaluate( p ), myValue );
}

public String getName() {
  return "toBoolean";
}

public int getArgCount() {
  return 1;
}

protected IDipValue myValue = new DipValue();
}
