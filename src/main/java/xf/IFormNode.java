/*
 * Contract for form nodes run in one of four conversion modes, with open, next, process and close
 * steps that each take a mode and a shared inout object.
 */
package xf;

public interface IFormNode {

public static final int DB_TO_SPEC=1;
public static final int CODE_TO_FORM=2;
public static final int DB_TO_PSPEC=3;
public static final int PSPEC_TO_PDF=4;

public static final Integer eins=1;
public static final Integer zero=0;

public void open(int mode, Object inout) throws Exception;
public IFormNode next(int mode, Object inout) throws Exception;
public void process(int mode, Object inout) throws Exception;
public void close(int mode, Object inout) throws Exception;

}
