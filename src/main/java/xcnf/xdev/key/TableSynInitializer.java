package xcnf.xdev.key;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IValueGenFactory;
import xcnf.basicPackage.IValueGenerator;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewSatellite;
import xcnf.parserPackage.Stream;
import xcnf.parserPackage.Symbol;

/**
 * Table synonym default value generator. The value of the row above; for the
 * first row the first table mentioned in the FROM clause of the view query.
 */
public final class TableSynInitializer
    implements IValueGenFactory, IValueGenerator {

  /**
   * Gets the generator.
   * @param params the parameters
   * @param con the database connection
   * @return value generator
   */
  public IValueGenerator getGenerator(String params, ConnDesc con) {
    // Stateless, so this one instance serves as factory and generator; params and con are ignored.
    return this;
  }

  /**
   * Delivers the default value. The value of the row above; for the first row
   * the first table (or its synonym) mentioned in the FROM clause, or NULL if
   * it can't be determined.
   * @param model the data model
   * @param row the row index
   * @param column the column index
   * @param value previous value
   * @return default value
   */
  public Object makeValue(IViewModel model, int row, int column, Object value) {
    Object result = null;
    // Rows after the first copy the value of the row above.
    if (row < 1) {
      IViewSatellite master = model.getSatellite();
      if (master == null) {
        return null;
      }
      if (master.getBaseRowIndizes().length != 1) {
        return null;
      }
      int vq2Index = master.findColumn("VQ2");
      String vq2 = (String) master.getValueAt(vq2Index);
      // No default is derived while VQ2 holds a value.
      if (vq2 != null) {
        return null;
      }
      int vq1Index = master.findColumn("VQ1");
      String query = (String) master.getValueAt(vq1Index);
      try {
        Stream stream = new Stream("");
        stream.parse(query, 1, 1,
            Symbol.EOF_SYM);
        Symbol sym;
        // Symbols of type LPARENTH_SYM start a nested part that skip consumes whole, so nothing inside it
        // can end this loop.
        for (sym = stream.getSym(); sym.type != Symbol.FROM_KEYW
            && sym.type != Symbol.EOF_SYM; sym = stream.getSym()) {
          if (sym.type == Symbol.LPARENTH_SYM) {
            skip(stream);
          }
        }
        sym = stream.getSym();
        // The symbol after the stop is taken as the table; a following symbol of the same type
        // replaces it as the synonym.
        if (sym.type == Symbol.NAME_SYM) {
          result = sym.value;
          // table
          sym = stream.getSym();
          if (sym.type == Symbol.NAME_SYM) {
            result = sym.value;
            // table synonym
          }
          return result;
        }
      } catch (Exception exc) {
        Global.err("sql parser error", exc);
      }
      return null;
    }
    result = model.getValueAt(row - 1, column);
    return result;
  }

  /**
   * Skips a nested part of the query.
   */
  private void skip(Stream stream) {
    // Level starts at 1 for the type LPARENTH_SYM symbol already read. LPARENTH_SYM deepens, RPARENTH_SYM closes, and EOF_SYM ends
    // the skip at any depth.
    int level = 1;
    do {
      Symbol sym = stream.getSym();
      switch (sym.type) {
        case Symbol.LPARENTH_SYM:
          level++;
          break;
        case Symbol.RPARENTH_SYM:
          level--;
          break;
        case Symbol.EOF_SYM:
          level = 0;
      }
    } while (level > 0);
  }
}
