/*
 * A renderer whose value checks are passed to an IntegerList or an IntegerBounds, chosen by
 * whether the parameters begin with a list tag or a bounds tag. setParams only picks the parser
 * and keeps the inner tag contents. On the first string value, parseValue hands those contents to
 * the parser and then drops them, so the parser is set up only once.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IValueParser;
import xcnf.parserPackage.XmlIn;

/**
 * Dieser Renderer prüft die Eingaben auf Ganzzahligkeit und ggfs. Wertebereich.
 * 
 */
public class IntegerRenderer extends XcnfDefaultRenderer implements IValueParser
{

  private static final long serialVersionUID = 1L;

  public void setParams(Object params) throws Exception
  {
    if (params instanceof String)
    {
      XmlIn in = new XmlIn((String) params);
      // Parameters that open with neither tag leave the parser unset, and parseValue then returns
      // every value unchanged.
      if (in.checkSTag("list"))
      {
        myValueParser = new IntegerList();
        myParams = in.getXmlContents("list");
      } else if (in.checkSTag("bounds"))
      {
        myValueParser = new IntegerBounds();
        myParams = in.getXmlContents("bounds");
      }
    }
  }

  protected void err(Object value)
  {
    Global.err("Ung\u00fcltige Parameter: " + value);
  }

  public Object parseValue(Object value, IDataModel model, int row, int column) throws Exception
  {
    if (value instanceof String && myValueParser != null)
    {
      // Any error in the stored contents therefore shows up only on the first check, because the
      // contents are already cleared when the later setParams call throws.
      if (myParams != null)
      {
        myValueParser.setParams(myParams);
        myParams = null;
      }
      return myValueParser.parseValue(value, model, row, column);
    }
    return value;
  }

  protected String myParams;

  protected IValueParser myValueParser;
}
