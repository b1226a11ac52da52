/*
 * Describes a spacer column by background, width, constraints and column index, and builds either
 * a Swing placeholder panel or a borderless PDF cell for it; PdfTableBuffer keeps these and adds a
 * fresh spacer cell whenever its next free column equals column.
 */
package xf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Phrase;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JPanel;

public class SpaceCol extends JPanel {
	private static final long serialVersionUID = 1L;

	public SpaceCol(Color bg, int width, GridBagConstraints gbc, int column) {
		this.bg = bg;
		this.width = width;
		this.gbc = gbc;
		this.column = column;
	}

	public Component makeComp() {
		JPanel p = new JPanel();
		p.setPreferredSize(new Dimension(width, 1));
		p.setBackground(bg);
		return p;
	}

	public PdfFormCell makeCell() {
		Chunk ch = new Chunk(" ");
		Phrase ph = new Phrase(ch);
		ph.setLeading(10);
		PdfFormCell cell = new PdfFormCell(ph);
		cell.setBorder(false, false, false, false);
		// The one-space cell is wrapped in a one-column table that applies gbc and bg, and the
		// borderless cell holding that table is returned.
		PdfFormTable t = new PdfFormTable(1);
		t.addCell(cell, gbc, bg);
		cell = new PdfFormCell(t);
		cell.setBorder(false, false, false, false);

		cell.setId(8, null);
		return cell;
	}

	protected Color bg;
	protected int width;
	protected GridBagConstraints gbc;
	protected int column;
}
