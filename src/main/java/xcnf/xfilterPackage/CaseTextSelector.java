/*
 * Text selector that matches cells against a regular expression compiled from val. The wildcard
 * value disables the pattern, so any non-null cell is selected. Pattern.compile is called without
 * flags, so matching is case-sensitive.
 */
package xcnf.xfilterPackage;

import java.util.regex.Pattern;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IViewModel;

public class CaseTextSelector extends TextSelector
{
    CaseTextSelector()
    {
    }
    
    CaseTextSelector(IViewModel model, int columnIndex)
    {
      super(model, columnIndex);
    }
    
    /**
     * Must run after val is set and before rows are tested. val must be a String, otherwise the
     * cast throws.
     */
    public void prepare()
    {
      if (((String) val).equals(Global.wildCard))
      {
        myPattern = null;
      }
      else
      {
        String tpl = translateTpl((String) val);
        myPattern = Pattern.compile(tpl);
      }      
    }

    public boolean rowSelected(Object value)
    {
        if (myPattern != null)
        {
            if (value != null)
            {
                String v = value.toString();
                return myPattern.matcher(v).matches();
            }
            else
            {
                // A null cell is tested as the empty string, so a pattern that matches "" also
                // selects null cells.
                return myPattern.matcher("").matches();
            }
        }
        else
        {
            return value != null;
        }
    }

    /**
     * Tests only the single character at pos in the rendered text, not the whole pattern. For
     * example, pos 2 and c 'x' select "abx" but not "ab", because pos is not less than the length.
     */
    public boolean rowSelected(int pos, char c, int row)
    {
      Object value;
      ICellRenderer tcr = model.getColumnDesc(columnIndex).getRenderer();        
      if (tcr != null)
      {
          value = tcr.getText(model, model.getValueAt(row, columnIndex), row, columnIndex);
      }
      else
      {
          value = model.getValueAt(row, columnIndex);
      }

      if (myPattern != null)
      {
          if (value != null)
          {
              String v = value.toString();
              int length = v.length();
              if (pos >= length)
              {
                  return false;
              }
              return v.charAt(pos) == c;
          }
          else
          {
              return false;          
          }
      }
      else
      {
          // Without a pattern, any non-null value passes regardless of pos and c.
          return value != null;
      }
    }         
}
