/*
 * Renders a value whose text is longer than three characters with a dot between each group of
 * three digits, counting from the right. Shorter values keep the default text.
 */
package xcnf.columnPackage;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JLabel;

import xcnf.basicPackage.ICellRenderer;
import xcnf.basicPackage.IDataModel;

public class XDotRenderer extends XcnfDefaultRenderer {
	
	public Component getModelCellRendererComponent(IDataModel model, Object value, 
			int row, int column) 
	{
		JLabel l = (JLabel) super.getModelCellRendererComponent(model, value, 
				row, column);
		
		if (value == null)
			return l;
		else {
			String v = value.toString();
			int len = v.length();
			if (len > 3) {
				int count = 0;
				
				// fill the buffer from the end, inserting a dot every three digits
				int srcPos = len - 1;
				int dstPos = size - 1;
				int endPos = (v.charAt(0) == '-') ? 1: 0;
				int i;
				for (i= len - 1; i >= endPos; i--) {
					buf[dstPos--] = v.charAt(srcPos--);
					count++;
					// No dot goes right after a leading minus: "1234567" becomes "1.234.567",
					// "-1234" becomes "-1.234" and "-123" stays "-123".
					if (count == 3 && i > 0 && v.charAt(srcPos) != '-') {
						count = 0;
						buf[dstPos--] = '.';
					}
				}
				if (endPos == 1)
					buf[dstPos] = '-';
				else
					dstPos++;
				l.setText(String.copyValueOf(buf, dstPos, size - dstPos));
			}
		}
		
		return l;
	}
	
	public ICellRenderer makeClone() throws Exception {
		XDotRenderer r = (XDotRenderer) this.clone();
		// Copies the scratch buffer so the clone does not write into the original's buffer.
		r.buf = Arrays.copyOf(r.buf, r.buf.length);
		return r;
	}
	
	final private static int size = 30;
	private static final long serialVersionUID = 1L;
	private char[] buf = new char[size];
}
