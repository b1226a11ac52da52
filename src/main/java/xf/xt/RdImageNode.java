/*
 * Handles one image item inside a runtime mask table. It places an ImagePanel into the
 * RdTableLayout, records the item in a row of the item model, writes it back as an i element with
 * its layout constraints and image number, and reloads the picture from the database when the
 * image number in the model changes. The item model row is the shared state: columns 81, 82 and 83
 * hold the image number, name and type, and column 0 supplies the item number that getItemRow uses
 * to find the row. rdToXml and update call getItemRow first so that myItemRow is fresh. Static
 * helpers read an image from the database and copy an image's number, name and type into a model
 * row.
 */
package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.io.StringReader;

import javax.imageio.ImageIO;
import javax.swing.JTable;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.dbiPackage.SqlExecutor;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;
import xcnf.util.Closeables;

/***********************************************************************************
 * Ein ImagePanel innerhalb einer Runtime-Maske, mit eigenem Knoten.
 **********************************************************************************/
public class RdImageNode extends XtImageNode implements IRdTableNode
{
    public static Image getImage(Object nr, ConnDesc con) throws Exception
    {
        // Reads the image stream for nr through XfImageReader and decodes it with ImageIO. The
        // finally block closes the stream quietly whether decoding succeeds or throws, and
        // ImageIO.read returns null when no registered reader recognises the data.
        InputStream input=null;
        try{
        XfImageReader imageReader = new XfImageReader();
        input = imageReader.readFromDB(nr, con);
        return ImageIO.read(input);
        }finally { Closeables.closeQuietly(input); }
    }

    public static void setImageIntoModel(Object nr, IViewModel m, int row, ConnDesc con) throws Exception
    {
        // Column 81 is set even when nr is null. Name and type are then either looked up from
        // xf_image or cleared, so the three columns describe the same image.
        m.silentSetValue(nr, row, 81);
        if (nr != null) {
            String sql = "select name,type_nr from xf_image where nr=" + nr;
            // Two values are requested; res[0] is the name and res[1] is type_nr.
            Object[] res = SqlExecutor.selectMultipleValues(con, sql, 2);
            m.silentSetValue(res[0], row, 82);
            //Number -> Integer
            Number type = (Number) res[1];
            m.silentSetValue(type.intValue(), row, 83);
        } else {
            m.silentSetValue(null, row, 82);
            m.silentSetValue(null, row, 83);
        }
    }
    
    public RdImageNode(XmlToRdOptions inout){
        myItemModel=inout.itemModel;
        // The view panel is taken from the data model's parent. The image panel, item row and item
        // number are filled in by addImage and insertIntoItemModel.
        myViewPanel = (IViewPanel) ((IViewModel) inout.dataModel).getParent();
        myTableMode = inout.tableMode;
    }


    public static RdImageNode makeDefaultNode(XmlToRdOptions inout, int column, int row) throws Exception
    {
        // Builds the node from the makeDefaultXml spec, so it goes through the same xmlToRd path
        // as a node read from a saved mask.
        RdImageNode node = new RdImageNode(inout);
        String spec = makeDefaultXml(column, row);
        XmlInReader r = new XmlInReader(new StringReader(spec));
        node.xmlToRd(r, inout);
        return node;
    }

    public static String makeDefaultXml(int column, int row) throws Exception
    {
        // The element has the same shape as the one rdToXml writes: a css child holding column,
        // row and two f flags, and an nr child holding a fixed image number.
        String spec = "<i>" + "<css>" + column + "," + row + ",f,f" + "</css>" + "<nr>" + "10403" + "</nr>"
                + "</i>";
        return spec;
    }
    

    /****************************************************************************
     * abstract implementation
     ***************************************************************************/
    public void rdToXml(XmlOutWriter w, String css, RdToXmlOptions inout) throws Exception
    {
        getItemRow(false);
        // A node with no image panel writes nothing.
        if (myImagePanel == null) return;
        // inout.ht records the nodes already written in this pass, so a node that is reached twice
        // is written only once.
        if (inout.ht.get(this) != null) return; // schon gesehen
        inout.ht.put(this, Boolean.TRUE);

        w.putSTag("i");
        w.nl();
        TableLayoutConstraints tlc = inout.tableLayout.getConstraints(myRdItemPanel);

        // The css argument is replaced by the constraints the layout currently holds for this
        // node's cell, so the position written is the present one.
        css = RdTableLayout.constraintsToString(tlc);
        w.writeXml("css", css);
        Object nr = myImagePanel.getNr();
        // The number comes from the image panel, not from column 81 of the model.
        w.writeXml("nr", nr.toString());
        w.putETag("i");
    }

    public void xmlToRd(XmlInReader r, XmlToRdOptions inout) throws Exception
    {
        // The options are kept because update needs their connection to reload the image.
        myOptions = inout;
        xmlToTable(r, inout);
    }

    protected void addImage(XmlToTableOptions inout, ImagePanel ip, String css) throws Exception
    {
        myImagePanel = ip;
        // Adds the node to the RdTableLayout as a non-label cell, and keeps the returned panel so
        // rdToXml can look up its constraints.
        myRdItemPanel = ((RdTableLayout) inout.tableLayout).add(this, css,false);
        final XmlToTableOptions options = inout;
        // Mouse presses on the picture are forwarded to the layout's mouseClicked, so the layout
        // also handles clicks that land on the image rather than on the bare cell.
        myImagePanel.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt)
            {
                ((RdTableLayout) options.tableLayout).mouseClicked(evt);
            }
        });

    }

    public void setRdItemPanel(RdItemPanel newPanel, boolean isLabel)
    {
        // isLabel is ignored because an image item has no label cell; getLabel returns null.
        myRdItemPanel = newPanel;
    }

    /**************************************************************************
     * Ein ImageItem wird ins ItemModel eingetragen.
     **************************************************************************/
    protected void insertIntoItemModel(ImagePanel ip, String css) throws Exception
    {
        // Column 0 of the new row is read as the item number, which getItemRow later passes on to
        // locate this row.
        myItemRow = myItemModel.insertRow();
        myItemNr = myItemModel.getValueAt(myItemRow, 0);


        myItemModel.setValueAt(20, myItemRow, 1);
        RdTableNode.writeCss(css, myItemModel, myItemRow);
       
        // Columns 81 to 83 get the panel's number, name and type, the same layout that
        // setImageIntoModel uses.
        myItemModel.silentSetValue(ip.getNr(), myItemRow, 81);
        myItemModel.silentSetValue(ip.getName(), myItemRow, 82);
        myItemModel.silentSetValue(ip.getType(), myItemRow, 83);
        
        Object p = myItemModel.getParent();
        // When the model belongs to a view panel, the new row is selected in that panel's table.
        if (p instanceof IViewPanel) {
            JTable t = ((IViewPanel) p).getJTable();
            t.setRowSelectionInterval(myItemRow, myItemRow);
        }
        
    }

    public Component getLabel()
    {
        return null;
    }
    
    public Component getComp()
    {
        return myImagePanel;
    }

    public void setItemModel(IViewModel m)
    {
        myItemModel = m;
    }

    public IViewModel getItemModel()
    {
        return myItemModel;
    }

    public int getItemRow(boolean label)
    {
        // Passes the cached row and the item number to RdTableNode.getItemRow and caches the
        // answer; the label argument is not used.
        myItemRow = RdTableNode.getItemRow(myItemModel, myItemRow, myItemNr);
        return myItemRow;
    }

    /****************************************************************************
     * abstract methods
     ***************************************************************************/
    public void update() throws Exception
    {
        getItemRow(false);
        // Only a change to the image number in column 81 triggers a reload; changes to name or
        // type alone do not.
        if (myItemModel.isModified(myItemRow, 81)) {
            Long nr = (Long) myItemModel.getValueAt(myItemRow, 81);
            Integer type=(Integer)myItemModel.getValueAt(myItemRow, 83);
            // A missing type defaults to key 1 for both the MIME lookup and setSrc.
            if (type==null) type=1;
            MimeType mt=MimeType.keyToMimeType(type);
            InputStream input = null;
            // Any failure while reading or showing the image is logged and leaves the panel empty,
            // and the stream is closed in every case.
            try {
                XfImageReader imageReader = new XfImageReader();
                input = imageReader.readFromDB(nr, myOptions.con);
                String name=imageReader.getImageName();
                myImagePanel.setContent(input,mt);
                myImagePanel.setSrc(nr, name, type);
            } catch (Exception exc) {
                // Handlung: Keine Grafik
                Global.err("can't load image", exc);
                myImagePanel.setContent(null, null);
                
            }finally { Closeables.closeQuietly(input); }
            // The flag is cleared after success and after failure, so a failed load is not tried
            // again until column 81 is modified again.
            myItemModel.setModified(myItemRow, 81, false);
        }
    }

    public String getName()
    {
        return "imageItem: " + myImagePanel.getNr();
    }

    public XmlToRdOptions getOptions()
    {
        return myOptions;
    }

    /*------------------------------------------------------------------------
     * protected variables
     ------------------------------------------------------------------------*/
    protected int myItemRow = -1;
    /**
     * Item number read from column 0 of this node's model row.
     */
    protected Object myItemNr;
    /**
     * Options from the last xmlToRd call; update uses their con.
     */
    protected XmlToRdOptions myOptions;
    protected RdItemPanel myRdItemPanel;
    protected ImagePanel myImagePanel;
    protected IViewModel myItemModel;
    protected IViewPanel myViewPanel;
    protected int myTableMode;


}
