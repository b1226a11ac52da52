/*
 * Builds a one-column full-width table holding a single separator of the given points and color,
 * and adds it straight to the document.
 */
package form;

import java.awt.Color;

/**
 *
 * Separator between document blocks 
 */
public class DocSeparator {

	public static void pdf(PdfFormDocument doc, int points, Color color) throws Exception {
		float[] width=new float[1];
		width[0]=1.0f;
		PdfFormTable t=new PdfFormTable(width);
		t.addSeparator(points, color);			
		doc.getDocument().add(t);
	}

}
