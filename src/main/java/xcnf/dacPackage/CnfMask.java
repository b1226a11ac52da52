/*
 * Builds a Swing form from a whitespace-separated parameter string and returns the mask items it
 * created, in the order they were laid out. Each bracketed group in the string becomes one
 * GridbagPane, stacked vertically in a scrollable kernel panel; group options starting with '$'
 * set the column count, top inset, weights, title, or pull in columns assigned to this mask by
 * name. parseParams must be called before build, and setCmdPanel before build if a command panel
 * is wanted. buildDataPanel turns each group's (column index, colspan) pairs into label, toggle or
 * select items depending on the type given to build.
 */
package xcnf.dacPackage;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import xcnf.basicPackage.ACmdPanel;
import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.EditDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IDataModel;
import xcnf.basicPackage.IMaskField;
import xcnf.basicPackage.IMaskItem;
import xcnf.basicPackage.ISelectDialogPanel;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.cnfViewPackage.GridbagPane;
import xcnf.cnfViewPackage.MaskPane;
import xcnf.columnPackage.EmptyMaskItem;
import xcnf.columnPackage.LabelMaskItem;
import xcnf.columnPackage.ToggleMaskItem;
import xcnf.editorPackage.AbstractEditor;
import xcnf.utilsPackage.VerticalFlowLayout;
import xcnf.xselectPackage.SelectMaskItem;
import xcnf.xselectPackage.SelectModel;

public class CnfMask
{
	protected IViewPanel myViewPanel;
	protected JPanel myPanel;
	protected String myName;
	protected String myParams;
	/**
	 * Weights text from a "(...)" after "$c", set by getWeights, read by buildDataPanel and
	 * cleared after each group so it never carries over.
	 */
	protected String myWeights;
	protected ACmdPanel myCmdPanel;
	protected IDataModel myModel;
	/**
	 * Mask kind passed to build: 1 read-only labels, 2 multi-edit toggles, 3 select fields,
	 * anything else empty items.
	 */
	protected int myType;

	/**
	 * Every item created by the current build across all groups; recreated on each build call.
	 */
	protected List<IMaskItem> myMaskItemList;

	public CnfMask( IViewPanel p, JPanel piv, String n )
	{
		this.myViewPanel = p;
		this.myPanel = piv;
		this.myName = n;
	}

	/**
	 * Top of -1 means groups get no own inset and the whole kernel gets 12-pixel top and bottom
	 * margins instead.
	 */
	public CnfMask( IViewPanel p, JPanel piv, String n, int top )
	{
		this.myViewPanel = p;
		this.myPanel = piv;
		this.myName = n;
		this.myTop = top;
	}

	public void parseParams( String pparams )
	{
		this.myParams = pparams;
	}

	/**
	 * A group reads like "[ $c 2 (1 2) $t "Main data" name 2 age ]" and ends with "]"; parsing
	 * stops at a "{" or "{i" token.
	 */
	public IMaskItem[] build( int pType, IDataModel pModel, ISelectDialogPanel pdp, boolean pAllNew, boolean[] pModifiedFields )
	{
		// Without parameters nothing is built or laid out.
		if (this.myParams == null)
		{
			return new IMaskItem[0];
		}

		this.myType = pType;
		this.myModel = pModel;
		this.myPanel.setLayout( new BorderLayout() );

		JPanel kernel = new JPanel();
		if (this.myTop == -1)
		{
			kernel.setBorder( new EmptyBorder( 12, 0, 12, 0 ) );
		}
		kernel.setLayout( new VerticalFlowLayout( 0, 0, 0, true, false ) );

		this.myMaskItemList = new ArrayList<>();

		try
		{
			StringTokenizer st = new StringTokenizer( this.myParams );
			while (st.hasMoreTokens())
			{
				List<Integer> attributes = new ArrayList<>();
				String text = null;
				// Per-group inset defaults to myTop (14 unless set), or 0 when myTop is -1, and
				// "$h n" overrides it.
				int top = this.myTop == -1 ? 0 : this.myTop;
				int displayColumns = 1;
				String token = st.nextToken();
				if (token.equals( "{" ) || token.equals( "{i" ))
				{
					break;
				}
				// The group's opening token is read without being checked.
				token = st.nextToken();

				while (token.charAt( 0 ) == '$')
				{
					switch (token.charAt( 1 ))
					{
						case 'c':
							displayColumns = Integer.parseInt( st.nextToken() );
							break;
						case 'h':
							top = Integer.parseInt( st.nextToken() );
							break;
						case 's':
							// "$s" adds every view column whose maskPane equals this mask's name,
							// each with colspan 1.
							IViewModel viewModel = null;
							if (pModel instanceof IViewModel)
							{
								viewModel = (IViewModel)pModel;
							}
							else if (pModel instanceof SelectModel)
							{
								viewModel = ((SelectModel)pModel).getViewModel();
							}
							if (viewModel != null && this.myName != null)
							{
								AColumnDesc[] cds = viewModel.getAllColumnDescs();
								for (int k = 0; k < cds.length; k++)
								{
									if (cds[ k ].maskPane != null && cds[ k ].maskPane.equals( this.myName ))
									{
										attributes.add( Integer.valueOf( k ) );
										attributes.add( this.eins );
									}
								}
								// sort the collected columns by their mask position
								boolean switched = true;
								// Bubble sort over the even slots (column indices) until a pass
								// makes no swap, ordering by maskPosition.
								while (switched)
								{
									switched = false;
									int size = attributes.size();
									for (int i = 2; i < size; i = i + 2)
									{
										Integer k1 = attributes.get( i - 2 );
										Integer k2 = attributes.get( i );
										int pos1 = cds[ k1.intValue() ].maskPosition;
										int pos2 = cds[ k2.intValue() ].maskPosition;
										if (pos2 < pos1)
										{
											attributes.set( i - 2, k2 );
											attributes.set( i, k1 );
											switched = true;
										}
									}
								}
							}
							break;
						case 't':
							text = getText( st );
							break;
						default:
							throw new Exception( "invalid token" );
					}
					// Only "$c" may be followed by a "(...)" weights list.
					if (token.charAt( 1 ) == 'c')
					{
						token = st.nextToken();
						token = getWeights( st, token );
					}
					else
					{
						token = st.nextToken();
					}
				}

				// Each column name may be followed by a numeric colspan; "name 2 age" yields pairs
				// [index(name), 2, index(age), 1]. An unknown name gives index -1, later an empty
				// cell.
				while (!token.equals( "]" ))
				{
					int index = this.myModel.findColumn( token );
					attributes.add( Integer.valueOf( index ) );
					token = st.nextToken();
					switch (token.charAt( 0 ))
					{
						case '0':
						case '1':
						case '2':
						case '3':
						case '4':
						case '5':
						case '6':
						case '7':
						case '8':
						case '9':
							attributes.add( Integer.valueOf( token ) );
							token = st.nextToken();
							break;
						default:
							attributes.add( this.eins );
					}
				}
				JPanel panel = buildDataPanel( text, top, displayColumns, attributes, this.myModel, pdp, pAllNew, pModifiedFields );
				kernel.add( panel );
				this.myWeights = null;
			}

			final JScrollPane sp = new JScrollPane( kernel );
			sp.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
			sp.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
			// Without a select dialog panel the scroll pane gets no border.
			if (pdp == null)
			{
				sp.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
			}

			MouseAdapter ma = new MouseAdapter()
			{

				/*
				 * (non-Javadoc)
				 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
				 */
				@Override
				public void mouseClicked( MouseEvent e )
				{
					// A click on the scroll pane first ends any running edit, then opens the view
					// panel's context menu and takes focus.
					AbstractEditor.stopEditing();
					if (CnfMask.this.myViewPanel != null)
					{
						CnfMask.this.myViewPanel.openContextMenu( e );
					}
					sp.requestFocus();
				}
			};

			sp.addMouseListener( ma );

			this.myPanel.add( sp, "Center" );

			if (this.myCmdPanel != null)
			{
				this.myPanel.add( this.myCmdPanel, "South" );
			}

			int itemCount = this.myMaskItemList.size();
			IMaskItem[] maskItem = new IMaskItem[ itemCount ];
			maskItem = this.myMaskItemList.toArray( maskItem );
			return maskItem;
		}
		catch (Exception exc)
		{
			Global.err( "can't parse " + this.myParams, exc );
			return new IMaskItem[ 0 ];
		}
	}

	/**
	 * Joins tokens from "(" to ")" with single spaces: "(1", "2)" gives "1 2"; returns the token
	 * after the list, or the given token unchanged if it does not start with "(".
	 */
	protected String getWeights( StringTokenizer st, String token )
	{
		if (token.charAt( 0 ) == '(')
		{
			this.myWeights = token.substring( 1 );
			while (!this.myWeights.endsWith( ")" ))
			{
				token = st.nextToken();
				this.myWeights = this.myWeights + " " + token.trim();
			}
			this.myWeights = this.myWeights.substring( 0, this.myWeights.length() - 1 );
			this.myWeights = this.myWeights.trim();
			token = st.nextToken();
		}
		return token;
	}

	/**
	 * A quoted title may span tokens: "\"Main", "data\"" gives "Main data"; an unquoted token is
	 * returned as is.
	 */
	protected String getText( StringTokenizer st )
	{
		String token = st.nextToken();

		if (token.startsWith( "\"" ))
		{
			String result = token.substring( 1 );
			while (!result.endsWith( "\"" ))
			{
				token = st.nextToken();
				result = result + " " + token;
			}
			result = result.substring( 0, result.length() - 1 );
			return result;
		}
		return token;
	}

	@SuppressWarnings("boxing")
	protected JPanel buildDataPanel( String pName, int top, int pColumns, List<Integer> pFields, IDataModel pModel,
			ISelectDialogPanel pdp, boolean pAllNew, boolean[] pModifiedFields ) throws Exception
	{
		GridbagPane itemPane = new GridbagPane();
		itemPane.setWeights( MaskPane.getWeights( this.myWeights, pColumns ) );
		// A title gives a TitledBorder, wrapped with an empty top inset when top is positive;
		// without a title only the inset is applied.
		if (pName != null)
		{
			if (top > 0)
			{
				itemPane.setBorder( new CompoundBorder( new EmptyBorder(
						top, 0, 0, 0 ), new TitledBorder( pName ) ) );
			}
			else
			{
				itemPane.setBorder( new TitledBorder( pName ) );
			}
		}
		else
		{
			if (top > 0)
			{
				itemPane.setBorder( new EmptyBorder( top, 0, 0, 0 ) );
			}
			else
			{
				itemPane.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
			}
		}
		int itemCount = pFields.size();
		// A group without fields keeps just its border and is added empty.
		if (itemCount == 0)
		{
			return itemPane;
		}
		if (pColumns > itemCount)
		{
			pColumns = itemCount;
		}
		itemPane.setColumns( pColumns );
		// pFields holds pairs, so i steps by two: even slot column index, odd slot colspan.
		for (int i = 0; i < itemCount; i = i + 2)
		{
			int column = pFields.get( i ).intValue();
			int colspan = pFields.get( i + 1 ).intValue();
			IMaskItem maskItem = null;
			if (column != -1)
			{
				EditDesc ed = pModel.getEditDesc( column );
				switch (this.myType)
				{
					case 1:
						maskItem = new LabelMaskItem( ed.createDataField() );
						maskItem.setModel( pModel, column );
						break;
					case 2:
						// When every row is new, editable values 1 and 2 both allow editing;
						// otherwise only 2 does.
						boolean editable = false;
						if (pAllNew)
						{
							if (ed.editable == 2 || ed.editable == 1)
							{
								editable = true;
							}
						}
						else
						{
							editable = ed.editable == 2;
						}
						IMaskField mf = ed.createDataField();
						mf.setMultipleEdit( true );
						maskItem = new ToggleMaskItem( mf, editable );
						maskItem.setModel( pModel, column );
						maskItem.setEditColor( Global.enabledColor );
						maskItem.loadValue( 0 );
						// pModifiedFields must be non-null and cover this column for type 2;
						// already modified fields are switched into mode with the toggle off.
						if (editable || pModifiedFields[ column ] == true)
						{
							maskItem.setMode( !pModifiedFields[ column ], false, null );
						}
						// Row 2 of the model records per column whether the toggle starts enabled:
						// FALSE for modified fields, TRUE otherwise.
						if (pModifiedFields[ column ] == true)
						{
							pModel.setValueAt( Boolean.FALSE, 2, column );
						}
						else
						{
							pModel.setValueAt( Boolean.TRUE, 2, column );
						}
						if (!editable)
						{
							((ToggleMaskItem)maskItem).setToggleEnabled( false );
						}
						break;
					case 3:
						maskItem = new SelectMaskItem( ed.createSelectField(), false, true );
						maskItem.setSelectMode( ed.selectable );
						maskItem.setModel( pModel, column );
						maskItem.setSelectDialogPanel( pdp );
						maskItem.setEditColor( Global.enabledColor );
						break;
					default:
						maskItem = new EmptyMaskItem();
				}
			}
			else
			{
				// Unresolved columns still take a grid cell, keeping the layout aligned.
				maskItem = new EmptyMaskItem();
			}
			itemPane.setItem( maskItem.getLabel(), maskItem.getField(), maskItem.getLines(), colspan );
			// The item list order matches grid order and becomes the array returned by build.
			this.myMaskItemList.add( maskItem );
		}
		return itemPane;
	}

	protected void setCmdPanel( ACmdPanel panel )
	{
		this.myCmdPanel = panel;
	}

	protected int myTop = 14;
	/**
	 * Default colspan for columns with no explicit number and for "$s" columns.
	 */
	protected Integer eins = 1;

}
