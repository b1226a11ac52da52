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
 * <p>Java class for ViewType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ViewType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}constraints" minOccurs="0"/>
 *         &lt;element ref="{}layout" minOccurs="0"/>
 *         &lt;element ref="{}menubar" minOccurs="0"/>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{}label"/>
 *           &lt;element ref="{}blip"/>
 *           &lt;element ref="{}desktop"/>
 *           &lt;element ref="{}button"/>
 *           &lt;element ref="{}separator"/>
 *           &lt;element ref="{}view"/>
 *           &lt;element ref="{}toolbar"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="title" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="icon" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="height" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="width" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="resizable" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ViewType", propOrder = {
    "constraints",
    "layout",
    "menubar",
    "content"
})
public class ViewType {

  // The fields are typed as the Visitable classes, matching what the registered ObjectFactory
  // creates.
  @XmlElement(type = VisitableConstraints.class)
  protected VisitableConstraints constraints;
  @XmlElement(type = VisitableLayout.class)
  protected VisitableLayout layout;
  @XmlElement(type = VisitableMenubar.class)
  protected VisitableMenubar menubar;
  // The choice allows any number of these in any order, kept as they appear. Nested view entries
  // make the structure recursive, so walkers must handle arbitrary depth.
  @XmlElements({
      @XmlElement(name = "label", type = VisitableLabel.class),
      @XmlElement(name = "blip", type = VisitableBlip.class),
      @XmlElement(name = "desktop", type = VisitableDesktop.class),
      @XmlElement(name = "button", type = VisitableButton.class),
      @XmlElement(name = "separator", type = VisitableSeparator.class),
      @XmlElement(name = "view", type = VisitableView.class),
      @XmlElement(name = "toolbar", type = VisitableToolbar.class)
  })
  protected List<Object> content;
  // The name is required and is an xs:ID: whitespace is collapsed, and the value must be unique
  // across the whole document, including nested views. It can still be null on unmarshal without a
  // schema.
  @XmlAttribute(required = true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlID
  @XmlSchemaType(name = "ID")
  protected String name;
  @XmlAttribute
  protected String title;
  @XmlAttribute
  protected String icon;
  // Height and width stay raw strings; nothing here parses or checks them, and they are null when
  // absent.
  @XmlAttribute
  protected String height;
  @XmlAttribute
  protected String width;
  @XmlAttribute
  protected String resizable;

  /**
   * Gets the value of the constraints property.
   * 
   * @return
   *     possible object is
   *     {@link ConstraintsType }
   *     
   */
  public ConstraintsType getConstraints() {
    return constraints;
  }

  /**
   * Sets the value of the constraints property.
   * 
   * @param value
   *     allowed object is
   *     {@link ConstraintsType }
   *     
   */
  public void setConstraints(ConstraintsType value) {
    // A ConstraintsType that is not a VisitableConstraints throws ClassCastException here; null is
    // accepted and clears the field.
    this.constraints = (VisitableConstraints) value;
  }

  /**
   * Gets the value of the layout property.
   * 
   * @return
   *     possible object is
   *     {@link LayoutType }
   *     
   */
  public LayoutType getLayout() {
    return layout;
  }

  /**
   * Sets the value of the layout property.
   * 
   * @param value
   *     allowed object is
   *     {@link LayoutType }
   *     
   */
  public void setLayout(LayoutType value) {
    // Same rule as setConstraints: only a VisitableLayout or null is accepted.
    this.layout = (VisitableLayout) value;
  }

  /**
   * Gets the value of the menubar property.
   * 
   * @return
   *     possible object is
   *     {@link MenubarType }
   *     
   */
  public MenubarType getMenubar() {
    return menubar;
  }

  /**
   * Sets the value of the menubar property.
   * 
   * @param value
   *     allowed object is
   *     {@link MenubarType }
   *     
   */
  public void setMenubar(MenubarType value) {
    // Same rule: only a VisitableMenubar or null is accepted.
    this.menubar = (VisitableMenubar) value;
  }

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
   * {@link VisitableLabel }
   * {@link VisitableBlip }
   * {@link VisitableDesktop }
   * {@link VisitableButton }
   * {@link VisitableSeparator }
   * {@link VisitableView }
   * {@link VisitableToolbar }
   * 
   * 
   */
  public List<Object> getContent() {
    // The list is created lazily, so getContent never returns null even when the view has no child
    // elements.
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
   * Gets the value of the title property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getTitle() {
    return title;
  }

  /**
   * Sets the value of the title property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setTitle(String value) {
    this.title = value;
  }

  /**
   * Gets the value of the icon property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getIcon() {
    return icon;
  }

  /**
   * Sets the value of the icon property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setIcon(String value) {
    this.icon = value;
  }

  /**
   * Gets the value of the height property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getHeight() {
    return height;
  }

  /**
   * Sets the value of the height property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setHeight(String value) {
    this.height = value;
  }

  /**
   * Gets the value of the width property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getWidth() {
    return width;
  }

  /**
   * Sets the value of the width property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setWidth(String value) {
    this.width = value;
  }

  /**
   * Gets the value of the resizable property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getResizable() {
    // An absent attribute reads as "false", but the field stays null, so marshalling still omits
    // the attribute. Any value that is present is returned unchanged, so "TRUE" or "yes" comes
    // back as written.
    if (resizable == null) {
      return "false";
    } else {
      return resizable;
    }
  }

  /**
   * Sets the value of the resizable property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setResizable(String value) {
    this.resizable = value;
  }
}
