package telmelio.logGui;

import java.awt.Component;
import java.awt.Container;
import java.util.Enumeration;
import java.util.logging.Logger;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import telmelio.logGui.lib.ICollectionSelector;

/**
 * Reaches the parts of the LogMasterView the way a user does: by tab, by list entry, by tree node.
 */
public final class ViewFinder {

    private ViewFinder() {}

    /** the default configuration and the view built on it, as the program starts */
    public static JTabbedPane start() {
        LogMaster.getLogMaster().configDefault();
        return (JTabbedPane) LogMaster.getLogView().getComponent(0);
    }

    private static JSplitPane split(String tab) {
        JTabbedPane tabs = (JTabbedPane) LogMaster.getLogView().getComponent(0);
        Container page = (Container) tabs.getComponentAt(tabs.indexOfTab(tab));
        return (JSplitPane) page.getComponent(0);
    }

    /** selects the item in the list of the tab and returns the view shown beside it */
    public static Component select(String tab, Object item) {
        JSplitPane split = split(tab);
        ICollectionSelector list = (ICollectionSelector) ((Container) split.getLeftComponent()).getComponent(0);
        list.clearSelection();
        list.setSelectedValue(item, false);
        return split.getRightComponent();
    }

    /** the logger's node in the Logger tab's tree, or null */
    public static DefaultMutableTreeNode node(Logger logger) {
        Enumeration nodes = ((DefaultMutableTreeNode) tree().getModel().getRoot()).breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (node.getUserObject() == logger) return node;
        }
        return null;
    }

    /** selects the logger in the Logger tab's tree and returns the view shown beside it */
    public static Component selectLogger(Logger logger) {
        tree().clearSelection();
        tree().setSelectionPath(new TreePath(node(logger).getPath()));
        return split("Logger").getRightComponent();
    }

    private static JTree tree() {
        return (JTree) ((JScrollPane) split("Logger").getLeftComponent()).getViewport().getView();
    }

    public static String text(Console console) {
        return ((JTextArea) ((JScrollPane) console.getComponent(0)).getViewport().getView()).getText();
    }
}
