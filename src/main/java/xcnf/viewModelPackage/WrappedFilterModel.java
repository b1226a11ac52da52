/*
 * Restricts the wrapped model of WrappedViewModel to IFilterModel instances and forwards the
 * selector methods to it. setWrappedViewModel accepts null or an IFilterModel and throws
 * otherwise, so each selector method can cast wrappedViewModel to IFilterModel and call through.
 */
package xcnf.viewModelPackage;

import java.util.List;

import xcnf.basicPackage.IFilterModel;
import xcnf.basicPackage.IViewModelX;
import xcnf.xfilterPackage.ASelector;

/**
 * Model wrapper for IFilterModels. This class extends WrappedViewModel
 * and implements IFilterModel. Methods of the particular IFilterModel
 * can be used.
 */
public class WrappedFilterModel extends WrappedViewModel implements IFilterModel {
	
	/**
	 * Constructs the wrapper without a wrapped model; delegates to
	 * <code>WrappedFilterModel(null)</code>.
	 */
	public WrappedFilterModel() {
		// Passes null on to the WrappedViewModel constructor, so a filter model must be set before
		// any selector method is used.
		this(null);
	}
	
	/**
	 * Constructor with pre-<code>wrappedFilterModel</code> input.
	 *
	 * @param wrappedFilterModel <code>IFilterModel</code> to be wrapped.
	 */
	public WrappedFilterModel(IFilterModel wrappedFilterModel) {
		super(wrappedFilterModel);
	}
	
	/**
	 * Method (re)set <code>wrappedFilterModel</code>. Only
	 * <code>IFilterModel</code> instances are accepted.
	 *
	 * @param wrappedFilterModel <code>IFilterModel</code> to be set.
	 */
	@Override
	public void setWrappedViewModel(IViewModelX wrappedFilterModel) {
		// Null passes the check, so the wrapper can be emptied; any other non-filter model is
		// refused before the superclass sees it.
		if(wrappedFilterModel != null && !(wrappedFilterModel instanceof IFilterModel)) {
			// Thrown without a message.
			throw new IllegalArgumentException();
		}
		super.setWrappedViewModel(wrappedFilterModel);
	}
	
	@Override
	public int addSelector(int columnIndex, int type, List<?> params) {
		// The cast holds for models given to the IFilterModel-typed constructor or to
		// setWrappedViewModel above; if the wrapped model is null, casting yields null and the
		// call throws NullPointerException. The other selector methods below rely on the same
		// rule.
		return ((IFilterModel)wrappedViewModel).addSelector(columnIndex, type, params);
	}
	
	@Override
	public int addSelector(int columnIndex, ASelector selector, List<?> params) {
		return ((IFilterModel)wrappedViewModel).addSelector(columnIndex, selector, params);
	}
	
	@Override
	public void replaceSelector(int selectorIndex, ASelector selector) {
		((IFilterModel)wrappedViewModel).replaceSelector(selectorIndex, selector);
	}
	
	@Override
	public void removeSelector(int selectorIndex) {
		((IFilterModel)wrappedViewModel).removeSelector(selectorIndex);
	}
	
	@Override
	public void enableSelector(int selectorIndex, Object val) {
		((IFilterModel)wrappedViewModel).enableSelector(selectorIndex, val);
	}
	
	@Override
	public void enableSelector(int selectorIndex, boolean checked) {
		((IFilterModel)wrappedViewModel).enableSelector(selectorIndex, checked);
	}
	
	@Override
	public void disableSelector(int selectorIndex) {
		((IFilterModel)wrappedViewModel).disableSelector(selectorIndex);
	}
	
	@Override
	public void disableAllSelectors() {
		((IFilterModel)wrappedViewModel).disableAllSelectors();
	}
	
	@Override
	public int evaluate(int selectorIndex, int selectedRow) {
		return ((IFilterModel)wrappedViewModel).evaluate(selectorIndex, selectedRow);
	}
	
	@Override
	public int enableSelectorEvaluate(int selectorIndex, String text, int selectedRow) {
		return ((IFilterModel)wrappedViewModel).enableSelectorEvaluate(selectorIndex, text, selectedRow);
	}
	
	@Override
	public ASelector getSelector(int selectorIndex) {
		return ((IFilterModel)wrappedViewModel).getSelector(selectorIndex);
	}
	
	@Override
	public int getSelectorIndex(int columnIndex) {
		return ((IFilterModel)wrappedViewModel).getSelectorIndex(columnIndex);
	}
	
}
