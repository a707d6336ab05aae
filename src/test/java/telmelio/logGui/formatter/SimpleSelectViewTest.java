/*
 * Clicks nine check boxes of the SimpleSelect view and renames the formatter through its name
 * field, then checks format() on one record.
 */
package telmelio.logGui.formatter;

import static org.junit.Assert.assertEquals;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.swing.JCheckBox;

import org.junit.Test;

import telmelio.logGui.LogMaster;
import telmelio.logGui.ViewFinder;

public class SimpleSelectViewTest {

    @Test
    public void theCheckBoxesChooseWhatIsFormatted() {
        ViewFinder.start();
        SimpleSelect formatter = (SimpleSelect) LogMaster.getLogMaster().formatterSet.get(2);
        SimpleSelectView view = (SimpleSelectView) ViewFinder.select("Formatter", formatter);

        JCheckBox[] off = {view.sequenceCheckBox, view.dateCheckBox, view.timeCheckBox, view.threadIDCheckBox,
            view.newLine1CheckBox, view.levelCheckBox, view.classCheckBox, view.methodCheckBox, view.newLine2CheckBox};
        // doClick toggles, so this expects each box to start ticked in the default configuration.
        for (int i = 0; i < off.length; i++) off[i].doClick();
        view.nameTextField.setText("Short");

        LogRecord record = new LogRecord(Level.INFO, "hello");
        record.setLoggerName("app");
        String newLine = System.getProperty("line.separator");
        // With those boxes off, the logger name, the message and two line breaks are what is left.
        assertEquals(newLine + "app hello " + newLine, formatter.format(record));
        assertEquals("Short", formatter.getName());
    }
}
