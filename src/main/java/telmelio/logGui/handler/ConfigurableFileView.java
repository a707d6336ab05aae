/*
 * Shows a ConfigurableFileHandler's settings in a form whose fields hold edits until Ok or Cancel
 * is pressed. Every field reports changes to one shared listener, which enables both buttons. Ok
 * commits every field to the handler and then reopens its file, and Cancel throws the edits away.
 * update binds all fields to a handler and disables the buttons until the next change. New level,
 * filter, formatter and encoding values reach the live FileHandler only through openFile, because
 * ConfigurableFileHandler.open copies them when it builds a new one.
 */
package telmelio.logGui.handler;

import telmelio.lib.listener.ListenerInterface;
import telmelio.logGui.LogMaster;
import telmelio.logGui.lib.ICheckBox;
import telmelio.logGui.lib.IComboBox;
import telmelio.logGui.lib.IIntegerField;
import telmelio.logGui.lib.ITextField;
import telmelio.logGui.lib.NameTextField;
import telmelio.logGui.lib.Util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ConfigurableFileView extends JPanel implements ListenerInterface {

	static final Logger logger = Logger.getLogger( ConfigurableFileView.class.getName() );

	/**
	 * Set by update and null until then, in which case openFile does nothing.
	 */
	private ConfigurableFileHandler handler;

	JLabel nameLabel;
	NameTextField nameTextField;
	JLabel levelLabel;
	IComboBox levelComboBox;
	JLabel filterLabel;
	IComboBox filterComboBox;
	JLabel formatterLabel;
	IComboBox formatterComboBox;
	JLabel encodingLabel;
	IComboBox encodingComboBox;
	JLabel patternLabel;
	ITextField patternTextField;
	JLabel limitLabel;
	IIntegerField limitTextField;
	JLabel countLabel;
	IIntegerField countTextField;
	JLabel appendLabel;
	ICheckBox appendCheckBox;

	JButton okButton;
	JButton cancelButton;

	/**
	 * One listener is shared by all nine fields, so a change in any of them enables Ok and Cancel
	 * through hasChanged.
	 */
	ListenerInterface changeListener;

	public ConfigurableFileView() {

		nameLabel = new JLabel("Handler");
		// The final true, passed to every field here, keeps edits in the field until ok or cancel
		// is called on it, unlike HandlerView, which passes false.
		nameTextField = new NameTextField(null,true);

		levelLabel = new JLabel("Level:");
		levelComboBox = new IComboBox(null,"Level",Level.class,LogMaster.getLogMaster().levelSet,"no level", true );

		filterLabel = new JLabel("Filter");
		filterComboBox = new IComboBox(null,"Filter",Filter.class,LogMaster.getLogMaster().filterSet,"no filter",true);

		formatterLabel = new JLabel("Formatter");
		formatterComboBox = new IComboBox(null,"Formatter",Formatter.class,LogMaster.getLogMaster().formatterSet,"no formatter",true);

		encodingLabel = new JLabel("Encoding");
		// Each call to HandlerView.getEncoding builds a new list, so this box gets its own copy;
		// the list's null entry is shown as "default encoding".
		encodingComboBox = new IComboBox(null,"Encoding",String.class,HandlerView.getEncoding(),"default encoding",true);

		patternLabel = new JLabel("Path");
		patternTextField = new ITextField(null,"Pattern",true);

		limitLabel = new JLabel("File size limit");
		limitTextField = new IIntegerField(null,"Limit",true);

		countLabel = new JLabel("File count");
		countTextField = new IIntegerField(null,"Count",true);

		appendLabel = new JLabel("Append");
		appendCheckBox = new ICheckBox(null,"Append","",true);

		okButton = new JButton("Ok");
		cancelButton = new JButton("Cancel");

		changeListener = new ListenerInterface() {
			public void update( Object o ) {
				logger.fine("value changed");
				hasChanged();
			}
		};

		// Rows 0 to 4 hold the settings every Handler has and rows 5 to 8 the file settings. Row 9
		// is a filler and row 10 holds the buttons; the top and bottom insets set the two groups
		// apart.
		setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;

		gbc.insets = Util.getInsetsTopLeft();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		add(nameLabel, gbc);

		gbc.insets = Util.getInsetsTopRight();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		nameTextField.changeListener.addListener(changeListener);
		add(nameTextField, gbc);

		gbc.insets = Util.getInsetsLeft();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0.0;
		add(levelLabel, gbc);

		gbc.insets = Util.getInsetsRight();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		levelComboBox.selectionListener.addListener(changeListener);
		add(levelComboBox, gbc);

		gbc.insets = Util.getInsetsLeft();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 0.0;
		add(filterLabel, gbc);

		gbc.insets = Util.getInsetsRight();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		filterComboBox.selectionListener.addListener(changeListener);
		add(filterComboBox, gbc);

		gbc.insets = Util.getInsetsLeft();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 0.0;
		add(formatterLabel, gbc);

		gbc.insets = Util.getInsetsRight();
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		formatterComboBox.selectionListener.addListener(changeListener);
		add(formatterComboBox, gbc);

		gbc.insets = Util.getInsetsBottomLeft();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 0.0;
		add(encodingLabel, gbc);

		gbc.insets = Util.getInsetsBottomRight();
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.weightx = 1.0;
		encodingComboBox.selectionListener.addListener(changeListener);
		add(encodingComboBox, gbc);

		gbc.insets = Util.getInsetsTopLeft();
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.weightx = 0.0;
		add(patternLabel, gbc);

		gbc.insets = Util.getInsetsTopRight();
		gbc.gridx = 1;
		gbc.gridy = 5;
		gbc.weightx = 1.0;
		patternTextField.changeListener.addListener(changeListener);
		add(patternTextField, gbc);

		gbc.insets = Util.getInsetsLeft();
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.weightx = 0.0;
		add(limitLabel, gbc);

		gbc.insets = Util.getInsetsRight();
		gbc.gridx = 1;
		gbc.gridy = 6;
		gbc.weightx = 1.0;
		limitTextField.changeListener.addListener(changeListener);
		add(limitTextField, gbc);

		gbc.insets = Util.getInsetsLeft();
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.weightx = 0.0;
		add(countLabel, gbc);

		gbc.insets = Util.getInsetsRight();
		gbc.gridx = 1;
		gbc.gridy = 7;
		gbc.weightx = 1.0;
		countTextField.changeListener.addListener(changeListener);
		add(countTextField, gbc);

		gbc.insets = Util.getInsetsLeft();
		gbc.gridx = 0;
		gbc.gridy = 8;
		gbc.weightx = 0.0;
		add(appendLabel, gbc);

		gbc.insets = Util.getInsetsRight();
		gbc.gridx = 1;
		gbc.gridy = 8;
		gbc.weightx = 1.0;
		appendCheckBox.changeListener.addListener(changeListener);
		add(appendCheckBox, gbc);


		// The empty panel takes all extra height (weighty 1, two columns wide), so the fields stay
		// at the top and the buttons at the bottom.
		gbc.insets = Util.getInsets();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 9;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0D;
		add(new JPanel(), gbc );

		gbc.insets = Util.getInsetsBottomLeft();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 10;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0D;
		gbc.gridwidth = 1;
		// The order matters: ok first writes pattern, limit, count and append into the handler,
		// and only then does openFile build the FileHandler from them. In the reverse order the
		// file would open with the old settings.
		okButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent event ) {
				ok();
				openFile();
			}
		});
		add(okButton,gbc);

		gbc.insets = Util.getInsetsBottomRight();
		// With no fill and a WEST anchor, Cancel keeps its natural size at the left of column 1
		// instead of stretching like Ok.
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		gbc.gridy = 10;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0D;
		gbc.anchor = GridBagConstraints.WEST;
		cancelButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent event ) {
				cancel();
			}
		});
		add(cancelButton,gbc);
	}

	/**
	 * The assert runs only when assertions are enabled; without them, a wrong type fails at the
	 * cast with ClassCastException. The buttons are disabled because the newly bound fields have
	 * no pending edits.
	 */
	public void update(Object fileHandler) {
		assert fileHandler instanceof ConfigurableFileHandler;
		this.handler = (ConfigurableFileHandler)fileHandler;

		nameTextField.setPropertyOwner(fileHandler);

		levelComboBox.setPropertyOwner(fileHandler);

		filterComboBox.setPropertyOwner(fileHandler);

		formatterComboBox.setPropertyOwner(fileHandler);

		encodingComboBox.setPropertyOwner(fileHandler);

		patternTextField.setPropertyOwner(fileHandler);

		limitTextField.setPropertyOwner(fileHandler);

		countTextField.setPropertyOwner(fileHandler);

		appendCheckBox.setPropertyOwner(fileHandler);

		okButton.setEnabled(false);
		cancelButton.setEnabled(false);
	}

	/**
	 * Each field writes its buffered value to the handler. ConfigurableFileHandler's setters only
	 * store values, so no file is touched until openFile runs.
	 */
	final void ok() {
		nameTextField.ok();

		levelComboBox.ok();

		filterComboBox.ok();

		formatterComboBox.ok();

		patternTextField.ok();

		appendCheckBox.ok();

		encodingComboBox.ok();

		limitTextField.ok();

		countTextField.ok();

		okButton.setEnabled(false);
		cancelButton.setEnabled(false);
	}

	/**
	 * Each field drops its edit and shows the handler's current value again; the file is not
	 * reopened.
	 */
	final void cancel() {
		nameTextField.cancel();

		levelComboBox.cancel();

		filterComboBox.cancel();

		formatterComboBox.cancel();

		patternTextField.cancel();

		appendCheckBox.cancel();

		encodingComboBox.cancel();

		limitTextField.cancel();

		countTextField.cancel();

		okButton.setEnabled(false);
		cancelButton.setEnabled(false);
	}

	final void hasChanged() {
		okButton.setEnabled(true);
		cancelButton.setEnabled(true);
	}

	/**
	 * open builds the new FileHandler before it closes the old one. If construction fails, the old
	 * handler stays in place and the error is shown to the user. Catching Exception also covers
	 * the IllegalArgumentException that FileHandler throws for a count below 1 or a negative
	 * limit, so a bad value typed in is reported instead of reaching the button's event thread.
	 */
	final void openFile() {
		if ( handler == null ) return;
		try {
			handler.open();
		} catch ( Exception e ) {
			Util.reportError("The file handler could not be opened because:",e);
		}
	}

}
