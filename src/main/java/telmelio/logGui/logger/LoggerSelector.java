package telmelio.logGui.logger;

import telmelio.lib.listener.ListenerBag;
import telmelio.lib.listener.ListenerInterface;
import telmelio.logGui.LogMaster;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of all loggers the LogManager knows, each under its parent and the root logger at the top.
 * It is built anew on every update of the LogMaster's logger listeners; selectionListener is
 * informed with the selected Logger, or null if no logger is selected.
 */
public class LoggerSelector extends JScrollPane implements ListenerInterface {

	private static final Logger logger = Logger.getLogger( LoggerSelector.class.getName() );

	public final ListenerBag selectionListener = new ListenerBag();

	// Starts without nodes; every node holds a Logger and shows its name.
	private final JTree tree = new JTree( new DefaultTreeModel(null) ) {
		public String convertValueToText( Object value, boolean selected, boolean expanded,
										  boolean leaf, int row, boolean hasFocus ) {
			return ((Logger)((DefaultMutableTreeNode)value).getUserObject()).getName();
		}
	};

	public LoggerSelector() {
		tree.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
		tree.addTreeSelectionListener( new TreeSelectionListener() {
			public void valueChanged( TreeSelectionEvent event ) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
				selectionListener.update( node == null ? null : node.getUserObject() );
			}
		});
		setViewportView( tree );
		// keeps the tree in sight when a wide view is shown beside it
		setMinimumSize( new Dimension(150, 100) );

		LogMaster.getLogMaster().addLoggerListener( this );
		// the cast picks this update and not JComponent.update(Graphics)
		update( (Object)null );
	}

	/**
	 * Builds the tree anew from the loggers the LogManager knows now.
	 */
	public void update( Object command ) {
		logger.fine("rebuild the logger tree");
		LogManager logManager = LogManager.getLogManager();
		List names = Collections.list( logManager.getLoggerNames() );
		Collections.sort( names );

		List loggers = new ArrayList();
		Map nodes = new HashMap();
		for ( int i = 0; i < names.size(); i++ ) {
			Logger l = logManager.getLogger( (String)names.get(i) );
			// a logger which is already gone is left out
			if ( l == null ) continue;
			loggers.add( l );
			nodes.put( l, new DefaultMutableTreeNode(l) );
		}

		for ( int i = 0; i < loggers.size(); i++ ) {
			Logger l = (Logger)loggers.get(i);
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)nodes.get( l.getParent() );
			if ( parentNode != null ) parentNode.add( (DefaultMutableTreeNode)nodes.get(l) );
		}

		tree.setModel( new DefaultTreeModel( (DefaultMutableTreeNode)nodes.get( logManager.getLogger("") ) ) );
	}

}
