/*
 * A java.util.logging Formatter whose output fields are switched on and off by boolean bean
 * properties, all true by default. format appends the enabled fields in a fixed order across three
 * optional lines: sequence number, date, time and thread ID; then logger name, level, source class
 * and method; then the message. The flags are volatile, so a change made through the setters, for
 * example from the GUI, is seen by the next format call on a logging thread. The name serves only
 * for display through getName and toString.
 */
package telmelio.logGui.formatter;

import telmelio.logGui.lib.NameInterface;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Possible selections for the format in GUI: <br>
 * <ul>
 * <li>SequenceNumber: unique sequence number</li>
 * <li>Date: date when the log was generated</li>
 * <li>Time: time when the log was generated</li>
 * <li>ThreadID: thread that generated the log</li>
 * <li>newline</li>
 * <li>LoggerName: identifier for the logger</li>
 * <li>Level: why was the log done?</li>
 * <li>source code:</li>
 * <ol>
 * <li>ClassName: class responsible for the log</li>
 * <li>MethodName: method responsible for the log</li>
 * </ol>
 * <li>newline</li>
 * <li>message</li>
 * <li>newline</li>
 * </ul>
 */

public class SimpleSelect
    extends Formatter
    implements Serializable, NameInterface {

  /**
   * Platform line separator, used both as the leading text of every record and for the three
   * optional breaks.
   */
  private static final String newLine = System.getProperty("line.separator");
  private String name = "Simple Select";

  // Logger Properties
  volatile boolean sequenceNumber = true;
  volatile boolean date = true;
  volatile boolean time = true;
  volatile boolean threadID = true;
  volatile boolean newLine1 = true;

  volatile boolean loggerName = true;
  volatile boolean level = true;

  volatile boolean sourceClassName = true;
  volatile boolean sourceMethodName = true;
  volatile boolean newLine2 = true;

  volatile boolean message = true;
  volatile boolean newLine3 = true;

  public SimpleSelect() {
  }

  // inherit Documentation
  public String format(LogRecord logRecord) {
    // Starting the buffer with a separator puts each record on a fresh line; with every flag off
    // the result is that separator alone. With all defaults, record 7 at INFO from logger "app"
    // with message "hi" gives separator, "7 <date> <time> <thread> ", separator, "app INFO <class>
    // <method> ", separator, "hi ", separator.
    StringBuffer stringBuffer = new StringBuffer(newLine);

    // sequence number
    if (sequenceNumber) {
      stringBuffer.append(logRecord.getSequenceNumber());
      stringBuffer.append(" ");
    }

    // date
    if (date) {
      java.util.Date d = new java.util.Date(logRecord.getMillis());
      // A new DateFormat per call, in the default locale, means no formatter instance is shared
      // between threads calling format at once.
      DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
      String formattedDate = dateFormat.format(d);
      stringBuffer.append(formattedDate);
      stringBuffer.append(" ");
    }

    // time
    if (time) {
      java.util.Date d = new java.util.Date(logRecord.getMillis());
      DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
      String formattedDate = dateFormat.format(d);
      stringBuffer.append(formattedDate);
      stringBuffer.append(" ");
    }

    // thread id
    if (threadID) {
      stringBuffer.append(logRecord.getThreadID());
      stringBuffer.append(" ");
    }

    // newline
    if (newLine1) {
      stringBuffer.append(newLine);
    }

    // logger name
    if (loggerName) {
      stringBuffer.append(logRecord.getLoggerName());
      stringBuffer.append(" ");
    }

    // level
    if (level) {
      stringBuffer.append(logRecord.getLevel());
      stringBuffer.append(" ");
    }

    // class name
    if (sourceClassName) {
      // A record without source info yields the text "null" here, since StringBuffer appends a
      // null String that way.
      stringBuffer.append(logRecord.getSourceClassName());
      stringBuffer.append(" ");
    }

    // method name
    if (sourceMethodName) {
      stringBuffer.append(logRecord.getSourceMethodName());
      stringBuffer.append(" ");
    }

    // newline
    if (newLine2) {
      stringBuffer.append(newLine);
    }

    // message
    if (message) {
      // The raw message is used, so parameters such as "{0}" are not substituted as they would be
      // through formatMessage.
      stringBuffer.append(logRecord.getMessage());
      stringBuffer.append(" ");
    }

    // newline
    if (newLine3) {
      stringBuffer.append(newLine);
    }

    return stringBuffer.toString();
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

  // get and set methods of the bean properties
  public boolean isDate() {
    return date;
  }

  /**
   * The property names of these accessors, such as "SequenceNumber" or "NewLine1", are the strings
   * SimpleSelectView hands its checkboxes.
   */
  public boolean isLevel() {
    return level;
  }

  public boolean isLoggerName() {
    return loggerName;
  }

  public boolean isMessage() {
    return message;
  }

  public boolean isNewLine1() {
    return newLine1;
  }

  public boolean isNewLine2() {
    return newLine2;
  }

  public boolean isNewLine3() {
    return newLine3;
  }

  public boolean isSequenceNumber() {
    return sequenceNumber;
  }

  public boolean isSourceClassName() {
    return sourceClassName;
  }

  public boolean isSourceMethodName() {
    return sourceMethodName;
  }

  public boolean isThreadID() {
    return threadID;
  }

  public boolean isTime() {
    return time;
  }

  /**
   * Each setter writes one volatile flag; format reads the flags one by one, so a record formatted
   * during a change may mix old and new settings.
   */
  public void setDate(boolean newDate) {
    this.date = newDate;
  }

  public void setLevel(boolean newLevel) {
    this.level = newLevel;
  }

  public void setLoggerName(boolean newLoggerName) {
    this.loggerName = newLoggerName;
  }

  public void setMessage(boolean newMessage) {
    this.message = newMessage;
  }

  public void setNewLine1(boolean newNewLine1) {
    this.newLine1 = newNewLine1;
  }

  public void setNewLine2(boolean newNewLine2) {
    this.newLine2 = newNewLine2;
  }

  public void setNewLine3(boolean newNewLine3) {
    this.newLine3 = newNewLine3;
  }

  public void setSequenceNumber(boolean newSequenceNumber) {
    this.sequenceNumber = newSequenceNumber;
  }

  public void setSourceClassName(boolean newSourceClassName) {
    this.sourceClassName = newSourceClassName;
  }

  public void setSourceMethodName(boolean newSourceMethodName) {
    this.sourceMethodName = newSourceMethodName;
  }

  public void setThreadID(boolean newThreadID) {
    this.threadID = newThreadID;
  }

  public void setTime(boolean newTime) {
    this.time = newTime;
  }

}
