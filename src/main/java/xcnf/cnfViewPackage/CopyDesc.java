package xcnf.cnfViewPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

import javax.swing.JTable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IPaster;
import xcnf.basicPackage.ITableModel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewSatellite;

/**
 * This class maintains data used to paste values into a destination- from a source model.
 */

public class CopyDesc {
  
  private final Logger log = LoggerFactory.getLogger(CopyDesc.class);
  
  /**
   * Parses the copy descriptor parameters.
   * @param params   copy descriptor parameters
   */
  public void parseParams(String params) {
    Scanner scanner = new Scanner(params);
    Pattern defaultDelim = scanner.delimiter();
    List<String> srcName;
    List<String> dstName;
    String token;
    String srcToken;
    int pos;

    int endPos = 0;
    try {
      while (scanner.hasNext()) {
        token = scanner.next();
        srcName = new ArrayList<String>();
        dstName = new ArrayList<String>();
        // Calls append to the tables; the block's first link is remembered so the paster below is
        // registered only for this block's tags.
        int index = myTag.size();
        do {
          // Tags listed before "[" share the same two list objects. The $all and $import
          // expansions in paste edit those lists in place, so the expansion happens once and
          // applies to every tag of the block.
          myTag.add(token);
          mySrcColumn.add(srcName);
          myDstColumn.add(dstName);
        } while (scanner.hasNext() && !(token = scanner.next()).equals("["));
        if (!token.equals("[")) throw new Exception("missing [");
        if (!scanner.hasNext()) throw new Exception("missing mapping assignments");
        token = scanner.next();
        // Optional paster descriptor {...}
        if (token.equals("{")) {
          String pasterClass = scanner.next();
          // endPos carries over from the previous block, so each '{' is searched after the last
          // '}'. The text between the braces, minus its first word (the class name), goes to the
          // paster: "{ a.B x y }" gives "x y".
          int startPos = params.indexOf('{', endPos);
          endPos = params.indexOf('}', startPos);
          if (startPos >= 0 && endPos > 0 && endPos >  startPos) {
            String p = params.substring(startPos + 1, endPos).trim();
            pos = p.indexOf(' ');
            if (pos != -1) p = p.substring(pos).trim();
            IPaster paster = (IPaster)Class.forName(pasterClass).newInstance();
            paster.parseParams(p);
            if (myPasterTable == null) myPasterTable = new HashMap<String, IPaster>();
            int size = myTag.size();
            for (int i = index; i < size; i++) {
              String t = myTag.get(i);
              myPasterTable.put(t, paster);
            }
          }
          
          while(!token.equals("}") && scanner.hasNext()) token = scanner.next();
          if (!scanner.hasNext()) throw new Exception("missing mapping assignments");
          token = scanner.next();
        }
        
        while (!token.equals("]")) {
          // Skip comment
          if (token.startsWith("--")) {
            if (!scanner.hasNextLine()) throw new Exception("missing ]");
            scanner.nextLine();
            if (!scanner.hasNext()) throw new Exception("missing ]");
            token = scanner.next();
            continue;
          }
          // Support for strings enclosed by "
          else if (token.startsWith("\"")) {
            if (!token.endsWith("\"")) {
              // Reads up to the closing quote with '"' as delimiter; the following next() with the
              // default delimiter consumes the token holding that quote, so any text glued to the
              // closing quote is lost. "\"a b\"" yields "a b".
              String end = scanner.useDelimiter("\"").next();
              scanner.useDelimiter(defaultDelim).next();
              token = token.substring(1, token.length()) + end;
            }
            else {
              token = token.substring(1, token.length() - 1);
            }
          }
          srcName.add(token);
          srcToken = token;
          token = scanner.next();
          // Support for strings enclosed by "
          if (token.startsWith("\"")) {
            if (!token.endsWith("\"")) {
              String end = scanner.useDelimiter("\"").next();
              scanner.useDelimiter(defaultDelim).next();
              token = token.substring(1, token.length()) + end;
            }
            else {
              token = token.substring(1, token.length() - 1);
            }
          }
          // "." copies the source name without any leading ':', so ":X ." maps the satellite
          // column X to the destination column X.
          if (token.equals(".")) {
            if (srcToken.charAt(0) == ':') {
              token = srcToken.substring(1);
            }
            else {
              token = srcToken;
            }
          }
          dstName.add(token);
          if (!scanner.hasNext()) throw new Exception("missing ]");
          token = scanner.next();
        }
      }
    }
    catch (Exception exc) {
      Global.err("can't parse params:\n" + params, exc);
    }
  }

  /**
   * Performs paste.
   * @param table          table in which the pasted rows are selected, may
   *                       be null
   * @param selected       selected rows in destination table. Parameter
   *                       may be null
   * @param tag            tag used to search for mapping table
   * @param srcModel       source model
   * @param dstModel       destination model
   * @param con            connection to access database - may be null in
   *                       case, we are not connected
   * @param bypassAccCtrl  if <b>true</b>, access control isn't used
   * @param ctrl           <b>true</b> = Ctrl-Paste
   * @return <b>true</b>   = paste aborted (if true, paster may have
   *                         showed an error message)
   */
  public boolean paste(JTable table, int [] selected, String tag, ITableModel srcModel,
                       IViewModel dstModel, ConnDesc con, boolean bypassAccCtrl, boolean ctrl) {
    int [] present = null;
    pastedRows = 0;

    int link = getLink(tag);
    if (link == -1) return true;
    try {
      IPaster paster = null;
      if (myPasterTable != null) {
        paster = myPasterTable.get(tag);
        if (paster != null) {
          // The connection is set before getDerivedModel, which may need it to build the derived
          // source.
          paster.setConnection(con);
          if (srcModel instanceof IViewModel && paster != null) {
            srcModel = paster.getDerivedModel((IViewModel)srcModel);
          }
        }
      }
      List<String> srcName = mySrcColumn.get(link);
      List<String> dstName = myDstColumn.get(link);
      // Expansion runs before the index lookup, and $all or $import must be the first entry to
      // take effect.
      expandAllExcept(srcModel, srcName, dstName);
      expandImportExcept(srcModel, srcName, dstName);
      mySrcIndex = getModelIndex(srcModel, srcName);
      myDstIndex = getModelIndex(dstModel, dstName);
      reduce();
      int rows = dstModel.getRowCount();
      // Listeners are enabled again in the finally block, even when the paste throws.
      dstModel.setListenersDisabled(true);
      if (paster != null) {
        present = paster.paste(dstModel, selected, srcModel, null,  mySrcIndex, myDstIndex, true,
                               bypassAccCtrl, ctrl);
      }
      else {
        present = dstModel.paste(srcModel, null, mySrcIndex, myDstIndex, true, bypassAccCtrl);
      }
      // Counts only rows added to the destination; rows pasted over existing ones aren't included.
      pastedRows = dstModel.getRowCount() - rows;
    }
    catch (Exception exc) {
      Global.err("can't paste tag " + tag, exc);
      return true;
    }
    finally {
      dstModel.setListenersDisabled(false);
      if (table != null && present != null) {
        // Returned row indexes of -1 are skipped when selecting.
        for (int element : present) {
          if (element != -1) table.addRowSelectionInterval(element, element);
        }
      }
    }
    return false;
  }

  /**
   * Expands $all (all source columns are transferred, except those mapped to '-').
   * @param srcModel     source model
   * @param srcColumn   source column specifications
   * @param dstColumn   destination column specifications
   */
  private void expandAllExcept(ITableModel srcModel, List<String> srcColumn, List<String> dstColumn) {
    String srcColumnName;
    String dstColumnName;
    int size = srcColumn.size();
    if (size == 0) return;
    srcColumnName = srcColumn.get(0);
    if (srcColumnName.equals("$all")) {
      int columns = srcModel.getColumnCount();
      for (int k = 0; k < columns; k++) {
        srcColumnName = srcModel.getColumnName(k);
        if (!srcColumn.contains(srcColumnName)) {
          srcColumn.add(srcColumnName);
          dstColumn.add(srcColumnName);
        }
      }
      for (int i = 1; i < srcColumn.size(); i++) {
        dstColumnName = dstColumn.get(i);
        if (dstColumnName.equals("-")) {
          srcColumn.remove(i);
          dstColumn.remove(i);
          i--;
        }
      }
      srcColumn.remove(0);
      dstColumn.remove(0);
    }
  }
  
  /**
   * Expands $import (source columns starting with "I_" are transferred to the
   * columns without that prefix, except those mapped to '-').
   * @param srcModel     source model
   * @param srcColumn   source column specifications
   * @param dstColumn   destination column specifications
   */
  private void expandImportExcept(ITableModel srcModel, List<String> srcColumn, List<String> dstColumn) {
    String srcColumnName;
    String dstColumnName;
    int size = srcColumn.size();
    if (size == 0) return;
    srcColumnName = srcColumn.get(0);
    if (srcColumnName.equals("$import")) {
      int columns = srcModel.getColumnCount();
      for (int k = 0; k < columns; k++) {
        srcColumnName = srcModel.getColumnName(k);
        if (!srcColumn.contains(srcColumnName)) {
          if (srcColumnName.startsWith("I_")) {
            srcColumn.add(srcColumnName);
            dstColumn.add(srcColumnName.substring(2));
          }
        }
      }
      for (int i = 1; i < srcColumn.size(); i++) {
        dstColumnName = dstColumn.get(i);
        if (dstColumnName.equals("-")) {
          srcColumn.remove(i);
          dstColumn.remove(i);
          i--;
        }
      }
      srcColumn.remove(0);
      dstColumn.remove(0);
    }
  }
  
  /**
   * Performs a reset, i.e. a reset is undoing a transfer operation. Special
   * case of transfer method.
   * @param tag      tag identifying copy descriptor used to transfer values
   * @param dstModel destination model
   * @param dstRow   row index in destination model
   * @return <b>true</b>   = transfer aborted (if true, transferer may have
   *                         showed an error message)
   */
  public boolean reset(String tag, IViewModel dstModel, int dstRow) {
    int link = getLink(tag);
    if (link == -1) return true;
    try {
      // Every mapped destination column of the row is set to null; source columns aren't looked up
      // and reduce isn't called.
      myDstIndex = getModelIndex(dstModel, myDstColumn.get(link));
      for (int element : myDstIndex) {
        dstModel.setValueAt(null, dstRow, element);
      }
    }
    catch (Exception exc) {
      Global.err("can't transfer tag " + tag, exc);
      return true;
    }
    return false;
  }
  
  /**
   * Performs a transfer.
   * @param tag      tag identifying copy descriptor used to transfer values
   * @param srcModel source model
   * @param srcRow   row index in source model
   * @param dstModel destination model
   * @param dstRow   row index in destination model
   * @return <b>true</b>   = transfer aborted (if true, transferer may have
   *                         showed an error message)
   */
  public boolean transfer(String tag, ITableModel srcModel, int srcRow, IViewModel dstModel,
                          int dstRow) {
    int link = getLink(tag);
    if (link == -1) return true;
    try {
      // Lists aren't expanded here, so a $all or $import entry not yet expanded by paste resolves
      // to -1 and reduce drops it.
      mySrcIndex = getModelIndex(srcModel, mySrcColumn.get(link));
      myDstIndex = getModelIndex(dstModel, myDstColumn.get(link));
      reduce();
      Object value;
      for (int i = 0; i < myDstIndex.length; i++) {
        value = srcModel.getValueAt(srcRow, mySrcIndex[i]);
        dstModel.setValueAt(value, dstRow, myDstIndex[i]);
      }
    }
    catch (Exception exc) {
      Global.err("can't transfer tag " + tag, exc);
      return true;
    }
    return false;
  }
  
  /**
   * Returns number of rows pasted.
   * @return number of row
   */
  public int getPastedRows() {
    return pastedRows;
  }

  /**
   * Removes all source- or destination indexes, that have value -1. This
   * indicates a column in source- or destination model wasn't found.
   */
  private void reduce() {
    int count = mySrcIndex.length;
    for (int i = 0; i < mySrcIndex.length; i++) {
      if (mySrcIndex[i] == -1 || myDstIndex[i] == -1) count--;
    }
    if (count < mySrcIndex.length) {
      int [] oldSrcIndex = mySrcIndex;
      int [] oldDstIndex = myDstIndex;
      mySrcIndex = new int[count];
      myDstIndex = new int[count];
      count = 0;
      for (int i = 0; i < oldSrcIndex.length; i++) {
        if (oldSrcIndex[i] != -1 && oldDstIndex[i] != -1) {
          mySrcIndex[count] = oldSrcIndex[i];
          myDstIndex[count] = oldDstIndex[i];
          count++;
        }
      }
    }
  }
  
  /**
   * Retrieves the link (= index into the tables maintained by this class), that
   * is related to 'tag' parameter.
   * @param tag  key to access info maintained by this class
   * @return link or -1
   */
  private int getLink(String tag) {
    String t;
    int size = myTag.size();
    for (int i = 0; i < size; i++) {
      t = myTag.get(i);
      // The first matching tag wins; a tag repeated by a later parseParams call is never reached.
      if (t.equals(tag)) return i;
    }
    return -1;
  }
  
  /**
   * Returns tag.
   * @param link index into tables maintained by this class
   * @return tag
   */
  public String getTag(int link) {
    return myTag.size() > link ? myTag.get(link) : null;
  }
  
  /**
   * Returns index array containing 'model' indexes of the elements
   * in 'column'.
   * @param model    model
   * @param column   elements in columns must be of type String
   * @return index array
   */
  private int [] getModelIndex(ITableModel model, List<String> column) throws Exception {
    int size = column.size();
    int [] index = new int[size];
    String columnName;
    IViewSatellite s;
    for (int i = 0; i < size; i++) {
      columnName = column.get(i);
      // The ':' prefix addresses the satellite only when the model is an IViewModel; otherwise the
      // name, ':' included, is looked up in the model itself.
      if (columnName.charAt(0) == ':' && model instanceof IViewModel) {
        s = ((IViewModel)model).getSatellite();
        if (s != null) {
          index[i] = s.findColumn(columnName.substring(1));
          // satellite columns are addressed with an offset of 10000
          if (index[i] != -1) index[i] += 10000;
        }
        else {
          index[i] = -1;
        }
      }
      else {
        index[i] = model.findColumn(columnName);
        if (index[i] == -1 && log.isWarnEnabled()) {
          log.warn("Column not found: " + columnName);
        }
      }
    }
    return index;
  }

  /**
   * Returns source index.
   * @return index
   */
  public int [] getSrcIndex() {
    return mySrcIndex;
  }

  /**
   * Returns destination index.
   * @return index
   */
  public int [] getDstIndex() {
    return myDstIndex;
  }

  //
  // private data
  //
  
  private final List<String> myTag = new ArrayList<String>(); 
  private final List<List<String>> mySrcColumn = new ArrayList<List<String>>();
  private final List<List<String>> myDstColumn = new ArrayList<List<String>>();
  /**
   * Created on the first paster descriptor; null means no tag has a paster.
   */
  private HashMap<String, IPaster> myPasterTable;
  /**
   * These hold the indexes of the latest paste, transfer or reset.
   */
  private int [] mySrcIndex;
  private int [] myDstIndex;
  private int pastedRows;
}
