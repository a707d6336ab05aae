/*
 * Binds five editors to whichever Handler update receives, and each editor reads and writes its
 * named property on that owner. There are no buttons and no change listeners, because edits apply
 * as they are made. The level, filter and formatter choices come from the LogMaster sets that
 * ConfigurableFileView also uses, so both views offer the same entries. The encoding list is
 * shared with ConfigurableFileView through the package-visible getEncoding.
 */
package telmelio.logGui.handler;

import telmelio.lib.listener.ActiveArrayList;
import telmelio.lib.listener.ActiveCollection;
import telmelio.lib.listener.ListenerInterface;
import telmelio.logGui.LogMaster;
import telmelio.logGui.lib.IComboBox;
import telmelio.logGui.lib.NameTextField;
import telmelio.logGui.lib.Util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * View of a plain Handler's name, level, filter, formatter and encoding; the final false argument
 * makes the combo boxes write each choice at once, unlike the buffered ones in ConfigurableFileView.
 */
public class HandlerView extends JPanel implements ListenerInterface {

	private static final Logger logger = Logger.getLogger( HandlerView.class.getName() );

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

	public HandlerView() {

		nameLabel = new JLabel( "Handler:" );
		// Built with no owner; the field has nothing to edit until update sets one.
		nameTextField = new NameTextField(null);

		levelLabel = new JLabel("Level:" );
		levelComboBox = new IComboBox(null,"Level",Level.class,LogMaster.getLogMaster().levelSet,"no level"	, false);

		filterLabel = new JLabel("Filter:");
		filterComboBox = new IComboBox(null,"Filter",Filter.class,LogMaster.getLogMaster().filterSet,"no filter",false);

		formatterLabel = new JLabel("Formatter");
		formatterComboBox = new IComboBox(null,"Formatter",Formatter.class,LogMaster.getLogMaster().formatterSet,"no formatter",false);

		encodingLabel = new JLabel("Encoding");
		encodingComboBox = new IComboBox(null,"Encoding",String.class,getEncoding(),"default encoding",false);

		logger.fine("creating HandlerView");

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
		add(formatterComboBox, gbc);

		gbc.insets = Util.getInsetsLeft();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 0.0;
		add(encodingLabel, gbc);

		gbc.insets = Util.getInsetsRight();
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.weightx = 1.0;
		add(encodingComboBox, gbc);

		// The insets stay as set for the row above; the filler panel takes all extra height so
		// that the rows stay at the top.
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0D;
		gbc.fill = GridBagConstraints.BOTH;
		add(new JPanel(), gbc );

	}

	/**
	 * There is no cast, so with assertions disabled any object is passed on to the fields as their
	 * owner.
	 */
	public void update(Object o) {
		logger.fine("update HandlerView with handler: " + o );
		assert o instanceof Handler;

		nameTextField.setPropertyOwner(o);

		levelComboBox.setPropertyOwner(o);

		filterComboBox.setPropertyOwner(o);

		formatterComboBox.setPropertyOwner(o);

		encodingComboBox.setPropertyOwner(o);
	}

	/**
	 * Builds a new list on each call, so each combo box owns its entries. The null first entry
	 * stands for no encoding set, which a Handler treats as the platform default. A name the
	 * runtime does not support makes Handler.setEncoding throw UnsupportedEncodingException.
	 */
	protected static ActiveCollection getEncoding() {
		ActiveCollection encoding = new ActiveArrayList("encoding");

		encoding.add(null);

		encoding.add("ASCII");

		encoding.add("Cp1252");

		encoding.add("ISO8859_1");

		encoding.add("UTF8");

		encoding.add("UTF-16");
		encoding.add("UnicodeBigUnmarked");
		encoding.add("UnicodeLittleUnmarked");
		encoding.add("UnicodeBig");
		encoding.add("UnicodeLittle");

		return encoding;
	}

}
