/*
 * A growable list of NetSource objects, where current is the next free slot.
 */
package xf.xt;

public class XtNetSourceDesc {
		
	int current;
	public NetSource[] ns;
	
	public void addNs(NetSource s) {
		if (ns == null) {
			ns = new NetSource[1];
			current = 0;
		} else {
			// Grows one slot at a time: after a first add the array has length 1 and current is 1,
			// so the second add extends it to length 2.
			while (current >= ns.length)
				extendNs();
		}
		ns[current++] = s;
	}
	
	protected void extendNs() {
		NetSource[] s = ns;
		ns = new NetSource[s.length + 1];
		for (int i = 0; i < s.length; i++) {
			ns[i] = s[i];
		}
	}

	protected void removeNs(int index) {
		if (ns.length <= 1)
			ns = null;
		else {
			NetSource[] s = ns;
			ns = new NetSource[s.length - 1];
			for (int i = 0; i < s.length; i++) {
				if (i < index)
					ns[i] = s[i];
				else if (i > index)
					ns[i-1] = s[i];
			}
			current--;
		}
	}	
	
}
