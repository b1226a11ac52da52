/*
 * Collects the distinct net sources an export uses, in order of first use; assureNetSource maps an
 * index into the inherited ns array to that source's position in nsList.
 */
package xf.xt;

import java.util.ArrayList;

import xcnf.parserPackage.XmlOutWriter;

public class RdNetSourceDesc extends XtNetSourceDesc {

  public ArrayList<NetSource> nsList;

  public RdNetSourceDesc() {
    reset();
  }

  public void reset() {
    nsList = new ArrayList<NetSource>();
  }

  public int assureNetSource(XmlOutWriter w, int index) throws Exception {
    NetSource s = ns[index];
    int size = nsList.size();
    for (int i = 0; i < size; i++) {
      if (nsList.get(i) == s) {
        return i;
      }
    }
    nsList.add(s);
    return size;
  }
}
