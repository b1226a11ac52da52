package xcnf.cnfViewPackage;

/**
 * Lets callers supply their own generator subclasses for panels and frames.
 */
public interface ViewGeneratorFactory {

	/**
	 * erzeugt ViewGenerator fuer Panels
	 *
	 * @return ViewPanelGenerator
	 */
	public ViewPanelGenerator createViewPanelGenerator();

	/**
	 * erzeugt ViewGenerator fuer Frames
	 *
	 * @return ViewFrameGenerator
	 */
	public ViewFrameGenerator createViewFrameGenerator();
}
