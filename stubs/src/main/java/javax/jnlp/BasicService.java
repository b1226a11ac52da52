// Stand-in for the Java Web Start API javax.jnlp (gone from JDK 17, served by no registry): the service that shows a document.
package javax.jnlp;

import java.net.URL;

public interface BasicService {

	boolean showDocument(URL url);
}
