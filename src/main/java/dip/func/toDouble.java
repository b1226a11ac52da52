package dip.func;

import dip.DipValue;
import dip.IDipValue;
import dip.IParams;
import dip.OperationNode;

/**
 * getArgCount is inherited from toBoolean. This myValue hides the parent's field.
 */
public class toDouble extends toBoolean {

// toDouble( string )

public IDipValue evaluate( IParams p ) throws Exception {
  return OperationNode.toDouble( arg[ 0 ].evaluate( p ), myValue );
}

public String getName() {
  return "toDouble";
}

protected IDipValue myValue = new DipValue();
}
