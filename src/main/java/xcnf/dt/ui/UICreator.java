package xcnf.dt.ui;

import java.awt.Component;

/**
 * Builds a component from a specification whose type is left to the implementation. The second
 * form takes extra creation parameters.
 */
public interface UICreator {

	/**
	 * Creates UI components
	 * @param uiComponentSpecification Specification of UI component
	 * @return UI component
	 */
	Component createUI(Object uiComponentSpecification);
	
	/**
	 * Creates UI components
	 * @param uiComponentSpecification Specification of UI component
	 * @param parameters Additional UI component creation parameters
	 * @return UI component
	 */
	Component createUI(Object uiComponentSpecification, Object parameters);
	
}
