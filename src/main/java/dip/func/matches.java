/*
 * Tests whether a whole string matches a template and returns a BOOLEAN_TYPE value. A NULL_TYPE
 * string or template is returned as it is.
 */
package dip.func;

import dip.DipValue;
import dip.FunctionNode;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;

import java.util.regex.Pattern;

import xcnf.xfilterPackage.TextSelector;

public class matches extends FunctionNode {

// matches( string, template )

public IDipValue evaluate( IParams p ) throws Exception {
  IDipValue str = arg[ 0 ].evaluate( p );
  if ( str.getType() == IDipNode.NULL_TYPE ) {
    return str;
  }
  IDipValue tpl = arg[ 1 ].evaluate( p );
  if ( tpl.getType() == IDipNode.NULL_TYPE ) {
    return tpl;
  }
  String t = (String) tpl.getValue();
  // The template is turned into a regular expression by TextSelector.translateTpl and compiled
  // anew on every call.
  t = TextSelector.translateTpl( t );
  Pattern pattern = Pattern.compile( t );  
  String s = (String) str.getValue();
  // matches() needs the entire string to match, not just part of it.
  Boolean r = pattern.matcher( s ).matches() ? Boolean.TRUE : Boolean.FALSE;
  result.setValue( r );
  return result;
}

public String getName() {
  return "matches";
}

public int getArgCount() {
  return 2;
}

protected IDipValue result = new DipValue( IDipNode.BOOLEAN_TYPE, null );
}
