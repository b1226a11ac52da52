/*
 * Combines several sub models, described by a type tree, into one flat table whose rows carry a
 * type bit mask in a type column. configure reads the parameters and builds the tree.
 * buildStructure lays out the columns, selectors and an outer-join query: the first model
 * contributes all its columns, and every later model contributes all but its shared first key
 * column. mapToBase blanks the cells of sub types a row does not have, using a NoValue marker that
 * reads as null and cannot be edited. On store, prepareTransfer collects the changed rows and
 * transfer hands each row to every sub StoreModel whose type bit it carries; a cursor field also
 * serves sequential reading.
 */
package xcnf.structuredPackage;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.ISeqViewModel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.dbiPackage.DbiException;
import xcnf.dbiPackage.SequentialDbi;
import xcnf.mainPackage.VariableManager;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.SimpleViewModel;

/**
 * View model combining the models of a type tree into one structured view.
 */

public class StructModel extends SimpleViewModel implements ISeqViewModel {
	// ------------------------------------------------------ Inner Classes

  protected static final class MapDesc { public IViewModel model; public int row; public int column;
   MapDesc(IViewModel m,int r,int c) { model = m; row = r; column = c; } }

  // marker for cells whose column does not belong to the row's type
  private static final class NoValue implements Comparable<NoValue> {
   @Override
	public int compareTo(NoValue o) { return 0; } @Override
	public String toString() { return ""; } @Override
	public boolean equals(Object obj) { return (obj instanceof NoValue)? true : false; }
   @Override
	public int hashCode() { return 0; }
  }

  /**
   * Shared marker written into cells; the checks use instanceof, so any NoValue instance would
   * match.
   */
  private static final NoValue NO_VALUE = new NoValue();

  // ------------------------------------------------------ Attributes

  private static final long serialVersionUID = 1L;

  /**
   * Raw parameter string stored by parseParams and read only by configure.
   */
  protected String myParams;
  protected String myWhere;
  protected IViewModel myMasterModel;
  protected int myMasterRow;
  protected LinkDesc myLd;

  protected ITypeTree myTypeTree;
  /**
   * Type descriptors in query order; index 0 is the base model whose columns all appear, and
   * makeColumns sets each entry's columnBase.
   */
  protected TypeDesc[] myTd;
  /**
   * Leaf descriptors; if the tree yields none, buildStructure falls back to the base descriptor
   * alone.
   */
  protected TypeDesc[] myLeave;
  protected boolean[][] myTag;
  protected SelectorDesc myTypeSelector;
  protected String myTypeColumn = null;
  /**
   * Stays -1 until configure locates the type column.
   */
  protected int myTypeIndex = -1;
  /**
   * Kept in expanded form; getTypeCode hands out the reduced form.
   */
  protected int myTypeCode;
  protected MapDesc[][] myMapDesc;

  /**
   * Filled by prepareTransfer: the count of changed rows, their data row indices and their
   * modification kinds, which transfer and confirm read.
   */
  int myIndexSize;
  int[] myIndex;
  int[] myModTyp;
  /**
   * One-element buffer that updateType points myIndex at for a single-row transfer.
   */
  int[] myIndexBuf = new int[1];

  /**
   * Row cursor for the ISeqViewModel methods; refresh resets it to 0.
   */
  protected int current = 0;
  protected String lastWhereTerm;

  @Override
public void parseParams(String params) {
    myParams = params;
  }

  @Override
public void setMasterModel(IViewModel masterModel,int masterRow,LinkDesc ld) {
    myMasterModel = masterModel;
    myMasterRow = masterRow;
    myLd = ld;
  }

  @Override
public void setMasterModel(IViewModel masterModel,LinkDesc ld) {
    myMasterModel = masterModel;
    myLd = ld;
  }

  @Override
public void configure() {
    // Expected layout is "<class> [<tree params>] <typeColumn> <code> [<code>]". For example, "a.B
    // [x y] TYP 5" gives class a.B, tree params "x y", column TYP and code 5.
    int openPos = myParams.indexOf('[');
    int closePos = myParams.indexOf(']');
    String inner = myParams.substring(openPos+1,closePos);
    String remaining = myParams.substring(closePos+1);
    // st1 reads the first token of the whole string, which is the class name; st2 reads only the
    // text after ']'.
    StringTokenizer st1 = new StringTokenizer(myParams);
    StringTokenizer st2 = new StringTokenizer(remaining);

    // create type tree

    try {
      String className = st1.nextToken();
      try {
        myTypeTree = (ITypeTree)Class.forName(className).newInstance();
      } catch(Exception ex) {
        Global.err("probable type cast error",ex);
      } catch(Error err) {
        Global.err("can't find class '"+className+"'");
      }

      // The master link and where term must reach the tree before parseParams and build, because
      // build uses them.
      if (myMasterModel != null) myTypeTree.setMasterModel(myMasterModel,myMasterRow,myLd);
      if (myWhere != null) myTypeTree.setWhere(myWhere);
      myTypeTree.parseParams(inner);
      myTypeTree.build();

      // get type column name and type code

      myTypeColumn = st2.nextToken();
      String typeCode = st2.nextToken();
      // With three tokens the third is the numeric code and the second is skipped. With two, a
      // non-numeric code is looked up as a variable and may then be changed by askForTypeCode.
      if (st2.hasMoreTokens()) myTypeCode = Integer.parseInt(st2.nextToken());
      else {
        try {
          myTypeCode = Integer.parseInt(typeCode);
        } catch(Exception e) {
          myTypeCode = VariableManager.vm.getInt(typeCode);
          if (myViewDesc.selectFirst) myTypeCode = askForTypeCode(myTypeCode);
        }
      }

    } catch (Exception exc) {
      Global.err("can't parse "+myParams,exc);
    }

    // A code of 0 leaves the model unbuilt, with no columns, selectors or query.
    if (myTypeCode==0) return;
    buildStructure(myTypeCode);

    // setup selector master
    myTypeSelector = SelectorDesc.getByName(mySelectorDesc,"TOP_StructureSelect");
    myTypeIndex = findColumn(myTypeColumn);
    setSelCode();

    if (myMasterModel != null) {
      super.setMasterModel(myMasterModel,myLd);
      super.setMasterRows();
    }
  }

  protected void buildStructure(int typeCode) {
    // The tree expands the code, picks the descriptors it covers, and from those picks the leaves.
    myTypeCode = myTypeTree.expand(typeCode);
    myTd = myTypeTree.getTypeDescs(myTypeCode);
    myLeave = myTypeTree.getLeaveDescs(myTd);
    if (myLeave.length==0) {
      myLeave = new TypeDesc[1];
      myLeave[0] = myTd[0];
    }

    // make view model columns

    makeColumns();
    makeSelectors();

    // buid query

    StringBuilder buf = new StringBuilder();
    // The select list joins each descriptor's fragment; only the first is asked with the flag
    // true.
    for(int i=0;i<myTd.length;i++) {
      if (i==0) buf.append(myTd[i].getSelect(true));
      else {
        buf.append(",\n  ");
        buf.append(myTd[i].getSelect(false));
      }
    }
    // The first table is always listed; later descriptors add a table only when their from term is
    // not empty.
    for(int i=0;i<myTd.length;i++) {
      if (i==0) {
        buf.append("\nfrom ");
        buf.append(myTd[i].getFrom(true));
      }
      else {
        String term = myTd[i].getFrom(false);
        if (!term.isEmpty()) {
          buf.append(",\n  ");
          buf.append(term);
        }
      }
    }
    // The join key is column 0 of the combined model, the base model's first column, qualified by
    // its table synonym when it has one.
    AColumnDesc cd = getColumnDesc(0);
    String cn = cd.dbColumn;
    String id;
    if (cd.tableSyn != null) id = cd.tableSyn + "." + cn;
    else id = cn;
    boolean first = true;
    // Each joined table is outer-joined on the same column name, e.g. id "a.ID" and synonym "b"
    // give "where a.ID = b.ID(+)".
    for(int i=1;i<myTd.length;i++) {
      if (myTd[i].skipFrom) continue;
      if (first) {
        buf.append("\nwhere "+id+" = "+myTd[i].tableSyn+"."+cn+"(+)"); first=false;
      } else {
        buf.append("\n  and "+id+" = "+myTd[i].tableSyn+"."+cn+"(+)");
      }
    }
    // Each descriptor's own where term is added, opening the where clause if no join opened it.
    for(TypeDesc element : myTd) {
      String whereClause = element.getWhere(false);
      if (!whereClause.isEmpty()) {
        if (!first) buf.append("\n  and ");
        else { buf.append("\n where "); first = false; }
        buf.append(whereClause);
      }
    }
    if (myWhere != null) buf.append("\n  and "+myWhere);
    myViewDesc.query = buf.toString();
    if (myViewDesc.usrWhere != null)
      myViewDesc.query = myViewDesc.query+" and "+myViewDesc.usrWhere;
    if (myViewDesc.noData) myViewDesc.query = myViewDesc.query+" and 1 = 0";
    // The dbi gets the finished query and the combined column descriptors, so both must come after
    // makeColumns.
    myDbi.setQuery(myViewDesc.query,true);
    myDbi.setColumnCnf(getAllColumnDescs(),null);
  }

  /**
   * called after myTypeTree has been create and typeCode is known.
   * This method can be overwritten in a subclass to allow modification on typeCode.
   * @param typeCode original type code as determined.
   * @return modified typeCode
   */
  protected int askForTypeCode(int typeCode) {
    return typeCode;
  }

  public void mapToBase() {
    int rows = getRowCount();
    for(int i = 0;i < rows;i++) mapToBase(i);
  }

  public void mapToBase(int row) {
    // A null type becomes 0, so every sub type's columns are blanked for that row.
    Integer t = (Integer)myValue[myRowMap[row]][myTypeIndex];
    int type;
    if (t == null) type = 0;
    else type = t.intValue();
    // Starts at 1 because the base model's columns always apply. A descriptor covers columns from
    // its columnBase up to the next descriptor's base; for bases 0, 5 and 8 with 10 columns,
    // descriptor 1 covers 5..7 and descriptor 2 covers 8..9.
    for(int i = 1;i < myTd.length;i++) {
      int start = myTd[i].columnBase;
      int end = (i < myTd.length-1)? myTd[i+1].columnBase : myColumnCount;
      // If the row shares no bit with the descriptor's leaf types, its cells get NO_VALUE;
      // otherwise any cell still holding the marker is reloaded through loadValue.
      if ((type & myTd[i].leaveTypes) == 0) {
        for(int k = start;k < end;k++) myValue[myRowMap[row]][k] = NO_VALUE;
      } else {
        for(int k = start;k < end;k++) {
          if (myValue[myRowMap[row]][k] instanceof NoValue) loadValue(null,myRowMap[row],k);
        }
      }
    }
  }

  @Override
public void setWhere(String whereTerm) {
    myWhere = whereTerm;
  }

  public int getTypeIndex() {
    return myTypeIndex;
  }

  public int getTypeCode() {
    return myTypeTree.reduce(myTypeCode);
  }

  public void setTypeCode(int code) {
    // Compares expanded forms and rebuilds columns and query only when the code actually changes.
    code = myTypeTree.expand(code);
    if (myTypeCode != code) buildStructure(code);
  }

  public void setSelCode() {
    myTypeSelector.setSelectValue(myTypeCode);
  }

  public int getTypeColumnIndex() {
    return findColumn(myTypeColumn);
  }

  public ITypeTree getTypeTree() {
    return myTypeTree;
  }

  public TypeDesc[] getTypeDescs() {
    return myTd;
  }

  public TypeDesc[] getLeaveDescs() {
    return myLeave;
  }

  @Override
public boolean isCellEditable(int rowIndex, int columnIndex) {
    // In multiple edit, row 0 keeps type and data changes apart: the type column is locked once
    // any other column is modified, and every other column is locked once the type is modified.
    if (isMultipleEdit) {
      if (rowIndex == 0) {
        if (columnIndex == myTypeIndex) {
          boolean[] mm = myModified[rowIndex];
          boolean m = false;
          for(int k = 0;k < mm.length;k++) {
            if (k != myTypeIndex) {
              if (mm[k]) {
                m = true; break;
              }
            }
          }
          if (m) return false;
        } else {
          if (myModified[rowIndex][myTypeIndex]) return false;
        }
      }
    }
    else {
      Object value = getValue(rowIndex,columnIndex);
      // In single edit, marker cells are locked, and the type column is locked while any
      // modification, insert or delete is pending.
      if (value instanceof NoValue) return false;
      if (columnIndex == myTypeIndex) { if (myMod || myIns > 0 || myDel > 0) return false; }
    }
    return super.isCellEditable(rowIndex,columnIndex);
  }

  @Override
protected void getAccessControl() {
    super.getAccessControl();
  }

  @Override
public int insertRow() {
    return super.insertRow();
  }

  public boolean canInsert(int type) {
    // Insertion is refused if any leaf sharing a bit with the requested type lacks insertRight;
    // otherwise the base result stands.
    boolean result = super.canInsert(true);
    TypeDesc[] td = getLeaveDescs();
    for(int i=0;i<td.length;i++) {
      if ((td[i].type & type) != 0) {
        if (!td[i].vd.insertRight) return false;
      }
    }
    return result;
  }

  @Override
public boolean canDelete(int rowIndex) {
    boolean result = super.canDelete(rowIndex);
    int modelType = getTypeCode();
    Integer type = (Integer)getValueAt(rowIndex,myTypeIndex);
    if (type == null) return result;
    int mstType = type.intValue();
    // The row's type must be a subset of the model's type; with model 7, row type 5 passes (5 & 7
    // = 5) and row type 8 fails. Every leaf sharing a bit with the row then needs deleteRight.
    if ((mstType & modelType) == mstType) {
      TypeDesc[] leaveDescs = getLeaveDescs();
      for(int ld = 0;ld < leaveDescs.length;ld++) {
        if ((leaveDescs[ld].type & mstType) != 0) {
          if (!leaveDescs[ld].vd.deleteRight) return false;
        }
      }
      return result;
    } else return false;
  }

  @Override
public Object getValueAt(int rowIndex,int columnIndex) {
    // Out-of-range indices only print the sizes to standard output; the lookup still goes ahead.
    if (rowIndex > getRowCount() || columnIndex > getColumnCount()) {
      System.out.println("rowCount: "+getRowCount());
      System.out.println("rowIndex: "+rowIndex);
      System.out.println("columnCount: "+getColumnCount());
      System.out.println("columnIndex: "+columnIndex);
    }
    Object value = getValue(rowIndex,columnIndex);
    // Marker cells are exposed to callers as null.
    if (value instanceof NoValue) return null;
    else return value;
  }

  @Override
public void setValueAt(Object value,int row,int column) {
    Object v = super.getValueAt(row,column);
    // Writing an unchanged value does nothing.
    if (Utilities.objectEquals(v,value)) return;

    // Outside multiple edit, a type change goes through updateType, which sets the value itself;
    // if the user does not cancel, the parent panel commits.
    if ((column == myTypeIndex)&&(!isMultipleEdit)) {
      // the type change may be cancelled by the user
    	if (updateType((Integer) value,row)) return;
      
      // now we should commit the change. So let's try to get a confirm parent.

      if (myParent instanceof IViewPanel) {
        IViewPanel p = (IViewPanel)myParent;
        p.doCommit();
      }

    } else super.setValueAt(value,row,column);
  }

  /**
   * Changes the type of a row, inserting and deleting the rows of the
   * affected sub models.
   *
   * @param value the new type
   * @param row the row index
   * @return <code>true</code> if the user cancelled the type reduction
   */
  public boolean updateType(Integer value,int row) {
    Integer type = (Integer)super.getValueAt(row,myTypeIndex);
    int t; if (type != null) t = type.intValue(); else t = 0;
    int v; if (value != null) v = value.intValue(); else v = 0;
    // Null and 0 both count as type 1, so null to 1 is treated as no change.
    if (t == 0) t = 1;
    if (v == 0) v = 1;
    
    if (t == v) return false;

    // The tree reports the descriptors the new type loses; dropping any of them needs the user's
    // confirmation when a panel parent exists, and answering No cancels.
    TypeDesc[] delTds = myTypeTree.getDelete(t,v);
    if (delTds.length > 0) {
      IViewPanel p = (IViewPanel)getParent();
      if (p != null) {
        int answer = JOptionPane.showConfirmDialog(p.getComp(),"Wollen Sie den Typ wirklich reduzieren?","Typ-Reduzierung",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
        if (answer == JOptionPane.NO_OPTION) return true;
      }
    }

    // Sub model rows are created and removed at once only for rows already in the database, below
    // myInsertBase; new rows are handled by the normal store.
    if (myRowMap[row] < myInsertBase) {
      Object key = getValue(row,0);
      TypeDesc[] tds = myTypeTree.getInsert(t,v);

      // Each sub model the new type gains gets a one-row insert keyed by column 0, stored and
      // confirmed immediately.
      for(TypeDesc td : tds) {
        StoreModel m = (StoreModel)td.model;
        if (m != null) {
          m.open(1);
          int rowIndex = m.insertRow();
          m.setValueAt(key,rowIndex,0);
          try {
            m.store(true,false,false);
            m.confirm();
          } catch(Exception exc) {
            Global.err("can't store inserted data to "+m.getViewDesc().viewName,exc);
          }
        }
      }

      tds = delTds;
      // Lost sub models are handled last to first. Each is opened at its column offset for one row
      // and receives the row as a delete (kind 3); only the delete is stored.
      for(int i=tds.length-1;i>=0;i--) {
        StoreModel m = (StoreModel)tds[i].model;
        if (m != null) {
          m.open(tds[i].columnBase,1);
          myIndex = myIndexBuf; myIndex[0] = myRowMap[row];
          m.insertRaw(key,myValue[myRowMap[row]],myModified[myRowMap[row]],3);
          m.close();
          try {
            m.store(false,false,true);
            m.confirm();
          } catch(Exception exc) {
            Global.err("can't store inserted data to "+m.getViewDesc().viewName,exc);
          }
        }
      }
    }

    // The value is set only after the sub models are updated; mapToBase then blanks or reloads the
    // cells, and the mask pane is redrawn.
    setValue(value,row,myTypeIndex);
    mapToBase(row);
    Object parent = getParent();
    if (parent != null && parent instanceof IViewPanel) ((IViewPanel)parent).fillMaskPane(true);
    return false;
  }
  
  // ------------------------------------------------------ Public Methods

  @Override
public void insertModel(IViewModel model) {
  }

  @Override
public void refresh(String whereTerm) throws Exception {
    super.refresh(whereTerm);
    // The where term is kept so rewind can repeat the query; the remap and cursor reset follow
    // each reload.
    lastWhereTerm = whereTerm;
    mapToBase();
    current = 0;
  }

  @Override
public void clear(boolean fire) {
    super.clear(fire);
    mapToBase();
  }

  @Override
public void refreshDbi(boolean fire,String whereTerm,boolean whereTermOnly) throws Exception {
    super.refreshDbi(fire,whereTerm,whereTermOnly);
  }

  @Override
public void loadFromDbi(boolean fire) throws Exception {
    super.loadFromDbi(fire);
    mapToBase();
  }

  @Override
public void confirm() {
	// Marks the rows gathered by the last prepareTransfer as updated, then confirms every sub
	// model as well.
	myDbi.setUpdated(myIndexSize,myIndex);
    super.confirm();
    int length = myTd.length;
    for(int i=0;i<length;i++) myTd[i].model.confirm();
  }

  @Override
public void save(boolean commit) throws Exception {
    store();
    confirm();
    if (commit) commit();
  }

  @Override
public void store(boolean ins,boolean upd,boolean del) throws Exception {
    try {
      // Deletes run from the last descriptor to the first, so dependent rows go before base rows.
      // Inserts and updates then run first to last, so the base row exists before its dependents.
      transfer(ins,upd,del);
      int length = myTd.length;
      if (del) {
        for(int i=length-1;i>=0;i--) {
          myTd[i].model.store(false,false,true);
        }
      }
      for(int i=0;i<length;i++)
        myTd[i].model.store(ins,upd,false);
    } catch(Throwable e) {
      // For a DbiException, the failed row is found by its key and inserted again, and its new
      // index is put on the exception. Every sub dbi is reset, then the error is rethrown with its
      // type, or wrapped if it is neither Exception nor Error.
      if (e instanceof DbiException) {
        DbiException ee = (DbiException)e;

        int dbiRow = getDbiRowByKey(ee.getKey());
        dbiRow = reInsertRow(dbiRow);
        ee.setRowIndex(dbiRow);
      }
      for(TypeDesc element : myTd) element.model.getDbi().reset();
      if (e instanceof Exception) throw (Exception)e;
      if (e instanceof Error) throw (Error)e;
      throw new UndeclaredThrowableException(e);
    }
  }

  protected void transfer(boolean ins,boolean upd,boolean del) {
    // The first pass stores at most 10 rows but counts them all; at 10 or more a second pass uses
    // the exact count. For example, 14 changed rows give 14, then a 14-slot pass.
    int indexPos = prepareTransfer(ins,upd,del,10);
    if (indexPos >= 10) indexPos = prepareTransfer(ins,upd,del,indexPos);
    for(TypeDesc element : myTd) {
      StoreModel m = (StoreModel)element.model;
      // Each sub model is opened at its own column offset with room for all collected rows.
      m.open(element.columnBase,indexPos);
    }
    // Updates and deletes are transferred before inserts.
    if (upd || del) transfer(false,indexPos);
    if (ins) transfer(true,indexPos);
    for(TypeDesc element : myTd) {
      StoreModel m = (StoreModel)element.model;
      m.close();
    }
  }

  protected void transfer(boolean insert,int indexPos) {
    for(int i = 0;i < indexPos;i++) {
      // Insert passes take kind 1 only; the other pass takes kinds 2 and 3.
      if (insert == (myModTyp[i] == 1)) {
        int row = myIndex[i];
        int typ = ((Integer)myValue[row][myTypeIndex]).intValue();
        typ = myTypeTree.expand(typ);
        for(int k = 0;k < myTd.length;k++) {
          if ((typ & myTd[k].type) != 0) {
            StoreModel m = (StoreModel) myTd[k].model;
            // The row goes to every descriptor whose type bit it carries; the base model gets no
            // separate key, and the others get column 0 as their key.
            if (k == 0) m.insertRaw(null,myValue[row],myModified[row],myModTyp[i]);
            else m.insertRaw(myValue[row][0],myValue[row],myModified[row],myModTyp[i]);
          }
        }
      }
    }
  }

  // collects modified rows with modification type 1 = insert, 2 = update, 3 = delete
  protected int prepareTransfer(boolean ins,boolean upd,boolean del,int maxRows) {
    // Deleted existing rows become kind 3, and deleted new rows are skipped. Existing rows with
    // any modified column become kind 2 once. Rows from myInsertBase on become kind 1 if ins is
    // set, and otherwise end the scan. Past maxRows entries are only counted.
    int[] index = new int[maxRows];
    int[] modTyp = new int[maxRows];
    int indexPos = 0;

    for(int i = 0;i < myInsertIndex;i++) {
      if (myDeleted[i]) {
        if (del && i < myInsertBase) {
          if (indexPos >= maxRows) indexPos++;
          else {
            index[indexPos] = i;
            modTyp[indexPos++] = 3;
          }
        }
      } else {
        if (i < myInsertBase) {
          for(int k = 0;k < myColumnCount;k++) {
            if (myModified[i][k]) {
              if (indexPos >= maxRows) indexPos++;
              else {
                index[indexPos] = i;
                modTyp[indexPos++] = 2;
              }
              break;
            }
          }
        } else if (ins) {
          if (!myDeleted[i]) {
            if (indexPos >= maxRows) indexPos++;
            else {
              index[indexPos] = i;
              modTyp[indexPos++] = 1;
            }
          }
        } else break;
      }
    }
    myIndexSize = indexPos;
    myIndex = index;
    myModTyp = modTyp;
    return indexPos;
  }

  // ------------------------------------------------------ Private Methods

  private void makeColumns() {
    // Later models give up their shared key column; models with 4, 3 and 2 columns give 4 + 2 + 1
    // = 7 columns with bases 0, 4 and 6.
    int columnCount = 0;
    for(int i=0;i<myTd.length;i++) {
    	myTd[i].columnBase = columnCount;
    	if (i==0) columnCount += myTd[i].model.getColumnCount();
    	else columnCount += (myTd[i].model.getColumnCount()-1);
    }
    String vn = getViewDesc().viewName;
    myColumnDesc = new AColumnDesc[columnCount];
    myColumnCount = columnCount;
    columnCount = 0;
    for(int i=0;i<myTd.length;i++) {
      int columns = myTd[i].model.getColumnCount();
      int start;
      if (i==0) start=0; else start=1;
      for(int k=start;k<columns;k++) {
        // Each descriptor is cloned, renamed to this view and renumbered to its combined index.
        AColumnDesc cd = myTd[i].model.getColumnDesc(k).makeClone();
        cd.viewName = vn;
        cd.columnIndex = columnCount;
        myColumnDesc[columnCount++] = cd;
      }
    }
    setColumnDesc(myColumnDesc,myDbi.getConnection());
  }

  @Override
public void setColumnDesc(AColumnDesc[] cd,ConnDesc con) {
    // A single-column array is kept as is and bound to this model, without the superclass setup.
    if (cd.length==1) {
      myColumnDesc=cd;
      cd[0].viewModel = this;
    }
    else super.setColumnDesc(cd,con);
  }

  private void makeSelectors() {
    // Selectors of all sub models are gathered into one array and relabelled with this view's
    // name.
    int selectorCount = 0;
    for(TypeDesc element : myTd)
      selectorCount += element.model.getAllSelectorDescs().length;
    mySelectorDesc = new SelectorDesc[selectorCount];
    String vn = getViewDesc().viewName;
    selectorCount = 0;
    for(TypeDesc element : myTd) {
      SelectorDesc[] sds = element.model.getAllSelectorDescs();
      for(SelectorDesc sd : sds) {
        sd.viewName = vn;
        mySelectorDesc[selectorCount++] = sd;
      }
    }
  }

  @Override
public void setKeys(int[] idKey) {
    super.setKeys(idKey);
  }

  @Override
public Object[] getKeys(int rowIndex, Object[] keys) {
    // Without configured keys, column 0 serves as the only key.
    if (myKeyIndex == null) {
      myKeyIndex = new int[1]; myKeyIndex[0] = (0);
    }
    if (keys == null) keys = new Object[myKeyIndex.length];
    for(int i=0;i<myKeyIndex.length;i++) keys[i] = getValueAt(rowIndex,myKeyIndex[i]);
    return keys;
  }

  @Override
public IViewModel copy(int[] selected,boolean cloneDescs,boolean simple) {
    return super.copy(selected,cloneDescs,simple);
  }

  @Override
protected void allocateDataSpace() {
    // No space is allocated while nothing exists yet and there is only one column. Otherwise
    // capacity grows by a tenth plus one, e.g. 100 to 111, and every row array is allocated new.
    if (myDataSpace == 0 && myColumnCount == 1) return;
    myDataSpace += (int)(myDataSpace*0.1+1.0);
    myModified = new boolean[myDataSpace][myColumnCount];
    myDeleted = new boolean[myDataSpace];
    myInvalid = new boolean[myDataSpace];
    myValue = new Object[myDataSpace][myColumnCount];
  }

  // ------------------------------------------------------ ISeqViewModel Interface Methods

  @Override
public Object getValueAt(int columnIndex) {
	// The sequential accessors work on the row at the cursor.
	return getValueAt(current,columnIndex);
  }

  @Override
public void setValueAt(Object value,int columnIndex) {
    setValueAt(value,current,columnIndex);
  }

  @Override
public boolean hasMore() {
    return (current < getRowCount());
  }

  @Override
public boolean next(boolean fire) {
	// Advances first, then reports whether the cursor is still within the rows; nextLoad does not
	// move the cursor.
	current++;
	return hasMore();
  }

  @Override
public boolean nextLoad(boolean fire) {
   return hasMore();
  }

  @Override
public int getCurrentRow() {
    return current;
  }

  @Override
public void rewind() throws Exception {
    // Rewinding re-runs the last query through refresh, which sets the cursor back to 0.
    refresh(lastWhereTerm);
  }

  @Override
public void close() {
    // Only a sequential dbi has its result set closed.
    if (myDbi instanceof SequentialDbi) ((SequentialDbi)myDbi).closeRs();
  }
}
