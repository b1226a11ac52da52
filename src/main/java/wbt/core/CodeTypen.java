package wbt.core;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A set of typ codes parsed from a list definition.
 */
public class CodeTypen
{
  /**
   * Codes in definition order, possibly with duplicates. match scans them linearly.
   */
  protected int[] code;

  
  /*------------------------------------------------------------------*/
  /*  C o d e T y p e n                                               */
  /*------------------------------------------------------------------*/
  public CodeTypen(String input)
  {
    parse(input);
  }


  /*------------------------------------------------------------------*/
  /*  m a t c h                                                       */
  /*------------------------------------------------------------------*/
  /**
   * Returns true if the given typ code matches the code of this object.
   */
  public boolean match(int typCode)
  {
    for (int i = 0; i < code.length ; i++)
    {
      if (code[i] == typCode)
        return true;
    }
    return false;
  }


  /*------------------------------------------------------------------*/
  /*  p a r s e                                                       */
  /*------------------------------------------------------------------*/
  /**
   * Parses a typ code definition.
   */
  protected void parse(String input)
  {
    // A null definition yields no codes, so match always returns false. An empty string does the
    // same.
    if (input == null)
    {
      code = new int[0];
      return;
    }
    
    StringTokenizer tokenizer = new StringTokenizer(input);
    List<String> list = new ArrayList<String>();
    int lastCode = -1;
    while (tokenizer.hasMoreTokens())
    {
      String token = tokenizer.nextToken();
      // A trailing comma is dropped, so "3," reads as 3.
      token = token.replace(',',' ').trim();
      // "-" expands from lastCode + 1 up to the next number. For example, "1, 3 - 5" gives
      // 1,3,4,5, and a leading "- 2" starts at 0, giving 0,1,2.
      if (token.equals("-"))
      {
        //sequence:
        token = tokenizer.nextToken();
        token = token.replace(',',' ').trim();
        int bis = Integer.parseInt(token);
        for (int i = lastCode + 1 ; i <= bis ; i++)
          list.add(String.valueOf(i));
        continue;
      }
      
      lastCode = Integer.parseInt(token);
      list.add(token);
    }
    
    //copy the tokens into the typ array:
    int size = list.size();
    code = new int[size];
    for (int i = 0; i < size ; i++)
    {
      String token = list.get(i);
      code[i] = Integer.parseInt(token);
    }
  }
  
  
}
