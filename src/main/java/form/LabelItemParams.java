/*
 * A label that is its own item parameters. It shows a headline as a form item, and makeItem
 * ignores the model and returns this. Constructors default to one column and left alignment. init
 * maps 'c', 'l' and 'r' to NORTH, NORTHWEST and NORTHEAST, and any other character leaves
 * FormLabel's own anchor. For example, ("Title", 3, 'r') spans three columns anchored NORTHEAST.
 */
package form;

import java.awt.GridBagConstraints;

import xcnf.basicPackage.IDataModel;

/**
 * Mit LabelItemParam wird ein Metainstrument-Item definiert,
 * welches formatierten Label-Text im Formular darstellt.<br><br>
 */
public class LabelItemParams extends FormLabel implements IItemParams {
  public LabelItemParams( String headline) {
    super( headline);
    init( 1, 'l');
  }

  public LabelItemParams( String headline, int columns) {
    super( headline);
    init( columns, 'l');
  }

  public LabelItemParams( String headline, char align) {
    super( headline);
    init( 1, align);
  }

  public LabelItemParams( String headline, int columns, char align) {
    super( headline);
    init( columns, align);
  }

  protected void init( int columns, char align) {
    setColumns( columns);
    switch (align) {
      case 'c':
        setAnchor( GridBagConstraints.NORTH);
        break;
      case 'l':
        setAnchor( GridBagConstraints.NORTHWEST);
        break;
      case 'r':
        setAnchor( GridBagConstraints.NORTHEAST);
        break;
      default:
        break;
    }
  }

  public IFormItem makeItem( IDataModel m) {
    return this;
  }

  public boolean spacebefore() {
    return false;
  }

  private static final long serialVersionUID = 1L;
}
