/*
 * Tests the LogMaster together with the view it builds, reaching the view through ViewFinder. Each
 * test that uses the configuration first calls ViewFinder.start(), which loads the default
 * configuration, so the shared sets do not carry changes over from an earlier test. The checks
 * cover the tabs and menus, the default content of each set, the creators, a save and load round
 * trip, the Console's size limit and the removal of a logger listener.
 */
package telmelio.logGui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;

import org.junit.Test;

import telmelio.lib.listener.ListenerInterface;
import telmelio.logGui.formatter.SimpleFormatter;
import telmelio.logGui.lib.CreatorInterface;

public class LogMasterTest {

    /**
     * Got the same way ViewFinder gets it, so the sets checked here are the ones start() filled.
     */
    private final LogMaster logMaster = LogMaster.getLogMaster();

    @Test
    public void startShowsFiveTabsFourMenusAndTheDefaultConfiguration() {
        JTabbedPane tabs = ViewFinder.start();

        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = tabs.getTitleAt(i);
        assertArrayEquals(new String[] {"Logger", "Handler", "Filter", "Formatter", "Console"}, titles);

        JMenuBar menuBar = new LogMasterMenuBar(tabs);
        assertEquals(4, menuBar.getMenuCount());
        assertEquals("Help", menuBar.getMenu(3).getText());

        // handlerSet, filterSet and levelSet start with a null entry, while formatterSet has none.
        assertEquals("[null, Standard out, Standard err, Console, File Handler]", logMaster.handlerSet.toString());
        assertEquals("[null, Text Filter]", logMaster.filterSet.toString());
        assertEquals("[Simple Formatter, XML, Simple Select]", logMaster.formatterSet.toString());
        assertEquals("[null, OFF, SEVERE, WARNING, INFO, CONFIG, FINE, FINER, FINEST, ALL]", logMaster.levelSet.toString());
        // Index 2 is Standard err, which the default configuration sets to WARNING.
        assertEquals(Level.WARNING, ((Handler) logMaster.handlerSet.get(2)).getLevel());
    }

    @Test
    public void creatorsNameEachNewObjectAndGiveSingletonsAsTheyAre() throws Exception {
        ViewFinder.start();
        // Each create() of the file creator gives the next number, File1 then File2, while the
        // formatter creator at index 0 hands back the shared SimpleFormatter itself.
        CreatorInterface file = (CreatorInterface) logMaster.handlerCreatorSet.get(3);
        assertEquals("File1", file.create().toString());
        assertEquals("File2", file.create().toString());
        assertEquals("Console 1", ((CreatorInterface) logMaster.handlerCreatorSet.get(2)).create().toString());
        assertSame(SimpleFormatter.getSingleton(), ((CreatorInterface) logMaster.formatterCreatorSet.get(0)).create());
    }

    @Test
    public void loadRestoresWhatWasSaved() throws Exception {
        ViewFinder.start();
        Logger logger = Logger.getLogger("logGuiTest.saved");
        logger.setLevel(Level.FINE);
        logger.setFilter((java.util.logging.Filter) logMaster.filterSet.get(1));
        Handler savedConsole = (Handler) logMaster.handlerSet.get(3);
        logger.addHandler(savedConsole);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        logMaster.save(out);

        // Clearing the sets and undoing the logger's level, filter and handler by hand means the
        // checks below pass only if load() brings all of it back.
        logMaster.configClear();
        logger.setLevel(null);
        logger.setFilter(null);
        logger.removeHandler(savedConsole);
        logMaster.load(new ByteArrayInputStream(out.toByteArray()));

        assertEquals("[null, Standard out, Standard err, Console, File Handler]", logMaster.handlerSet.toString());
        assertEquals("[null, Text Filter]", logMaster.filterSet.toString());
        assertEquals("[null, OFF, SEVERE, WARNING, INFO, CONFIG, FINE, FINER, FINEST, ALL]", logMaster.levelSet.toString());
        // The same instance and not a copy, because readResolve swaps the loaded formatter for the
        // singleton.
        assertSame(SimpleFormatter.getSingleton(), logMaster.formatterSet.get(0));
        Handler console = (Handler) logMaster.handlerSet.get(3);
        assertSame(SimpleFormatter.getSingleton(), console.getFormatter());
        assertEquals(Level.WARNING, ((Handler) logMaster.handlerSet.get(2)).getLevel());

        assertEquals(Level.FINE, logger.getLevel());
        assertSame(logMaster.filterSet.get(1), logger.getFilter());
        // The logger's only handler equals the one now at index 3, so load() links the logger to
        // the reloaded handler.
        assertArrayEquals(new Handler[] {console}, logger.getHandlers());
    }

    @Test
    public void consoleDropsTheOldestTextBeyondItsSize() {
        Console console = new Console(10, 4);
        console.addText("0123456789");
        console.addText("AB");
        // Ten characters plus two make twelve, over the size of 10, and the expected text has lost
        // the first four.
        assertEquals("456789AB", ViewFinder.text(console));
    }

    @Test
    public void aRemovedLoggerListenerHearsNoMoreRefreshes() {
        // An array, so the anonymous listener can count into a local.
        final int[] refreshes = {0};
        ListenerInterface listener = new ListenerInterface() {
            public void update(Object command) {
                refreshes[0]++;
            }
        };
        ViewFinder.start();
        logMaster.addLoggerListener(listener);
        logMaster.refresh();
        logMaster.removeLoggerListener(listener);
        logMaster.refresh();
        // Only the refresh made while the listener was added is counted.
        assertEquals(1, refreshes[0]);
    }
}
