package telmelio.logGui.filter;

import telmelio.logGui.lib.NameInterface;

import java.io.Serializable;
import java.util.logging.Filter;
import java.util.logging.LogRecord;

/**
 * 
 * Filter the LogRecord according the message text.
 * <ul>
 * <li>yesText: must be in the message</li>
 * <li>noText: must not be in the message</li>
 * </ul>
 */

public class TextFilter
    implements Serializable, Filter, NameInterface {

  /**
   * Fields are volatile because the GUI thread sets them while logging threads read them in
   * isLoggable.
   */
  private volatile String name = "Text Filter";
  private volatile String noText = "";
  private volatile String yesText = "";

  public TextFilter() {
  }

  public String getNoText() {
    return noText;
  }

  public String getYesText() {
    return yesText;
  }

  public void setNoText(String noText) {
    this.noText = noText;
  }

  public void setYesText(String yesText) {
    this.yesText = yesText;
  }

  // inherit Documentation
  public boolean isLoggable(LogRecord logRecord) {
    // A null or empty yesText turns the check off. A null message passes both checks.
    if ( (yesText != null) && ! (yesText.equals(""))) {
      // Example: with yesText "db", "db timeout" passes and "disk full" is rejected.
      if ( (logRecord.getMessage() != null)
          && (logRecord.getMessage().indexOf(yesText) < 0)) {
        // yes text not exists
        return false;
      }
    }

    // noText is checked after yesText, so a message holding both texts is rejected.
    if ( (noText != null) && ! (noText.equals(""))) {
      if ( (logRecord.getMessage() != null)
          && (logRecord.getMessage().indexOf(noText) >= 0)) {
        // no text exists
        return false;
      }
    }

    return true;
  }

  // inherit Documentation
  public void setName(String name) {
    this.name = name;
  }

  // inherit Documentation
  public String getName() {
    return this.name;
  }

  // inherit Documentation
  public String toString() {
    return name;
  }
}
