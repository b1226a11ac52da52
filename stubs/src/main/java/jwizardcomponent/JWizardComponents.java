// Stand-in for the JWizardComponent library (not on Maven Central): the parts of a wizard, its panels container and its four buttons.
package jwizardcomponent;

import javax.swing.JButton;
import javax.swing.JPanel;

public interface JWizardComponents {

	JPanel getWizardPanelsContainer();

	JButton getBackButton();

	JButton getNextButton();

	JButton getFinishButton();

	JButton getCancelButton();
}
