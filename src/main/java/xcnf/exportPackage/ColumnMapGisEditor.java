/*
 * The same column-map editor, with its grid built from the XCNF_EXPORT_MAP_GIS view.
 */
package xcnf.exportPackage;

public class ColumnMapGisEditor extends ColumnMapEditor {
	private static final long serialVersionUID = 1L;
	
	public ColumnMapGisEditor() {
		this.myExportMap = "XCNF_EXPORT_MAP_GIS";
	}

}
