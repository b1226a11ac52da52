/*
 * Keeps a static stack of the components given a wait cursor, so each reset restores the default
 * cursor on the most recent one first.
 */
package xcnf.cnfViewPackage;

import java.awt.Component;
import java.awt.Cursor;
import java.util.Stack;

import xcnf.dt.ui.Functions;

/**
 * Cursor-Handling.
 * 
 */
public class XCursor
{
  public static void setWaitCursor(final Component c)
  {
    Functions.setCursor(Cursor.WAIT_CURSOR, c, true);    
    myStack.push(c);
  }

  public static void setDefaultCursor()
  {
    if (!myStack.empty())
    {
      final Component c = myStack.pop();
      Functions.setCursor(Cursor.DEFAULT_CURSOR, c, false);
    }
  }
  
  public static void setDefaultCursor(final Component c)
  {
    if (!myStack.empty())
    {
      // The top entry is popped even when it isn't c, but its cursor is reset only when it is c.
      final Component top = myStack.pop();
      if (top == c) 
        Functions.setCursor(Cursor.DEFAULT_CURSOR, c, false);
    }
  }

  
  protected static final Stack<Component>  myStack = new Stack<Component>();
}
