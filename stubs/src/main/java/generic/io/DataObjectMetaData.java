// Stand-in for the in-house library generic.io, which no registry serves: the description of a record's attributes.
package generic.io;

import java.io.Serializable;

import org.apache.commons.collections.Transformer;

/**
 * Describes the attributes of a record: name, label, class, whether it is mandatory, its default
 * value and the transformer that turns a source value into the attribute's value.
 */
public interface DataObjectMetaData extends Serializable {

	Object getType();

	int getAttributeCount();

	String getAttributeName(int attributeIndex);

	String getAttributeLabel(int attributeIndex);

	Class<?> getAttributeClass(int attributeIndex);

	boolean isMandatory(int attributeIndex);

	Object getDefaultValue(int attributeIndex);

	Transformer getTransformer(int attributeIndex);
}
