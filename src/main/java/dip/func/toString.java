/*
 * Converts a value to STRING_TYPE, using a second format argument for dates and numbers. A
 * NULL_TYPE source gives a NULL_TYPE value, and without a usable format, or for other types, it
 * falls back to OperationNode.toString. The result and the cached formatters live in fields shared
 * by every call, so each call overwrites the value the previous one returned.
 */
package dip.func;

import dip.ConstantNode;
import dip.DipValue;
import dip.IDipNode;
import dip.IDipValue;
import dip.IParams;
import dip.OperationNode;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class toString extends toBoolean {

// toString( value [, format] )

public IDipValue evaluate( IParams p ) throws Exception {
  IDipValue src = arg[ 0 ].evaluate( p );
  
  int type = src.getType();
  
  if ( type == IDipNode.NULL_TYPE ) {
    return nullValue();
  } 
  
  String str = null;
  if ( arg.length == 2 ) {
    IDipValue format = arg[ 1 ].evaluate( p );
    // A NULL_TYPE format falls back to the plain conversion.
    if ( format.getType() == IDipNode.NULL_TYPE ) {
      return OperationNode.toString( src, myValue );
    } else {
      switch ( type ) {
      // DATE_TYPE formats the value as a Date with SimpleDateFormat. A constant format is built once
      // and kept in myDf.
      case IDipNode.DATE_TYPE:
        if ( arg[ 1 ] instanceof ConstantNode ) {
          if ( myDf == null ) {
            myDf = new SimpleDateFormat( (String) format.getValue() );
          }
        } else {
          myDf = new SimpleDateFormat( (String) format.getValue() );
        }
        str = myDf.format( (Date) src.getValue() );
        break;
      // Integer, long and double values go through DecimalFormat with HALF_UP rounding. For
      // example, 2.5 with format "0" gives "3", where the default half-even rounding would give
      // "2".
      case IDipNode.INTEGER_TYPE:
      case IDipNode.LONG_TYPE:
      case IDipNode.DOUBLE_TYPE:
        // As with dates, a constant format is compiled once and kept in myDec, while any other
        // format is rebuilt on every call.
        if ( arg[ 1 ] instanceof ConstantNode ) {
          if ( myDec == null ) {
            myDec = new DecimalFormat( (String) format.getValue() );
            myDec.setRoundingMode( RoundingMode.HALF_UP );
          }
        } else {
          myDec = new DecimalFormat( (String) format.getValue() );
          myDec.setRoundingMode( RoundingMode.HALF_UP );
        }
        
        str = myDec.format( src.getValue() );
        break;
      // Other types ignore the format.
      default:
        return OperationNode.toString( src, myValue );
      }
      if ( str == null ) {
        return nullValue();
      }
      myValue.setType( IDipNode.STRING_TYPE );
      myValue.setValue( str );
      return myValue;
    }
  }
  return OperationNode.toString( src, myValue );
}

/**
 * Resets the shared myValue to NULL_TYPE, because it may still hold a string from an earlier call.
 */
protected IDipValue nullValue() throws Exception {
  myValue.setType( IDipNode.NULL_TYPE );
  myValue.setValue( null );  
  return myValue;
}

public String getName() {
  return "toString";
}

public int getArgCount() {
  return 2;
}

protected DecimalFormat myDec = null;
protected SimpleDateFormat myDf = null;
protected IDipValue myValue = new DipValue( 
    IDipNode.NULL_TYPE, null );

}
