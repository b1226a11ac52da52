package alriren.build;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ConstraintsType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ConstraintsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}border" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="position" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConstraintsType", propOrder = { "border" })
public class ConstraintsType {

    /**
     * Unmarshalled as VisitableBorder so that visitors can dispatch on it. Absent borders leave
     * the field null.
     */
    @XmlElement(type = VisitableBorder.class)
    protected VisitableBorder border;
    /**
     * The layout constraint the widget is added with (e.g. "North" for a BorderLayout); null
     * when absent.
     */
    @XmlAttribute
    protected String position;

    /**
     * Gets the value of the border property.
     * 
     * @return possible object is {@link BorderType }
     * 
     */
    public BorderType getBorder() {
        return border;
    }

    /**
     * Sets the value of the border property.
     * 
     * @param value
     *            allowed object is {@link BorderType }
     * 
     */
    public void setBorder(BorderType value) {
        // The value must be a VisitableBorder or null; any other BorderType fails this cast.
        this.border = (VisitableBorder) value;
    }

    /**
     * Gets the value of the position property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPosition() {
        return position;
    }

    /**
     * Sets the value of the position property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPosition(String value) {
        this.position = value;
    }

}
