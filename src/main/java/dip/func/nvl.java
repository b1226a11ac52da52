package dip.func;

import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

/**
 * Returns expr unless it is NULL_TYPE, in which case it returns eval.
 */
public class nvl extends FunctionNode {

// nvl( expr, eval )

public IDipValue evaluate( IParams p ) throws Exception {
  IDipValue a0 = arg[ 0 ].evaluate( p ); 
  // Both arguments are always evaluated, even when the second is not used.
  IDipValue a1 = arg[ 1 ].evaluate( p ); 
  if ( a0.getType() == IDipNode.NULL_TYPE  ) {
    return a1;
  }
  return a0;
}

public String getName() {
  return "nvl";
}
}
