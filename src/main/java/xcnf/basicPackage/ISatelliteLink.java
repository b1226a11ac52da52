/*
 * Declares master-link lookup by an array of keys, a boolean array getter for found indizes, and a
 * setMasterIndex call that may throw.
 */
package xcnf.basicPackage;

public interface ISatelliteLink {
    void setMasterIndex() throws Exception;

    boolean[] getFoundIndizes();

    void findMasterLink(Object[] keys);
}
