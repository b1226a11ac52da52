/*
 * Lets the user step through and run SQL statements kept in the SQL_UPDATE column of the view's
 * first row, with statements separated by blank lines. select splits that text and stores the
 * chosen statement in the shared fields current, sql, myStartPos and myEndPos. The button handlers
 * read those fields and highlight the range in the column's SelEditArea. Execute runs the current
 * statement and moves to the next one, and execute all rewinds to the first statement and repeats
 * execute until the selection stops moving. init must run before any handler, because it sets the
 * model and the column index.
 */
package xcnf.cnfViewPackage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.SelEditArea;
import xcnf.dbiPackage.SqlExecutor;

public class CmdPanelUpdate extends ACmdPanel
{
    private static final long serialVersionUID = 1L;
    
    private IViewModel myModel;
	private int mySqlUpdateIndex;
    private JButton clearButton;
    private JButton selectButton;
    private JButton upButton;
    private JButton downButton;
    private JButton executeButton;
    private JButton executeAllButton;
    private JPanel buttonPanel;
    
	@Override
	public void init()
	{
    	setLayout(new BorderLayout());
        
    	buttonPanel = new JPanel();
        clearButton = new JButton();
        clearButton.setText("clear");
        clearButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    doClear();
                }
            }
        );
        selectButton = new JButton();
        selectButton.setText("select");
        selectButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    doSelect();
                }
            }
        );
        upButton = new JButton();
        upButton.setText("up");
        upButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    doUp();
                }
            }
        );
        downButton = new JButton();
        downButton.setText("down");
        downButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    doDown();
                }
            }
        );
    	executeButton = new JButton();
    	executeButton.setText("execute");
    	executeButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                	try
                	{
                		doExecute();
                	}
                	catch (Exception exc)
                	{
                		Global.err("can't execute " + exc.getMessage(), exc);
                	}
                }
            }
        );
    	executeAllButton = new JButton();
    	executeAllButton.setText("execute all");
    	executeAllButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                	doExecuteAll();
                }
            }
        );

    	buttonPanel.add(clearButton);
        buttonPanel.add(selectButton);
        buttonPanel.add(upButton);
        buttonPanel.add(downButton);
    	buttonPanel.add(executeButton);
    	buttonPanel.add(executeAllButton);
        
    	add(buttonPanel, BorderLayout.CENTER);
    	
        // Every handler reads and writes row 0 of this column.
        myModel = myViewPanel.getViewModel();
        mySqlUpdateIndex = myModel.findColumn("SQL_UPDATE");
	}

	private SelEditArea myEditArea;
	
	/**
	 * Lazily fetches the edit area for row 0 of the SQL column from the tabbed pane and caches it;
	 * each handler calls this before touching myEditArea.
	 */
	private void getEditArea()
	{
        if (myEditArea == null)
        {
            XTabbedPane xtp = (XTabbedPane)myViewPanel.getXTabbedPane();
            IMaskField mf = xtp.getFieldAt(0, mySqlUpdateIndex);
            myEditArea = (SelEditArea)mf;
        }
	}
	
	private void doClear()
	{
		// A null text makes select leave sql null, so execute then does nothing.
		myModel.setValueAt(null, 0, mySqlUpdateIndex);
	}
	
    private void doSelect()
    {
        getEditArea();
        int caretPos = myEditArea.getCaretPos();
        int oldStartPos;
        int oldEndPos;
        String text = (String)myModel.getValueAt(0, mySqlUpdateIndex);
        int line = 0;
        select(text, line);
        // Walks statement indices up from 0 until the caret lies inside the selected range, e.g.
        // with the caret at 30 and statements at 0..20 and 22..40, index 1 matches.
        while (caretPos < myStartPos || caretPos >= myEndPos)
        {
        	oldStartPos = myStartPos;
        	oldEndPos = myEndPos;
        	line++;
            select(text, line);
            // The caret sits in the gap between the previous statement and this one, so this
            // statement is taken.
            if (caretPos >= oldEndPos && caretPos < myStartPos) break;
            // An unchanged start means select found no statement for this index, so the text has
            // run out.
            if (oldStartPos == myStartPos)
            {
            	if (caretPos < myStartPos)
            	{
            		// Setting current to -1 makes doDown select statement 0.
            		current = -1;
            		doDown();
            		return;
            	}
            	break;
            }
        }
        myEditArea.requestFocus();
        myEditArea.select(myStartPos, myEndPos);
    }
	
	private void doUp()
	{
        getEditArea();
        String text = (String)myModel.getValueAt(0, mySqlUpdateIndex);
        // At the first statement this only reselects the current range.
        if (current > 0)
    		select(text, current-1);
        myEditArea.requestFocus();
        myEditArea.select(myStartPos, myEndPos);
	}
	
	private void doDown()
	{
        getEditArea();
        String text = (String)myModel.getValueAt(0, mySqlUpdateIndex);
    	// Past the last statement select finds nothing, so the highlight stays on the current one.
    	select(text, current+1);
        myEditArea.requestFocus();
        myEditArea.select(myStartPos, myEndPos);
	}
	
	private void doExecute() throws Exception
	{
        getEditArea();
        String text = (String)myModel.getValueAt(0, mySqlUpdateIndex);
        // Uses the current statement, or the first one while current is still -1.
        select(text, Math.max(current, 0));
        if (sql == null)
        	return;
		// Drops one trailing semicolon; a statement that is only ";" returns without moving on.
		if (sql.endsWith(";"))
    	{
    		int len = sql.length();
    		if (len <= 1)
    			return;
    		sql = sql.substring(0, len - 1);
    	}
		// Dispatch is by lowercase prefix; statements that start any other way, including
		// upper-case keywords or select, are not run but still advance.
		if (sql.startsWith("update") ||
    			sql.startsWith("insert") ||
    			sql.startsWith("delete"))
		{
			SqlExecutor.executeUpdate(sql);
		}
		else
    	if (sql.startsWith("alter") ||
    			sql.startsWith("create") ||
    			sql.startsWith("drop"))
		{
            SqlExecutor.executeCmd(sql);
        }
        // Advancing after each run is what lets doExecuteAll loop until the position stops
        // changing.
        doDown();
	}
	
	private void doExecuteAll()
	{
        getEditArea();
        String text = (String)myModel.getValueAt(0, mySqlUpdateIndex);
        // With no statement chosen yet this selects statement 0; otherwise it steps back one index
        // at a time to 0.
        if (current < 0)
        	select(text, current + 1);
        else
        while (current > 0)
        {
        	int prev = current;
        	select(text, current-1);
        	// If stepping back found nothing, force index 0 so the loop ends.
        	if (current == prev)
        		current = 0;
        }
    	select(text, current);
    	int oldStartPos = -1;
    	try
    	{
	    	// Example: with statements starting at 0, 22 and 45, three passes run them; after the
	    	// third, select finds no fourth, the start stays 45 and the loop ends.
	    	while (myStartPos != oldStartPos)
	    	{
	    		oldStartPos = myStartPos;
	    		doExecute();
	    	}
    	}
    	catch (Exception exc)
    	{
    		Global.err("can't execute " + exc.getMessage(), exc);
            // doExecute throws before doDown, so current still points at the failed statement,
            // which is highlighted.
            select(text, current);
	    	myEditArea.requestFocus();
	    	myEditArea.select(myStartPos, myEndPos);
    	}
	}

    /**
     * Shared selection state, written only by select: the chosen statement's index (-1 before
     * any), its trimmed text, and its start and end offsets in the column text.
     */
    private int current = -1;
    private String sql;
	private int myStartPos;
	private int myEndPos;
    
    // Statements are separated by blank lines; selects the statement with the given index.
    private void select(String text, int line)
    {
        sql = null;
        if (text == null)
        	return;
        int startPos = 0;
        int searchPos = startPos;
        int count = 0;
        int endPos = 0;
        
        // Only two adjacent newline characters end a statement; a line holding spaces does not.
        // For "a\n\nb", statement 0 is 0..2 and statement 1 is 3..4.
        while ((endPos = text.indexOf('\n', searchPos)) != -1)
        {
        	endPos++;
        	if (text.length() <= endPos)
            	break;
        	
        	if (text.charAt(endPos) != '\n')
            {
        		searchPos = endPos;
        		continue;
            }
        	
        	String t = text.substring(startPos, endPos);
        	
        	// Whitespace-only blocks are skipped without counting, and startPos stays put, so that
        	// whitespace joins the front of the next statement's range.
        	if (t.trim().isEmpty())
        	{
        		searchPos = endPos;
        		continue;
        	}
        	
        	if (line == count)
        	{
        		sql = t.trim();
        		current = line;
        		myStartPos = startPos;
        		myEndPos = endPos;
        		return;
        	}
        	
            // Skips the second newline; count becomes the index of the statement starting here.
            startPos = endPos + 1;
            searchPos = startPos;
            if (text.length() <= startPos)
            	break;
            count++;
        }
        
        // If the index is not found, sql is null, and current and the positions keep their old
        // values.
        // doSelect and doExecuteAll rely on this to detect the end.
        if (line == count)
        {
        	// The text after the last separator is the final statement, and its range runs to the
        	// end of the text.
        	String t = text.substring(startPos).trim();
        	if (!t.isEmpty())
        	{
	        	sql = t;
	    		current = line;
	    		myStartPos = startPos;
	    		myEndPos = text.length();
        	}
        }
    }
}
