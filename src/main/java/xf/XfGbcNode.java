package xf;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import xcnf.parserPackage.XmlInReader;

/**
 * Xml parser node for GridBagLayout constraints.
 * <p>
 * @see FormNode
 * @see XmlParser
 * @see XmlNode
 */
public class XfGbcNode extends FormNode
{
	/**
	 * XML code generation method in the open state, to store a GridBagLayout
	 * constraints object in the data area.
	 * 
	 * @param inout the current parser data source.
	 * 
	 * @exception Exception produced by failed or interrupted I/O operations.
	 */
	protected void openDbToSpec(DbToSpec inout) throws Exception
	{
		// The element name comes from inout.variableGbcTag, so the reader must be given the same
		// name before parsing.
		inout.w.putSTag(inout.variableGbcTag);

		inout.w.nl();
		Integer v;
		Double d;

		/**
		 * values for keys are stored in the first row of GbcTableModel
		 */

		// width
		v = (Integer) inout.gbcModel.getValueAt(0, 4); // WIDTH

		// An empty cell writes no element, so the reader falls back to its initial value for that
		// field.
		if (v != null)
		{
			inout.w.writeXml("width", v.toString());
		}

		// height
		v = (Integer) inout.gbcModel.getValueAt(0, 5); // HEIGHT

		if (v != null)
		{
			inout.w.writeXml("height", v.toString());
		}

		// weightx
		d = (Double) inout.gbcModel.getValueAt(0, 6); // WEIGHTX

		if (d != null)
		{
			inout.w.writeXml("weightx", d.toString());
		}

		// weighty
		d = (Double) inout.gbcModel.getValueAt(0, 7); // WEIGHTY

		if (d != null)
		{
			inout.w.writeXml("weighty", d.toString());
		}

		// anchor
		v = (Integer) inout.gbcModel.getValueAt(0, 8); // ANCHOR

		if (v != null)
		{
			inout.w.writeXml("anchor", v.toString());
		}

		// fill
		v = (Integer) inout.gbcModel.getValueAt(0, 9); // FILL

		if (v != null)
		{
			inout.w.writeXml("fill", v.toString());
		}

		// top
		v = (Integer) inout.gbcModel.getValueAt(0, 10); // TOP

		if (v != null)
		{
			inout.w.writeXml("top", v.toString());
		}

		// left
		v = (Integer) inout.gbcModel.getValueAt(0, 11); // LEFT

		if (v != null)
		{
			inout.w.writeXml("left", v.toString());
		}

		// bottom
		v = (Integer) inout.gbcModel.getValueAt(0, 12); // BOTTOM

		if (v != null)
		{
			inout.w.writeXml("bottom", v.toString());
		}

		// right
		v = (Integer) inout.gbcModel.getValueAt(0, 13); // RIGHT

		if (v != null)
		{
			inout.w.writeXml("right", v.toString());
		}

		// ipadx
		v = (Integer) inout.gbcModel.getValueAt(0, 14); // IPADX

		if (v != null)
		{
			inout.w.writeXml("ipadx", v.toString());
		}

		// ipady
		v = (Integer) inout.gbcModel.getValueAt(0, 15); // IPADY

		if (v != null)
		{
			inout.w.writeXml("ipady", v.toString());
		}

		inout.w.putETag(inout.variableGbcTag);
	}

	/**
	 * XML code parsing method in the open state, to read a GridBagLayout
	 * constraints object from the specification.
	 * 
	 * @param inout the current parser data source.
	 * 
	 * @exception Exception produced by failed or interrupted I/O operations.
	 */
	protected void openCodeToForm(CodeToForm inout) throws Exception
	{
		if (!inout.r.checkSTag(inout.variableGbcTag))
		{
			// Without the start tag nothing is read and inout.gbc keeps its previous value.
			return;
		}

		GridBagConstraints gbc = new GridBagConstraints();

		//	 initialize
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		// Missing elements keep these values; fill starts as BOTH, unlike the NONE the
		// GridBagConstraints constructor sets.
		gbc.fill = GridBagConstraints.BOTH;
		// A fresh Insets object, since the inset tags below set its fields one by one.
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.ipadx = 0;
		gbc.ipady = 0;

		for (String tag = inout.r.getSTag(); tag != null; tag = inout.r
				.getSTag())
		{
			if (tag.equals("width"))
			{
				// A non-numeric value makes parseInt throw NumberFormatException, which leaves
				// through the throws clause.
				gbc.gridwidth = Integer.parseInt(inout.r.readXml());
			}
			else if (tag.equals("height"))
			{
				gbc.gridheight = Integer.parseInt(inout.r.readXml());
			}
			else if (tag.equals("weightx"))
			{
				gbc.weightx = Double.parseDouble(inout.r.readXml());
			}
			else if (tag.equals("weighty"))
			{
				gbc.weighty = Double.parseDouble(inout.r.readXml());
			}
			else if (tag.equals("anchor"))
			{
				// Anchor and fill are stored as the 1-based codes of the form table, not as Java
				// constants, so they pass through the mapping methods below.
				gbc.anchor = getJavaAnchor(Integer.parseInt(inout.r.readXml()));
			}
			else if (tag.equals("fill"))
			{
				gbc.fill = getJavaFill(Integer.parseInt(inout.r.readXml()));
			}
			else if (tag.equals("top"))
			{
				gbc.insets.top = Integer.parseInt(inout.r.readXml());
			}
			else if (tag.equals("left"))
			{
				gbc.insets.left = Integer.parseInt(inout.r.readXml());
			}
			else if (tag.equals("bottom"))
			{
				gbc.insets.bottom = Integer.parseInt(inout.r.readXml());
			}
			else if (tag.equals("right"))
			{
				gbc.insets.right = Integer.parseInt(inout.r.readXml());
			}
			else if (tag.equals("ipadx"))
			{
				gbc.ipadx = Integer.parseInt(inout.r.readXml());
			}
			else if (tag.equals("ipady"))
			{
				gbc.ipady = Integer.parseInt(inout.r.readXml());
			}
			else
			{
				// Any other tag ends the list of settings.
				break;
			}
		}

		if (!inout.r.checkETag(inout.variableGbcTag))
		{
			XmlInReader.err("</" + inout.variableGbcTag + "> expected");
		}

		// The constraints are published only after the close tag has been checked.
		inout.gbc = gbc;
	}

	/**
	 * Change the anchor code for java.awt.GridBagConstraints.
	 * 
	 * @param code anchor code for java.awt.GridBagConstraints.
	 * 
	 * @return the anchor code of GridBagConstraints for java.
	 */
	protected int getJavaAnchor(int code)
	{
		// Codes 1 to 9 run from center, then north and clockwise; any other code, including 0,
		// yields CENTER.
		switch (code)
		{
			case 1:

				/* Center */
				return GridBagConstraints.CENTER;

			case 2:

				/* North */
				return GridBagConstraints.NORTH;

			case 3:

				/* North East */
				return GridBagConstraints.NORTHEAST;

			case 4:

				/* East */
				return GridBagConstraints.EAST;

			case 5:

				/* South East */
				return GridBagConstraints.SOUTHEAST;

			case 6:

				/* South */
				return GridBagConstraints.SOUTH;

			case 7:

				/* South West */
				return GridBagConstraints.SOUTHWEST;

			case 8:

				/* West */
				return GridBagConstraints.WEST;

			case 9:

				/* North West */
				return GridBagConstraints.NORTHWEST;
			default:

				/* Center */
				return GridBagConstraints.CENTER;
		}
	}

	/**
	 * Change the fill code for java.awt.GridBagConstraints.
	 * 
	 * @param code fill code for java.awt.GridBagConstraints.
	 * 
	 * @return the fill code of GridBagConstraints for java.
	 */
	protected int getJavaFill(int code)
	{
		// Code 4 and every unknown code, e.g. 0 or 5, give BOTH.
		switch (code)
		{
			case 1:

				/* None */
				return GridBagConstraints.NONE;

			case 2:

				/* Horizontal */
				return GridBagConstraints.HORIZONTAL;

			case 3:

				/* Vertical */
				return GridBagConstraints.VERTICAL;

			case 4:

				/* Both */
				return GridBagConstraints.BOTH;

			default:

				/* Both */
				return GridBagConstraints.BOTH;
		}
	}
}
