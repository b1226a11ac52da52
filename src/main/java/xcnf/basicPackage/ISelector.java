/*
 * Declares one select criterion with a value, enabled and negated flags and a modifier string,
 * each with a getter and a setter. It loads its value from a String or an ICriteriaSaveModel,
 * reporting the outcome as a boolean, and stores it under a long id. It also creates its mask
 * field and produces SQL under a case-difference flag.
 */
package xcnf.basicPackage;

public interface ISelector {
    SelectorDesc getSelectorDesc();

    String getColumnLabel();

    String getMaskLabel();

    boolean loadSelectValue(String value);

    boolean loadSelectValue(ICriteriaSaveModel criteriaModel);

    void storeSelectValue(ICriteriaSaveModel criteriaModel, long id);

    boolean getEnabled();

    void setEnabled(boolean enabled);

    String getModifier();

    void setModifier(String modifier);

    boolean getNegated();

    void setNegated(boolean negated);

    Object getSelectValue();

    void setSelectValue(Object value);

    ICellRenderer getRenderer();

    IMaskField createSelectField();

    String getSQL(boolean caseDiff);

    boolean isOr();
}
