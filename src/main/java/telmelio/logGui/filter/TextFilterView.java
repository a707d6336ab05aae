/*
 * Form panel that edits a TextFilter's name, required text and forbidden text. Each field is
 * pointed at the object passed to update through setPropertyOwner; the constructor calls
 * update(null), so the fields start with no owner. The GridBagLayout has a label column that takes
 * no spare width, a field column that takes all of it, and a filler row below that absorbs spare
 * height so the rows stay at the top.
 */
package telmelio.logGui.filter;

import telmelio.lib.listener.ListenerInterface;
import telmelio.logGui.lib.ITextField;
import telmelio.logGui.lib.NameTextField;
import telmelio.logGui.lib.Util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Implements the view for the TextFilter.
 */

public class TextFilterView
    extends JPanel
    implements ListenerInterface {

  private static final Logger logger = Logger.getLogger(TextFilterView.class.
      getName());

  // List all GUI-controls in order of creating them
  JLabel nameLabel = new JLabel();
  NameTextField nameTextField = new NameTextField(null);
  JLabel yesLabel = new JLabel();
  /**
   * "YesText" and "NoText" match the getYesText/setYesText and getNoText/setNoText pairs on
   * TextFilter.
   */
  ITextField yesTextField = new ITextField(null, "YesText");
  JLabel noLabel = new JLabel();
  ITextField noTextField = new ITextField(null, "NoText");

  public TextFilterView() {
    // construct the panel

    // Panel Layout is GridBagLayout
    this.setLayout(new GridBagLayout());
    // One constraints object is reused for every add; GridBagLayout copies it on add, so each step
    // changes only the fields it needs and the rest carry over from the previous component.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

    // name label
    gridBagConstraints.insets = Util.getInsetsTopLeft();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0.0D;
    nameLabel.setText("Filter: ");
    this.add(nameLabel,
             gridBagConstraints);

    // name textfield
    gridBagConstraints.insets = Util.getInsetsTopRight();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0D;
    this.add(nameTextField,
             gridBagConstraints);

    // yes label
    gridBagConstraints.insets = Util.getInsetsLeft();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 0.0D;
    yesLabel.setText("required text: ");
    this.add(yesLabel,
             gridBagConstraints);

    // yes textfield
    gridBagConstraints.insets = Util.getInsetsRight();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 1.0D;
    this.add(yesTextField,
             gridBagConstraints);

    // no label
    gridBagConstraints.insets = Util.getInsetsLeft();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 0.0D;
    noLabel.setText("vorbidden text: ");
    this.add(noLabel,
             gridBagConstraints);

    // no textfield
    gridBagConstraints.insets = Util.getInsetsRight();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 1.0D;
    this.add(noTextField,
             gridBagConstraints);

    // vertical filler
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    // Spans both columns and, with weighty 1 and fill BOTH, takes all spare height; its insets
    // carry over from the forbidden-text field.
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.weightx = 1.0D;
    gridBagConstraints.weighty = 1.0D;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    this.add(new JPanel(),
             gridBagConstraints);

    // adjust the visible values
    update(null);
  }

  // Inherit Documentation
  public void update(Object object) {

    // Passing null, as the constructor does, leaves all three fields without an owner.
    nameTextField.setPropertyOwner(object);
    yesTextField.setPropertyOwner(object);
    noTextField.setPropertyOwner(object);

  }

}
