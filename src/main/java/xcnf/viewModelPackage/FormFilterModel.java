/*
 * Adds the selector (filter) operations of IFilterModel to the form behaviour inherited from
 * FormViewModel by forwarding each call to the wrapped model. setWrappedViewModel accepts only an
 * IFilterModel, so the cast in every forwarding method holds for a model set through it. Selector
 * indexes and evaluation results come back unchanged from the wrapped model, and no selector state
 * is kept here.
 */
package xcnf.viewModelPackage;

import java.util.List;

import xcnf.basicPackage.IFilterModel;
import xcnf.basicPackage.IViewModelX;
import xcnf.xfilterPackage.ASelector;

public abstract class FormFilterModel extends FormViewModel implements IFilterModel {
    public FormFilterModel() {
        // Passes null as the underlying model, so a filter model has to be supplied through
        // setWrappedViewModel before any selector method runs; until then the forwarding calls
        // have no target.
        this(null);
    }

    public FormFilterModel(IFilterModel underlyingModel) {
        super(underlyingModel);
    }

    @Override
    public void setWrappedViewModel(IViewModelX wrappedViewModel) {
        // A null argument also fails the instanceof test and is rejected with
        // IllegalArgumentException.
        if (!(wrappedViewModel instanceof IFilterModel)) {
            throw new IllegalArgumentException();
        }
        super.setWrappedViewModel(wrappedViewModel);
    }

    @Override
    public int addSelector(int columnIndex, int selectorType, List<?> params) {
        // The returned index is whatever the wrapped model assigns; it is the handle later passed
        // to getSelector, replaceSelector, enableSelector and the other index-based methods.
        return ((IFilterModel) wrappedViewModel).addSelector(columnIndex, selectorType, params);
    }

    @Override
    public int addSelector(int columnIndex, ASelector selector, List<?> params) {
        return ((IFilterModel) wrappedViewModel).addSelector(columnIndex, selector, params);
    }

    @Override
    public ASelector getSelector(int selectorIndex) {
        return ((IFilterModel) wrappedViewModel).getSelector(selectorIndex);
    }

    @Override
    public void replaceSelector(int selectorIndex, ASelector selector) {
        ((IFilterModel) wrappedViewModel).replaceSelector(selectorIndex, selector);
    }

    @Override
    public void removeSelector(int selectorIndex) {
        ((IFilterModel) wrappedViewModel).removeSelector(selectorIndex);
    }

    @Override
    public void enableSelector(int selectorIndex, Object value) {
        ((IFilterModel) wrappedViewModel).enableSelector(selectorIndex, value);
    }

    @Override
    public void enableSelector(int selectorIndex, boolean checked) {
        ((IFilterModel) wrappedViewModel).enableSelector(selectorIndex, checked);
    }

    @Override
    public void disableSelector(int selectorIndex) {
        ((IFilterModel) wrappedViewModel).disableSelector(selectorIndex);
    }

    @Override
    public void disableAllSelectors() {
        ((IFilterModel) wrappedViewModel).disableAllSelectors();
    }

    @Override
    public int evaluate(int selectorIndex, int selectedRow) {
        return ((IFilterModel) wrappedViewModel).evaluate(selectorIndex, selectedRow);
    }

    @Override
    public int enableSelectorEvaluate(int selectorIndex, String text, int selectedRow) {
        return ((IFilterModel) wrappedViewModel).enableSelectorEvaluate(selectorIndex, text, selectedRow);
    }

    @Override
    public int getSelectorIndex(int columnIndex) {
        return ((IFilterModel) wrappedViewModel).getSelectorIndex(columnIndex);
    }
}
