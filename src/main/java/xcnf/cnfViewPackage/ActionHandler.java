/*
 * Enables and disables registered Swing actions from a bitmask of view state. Each action is
 * stored with the state bits it needs and a type mask. Every setter changes myKey and then calls
 * update, which re-evaluates all actions against myKey, myType and myIsNew.
 */
package xcnf.cnfViewPackage;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

public class ActionHandler {
  /* action with the state bits and type it depends on */
  static final class BD {
    BD(Action a, int l, int t) {
      action = a;
      lock = l;
      type = t;
    }

    Action action;

    /**
     * State bits that must be set in myKey; a value of exactly NEW_SELECTED or OLD_SELECTED
     * selects a special rule in update.
     */
    int lock;

    /**
     * Mask that must overlap myType; it is -1 when add is called without a type.
     */
    int type;
  }

  private final List<BD> actionV = new ArrayList<>(20);

  public static final int FILLED = 1;

  public static final int EMPTY = 2;

  public static final int SELECTED = 4;

  public static final int UNSELECTED = 8;

  public static final int SAVED = 16;

  public static final int MODIFIED = 32;

  public static final int MSELECTED = 64;

  /**
   * 132 is SELECTED plus 128, and 260 is SELECTED plus 256; no setter sets 128 or 256, so update's
   * test on these locks reduces to the SELECTED bit.
   */
  public static final int NEW_SELECTED = 132;

  public static final int OLD_SELECTED = 260;

  public static final int SCROLLABLE = 512;

  public static final int NOT_MSELECTED = 1024;

  private int myKey = 0;

  /**
   * Starts at -1 so every typed action matches until setSelected passes a type.
   */
  private int myType = -1;

  private boolean myIsNew;

  public void add(Action action, int lock) {
    actionV.add(new BD(action, lock, -1));
  }

  public void add(Action action, int lock, int type) {
    actionV.add(new BD(action, lock, type));
  }

  public void setFilled(int rowCount) {
    if (rowCount > 0) {
      myKey |= FILLED;
      myKey &= ~EMPTY;
    }
    else {
      myKey &= ~FILLED;
      myKey |= EMPTY;
    }
    update();
  }

  public void setSelected(boolean selected, int type, boolean isNew) {
    myType = type;
    setSelected(selected, isNew);
  }

  public void setSelected(boolean selected, boolean isNew) {
    if (selected) {
      // MSELECTED is set for a single selection too, so actions locked on it work for one or more
      // selected rows.
      myKey |= MSELECTED;
      myKey |= SELECTED;
      myKey |= NOT_MSELECTED;
      myKey &= ~UNSELECTED;
    }
    else {
      myKey &= ~MSELECTED;
      myKey &= ~SELECTED;
      myKey |= UNSELECTED;
      myKey |= NOT_MSELECTED;
    }
    myIsNew = isNew;
    update();
  }

  /* multiple rows selected */
  public void setMSelected() {
    myKey |= MSELECTED;
    myKey &= ~SELECTED;
    myKey &= ~UNSELECTED;
    myKey &= ~NOT_MSELECTED;
    update();
  }

  public void setSaved(boolean saved) {
    if (saved) {
      myKey |= SAVED;
      myKey &= ~MODIFIED;
    }
    else {
      myKey &= ~SAVED;
      myKey |= MODIFIED;
    }
    update();
  }

  /* view is scrollable */
  public void setScrollable(boolean sb) {
    if (sb)
      myKey |= SCROLLABLE;
    else
      myKey &= ~SCROLLABLE;
    update();
  }

  public void update() {
    int size = actionV.size();
    int i;
    boolean b;
    BD bd;

    for (i = 0; i < size; i++) {
      bd = actionV.get(i);
      switch (bd.lock) {
      case NEW_SELECTED:
        if ((myKey & bd.lock) != 0 && (myType & bd.type) != 0)
          if (myIsNew)
            bd.action.setEnabled(true);
          else
            bd.action.setEnabled(false);
        else
          bd.action.setEnabled(false);
        break;
      case OLD_SELECTED:
        if ((myKey & bd.lock) != 0 && (myType & bd.type) != 0)
          if (myIsNew)
            bd.action.setEnabled(false);
          else
            bd.action.setEnabled(true);
        else
          bd.action.setEnabled(false);
        break;
      default:
        // All lock bits are needed: e.g. lock FILLED|SAVED (17) against myKey FILLED|MODIFIED (33)
        // gives 1, so the action is disabled.
        b = ((myKey & bd.lock) == bd.lock && (myType & bd.type) != 0);
        bd.action.setEnabled(b);
        break;
      }
    }
  }
}
