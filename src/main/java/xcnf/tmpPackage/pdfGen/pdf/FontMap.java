/*
 * Maps a source font given by name, style and size to a target font name, style and size. The
 * constructor reads the view's "fontmap" property and parses it into a cache keyed
 * "name/style/size". setFont builds such a key, looks it up in the cache, falls back to the
 * xf_font_map table, and caches the result. getName, getStyle and getSize read the entry chosen by
 * the last setFont, so setFont must be called before them.
 */
package xcnf.tmpPackage.pdfGen.pdf;

import java.util.HashMap;
import java.util.StringTokenizer;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.cnfViewPackage.XcnfProperties;
import xcnf.dbiPackage.SqlExecutor;

public class FontMap
{
    public FontMap(ConnDesc con, String viewName)
    {
        myCon = con;
        String map;
        try
        {
            // If loading the property fails, the map starts empty and every lookup goes to the
            // database.
            map = XcnfProperties.loadProperty(myCon, viewName, "fontmap");
        }
        catch (Exception exc)
        {
            map = null;
        }
        loadMap(map);
    }

    protected void loadMap(String map)
    {
        if (map == null)
            return;

        // Tokens are read in groups of six: srcName dstName srcStyle dstStyle srcSize dstSize. For
        // example, "Arial Helvetica 1 1 12 11.5" gives key "Arial/1/12" mapped to Helvetica, style
        // 1, size 11.5.
        StringTokenizer st = new StringTokenizer(map);
        while (st.hasMoreTokens())
        {
            try
            {
                String key, dstName;
                int dstStyle;
                float dstSize;
                key = st.nextToken(); //name
                dstName = st.nextToken();
                key += ("/" + st.nextToken()); //style
                String dstStyleTok = st.nextToken();
                key += ("/" + st.nextToken()); //size
                String dstSizeTok = st.nextToken();
                dstStyle = Integer.parseInt(dstStyleTok);
                dstSize = Float.parseFloat(dstSizeTok);
                myHt.put(key, new Entry(dstName, dstStyle, dstSize));
            }
            catch (Exception exc)
            {
                // A bad group is logged and the loop continues with the remaining tokens.
                Global.err("can't load fontmap from property. " + map, exc);
            }
        }
    }
    
    public void setFont(String name, Integer style, Integer size) 
    {
        // A null name becomes "default" and a null style or size becomes -1, so setFont(null, 2,
        // null) looks up "default/2/-1".
        name = name != null ? name : "default";
        int st = style != null ? style.intValue() : -1;
        int si = size != null ? size.intValue() : -1;
        myKey = name + "/" + st + "/" + si;
        myEntry = myHt.get(myKey);
        if (myEntry == null)
        {
            try
            {
                myEntry = loadFromDb(myKey);
            }
            catch (Exception exc)
            {
                // A lookup that fails or finds nothing is cached as an entry with a null name and
                // -1 values, so the database is queried only once per key.
                myEntry = new Entry(null, -1, -1f);
            }
            myHt.put(myKey, myEntry);
        }
    }
    
    protected Entry loadFromDb(String key) throws Exception
    {
        // quotes in the key are doubled so the literal stays intact
        String sql = "select dst_name,dst_style,dst_size\n"
            + "from xf_font_map\n"
            + "where (src_name || '/' || to_char(src_style) || '/' || to_char(src_size)) = '" + key.replace("'", "''") + "'";
        Entry e = null;
        // The source columns are joined the same way as the key, so a row matches on name, style
        // and size together.
        Object[] res = SqlExecutor.selectMultipleValues(myCon, sql, 3);
        if (res != null)
        {
            String name;
            int style;
            float size;
            name = (String)res[0];
            style = ((Number)res[1]).intValue();
            size = ((Number)res[2]).floatValue();
            e = new Entry(name, style, size);
        }
        else
        {
            e = new Entry(null, -1, -1f);
        }
        return e;
    }
    
    public String getName() { return myEntry.name; }
    public int getStyle() { return myEntry.style; }
    public float getSize() { return myEntry.size; }
    
    /**
     * Holds one target font; null name and -1 values mean no mapping exists.
     */
    protected class Entry
    {
        Entry(String name, int style, float size)
        {
            this.name = name;
            this.style = style;
            this.size = size;
        }
        String name;
        int style;
        float size;
    }
    
    protected ConnDesc myCon;
    protected String myKey;
    protected Entry myEntry;
    protected HashMap<String, Entry> myHt = new HashMap<String, Entry>();
    protected Entry myDefaultEntry; 
}
