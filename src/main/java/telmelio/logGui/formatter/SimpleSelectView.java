/*
 * Panel that edits a SimpleSelect: a name field plus one checkbox per output flag. Each ICheckBox
 * gets a property name matching an is/set pair on SimpleSelect and a label, and update points
 * every control at the given object. The layout is a name row, then a left column with the flags
 * from sequence number to logger name and a right column from level to the third newline, then a
 * filler row. Unlike TextFilterView, the constructor does not call update, so the controls keep
 * the null owner they were built with until the first update.
 */
package telmelio.logGui.formatter;

import telmelio.lib.listener.ListenerInterface;
import telmelio.logGui.lib.ICheckBox;
import telmelio.logGui.lib.NameTextField;
import telmelio.logGui.lib.Util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SimpleSelectView
    extends JPanel
    implements ListenerInterface {

  private static final Logger logger = Logger.getLogger(SimpleSelectView.class.
      getName());

  // List all GUI-controls in order of creating them
  JLabel nameLabel = new JLabel();
  NameTextField nameTextField = new NameTextField(null);

  /**
   * Arguments are the starting owner, the property name ("SequenceNumber" for
   * isSequenceNumber/setSequenceNumber) and the visible label.
   */
  ICheckBox sequenceCheckBox = new ICheckBox(null, "SequenceNumber",
                                             "Sequence Number");
  ICheckBox dateCheckBox = new ICheckBox(null, "Date", "Date");
  ICheckBox timeCheckBox = new ICheckBox(null, "Time", "Time");
  ICheckBox threadIDCheckBox = new ICheckBox(null, "ThreadID", "Thread ID");
  /**
   * Three checkboxes share the label "New Line"; only their place in the grid (left row 5, right
   * rows 4 and 6) tells NewLine1, NewLine2 and NewLine3 apart.
   */
  ICheckBox newLine1CheckBox = new ICheckBox(null, "NewLine1", "New Line");

  ICheckBox loggerCheckBox = new ICheckBox(null, "LoggerName", "Logger Name");
  ICheckBox levelCheckBox = new ICheckBox(null, "Level", "Level");

  ICheckBox classCheckBox = new ICheckBox(null, "SourceClassName", "Class Name");
  ICheckBox methodCheckBox = new ICheckBox(null, "SourceMethodName",
                                           "Method Name");
  ICheckBox newLine2CheckBox = new ICheckBox(null, "NewLine2", "New Line");

  ICheckBox messageCheckBox = new ICheckBox(null, "Message", "Log Message");
  ICheckBox newLine3CheckBox = new ICheckBox(null, "NewLine3", "New Line");

  public SimpleSelectView() {
    this.setLayout(new GridBagLayout());
    // One constraints object is reused and copied on each add, so any field not set again, such as
    // weightx or fill, carries over to the next component.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

    // name label
    gridBagConstraints.insets = Util.getInsetsTopLeft();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.0D; // horizontaler Freiraum wird nicht verwendet
    nameLabel.setText("Formatter: ");
    this.add(nameLabel,
             gridBagConstraints);

    // name textfield
    gridBagConstraints.insets = Util.getInsetsTopRight();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0D; // horizontaler Freiraum wird verwendet
    this.add(nameTextField,
             gridBagConstraints);

    // sequence number
    gridBagConstraints.insets = Util.getInsetsLeft();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    // Not reset afterwards, so every checkbox gets weightx 0.5. GridBagLayout takes the largest
    // weight in a column, so column 0 ends at 0.5 and column 1 at 1.0 from the name field, giving
    // column 1 two thirds of the spare width.
    gridBagConstraints.weightx = 0.5;
    this.add(sequenceCheckBox,
             gridBagConstraints);

    // date
    gridBagConstraints.insets = Util.getInsetsLeft();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    this.add(dateCheckBox,
             gridBagConstraints);

    // time
    gridBagConstraints.insets = Util.getInsetsLeft();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    this.add(timeCheckBox,
             gridBagConstraints);

    // threadID
    gridBagConstraints.insets = Util.getInsetsLeft();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    this.add(threadIDCheckBox,
             gridBagConstraints);

    // new line1
    gridBagConstraints.insets = Util.getInsetsLeft();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    this.add(newLine1CheckBox,
             gridBagConstraints);

    // loggerName
    gridBagConstraints.insets = Util.getInsetsLeft();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    this.add(loggerCheckBox,
             gridBagConstraints);

    // Level
    gridBagConstraints.insets = Util.getInsetsRight();
    // The right column restarts at row 1, so level sits beside sequence number and each later pair
    // shares a row.
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    this.add(levelCheckBox,
             gridBagConstraints);

    // className
    gridBagConstraints.insets = Util.getInsetsRight();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    this.add(classCheckBox,
             gridBagConstraints);

    // methodName
    gridBagConstraints.insets = Util.getInsetsRight();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    this.add(methodCheckBox,
             gridBagConstraints);

    // new line2
    gridBagConstraints.insets = Util.getInsetsRight();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    this.add(newLine2CheckBox,
             gridBagConstraints);

    // message
    gridBagConstraints.insets = Util.getInsetsRight();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    this.add(messageCheckBox,
             gridBagConstraints);

    // new line3
    gridBagConstraints.insets = Util.getInsetsRight();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    this.add(newLine3CheckBox,
             gridBagConstraints);

    // vertical filler
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    // Spans both columns in row 7 and takes all spare height, keeping the controls at the top.
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.weightx = 1.0D;
    gridBagConstraints.weighty = 1.0D;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    this.add(new JPanel(),
             gridBagConstraints);
  }

  // Inherit Documentation
  public void update(Object object) {
    // Checked only when assertions are enabled, and null fails it too; with assertions off any
    // object reaches the controls.
    assert object instanceof SimpleSelect;

    // All thirteen controls get the same object, so the panel edits one formatter at a time.
    nameTextField.setPropertyOwner(object);
    sequenceCheckBox.setPropertyOwner(object);
    dateCheckBox.setPropertyOwner(object);
    timeCheckBox.setPropertyOwner(object);
    threadIDCheckBox.setPropertyOwner(object);
    newLine1CheckBox.setPropertyOwner(object);
    loggerCheckBox.setPropertyOwner(object);
    levelCheckBox.setPropertyOwner(object);
    classCheckBox.setPropertyOwner(object);
    methodCheckBox.setPropertyOwner(object);
    newLine2CheckBox.setPropertyOwner(object);
    messageCheckBox.setPropertyOwner(object);
    newLine3CheckBox.setPropertyOwner(object);

  }

}
