/*
 * Builds the detail area beside a grid table from a tab model with one row per tab, and forwards
 * every later detail operation to the mask panes it built. Each row yields an IMaskPane, either
 * created by reflection from PANE_TYPE or a default MaskPane, with an optional command panel named
 * by CMD_PANEL_TYPE. A single row whose MASK_PANE is one space gives a lone pane with no tabs; any
 * other row set gives a JTabbedPane with one tab per pane that was created. build must run first,
 * because every other method branches on whether myTabbedPane is null and then calls either each
 * tab's pane or myMaskPane. fill also keeps tab state in step with the table selection: it bolds
 * the current tab's title, and sets each tab's enabled state and red or default colour.
 */
package xcnf.cnfViewPackage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IBasicView;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskPane;
import xcnf.basicPackage.ITabbedPane;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.ValidatorException;
import xcnf.basicPackage.ViewDesc;
import xcnf.dacPackage.GeneralCnfMaskPane;
import xcnf.panePackage.LinkPane;

public class XTabbedPane implements ITabbedPane
{
    //*******************    BUILD   *******************
    public JComponent build(CnfView cnfView, IViewPanel myViewPanel, IViewModel viewModel, JTable table)
    {
        // Kept for later calls: fill, activateTab and showColumn read the table's selected rows,
        // and showColumn and clearPane read the view model.
        myViewModel = viewModel;
        ViewDesc viewDesc = myViewModel.getViewDesc();
        myTable = table;
         
        // The tab model holds one row per tab; its MASK_PANE, PANE_COLUMNS, PANE_TYPE,
        // PANE_PARAMS, CMD_PANEL_TYPE and CMD_PANEL_PARAMS columns are read for every row.
        IViewModel tabModel = cnfView.getTabModel();
        int size = tabModel.getRowCount();
        boolean simplePane = false;
        
        // An empty tab model returns null before either pane field is set, so myComp keeps
        // whatever value it had.
        if (size == 0) return null;
        
        // Get columns numbers
        int nameIndex = tabModel.findColumn("MASK_PANE");
        int columnsIndex = tabModel.findColumn("PANE_COLUMNS");
        
        int paneTypeIndex = tabModel.findColumn("PANE_TYPE");
        int paneParamsIndex = tabModel.findColumn("PANE_PARAMS");
        int cmdPanelTypeIndex = tabModel.findColumn("CMD_PANEL_TYPE");
        int cmdPanelParamsIndex = tabModel.findColumn("CMD_PANEL_PARAMS");
        int toolTipIndex = tabModel.findColumn("TOOL_TIP");

        // Tab-less mode needs both conditions: exactly one row, and a title equal to a single
        // space. A title of "" or of two spaces still gives a tabbed pane with one tab.
        if (size == 1)
        {
            String name = (String)tabModel.getValueAt(0, nameIndex);
            if (name.equals(" ")) simplePane = true;
        }
    
        if (simplePane)
        {
            myTabbedPane = null;
        } else
        {
            myTabbedPane = new JTabbedPane();
        }
    
        for (int i = 0; i < size; i++)
        {
           // Build
           int columns = ((Integer)tabModel.getValueAt(i, columnsIndex)).intValue();
           String name = (String)tabModel.getValueAt(i, nameIndex);
            
           String paneType = (String)tabModel.getValueAt(i, paneTypeIndex);
           String paneParams = (String)tabModel.getValueAt(i, paneParamsIndex);
           String cmdPanelType = (String)tabModel.getValueAt(i, cmdPanelTypeIndex);
           Object cmdPanelParams = tabModel.getValueAt(i, cmdPanelParamsIndex);
           Object toolTip = toolTipIndex != -1 ? tabModel.getValueAt(i, toolTipIndex) : null;

           if (paneType != null)
           {
               try
               {
                  // The class needs a public no-argument constructor and must implement IMaskPane;
                  // a failed lookup, failed construction or failed cast all land in the catch
                  // below.
                  myMaskPane = (IMaskPane)Class.forName(paneType).newInstance();
                  myMaskPane.setViewPanel(myViewPanel);
                  // The mask model is fetched by tab-model row index, so row i always pairs with
                  // mask model i.
                  myMaskPane.setColumnModel(cnfView.getMaskModel(i));
               } catch (Exception exc)
               {
                   Global.err("Can't create mask pane: " + paneType, exc);
                   myMaskPane = null;
                   continue;
               }
           } else myMaskPane = new MaskPane(cnfView.getMaskModel(i));

           myMaskPane.parseParams(paneParams, myViewModel);

           ACmdPanel cmdPanel = null;
           if (cmdPanelType != null)
           {
               try
               {
                  cmdPanel = (ACmdPanel)Class.forName(cmdPanelType).newInstance();
                  // Parameters are applied before the view panel is set and before init runs, so
                  // init sees both.
                  if (cmdPanelParams != null) cmdPanel.parseParams(cmdPanelParams);
                  
                  cmdPanel.setViewPanel(myViewPanel);
                  cmdPanel.init();
                  
               } catch (Exception exc)
               {
                   Global.err("Can't create cmd panel: " + cmdPanelType, exc);
               }
           }
           myMaskPane.setCmdPanel(cmdPanel);

           // Builds the pane's fields from the tab title and the PANE_COLUMNS count.
           myMaskPane.build(name, columns, myViewPanel);
           // Gives the pane a back reference to this object, together with its tab-model row
           // index.
           myMaskPane.connect(this, i);
           
           if (!simplePane)
           {
               // Later methods cast getComponentAt(i) back to IMaskPane, so getMaskPane must
               // return the pane object itself as its Swing component.
               myTabbedPane.add(name, myMaskPane.getMaskPane());
               // The last tab index is the tab just added, which can differ from i after skipped
               // rows.
               if (toolTip != null) myTabbedPane.setToolTipTextAt(myTabbedPane.getTabCount() - 1, (String)toolTip);
           }
        }
    
        if (simplePane)
        {
            // In tab-less mode the single pane is started directly. In tabbed mode start() below
            // walks the tabs instead.
            myMaskPane.start();
            myComp = myMaskPane.getMaskPane();
        }
        else
        {
            myComp = myTabbedPane;
            start();
        }
        
        // Размеры панели детального просмотра
        myComp.setMinimumSize(new Dimension(40,40));
        
        if (viewDesc.horizontalSplit)
        {
            // With a horizontal split the two sizes swap roles: yBottom becomes the width and
            // xWidth the height. For example, xWidth 300 and yBottom 200 give 200 by 300 instead
            // of 300 by 200.
            myComp.setPreferredSize(new Dimension(viewDesc.yBottom, viewDesc.xWidth));
        } else
        {
            myComp.setPreferredSize(new Dimension(viewDesc.xWidth, viewDesc.yBottom));
        }

        return myComp;
    }


    protected void start()
    {
        // Does nothing in tab-less mode, where build has already started the lone pane.
        if (myTabbedPane != null)
        {
            int count = myTabbedPane.getTabCount();
            for (int i = 0; i < count; i++)
            {
                IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
                pane.start();
            }
        }
    }


    public JComponent getComp()
    {
        return myComp;
    }


    //***********************   Работа с данными   ******************************
    public void fill(boolean selectionChanged)
    {
        // Rows are read once, so every pane filled below sees the same selection.
        final int[] selected = myTable.getSelectedRows();
        if (myTabbedPane != null)
        {
            int selIndex = myTabbedPane.getSelectedIndex();
            // getSelectedIndex is -1 only when there are no tabs; in that case no pane is filled
            // and only the title and enabled loop below runs.
            IMaskPane pane = selIndex == -1 ? null : (IMaskPane)myTabbedPane.getComponentAt(selIndex);
            
            int tabs = myTabbedPane.getTabCount();
            if (pane != null)
            {
                // openTab runs only for the selected tab, before its fill.
                pane.openTab();
                
                pane.fill(selected, selectionChanged);
                // A filled pane can ask to hand the selection on. Other tabs are then selected and
                // filled in order until one does not ask again, and that tab becomes selIndex. If
                // every tab asks, selIndex keeps its first value.
                if (pane.mustTransfer())
                {
                    for (int i = 0; i < tabs; i++)
                    {
                        if (i != selIndex)
                        {
                            // The tab is selected before it is filled, so the pane is the visible
                            // one while fill runs.
                            myTabbedPane.setSelectedIndex(i);
                            pane = (IMaskPane)myTabbedPane.getComponentAt(i);
                            pane.fill(selected, selectionChanged);
                            if (!pane.mustTransfer())
                            {
                                selIndex = i;
                                break;
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < tabs; i++)
            {
                pane = (IMaskPane)myTabbedPane.getComponentAt(i);
                if (i == selIndex)
                {
                    // Текущее слово
                    String title = myTabbedPane.getTitleAt(i);
                    if (!title.startsWith("<html>"))
                    {
                        // Marks the current tab in bold. The prefix check stops a title from being
                        // wrapped twice on repeated fills.
                        myTabbedPane.setTitleAt(i, "<html><b>" + title + "</b></html>");
                    }
                }   
                else
                {
                    // Обычное слово
                    String title = myTabbedPane.getTitleAt(i);
                    if (title.startsWith("<html>"))
                    {
                        int length = title.length();
                        // Removes the 9-character "<html><b>" and the 11-character "</b></html>".
                        // For example, "<html><b>Main</b></html>" has length 24, and substring(9,
                        // 13) gives "Main".
                        myTabbedPane.setTitleAt(i, title.substring(9, length-11));
                    }
                }

                if (selected.length >= 1)
                {
                    // A tab is enabled only if enableStatus is true for every selected row. For
                    // example, with rows {3, 5} and row 5 refused, the tab is disabled.
                    boolean enabled = true;
                    for (int element : selected)
                    {
                        if (!pane.enableStatus(element))
                        {
                            enabled = false;
                            break;
                        }
                    }
                    if (enabled)
                    {
                        myTabbedPane.setEnabledAt(i, true);
                        // Only the first selected row decides the red colour that marks an empty
                        // tab; null restores the default colour.
                        if (pane.isEmpty(selected[0]))
                        {
                            myTabbedPane.setForegroundAt(i, Color.red);
                        } else
                        {
                            myTabbedPane.setForegroundAt(i, null);
                        }
                    } else myTabbedPane.setEnabledAt(i, false);
                }
                else
                {
                    pane = (IMaskPane)myTabbedPane.getComponentAt(i);
                    // With no selection, the pane is asked with row -1 and the tab colour is
                    // reset.
                    myTabbedPane.setEnabledAt(i, pane.enableStatus(-1));
                    myTabbedPane.setForegroundAt(i, null);
                }
            }
        }
        else myMaskPane.fill(selected, selectionChanged);
    }

    /**
     * Activate tab and fill it with current data
     */
    public void activateTab(String tabName)
    {
        final int[] rows = myTable.getSelectedRows();
        if (myTabbedPane != null)
        {
            // An unknown tab name returns quietly, without changing the selection or filling
            // anything.
            int index = myTabbedPane.indexOfTab(tabName);
            if (index == -1) return;
            myTabbedPane.setSelectedIndex(index);
            IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(index);
            
            pane.openTab();
            // selectionChanged is passed as true, so the pane treats the fill as a fresh
            // selection.
            pane.fill(rows, true);
            
        } else
        {
            myMaskPane.fill(rows, true);
        }
    }

    /**
     * Проверка на модификации
     */
    public boolean checkForModification()
    {
        if (myTabbedPane == null)
        {
            return myMaskPane.checkForModification();
        }
        // мультипанель
        int count = myTabbedPane.getTabCount();
        // Stops at the first modified tab and selects it, so the user sees which tab holds the
        // changes.
        for (int i = 0; i < count; i++)
        {
            IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
            boolean changeTab = pane.checkForModification();
            if (changeTab)
            {
                myTabbedPane.setSelectedIndex(i);
                return true;
            }
        }
        return false;
    }


    public int check(boolean reload)
    {
        if (myTabbedPane == null)
        {
            return myMaskPane.checkForSave(reload);
        }
        // мультипанель
        int count = myTabbedPane.getTabCount();
        for (int i = 0; i < count; i++)
        {
            IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
            // Only tabs that report changes are asked to save, each while it is the selected tab.
            if (pane.checkForModification())
            {
                int currentIndex = myTabbedPane.getSelectedIndex();
                myTabbedPane.setSelectedIndex(i);
                // SAVE_CANCEL stops the scan and leaves the modified tab selected. Any other
                // result restores the previously selected tab and moves on to the next modified
                // one.
                switch (pane.checkForSave(reload))
                {
                     case  IBasicView.SAVE_CANCEL:
                          return IBasicView.SAVE_CANCEL;
                            
                     default:
                          myTabbedPane.setSelectedIndex(currentIndex);
                }
            }
        }
        // Returned when no pane's checkForSave returned SAVE_CANCEL, including when nothing was
        // modified.
        return IBasicView.SAVE_NONE;
    }

    public IViewPanel getCurrentPanel()
    {
        // getDetailPanel(int) receives -1 when there are no tabs.
        if (myTabbedPane != null) return getDetailPanel(myTabbedPane.getSelectedIndex());
        // In tab-less mode, only a LinkPane yields a panel, namely its embedded one.
        if (myMaskPane instanceof LinkPane)
        {
            return ((LinkPane)myMaskPane).getEmbedded();
        } else
        {
            return null;
        }
    }
    
    public IViewPanel getCurrentPanel(IViewPanel src)
    {
        if (myTabbedPane != null) return getDetailPanel(myTabbedPane.getSelectedIndex());
        if (myMaskPane instanceof LinkPane)
        {
            return ((LinkPane)myMaskPane).getEmbedded();
        } else if (myMaskPane instanceof GeneralCnfMaskPane)
        {
             // A general mask pane is asked by the link name of the caller's view model; without a
             // link description the result is null.
             IViewModel viewModel = src.getViewModel();
             LinkDesc linkDesc = viewModel.getLinkDesc();
             if (linkDesc != null)
             {
                 return ((GeneralCnfMaskPane)myMaskPane).getDetailPanel(linkDesc.linkName);
             } else return null;
        } else
        {
            return null;
        }
    }

    /**
     * Поиск текущей закладки
     */
    public String currentLink()
    {
        if (myTabbedPane != null)
        {
            int index = myTabbedPane.getSelectedIndex();
            // getComponent uses the container's child index rather than getComponentAt's tab
            // index.
            IMaskPane pane = (IMaskPane)myTabbedPane.getComponent(index);
            if (pane instanceof LinkPane)
            {
                String title = myTabbedPane.getTitleAt(index);
                // Strips the same bold markup that fill adds, so the returned link name is the
                // plain tab title.
                if (title.startsWith("<"))
                {
                    return title.substring(9, title.length()-11);
                }
                return title;
            }
        }
        else if (myMaskPane instanceof LinkPane) return "";
        // Returns "" for a tab-less LinkPane, and null when the current pane is not a LinkPane.
        return null;
    }
    

    public boolean showPanel(IViewPanel child)
    {
        if (myTabbedPane != null)
        {
            int size = myTabbedPane.getTabCount();
            for (int i = 0; i < size; i++)
            {
                // The first tab whose pane can show the child is selected; later tabs are not
                // asked.
                IMaskPane pane = (IMaskPane)myTabbedPane.getComponent(i);
                if (pane.showPanel(child))
                {
                    myTabbedPane.setSelectedIndex(i);
                    return true;
                }
            }
            return false;
            
        } else if (myMaskPane.showPanel(child)) return true;

        return false;
    }

    
    public IMaskPane showColumn(String columnName)
    {
        AColumnDesc[] cds = myViewModel.getAllColumnDescs();
        // A column name that is not in the view model gives null before any pane is asked.
        int cdIndex = AColumnDesc.findColumnByName(cds, columnName);
        if (cdIndex == -1) return null;
        
        AColumnDesc columnDesc = cds[cdIndex];
        if (myTabbedPane != null)
        {
            int size = myTabbedPane.getTabCount();
            for (int i = 0; i < size; i++)
            {
                IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
                if (pane.containsColumn(columnDesc))
                {
                    // A pane is refilled only when it was not already selected, so an already
                    // visible tab keeps its current contents.
                    if (myTabbedPane.getSelectedIndex() != i)
                    {
                        myTabbedPane.setSelectedIndex(i);
                        pane.fill(myTable.getSelectedRows(), true);
                    }
                    return pane;
                }
            }
            return null;
        } else if (myMaskPane.containsColumn(columnDesc))
        {
            // In tab-less mode the pane is refilled on every match.
            myMaskPane.fill(myTable.getSelectedRows(), true);
            return myMaskPane;
        }
        
        return null;
    }


    /**
     * Выполнить вертикальную проверку
     */
    public void deepValidation() throws ValidatorException
    {
        if (myTabbedPane != null)
        {
            int count = myTabbedPane.getTabCount();
            for (int i = 0; i < count; i++)
            {
                IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
                // A ValidatorException from one tab stops the loop, and later tabs are not
                // validated.
                pane.deepValidation();
            }
        } else myMaskPane.deepValidation();
    }

    
    public void doStore() throws Exception
    {
        if (myTabbedPane != null)
        {
            int count = myTabbedPane.getTabCount();
            for (int i = 0; i < count; i++)
            {
                IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
                // An exception from one tab's store propagates at once, leaving later tabs
                // unstored.
                pane.store();
            }
        } else myMaskPane.store();
    }


    public void doConfirm()
    {
        if (myTabbedPane != null)
        {
            int count = myTabbedPane.getTabCount();
            for (int i = 0; i < count; i++)
            {
                IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
                pane.confirm();
            }
        } else myMaskPane.confirm();
    }


    public void afterCommit()
    {
        if (myTabbedPane != null)
        {
            int count = myTabbedPane.getTabCount();
            for (int i = 0; i < count; i++)
            {
                IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
                pane.afterCommit();
            }
        } else myMaskPane.afterCommit();
    }
 

    /**
     * Ввод значений из Lov
     * @param lovResult
     * @return true, если перечитать запрос
     */
    public boolean refreshLov(int[] lovResult, boolean visibleLov)
    {
        if (myTabbedPane != null)
        {
            int count = myTabbedPane.getTabCount();
            int current = myTabbedPane.getSelectedIndex();
            for (int i = 0; i < count; i++)
            {
                IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
                // Each pane is told whether it is the selected tab; the first pane that returns
                // true ends the loop, and later panes are not called.
                if (pane.refreshLov(lovResult, i == current)) return true;
            }
            return false;
        } else if (myMaskPane.refreshLov(lovResult, true)) return true;
        
        return false;
    }


    /**
     * Запомнить текущее состояние таблиц
     */
    public void saveSelection()
    {
        if (myTabbedPane != null)
        {
            int count = myTabbedPane.getTabCount();
            for (int i = 0; i < count; i++)
            {
                IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
                pane.saveSelection();
            }
        } else myMaskPane.saveSelection();
    }


    public void restoreSelection()
    {
        if (myTabbedPane != null)
        {
            int count = myTabbedPane.getTabCount();
            for (int i = 0; i < count; i++)
            {
                IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
                pane.restoreSelection();
            }
        } else myMaskPane.restoreSelection();
    }
    
    
    /**
     * Обновить отображение данных в tabbedPane
     */
    public void refresh()
    {
        if (myTabbedPane != null)
        {
            int count = myTabbedPane.getTabCount();
            int current = myTabbedPane.getSelectedIndex();
            for (int i = 0; i < count; i++)
            {
                IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
                // Only the selected tab is refreshed as visible; the other tabs get false.
                if (i == current) pane.doRefresh(true); else pane.doRefresh(false);
            }
        } else myMaskPane.doRefresh(true);
     }


    /**
     * Сохранить размеры панелей
     */
    public void saveLayout()
    {
        if (myTabbedPane != null)
        {
            int count = myTabbedPane.getTabCount();
            for (int i = 0; i < count; i++)
            {
                IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
                pane.doSaveLayout();
            }
        } else myMaskPane.doSaveLayout();
    }

    public void clear()
    {
        if (myTabbedPane != null)
        {
            // Only the selected tab is cleared, and clearPane may still decide to leave it
            // unchanged.
            IMaskPane pane = (IMaskPane)myTabbedPane.getSelectedComponent();
            if (pane != null) clearPane(pane);
        } else
        {
            clearPane(myMaskPane);
        }
    }

    protected void clearPane(IMaskPane pane)
    {
        // Clears only for a table view, or when the view model has no rows.
        if (myViewModel.getViewDesc().viewTable || myViewModel.getRowCount() == 0)
        {
            pane.clear();
        }
    }

    @Override
    public void setEnabledAt(int i, boolean b)
    {
        // Does nothing in tab-less mode, where there are no tabs to enable or disable.
        if (myTabbedPane != null)
        {
            myTabbedPane.setEnabledAt(i, b);
        }
    }
    
    
    
    /**
     * Ищет View Panel на детальном visual-e
     * @param linkName - имя связи (фрагмента)
     * 
     * @return IViewPanel если найден или null
     */
    public IViewPanel getDetailPanel(String linkName)
    {
        if (myTabbedPane != null)
        {
           int count = myTabbedPane.getTabCount();
           // Returns the first non-null panel in tab order; tab-less mode asks the lone pane, if
           // there is one.
           for (int i = 0 ; i < count; i++)
           {
              IMaskPane maskPane = (IMaskPane)myTabbedPane.getComponentAt(i);
              IViewPanel panel = maskPane.getDetailPanel(linkName);
              if (panel != null)
              {
                 return panel;
              }
           }
        } else if (myMaskPane != null)
        {
           return myMaskPane.getDetailPanel(linkName);
        }
        
        return null;
    }
    
    
    /**
     * Определение текущей панельки просмотра
     */
    public IViewPanel getDetailPanel(int index)
    {
        // Needs tabbed mode; a LinkPane gives its embedded panel, a general mask pane its focused
        // panel, and any other pane gives null.
        IMaskPane pane = (IMaskPane)myTabbedPane.getComponent(index);
        if (pane instanceof LinkPane)
        {
            LinkPane linkPane = (LinkPane)pane;
            return linkPane.getEmbedded();
        } else
        {
            if (pane instanceof GeneralCnfMaskPane)
            {
                GeneralCnfMaskPane generalMaskPane = (GeneralCnfMaskPane)pane;
                return generalMaskPane.getFocusPanel();
            } else
            {
               return null;
            }
        }
    }


    @Override
    public void setFocusAt(int tabIndex, int columnIndex)
    {
       // A tab index of -1 means: find and select the tab holding the column. If no tab holds it,
       // nothing is focused.
       if (tabIndex == -1)
       {
          if (myTabbedPane != null)
          {
             tabIndex = findTabIndex(columnIndex);
             if (tabIndex == -1)
             {
                return;
             }
             myTabbedPane.setSelectedIndex(tabIndex);
          }
       }
       // In tab-less mode a -1 index is never resolved, and the lone pane gets the focus.
       IMaskPane maskPane = myTabbedPane != null ? 
             (IMaskPane)myTabbedPane.getComponentAt(tabIndex) : myMaskPane;
       
       maskPane.setFocusAt(columnIndex);
    }


    protected int findTabIndex(int columnIndex)
    {
       int tabs = myTabbedPane.getTabCount();
       for (int i = 0 ; i < tabs; i++)
       {
          IMaskPane maskPane = (IMaskPane)myTabbedPane.getComponentAt(i);
          // The first tab whose pane returns a field for the column wins.
          if (maskPane.getFieldAt(columnIndex) != null)
          {
             return i;
          }
       }
           
       return -1;
    }


    /**
     * Получить поле с заданным номером
     */
    @Override
    public IMaskField getFieldAt(int tabIndex, int columnIndex)
    {
       if (tabIndex == -1)
       {
          // A tab index of -1 means the selected tab. This method reads myTabbedPane in both
          // cases, so it is for tabbed mode.
          tabIndex = myTabbedPane.getSelectedIndex();
       }
       IMaskPane maskPane = (IMaskPane)myTabbedPane.getComponentAt(tabIndex);
       
       return maskPane.getFieldAt(columnIndex);
    }


    /**
     * Определение, что хотя бы одно вложенное окно имеет признак
     * модификации
     * @return true, когда есть модификации
     */
    @Override
    public boolean isAnyModified()
    {
       if (myTabbedPane != null)
       {
          int count = myTabbedPane.getTabCount();
          for (int i = 0 ; i < count; i++)
          {
             IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
             // Only LinkPane tabs are checked, by their embedded panel's flag; other panes and
             // tab-less mode count as unmodified.
             if (pane instanceof LinkPane)
             {
                LinkPane linkPane = (LinkPane)pane;
                if (linkPane.getEmbedded().getModified())
                {
                   return true;
                }
             } 
          }
       }
       return false;
    }


    /**
     * Определение, что хотя бы одно вложенное окно имеет признак
     * модификации в любом вложенном окне
     * @return true, когда есть модификации
     */
    public boolean isAnyModifiedRecursive()
    {
       if (myTabbedPane != null)
       {
          int count = myTabbedPane.getTabCount();
          for (int i = 0 ; i < count; i++)
          {
             IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
             // Same scan as isAnyModified, but asks each embedded panel for the recursive flag.
             if (pane instanceof LinkPane)
             {
                LinkPane linkPane = (LinkPane)pane;
                if (linkPane.getEmbedded().getModifiedRecursive())
                {
                   return true;
                }
             } 
          }
       }
       return false;
    }


    public boolean checkNotNull(boolean usrNotNullOnly)
    {
       if (myTabbedPane != null)
       {
          int count = myTabbedPane.getTabCount();
          for (int i = 0 ; i < count; i++)
          {
             IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
             if (pane instanceof LinkPane)
             {
                LinkPane linkPane = (LinkPane)pane;
                // getEmbeddedPanel may be null here, and such tabs are skipped. The first tab
                // whose panel reports true is selected before returning.
                IViewPanel embeddedPanel = linkPane.getEmbeddedPanel();
                if (embeddedPanel != null)
                {
                   if (embeddedPanel.checkNotNullRecursive(usrNotNullOnly))
                   {
                      myTabbedPane.setSelectedIndex(i);
                      return true;
                   }
                }
             } 
          }
       }
       return false;
    }


   /**
    * @return Returns the myTabbedPane.
    */
   @Override
   public JTabbedPane getTabbedPane()
   {
      return myTabbedPane;
   }
   
   /**
    * @return Returns the myMaskPane instance.
    */
   public IMaskPane getMaskPane()
   {
      return myMaskPane;
   }


   /**
    * Правильное восстановление фокуса
    */
   @Override
   public void requestFocus()
   {
      // Focus goes to the current panel's component; nothing happens when there is no panel or no
      // component.
      IViewPanel panel = getCurrentPanel();
      if (panel != null)
      {
         Component comp = panel.getComp();
         if (comp != null)
         {
            comp.requestFocus();
         }
         
      }
   }



   @Override
   public void close()
   {
      // Every tab's pane is closed in tab order, or only the lone pane in tab-less mode.
      if (myTabbedPane != null)
      {
         int count = myTabbedPane.getTabCount();
         for (int i = 0 ; i < count; i++)
         {
            IMaskPane pane = (IMaskPane)myTabbedPane.getComponentAt(i);
            pane.close();
         }
      } 
      else
      {
         myMaskPane.close();
      }
   }


    
    /**
     * Tabbed pane containing mask panes for every tab of the tab model
     */
    private JTabbedPane myTabbedPane;
    
    /**
     * Mask pane displayed when tabs are not defined, i.e. the tab model contains only one row
     * with space in MASK_PANE
     */
    private IMaskPane myMaskPane;
    
    /**
     * Grid table
     */
    private JTable myTable;
    
    /**
     * View model
     */
    private IViewModel myViewModel;
    
    /**
     * The component returned by build: the JTabbedPane in tabbed mode, or the lone pane's
     * component in tab-less mode.
     */
    private JComponent myComp;
}
