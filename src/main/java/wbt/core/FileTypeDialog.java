/*
 * Asks the user to pick a file type when a file's content could not be interpreted automatically,
 * shown as a modal dialog over the main frame. The constructor builds the whole layout once. Each
 * of the five buttons writes one code into myType and hides the dialog. That returns control to
 * the caller blocked in setVisible(true), who then reads the code through getSelectedType.
 */
package wbt.core;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import xcnf.basicPackage.Global;
import xcnf.swingPackage.XJButton;

public class FileTypeDialog extends JDialog
{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Written only by the button listeners; it is 0 until one of them runs.
	 */
	private int myType;
	
	public FileTypeDialog(String filePath)
	{
		// Modal on the main frame, so the caller's setVisible(true) blocks until a button hides
		// the dialog, and getSelectedType is read after that.
		super(Global.mainFrame,true);
		build(filePath);
		this.setTitle("Nachfrage Dateityp");
		setLocationRelativeTo(Global.mainFrame);
	}

	/**
	 * Builds four type buttons and a cancel button in one flow-laid row under the message label,
	 * then sizes the dialog to fit with pack().
	 */
	private void build(String filePath)
	{
		JButton flKopfButton = new XJButton();
		flKopfButton.setText(".csv(Fl.-Kopfdaten)");
		// Each type listener stores its WbtControl constant before hiding, so the value is in
		// place when the blocked caller resumes.
		flKopfButton.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				myType = WbtControl.FL_KOPF;
				setVisible(false);
				
			}
		});
		
		JButton stKopfButton = new XJButton();
		stKopfButton.setText(".csv (St.-Kopfdaten)");
		stKopfButton.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				myType = WbtControl.ST_KOPF;
				setVisible(false);
				
			}
		});
		
		JButton messdatenButton = new XJButton();
		messdatenButton.setText(".csv (Messdaten)");
		messdatenButton.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				myType = WbtControl.MESSDATEN;
				setVisible(false);
				
			}
		});
		
		JButton excelButton = new XJButton();
		excelButton.setText(".xls (Kopf- und Messdaten)");
		excelButton.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				myType = WbtControl.EXCEL;
				setVisible(false);
				
			}
		});
		
		JButton cancelButton = new XJButton();
		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				myType = -1;
				setVisible(false);
			}
		});
		// Fixed 80x2 spacer placed before the cancel button to set it apart from the type buttons
		// in the row.
		Dimension dim = new Dimension(80,2);
		Box.Filler fill = new Box.Filler(dim,dim,dim);
		
		JPanel middlePanel = new JPanel();
		middlePanel.add(flKopfButton);
		middlePanel.add(stKopfButton);
		middlePanel.add(messdatenButton);
		middlePanel.add(excelButton);
		middlePanel.add(fill);
		middlePanel.add(cancelButton);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add(middlePanel,BorderLayout.CENTER);
		
		
		// The html prefix makes JLabel treat the br tags as line breaks; filePath appears inside
		// that markup as given.
		String msg = 
			"<html>Der Inhalt der Datei " + filePath + " konnte nicht<br>" +
			"automatisch interpretiert werden.<br><br>" +
			"Wählen Sie den Dateityp!";
		JLabel l = new JLabel(msg);
		
		Container c = getContentPane();
		c.setLayout(new BorderLayout());
		c.add(l,BorderLayout.CENTER);
		c.add(buttonPanel,BorderLayout.SOUTH);
		pack();
	}
	
	// selected file type: 1..4 per button, -1 when cancelled
	public int getSelectedType()
	{
		return myType;
	}

}
