/*
 * Builds the attribute string for a start tag, one name="value" pair per add, separated by single
 * spaces: add("a","1") then add("b","2") gives a="1" b="2", and with no add the result is an empty
 * string.
 */
package fop;

public class FopParams
{
    public FopParams()
    {
        myBuf = new StringBuilder();
    }


    public void add(String name, String value)
    {
        addName(name);
        addValue(value);
    }


    private void addName(String name)
    {
        if (empty)
        {
            myBuf.append(name + "=");
            empty = false;
        }
        else
            myBuf.append(" " + name + "=");
    }


    private void addValue(String value)
    {
        myBuf.append("\"" + value + "\"");
    }


    public String toXml()
    {
        return myBuf.toString();
    }


    protected StringBuilder myBuf;
    protected boolean empty = true;
}
