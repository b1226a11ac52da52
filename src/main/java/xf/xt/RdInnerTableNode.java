/*
 * Implements a nested table (a submask) inside a runtime mask, as a table node whose whole XML
 * spec is kept as a string. makeDefaultNode creates a two-by-two table at a given cell, builds it
 * and opens it. open shows a modal editor dialog for the submask and, once the dialog closes,
 * rebuilds the node from the stored XML through xmlToRd. Each xmlToRd appends the submask's items
 * to the shared mask-item and link-item lists and records the index range it added, so the next
 * rebuild first removes those indices. Connection, view name and where term come from the
 * enclosing base, and the level is one more than the base's level.
 */
package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Color;
import java.awt.Dimension;
import java.io.StringReader;

import javax.swing.JDialog;
import javax.swing.border.Border;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewModel;
import xcnf.parserPackage.XmlInReader;
import xcnf.parserPackage.XmlOutWriter;

public class RdInnerTableNode extends RdTableNode implements ICnfBase
{
    public static RdInnerTableNode makeDefaultNode(ICnfBase base, TableLayoutConstraints tlc,
        RdItemPanel rdp, XmlToRdOptions inout, int level) throws Exception
    {
        // Only the start column and start row of tlc are used; the table starts with two columns
        // and two rows of 60.
        String css ="<css>"+tlc.col1+","+tlc.row1+",f,f</css>";
        String spec = "<table>"+
                        css+
                        "<cols>60.0 60.0</cols>"+
                        "<rows>60. 60.0</rows>"+
                        "</table>"
                       ;
        XmlInReader r = new XmlInReader(new StringReader(spec));
        // The spec is also stored as myXml, which rdToXml writes out unchanged.
        RdInnerTableNode node = new RdInnerTableNode(inout, base, spec,inout.itemModel, level);
        node.xmlToRd(r, inout);
        // open blocks in a modal dialog, so the node is returned only after the user closes it.
        node.open(inout);
        return node;
    }

    public RdInnerTableNode(XmlToRdOptions inout, ICnfBase base, String xml,IViewModel itemModel, int level)
    {
        super(inout, base,itemModel,level);
        myType=17;
        myXml = xml;
        myLevel=level;
    }

    /*************************************************************************************
     * abstract implementation
     *************************************************************************************/
    public void rdToXml(XmlOutWriter w, String css, RdToXmlOptions inout) throws Exception
    {
        getItemRow(false);
        // The stored spec is written raw, so neither the css argument nor the current layout
        // position is used here; refreshConstraints is what brings the position into myXml.
        w.putRawContents(myXml);
    }

    public void xmlToRd(XmlInReader r, XmlToRdOptions inout) throws Exception
    {
        //alle neuen Attribut-Items loeschen:
        for (int i = myLast-1; i >= myFirst; --i) {
            // Items added by the previous build occupy [myFirst, myLast), and removing them from
            // the top index down keeps the lower indices valid. On the first build both values are
            // 0, so nothing is removed.
            inout.maskItemList.remove(i);
        }
        myFirst = inout.maskItemList.size();
        //Nur wenn eine Link-Item-Liste vorhanden ist
        if(inout.linkItemList != null)
        {
            //alle neuen Link-Items loeschen:
            for (int i = myLinkLast-1; i >= myLinkFirst; --i) {
                // Same range removal for link items. When there is no link list this is skipped,
                // and myLinkFirst and myLinkLast keep their old values.
                inout.linkItemList.remove(i);
            }
            myLinkFirst = inout.linkItemList.size();
        }
        
        // The submask gets a cloned Defaults object. The item lists, panels, data model and
        // connection are shared with inout.
        Defaults def = inout.defaults.makeClone();
        XmlToRdOptions options = new XmlToRdOptions(def);

        options.tableMode = inout.tableMode;
        options.viewPanel = inout.viewPanel;
        options.dataModel = inout.dataModel;
        options.allNew = inout.allNew;
        options.modified = inout.modified;

        options.dialogPanel = inout.dialogPanel;

       //Muss-, Kann-Item-Liste:
        options.maskItemList = inout.maskItemList;
        //Link-Item-Liste - Null oder schon abgefuellt mit den bisherigen Link-Items:
        options.linkItemList = inout.linkItemList;
        
        options.itemPanel = inout.itemPanel;

        // Netsource wird nicht wiederverwendet
        options.nsd = new RdNetSourceDesc();
        options.con = inout.con;

        //hier werden nun die Attribut- und Link-Items angehaengt:
        xmlToTable(r, options);
        myPanel = options.panel;
        // Registers this node with the layout in myOptions, using the css captured by saveCss, and
        // starts the cell unmarked.
        myRdItemPanel = ((RdTableLayout) myOptions.tableLayout).add(this, myCss,false);
        myRdItemPanel.setMarked(false);
        // Everything appended since myFirst belongs to this node; the next rebuild removes this
        // range.
        myLast = inout.maskItemList.size();
        if(inout.linkItemList != null)
        {
            myLinkLast = inout.linkItemList.size();
        }
       
        // Each newly added item loads its value for row 0.
        for (int i = myFirst; i < myLast; ++i) {
            IMaskItem mi = inout.maskItemList.get(i);
            mi.loadValue(0);
        }
    }

    protected void fillItemModel(XmlToTableOptions inout, int hgap, int vgap,
            Color bg, Border b) throws Exception
    {
        getItemRow(false);
        // The node's own css is written to its item-model row before the inherited filling runs.
        RdTableNode.writeCss(myCss,myItemModel,myItemRow);
        super.fillItemModel(inout, hgap, vgap, bg, b);
    }

    protected void saveCss(String css)
    {
        myCss = css;
    }

    public XmlToRdOptions getOptions()
    {
        return myOptions;
    }
    
    public void setXml(String xml)
    {
        myXml=xml;
    }
    
    public String getXml()
    {
        return myXml;
    }
   
    public void open(XmlToRdOptions inout) throws Exception
    {
        // The dialog is modal, so setVisible(true) returns only after it closes. The rebuild below
        // then reads myXml as it stands at that moment. The editor panel receives a clone of the
        // defaults and level myLevel + 1.
        JDialog d = new JDialog(Global.mainFrame, true);
        d.setTitle("MaskBuilder Submask :  "+getLevel());
        Defaults def = inout.defaults.makeClone();
        RdPanel p = new RdPanel(d, inout.viewPanel, this,def,myLevel+1);
        p.setCss(myCss);
        p.build();
        d.getContentPane().add(p);
        d.setPreferredSize(new Dimension(1000, 600));
        d.pack();
        d.setLocationRelativeTo(myPanel);
        d.setVisible(true);
        XmlInReader r = new XmlInReader(new StringReader(myXml));
        xmlToRd(r, inout);
    }
    
    public ConnDesc getCon()
    {
        return myBase.getCon();
    }
    
    public String getViewName()
    {
        return myBase.getViewName();
    }
    
    public String getWhereTerm()
    {
        return myBase.getWhereTerm();
    }
    
    public String getCss()
    {
        TableLayoutConstraints tlc = myOptions.tableLayout.getConstraints(myRdItemPanel);
        return RdTableLayout.constraintsToString(tlc);
    }
    
    public void setCss()
    {
        myCss=getCss();
    }
    
    public String getSpec()
    {
        return myXml;
    }
    
    public void setSpec(String spec)
    {
        myXml=spec;
    }
    
    public void saveSpec(String spec)
    {
        myXml=spec;
    }
    
    public int getLevel()
    {
        // One more than the enclosing base's level; open uses it for the dialog title.
        return myBase.getLevel()+1;
    }
    
    public void refreshConstraints()
    {
        // Writes the cell's current layout constraints into the stored XML. If
        // CopyPaste.setConstraints throws, the XML is kept unchanged. setCss then caches the same
        // constraints in myCss.
        TableLayoutConstraints tlc = myOptions.tableLayout.getConstraints(myRdItemPanel);
        String xml=getXml();
        String fc= RdTableLayout.constraintsToString(tlc);
        try{
            xml=CopyPaste.setConstraints(xml,null, fc);
        }catch(Exception exc){}
        setXml(xml);
        setCss();
    }


    /*------------------------------------------------------------------------
     * Members
     ------------------------------------------------------------------------*/
    protected String myXml;
    /**
     * Css given to saveCss or set by setCss; used when registering with the layout and when
     * building the dialog panel.
     */
    protected String myCss;
    /**
     * Index range [myFirst, myLast) of the mask items this node appended to the shared list.
     */
    protected int myFirst = 0;
    protected int myLast = 0;
    /**
     * Same range for the link items, updated only when a link list exists.
     */
    protected int myLinkFirst = 0;
    protected int myLinkLast = 0;
    protected int myLevel;
}
