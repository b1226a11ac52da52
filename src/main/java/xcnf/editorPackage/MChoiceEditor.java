/*
 * Choice editor for selecting several lookup entries, created with myOrdered set to false.
 */
package xcnf.editorPackage;

import java.util.StringTokenizer;

import xcnf.basicPackage.Global;

/**
 * Editor für die Auswahl von mehreren Lookups.
 */
public class MChoiceEditor extends ChoiceEditor {
	
	private static final long serialVersionUID = 1L;

   public MChoiceEditor() {
     myOrdered = false;
   }
   
   /**
    * The first token is the key list name, and text between the first '{' and the first '}'
    * becomes the dialog params. Columns are parsed from the text after '}', or after the name if
    * there are no braces, so "KL {a b} c" gives dialog params "a b" and columns from " c".
    */
   public void parseParams(String params) {
     myParams = params;
     StringTokenizer st = new StringTokenizer(params);
     try {
       myKeylistName = st.nextToken();
       int startPos = myParams.indexOf('{');
       if (startPos != -1) {
         int endPos = myParams.indexOf('}');
         if (endPos != -1) {
           myDialogParams = myParams.substring(startPos + 1, endPos);
           if (myParams.length() >= endPos) {
             st = new StringTokenizer(myParams.substring(endPos + 1));
           } else {
             st = new StringTokenizer("");
           }
         }
       }
       parseColumns(st);
     } catch (Exception exc) {
       Global.err("can't parse " + params, exc);
     }
   }
   
   public String checkFormat() {
     return null;
   }
}
