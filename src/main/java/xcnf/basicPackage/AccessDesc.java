/*
 * Plain holder of public fields describing one table's access; it has no behavior.
 */
package xcnf.basicPackage;

public class AccessDesc {
	public String tableSyn;
	public String dbSchema;
	public String dbTable;
	public int[] index;
	public int[] pkIndex;
}
