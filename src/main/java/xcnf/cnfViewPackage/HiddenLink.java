/*
 * Keeps up to a fixed number of detail panels of one view panel, keyed by link name, and builds
 * each one on first request. Slots fill from index 0 with no gaps, which is why findDetail can
 * stop at the first empty slot.
 */
package xcnf.cnfViewPackage;

import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;

public class HiddenLink
{
   public HiddenLink(IViewPanel p,int size)
   {
      myViewPanel = p;
      myLinkName = new String[size];
      myDetailPanel = new IViewPanel[size];
      for (int i=0;i<size;i++)
      {
         myLinkName[i] = null;
      }
   }
   
   public
   IViewPanel getDetail(String linkName)
   {
      IViewPanel detail = findDetail(linkName);
      // Gives null when every slot is taken, the panel knows no such link, or no detail panel
      // could be made. Nothing is stored in that case, so a later call tries again.
      if (detail == null) detail = addDetail(linkName);
      return detail;
   }
   
   protected
   IViewPanel findDetail(String linkName)
   {
      for (int i=0;i<myLinkName.length;i++)
      {
         if (myLinkName[i] == null) return null;
         if (myLinkName[i].equals(linkName))
         {
            return myDetailPanel[i];
         }
      }
      return null;
   }
   
   protected
   IViewPanel addDetail(String linkName)
   {
      int newIndex = myLinkName.length;
      for (int i=0;i<myLinkName.length;i++)
      {
         if (myLinkName[i] == null)
         {
            newIndex = i;
            break;
         }
      }
      if (newIndex == myLinkName.length) return null;
      LinkDesc ld = myViewPanel.getLinkDesc(linkName);
      if (ld == null) return null;
      IViewPanel res = myViewPanel.makeDetailPanel(linkName);
      if (res == null) return null;
      myLinkName[newIndex] = linkName;
      myDetailPanel[newIndex] = res;
      return res;
   }
   
   protected IViewPanel myViewPanel;
   protected String[] myLinkName;
   protected IViewPanel[] myDetailPanel;
}
