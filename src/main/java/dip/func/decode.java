/*
 * Picks a result switch-style: the first argument is compared for equality with each search value,
 * and the result paired with the first match is evaluated. A trailing unpaired argument serves as
 * the default.
 */
package dip.func;

import dip.ConstantNode;
import dip.DipValue;
import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;
import dip.OperationNode;

public class decode extends FunctionNode {

public IDipValue evaluate( IParams p ) throws Exception {
  // Fewer than three arguments cannot form a single pair, so the null value is returned and no
  // argument is evaluated.
  switch ( arg.length ) {
  case 0: 
  case 1:
  case 2:
    return ConstantNode.nullValue;
  default:
    // An odd count means there is no default. For example, 5 arguments test pairs (1,2) and (3,4),
    // then fall back to the null node.
    if ( ( arg.length & 1 ) != 0 ) {
      return eval( p, arg.length, ConstantNode.nullNode );
    } else {
      int last = arg.length - 1;
      return eval( p, last, arg[ last ] );
    }
  }
}

protected IDipValue eval( IParams p, int cases, IDipNode def ) 
    throws Exception {  
  IDipNode lh = arg[ 0 ]; 
  for ( int i=1; i<cases; i+=2 ) {
    IDipNode rh = arg[ i ];
    myOp.setNodes( lh, rh );
    IDipValue res = myOp.evaluate( p );
    Object value = res.getValue();
    // Only a Boolean true counts as a match; any other result moves on to the next pair.
    if ( value instanceof java.lang.Boolean 
        && ((java.lang.Boolean) value ).booleanValue() ) {
      return arg[ i+1 ].evaluate( p );
    }
  }
  return def.evaluate( p );
}

public String getName() {
  return "decode";
}

public int getArgCount() {
  return -1;
}

protected IDipValue result = new DipValue( IDipNode.STRING_TYPE, null );
protected OperationNode myOp = new OperationNode( null, null, IDipNode.EQUAL_OP );
}
