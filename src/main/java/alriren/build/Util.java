package alriren.build;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.PropertyException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Various utility functions
 * 
 */
public final class Util {

  static Logger logger = LoggerFactory.getLogger(Util.class);

  private Util() {
  }

  /**
   * Load a UI description via XML stream and creates a corresponding instance of VisitableUi
   * 
   * @param url
   *          URL of UI description to be loaded
   * @return Created instance of VisitableUi
   * 
   * @throws BuildException
   *           if there is an error loading visitable UI.
   */
  public static VisitableUi loadUI(URL url) throws BuildException {
    VisitableUi ui = null;
    InputStream is = null;
    try {
      // The context is built from this package's name and this class's loader, so it finds the
      // package's ObjectFactory even when the thread's context loader differs.
      JAXBContext jc = JAXBContext.newInstance(Util.class.getPackage().getName(), Util.class.getClassLoader());
      logger.info(jc.getClass().toString());

      Unmarshaller unmarshaller = jc.createUnmarshaller();
      logger.info(unmarshaller.getClass().toString());

      // This replaces the unmarshaller logged above; only this fresh instance is configured and
      // used.
      unmarshaller = jc.createUnmarshaller();
      try {
        // The property name differs between the standalone JAXB implementation and the copy inside
        // the JDK, so the second name is tried as a fallback. If both fail, the PropertyException
        // becomes a BuildException.
        unmarshaller.setProperty("com.sun.xml.bind.ObjectFactory", new ObjectFactory());
      } catch (PropertyException ex) {
        unmarshaller.setProperty("com.sun.xml.internal.bind.ObjectFactory", new ObjectFactory());
      }
      // parse without resolving external entities
      SAXParserFactory spf = SAXParserFactory.newInstance();
      spf.setNamespaceAware(true);
      spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // Besides entities, this stops the parser from fetching a DOCTYPE's external DTD at all.
      spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      XMLReader reader = spf.newSAXParser().getXMLReader();
      is = url.openStream();
      // Every declared element comes back wrapped in a JAXBElement. A root other than ui makes the
      // cast below throw, and the catch reports that as a BuildException.
      JAXBElement<?> element = (JAXBElement<?>) unmarshaller.unmarshal(new SAXSource(reader, new InputSource(is)));
      ui = (VisitableUi) element.getValue();
    }

    catch (Exception e) {
      throw new BuildException(e);
    } finally {
      // Close failures are ignored so they cannot replace the result or the exception already
      // being thrown.
      if (is != null) {
        try {
          is.close();
        } catch (IOException ignored) {
        }
      }
    }
    return ui;
  }

}
