package xcnf.dbiPackage;

/**
 * List-Implementation fuer die Spurverwaltung.
 */
public final class RowList
{
  /**
   * Konstruktor
   *
   * @param size  Blockgroesse
   */
  public RowList(int size)
  {
    // Each block reserves its last slot for the link to the next block, so it holds size - 1
    // elements. Size must therefore be at least 2.
    slotSize = size;
    firstSlot = new Object[slotSize];
    currentSlot = firstSlot;
    currentPos = 0;
    slots = 1;
  }

  /**
   * Fuegt ein Element in die Liste ein
   *
   * @param o   Element das eingefuegt werden soll.
   */
  public void add(Object o)
  {
    if (currentPos < slotSize - 1)
      currentSlot[currentPos++] = o;
    else
    {
      alloc();
      currentSlot[currentPos++] = o;
    }
  }

  /**
   * Gliedert einen neuen Block an.
   */
  public void alloc()
  {
    final Object[] nextSlot = new Object[slotSize];
    currentSlot[currentPos] = nextSlot;
    currentSlot = nextSlot;
    currentPos = 0;
    ++slots;
  }

  /**
   * Rueckgabe der Anzahl der Elemente in der Liste.
   *
   * @return Anzahl der Elemente in der Liste.
   */
  public int rewind()
  {
    // Example: block size 4 stores 3 elements per block, so 2 blocks with currentPos 1 give 1 * 3
    // + 1 = 4. Reading and writing share the same cursor, so after rewind the list is read with
    // next.
    int size = (slots - 1) * (slotSize - 1) + currentPos;
    currentSlot = firstSlot;
    currentPos = 0;
    return size;
  }

  /**
   * Rueckgabe des naechsten Elementes.
   *
   * @return Naechstes Element.
   */
  public Object next()
  {
    // Am Blockende? Der letzte Platz verweist auf den naechsten Block.
    if (currentPos + 1 >= slotSize)
    {
      currentSlot = (Object[]) currentSlot[currentPos];
      currentPos = 0;
    }
    // Element zurueckgeben
    return currentSlot[currentPos++];
  }

  /**
   * Block-Groesse
   */
  private final int slotSize;
  /**
   * Startblock
   */
  private final Object[] firstSlot;
  /**
   * Aktueller Block
   */
  private Object[] currentSlot;
  /**
   * Aktuelle Position
   */
  private int currentPos;
  /**
   * Anzahl der bisherigen Bloecke
   */
  private int slots;
}
