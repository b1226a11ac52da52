package xcnf.dacPackage;

/**
 * CnfMaskPane with top = -1: no top inset per group, the whole mask gets a vertical border instead.
 */
public class CnfMaskPane2 extends CnfMaskPane
{
	private static final long serialVersionUID = 1L;

	public CnfMaskPane2()
	{
		super();
		// Set after super(), so it replaces the initial value 14 from CnfMaskPane.
		this.myTop = -1;
	}

}
