/*
 * Application model that starts the program either in batch mode or as a Swing desktop, depending
 * on system properties read in main. postBuild sets fixed Global settings and starts the view,
 * variable and key list managers. In interactive mode it also wires the toolbar, desktop, window
 * menu and actions from the Builder. In both modes it loads the persisted user variables. Batch
 * mode then runs executeBatch, which imports, evaluates, exports and exits. Menu and toolbar
 * commands delegate to the shared WbtControl. close saves the user variables back to the file that
 * getUserDir reads.
 */
package wbt.dt;

import java.awt.Font;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import wbt.IxWbt;
import wbt.core.WbtControl;
import wbt.core.WbtModifier;

import xcnf.app.XApplicationModel;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.GlobalEvent;
import xcnf.basicPackage.GlobalListener;
import xcnf.basicPackage.ViewGenDesc;
import xcnf.cnfViewPackage.ViewFrame;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.columnPackage.XcnfRenderer;
import xcnf.keyListPackage.KeyListManager;
import xcnf.mainPackage.VariableManager;
import xcnf.parserPackage.XmlIn;
import xcnf.parserPackage.XmlOut;

import alriren.build.Builder;
import alriren.swing.WindowsListManager;
import alriren.swing.build.SwingBuilder;
import alriren.swing.widgets.Blip;

public final class WBT extends XApplicationModel
{
  static Logger logger = LoggerFactory.getLogger(WBT.class);
  
  /**
   * Assigned only in main. getSingleton returns null until then.
   */
  static private WBT singleton = null;
  static public int FISGEQUA = 1;
  /**
   * Set to FISGEQUA by main when the Fis property matches case-insensitively. While it is set,
   * exportResult always exports with the Ctrl flag on.
   */
  static public int fisType = 0;
  static public String inputFile;
  Builder builder;
  JFrame frame;
  String title;
  JDesktopPane desktop;
  WindowsListManager windowsListManager;
  ViewFrame myViewFrame;
  /**
   * Single controller that receives every import, evaluate, export, print and view command from
   * this class.
   */
  WbtControl control = new WbtControl();
  protected static final String VARIABLES_FILE_NAME = "variables.xml";

  public WBT()
  {
    Package pkg = this.getClass().getPackage();
    String implementationVersion = pkg.getImplementationVersion();
    // Publishes the manifest implementation version as a system property, which XlsModifier reads
    // for tab names. Builds without a manifest version report SNAPSHOT.
    System.setProperty("implementation.version", (implementationVersion == null ? "SNAPSHOT" : implementationVersion));
  }

  public static void main(String[] args)
  {
    String errFilePath;
    // Batch mode is switched on only when checkEnvironment returns a path, which requires both
    // LogFile and MstFile to be non-empty.
    if ((errFilePath = checkEnvironment()) != null) {
	   Global.setBatch(errFilePath);
	}
    String fis;
    if ((fis = checkFis()) != null) {
	   if (fis.toLowerCase().equals("fisgequa")) fisType = FISGEQUA;
	}

	try {
		// Batch start calls postBuild directly with a null Builder, skipping the UI. postBuild
		// then runs executeBatch itself.
		if (Global.isBatch) {
			// executed in batch-mode
			try {
				singleton = new WBT();
				singleton.postBuild(null);
			} catch (Throwable exc) {
				Global.exitExc(exc);
			}
		} else {
			// executed interactively
			singleton = new WBT();
			singleton.open();
		}
	} catch (Throwable t) {
		// Any startup failure not caught above ends here. The stack trace is appended to the
		// message and reported through Global.exitErr in batch mode, or shown in a dialog before
		// exiting with code -1.
		String msg = "Es ist ein schwerwiegender Fehler beim Start aufgetreten.";
	  	logger.error(msg, t);
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		msg = msg + "\n\n" + sw.getBuffer().toString();
		if (Global.isBatch) {
			Global.exitErr(msg, null);
		} else {
			JOptionPane.showMessageDialog(null, msg, "Achtung", JOptionPane.ERROR_MESSAGE);
			System.exit(-1);
		}
	}
  }

  public static WBT getSingleton()
  {
    return singleton;
   }

  public WbtControl getWbtControl()
  {
    return WBT.singleton.control;
   }

  /**
   * Looks up wbt.xml next to this class. It logs and returns null when the resource is absent.
   */
  public URL getUI()
  {
    String resource = "wbt.xml";
    URL url = getClass().getResource(resource);
    if(null == url) {
      logger.error("No resource with name "+resource+" found for class "+getClass().getName());
    }
    return url;
  }

  /**
   * The builder may be null only in batch mode, because the interactive branch casts and queries
   * it. Any Throwable raised during setup propagates to the caller.
   */
  public void postBuild(Builder builder) throws Exception
  {
    wbt.IxWbt.init();
    this.builder = builder;
    try
    {
      Global.isLightExport = true;
      // The extension package comes from the XCNFEXT property, defaulting to wbt.genClasses. It is
      // set before Global.init.
      Global.xcnfext = System.getProperty("XCNFEXT", "wbt.genClasses");
      Global.init();

      
      
      // The fixed application and user identity is written both to Global fields and, as strings,
      // to Global.props, so both views stay in step.
      Global.appId = 4;
      Global.props.setProperty("app", "4");
      Global.benutzerNr = 999;
      Global.props.setProperty("userid", "999");
      Global.usrName = "demouser";
      Global.props.setProperty("user", "demouser");
      Global.dienstStelleNr = 999;
      Global.accessProfile = "0";
      Global.layoutProfile = "0";
      Global.isSuperUser = false;

      // These initialisers all take Global.con, so they run after Global.init.
      ViewGenDesc.init(false, Global.con);
      VariableManager.init(Global.con);
      KeyListManager.init(Global.con);
      ViewModelGenerator.systemModifier = new WbtModifier();
      XcnfRenderer.recreateBorders();

      // In batch mode this block is skipped, so frame and desktop stay null and are passed on as
      // null to Global.mainFrame and ViewFrame.
      if (!Global.isBatch) {
		frame = (JFrame) builder.getAppFrame();
		addToolbar();
		title = frame.getTitle();
		frame.setTitle(title);
		desktop = (JDesktopPane) builder.widgetAt("desktop");
		JMenu windowsmenu = (JMenu) builder.widgetAt("windowsmenu");
		windowsListManager = new WindowsListManager(desktop, windowsmenu).init();
		provideActions();
      }   
      // Runs in both modes and comes after VariableManager.init because it writes through
      // VariableManager.vm.
      getUserDir();
      
      Global.mainFrame = frame;
      ViewFrame.setDesktop(desktop);
      Global.defaultExportProfile = "wbt";
      Global.addGlobalListener(
        new GlobalListener()
      {
        Blip blip;
        // Counts overlapping tasks. The blip starts only on the 0 to 1 step and stops on the 1 to
        // 0 step. With two tasks started, the count is 2; after the first finishes it is 1, and
        // the blip keeps running until the second finishes.
        int started = 0;

        {
          try
          {
            // With a null builder in batch mode this throws, the exception is swallowed, and blip
            // stays null, so the listener only counts.
            blip = (Blip) WBT.this.builder.widgetAt("blip");
           }
          catch (Exception ignored)
          {}
         }

        public void taskStarted(GlobalEvent e)
        {
          if ((started++ == 0) && (null != blip))
            blip.start();
         }

        public void taskFinished(GlobalEvent e)
        {
          if (--started == 0 && null != blip)
            blip.stop();
         }
       });

      // Gives text areas created later the default text field font. Further UIManager keys can be
      // added to the array.
      Font font = (new JTextField()).getFont();
      String[] resourceKey = 
      { "TextArea" };
      for (int i = 0; i < resourceKey.length; i++)
      {
        UIManager.put(resourceKey[i] + ".font", font);
       }

      // The batch run is the last setup step. executeBatch ends by calling Global.exitNormal.
      if (Global.isBatch)
      	singleton.executeBatch();

    }
    catch (Throwable e1)
    {
      throw e1;
    }
   }

  public void postOpen(Builder builder)
  {}

  /**
   * Registers the builder's actions under the WbtControl keys. addToolbar fetches the same action
   * names, so the toolbar buttons and the controller share these actions.
   */
  protected void provideActions()
  {
    SwingBuilder b = (SwingBuilder) builder;
    control.setAction(WbtControl.A_IMPORT, b.getAction("IMPORT_DATA"));
    control.setAction(WbtControl.A_EVALUATE, b.getAction("EVALUATE_DATA"));
    control.setAction(WbtControl.A_EXPORT, b.getAction("EXPORT_RESULT"));
    control.setAction(WbtControl.A_PRINT, b.getAction("PRINT_RESULT"));
   }

  /**
   * Reads variables.xml in the AppDataDir directory, taking the three elements in the order
   * saveUserDir writes them. Each element that fails falls back to its own default. If the file
   * cannot be opened at all, all three get defaults. Each value is then stored in VariableManager,
   * and each failure is reported separately.
   */
  protected void getUserDir()
  {
    String userDir = null;
    String importFileExt = null;
    String exportFileExt = null;
    try
    {
      String dir = System.getProperty("AppDataDir");
      File f = new File(dir + "/" + VARIABLES_FILE_NAME);
      XmlIn in = new XmlIn(f);
      try
      {
        in.checkSTag("userDir");
        userDir = in.getContents();
        in.getETag();
       }
      catch (Exception exc)
      {
        userDir="c:\\Dokumente und Einstellungen\\All Users\\Anwendungsdaten\\WBT";
       }
      try
      {
        in.checkSTag("importFileExt");
        importFileExt = in.getContents();
        in.getETag();
       }
      catch (Exception exc)
      {
        importFileExt="2";
       }
      try
      {
        in.checkSTag("exportFileExt");
        exportFileExt = in.getContents();
        in.getETag();
       }
      catch (Exception exc)
      {
        exportFileExt="2";
       }

    }
    catch (Exception ex)
    {
      userDir="c:\\Dokumente und Einstellungen\\All Users\\Anwendungsdaten\\WBT";
      importFileExt="2";
      exportFileExt="2";
    }
    try
    {
      VariableManager.vm.setValue("USER_DIR",userDir);
    }
    catch (Exception exc)
    {
      Global.err("can't set USER_DIR", exc);
     }
    try
    {
      VariableManager.vm.setValue("IMPORT_FILE_EXT",importFileExt);
    }
    catch (Exception exc)
    {
      Global.err("can't set IMPORT_FILE_EXT", exc);
     }
    try
    {
      VariableManager.vm.setValue("EXPORT_FILE_EXT",exportFileExt);
    }
    catch (Exception exc)
    {
      Global.err("can't set EXPORT_FILE_EXT", exc);
     }
   }

  /**
   * Inverse of getUserDir. It reads the three variables, substituting the same defaults on
   * failure, creates the AppDataDir directory if needed, and writes the three elements in a fixed
   * order.
   */
  protected void saveUserDir()
  {
    String userDir = null;
    String importFileExt = null;
    String exportFileExt = null;
    try
    {
      userDir =VariableManager.vm.getValue("USER_DIR");
    }
    catch (Exception exc)
    {
      Global.err("can't set USER_DIR", exc);
      userDir="c:\\Dokumente und Einstellungen\\All Users\\Anwendungsdaten\\WBT";
    }
    try
    {
      importFileExt =VariableManager.vm.getValue("IMPORT_FILE_EXT");
    }
    catch (Exception exc)
    {
      Global.err("can't set IMPORT_FILE_EXT", exc);
      importFileExt="2";
    }
    try
    {
      exportFileExt =VariableManager.vm.getValue("EXPORT_FILE_EXT");
    }
    catch (Exception exc)
    {
      Global.err("can't set EXPORT_FILE_EXT", exc);
      exportFileExt="2";
    }
    try
    {
      String dir = System.getProperty("AppDataDir");
      File appDataDir = new File(dir);
      appDataDir.mkdirs();
      FileWriter fw = new FileWriter(dir + "/" + VARIABLES_FILE_NAME);
      XmlOut out = new XmlOut();
      out.putSTag("userDir");
      out.putContents(userDir);
      out.putETag("userDir");
      out.putSTag("importFileExt");
      out.putContents(importFileExt);
      out.putETag("importFileExt");
      out.putSTag("exportFileExt");
      out.putContents(exportFileExt);
      out.putETag("exportFileExt");
      fw.write(out.getResult());
      fw.flush();
      fw.close();
    }
    catch (Exception exc)
    {
      Global.err("can't write USER_DIR", exc);
     }
   }

  /**
   * Closes every closable internal frame after restoring it and bringing it to front. A
   * PropertyVetoException stops the loop and returns false, leaving later frames open. Other
   * errors are reported and the loop continues.
   */
  public boolean closeAll()
  {
    logger.info("closeAll");
    JInternalFrame[] frames = desktop.getAllFrames();
    for (int i = 0; i < frames.length; i++)
    {
      if (frames[i].isClosable())
      {
        try
        {
          frames[i].setIcon(false);
          frames[i].toFront();
          frames[i].setClosed(true);
        }
        catch (PropertyVetoException discontinue)
        {
          return false;
        }
        catch (Throwable continued)
        {
          WBTErrorHandler.handle(continued,continued);
        }
      }
    }

    return true;
   }

  /**
   * Variables are saved before closeAll. If a frame vetoes closing, the application stays open but
   * the settings are already written.
   */
  public void close()
  {
    int option =
      JOptionPane.showConfirmDialog(
        frame,
        "Möchten Sie die Anwendung wirklich beenden?",
        title,
        JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE);

    if (option == JOptionPane.YES_OPTION)
    {
      saveUserDir();
      if (closeAll())
      {
        exit(0);
      }
     }
   }

  /**
   * Closes the global connection, if any, before the JVM exits.
   */
  public void exit(int code)
  {
    if (null != Global.con)
      Global.con.close();
    System.exit(code);
   }

  public void openJavahelp()
  {
    URL hsURL; // for helpSet file
    // specify and load the HelpSet file
    String helpHS = "javahelp/wbt.hs";
    // The help set is resolved relative to this class's package.
    hsURL = getClass().getResource(helpHS);
    try
    {
      HelpSet hs = new HelpSet(null, hsURL);
      HelpBroker mainHB = hs.createHelpBroker();
      mainHB.setDisplayed(true);
     }
    catch (HelpSetException ee)
    {
    }
   }

  public void openInfo()
  {
   }

  public void arrange()
  {
    windowsListManager.doArrange();
   }

  protected void addToolbar()
  {
    SwingBuilder b = (SwingBuilder) builder;
    ToolbarPanel p = new ToolbarPanel();
    p.init(
      b.getAction("IMPORT_DATA"),
      b.getAction("EVALUATE_DATA"),
      b.getAction("EXPORT_RESULT"),
      b.getAction("PRINT_RESULT"));

    // The builder's toolbar widget must be a JToolBar, or the cast fails.
    JToolBar toolbar = (JToolBar) builder.widgetAt("toolbar");
    toolbar.add(p);
   }

  public void openHeaderFl()
  {
    control.createHeaderFl();
   }

  public void openHeaderSt()
  {
    control.createHeaderSt();
   }

  public void openMesswerte()
  {
    control.createMesswerte();
   }

  public void openExcel()
  {
    control.createExcel();
   }

  public void importData()
  {
    control.importData();
   }

  public void evaluateData()
  {
    try
    {
      control.evaluate();
    }
    catch (Exception exc)
    {
      Global.err("cant't evaluate", exc);
    }
   }

  public void exportResult(boolean ctrl)
  {
    try
    {
      // For example, a plain click gives ctrl false, but with fisType equal to FISGEQUA the export
      // still runs as if Ctrl were held.
      if (fisType == FISGEQUA) ctrl = true;
      control.export(ctrl);
    }
    catch (Exception exc)
    {
      Global.err("cant't print", exc);
    }
   }

  public void printResult()
  {
    try
    {
      control.print(true, true);
    }
    catch (Exception exc)
    {
      Global.err("cant't print", exc);
    }
   }

  /**
   * Empty properties count as absent. LogFile is returned only when MstFile is also set. For
   * example, LogFile set but MstFile unset returns null and the program starts interactively.
   */
  public static String checkEnvironment()
  {
    String logFile = System.getProperty("LogFile");
    if (logFile != null && logFile.isEmpty()) logFile =  null; 
    String mstFile = System.getProperty("MstFile");
    if (mstFile != null && mstFile.isEmpty()) mstFile =  null; 
    if (mstFile == null) logFile = null;
    return logFile;
  }

  public static String checkFis()
  {
    String fis = System.getProperty("Fis");
    // An empty Fis property counts as absent.
    if (fis != null && fis.isEmpty()) fis =  null; 
    return fis;
  }

  /**
   * Batch pipeline driven by system properties. The MstFile import uses batch type 2 when Typ is
   * "st" in any case, and type 1 otherwise or when Typ is absent. The MwFile import uses type 3.
   * Evaluation and export follow, and the export calls the controller directly, so the fisType
   * override in exportResult does not apply here. Exceptions propagate to main.
   */
  public void executeBatch() throws Exception
  {
  	String mstFile = System.getProperty("MstFile");
  	String mwFile = System.getProperty("MwFile");
  	String resFile = System.getProperty("ResFile");
  	String typ = System.getProperty("Typ");
    control.setResultPath(resFile);
  	if(typ != null) {
  		typ = typ.toLowerCase();
  		if(typ.equals("st")) control.setBatchType(2);
  		else control.setBatchType(1);
  	}
  	else control.setBatchType(1);
  	control.importData(mstFile);
  	control.setBatchType(3);
  	control.importData(mwFile);
    control.evaluate();
  	control.export(false);
  	Global.exitNormal();
  }

}
