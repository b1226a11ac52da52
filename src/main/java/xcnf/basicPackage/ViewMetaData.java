/*
 * Bundles a view's descriptions and optional static rows, and tailors them to the active access
 * profile. Subclasses fill the public arrays, then call setup. It copies shared parts out of vd
 * and applies the first matching AccessProfile. It then lets modifyCds swap and lock column
 * descriptions, and loads data from a class-path resource when a file extension is known.
 */
package xcnf.basicPackage;

import java.net.URL;

import xcnf.importPackage.DataExportImport;
import xcnf.utilsPackage.Utilities;

public class ViewMetaData
{
   public static void setDefaultFileExt(String dataFileExt) {
	  defaultFileExt = dataFileExt;
   }
   
   /* setup function holds common code for all derivates */
   protected void setup() {
      cd = vd.cd;
      ad = vd.ad;
      idKey = vd.idKey;

      // Integer.parseInt throws NumberFormatException if the global profile is not a decimal
      // number, which aborts setup.
      int profileNr = Integer.parseInt(Global.accessProfile);

      for (AccessProfile element : ap) {
		 if (element.profileNr == profileNr) {
			setAccess(element);
			break;
		 }
      }
      
      // Runs after setAccess because modifyCds reads vd.editable and vd.updateRight; if no profile
      // matched, the rights already in vd apply.
      modifyCds(profileNr);

      /* if no own dataFileExt is set, fall back to the default one */
      if (dataFileExt == null)
        dataFileExt = defaultFileExt;
      
      // With no extension set at all, data stays null and dataSize keeps its initial -1.
      if (dataFileExt != null) {
        Class<?> cl = this.getClass();

        String className = Utilities.getClassName(cl.getName());
        URL url = getClass().getResource(className + dataFileExt);
        data = DataExportImport.importData(url);
        dataSize = data.length;
      }
   }

   protected void setAccess(AccessProfile a) {
      vd.viewable = a.viewable;
      vd.editable = a.editable;
      vd.insertRight = a.insertRight;
      vd.selectRight = a.selectRight;
      vd.updateRight = a.updateRight;
      vd.deleteRight = a.deleteRight;
      vd.cTableRight = a.cTableRight;
      vd.cMaskRight = a.cMaskRight;
      vd.ignoreAcRight = a.cSelectRight;
      vd.layoutRight = a.layoutRight;
      vd.usrWhere = a.usrWhere;
   }

   protected void modifyCds(int apNr) {
      int i;
      
      /* modify some of the already defined cd[] depending on access profile
       */
      if (add != null)
        for (i = 0; i < add.length; i++)
          if (add[i].apNr == apNr)
            cd[add[i].columnIndex] = add[i];

      // Example: in an editable view without update right, a column with editable 2 drops to 1; a
      // non-editable view sets every column to 0.
      for (i = 0; i < cd.length; i++) {
        if (vd.editable == false)
          cd[i].editable = 0;
        else if (vd.updateRight == false && cd[i].editable == 2)
           cd[i].editable = 1;
      }
   }

   private static String defaultFileExt = null; /* for all derived classes */

   public ViewDesc vd;
   public AccessProfile[] ap;
   public AColumnDesc[] cd;
   /* additional column descriptions, replacing cd[] entries for an access profile */
   public AColumnDesc[] add;
   public SelectorDesc[] sd;
   public int[] idKey;
   public AccessDesc[] ad;
   public LinkDesc[] ld;

   public int tabDataSize1;
   public Object[][] tabData1;
   public int tabDataSize2 = -1;
   public Object[][] tabData2;

   public int dataSize = -1;
   public Object[][] data;
   public String dataFileExt;
}
