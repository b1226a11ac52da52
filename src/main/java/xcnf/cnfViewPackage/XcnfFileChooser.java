package xcnf.cnfViewPackage;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import xcnf.basicPackage.Global;
import xcnf.mainPackage.VariableManager;
import xcnf.utilsPackage.Utilities;

/**
 * overwrite getSelectedFile to create file with directory or full path
 */
public class XcnfFileChooser extends JFileChooser {
  /**
   * local defs
   */
  private static final long serialVersionUID = 1L;

  /**
   * constructor
   */
  public XcnfFileChooser(boolean save,boolean dirOnly) { 
    if (save) {
      setDialogType(SAVE_DIALOG);
      setDialogTitle("Speichern unter");
      setApproveButtonToolTipText("Daten werden in Datei gespeichert.");
      setApproveButtonMnemonic('s');
    } else {
      setDialogType(OPEN_DIALOG);
      setDialogTitle("Laden aus");
      setMultiSelectionEnabled(false);
      setApproveButtonMnemonic('l');      
    }
    // In dirOnly mode files can still be chosen as well as directories.
    if (dirOnly) setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    else         setFileSelectionMode(JFileChooser.FILES_ONLY);
  }


  /**
   * add an extension filter to the filechooser
   * @param f a file filter
   */
  public void addFilter(ExtensionFileFilter f) {
    addChoosableFileFilter(f);
  }
  
  
  /**
   * overwrite getSelectedFile to create file with directory if neccessary
   * @return a new file with directory or just the old one 
   */
  public File getSelectedFile() {
    // A name typed without a path has no parent, so it is resolved against the current directory;
    // "out.xml" becomes out.xml inside that directory.
    File selectedFile = super.getSelectedFile();
    if (selectedFile != null && selectedFile.getParent() == null) 
      selectedFile = new File(getCurrentDirectory(),selectedFile.getName());
    return selectedFile;
  }
  
  // set selected file after making sure the extension is OK
  public void setSelectedFile(File file) {
	  // Every file set on the chooser passes through the extension adjustment first.
	  super.setSelectedFile(adjustFileExtension(file,getFileFilter()));
  }
  
  

  /**
   * get the path selected using a xcnf filechooser
   * @param locator  a component to locate the dialog in relation to  
   * @return the path or null (if cancel was used) 
   */
  public String getSelectedPath(Component locator) {
    // set prev selected dir
    String userDir = VariableManager.vm.checkString("USER_DIR");;
    // Starts in the directory remembered from the last successful selection.
    if (userDir != null) setCurrentDirectory(new File(userDir));
    // open the dialog
    int option;
    if (getDialogType() == JFileChooser.SAVE_DIALOG) option = showSaveDialog(locator);
    else                                             option = showOpenDialog(locator);
    // get the file
    if (option == JFileChooser.CANCEL_OPTION) return null;
    File selectedFile = null;
    // adjust the filename to the extension
    selectedFile = adjustFileExtension(getSelectedFile(),getFileFilter());
    
    if (selectedFile != null) {
      File dirFile = getCurrentDirectory(); 
      String dirName = dirFile.getAbsolutePath();
      // Remembering the directory is best effort. Failures to create or set USER_DIR are ignored,
      // and the value is written only when it changed.
      if (userDir == null) {
        try {   VariableManager.vm.createVariable(Global.appName,"USER_DIR"); }
        catch (Exception exc) {} 
      }  
      if (!Utilities.objectEquals(userDir,dirName)) {
        try {   VariableManager.vm.setValue("USER_DIR",dirName); }
        catch (Exception exc) {} 
      }  
      return selectedFile.getAbsolutePath();
    }
    return null; 
  }
  

  /**
   * one filter must be set before
   * @param defaultPath default path
   * @return the path or null (if cancel was used) 
   */
  public String getSelectedPath(String defaultPath) {
    setSelectedFile(new File(defaultPath));
    int option;
    if (getDialogType() == JFileChooser.SAVE_DIALOG) option = showSaveDialog(Global.mainFrame);
    else                                             option = showOpenDialog(Global.mainFrame);
    if (option == JFileChooser.CANCEL_OPTION) return null;
    // adjust extension before creating the file
    File selectedFile = adjustFileExtension(getSelectedFile(),getFileFilter());
    return selectedFile == null ? null : selectedFile.getAbsolutePath();
  } 

   
  /**
   * make sure a file has the correct extension for the selected format (filter) 
   * @param file - given file
   * @param filter - file filter
   * @return a file with the correct extension
   */
  private File adjustFileExtension(File file,FileFilter filter) {
	  
	// don't bother with directories  
    if (file != null && file.isDirectory()) return file;

	File selectedFile = file;
    // Only an ExtensionFileFilter changes the name; null files and directories come back
    // unchanged. Everything from the last period on is replaced by the filter's extension. With
    // extension ".xml", "data.csv" and "data" both become "data.xml" in the same directory.
    if (getFileFilter() instanceof ExtensionFileFilter) {
      if (selectedFile != null) {
        // get the extension from the filter
        ExtensionFileFilter eff = (ExtensionFileFilter)filter;
        // get the name of the selected file
        String name = selectedFile.getName();
        // check if the selected filename already has .ext
        if (!name.endsWith(eff.getExtension())) {
          // find the last `.'
          int index = name.lastIndexOf('.');
          // if found
          if (index >= 0) {
        	// remove everything from the last period
            name = name.substring(0,index);
          }
          // add the correct extension
          name += eff.getExtension();
          // generate the file in the same directory
          selectedFile = new File(selectedFile.getParentFile(),name);
        }
      }
    }
    return selectedFile;
  }
  
  
 /**
  * get the extension of a file name
  */
  static public String getExtention(String fileName) {
    // Returns the suffix from the last period on, period included, e.g. "a.b.txt" gives ".txt". A
    // name without a period comes back whole.
    int index = fileName.lastIndexOf('.',fileName.length());
    if (index == -1) return fileName;
    return fileName.substring(index);
  }
    

  /**
   * get type of a filter 
   * @param f the filter
   * @return type
   */
  static public int getType(FileFilter f) {
    // Gives -1 for any filter that is not an ExtensionFileFilter, including null.
    return (f instanceof ExtensionFileFilter)?((ExtensionFileFilter)f).getType():-1;
  }
}
