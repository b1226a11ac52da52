/*
 * Finds the position of a substring as an INTEGER_TYPE value, searching from the start or from an
 * optional third argument. Arguments are evaluated left to right, and the first NULL_TYPE one is
 * returned as it is, so later ones are never evaluated.
 */
package dip.func;

import dip.DipValue;
import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

public class indexOf extends FunctionNode {

// indexOf( string, sub [, from] )

public IDipValue evaluate( IParams p ) throws Exception {
  IDipValue str = arg[ 0 ].evaluate( p );
  if ( str.getType() == IDipNode.NULL_TYPE ) {
    return str;
  }
  
  IDipValue sub = arg[ 1 ].evaluate( p );
  if ( sub.getType() == IDipNode.NULL_TYPE ) {
    return sub;
  }
  
  String s = (String) str.getValue();
  String su = (String) sub.getValue();

  Integer res = null;
  if ( arg.length == 2 ) {
    res = s.indexOf( su );    
  } else {
    IDipValue from = arg[ 2 ].evaluate( p );
    if ( from.getType() == IDipNode.NULL_TYPE ) {
      return from;
    }
    int f = ((Integer) from.getValue() ).intValue();
    // A search that finds nothing gives -1. For example, indexOf("abcabc", "c", 3) gives 5.
    res = s.indexOf( su, f );        
  }
  
  result.setValue( res );
  return result;
}

public String getName() {
  return "indexOf";
}

public int getArgCount() {
  return 3;
}

protected IDipValue result = new DipValue( IDipNode.INTEGER_TYPE, null );

}
