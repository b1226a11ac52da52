/*
 * A link select pane that remembers the host panel, border and css constraint it was created with,
 * so that rebuild can replace itself with a wrapper holding new content plus a toggle button.
 */
package xf.xt;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.Border;

import xcnf.xselectPackage.TmpLinkSelectPane;

public class XtLinkSelectPane extends TmpLinkSelectPane {
	private static final long serialVersionUID = 1L;
	
	protected JPanel myPanel;
	protected String myCss;   
	protected Border myBorder;


	public XtLinkSelectPane(JPanel panel, Border border, String css) {
		myPanel = panel;
		myBorder = border;
		myCss = css;
	}
	
	@Override
	public void rebuild(JPanel p) {
		// The border moves from this pane to the wrapper, which is added under the same css
		// constraint.
		myPanel.remove(this);
		setBorder(null);
		p.setPreferredSize(new Dimension(1,1));
		JPanel c = new JPanel();
		c.setLayout(new BorderLayout());
		c.add(p);
		XtNegButton nb = new XtNegButton();
		nb.init(this);
		c.add(nb, BorderLayout.EAST);
		if (myBorder != null)
			c.setBorder(myBorder);
		myPanel.add(c, myCss);		
	}

}
