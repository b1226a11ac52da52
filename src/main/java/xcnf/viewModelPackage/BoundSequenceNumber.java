/*
 * Hands out a new IncrementLongValueGenerator bounded by params parsed as a long, or by 2000 when
 * params is null.
 */
package xcnf.viewModelPackage;

import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.IValueGenerator;

public class BoundSequenceNumber extends SequenceNumber {

    public BoundSequenceNumber() {
    }

    public IValueGenerator getGenerator(String params, ConnDesc con) throws Exception {
	long bound;

	if (params != null) {
	    // A non-numeric value throws NumberFormatException to the caller.
	    bound = Long.parseLong(params);
	} else {
	    bound = 2000;
	}
	
	IncrementLongValueGenerator res = new IncrementLongValueGenerator();
	res.setBound(bound);
	return res;
    }

}
