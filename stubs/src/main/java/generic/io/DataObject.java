// Stand-in for the in-house library generic.io, which no registry serves: one record, described by a DataObjectMetaData.
package generic.io;

/**
 * One record. It holds the source value of each assigned attribute; getObject hands it through
 * the attribute's transformer, so a value that does not fit fails where the output format reads
 * it.
 */
public class DataObject {

	protected final DataObjectMetaData metaData;

	protected final Object[] values;

	protected final boolean[] contained;

	public DataObject(DataObjectMetaData metaData) {
		this.metaData = metaData;
		values = new Object[metaData.getAttributeCount()];
		contained = new boolean[values.length];
	}

	public DataObjectMetaData getMetaData() {
		return metaData;
	}

	/** Sets the source value of an attribute and marks the attribute as contained. */
	public void setObject(int attributeIndex, Object value) {
		values[attributeIndex] = value;
		contained[attributeIndex] = true;
	}

	public boolean containsObject(int attributeIndex) {
		return contained[attributeIndex];
	}

	/**
	 * The attribute's value: the source value through the attribute's transformer, or the default
	 * value for an attribute not contained.
	 */
	public Object getObject(int attributeIndex) {
		if (!contained[attributeIndex])
			return metaData.getDefaultValue(attributeIndex);
		Object value = values[attributeIndex];
		if (metaData.getTransformer(attributeIndex) != null)
			value = metaData.getTransformer(attributeIndex).transform(value);
		return value;
	}

	/** The record as text, e.g. "T{A='1', B=null}", with the source values. */
	public String dump() {
		StringBuilder sb = new StringBuilder();
		sb.append(metaData.getType()).append('{');
		for (int i = 0; i < values.length; i++) {
			if (!contained[i])
				continue;
			if (sb.charAt(sb.length() - 1) != '{')
				sb.append(", ");
			sb.append(metaData.getAttributeName(i)).append('=');
			sb.append(values[i] == null ? "null" : "'" + values[i] + "'");
		}
		return sb.append('}').toString();
	}
}
