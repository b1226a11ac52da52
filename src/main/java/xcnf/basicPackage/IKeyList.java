/*
 * Declares a lookup between keys and values backed by a view model and its base model, with a
 * replaceable map from key to Integer row, a key-to-value map, and column indexes for key, value,
 * validity and selectors. init may throw. setReload and mustReload write and read a boolean that
 * sits beside reload, and enableInvalid takes a boolean switch.
 */
package xcnf.basicPackage;

import java.util.Map;

public interface IKeyList {
    void setReload(boolean reload);

    boolean mustReload();

    void reload();

    void rehash();

    void setKlName(String name);

    String getKlName();

    void init() throws Exception;

    Object getValue(Object key);

    Object getKey(Object value);

    int getRow(Object key);

    IViewModel getModel();

    IViewModel getBaseModel();

    int getValueIndex();

    int getKeyIndex();

    int getValidIndex();

    int getSelectorIndex();

    int getValidSelectorIndex();

    void setRowHashtable(Map<Object, Integer> rowHashtable);

    Map<Object, Integer> getRowHashtable();

    Map<Object, Object> getValueMap();

    void enableInvalid(boolean enable);
}
