/*
 * Renders default text and colours the cell from colour codes held in other columns of the same
 * row, named as the bg and fg columns in the params. Column names are resolved to indices lazily,
 * on the first non-null value. The codes of the last rendered cell are kept for hasBgColour and
 * hasFgColour.
 */
package xcnf.columnPackage;

import java.awt.Color;
import java.awt.Component;
import java.util.StringTokenizer;

import javax.swing.JLabel;

import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IViewModel;
import xcnf.keyListPackage.XColour;

public class XColourRenderer extends XcnfDefaultRenderer {
	// "bg <bg-column> fg <fg-column>"
	public void setParams(Object params) throws Exception {
		// Unknown tokens are skipped; bg or fg as the last token makes nextToken throw
		// NoSuchElementException.
		StringTokenizer st = new StringTokenizer((String)params);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.equals("bg")) {
				bgColumn = st.nextToken();
				continue;
			}
			if (token.equals("fg")) {
				fgColumn = st.nextToken();
				continue;
			}
		}
	}
	
	public Component getModelCellRendererComponent(IDataModel model, Object value, 
			int row, int column) {
		JLabel l = (JLabel) super.getModelCellRendererComponent(model, value, row, column);
		// For a null value only the codes are reset; colours stay as set for the previous cell.
		if (value == null) {
			lastBgCode = 0;
			lastFgCode = 0;
			return l;
		}
		
		if (!initialized)
			init((IViewModel)model);
			
		lastBgCode = 0;
		if (bgIndex != -1) {
			Integer code = (Integer)model.getValueAt(row, bgIndex);
			// Code columns must hold Integer values. Null or 0 means no colour and gives a white
			// background, or a black foreground below.
			if (code != null && code != 0) {
				lastBgCode = code;
				Color c = XColour.getColor(code);
				l.setBackground(c);
			}
			else
				l.setBackground(Color.white);
		}
		
		lastFgCode = 0;
		if (fgIndex != -1) {
			Integer code = (Integer)model.getValueAt(row, fgIndex);
			if (code != null && code != 0) {
				lastFgCode = code;
				Color c = XColour.getColor(code);
				l.setForeground(c);
			}
			else
				l.setForeground(Color.black);
		}
		
		return l;
	}

	public void init(IViewModel m) {
		if (!initialized) {
			if (bgColumn != null)
				bgIndex = m.findColumn(bgColumn);
			if (fgColumn != null)
				fgIndex = m.findColumn(fgColumn);
			initialized = true;
		}
	}
	
	public boolean hasBgColour() {
		return lastBgCode != 0;
	}
	
	public boolean hasFgColour() {
		return lastFgCode != 0;
	}
	
	public int getBgIndex() {
		return bgIndex;
	}
	
	public int getFgIndex() {
		return fgIndex;
	}
	
	public ICellRenderer makeClone() throws Exception {
		XColourRenderer r = (XColourRenderer) this.clone();
		// The clone keeps the column names but resolves the indices again against the model it
		// renders.
		r.bgIndex = -1;
		r.fgIndex = -1;
		r.initialized = false;
		r.lastBgCode = 0;
		r.lastFgCode = 0;
		return r;
	}
	
	private static final long serialVersionUID = 1L;
	String bgColumn;
	String fgColumn;
	int bgIndex = -1;
	int fgIndex = -1;
	boolean initialized = false;
	int lastBgCode = 0;
	int lastFgCode = 0;
}
