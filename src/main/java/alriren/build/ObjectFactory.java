package alriren.build;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface
 * and Java element interface generated in the alriren.build package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java
 * representation of XML content. The Java representation of XML content can consist
 * of schema derived interfaces and classes representing the binding of schema
 * type definitions, element declarations and model groups. Factory methods for
 * each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

  private final static QName _Ui_QNAME = new QName("", "ui");
  private final static QName _Model_QNAME = new QName("", "model");
  private final static QName _Toolbar_QNAME = new QName("", "toolbar");
  private final static QName _Menu_QNAME = new QName("", "menu");
  private final static QName _Blip_QNAME = new QName("", "blip");
  private final static QName _Constraints_QNAME = new QName("", "constraints");
  private final static QName _Desktop_QNAME = new QName("", "desktop");
  private final static QName _Label_QNAME = new QName("", "label");
  private final static QName _Property_QNAME = new QName("", "property");
  private final static QName _Menubar_QNAME = new QName("", "menubar");
  private final static QName _Button_QNAME = new QName("", "button");
  private final static QName _Layout_QNAME = new QName("", "layout");
  private final static QName _Item_QNAME = new QName("", "item");
  private final static QName _Action_QNAME = new QName("", "action");
  private final static QName _View_QNAME = new QName("", "view");
  private final static QName _Border_QNAME = new QName("", "border");
  private final static QName _Separator_QNAME = new QName("", "separator");

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: alriren.build
   * 
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link ToolbarType }
   * 
   */
  public ToolbarType createToolbarType() {
    // Each factory method builds the Visitable subclass, not the base schema type. Util registers
    // this factory with the unmarshaller, so parsed trees are built from these subclasses. Fields
    // such as ViewType.constraints are typed as the Visitable classes and would not accept a plain
    // base instance.
    return new VisitableToolbar();
  }

  /**
   * Create an instance of {@link MenubarType }
   * 
   */
  public MenubarType createMenubarType() {
    return new VisitableMenubar();
  }

  /**
   * Create an instance of {@link MenuType }
   * 
   */
  public MenuType createMenuType() {
    return new VisitableMenu();
  }

  /**
   * Create an instance of {@link BlipType }
   * 
   */
  public BlipType createBlipType() {
    return new VisitableBlip();
  }

  /**
   * Create an instance of {@link ActionType }
   * 
   */
  public ActionType createActionType() {
    return new VisitableAction();
  }

  /**
   * Create an instance of {@link UiType }
   * 
   */
  public UiType createUiType() {
    return new VisitableUi();
  }

  /**
   * Create an instance of {@link ViewType }
   * 
   */
  public ViewType createViewType() {
    return new VisitableView();
  }

  /**
   * Create an instance of {@link ConstraintsType }
   * 
   */
  public ConstraintsType createConstraintsType() {
    return new VisitableConstraints();
  }

  /**
   * Create an instance of {@link SeparatorType }
   * 
   */
  public SeparatorType createSeparatorType() {
    return new VisitableSeparator();
  }

  /**
   * Create an instance of {@link DesktopType }
   * 
   */
  public DesktopType createDesktopType() {
    return new VisitableDesktop();
  }

  /**
   * Create an instance of {@link PropertyType }
   * 
   */
  public PropertyType createPropertyType() {
    return new VisitableProperty();
  }

  /**
   * Create an instance of {@link BorderType }
   * 
   */
  public BorderType createBorderType() {
    return new VisitableBorder();
  }

  /**
   * Create an instance of {@link LabelType }
   * 
   */
  public LabelType createLabelType() {
    return new VisitableLabel();
  }

  /**
   * Create an instance of {@link ButtonType }
   * 
   */
  public ButtonType createButtonType() {
    return new VisitableButton();
  }

  /**
   * Create an instance of {@link LayoutType }
   * 
   */
  public LayoutType createLayoutType() {
    return new VisitableLayout();
  }

  /**
   * Create an instance of {@link ItemType }
   * 
   */
  public ItemType createItemType() {
    return new VisitableItem();
  }

  /**
   * Create an instance of {@link ModelType }
   * 
   */
  public ModelType createModelType() {
    return new VisitableModel();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link UiType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "ui")
  public JAXBElement<UiType> createUi(UiType value) {
    // The raw JAXBElement declares VisitableUi as its type and a null scope, so the element is
    // global. The cast means a UiType that is not a VisitableUi throws ClassCastException here. A
    // null value passes the cast.
    return new JAXBElement(_Ui_QNAME, VisitableUi.class, null, (VisitableUi) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ModelType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "model")
  public JAXBElement<ModelType> createModel(ModelType value) {
    // Same pattern as createUi: value must be a VisitableModel or null, otherwise the cast throws.
    return new JAXBElement(_Model_QNAME, VisitableModel.class, null, (VisitableModel) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ToolbarType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "toolbar")
  public JAXBElement<ToolbarType> createToolbar(ToolbarType value) {
    // Same pattern: only a VisitableToolbar or null is accepted.
    return new JAXBElement(_Toolbar_QNAME, VisitableToolbar.class, null, (VisitableToolbar) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link MenuType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "menu")
  public JAXBElement<MenuType> createMenu(MenuType value) {
    return new JAXBElement(_Menu_QNAME, VisitableMenu.class, null, (VisitableMenu) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BlipType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "blip")
  public JAXBElement<BlipType> createBlip(BlipType value) {
    return new JAXBElement(_Blip_QNAME, VisitableBlip.class, null, (VisitableBlip) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ConstraintsType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "constraints")
  public JAXBElement<ConstraintsType> createConstraints(ConstraintsType value) {
    return new JAXBElement(_Constraints_QNAME, VisitableConstraints.class, null, (VisitableConstraints) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link DesktopType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "desktop")
  public JAXBElement<DesktopType> createDesktop(DesktopType value) {
    // The declared type passed to JAXBElement and the cast target must name the same class. If
    // they differ, a value that passes the cast can still be marshalled under the wrong type.
    return new JAXBElement(_Desktop_QNAME, VisitableDesktop.class, null, (VisitableDesktop) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link LabelType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "label")
  public JAXBElement<LabelType> createLabel(LabelType value) {
    return new JAXBElement(_Label_QNAME, VisitableLabel.class, null, (VisitableLabel) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link PropertyType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "property")
  public JAXBElement<PropertyType> createProperty(PropertyType value) {
    return new JAXBElement(_Property_QNAME, VisitableProperty.class, null, (VisitableProperty) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link MenubarType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "menubar")
  public JAXBElement<MenubarType> createMenubar(MenubarType value) {
    return new JAXBElement(_Menubar_QNAME, VisitableMenubar.class, null, (VisitableMenubar) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ButtonType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "button")
  public JAXBElement<ButtonType> createButton(ButtonType value) {
    return new JAXBElement(_Button_QNAME, VisitableButton.class, null, (VisitableButton) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link LayoutType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "layout")
  public JAXBElement<LayoutType> createLayout(LayoutType value) {
    return new JAXBElement(_Layout_QNAME, VisitableLayout.class, null, (VisitableLayout) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ItemType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "item")
  public JAXBElement<ItemType> createItem(ItemType value) {
    return new JAXBElement(_Item_QNAME, VisitableItem.class, null, (VisitableItem) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ActionType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "action")
  public JAXBElement<ActionType> createAction(ActionType value) {
    return new JAXBElement(_Action_QNAME, VisitableAction.class, null, (VisitableAction) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link ViewType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "view")
  public JAXBElement<ViewType> createView(ViewType value) {
    // The view element is declared globally here and is also nested inside ViewType. Both uses
    // resolve to VisitableView.
    return new JAXBElement(_View_QNAME, VisitableView.class, null, (VisitableView) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BorderType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "border")
  public JAXBElement<BorderType> createBorder(BorderType value) {
    return new JAXBElement(_Border_QNAME, VisitableBorder.class, null, (VisitableBorder) value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link SeparatorType }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "", name = "separator")
  public JAXBElement<SeparatorType> createSeparator(SeparatorType value) {
    // Same pattern as the others: the value must be a VisitableSeparator or null.
    return new JAXBElement(_Separator_QNAME, VisitableSeparator.class, null, (VisitableSeparator) value);
  }
}
