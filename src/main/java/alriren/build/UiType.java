package alriren.build;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UiType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UiType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="property" type="{}PropertyType"/>
 *         &lt;element name="view" type="{}ViewType"/>
 *         &lt;element name="action" type="{}ActionType"/>
 *         &lt;element name="model" type="{}ModelType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="lookandfeel" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UiType", propOrder = {
    "content"
})
public class UiType {

  // The list keeps property, view, action and model entries mixed, in document order. The element
  // name decides which Visitable class is created for each entry. Callers must test each entry's
  // type instead of assuming a fixed order or a single kind.
  @XmlElements({
      @XmlElement(name = "property", type = VisitableProperty.class),
      @XmlElement(name = "view", type = VisitableView.class),
      @XmlElement(name = "action", type = VisitableAction.class),
      @XmlElement(name = "model", type = VisitableModel.class)
  })
  protected List<Object> content;
  // required = true is not checked on unmarshal without a schema, so name can still be null after
  // loading.
  @XmlAttribute(required = true)
  protected String name;
  // The attribute is optional; the getter returns null when it is absent.
  @XmlAttribute
  protected String lookandfeel;

  /**
   * Gets the value of the content property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the content property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getContent().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link VisitableProperty }
   * {@link VisitableView }
   * {@link VisitableAction }
   * {@link VisitableModel }
   * 
   * 
   */
  public List<Object> getContent() {
    // The list is created lazily, so getContent never returns null. A ui element with no children
    // leaves the field null until the first call.
    if (content == null) {
      content = new ArrayList<Object>();
    }
    return this.content;
  }

  /**
   * Gets the value of the name property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the value of the name property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setName(String value) {
    this.name = value;
  }

  /**
   * Gets the value of the lookandfeel property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getLookandfeel() {
    return lookandfeel;
  }

  /**
   * Sets the value of the lookandfeel property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setLookandfeel(String value) {
    this.lookandfeel = value;
  }
}
