/*
 * Writes the metadata of selected views to a text file, one section per metadata view listed in
 * myViews. Both doExport methods rebuild the skip list, reset the master/detail key set, and store
 * the view-list model and connection in fields. They then ask for a target path and call
 * exportFile, which reads those fields. For each metadata view, exportFile writes the column
 * names, then filters the model to each selected view's rows, trims rows that don't match, and
 * appends the rest. XCNF_LINK rows record master/detail pairs in the shared set.
 */
package xcnf.xdev.view;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.exportPackage.ExportFileDialog;
import xcnf.util.Closeables;

public class ViewExport
{
    public ViewExport()
    {
    }

    /**
     * Exports the given rows of xViewFrame and logs any error.
     */
    public void doExport(IViewModel xViewFrame, int[] row, ConnDesc con)
    {
    	this.hashViews();

    	myHashtable = new TreeSet<String>();

    	// myXViewFrame must be set before deriveFileName, which reads the field rather than its
    	// parameter.
    	myXViewFrame = xViewFrame;
		myCon = con;

        if (this.getFilePath(this.deriveFileName(xViewFrame, row)) != null)
        {
        	try
			{
                this.exportFile(row);
			}
			catch (Exception exc)
			{
				Global.err(exc);
			}
        }
    }

    /*
     * Export all views of XViewFrame, proposing the given file name
     */
    public void doExport(ConnDesc con, String fileName)
    {
    	try
    	{
    		IViewModel xViewFrame = ViewModelGenerator.makeViewModel("XViewFrame", null, con);
    		// Indices 0..n-1 select every row of the freshly generated XViewFrame model.
    		int[] row = new int[xViewFrame.getRowCount()];
    		for (int i = 0; i < row.length; i++)
    		{
    			row[i] = i;
    		}
    		this.hashViews();
    		myHashtable = new TreeSet<String>();
    		myXViewFrame = xViewFrame;
    		myCon = con;
    		if (this.getFilePath(fileName) != null)
    		{
    			this.exportFile(row);
    		}
    	}
    	catch (Exception exc)
    	{
    		Global.err(exc);
    	}
    }

    private String deriveFileName(IViewModel xViewFrame, int[] row)
    {
    	String name;
    	// Exactly one row proposes "<VIEW_NAME>.txt"; a null array or any other count proposes
    	// "views.txt".
    	if (row != null && row.length == 1)
    	{
        	int viewNameIndex = myXViewFrame.findColumn("VIEW_NAME");
    		name = (String) myXViewFrame.getValueAt(row[0], viewNameIndex);
    	}
    	else
    	{
    		name = "views";
    	}
		return name + ".txt";
    }

    /*
     * Hash the names of views that are not exported
     */
    protected void hashViews()
    {
    	// exportFile skips XCNF_SL_ALIGN and the first entry of every myViews pair, so no view
    	// with one of those names is written.
    	myViewTable = new Hashtable<String,Boolean>();

    	myViewTable.put("XCNF_SL_ALIGN", Boolean.TRUE);

    	for (int i = 0;i < myViews.length;i++)
    	{
    		String name = myViews[i][0];
    		if (myViewTable.get(name) == null)
    		{
    			myViewTable.put(name, Boolean.TRUE);
    		}
    	}
    }
    
    /*
     * Check if a view must be skipped
     */
    protected boolean mustIgnore(String name)
    {
    	if (myViewTable.get(name) != null)
    	{
    		return true;
    	}
    	return false;
    }
    
    /**
     * Stores the chosen path in myExportFileName, which exportFile writes to; the callers export
     * only when the result is non-null.
     */
    private String getFilePath(String proposedFileName)
    {
        ExportFileDialog d = new ExportFileDialog();
        d.setSelectedFile(new File(proposedFileName));

        myExportFileName = d.getExportFilePath();
        return myExportFileName;
    }
    
	private void exportZip(int[] row) throws Exception
	{
		if (row == null || row.length == 0) return;
		
    	int viewNameIndex = myXViewFrame.findColumn("VIEW_NAME");
    	
    	FileOutputStream dest = null;
    	ZipOutputStream zout = null;
    	Writer viewWriter = null;
    	try
    	{
            dest = new FileOutputStream(myExportFileName + ".zip");
            zout = new ZipOutputStream(new BufferedOutputStream(dest));
            viewWriter = new PrintWriter(zout);
            for (int element : row)
            {
            	String viewName = (String) myXViewFrame.getValueAt(element, viewNameIndex);
                viewWriter.flush();
                ZipEntry entry = new ZipEntry(viewName + ".txt"); 
                zout.putNextEntry(entry);
                zout.flush();
                viewWriter.append(viewName).append('\n');
                viewWriter.append(';').append('\n');
                ViewModelGenerator vmg = new ViewModelGenerator();
                vmg.setConnection(myCon);
                for (String[] myView : myViews)
                {
                	IViewModel model = null;
                	try
                	{
                		vmg.reset();
                		vmg.setNoData();
                		vmg.setViewName(myView[0]);
                		if (myView[0].equals("XCNF_VIEW_LAYOUT"))
                		{
                    		vmg.addWhere("PROFILE_NR=0");
                		}
                		else if (myView[0].equals("XCNF_PARAMETER"))
                		{
                    		vmg.addWhere("P.PROFILE_NR=0");
                		}
                		model = vmg.makeViewModel();
                	}
                	catch (Exception e)
                	{
                		vmg.reset();
                		vmg.setNoData();
                		vmg.setViewName(myView[0]);
                		if (myView[0].equals("XCNF_VIEW_LAYOUT"))
                		{
                			vmg.addWhere("PROFILE_NR=0");
                		}
                		else if (myView[0].equals("XCNF_PARAMETER"))
                		{
                			vmg.addWhere("PROFILE_NR=0");
                		}
                		model = vmg.makeViewModel();
                	}
                    int selectIndex = model.findColumn(myView[1]);
                    if (selectIndex == -1)
                    	Global.err(" can't find column " + myView[1] + " in view " + myView[0]);

                	viewWriter.append("\n\n").append(myView[0]).append(";\n");
                    this.exportHeader(model, viewWriter);

        			AColumnDesc cd = model.getColumnDesc(selectIndex);
        			cd.selectValue = viewName;
        			cd.selectEnabled = true;
        			try
        			{
        				model.refresh(null);
        			}
        			catch (Exception exc)
        			{
        				Global.err(" can't refresh view " + myView[0], exc);
        			}
                    this.checkName(model, viewName, selectIndex);
                    if (myView[1].equals("MASTER_VIEW"))
                    {
                    	this.setMasterDetail(model, viewName);
                    }
                    if (myView[1].equals("DETAIL_VIEW"))
                    {
                    	this.checkMasterDetail(model, viewName);
                    }
                    this.exportEntries(myView[0], viewWriter, model);
                    viewWriter.write(";\n");
                }
    		}
    	}
    	finally
    	{
    		Closeables.closeQuietly(viewWriter);
    		Closeables.closeQuietly(zout);
    		Closeables.closeQuietly(dest);
    	}
	}
	
    private void exportFile(int[] row) throws Exception
    {
    	// Output starts with the names of the selected, non-skipped views, one per line, closed by
    	// a ";" line.
    	int viewNameIndex = myXViewFrame.findColumn("VIEW_NAME");
        Writer vw = new FileWriter(myExportFileName);
        try
        {
        for (int element : row)
        {
        	String viewName = (String) myXViewFrame.getValueAt(element, viewNameIndex);
        	if (!this.mustIgnore(viewName))
        	{
        		vw.append(viewName).append('\n');
        	}
        }
        vw.write(";\n");
        ViewModelGenerator vmg = new ViewModelGenerator();
        vmg.setConnection(myCon);

        // Each metadata view gets a heading "NAME;" after two blank lines, its header, the
        // matching rows of every selected view, and a closing ";".
        for (String[] myView : myViews)
        {
        	// One generator is reused, so it is reset for each view; rows arrive only through
        	// refresh once the select value is set.
        	vmg.reset();
        	vmg.setNoData();
        	vmg.setViewName(myView[0]);
        	if (myView[0].equals("XCNF_VIEW_LAYOUT"))
        	{
        		// XCNF_VIEW_LAYOUT is limited to profile 0.
        		vmg.addWhere("PROFILE_NR=0");
        	}
        	IViewModel model = vmg.makeViewModel();
            int selectIndex = model.findColumn(myView[1]);
            if (selectIndex == -1)
            	Global.err(" can't find column " + myView[1] + " in view " + myView[0]);

        	vw.append("\n\n").append(myView[0]).append(";\n");
            this.exportHeader(model, vw);

            for (int element : row)
            {
            	String viewName = (String) myXViewFrame.getValueAt(element, viewNameIndex);
            	if (!this.mustIgnore(viewName))
            	{
	    			// The same model is refiltered for each selected view by pointing its select
	    			// column at that view's name.
	    			AColumnDesc cd = model.getColumnDesc(selectIndex);
	    			cd.selectValue = viewName;
	    			cd.selectEnabled = true;
	    			try
	    			{
	    				// XCNF_PARAMETER is refreshed with a profile-0 condition on the P alias,
	    				// and retried without the alias if that throws.
	    				if(myView[0].equals("XCNF_PARAMETER"))
	    				{
	    					try
	    					{
	    						model.refresh("P.PROFILE_NR=0");
	    					}
	    					catch (Exception e)
	    					{
	    						model.refresh("PROFILE_NR=0");
	    					}
	    				}
	    				else
	    				{
	    					model.refresh(null);
	    				}
	    			}
	    			catch (Exception exc)
	    			{
	    				// A failed refresh is logged, and the model's current rows are still
	    				// trimmed and written.
	    				Global.err(" can't refresh view " + myView[0], exc);
	    			}
	    			this.checkName(model, viewName, selectIndex);
	                
	                // Only XCNF_LINK selects by MASTER_VIEW, so its rows record master$detail
	                // pairs.
	                if (myView[1].equals("MASTER_VIEW"))
	                {
	                	this.setMasterDetail(model, viewName);
	                }
	                if (myView[1].equals("DETAIL_VIEW"))
	                {
	                	this.checkMasterDetail(model, viewName);
	                }
	
	                this.exportEntries(myView[0], vw, model);
            	}
            }
            vw.write(";\n");
        }
        vw.close();
        }
        finally
        {
        	Closeables.closeQuietly(vw);
        }
    }

    private void exportEntries(String viewName, Writer viewWriter, IViewModel model) throws Exception
    {
        int j, rows = model.getRowCount();
        // Writes every row that remains after trimming, in model order.
        for (j = 0; j < rows; j++)
        {
            this.exportRow(model, j, viewWriter);
        }
    }

    /*
     * Remember each master/detail pair of the model
     */
    private void setMasterDetail(IViewModel model, String masterView)
    {
        String detailView;
        // Records one "master$detail" key per row; master A with detail B gives "A$B", which lasts
        // for the rest of this export.
        int detailViewIndex = model.findColumn("DETAIL_VIEW");
        if (detailViewIndex == -1)
        {
        	Global.err("can't find column DETAIL_VIEW");
        	return;
        }
        int i, rows = model.getRowCount();
        for (i = 0; i < rows; i++)
        {
        	detailView = (String) model.getValueAt(i, detailViewIndex);
        	String key = masterView+"$"+detailView;
            if (!myHashtable.contains(key))
            {
            	myHashtable.add(key);
            }
        }
    }

    /*
     * Remove rows whose master/detail pair was already remembered
     */
    private void checkMasterDetail(IViewModel model, String detailView)
    {
        String masterView;
        // Deletes rows whose "master$detail" key was recorded earlier in this export, walking
        // backwards so deletions don't shift rows still to be checked.
        int masterViewIndex = model.findColumn("MASTER_VIEW");
        if (masterViewIndex == -1)
        {
        	Global.err("can't find column MASTER_VIEW");
        	return;
        }
        int i, rows = model.getRowCount();
        for (i = rows-1; i >= 0; i--)
        {
        	masterView = (String) model.getValueAt(i, masterViewIndex);
        	String key = masterView+"$"+detailView;
            if (myHashtable.contains(key))
            {
            	model.deleteRow(i);
            }
        }
    }

    /*
     * Remove rows that do not belong to the given view
     */
    private void checkName(IViewModel model, String viewName, int selectIndex)
    {
    	String name;
        // Keeps only rows whose select column equals viewName exactly, deleting from the end so
        // indices stay valid.
        int i, rows = model.getRowCount();
        for (i = rows-1; i >= 0; i--)
        {
        	name = (String) model.getValueAt(i, selectIndex);
            if(!name.equals(viewName))
            {
            	model.deleteRow(i);
            }
        }
    }

    private void exportHeader(IViewModel model, Writer writer) throws Exception
    {
        int k;

        // Columns A and B give "\nA\nB\n;\n"; exportRow uses the same layout for values.
        int columns = model.getColumnCount();
        for (k = 0; k < columns; k++)
        {
            AColumnDesc cd = model.getColumnDesc(k);
            writer.append('\n').append(cd.columnName);
        }
        writer.write("\n;\n");
    }

    private void exportRow(IViewModel model, int row, Writer viewWriter) throws Exception
    {
        int k;

        int columns = model.getColumnCount();
        for ( k = 0; k < columns ; k++)
        {
            AColumnDesc cd = model.getColumnDesc(k);
            // Each value is formatted by its own column description's exportValue.
            viewWriter.append('\n').append( cd.exportValue( model.getValueAt(row, k) ) );
        }
        viewWriter.write("\n;\n");
    }

    /**
     * Column to check for VIEW_NAME in these views
     */
	private static final String[][] myViews =
	{
		// Name of View      // Column Name
		{"XViewFrame",       "VIEW_NAME"},
		{"XCNF_VIEW_CAP",    "VIEW_NAME"},
		{"XCNF_VIEW_LAYOUT", "VIEW_NAME"},
		{"XCNF_COLUMN",      "VIEW_NAME"},
		{"XCNF_COLUMN_CAP",  "VIEW_NAME"},
		{"XCNF_KEY",         "VIEW_NAME"},
		{"XCNF_KEYLIST",     "VIEW_NAME"},
		{"XCNF_LINK",        "MASTER_VIEW"},
		{"XCNF_PROPERTY",    "VIEW_NAME"},
		{"XCNF_LINK_COLUMN", "MASTER_VIEW"},
		{"XCNF_SELECT",      "VIEW_NAME"},
		{"XCNF_TAB",         "VIEW_NAME"},
		{"XCNF_TABLE",       "VIEW_NAME"},
		{"XCNF_PARAMETER",   "VIEW_NAME"},
	};

    /**
     * The view-list model whose VIEW_NAME column supplies the names to export.
     */
    private IViewModel myXViewFrame;
    private ConnDesc myCon;
    /**
     * Master/detail keys of one export, replaced at each doExport.
     */
    private Set<String> myHashtable;
    /**
     * View names exportFile skips, rebuilt by hashViews.
     */
    private Hashtable<String,Boolean> myViewTable;

    /**
     * Target path from the export dialog, used by exportFile.
     */
    private String myExportFileName;
};
