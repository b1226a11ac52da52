/*
 * Adapts HeaderFl to a header table with another column layout by overriding init, and adds
 * getters for three extra columns.
 */
package wbt.core;

public class HeaderSt extends HeaderFl
{
	protected int wrrlStatusNrIndex;
	
	// static, since init() runs from the superclass constructor before instance fields are set
	private static String[] copyColumns = 
		{
			"OWK",
			"WRRL_TYP_NR",
			"MP_CODE",
			"DM_CODE",
			"MP_VEROEDUNG",
			"MITTL_VEG_GRENZE",
			"MAX_TIEFE",
			"WS_SCHWANKUNG",
			"VEG_GRENZE",
			"VEG_GRENZE_PLAUSI",
			"WRRL_STATUS_NR",
			"MV_BEGR_NR"
		};

	protected HeaderSt()
	{}
	/**
	 * No super.init() call, so positions not set here, such as errIndex, keep the int default 0.
	 */
	@Override
	protected void init()
	{
		myCopyColumns = copyColumns;
		typText = "PHYLIB-Standgewässertyp";
		mpCodeIndex = 3;
		dmCodeIndex = 4;
		mpVeroedungIndex = 5;
		wrrlStatusNrIndex = 11;
	}
	
	/**
	 * Positions 8 and 10 are fixed here rather than set in init; a null cell returns null.
	 */
	public Double getMittlVegGrenze(int row)
	{
		return (Double)myHeaderBase.getValueAt(row,8);
	}
	public Double getMaxTiefe(int row)
	{
		return (Double)myHeaderBase.getValueAt(row,10);
	}
	
	public int getWrrlStatusNr(int row)
	{
		return (Integer)myHeaderBase.getValueAt(row,wrrlStatusNrIndex);
	}
}
