/*
 * Each create method returns a new generator instance per call, so no generator state is shared
 * between callers.
 */
package xcnf.cnfViewPackage;

/**
 * diese Klasse ist für die Generierung der Views zuständig.
 * 
 */
public class DefaultViewGeneratorFactory implements ViewGeneratorFactory
{

  public ViewPanelGenerator createViewPanelGenerator()
  { return new ViewPanelGenerator(); }

  //------------------------------------------------------------------------
  
  public ViewFrameGenerator createViewFrameGenerator()
  { return new ViewFrameGenerator(); }

  //------------------------------------------------------------------------
}
