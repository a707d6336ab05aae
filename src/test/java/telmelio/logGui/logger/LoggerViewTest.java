/*
 * Checks LoggerView against one test logger: its initial fields, adding and removing a handler by
 * checkbox, and the menu option that puts intermediate loggers into the tree. The select helper
 * starts ViewFinder and refreshes LogMaster before selecting the logger, so each test sees a
 * current logger tree.
 */
package telmelio.logGui.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JMenuBar;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import telmelio.logGui.Console;
import telmelio.logGui.LogMaster;
import telmelio.logGui.LogMasterMenuBar;
import telmelio.logGui.ViewFinder;

public class LoggerViewTest {

    /**
     * The field keeps a strong reference, because the logging manager may discard a logger that
     * nothing references.
     */
    private final Logger logger = Logger.getLogger("logGuiTest.view");

    private LoggerView select() {
        ViewFinder.start();
        LogMaster.getLogMaster().refresh();
        return (LoggerView) ViewFinder.selectLogger(logger);
    }

    @Test
    public void selectingALoggerShowsItsView() {
        LoggerView view = select();
        assertEquals("logGuiTest.view", view.nameTextField.getText());
        assertEquals("no level", view.levelComboBox.getSelectedItem());
        // The panel holds four components, and index 2 is used below as the Console checkbox.
        assertEquals(4, view.handlerPanel.getComponentCount());
    }

    @Test
    public void aTickedConsoleShowsTheLoggersRecordsUntilUnticked() {
        LoggerView view = select();
        // FINE is set so the fine records below pass the logger's own level check.
        view.levelComboBox.setSelectedItem(Level.FINE);
        assertEquals(Level.FINE, logger.getLevel());
        JCheckBox console = (JCheckBox) view.handlerPanel.getComponent(2);
        assertEquals("Console", console.getText());

        // The first click ticks the checkbox and the second unticks it. Only the record logged
        // between the clicks should reach the console, and the logger ends with no handlers.
        console.doClick();
        logger.fine("first record of the view test");
        console.doClick();
        logger.fine("second record of the view test");
        String text = ViewFinder.text(Console.getDefaultConsole());
        assertTrue(text.contains("first record of the view test"));
        assertFalse(text.contains("second record of the view test"));
        assertEquals(0, logger.getHandlers().length);

        // Unlike a handler, a logger's level is cleared to null by "no level".
        view.levelComboBox.setSelectedItem("no level");
        assertNull(logger.getLevel());
    }

    @Test
    public void fillInNodesAddsTheIntermediateLoggers() {
        // The leaf is created before select so its node exists. Without filling, its tree parent
        // is the root logger.
        Logger leaf = Logger.getLogger("logGuiFill.middle.leaf");
        select();
        assertSame(Logger.getLogger(""), parentInTree(leaf));
        JMenuBar menuBar = new LogMasterMenuBar(LogMaster.getLogView());
        try {
            // Menu 1, item 0 turns on node filling, which the finally block switches off again
            // with setFillLoggerNodes(false).
            menuBar.getMenu(1).getItem(0).doClick();
            assertSame(Logger.getLogger("logGuiFill.middle"), parentInTree(leaf));
        } finally {
            // Resetting here keeps later tests working with the unfilled tree even if the
            // assertion fails.
            LogMaster.getLogMaster().setFillLoggerNodes(false);
        }
    }

    private static Object parentInTree(Logger logger) {
        // The parent node's user object is the logger that node stands for.
        return ((DefaultMutableTreeNode) ViewFinder.node(logger).getParent()).getUserObject();
    }
}
