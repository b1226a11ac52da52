/*
 * Describes four expert levels as a fixed key list, each with a display text and a sort position.
 * Field initializers run before the constructor body, so `data` and `cd` are filled when the
 * constructor hands them to the base class.
 */
package xcnf.keyListPackage;

import xcnf.basicPackage.AColumnDesc;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescString;

public class ExpertLevel extends IntKeyList
	{
	/**
	 * Keys are powers of two (1, 2, 4, 8), so each level has its own bit.
	 */
	public static final int DEFAULT	=  1;
	public static final int SIMPLE 		=  2;
	public static final int STANDARD 	=  4;

	
	public static final int EXPERT 		=  8;
	
	public static final String DEFAULT_D	= "Default";
	
	public static final String SIMPLE_D	= "Simple";
	
	public static final String STANDARD_D	= "Standard";
	
	public static final String EXPERT_D	= "Expert";
	
	
	/**
	 * Key is column 0 and text is column 1. The index -1 means there is no validity column, so no
	 * check selector is added on load.
	 */
	ExpertLevel ()
		{
		this.myKeyIndex = 0;
		this.myValueIndex = 1;
		this.myValidIndex = -1;

		this.myData = this.data;
		this.myCd = this.cd;
		}

	/**
	 * Each row holds the key, the display text and the sort position 0 to 3, matching the three
	 * columns of `cd`.
	 */
	private final Object [] [] data = {
			{DEFAULT, DEFAULT_D, 0},
			{SIMPLE, SIMPLE_D, 1},
			{STANDARD, STANDARD_D, 2},
			{EXPERT, EXPERT_D, 3}
			};
	
	private final AColumnDesc [] cd =
		{
		new ColumnDescInteger ("KEY"),			
		new ColumnDescString ("VALUE"),				
		new ColumnDescInteger ("SORTIERUNG"),				
		};

	}
