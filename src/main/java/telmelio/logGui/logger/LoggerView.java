/*
 * Shows one Logger and edits it in place: update() takes the logger, puts its name into a
 * read-only field, gives it to the level and filter combo boxes as their owner, and builds one
 * check box per handler of the LogMaster. The level and filter choices come from the LogMaster's
 * levelSet and filterSet. A listener on the LogMaster's handlerSet rebuilds the check boxes when
 * that set changes. Until update() has been called, the combo boxes have no owner and the handler
 * panel stays empty.
 */
package telmelio.logGui.logger;

import telmelio.lib.listener.ListenerInterface;
import telmelio.logGui.LogMaster;
import telmelio.logGui.lib.IComboBox;
import telmelio.logGui.lib.Util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * View of a Logger: its name, level, filter and one check box per handler of the LogMaster,
 * ticked while the logger has that handler. Every change is applied to the logger at once.
 */
public class LoggerView extends JPanel implements ListenerInterface {

	private static final Logger logger = Logger.getLogger( LoggerView.class.getName() );

	/**
	 * Null until the first update(); the check box listeners read this field when clicked, so they
	 * act on the logger shown at that moment.
	 */
	private Logger shownLogger;

	JLabel nameLabel;
	JTextField nameTextField;
	JLabel levelLabel;
	IComboBox levelComboBox;
	JLabel filterLabel;
	IComboBox filterComboBox;
	JLabel handlerLabel;
	JPanel handlerPanel;

	public LoggerView() {

		nameLabel = new JLabel( "Logger:" );
		// a Logger has no setName
		nameTextField = new JTextField();
		nameTextField.setEditable(false);

		levelLabel = new JLabel( "Level:" );
		// Created without an owner; update() supplies the logger.
		levelComboBox = new IComboBox(null,"Level",Level.class,LogMaster.getLogMaster().levelSet,"no level",false);

		filterLabel = new JLabel( "Filter:" );
		filterComboBox = new IComboBox(null,"Filter",Filter.class,LogMaster.getLogMaster().filterSet,"no filter",false);

		handlerLabel = new JLabel( "Handler:" );
		// Zero rows lets the grid take any number of rows in one column, so each check box gets
		// its own line.
		handlerPanel = new JPanel( new GridLayout(0, 1) );

		logger.fine("creating LoggerView");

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

		// the label stays beside the first check box
		gbc.insets = Util.getInsetsLeft();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 0.0;
		add(handlerLabel, gbc);

		gbc.insets = Util.getInsetsRight();
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		add(handlerPanel, gbc);

		// This empty panel spans both columns and takes all spare height through weighty, so the
		// rows above keep their height at the top.
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0D;
		gbc.fill = GridBagConstraints.BOTH;
		add(new JPanel(), gbc );

		// the check boxes follow the handlers of the LogMaster
		LogMaster.getLogMaster().handlerSet.addListener( new ListenerInterface() {
			public void update( Object o ) {
				fillHandlerPanel();
			}
		}, null );
	}

	/**
	 * Binds every field to the given logger.
	 */
	public void update(Object o) {
		logger.fine("update LoggerView with logger: " + o );
		// With assertions off, a non-Logger fails at the cast below, and null fails at getName().
		assert o instanceof Logger;
		shownLogger = (Logger)o;

		nameTextField.setText( shownLogger.getName() );

		levelComboBox.setPropertyOwner(o);

		filterComboBox.setPropertyOwner(o);

		fillHandlerPanel();
	}

	/**
	 * One check box per handler; ticking adds the handler to the shown logger, unticking
	 * removes it.
	 */
	private void fillHandlerPanel() {
		// The handler set can change before any logger is shown; there is then nothing to tick.
		if ( shownLogger == null ) return;
		// Clearing first keeps repeated rebuilds from adding duplicate boxes.
		handlerPanel.removeAll();

		Iterator i = LogMaster.getLogMaster().handlerSet.iterator();
		while ( i.hasNext() ) {
			final Handler handler = (Handler)i.next();
			if ( handler == null ) continue;

			final JCheckBox checkBox = new JCheckBox( String.valueOf(handler),
					Arrays.asList( shownLogger.getHandlers() ).contains(handler) );
			checkBox.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent event ) {
					// The box has already toggled when the action fires, so isSelected() is the
					// new state.
					if ( checkBox.isSelected() ) {
						shownLogger.addHandler( handler );
					} else {
						shownLogger.removeHandler( handler );
					}
				}
			});
			handlerPanel.add( checkBox );
		}

		// Children changed after layout, so the panel must lay out and paint again to show the new
		// boxes.
		handlerPanel.revalidate();
		handlerPanel.repaint();
	}

}
