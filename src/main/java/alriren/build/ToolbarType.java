package alriren.build;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for ToolbarType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ToolbarType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}constraints" minOccurs="0"/>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{}button"/>
 *           &lt;element ref="{}separator"/>
 *           &lt;element ref="{}label"/>
 *           &lt;element ref="{}blip"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="orientation" default="horizontal">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *             &lt;enumeration value="horizontal"/>
 *             &lt;enumeration value="vertical"/>
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="floatable" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ToolbarType", propOrder = { "constraints", "content" })
public class ToolbarType {

    /**
     * Unmarshalled as VisitableConstraints so that visitors can dispatch on it. Absent
     * constraints leave the field null.
     */
    @XmlElement(type = VisitableConstraints.class)
    protected VisitableConstraints constraints;
    /**
     * Buttons, separators, labels and blips in document order, each as its Visitable class.
     */
    @XmlElements({
        @XmlElement(name = "button", type = VisitableButton.class),
        @XmlElement(name = "separator", type = VisitableSeparator.class),
        @XmlElement(name = "label", type = VisitableLabel.class),
        @XmlElement(name = "blip", type = VisitableBlip.class)
    })
    protected List<Object> content;
    /**
     * The name is an XML ID, unique within the document. Whitespace is collapsed when read.
     */
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String name;
    @XmlAttribute
    protected String orientation;
    @XmlAttribute
    protected String floatable;

    /**
     * Gets the value of the constraints property.
     * 
     * @return possible object is {@link ConstraintsType }
     * 
     */
    public ConstraintsType getConstraints() {
        return constraints;
    }

    /**
     * Sets the value of the constraints property.
     * 
     * @param value
     *            allowed object is {@link ConstraintsType }
     * 
     */
    public void setConstraints(ConstraintsType value) {
        // The value must be a VisitableConstraints or null; any other ConstraintsType fails this
        // cast.
        this.constraints = (VisitableConstraints) value;
    }

    /**
     * Gets the value of the content property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the content property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VisitableButton }
     * {@link VisitableSeparator }
     * {@link VisitableLabel }
     * {@link VisitableBlip }
     * 
     */
    public List<Object> getContent() {
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return this.content;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the orientation property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOrientation() {
        // An absent orientation reads as "horizontal"; the field stays null.
        if (orientation == null) {
            return "horizontal";
        } else {
            return orientation;
        }
    }

    /**
     * Sets the value of the orientation property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOrientation(String value) {
        this.orientation = value;
    }

    /**
     * Gets the value of the floatable property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFloatable() {
        return floatable;
    }

    /**
     * Sets the value of the floatable property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFloatable(String value) {
        this.floatable = value;
    }

}
