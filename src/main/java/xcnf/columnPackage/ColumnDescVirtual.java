/*
 * A virtual column heads a group in the descriptor array. The dependent columns after it are split
 * into seqCount sequences, and each further virtual column starts the next sequence. Per-sequence
 * arrays for width, export width, alignment and colours sit behind the six *_TYPE constants, which
 * the generic getValue, setValue, getValues and setValues helpers switch on. setValue folds a
 * change on one column back into an array, configureDependent pushes the arrays onto the
 * dependents, and setPosDependent gives them interleaved table or export positions.
 */
package xcnf.columnPackage;

import xcnf.basicPackage.AColumnDesc;

/**
 * Konfigurationseinträge für Spalten in einer Tabelle
 * 
 */

public class ColumnDescVirtual extends ColumnDescString {

	private static final long serialVersionUID = 1L;

	/**
	 * seqCount sizes each per-type array and bounds the sequence index in every walk over the
	 * group.
	 */
	protected int seqCount;

	protected int[] width;

	protected int[] exportWidth;

	protected int[] alignType;

	protected int[] alignmentType;

	protected int[] tableColourType;

	protected int[] maskColourType;

	protected boolean save;

	public static final int WIDTH_TYPE = 1;

	public static final int EXPORT_WIDTH_TYPE = 2;

	public static final int ALIGN_TYPE = 3;

	public static final int ALIGNMENT_TYPE = 4;

	public static final int TABLE_COLOUR_TYPE = 5;

	public static final int MASK_COLOUR_TYPE = 6;

	/**
	 * Both width arrays start at 70 for every sequence. The alignment and colour arrays stay null,
	 * so configureDependent leaves those properties of the dependents unchanged.
	 */
	public static ColumnDescVirtual makeCdv(int seqCount, String name) {
		ColumnDescVirtual cdv = new ColumnDescVirtual(name);
		cdv.setSeqCount(seqCount);
		int[] width = new int[seqCount];
		for (int i = 0; i < seqCount; i++) {
			width[i] = 70;
		}
		cdv.setValues(WIDTH_TYPE, width);
		int[] exportWidth = new int[seqCount];
		for (int i = 0; i < seqCount; i++) {
			exportWidth[i] = 70;
		}
		cdv.setValues(EXPORT_WIDTH_TYPE, exportWidth);
		return cdv;
	}

	public ColumnDescVirtual() {
		virtual = true;
	}

	public ColumnDescVirtual(String keywords) {
		super(keywords);
		virtual = true;
	}

	public int getSeqCount() {
		return seqCount;
	}

	public void setSeqCount(int seqCount) {
		this.seqCount = seqCount;
	}

	public void configureDependent(int type, AColumnDesc[] cds, int column) {
		// The walk goes right from column, and each dependent receives the values of the current
		// sequence. The group ends at a null entry, at the seqCount-th virtual column, or at a
		// column that is neither virtual nor dependent. Type 0 applies the table settings; any
		// other type applies only the export width.
		int seq = 0;
		for (int k = column + 1; k < cds.length; k++) {
			if (cds[k] == null)
				break;
			if (cds[k].virtual) {
				seq++;
				if (seq >= seqCount)
					break;
			} else if (cds[k].dependent) {
				if (type == 0) {
					if (width != null)
						cds[k].setColumnWidth(width[seq]);
					if (alignType != null) {
						cds[k].align = alignType[seq];
						// alignmentType is indexed whenever alignType is set, so the two must be
						// set together.
						cds[k].alignment = alignmentType[seq];
					}
					if (tableColourType != null)
						cds[k].tableColourNr = tableColourType[seq];
					if (maskColourType != null)
						cds[k].maskColourNr = maskColourType[seq];
				} else {
					if (exportWidth != null)
						cds[k].setColumnExportWidth(exportWidth[seq]);
				}
			} else
				break;
		}
	}

	public int setPosDependent(int type, AColumnDesc[] cds, int column, int pos,
			boolean present) {
		// With seqCount 2 and pos 10, the first sequence's dependents get 10 and 12, leaving pos
		// at 14. The next virtual column moves to sequence 1 and gets position 11, and its
		// dependents get 11 and 13. Unlike configureDependent, null entries are skipped here
		// rather than ending the walk.
		int startPos = pos;
		int seq = 0;
		for (int k = column + 1; k < cds.length; k++) {
			if (cds[k] == null)
				continue;
			if (cds[k].virtual) {
				seq++;
				startPos++;
				if (seq >= seqCount)
					break;
				pos = startPos;
				if (type == 0)
					cds[k].setColumnPosition(pos);
				else
					cds[k].setExportPosition(pos);
			} else if (cds[k].dependent) {
				if (type == 0)
					cds[k].setColumnPosition(pos);
				else
					cds[k].setExportPosition(pos);
				if (present) {
					if (type == 0)
						cds[k].setColumnPresent(true);
					else
						cds[k].setExportPresent(true);
				}
				pos += seqCount;
			} else
				break;
		}
		// pos is already seqCount past the last placed dependent, so this is one past it. In the
		// example above, 15 - 2 + 1 = 14.
		return pos - seqCount + 1;
	}

	public void setSave(boolean save) {
		this.save = save;
	}

	protected boolean saveLayout() {
		return columnPresent;
	}

	protected boolean saveExportLayout() {
		return exportPresent;
	}

	/**
	 * Scans left from column, that column included, for the nearest virtual column that is not a
	 * slave. Returns -1 when none is found.
	 */
	public static int getMasterColumn(AColumnDesc[] cds, int column) {
		for (int k = column; k >= 0; k--) {
			if (cds[k].virtual && !cds[k].slave)
				return k;
		}
		return -1;
	}

	/**
	 * Finds this object by identity, then records the export width of each sequence's dependents.
	 * A later dependent in the same sequence overwrites an earlier one, and the result is all
	 * zeros if this object is not in the array.
	 */
	public int[] getExportWidth(AColumnDesc[] cds) {
		int res[] = new int[getSeqCount()];
		int seq = 0;
		for (int k = 0; k < cds.length; k++)
			if (cds[k] == this) {
				for (int kk = k + 1; kk < cds.length; kk++)
					if (cds[kk].virtual) {
						seq++;
						if (seq >= res.length)
							break;
					} else if (cds[kk].dependent) {
						res[seq] = cds[kk].columnExportWidth;
					} else
						break;
				break;
			}
		return res;
	}

	/**
	 * When the type has no array yet, it is seeded from cds[master + k] for each sequence k. If
	 * column is the master, every sequence gets value. Otherwise the virtual columns between the
	 * master and column are counted to find its sequence. For example, with master 3, a dependent
	 * at 4, a virtual at 5 and column 6, values[1] is set. Returns the master index.
	 */
	public int setValue(int type, AColumnDesc[] cds, int value, int column) {
		int master = getMasterColumn(cds, column);
		int[] values = getValues(type);
		if (values == null) {
			values = new int[getSeqCount()];
			for (int k = 0; k < values.length; k++)
				values[k] = getValue(type, cds[master + k]);
		}
		if (master != column) {
			int seqCount = getSeqCount(), seq = 0;
			for (int k = master + 1; k < cds.length; k++) {
				if (k == column) {
					values[seq] = value;
					break;
				}
				if (seq >= seqCount)
					break;
				if (cds[k].virtual) {
					seq++;
				} else if (!cds[k].dependent)
					break;
			}
		} else {
			for (int k = 0; k < values.length; k++)
				values[k] = value;
		}
		// The array is stored itself rather than copied, so it is shared with the caller.
		setValues(type, values);
		return master;
	}

	/**
	 * An unknown type changes nothing here, getValue returns 0 for it and getValues returns null.
	 */
	public void setValue(int type, AColumnDesc cd, int value) {
		switch (type) {
		case WIDTH_TYPE:
			cd.columnWidth = value;
			break;
		case EXPORT_WIDTH_TYPE:
			cd.columnExportWidth = value;
			break;
		case ALIGN_TYPE:
			cd.align = value;
			break;
		case ALIGNMENT_TYPE:
			cd.alignment = value;
			break;
		case TABLE_COLOUR_TYPE:
			cd.tableColourNr = value;
			break;
		case MASK_COLOUR_TYPE:
			cd.maskColourNr = value;
			break;
		}
	}

	public int getValue(int type, AColumnDesc cd) {
		switch (type) {
		case WIDTH_TYPE:
			return cd.columnWidth;
		case EXPORT_WIDTH_TYPE:
			return cd.columnExportWidth;
		case ALIGN_TYPE:
			return cd.align;
		case ALIGNMENT_TYPE:
			return cd.alignment;
		case TABLE_COLOUR_TYPE:
			return cd.tableColourNr;
		case MASK_COLOUR_TYPE:
			return cd.maskColourNr;
		}
		return 0;
	}

	public int[] getValues(int type) {
		switch (type) {
		case WIDTH_TYPE:
			return width;
		case EXPORT_WIDTH_TYPE:
			return exportWidth;
		case ALIGN_TYPE:
			return alignType;
		case ALIGNMENT_TYPE:
			return alignmentType;
		case TABLE_COLOUR_TYPE:
			return tableColourType;
		case MASK_COLOUR_TYPE:
			return maskColourType;
		}
		return null;
	}

	public void setValues(int type, int[] values) {
		switch (type) {
		case WIDTH_TYPE:
			width = values;
			break;
		case EXPORT_WIDTH_TYPE:
			exportWidth = values;
			break;
		case ALIGN_TYPE:
			alignType = values;
			break;
		case ALIGNMENT_TYPE:
			alignmentType = values;
			break;
		case TABLE_COLOUR_TYPE:
			tableColourType = values;
			break;
		case MASK_COLOUR_TYPE:
			maskColourType = values;
			break;
		}
	}
}
