/*
 * Detail model that writes values back into the current master row: when a cell is set, a mapped
 * detail column's value is copied to its paired master column. The mapping comes from a params
 * string of entries "viewName [ src dst ... ]", and only the entry named after the master view is
 * used. Names are resolved to indexes once, on the first push, and reused afterwards.
 */
package xcnf.xfilterPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import xcnf.basicPackage.Global;
import xcnf.basicPackage.IViewModel;

public class LinkModel extends FilterModel {
	public LinkModel() {
	}
	public LinkModel(IViewModel model) {
		super(model);
	}
  private static final long serialVersionUID = 1L;

  @Override
  public void parseParams(String params) {
    myParams=params;
  }


  /**
   * A parse error such as a missing "]" is reported and leaves the lists as far as they were read;
   * with no matching name no pairs are read and nothing is copied.
   */
  private void analyzeParams(String viewName) {
    StringTokenizer st=new StringTokenizer(myParams);
    try { 
      mySrcColumn=new ArrayList<String>();
      if (lookupName(st,viewName)) {
        lookupMapping(st);
        readMapping(st);
      }
    } catch (Exception exc) {
      Global.err("can't parse "+myParams,exc);
    }  
  }
  /**
   * Skips whole bracket groups of other entries, so a name inside another mapping never matches.
   * Example: in "orders [ id custId ] items [ a b ]", looking for items skips the orders group and
   * stops at items.
   */
  private boolean lookupName(StringTokenizer st,String viewName) throws Exception {
    while (st.hasMoreTokens()) {
      String token=st.nextToken();
      if (token.equals(viewName)) return true;
      if (token.equals("[")) skipMapping(st);
    }  
    return false;
  }  
  private void skipMapping(StringTokenizer st) throws Exception {
    String token;
    do {
      token=st.nextToken();
    } while (token.equals("]")==false);
  }  
  private void lookupMapping(StringTokenizer st) throws Exception {
    String token;
    do {
      token=st.nextToken();
    } while (token.equals("[")==false);
  }
  /**
   * Reads pairs until "]": the first token of each pair is the detail column and the second is the
   * master column, so the example above gives src a and dst b.
   */
  private void readMapping(StringTokenizer st) throws Exception {
    myDstColumn=new ArrayList<String>();
    for (;;) {
      String token=st.nextToken();
      if (token.equals("]")) break;
      mySrcColumn.add(token);
      myDstColumn.add(st.nextToken());
    }  
  }
  /**
   * Copies every mapped column; a master row below zero means none is current and nothing is
   * written.
   */
  protected void updateMaster() {
    IViewModel master=getMasterModel();
    if (master!=null) {
      int row=getMasterBaseRow();
      if (row>=0) {
        if (mySrcIndex==null) getIndexes(master);     
        copyValues(master,row);
      }  
    }  
  }
  protected void updateMaster(int columnIndex) {
    IViewModel master=getMasterModel();
    if (master!=null) {
      int row=getMasterBaseRow();
      if (row>=0) {
        if (mySrcIndex==null) getIndexes(master);     
        copyValues(master,row,columnIndex);
      }  
    }  
  }
  
  /**
   * A name that can't be resolved keeps index -1 and is reported with a stack trace.
   */
  protected void getIndexes(IViewModel master) {
    analyzeParams(master.getViewDesc().viewName);
    int size=mySrcColumn.size();
    mySrcIndex=new int[size];
    myDstIndex=new int[size];
    for (int i=0;i<size;i++) {
      String srcColumn=mySrcColumn.get(i);
      String dstColumn=myDstColumn.get(i);
      mySrcIndex[i]=findColumn(srcColumn);
      if (mySrcIndex[i]==-1) {
        Global.err("can't find detail column "+srcColumn,new Exception());
      }
      myDstIndex[i]=master.findColumn(dstColumn);
      if (myDstIndex[i]==-1) {
        Global.err("can't find master column "+dstColumn,new Exception());
      }
    }
  }  
  /**
   * Values are always read from row 0 of this model.
   */
  protected void copyValues(IViewModel master,int row) {
    for (int i=0;i<mySrcIndex.length;i++) {
      Object value=getValueAt(0,mySrcIndex[i]);
      master.setValueAt(value,row,myDstIndex[i]);
    }  
  }
  protected void copyValues(IViewModel master,int row,int column) {
    for (int i=0;i<mySrcIndex.length;i++) {
     if (column==mySrcIndex[i]) {
        Object value=getValueAt(0,mySrcIndex[i]);
        master.setValueAt(value,row,myDstIndex[i]);
       break;
      }
    }  
  }
  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    // rowIndex is mapped through myRowMap before storing, and then only the column just set is
    // pushed to the master.
    super.setValueAt(value,myRowMap[rowIndex],columnIndex);
    updateMaster(columnIndex);
  }
  private String myParams;
  protected List<String> mySrcColumn;
  protected List<String> myDstColumn;
  protected int[] mySrcIndex;
  protected int[] myDstIndex;
}
