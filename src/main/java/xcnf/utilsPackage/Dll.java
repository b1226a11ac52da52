/*
 * Circular doubly linked list node: a head node links to itself when empty, append inserts before
 * the head (at the tail), and out unlinks a node and self-links it.
 */
package xcnf.utilsPackage;

public class Dll {

  public Dll() { pred = this; }

  public boolean empty() { return pred == this; }

  public Dll firstOf()   { return succ; }
  public Dll lastOf()    { return pred; }

  public void append(Dll elem) {
    elem.pred = pred;
    elem.succ = this;
    pred.succ = elem;
    pred = elem;
  }

  public void out() {
    succ.pred = pred;
    pred.succ = succ;
    succ = this;
    pred = this;
  }

  public Dll next() { return succ; }
  public Dll back() { return pred; }

  protected Dll pred, succ = this;
}
