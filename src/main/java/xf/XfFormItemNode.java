/*
 * Form-item node that adds an inner border, an inner background and flags on top of its mask-item
 * base. From database to spec it writes these values from columns 10, 11 and 45. From spec to
 * form, openSpecialCodeToForm pushes them into the shared options and closeSpecialCodeToForm puts
 * the saved values back, so the two calls must be paired on the same instance.
 */
package xf;

import java.awt.Color;

import javax.swing.border.Border;

public class  XfFormItemNode extends XfMaskItemNode {

  /**
   * Inner options in force before this item was opened; closeSpecialCodeToForm writes them back.
   */
  protected Border saveBorder;
	 protected Color saveBackground;
	 protected int saveFlags;
  
  protected  void openSpecialDbToSpec(DbToSpec inout) throws Exception {
				     
				     XfFormNode.openBorderDbToSpec(10, inout);
				     XfFormNode.openColorDbToSpec("background", 11, inout);
				     
				     // A zero value is treated like an absent one, so no flags element is written
				     // for it.
				     Integer flags =  (Integer)inout.m.getValueAt(inout.row, 45);
				     if (flags != null && flags.intValue() != 0)
				       inout.w.writeXml("flags", flags.toString());
				 }
  
  protected  void openSpecialCodeToForm(CodeToForm inout) throws Exception {

				  IFormOptions options = inout.options;
		    
				  inout.border = options.getInnerBorder();
				  saveBorder = inout.border;
						XfFormNode.openBorderCodeToForm(inout);
						inout.options.setInnerBorder(inout.border);
						
						inout.color = options.getInnerBackground();
						saveBackground = inout.color;
						XfFormNode.openColorCodeToForm("background", inout);
						inout.options.setInnerBackground(inout.color);

				  saveFlags = options.getFlags();
				  String tag =inout. r.getSTag();
				  if (tag != null && tag.equals("flags")) 
				    options.setFlags(Integer.parseInt(inout.r.readXml()));
				}
  
  protected  void closeSpecialCodeToForm(CodeToForm inout)  throws Exception {
				  super.closeSpecialCodeToForm(inout);
				  
						IFormOptions options = inout.options;
						
						// Restored only after the base close has run, so that close still sees
						// this item's values.
						options.setInnerBorder(saveBorder);
						
						options.setInnerBackground(saveBackground);

						options.setFlags(saveFlags);
				}
}
