package telmelio.logGui.formatter;

import java.io.Serializable;

/**
 * The JDK's XMLFormatter as one shared instance which can be saved with the
 * configuration. Loading a saved configuration gives back this instance.
 */

public final class XMLFormatter
    extends java.util.logging.XMLFormatter
    implements Serializable {

  private static final XMLFormatter singleton = new XMLFormatter();

  private XMLFormatter() {
  }

  public static XMLFormatter getSingleton() {
    return singleton;
  }

  // a loaded configuration refers to the singleton again
  private Object readResolve() {
    return singleton;
  }

  // inherit Documentation
  public String toString() {
    return "XML";
  }
}
