/*
 * Extends IViewModelX with selectors addressed by an int index. Both addSelector variants return
 * an int and take either an int type or an ASelector, plus a value list. The other methods
 * replace, remove, enable, disable or evaluate selectors over a start and end row, or look one up
 * by column.
 */
package xcnf.basicPackage;

import java.util.List;

import xcnf.xfilterPackage.ASelector;

public interface IFilterModel extends IViewModelX {
    int addSelector(int column, int type, List<?> values);

    int addSelector(int column, ASelector selector, List<?> values);

    ASelector getSelector(int index);

    void replaceSelector(int index, ASelector selector);

    void removeSelector(int index);

    void enableSelector(int index, Object value);

    void enableSelector(int index, boolean enabled);

    void disableSelector(int index);

    void disableAllSelectors();

    int evaluate(int start, int end);

    int enableSelectorEvaluate(int index, String value, int row);

    int getSelectorIndex(int column);
}
