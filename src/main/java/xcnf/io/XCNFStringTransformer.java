package xcnf.io;

import org.apache.commons.collections.Transformer;

/**
 * Transformer, der Objekte auf ihre Zeichenkettendarstellung abbildet und
 * leere Zeichenketten auf null.
 */
public final class XCNFStringTransformer implements Transformer {

  /**
   * Singleton-Instanzenverweis auf die einzige Instanz dieser Klasse.
   */
  public static final Transformer INSTANCE = new XCNFStringTransformer();
  
  /**
   * Gibt die Singleton-Instanz dieser Klasse zurück.
   * 
   * @return Singleton-Instanzenverweis auf die einzige Instanz dieser Klasse.
   */
  public static Transformer getInstance() {
    
    return INSTANCE;
  }

  /**
   * Standardkonstruktor.
   */
  private XCNFStringTransformer() {
    // Leer
  }
  
  /**
   * Bildet die Eingabe auf ihre Zeichenkettendarstellung ab.
   * 
   * @return Zeichenkette oder null, wenn die Eingabe null war oder nur aus
   *   Leerraum besteht.
   */
  public Object transform(Object input) {
    
    // Any non-null input goes through String.valueOf. Whitespace-only text becomes null, but other
    // strings are returned untrimmed, so " a " stays " a ".
    String s = (input == null ? null : String.valueOf(input));
    s = (s != null && s.trim().length() != 0 ? s : null);
    
    return s;
  }
}
