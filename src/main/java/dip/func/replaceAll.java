/*
 * Replaces every match of a regular expression in a string and returns a STRING_TYPE value. The
 * first NULL_TYPE argument is returned as it is, and later arguments are not evaluated.
 */
package dip.func;

import dip.DipValue;
import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

public class replaceAll extends FunctionNode {

// replaceAll( string, regex, replacement )

public IDipValue evaluate( IParams p ) throws Exception {
  IDipValue str = arg[ 0 ].evaluate( p );
  if ( str.getType() == IDipNode.NULL_TYPE ) {
    return str;
  }
  
  IDipValue src = arg[ 1 ].evaluate( p );
  if ( src.getType() == IDipNode.NULL_TYPE ) {
    return src;
  }
  
  IDipValue dst = arg[ 2 ].evaluate( p );
  if ( dst.getType() == IDipNode.NULL_TYPE ) {
    return dst;
  }
  
  String s = (String) str.getValue();
  String sr = (String) src.getValue();
  String ds = (String) dst.getValue();
  
  // This uses String.replaceAll, so $ in the replacement refers to groups. For example, ("a1b22",
  // "[0-9]+", "#") gives "a#b#".
  result.setValue( s.replaceAll( sr, ds ) );
  return result;
}

public String getName() {
  return "replaceAll";
}

public int getArgCount() {
  return 3;
}

protected IDipValue result = new DipValue( 
    IDipNode.STRING_TYPE, null );
}
