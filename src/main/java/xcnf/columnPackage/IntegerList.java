/*
 * Holds a list of allowed whole numbers, read from whitespace-separated tokens, and accepts only
 * values found in that list. setParams fills the list, and parseValue checks each Integer or
 * integer string against it.
 */
package xcnf.columnPackage;

import java.util.StringTokenizer;

import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IValueParser;

/**
 * Parameterklasse für IntegerRenderer.
 * 
 */
public class IntegerList implements IValueParser
{
  public void setParams(Object params) throws Exception
  {
    if (params instanceof String)
    {
      try
      {
        StringTokenizer st = new StringTokenizer((String) params);
        int length = st.countTokens();
        // The array size comes from the token count, so an empty or blank string gives an empty
        // list, and every value is then rejected with "Wert nicht in {}".
        myList = new int[length];
        for (int i = 0; i < myList.length; i++)
        {
          myList[i] = Integer.parseInt(st.nextToken());
        }
      } catch (NumberFormatException exc)
      {
        throw new Exception("Exception: " + exc.getMessage(), exc);
      }
    } else
    {
      // Parameters that are not a String still leave an empty list behind before the exception is
      // thrown.
      myList = new int[0];
      throw new Exception("Werteliste fehlt");
    }
  }

  public Object parseValue(Object value, IDataModel model, int row, int column) throws Exception
  {
    // Integer values and strings holding an integer can pass and are returned unchanged. If
    // setParams was never called, every value is rejected.
    Object number = value;
    if (value instanceof String)
    {
      try
      {
        // Surrounding blanks are allowed, so " 7 " matches the list entry 7, but the original
        // value is what gets returned.
        number = Integer.valueOf(((String) value).trim());
      } catch (NumberFormatException exc)
      {
        // bleibt String und wird unten abgewiesen
      }
    }
    if (number instanceof Integer && myList != null)
    {
      int v = ((Integer) number).intValue();
      for (int element : myList)
      {
        if (v == element)
          return value;
      }

      // unten nur im Fehlerfall
      StringBuilder buf = new StringBuilder();
      buf.append('{');
      for (int i = 0; i < myList.length; i++)
      {
        if (i > 0)
          buf.append(", ");
        buf.append(myList[i]);
      }
      buf.append('}');
      // For example, the list "1 2 3" and the value "5" give "Wert nicht in {1, 2, 3}".
      throw new Exception("Wert nicht in " + buf.toString());
    }
    throw new Exception("Wert ist null oder nicht ganzzahlig");
  }

  protected int[] myList;
}
