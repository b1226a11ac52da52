package xcnf.io;

import java.lang.reflect.UndeclaredThrowableException;
import java.sql.SQLException;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IViewModel;

/**
 * Kontext des Datenformatadapters fuer den einfachen Import eines IViewModel.
 * 
 * <p>
 * Dieser Datenformatadapter ist dazu gedacht, in der Rolle als
 * zielseitiger Datenformatadapter zusammengesteckt zu werden.
 * </p>
 * 
 * <p>
 * In dieser Rolle liefert der Kontext die nachfolgenden Daten fuer die
 * Initialisierung.
 * </p>
 * 
 *<ul>
 * <li>String SQLStatement1 Die SQL-Anweisung, die die Zeile einfuegt.</li>
 * <li>Connection JdbcConnection Die Verbindung zur Datenbank.</li>
 *</ul>
 * 
 * @see xcnf.io.SimpleViewOutputDataFormatFactory
 */
final class SimpleViewOutputDataFormatContext
  extends AbstractViewOutputDataFormatContext {
  
  public SimpleViewOutputDataFormatContext(IViewModel viewModel, ConnDesc connDesc) {
    super(viewModel, connDesc);
  }

  /**
   * Answers "SQLStatement1" with the insert statement for the view model and "JdbcConnection" with
   * the connection of the ConnDesc. Other keys yield null; a null key is rejected.
   */
  public Object getDataFormatProperty(String key) {
    
    if (key == null) {
      throw new IllegalArgumentException("Illegal null key encountered.");
    }
    
    Object value = null;
    if (key.equals("SQLStatement1")) {
      value = Utilities.importSQLStatementFor(getViewModel());
    } else if (key.equals("JdbcConnection")) {
      try {
        value = getConnDesc().getConnection();
      } catch (SQLException sqle) {
        // This method declares no checked exceptions, so the SQLException is wrapped.
        throw new UndeclaredThrowableException(sqle);
      }
    }

    return value;
  }
}
