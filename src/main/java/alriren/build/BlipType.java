package alriren.build;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for BlipType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="BlipType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.builder.example/build}constraints" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="tooltip" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="foreground" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BlipType", propOrder = { "constraints" })
public class BlipType
{

    // Unmarshalled as VisitableConstraints so that visitors can dispatch on it. Absent constraints
    // leave the field null.
    @XmlElement(type = VisitableConstraints.class)
    protected VisitableConstraints constraints;
    // The name is an XML ID, so it must be unique within the document. Surrounding and repeated
    // whitespace is collapsed when read.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String name;
    @XmlAttribute
    protected String tooltip;
    // The schema allows any simple type here. It is kept as a raw string and not checked or
    // converted.
    @XmlAttribute
    protected String foreground;

    /**
     * Gets the value of the constraints property.
     * 
     * @return possible object is {@link ConstraintsType }
     * 
     */
    public ConstraintsType getConstraints()
    {
        // Returns the stored VisitableConstraints through its ConstraintsType view.
        return constraints;
    }

    /**
     * Sets the value of the constraints property.
     * 
     * @param value allowed object is {@link ConstraintsType }
     * 
     */
    public void setConstraints(ConstraintsType value)
    {
        // The value must be a VisitableConstraints or null; any other ConstraintsType fails this
        // cast.
        this.constraints = (VisitableConstraints) value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Gets the value of the tooltip property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTooltip()
    {
        return tooltip;
    }

    /**
     * Sets the value of the tooltip property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTooltip(String value)
    {
        this.tooltip = value;
    }

    /**
     * Gets the value of the foreground property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getForeground()
    {
        return foreground;
    }

    /**
     * Sets the value of the foreground property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setForeground(String value)
    {
        this.foreground = value;
    }

}
