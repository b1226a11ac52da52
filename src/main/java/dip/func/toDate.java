package dip.func;

import dip.ConstantNode;
import dip.DipValue;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;
import dip.OperationNode;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The format is used only when the source has STRING_TYPE and a second argument is given.
 */
public class toDate extends toBoolean {

// toDate( string [, format] )

public IDipValue evaluate( IParams p ) throws Exception {
  IDipValue src = arg[ 0 ].evaluate( p );
  
  int type = src.getType();
  
  if ( type == IDipNode.NULL_TYPE ) {
    return nullValue();
  } 
  
  if ( type == IDipNode.STRING_TYPE 
      && arg.length == 2 ) {
    IDipValue format = arg[ 1 ].evaluate( p );
    if ( format.getType() == IDipNode.NULL_TYPE ) {
      // A NULL_TYPE format falls back to the conversion without a format.
      return OperationNode.toDate( src, myValue );
    } else {
      // a constant format is parsed only once and cached
      if ( arg[ 1 ] instanceof ConstantNode ) {
        if ( myDf == null ) {
          myDf = new SimpleDateFormat( (String) format.getValue() );
        }
      } else {
        // A format that is not constant is rebuilt on every call.
        myDf = new SimpleDateFormat( (String) format.getValue() );
      }
      String str = (String) src.getValue();
      // parse throws ParseException when the start of the text does not parse. Text left after a
      // parsed date is ignored.
      Date d = myDf.parse( str );
      myValue.setType( IDipNode.DATE_TYPE );
      myValue.setValue( d );
      return myValue;
    }
  }
  return OperationNode.toDate( src, myValue );
}

/**
 * Resets the shared myValue, so a null result and a parsed date are the same instance.
 */
protected IDipValue nullValue() throws Exception {
  myValue.setType( IDipNode.NULL_TYPE );
  myValue.setValue( null );  
  return myValue;
}

public String getName() {
  return "toDate";
}

public int getArgCount() {
  return 2;
}

protected SimpleDateFormat myDf = null;
protected IDipValue myValue = new DipValue( 
    IDipNode.NULL_TYPE, null );

}
