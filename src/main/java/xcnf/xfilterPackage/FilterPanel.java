/*
 * Builds a stack of filter rows above a table view. init turns the params string into one or more
 * system rows of AFilter components, and reloadUsr then appends a user row with one filter per
 * eligible column of the view model. Each row is a BorderLayout panel whose centre is a
 * FilterLayout panel holding the filter components, and systemPanels counts the system rows so
 * copy can move them to a new panel. getAllFilter, saveStatus and setStatus walk only the first
 * row, in component order. parseParams must run before init, and init before start, which focuses
 * the filter marked with "+".
 */
package xcnf.xfilterPackage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JTable;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IFilterModel;
import xcnf.basicPackage.IViewModel;
import xcnf.cnfViewPackage.CmdPanelLov;
import xcnf.columnPackage.ColumnDescBoolean;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescLong;
import xcnf.utilsPackage.VerticalFlowLayout;

public class FilterPanel extends ACmdPanel {
  private static final long serialVersionUID = 1L;
  @Override
  public void parseParams(Object params) {
    // The string is kept as given; property expansion and tokenizing wait until init.
    myParams=(String)params;
  }  
	@Override
  public void init() {
		setLayout(new VerticalFlowLayout());
		JTable table=myViewPanel.getJTable();
		JPanel vPanel=new JPanel();
		vPanel.setLayout(new BorderLayout());
    JPanel middlePanel=new JPanel();
		middlePanel.setLayout(new FilterLayout(1,3,12,10));
    // Set when any configured filter starts enabled, so the model is remapped once after all rows
    // exist rather than once per filter.
    boolean enabled=false;
		// Without params, or when the table model is not an IFilterModel, only an empty system row
		// is added before the user row.
		if (myParams!=null && table.getModel() instanceof IFilterModel) {
      IFilterModel m=(IFilterModel)table.getModel();
      try {
        // A failed expansion is reported, and the unexpanded string is parsed as it is.
        myParams=Global.expandProperty(myParams);
      } catch (ParseException ex) {
        Global.err(ex);
      }
      // Tokens are split on whitespace. Each entry is an optional "<l> label", a name, a numeric
      // type, an optional bracketed params list and an optional "+", while "<nl>" closes the
      // current row. For example "name 1 + <nl> <l> Flag active 2 [ a b ]" gives a first row with
      // the focused filter on name, then a row with a type 2 filter labelled Flag on active, with
      // params a and b.
      StringTokenizer st=new StringTokenizer(myParams);
      try {
        AFilter fp=null;
        // lookAhead holds a token already read but not yet used; "]" means none is pending, so the
        // next value comes from the tokenizer and the loop can stop once tokens run out.
        String lookAhead="]";
        while (st.hasMoreTokens() || lookAhead.equals("+")) {
          List<Object> params=null;
          String maskLabel=null;
          // A "+" marks the most recently created filter as the one start focuses, then the
          // following token, if any, becomes pending.
          if (lookAhead.equals("+")) {
            initF=fp;
            if (st.hasMoreTokens()) {
              lookAhead=st.nextToken();
              continue;
            }
            lookAhead="]";
            continue;
          }  
            
          String value;
          if (lookAhead.equals("]")) value=st.nextToken();
          else value=lookAhead;
          // The token after "<nl>" is read at once, so a trailing "<nl>" throws and ends parsing
          // through the catch below.
          if (value.equals("<nl>")) {
						lookAhead=st.nextToken();
						vPanel.add(middlePanel,BorderLayout.CENTER);
						add(vPanel);
						systemPanels++;
						middlePanel=new JPanel();
						middlePanel.setLayout(new FilterLayout(1, 3, 12, 10));
						vPanel=new JPanel();
						vPanel.setLayout(new BorderLayout());
						continue;
          }
          int columnIndex;
					// The token after "<l>" is the label and the one after that is the column or
					// criteria name.
					if (value.equals("<l>")) {
            maskLabel=st.nextToken();
						lookAhead=st.nextToken();
						value=lookAhead;
					}
          String typeString=st.nextToken();
					int type=Integer.parseInt(typeString);
          // The token after the type either opens a params list or is the next entry, which then
          // stays pending in lookAhead.
          if (st.hasMoreTokens()) {
            lookAhead=st.nextToken();
            if (lookAhead.equals("[")) {
              // count tracks nesting, so "[ a [ b ] c ]" yields a [ b ] c and only the matching
              // "]" ends the list. The token after it is then read into lookAhead, if there is one.
              int count=0;
              params=new ArrayList<Object>();
              lookAhead=st.nextToken();
              while (lookAhead.equals("]")==false || count!=0) {
                if (lookAhead.equals("[")) count++;
                if (lookAhead.equals("]")) count--;
                params.add(lookAhead);
                lookAhead=st.nextToken();
              }
              if (st.hasMoreTokens()) lookAhead=st.nextToken();
            }
          }

          EditDesc ed = null;
          // Type 4 names a criteria, searched first among the column descs and then among the
          // selector descs. Types 5 and 11 use the name only as a label. Every other type needs a
          // table column, except types 21 to 24, which accept a missing one, use the name as label
          // and get no EditDesc.
          if (type != 4) {
            if (type != 5 && type != 11) {
              columnIndex = m.findColumn(value);
              if (columnIndex == -1) {
                if (type != 21 &&
                  type != 22 &&
                  type != 23 &&
                  type != 24
                ) {
                  Global.err("can't find column " + value);
                  // The entry is skipped; a token already read into lookAhead still starts the
                  // next entry.
                  continue;
                } else if (maskLabel == null) {
                  maskLabel = value;
                }
              }

              if (maskLabel == null) {
                maskLabel = m.getColumnDesc(columnIndex).columnLabel;
              }
              if (columnIndex != -1) {
                ed = m.getEditDesc(columnIndex);
              }
            } else {
              // these filter types are not bound to a column
              columnIndex = -1;
              if (maskLabel == null) {
                maskLabel = value;
              }
            }
          } else {
            EditDesc[] eds = m.getAllColumnDescs();
            // columnIndex here is a position in whichever EditDesc array matched, not a table
            // column, and it is what ListFilter receives below.
            columnIndex = EditDesc.getIndexByName(eds, value);
            if (columnIndex == -1) {
              eds = m.getAllSelectorDescs();
              columnIndex = EditDesc.getIndexByName(eds, value);
              if (columnIndex == -1) {
                Global.err("can't find criteria " + value);
                continue;
              }
            }
            ed = eds[columnIndex];
            if (maskLabel == null) {
              maskLabel = ed.columnName;
            }
          }
          // Type 23 filters appear only when the view's command panel is a CmdPanelLov.
          if (type==23 && !isLovView()) continue;

					fp=AFilter.makeFilterPanel(type,maskLabel);
          // params stays null when no bracketed list followed the type.
          if (fp instanceof ListFilter) {
            ((ListFilter)fp).parseParams(params,m,columnIndex);
          } else {
            fp.parseParams(params);
          }
          fp.setModel(table,m,ed);
          fp.setViewPanel(myViewPanel);
          if (fp.isInitiallyEnabled()) {
            enabled=true;
          }
          middlePanel.add(fp.getComp());
        }
      } catch (Exception exc) {
        // Any parse error, such as a missing token or a non-numeric type, stops parsing. Filters
        // created before it stay in the current row, which is still added below.
        Global.err("can't parse params",exc);
      }
    }
		// The last open row is always added, so init yields at least one system panel even without
		// params.
		vPanel.add(middlePanel,BorderLayout.CENTER);
		add(vPanel);
		systemPanels++;
    reloadUsr();
    if (enabled) {
      // The cast requires the view model to be a FilterModel whenever a filter started enabled.
      FilterModel fm=(FilterModel)myViewPanel.getViewModel();
      fm.remap(true);      
    }  
  }
  protected boolean isLovView() {
    ACmdPanel cmd=myViewPanel.getCmdPanel();
    return cmd instanceof CmdPanelLov;
  }

	@Override
  public void start() {
    // initF stays null when no entry was followed by "+", and then nothing is focused.
    if (initF!=null) initF.setFocus();
  }  
  /**
   * Rebuilds the user row and takes the panel's height again. Width is pinned at 40; only the
   * computed height is kept.
   */
  public void reloadUsr() {
    setPreferredSize(null);
    loadUsr();
    setPreferredSize(new Dimension(40,getPreferredSize().height));
  }
  /**
   * Rebuilds the user row from the view model's column descs, reusing the filter already shown for
   * the same column index so its state survives. Old filters whose columns dropped out have
   * enabled selectors disabled, followed by one remap.
   */
  public void loadUsr() {
    JTable table=myViewPanel.getJTable();
    IViewModel m=myViewPanel.getViewModel();
    JPanel middlePanel=null;
    if (usrPanel!=null) {
      remove(usrPanel);
      middlePanel=(JPanel)usrPanel.getComponent(0);
    }
    AFilter fp;
    AFilter[] oldFilter;
    if (middlePanel!=null) {
      oldFilter= getFilter(middlePanel);
      middlePanel.removeAll();
    } else {  
      oldFilter=new AFilter[0];  
    }  
    AColumnDesc[] cds=m.getAllColumnDescs();
    cds=reduceSort(cds);
    fp=null;
    for (AColumnDesc cd:cds) {
      int k;
      // A matched old filter is taken out of oldFilter, so it is neither reused twice nor disabled
      // below.
      for (k = 0; k < oldFilter.length ; k++) {
        if (oldFilter[k]!=null && cd.columnIndex==oldFilter[k].getColumnIndex()) {
          fp=oldFilter[k];
          oldFilter[k]=null;
          break;
        }
      }
      // k reaching the end means nothing matched. The type follows the column desc class: boolean
      // 2, key list 3, integer and long 12, double 13, anything else 1.
      if (k>=oldFilter.length) {
        if (cd instanceof ColumnDescBoolean) {
          fp=AFilter.makeFilterPanel(2,cd.columnLabel);
        } else if (cd instanceof ColumnDescKeyList){
          fp=AFilter.makeFilterPanel(3,cd.columnLabel);
        } else if (cd instanceof ColumnDescInteger){
          fp = AFilter.makeFilterPanel(12, cd.columnLabel);
        } else if (cd instanceof ColumnDescLong){
          fp = AFilter.makeFilterPanel(12, cd.columnLabel);
        } else if (cd instanceof ColumnDescDouble){
          fp = AFilter.makeFilterPanel(13, cd.columnLabel);
        } else {
          fp=AFilter.makeFilterPanel(1,cd.columnLabel);
        }
        fp.parseParams(null);
        fp.setModel(table,m,cd);
        fp.setViewPanel(myViewPanel);
      } 
      if (middlePanel==null) {
        middlePanel = new JPanel();
        middlePanel.setLayout(new FilterLayout(1, 3, 12, 10));
      }
      middlePanel.add(fp.getComp());
    } 
    boolean disabled=false;
    if (!(m instanceof IFilterModel)) return;
    IFilterModel fm=(IFilterModel) m;
    // Entries still left belong to columns no longer offered; each enabled selector among them is
    // disabled.
    for (int k = 0; k<oldFilter.length ; k++) {
      if (oldFilter[k]!=null) {
        int selectorIndex=oldFilter[k].mySelectorIndex;
        ASelector s=fm.getSelector(selectorIndex);
        if (s.enabled) {
          ((IFilterModel) m).disableSelector(oldFilter[k].mySelectorIndex);
          disabled = true;
        }  
        
      }      
    }    
    if (disabled) fm.remap(true);
    // fp is null only when no column passed reduceSort, so an empty user row is never added and
    // usrPanel is cleared.
    if (fp!=null) {
      if (usrPanel == null) {
        usrPanel = new JPanel();
        usrPanel.setLayout(new BorderLayout());
      }
      usrPanel.add(middlePanel, BorderLayout.CENTER);
      add(usrPanel);
    } else {  
      usrPanel=null;
    }  
  }  
  /**
   * Keeps columns with filterPresent that are neither dependent nor virtual, ordered by
   * filterPosition, which must be distinct and below cds.length. Example: position 2 on column 0,
   * position 0 on column 2 and no filter on column 1 give pos [2, -1, 0] and the result [cds[2],
   * cds[0]].
   */
  protected AColumnDesc[] reduceSort(AColumnDesc[] cds) {
    int[] pos = new int[cds.length];
    for (int i=0;i<pos.length;i++) pos[i]=-1;
    int count=0;
    for (int i=0;i<cds.length;i++) {
      if (cds[i].filterPresent && !cds[i].dependent && !cds[i].virtual) {
        pos[cds[i].filterPosition]=i;
        count++;
      } 
    }
    AColumnDesc[] cd=new AColumnDesc[count];
    count=0;
    for (int po:pos) {
      if (po!=-1) cd[count++]=cds[po];
    }
    return cd;
  }  
  /**
   * Every component of p must be an AFilter; the array keeps component order.
   */
  public AFilter[] getFilter(JPanel p) {
    int n=p.getComponentCount();
    AFilter[] filter=new AFilter[n];
    for (int i=0;i<n;i++) {
      filter[i]=(AFilter)p.getComponent(i);
    }  
    return filter;
  }  
  /**
   * Looks only inside the first child of this panel, the first system row, and gathers the filters
   * of each JPanel found there.
   */
  public List<AFilter> getAllFilter() {
    ArrayList<AFilter> list=new ArrayList<AFilter>();
    Component[] c=getComponents();
    c=((Container)c[0]).getComponents();
    for (Component element:c) {
      if (element instanceof JPanel) {
        AFilter[] filter = getFilter((JPanel) element);
        for (AFilter f:filter) {
          list.add(f);
        }
      }
    }
    return list;
  }
  /**
   * Returns the positions, in getAllFilter order, of filters whose status is on; on, off, on gives
   * [0, 2].
   */
  public List<Integer> saveStatus() {
    ArrayList<Integer> list=new ArrayList<Integer>();
    int count=0;
    Component[] c=getComponents();
    c=((Container)c[0]).getComponents();
    for (Component element:c) {
      if (element instanceof JPanel) {
        AFilter[] f = getFilter((JPanel) element);
        for (AFilter element2:f) {
          if (element2.getFilterStatus()) list.add(count);
          count++;
        }
      }  
    }
    return list;
  }  
  public void clearStatus(List<Integer> list) {
    setStatus(list,false);
  }  
  public void restoreStatus(List<Integer> list) {
    setStatus(list,true);
  }    
  /**
   * list must be ascending, as saveStatus produces, because each position is matched once while
   * walking forward. With [0, 2] the walk sets filters 0 and 2 and returns right after 2; an empty
   * list changes nothing.
   */
  protected void setStatus(List<Integer> list,boolean on) {
    int size=list.size();
    if (size==0) return;
    int count=0;
    int listPos=0;
    Integer pos=list.get(listPos);
    Component[] c=getComponents();
    c=((Container)c[0]).getComponents();
    for (Component element:c) {
      if (element instanceof JPanel) {
        AFilter[] f = getFilter((JPanel) element);
        for (AFilter element2:f) {
          if (count++==pos.intValue()) {
            element2.setFilterStatus(on);
            if (++listPos>=size) return;
            pos=list.get(listPos);
          }
        }
      }  
    }
  }  
  public void setFilter(int column,Object value,boolean on) {
    // The filter list is gathered once and cached, so filters added to the first row later are not
    // found.
    if (allFilter==null) allFilter=getAllFilter();
    int size=allFilter.size();
    for (int i=0;i<size;i++) {
      AFilter f=allFilter.get(i);
      // Only the first filter on the given column is set.
      if (f.getColumnIndex()==column) {
        AColumnDesc cd=f.getColumnDesc();
        f.initValue(getValueString(cd,value));
        f.setFilterStatus(on);
        break;
      }  
    }  
  }  
  /**
   * Turns a cell value into the text initValue takes: booleans become "1" or "0", doubles and
   * dates go through the column's formatValue, and anything else uses toString; null stays null.
   */
  protected String getValueString(AColumnDesc cd,Object value) {
    if (value==null) return null;
    if (cd instanceof ColumnDescBoolean) {
      return ((Boolean)value).booleanValue() ? "1" : "0";
    } else if (cd instanceof ColumnDescDouble){
      return cd.formatValue(value);
    } else if (cd instanceof ColumnDescDate){
      return cd.formatValue(value);
    } else {
      return value.toString();
    }
  }
 
  /**
   * Moves the system rows into a new panel, so this panel no longer shows them. getComponent(0) is
   * taken each time because remove shifts the remaining children forward, and Swing's add also
   * takes usrPanel away from this panel.
   */
  public FilterPanel copy() {
    FilterPanel p=new FilterPanel();
    p.setLayout(new VerticalFlowLayout());
    p.myParams=myParams;
    p.initF=initF;
    p.systemPanels=systemPanels;
    p.usrPanel=usrPanel;
    p.myViewPanel=myViewPanel;
    p.myEditingTable=myEditingTable;
    p.myDataModel=myDataModel;
    p.myRow=myRow;
    for (int i=0;i<systemPanels;i++) {
      Component c=getComponent(0);
      remove(c);
      p.add(c);
    }
    if (usrPanel!=null) p.add(usrPanel);
    return p;
  }
  /**
   * Raw spec from parseParams, replaced by its property-expanded form in init.
   */
  private String myParams;
  /**
   * Filter marked with "+" in the spec and focused by start.
   */
  private AFilter initF;
  /**
   * Rows added by init; they come before the user row among this panel's children.
   */
  protected int systemPanels=0;
  protected JPanel usrPanel;
  /**
   * Filled on the first setFilter call from getAllFilter.
   */
  protected List<AFilter> allFilter;
}
