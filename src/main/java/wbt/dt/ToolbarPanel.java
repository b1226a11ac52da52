/*
 * Builds the vertical strip of four main command buttons. init wraps each given Action in a
 * button, replaces its label with one of the constants below, and stacks the buttons in one column
 * with a small fixed gap between neighbours.
 */
package wbt.dt;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.swingPackage.XJButton;
import xcnf.utilsPackage.VerticalFlowLayout;

public class ToolbarPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
   public static final String IMPORT = "Import";
   public static final String EVALUATE = "Bewertung";
   public static final String EXPORT = "Export";
   public static final String PRINT = "Bericht";

   public void init(Action importA, Action evaluateA, Action exportA,Action printA){
      JButton i = new XJButton(true);
      i.setAction(importA);
      // The label is set after setAction because setAction takes the button text from the action,
      // so the constant label has to be applied last to win.
      i.setText(IMPORT);
      
      JButton e = new XJButton(true);
      e.setAction(evaluateA);
      e.setText(EVALUATE);
      
      JButton ex = new XJButton(true);
      ex.setAction(exportA);
      ex.setText(EXPORT);
      
      JButton p = new XJButton(true);
      p.setAction(printA);
      p.setText(PRINT);
      this.setLayout(new VerticalFlowLayout());
      add(i);
      
      // The same 20x2 size is used as minimum, preferred and maximum, so each filler is a rigid
      // 2-pixel gap in the column.
      Dimension dim = new Dimension(20,2);
      Box.Filler f = new Box.Filler(dim,dim,dim);
      add(f);
      
      add(e);
      
      f = new Box.Filler(dim,dim,dim);
      add(f);
      
      add(ex);
      
      f = new Box.Filler(dim,dim,dim);
      add(f);
      
      add(p);
   }
}
