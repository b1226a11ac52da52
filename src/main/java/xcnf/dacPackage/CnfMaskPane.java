/*
 * Mask pane whose layout is read from a parameter string and built lazily. parseParams keeps the
 * whole string for CnfMask and hands only the braced section to MaskPane; build just records the
 * name and view panel, and deferredBuild later creates a CnfMask on this pane to make read-only
 * label items. containsColumn then matches items against the view model by column name.
 */
package xcnf.dacPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.MaskPane;

public class CnfMaskPane extends MaskPane
{
	private static final long serialVersionUID = 1L;

	public CnfMaskPane()
	{
		super();
	}

	public CnfMaskPane( int top )
	{
		super();
		this.myTop = top;
	}

	@Override
	public void parseParams( String params, IDataModel model )
	{
		this.myParams = params;
		// Only the first "{...}" reaches the superclass: a "{i" section keeps its braces, any
		// other loses them; without a closing brace nothing is passed.
		int pos = this.myParams.indexOf( '{' );
		if (pos != -1)
		{
			int endPos = this.myParams.indexOf( '}', pos );
			if (endPos != -1)
			{
				if (this.myParams.charAt( pos + 1 ) == 'i')
				{
					super.parseParams( params.substring( pos, endPos + 1 ), model );
				}
				else
				{
					super.parseParams( params.substring( pos + 1, endPos ), model );
				}
			}
		}
	}

	@Override
	public void build( String name, int displayColumns, IViewPanel viewPanel )
	{
		this.myName = name;
		this.myViewPanel = viewPanel;
	}

	@SuppressWarnings("boxing")
	@Override
	public void deferredBuild( int displayColumns, IViewPanel viewPanel )
	{
		// myTop is 14 by default and -1 in CnfMaskPane2, which changes how CnfMask spaces the
		// groups.
		CnfMask cm = new CnfMask( this.myViewPanel, this, this.myName, this.myTop );
		cm.parseParams( this.myParams );
		cm.setCmdPanel( this.myCmdPanel );
		// Type 1 makes label items from the view model; no select dialog or modified flags are
		// needed for that type.
		this.myMaskItem = cm.build( 1, viewPanel.getViewModel(), null, false, null );
		this.toBeBuild = false;
	}

	/*
	 * (non-Javadoc)
	 * @see xcnf.basicPackage.IMaskPane#containsColumn(xcnf.basicPackage.AColumnDesc)
	 */
	@Override
	public boolean containsColumn( AColumnDesc cd )
	{
		// Before deferredBuild has run no column counts as contained.
		if (this.myMaskItem == null)
		{
			return false;
		}
		AColumnDesc[] cds = this.myViewPanel.getViewModel().getAllColumnDescs();
		for (IMaskItem element : this.myMaskItem)
		{
			int columnIndex = element.getColumn();
			if (cd.columnName.equals( cds[ columnIndex ].columnName ))
			{
				return true;
			}
		}
		return false;
	}

	protected String myParams;
	protected int myTop = 14;

}
