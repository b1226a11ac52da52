package xcnf.xdev.gen;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AccessProfile;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IColumnDescModifier;
import xcnf.basicPackage.IViewDescModifier;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.LinkDesc;
import xcnf.basicPackage.SelectorDesc;
import xcnf.basicPackage.ViewDesc;
import xcnf.cnfViewPackage.TabModelGenerator;
import xcnf.cnfViewPackage.ViewCache;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.columnPackage.ColumnDescManager;
import xcnf.importPackage.DataExportImport;
import xcnf.utilsPackage.Utilities;
import xcnf.viewModelPackage.SimpleViewModel;

/**
 * This class generates java code for the meta data of a view
 */
public class MetaDataGenerator
{
  /**
   * print a java form of viewDesc, columnDesc, ... to a file
   * @param viewName name of the view
   * @param whereTerm where term; currently unused
   * @param accessProfileNr access profile; may be null
   * @param layoutProfileNr layout profile; may be null
   * @param constants if true, code for def of column indices is generated
   * @param descs if true, code for def of view desc is generated
   * @param data if true, code for def of view data is generated
   * @param classPath base directory for java source files (e.g. import\generated)
   * @param srcPackage java package to be used in the generated class file
   * @param vdMod viewDescModifier or null
   * @param cdMod columnDescModifier or null
   */
  public static void printView( String viewName, String whereTerm, String accessProfileNr, String layoutProfileNr,
                                boolean constants, boolean descs, boolean data,
                                String classPath, String srcPackage, IViewDescModifier vdMod, IColumnDescModifier cdMod)
  {
    // Passing null for both viewDesc and dataModel makes the other overload build the model and
    // take viewDesc from the generator.
    printView(viewName,null,null,whereTerm,accessProfileNr,layoutProfileNr,constants,descs,data,classPath,srcPackage,vdMod,cdMod);
  }

  /**
   * print a java form of viewDesc, columnDesc, ... to a file
   * @param viewName name of the view; may not be null
   * @param viewDesc view descriptor; taken from the created model if dataModel is null
   * @param dataModel a viewModel, or null; if null it is created
   * @param whereTerm where term; currently unused
   * @param accessProfileNr access profile or null
   * @param layoutProfileNr layout profile or null
   * @param constants if true, code for def of column indices is generated
   * @param descs if true, code for def of view desc is generated
   * @param data if true, code for def of view data is generated
   * @param classPath base directory for java source files (e.g. import\generated)
   * @param srcPackage java package to be used in the generated class file
   * @param vdMod viewDescModifier or null
   * @param cdMod columnDescModifier or null
   */
  public static void printView(String viewName, ViewDesc viewDesc, IViewModel dataModel, 
                                String whereTerm, String accessProfileNr, String layoutProfileNr,
                                boolean constants, boolean descs, boolean data,
                                String classPath, String srcPackage, IViewDescModifier vdMod, IColumnDescModifier cdMod)
  {
    // Returns before any global state is saved or changed, so a call with all three flags false
    // has no side effects.
    if (constants == false && descs == false && data == false)
    {
      // nothing to do
      return;
    }

    IViewModel model = null;
    ViewModelGenerator vmg = new ViewModelGenerator();
    String exportFileDir = classPath;
    FileWriter fw = null;
    ConnDesc con = Global.con;
    // Global.isOnline and both profiles are swapped for generation; the finally block restores
    // these saved values on every exit path, including the early returns below.
    boolean saveOnline = Global.isOnline;
    String saveAccessProfile = Global.accessProfile;
    String saveLayoutProfile = Global.layoutProfile;
    File target = null;
    File tmpFile = null;

    try
    {
      Global.isOnline = false;
      // A null profile is replaced by "0" rather than left unset, so generation always runs under
      // some profile.
      Global.accessProfile = accessProfileNr == null ? "0" : accessProfileNr;
      Global.layoutProfile = layoutProfileNr == null ? "0" : layoutProfileNr;

      String className = Utilities.stringToJava(viewName, true);
      // classPath is used as a directory, so the data file lands inside it next to the java file.
      String dataFileName = new File(exportFileDir, className + ".data").getPath();

      // create viewModel
      if (dataModel == null)
      {
        // The generator is reused for XConstants below, so it is reset before each model build.
        vmg.reset(); // reset all
        try
        {
          vmg.setConnection(con);
          vmg.setViewName(viewName);

          // Without data only the structure is loaded, which is enough for constants and
          // descriptors.
          if (data == false)
          {
            vmg.setNoData();
          }

          dataModel = vmg.makeViewModel();
          // viewDesc is replaced only when the model is built here; a caller passing its own
          // dataModel must also pass a matching viewDesc, which is used unchecked below.
          viewDesc = vmg.getViewDesc();
        }
        catch( Exception exc )
        {
          Global.err("can't create model "+viewName, exc);
          return;
        }
      }

      // create directories if necessary
      File targetDir = new File(exportFileDir);
      if (!targetDir.exists())
      {
        // mkdirs also creates missing parent directories.
        boolean created = new File(exportFileDir).mkdirs();
        if ( ! created )
            {
                Global.err( "failed to create directory: " + exportFileDir );
                return;
            }
        }

        // generate Java code in a temp file. If it differs from what is already there,
        // copy the temp file over the target, otherwise leave the target untouched.
        target = new File( exportFileDir, className + ".java" );
        // With the system property X.forcegen set to true, output goes straight into the target
        // and the compare-and-copy step is skipped.
        if ( Boolean.getBoolean( "X.forcegen" ) )
        {
          tmpFile = target;
        }
        else
        {
          // Output goes to a temporary file so that an unchanged target keeps its contents and
          // timestamp.
          tmpFile = File.createTempFile( "XCNF", "tmp" );
        }
        fw = new FileWriter(tmpFile);

        // create new viewModel for viewName XCONSTANTS
        if (constants || descs)
        {
            vmg.reset(); // reset all
            try
            {
                vmg.setConnection(con);
                vmg.setViewName("XConstants");
                // XConstants rows are filtered by view name; they supply both the index constants
                // and the header.
                vmg.addWhere("VIEW_NAME = '"+viewName+"'");
                model = vmg.makeViewModel();
            }
            catch( Exception exc )
            {
              Global.err("can't create model XConstants", exc);
              return;
            }
            printHeader(fw, className, srcPackage, descs);
        }

        if (constants)
            printColumnIndizes(fw, model, 2);

        if (descs)
        {
            // modify desc
            if (vdMod != null)
              vdMod.modifyViewDesc(viewDesc);
            if (cdMod != null)
              cdMod.modifyColumnDescs(viewDesc.viewName, viewDesc.cd);
            // The constructor is left open here: anything written before printTail, such as the
            // dataFileExt line, ends up inside its body, so this order must be kept.
            printConstructor(fw, viewName, viewDesc, dataModel, className, descs, dataFileName, con);
        }
        
        if (data)
        {
            if (descs)
            {
              fw.write(linesep);
              printIndent(fw, 4);
              fw.write("dataFileExt = \".data\";");
              fw.write(linesep);
            }
            DataExportImport.exportData(dataFileName, dataModel.getRowCount(), dataModel.getColumnCount(), dataModel.getData());
        }
        
        if (constants || descs)
        {
          // Closes the constructor, then appends the initCd methods and the closing class brace.
          printTail(viewDesc, fw, descs);
        }
        fw.close();
        // Cleared so the finally block does not close the writer a second time.
        fw = null;

        // Identity comparison: true only when a temporary file was used.
        if ( target != tmpFile )
        {
          // Copies only when the target is missing or its contents differ.
          if ( !target.exists() || Utilities.isDiff( target, tmpFile ) )
          {
            Utilities.copyFile( tmpFile, target );
          }
        }
    }
    catch ( Exception exc )
    {
      // Failures are logged, not thrown; callers cannot tell success from failure.
      Global.err( null, exc );
    }
    finally
    {
      // fw is still set only when an exception happened before the normal close.
      if ( fw != null )
      {
        try
        {
          fw.close();
        }
        catch ( IOException exce ){}
      }
      if ( tmpFile != null && tmpFile != target )
      {
        tmpFile.delete();
      }
      // Restores the state saved before the try, whatever path was taken.
      Global.isOnline = saveOnline;
      Global.accessProfile = saveAccessProfile;
      Global.layoutProfile = saveLayoutProfile;
    }
  }

  private static void printHeader( FileWriter fw, String className, String srcPackage, boolean descs ) throws Exception
  {
    fw.write("/*");
    fw.write(linesep);
    fw.write(" * This file was generated by the Example-Lab XCNF Meta Data Generator.");
    fw.write(linesep);
    fw.write(" * Any modifications to this file will be lost upon regeneration from the source schema.");
    fw.write(linesep);
    fw.write(" */");
    fw.write(linesep);

    fw.write("package "+srcPackage+";");
    fw.write(linesep);
    fw.write(linesep);

    fw.write(linesep);
    fw.write("/*--------------------------------------------------------------------*/");
    fw.write(linesep);
    fw.write("/*--------------------------- I M P O R T ----------------------------*/");
    fw.write(linesep);
    fw.write("/*--------------------------------------------------------------------*/");
    fw.write(linesep);
    fw.write("import xcnf.basicPackage.ViewMetaData;");
    fw.write(linesep);
    fw.write(linesep);
    fw.write(linesep);
    fw.write(linesep);
    fw.write(linesep);

    fw.write("/*--------------------------------------------------------------------*/");
    fw.write(linesep);
    fw.write("/*                                                                    */");
    fw.write(linesep);
    String line = "/*                                                                    */";
    // Writes the letter-spaced class name into the banner starting at column 5.
    line = Utilities.overwriteString(line, 5, Utilities.stretchString(className));
    fw.write(line);
    fw.write(linesep);
    fw.write("/*                                                                    */");
    fw.write(linesep);
    fw.write("/*--------------------------------------------------------------------*/");
    fw.write(linesep);
    fw.write("/**");
    fw.write(linesep);
    fw.write(" * @author generated");
    fw.write(linesep);
    fw.write(" */");
    fw.write(linesep);
    fw.write("public final class " + className + " extends ViewMetaData");
    fw.write(linesep);
    fw.write("{");
    fw.write(linesep);
  }

  private static void printColumnIndizes( FileWriter fw, IViewModel model, int indent) throws Exception
  {
    int rsIndex = model.findColumn("RS_INDEX");
    int columnIndex = model.findColumn("COLUMN_NAME");
    int rows = model.getRowCount();

    for (int i=0; i<rows; i++)
    {
      // RS_INDEX must hold Integer values and COLUMN_NAME String values, or the casts fail.
      Integer colIndex = (Integer)model.getValueAt(i,rsIndex);
      String columnName = (String)model.getValueAt(i,columnIndex);
      if (i>0)
        fw.write(linesep);
      printIndent(fw, indent);
      // Each row becomes one constant; no line separator follows the last one.
      fw.write("public static final int "+columnName+" = "+colIndex+";");
    }
  }

  private static void printConstructor(FileWriter fw, String viewName, ViewDesc viewDesc, IViewModel model, String className,
                                       boolean descs, String dataFileName, ConnDesc con) throws Exception
  {
    fw.write(linesep);
    fw.write(linesep);
    fw.write("  /*------------------------------------------------------------------*/");
    fw.write(linesep);
    String line = "  /*                                                                  */";
    line = Utilities.overwriteString(line, 6, Utilities.stretchString(className));
    fw.write(line);
    fw.write(linesep);
    fw.write("  /*------------------------------------------------------------------*/");
    fw.write(linesep);
    fw.write("  /**");
    fw.write(linesep);
    fw.write("   */");
    fw.write(linesep);
    fw.write("  public "+className+"()");
    fw.write(linesep);
    fw.write("  {");
    fw.write(linesep);

    if (descs)
    {
        // These fields are cleared on the passed viewDesc itself, so they are absent from the
        // generated code and also from the caller's object afterwards.
        viewDesc.viewKeys = null;  // no support for meta data
        viewDesc.dataTab = null;
        viewDesc.selectTab = null; // no support for meta data

        printClass(fw, "vd", viewDesc, 4);
        fw.write(linesep);

        AccessProfile[] ap = AccessProfile.load(viewName, Global.con);
        printClass(fw, "ap", ap, 4);
        fw.write(linesep);

        // get all columnDescs for this model
        AColumnDesc[] cd = model.getAllColumnDescs();

        // more column descs, defined only as additional column descs
          AColumnDesc[] add = getAdditionalDescs(viewDesc, Global.con);
        printClass(fw, "add", add, 4);

        if (descs)
        {
            // initCd0 always exists; further initCd methods follow for every MAX_CD column
            // descriptors. With 250 descriptors the constructor calls initCd0, initCd1 and
            // initCd2.
            fw.write("    initCd0();");

            // append initCd...() for splitted column descriptoren
            int cds = viewDesc.cd.length;
            // Splitting spreads the column assignments over several methods; the JVM limits the
            // bytecode of a single method to 64 KB.
            if (cds > MAX_CD)
            {
              int count = 1;
              int current = MAX_CD;
              while (current < cds)
              {
                fw.write(linesep);
                fw.write("    initCd"+count+"();");

                current += MAX_CD;
                count ++;
              }
            }
        }

        fw.write(linesep);
        fw.write(linesep);
        printInitColumns(fw, cd, 4);
        fw.write(linesep);

        SelectorDesc[] sd = model.getAllSelectorDescs();
        if (sd != null && sd.length > 0)
        {
            printInitSelectors(fw, sd, 4);
            fw.write(linesep);
        }

        int linkMask = model.getViewDesc().linkMask;
        LinkDesc[] ld = ViewCache.cache.makeLinkDescs(viewName, linkMask, con);
        printClass(fw, "ld", ld, 4);
        fw.write(linesep);

        int selectMask = model.getViewDesc().selectMask;
        int maskMask = model.getViewDesc().maskMask;
        // Filter value 1 selects the first tab set; tabData2 below uses filter value 2.
        IViewModel tabModel = TabModelGenerator.createCnfTabModel(viewName, 1, false, selectMask, maskMask, con);
        fw.write(linesep);
        printIndent(fw, 4);
        // The size is written even when it is zero; the data array itself only when rows exist.
        fw.write("tabDataSize1 = "+tabModel.getRowCount()+";");
        fw.write(linesep);
        if (tabModel.getRowCount() > 0)
          printData(fw, "tabData1", tabModel, 4);

        // now we get tabData2
        try
        {
            ViewModelGenerator vmg = new ViewModelGenerator();
            vmg.reset(); // reset all
            vmg.setViewName("XCNF_TAB");
            vmg.addWhere("VIEW_NAME = '"+viewName+"'");
            vmg.addWhere("FILTER_VALUE = 2");
            vmg.addOrderBy("PANE_POSITION");
            tabModel = vmg.makeViewModel();
        }
        catch( Exception exc )
        {
            Global.err("can't create model "+viewName, exc);
            throw exc;
        }

        fw.write(linesep);
        printIndent(fw, 4);
        fw.write("tabDataSize2 = "+tabModel.getRowCount()+";");
        fw.write(linesep);
        if (tabModel.getRowCount() > 0)
            printData(fw, "tabData2", tabModel, 4);

    }
  }

  private static void printCds(FileWriter fw, ViewDesc viewDesc) throws Exception
  {
    printCdsHeader(fw, 0);
    // printArray closes initCd0 and opens the next initCd method after every MAX_CD elements; the
    // brace written next closes the last one.
    printClass(fw, "vd.cd", viewDesc.cd, 4);
    fw.write("  }");
    fw.write(linesep);
  }

  private static void printCdsHeader(FileWriter fw, int count) throws Exception
  {
    fw.write(linesep);
    fw.write(linesep);
    fw.write(linesep);
    fw.write("  /*------------------------------------------------------------------*/");
    fw.write(linesep);
    String line = "  /*                                                                  */";
    line = Utilities.overwriteString(line, 6, Utilities.stretchString("initCd"+count));
    fw.write(line);
    fw.write(linesep);
    fw.write("  /*------------------------------------------------------------------*/");
    fw.write(linesep);
    fw.write("  /**");
    fw.write(linesep);
    fw.write("   */");
    fw.write(linesep);
    fw.write("  private void initCd"+count+"()");
    fw.write(linesep);
    fw.write("  {");
    fw.write(linesep);
  }

  private static void printTail(ViewDesc viewDesc, FileWriter fw, boolean descs) throws Exception
  {
    if (descs)
    {
      fw.write(linesep);
      fw.write(linesep);
      fw.write("    setup();");
      fw.write(linesep);
      fw.write("  }");

      // add initialization of column descs
        printCds(fw, viewDesc);
    }
    else
    {
      fw.write(linesep);
    }

    fw.write("}");
   }

  private static void printClass(FileWriter fw, String name, Object obj, int indent) throws Exception
  {
    // no object to print
    if (obj == null)
      return;

    Class cl = obj.getClass();

    if (cl.isArray())
    {
        printArray(fw, name, obj, indent);
    }
    else
    {
        printIndent(fw, indent);
        // The generated code needs a public no-argument constructor for every class printed this
        // way.
        fw.write(name+" = new "+cl.getName()+"();");
        fw.write(linesep);

        Field[] f = obj.getClass().getFields();
        for (int i=0; i < f.length; i++)
        {
          Field element = f[i];

          // modifieres of the field
          int modifiers = element.getModifiers();

          // Only public instance fields that are not transient are emitted.
          if ((modifiers & Modifier.PUBLIC) != 0
                              && (modifiers & Modifier.STATIC) == 0
                              && (modifiers & Modifier.TRANSIENT) == 0)
          {
              String fieldName =  element.getName();
              // viewDesc.cd is skipped here, it is printed separately in the initCd methods;
              // metaData (set on a view desc made from a generated class) points back to it
              if (fieldName.equals("classObj") == false && fieldName.equals("metaData") == false &&
                  (name.equals("vd") == false ||
                   fieldName.equals("cd") == false))
              {
                String leftHand = name +"."+ element.getName();
                printValue(fw, leftHand, element.getType(), element.get(obj), indent+2);
              }
          }
        }
    }
  }

  private static void printInitColumns(FileWriter fw, AColumnDesc[] cd, int indent) throws Exception
  {
      printIndent(fw, indent);
      fw.write("for (int i=0; i<vd.cd.length; i++)");
      fw.write(linesep);

      printIndent(fw, indent);
      fw.write("{");
      fw.write(linesep);

      printIndent(fw, indent);
      fw.write("  vd.cd[i].setClass();");
      fw.write(linesep);

      printIndent(fw, indent);
      fw.write("  vd.cd[i].parseParams();");
      fw.write(linesep);

      printIndent(fw, indent);
      fw.write("  if (vd.cd[i].initSelect != null)");
      fw.write(linesep);

      printIndent(fw, indent);
      fw.write("    vd.cd[i].loadSelectValue(vd.cd[i].initSelect);");
      fw.write(linesep);

      printIndent(fw, indent);
      fw.write("}");
      fw.write(linesep);
  }

  private static void printInitSelectors(FileWriter fw, SelectorDesc[] sd, int indent) throws Exception
  {
      printIndent(fw, indent);
      fw.write("for (int i=0; i<vd.sd.length; i++)");
      fw.write(linesep);

      printIndent(fw, indent);
      fw.write("{");
      fw.write(linesep);

      printIndent(fw, indent);
      fw.write("  if (vd.sd[i].initSelect != null)");
      fw.write(linesep);

      printIndent(fw, indent);
      fw.write("    vd.sd[i].loadSelectValue(vd.sd[i].initSelect);");
      fw.write(linesep);

      printIndent(fw, indent);
      fw.write("  if (vd.sd[i].selectorParams != null)");
      fw.write(linesep);

      printIndent(fw, indent);
      fw.write("    vd.sd[i].parseParams(vd.sd[i].selectorParams);");
      fw.write(linesep);

      printIndent(fw, indent);
      fw.write("}");
      fw.write(linesep);
  }

  private static void printIndent(FileWriter fw, int indent) throws Exception
  {
    for (int i=0; i<indent; i++)
    {
      fw.write(" ");
    }
  }

  private static void printValue(FileWriter fw, String leftHand, Class cl, Object value, int indent) throws Exception
  {
    try
    {
      if (cl.isPrimitive())
      {
        // A false primitive boolean is not written because a new object already starts with false;
        // all other primitives, zero included, are always written.
        if (value instanceof Boolean)
        {
          boolean b = ((Boolean)value).booleanValue();
          if (b == false)
            return;
        }
        printIndent(fw, indent);
        fw.write(leftHand+" = "+value+";");
        fw.write(linesep);
        return;
      }

      // no need to print null pointers
      if (value == null)
      {
        return;
      }

      if (value instanceof String)
      {
        String v = (String)value;
        // Backslashes and double quotes are escaped so the value stays inside the string literal.
        v = Utilities.replaceCharWithString('\\', v, "\\\\");
        v = Utilities.replaceCharWithString('"', v, "\\\"");
        printIndent(fw, indent);
        fw.write(leftHand+" = ");
        printString(fw, v, indent);
        return;
      }

      // Boolean objects are printed as Boolean.TRUE/Boolean.FALSE
      else if (value instanceof Boolean)
      {
        printIndent(fw, indent);
        boolean b = ((Boolean)value).booleanValue();
        if (b == true)
          fw.write(leftHand+" = Boolean.TRUE;");
        else
          fw.write(leftHand+" = Boolean.FALSE;");
        fw.write(linesep);
        return;
      }

      else if (value instanceof Integer)
      {
        printIndent(fw, indent);
        fw.write(leftHand+" = Integer.valueOf("+value+");");
        fw.write(linesep);
        return;
      }

      else if (value instanceof Long)
      {
        printIndent(fw, indent);
        fw.write(leftHand+" = Long.valueOf("+value+");");
        fw.write(linesep);
        return;
      }

      else if (cl.isArray())
      {
          printArray(fw, leftHand, value, indent);
          return;
      }

      else
      {
        // object
        printClass(fw, leftHand, value, indent);
        return;
      }
    }
    catch (Exception exc)
    {
      // The marker goes into the output at the failing spot, and generation of the rest of the
      // file continues.
      fw.write("GET-EXCEPTION");
    }
  }

  private static void printString(FileWriter fw, String str, int indent) throws Exception
  {
    // remove carriage return
    str = str.replace("\r","");
    if (str.length() > 0)
    {
      fw.write("\"");
      int pos = str.indexOf('\n');
      while (pos != -1)
      {
        fw.write(str.substring(0,pos));
        str = str.substring(pos+1);
        if (str.length() > 0)
        {
          fw.write("\\n\" +");
          fw.write(linesep);
          pos = str.indexOf('\n');
          printIndent(fw, indent);
          fw.write("  \"");
        }
        else
        {
          fw.write("\\n");
          break;
        }
      }
      fw.write(str);
      fw.write("\"");
      }
      else
      {
        // An empty string still produces an assignment to "".
        fw.write("\"\"");
      }
      fw.write(";");
      fw.write(linesep);
  }

  private static void printArray(FileWriter fw, String leftHand, Object array, int indent) throws Exception
  {
      Class cl = array.getClass();
      int length = Array.getLength(array);

      printIndent(fw, indent);
      fw.write(leftHand+"");

      // Only the top-level column descriptor array is split across initCd methods.
      boolean isCd = leftHand.equals("vd.cd");

      Class componentClass = cl.getComponentType();

      // CORRECTION FOR JAVA COMPILER: array of Object (not null) ==> "java.lang.Object[]"
      String type = componentClass.getName();
      // getName returns the binary name "[Ljava.lang.Object;" for an Object[] component, which is
      // not valid source. With this correction an Object[][] of length 3 becomes "new
      // java.lang.Object[3][]".
      if (type.equals("[Ljava.lang.Object;"))
          type = "java.lang.Object";

      // check for array of array
      if (componentClass.isArray())
          fw.write(" = new "+type+"["+length+"][];");
      else
          fw.write(" = new "+type+"["+length+"];");
      fw.write(linesep);

      int count = 1;
      int current = 0;
      for (int i=0; i<length; i++)
      {
        Object member = Array.get(array, i);
        // Null elements are skipped and stay null in the new array.
        if (member != null)
          printValue(fw, leftHand+"["+i+"]", componentClass, member, indent+2);

        current ++;

        // After 100 descriptors the current initCd method is closed and the next is opened, so
        // element 100 goes into initCd1.
        if (isCd && current == MAX_CD)
        {
            current = 0;
            fw.write("  }");
            printCdsHeader(fw, count);
            count ++;
        }
      }
  }

  private static void printData(FileWriter fw, String name, IViewModel model, int indent) throws Exception
  {
    // The base model must be a SimpleViewModel, otherwise the cast throws.
    SimpleViewModel baseModel = (SimpleViewModel)model.getBaseModel();
    printClass(fw, name, baseModel.getData(), indent);
  }

  private static AColumnDesc[] getAdditionalDescs(ViewDesc vd, ConnDesc con)
  {
    return ColumnDescManager.loadAdditional(vd, con);
  }

  /**
   * Falls back to "\n" when the property is missing.
   */
  private final static String linesep = System.getProperty("line.separator", "\n");
  /**
   * Maximum number of column descriptors per generated initCd method.
   */
  private final static int MAX_CD = 100;
}
