/*
 * Checks that editing a HandlerView's widgets changes the handler it shows right away. The name
 * field and level box act on the console handler, and the encoding box changes the bytes the
 * standard-out handler writes.
 */
package telmelio.logGui.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

import telmelio.logGui.LogMaster;
import telmelio.logGui.ViewFinder;

public class HandlerViewTest {

    @Test
    public void editingTheConsoleHandlerChangesIt() {
        ViewFinder.start();
        // Index 3 of the handler set is the handler whose view shows the name "Console", as the
        // first assertion checks.
        Handler console = (Handler) LogMaster.getLogMaster().handlerSet.get(3);
        HandlerView view = (HandlerView) ViewFinder.select("Handler", console);
        assertEquals("Console", view.nameTextField.getText());

        view.nameTextField.setText("My Console");
        view.levelComboBox.setSelectedItem(Level.SEVERE);
        assertEquals("My Console", console.toString());
        assertEquals(Level.SEVERE, console.getLevel());

        // a handler keeps its level when "no level" is chosen
        view.levelComboBox.setSelectedItem("no level");
        assertEquals(Level.SEVERE, console.getLevel());
        // The combo box goes back to the kept level instead of showing "no level".
        assertEquals(Level.SEVERE, view.levelComboBox.getSelectedItem());
    }

    @Test
    public void theEncodingChosenForStandardOutIsWritten() throws Exception {
        ViewFinder.start();
        Handler stdout = (Handler) LogMaster.getLogMaster().handlerSet.get(1);
        HandlerView view = (HandlerView) ViewFinder.select("Handler", stdout);
        // The real System.out is saved so the finally block can restore it even if publishing
        // fails; otherwise later tests would print into a capture buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream before = new ByteArrayOutputStream();
        ByteArrayOutputStream after = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(before));
            stdout.publish(new LogRecord(Level.INFO, "default encoding"));
            // A fresh buffer before the encoding change means "after" holds only bytes written
            // once UTF-16 is chosen, so decoding it as UTF-16 proves the new encoding took effect.
            System.setOut(new PrintStream(after));
            view.encodingComboBox.setSelectedItem("UTF-16");
            stdout.publish(new LogRecord(Level.INFO, "chosen encoding"));
        } finally {
            System.setOut(out);
        }
        assertEquals("UTF-16", stdout.getEncoding());
        assertTrue(new String(after.toByteArray(), "UTF-16").contains("chosen encoding"));
    }
}
