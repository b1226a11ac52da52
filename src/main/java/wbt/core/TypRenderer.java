package wbt.core;

import java.awt.Component;

import xcnf.basicPackage.IDataModel;
import xcnf.columnPackage.KeylistRenderer;

/**
 * Ein spezieller Cell-Renderer, der an den normalen Text des Keylist-Renderers
 * den gespeicherten Code in eckigen Klammern anhängt, z.B. <code>Typ (alle)</code>
 * wird angezeigt als <code>Typ (alle) [15]</code>.
 */

public class TypRenderer extends KeylistRenderer {

  private static final long serialVersionUID = 1L;
  
// ---------------------------------- Rendering -------------------------------
  
  @Override
public Component getModelCellRendererComponent(IDataModel model, Object value, int row, int column) {
    // The keylist text is set first so the code can be appended to it.
    super.getModelCellRendererComponent(model, value, row, column); 

	// A null value keeps the plain keylist text with no brackets.
	if (value!=null) {
	  setText(getText()+"    ["+value+"]");
	}

    return this;
  }
}
