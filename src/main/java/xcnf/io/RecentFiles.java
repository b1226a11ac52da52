/*
 * Keeps a bounded list of file paths as menu items, with the newest at index 0, and mirrors each
 * change into a menu starting at a fixed position. setSize and setMenu must be called before
 * addFile or load, because both use the array and the menu without null checks. load and store
 * round-trip the list through XML, one file element per path.
 */
package xcnf.io;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import xcnf.parserPackage.XmlIn;
import xcnf.parserPackage.XmlOut;

public class RecentFiles {
  /**
   * Slot 0 holds the newest path and null slots are unused; each item's text is its path.
   */
  protected JMenuItem myItem[];
  protected JMenu myMenu;
  protected int myPos;
  protected Action myAction;
  
  /**
   * All slots start empty; addFile reads slot 0, so size must be at least 1.
   */
  public void setSize(int size) {
    myItem = new JMenuItem[size];
  }

  public int getSize() {
    return myItem != null ? myItem.length : 0;
  }
  
  public void setMenu(JMenu menu, int pos) {
    myMenu = menu;
    myPos = pos;
  }
  
  public void setAction(Action a) {
    myAction = a;
  }

  public String getMostRecent() {
    if (myItem == null) {
      return null;
    }

    if (myItem[0] == null) {
      return null;
    }
    
    String res = myItem[0].getText();
    if (res == null) {
      return null;
    }

    if (res.trim().length() == 0) {
      return null;
    }

    return res;
  }
  
  /**
   * Moves filePath to slot 0, reusing its item if present, otherwise shifting all entries down by
   * one. Example: [A,B,C] plus C matches at 2, C is lifted out and B and A shift to slots 2 and 1,
   * giving [C,A,B]. [C,A,B] plus D drops B from the menu, giving [D,C,A].
   */
  public void addFile(final String filePath) {
    
    if (myItem[0] != null &&
        myItem[0].getText().equals(filePath)) {
      return;
    }
    
    JMenuItem newItem = null;
    int dst = myItem.length - 1;
    int src = dst - 1;
    for (int i = 1; i < myItem.length; i++) {
      if (myItem[i] != null &&
          myItem[i].getText().equals(filePath)) {
        dst = i;
        src = i;
        break;
      }
    }
    // This only happens when no match was found: the shift overwrites the last slot, so that
    // slot's item leaves the menu.
    if (src < dst && myItem[dst] != null) {
      myMenu.remove(myItem[dst]);
    }
    while (src >= 0) {
      if (myItem[src] != null &&
          myItem[src].getText().equals(filePath)) {
        myMenu.remove(myItem[src]);
        newItem = myItem[src];
        src--;
      } else {
        myItem[dst] = myItem[src];
        dst--;
        src--;
      }
    }
    
    if (newItem == null) {
      newItem = new JMenuItem();
      Action a = new AbstractAction() {
        private static final long serialVersionUID = -754544851905754890L;

        @Override
        public void actionPerformed(ActionEvent e) {
          // myAction is read at click time, so setAction may be called after files are added.
          myAction.actionPerformed(e);
        }
      };
      newItem.setAction(a);
      newItem.setText(filePath);
    }

    myItem[0] = newItem;
    // Inserting at myPos pushes older entries below, so menu order follows array order.
    myMenu.insert(myItem[0], myPos);
  }

  public void load(String fileList) {
    
    if (fileList == null) {
      return;
    }
    
    XmlIn in = new XmlIn(fileList);
    
    // Reading stops at the first element that is not a file element; empty entries are skipped.
    while (in.hasMore()) {
      if (!in.checkSTag("file")) { return; }
      
      String contents = in.getContents();
      if (contents != null && !contents.isEmpty()) {
        addFile(contents);
      }
      
      in.getETag();
    }
  }
  
  public String store() {
    XmlOut out = new XmlOut();

    // Writes the oldest entry first, so load, which adds entries in document order, ends with the
    // newest in slot 0.
    for (int i = myItem.length-1; i >= 0; --i) {
      if (myItem[i] != null) {
        out.putSTag("file");
        out.putContents(myItem[i].getText());
        out.putETag("file");
      }
    }
    
    return out.getResult();
  }
}
