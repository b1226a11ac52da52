/*
 * Contract for a toggle linking a master panel to a detail panel; build creates its component,
 * after which its selection state and action sources can be queried.
 */
package mvp;

import java.awt.Component;
import java.awt.event.ActionListener;

public interface IMvSwitch {
   public void setParams(Object params);
   public void setName(String name);
   public String getName();
   public void setLabel(String label);
   public String getLabel();
   public void build();
   public void addActionListener(ActionListener listener);
   public Component getComp();
   public boolean isSelected();
   public void setSelected(boolean selected);
   public boolean isActionSrc(Object src);
   public void setMasterPanel(IMvPanel mvPanel);
   public IMvPanel getMasterPanel();
   public void setDetailPanel(IMvPanel mvPanel);
   public IMvPanel getDetailPanel();
}
