/*
 * Selects the Text Filter in the Filter tab and types into its view; the filter answers
 * isLoggable() by the new text with no ok step.
 */
package telmelio.logGui.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

import telmelio.logGui.LogMaster;
import telmelio.logGui.ViewFinder;

public class TextFilterViewTest {

    @Test
    public void theFieldsDecideWhichMessagesPass() {
        ViewFinder.start();
        TextFilter filter = (TextFilter) LogMaster.getLogMaster().filterSet.get(1);
        TextFilterView view = (TextFilterView) ViewFinder.select("Filter", filter);

        view.yesTextField.setText("db");
        view.noTextField.setText("timeout");

        assertTrue(filter.isLoggable(new LogRecord(Level.INFO, "db ready")));
        assertFalse(filter.isLoggable(new LogRecord(Level.INFO, "disk full")));
        // A message with both words fails, and a record with no message passes.
        assertFalse(filter.isLoggable(new LogRecord(Level.INFO, "db timeout")));
        assertTrue(filter.isLoggable(new LogRecord(Level.INFO, null)));
    }
}
