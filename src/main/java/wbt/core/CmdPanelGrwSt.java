/*
 * Variant of CmdPanelGrwFl that targets GenOekoStatusSt, based on OekoStatusSt, and overrides
 * genEntries. Each view row becomes one "new Entry(...)" source fragment, written to the inherited
 * writer myFw. Each fragment is built from two Integer columns, a status number and five class
 * strings, which are parsed into DoubleInterval values.
 */
package wbt.core;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;

//===========================================
public class CmdPanelGrwSt extends CmdPanelGrwFl
//===========================================
{
  private static final long serialVersionUID = 1L;

  //------------------------
  public CmdPanelGrwSt()
  //------------------------
  {
    super();
    this.dstFilePath   = "c:/dev/projekte/wbt/src/wbt/core/gen/GenOekoStatusSt.java";
    this.dstClass      = "GenOekoStatusSt";
    this.dstBasicClass = "OekoStatusSt";
  }

  //-----------------------------
  protected void genEntries()
  //-----------------------------
    throws Exception
  {
    IViewModel model;
    int        makrophytenIndex;
    int        diatomeenIndex;
    int        wrrlStatusNrIndex;
    
    int        klasse1Index;
    int        klasse2Index;
    int        klasse3Index;
    int        klasse4Index;
    int        klasse5Index;
    
    int        rows;
    
    // Column indices are looked up once by name before the loop. The view must provide all eight
    // columns with these exact names.
    model = myViewPanel.getViewModel();
    makrophytenIndex   = model.findColumn("MAKROPHYTEN");
    diatomeenIndex     = model.findColumn("DIATOMEEN");
    wrrlStatusNrIndex  = model.findColumn("WRRL_STATUS_NR");
    
    klasse1Index = model.findColumn("KLASSE_1");
    klasse2Index = model.findColumn("KLASSE_2");
    klasse3Index = model.findColumn("KLASSE_3");
    klasse4Index = model.findColumn("KLASSE_4");
    klasse5Index = model.findColumn("KLASSE_5");
    
    rows = model.getRowCount();
    for(int i=0; i < rows; ++i)
    {
      try
      {
        Integer       makrophyten;
        Integer       diatomeen;
        Integer       wrrlStatusNr;
        
        String        klasse1;
        String        klasse2;
        String        klasse3;
        String        klasse4;
        String        klasse5;
        DoubleInterval grw1;
        DoubleInterval grw2;
        DoubleInterval grw3;
        DoubleInterval grw4;
        DoubleInterval grw5;
        
        makrophyten  = (Integer)model.getValueAt(i, makrophytenIndex);
        diatomeen    = (Integer)model.getValueAt(i, diatomeenIndex);
        // The casts require Integer and String cell types. A null WRRL_STATUS_NR fails at
        // intValue() below and is reported through the catch.
        wrrlStatusNr = (Integer)model.getValueAt(i, wrrlStatusNrIndex);

        klasse1 = (String)model.getValueAt(i, klasse1Index);
        klasse2 = (String)model.getValueAt(i, klasse2Index);
        klasse3 = (String)model.getValueAt(i, klasse3Index);
        klasse4 = (String)model.getValueAt(i, klasse4Index);
        klasse5 = (String)model.getValueAt(i, klasse5Index);

        // All five intervals are parsed before anything is written for the row. A parse failure
        // therefore leaves no partial entry in the output.
        grw1 = new DoubleInterval(klasse1);
        grw2 = new DoubleInterval(klasse2);
        grw3 = new DoubleInterval(klasse3);
        grw4 = new DoubleInterval(klasse4);
        grw5 = new DoubleInterval(klasse5);
        
        // The separator goes before every entry except the first, so the list has no trailing
        // comma. For three rows, the output reads entry, ",", entry, ",", entry.
        if (i > 0) { this.myFw.write(","); this.myFw.write(linesep); }
        this.myFw.write("    new Entry(");
        
        // Diatomeen is written before Makrophyten, the reverse of the order in which they are
        // read. This order must match the Entry constructor's parameters.
        this.myFw.write(this.p(diatomeen) + ",");
        this.myFw.write(this.p(makrophyten) + ",");
        this.myFw.write(wrrlStatusNr.intValue() + ",");
        this.myFw.write(linesep); this.myFw.write("          ");
        this.myFw.write("grw(" + grw1.print() + "," + grw2.print() + "," + grw3.print() + "," + grw4.print() + "," + grw5.print() + ")");
        this.myFw.write(")");
      }
      catch (Exception exc)
      {
        Global.err("", exc);
        // The error is logged and then rethrown with a 1-based row number. For example, index 4 is
        // reported as "line: 5". This aborts generation at the first bad row.
        throw new Exception(exc.getMessage() + " in line: " + (i+1));
      }
    }
  }
}
