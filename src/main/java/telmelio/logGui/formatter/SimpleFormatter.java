package telmelio.logGui.formatter;

import java.io.Serializable;

/**
 * The JDK's SimpleFormatter as one shared instance which can be saved with the
 * configuration. Loading a saved configuration gives back this instance.
 */

public final class SimpleFormatter
    extends java.util.logging.SimpleFormatter
    implements Serializable {

  private static final SimpleFormatter singleton = new SimpleFormatter();

  private SimpleFormatter() {
  }

  public static SimpleFormatter getSingleton() {
    return singleton;
  }

  // a loaded configuration refers to the singleton again
  private Object readResolve() {
    return singleton;
  }

  // inherit Documentation
  public String toString() {
    return "Simple Formatter";
  }
}
