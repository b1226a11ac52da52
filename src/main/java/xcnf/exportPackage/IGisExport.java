package xcnf.exportPackage;

import xcnf.basicPackage.IViewModel;

/**
 * Exports the rows of a view model as one GIS layer. The key and origin columns are passed as
 * column positions in m.
 */
public interface IGisExport {
	/**
	 * Hinzufuegen eines Layers
	 * 
	 * @param m
	 *            das views model
	 * @param layerName
	 *            der layer name
	 * @param geoType
	 *            geometry
	 * @param keyColumn
	 *            Schluesselspalte
	 * @param originColumnsKey
	 *            Schluessel der Ursprungsspalten
	 * @param originColumns
	 *            andere columns
	 * @param ignoreGeometry
	 *            exp. ohne shape
	 * @exception Exception
	 *                wird durchgereicht
	 */
	void addLayer(IViewModel m, String layerName, int geoType, int keyColumn,
			int originColumnsKey, int[] originColumns, boolean ignoreGeometry)
			throws Exception;
}
