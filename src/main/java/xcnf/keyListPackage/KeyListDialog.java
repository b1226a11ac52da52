package xcnf.keyListPackage;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.CellEditor;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class KeyListDialog extends JWindow
	{
	private static final long serialVersionUID = 1L;
	
	private JList myList;
	
	private CellEditor myEditor;
	
	private ListSelectionListener myListener;
	
			
	public KeyListDialog (Window owner)
		{
		super (owner);
		}

	/**
	 * setzt Dialog oberhalb oder unterhalb des Textfelds, je nach Platzverhältnissen.
	 * Passt die Liste bei gewünschter Richtung nach unten nicht auf den Bildschirm,
	 * wird sie oberhalb angezeigt; passt sie auf keiner Seite ganz, wird die
	 * Seite mit mehr Platz genommen.
	 * 
	 * @param textField TextField Element des Editors
	 * @param listHeight Höhe der Liste im Dialog_popup
	 * @param downwards	gewünschte Richtung (true: unten)
	 * @return Positionierungsergebnis: true: unten liegend, sonst oben liegend
	 */
	public boolean setLocation (JTextField textField, int listHeight, boolean downwards)
		{
		boolean result = downwards;
		Point p = textField.getLocationOnScreen ();
		int textHeight = textField.getHeight ();
		Dimension screenSize = Toolkit.getDefaultToolkit ().getScreenSize ();
		// Downwards was asked for, but the list would run past the bottom of the screen.
		if (downwards && (p.y + textHeight + listHeight > screenSize.height))
			if (p.y - listHeight < 0)
				if (p.y > screenSize.height - (p.y + textHeight))
					{
					// The list fits on neither side, so it takes the side with more room. Example:
					// screen 1000, y 600, field 20, list 700: 600 above beats 380 below, so y
					// becomes -100.
					p.y -= listHeight;
					result = false;
					}
				else  
					p.y += textHeight; 
	    	else
	    		{
	    		// The list fits above, so it opens upwards even though downwards was asked for.
	    		p.y -= listHeight;   
	    		result = false;
	    		}
		else if (downwards)
			p.y += textHeight;
		else
			{
			// When upwards is asked for, the list is shifted up by its height without checking
			// space.
			p.y -= listHeight;
			result = false;
			}
		setLocation (p);
		return result;
		}
	
	
	
	/**
	 * Each call adds one selection listener and replaces myListener, so stop removes only the
	 * latest one.
	 */
	public void init (JList list, JPanel panel, Object value, CellEditor editor)
		{
		myList = list;
		myEditor = editor;
		
		myListener = new ListSelectionListener ()
			{
			public void valueChanged(ListSelectionEvent e)
				{
				KeyListDialog.this.doValueChanged (e);
				}
			};
		myList.addListSelectionListener (myListener);
		getContentPane ().add (panel);
		pack ();
		}

	@Override
	public void setVisible (boolean visible)
		{
		super.setVisible (visible);
		// After showing, focus is passed back in traversal order.
		if (visible)
			transferFocusBackward ();
		}
	
	public void doValueChanged(ListSelectionEvent e)
		{
		// Only the final event of an adjusting sequence ends editing.
		if (e.getValueIsAdjusting())
			return;
		myEditor.stopCellEditing();
		}
	
	public void stop ()
		{
		// The listener is removed first so that clearSelection does not trigger stopCellEditing.
		myList.removeListSelectionListener (myListener);
		myList.clearSelection ();
		setVisible (false);   
		}

	public Object getValue ()
		{
		return myList.getSelectedValue ();
		}

	}
