package alriren.build;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for LayoutType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="LayoutType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="manager" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LayoutType")
public class LayoutType {

	/**
	 * Null means the attribute was absent. Only the getter supplies a default.
	 */
	@XmlAttribute
	protected String manager;

	/**
	 * Gets the value of the manager property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getManager() {
		// The getter never returns null; an absent manager reads as "BorderLayout". Setting null
		// restores this default.
		if (manager == null) {
			return "BorderLayout";
		} else {
			return manager;
		}
	}

	/**
	 * Sets the value of the manager property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setManager(String value) {
		this.manager = value;
	}

}
