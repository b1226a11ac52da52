/*
 * Applies a text of changes to an array of link descriptions. The text is a sequence of entries,
 * each made of a link name, an attribute and a value separated by white space. modifyLinkDescs
 * splits the text with a tokenizer that also returns the blanks. getString joins quoted values,
 * resolveValue maps values that start with $, and setValue writes each value through reflection
 * into the public field of that name.
 */
package xcnf.cnfViewPackage;

import java.lang.reflect.Field;
import java.util.StringTokenizer;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ILinkDescModifier;
import xcnf.basicPackage.LinkDesc;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

public
class LinkDescModifier implements ILinkDescModifier
{
   public
   LinkDescModifier(String params)
   {
      myParams = params;
   }
   
   public
   void modifyLinkDescs(String viewName,LinkDesc[] lds)
   {
      // Delimiters come back as tokens so that blanks inside quoted values survive in getString.
      StringTokenizer st = new StringTokenizer(myParams," \t\n\r\f",true);
      try
      {
         while (st.hasMoreTokens())
         {
            boolean add = false;
            boolean linkNameFound = false;
            boolean attributeFound = false;
            boolean valueFound = false;
            String linkName = null;
            String attribute = null;
            String value = null;
            // Each of the three loops skips white-space tokens and takes the next one.
            while (st.hasMoreTokens())
            {
               linkName = st.nextToken();
               switch (linkName.charAt(0))
               {
               case ' ':
               case '\t':
               case '\n':
               case '\r':
               case '\f':
                  continue;
               default:
                  linkNameFound = true;
               }
               break;
            }
            while (st.hasMoreTokens())
            {
               attributeFound = false;
               attribute = st.nextToken();
               switch (attribute.charAt(0))
               {
               case ' ':
               case '\t':
               case '\n':
               case '\r':
               case '\f':
                  continue;
               default:
                  attributeFound = true;
               }
               break;
            }
            while (st.hasMoreTokens())
            {
               valueFound = false;
               value = st.nextToken();
               switch (value.charAt(0))
               {
               case ' ':
               case '\t':
               case '\n':
               case '\r':
               case '\f':
                  continue;
               // A quoted value may span several tokens; for example, the tokens "a, a blank and
               // b" join to a b.
               case '"':
                  value = getString(st,value);
                  break;
               case '$':
                  value = resolveValue(value);
                  break;
               // A separate + token asks to append to the current text and is not the value
               // itself, so the next token is read instead, as in L1 title + more.
               case '+':
                  add = true;
                  continue;
               }
               valueFound = true;
               break;
            }
            // Running out of tokens before a link name or attribute ends parsing silently. A
            // missing value is reported, and the outer loop then ends too, since no tokens are
            // left.
            if (!linkNameFound) return;
            if (!attributeFound) return;
            if (!valueFound)
            {
               Global.err("can't modify with " + myParams + "  attribute: '" + attribute + "'");
               continue;
            }
            setValue(linkName,lds,attribute,value,add);
         }
      }
      catch (Exception exc)
      {
         // Any exception, such as an unclosed quote, an unknown link or field, or a failed
         // conversion, stops all remaining entries, not just the current one.
         Global.err("can't modify with " + myParams,exc);
      }
   }
   
   public
   String getString(StringTokenizer st,String value)
   throws Exception
   {
      // a quoted value without blanks is complete in its first token
      if (value.length() > 1 && value.endsWith("\""))
      {
         return value.substring(1,value.length() - 1);
      }
      // Otherwise tokens, blanks included, are appended until one ends with a quote, which is then
      // dropped; when no such token is left, the string counts as unclosed.
      StringBuilder buf = new StringBuilder();
      buf.append(value.substring(1));
      while (st.hasMoreTokens())
      {
         String token = st.nextToken();
         buf.append(token);
         if (token.endsWith("\""))
         {
            buf.setLength(buf.length() - 1);
            return buf.toString();
         }
      }
      throw new Exception("missing end-of-string");
   }
   
   public
   String resolveValue(String value)
   {
      // Returns the value unchanged, so $null reaches setValue as is; a subclass can override this
      // to map $ values.
      return value;
   }
   
   protected
   void setValue(String linkName,LinkDesc[] lds,String attribute,String value,boolean add)
   throws Exception
   {
      LinkDesc ld = LinkDesc.getByName(lds,linkName);
      if (ld == null) throw new Exception("can't find link " + linkName);
      // $null clears the field.
      if (value.equals("$null")) value = null;
      Field f = null;
      // An attribute of - marks the link deleted by renaming it; the parser still needs a value
      // token after it, which is ignored.
      if (attribute.equals("-"))
      {
         ld.linkName = "$deleted";
         return;
      }
      // getField finds public fields only and throws when none has this name.
      f = ld.getClass().getField(attribute);
      AColumnDesc cd = null;
      // The converter follows the field's current value: Boolean and Integer get their own, while
      // String or null is treated as text.
      Object oldValue = f.get(ld);
      if (oldValue instanceof Boolean) cd = myCdBoolean;
      if ((oldValue == null) || (oldValue instanceof String)) cd = myCdString;
      if (oldValue instanceof Integer) cd = myCdInteger;
      Object newValue = null;
      if (value != null)
      {
         // With +, a text field gets the new value appended after one blank, so "a" plus "b" gives
         // "a b"; other types are replaced.
         if ((oldValue instanceof String) && add)
         {
            newValue = cd.loadInitialValue(((String)oldValue) + " " + value);
         }
         else
         {
            newValue = cd.loadInitialValue(value);
         }
      }
      f.set(ld,newValue);
   }
   
   private final String myParams;
   
   /**
    * Converters shared by all instances, used only through loadInitialValue.
    */
   private static AColumnDesc myCdBoolean = new ColumnDescBoolean();
   private static AColumnDesc myCdString = new ColumnDescString();
   private static AColumnDesc myCdInteger = new ColumnDescInteger();
}
