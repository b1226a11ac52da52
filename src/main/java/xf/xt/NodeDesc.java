/*
 * Plain holder pairing a table node with its TableLayout constraints and a label flag.
 */
package xf.xt;

import info.clearthought.layout.TableLayoutConstraints;

// ---------------------------------------------------
// NodeDesc
// ---------------------------------------------------

  public class NodeDesc
  {
    public IRdTableNode node;
    public TableLayoutConstraints tlc;
    public boolean isLabel;
  }
