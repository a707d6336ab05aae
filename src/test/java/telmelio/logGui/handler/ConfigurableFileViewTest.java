/*
 * Drives the ConfigurableFileView in the Handler tab, whose fields buffer edits until ok or
 * cancel. The first test checks that edits wait, cancel restores the shown text and a count that
 * is not a number leaves the count as it was. The second checks that a formatter added to
 * formatterSet changes neither the formatter shown nor the one written back on ok.
 */
package telmelio.logGui.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import telmelio.logGui.LogMaster;
import telmelio.logGui.ViewFinder;
import telmelio.logGui.formatter.XMLFormatter;
import telmelio.logGui.lib.CreatorInterface;

public class ConfigurableFileViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void editsWaitForOkCancelRestoresAndABadNumberIsNotTaken() {
        ViewFinder.start();
        ConfigurableFileHandler handler = (ConfigurableFileHandler) LogMaster.getLogMaster().handlerSet.get(4);
        ConfigurableFileView view = (ConfigurableFileView) ViewFinder.select("Handler", handler);
        String pattern = new File(folder.getRoot(), "view%u.log").getPath();

        view.patternTextField.setText(pattern);
        assertTrue(view.okButton.isEnabled());
        // The handler keeps the default pattern until ok.
        assertEquals("%h/java%u.log", handler.getPattern());
        view.cancelButton.doClick();
        assertEquals("%h/java%u.log", view.patternTextField.getText());
        assertFalse(view.okButton.isEnabled());

        view.patternTextField.setText(pattern);
        view.limitTextField.setText("1000");
        // "two" cannot become an int, so ok reports it and the field shows the handler's count of
        // 1 again, while pattern and limit are taken.
        view.countTextField.setText("two");
        view.okButton.doClick();
        assertEquals(pattern, handler.getPattern());
        assertEquals(1000, handler.getLimit());
        assertEquals(1, handler.getCount());
        assertEquals("1", view.countTextField.getText());
        // After ok the handler has created view0.log under the new pattern.
        assertTrue(new File(folder.getRoot(), "view0.log").exists());
        handler.close();
    }

    @Test
    public void aNewFormatterLeavesTheHandlersFormatterShownAndOkKeepsIt() throws Exception {
        ViewFinder.start();
        LogMaster logMaster = LogMaster.getLogMaster();
        ConfigurableFileHandler handler = (ConfigurableFileHandler) logMaster.handlerSet.get(4);
        handler.setFormatter(XMLFormatter.getSingleton());
        ConfigurableFileView view = (ConfigurableFileView) ViewFinder.select("Handler", handler);

        // Adding to formatterSet while the view is shown must leave XML selected in the combo box,
        // so ok writes XML back.
        logMaster.formatterSet.add(((CreatorInterface) logMaster.formatterCreatorSet.get(2)).create());
        assertSame(XMLFormatter.getSingleton(), view.formatterComboBox.getSelectedItem());
        view.patternTextField.setText(new File(folder.getRoot(), "kept%u.log").getPath());
        view.okButton.doClick();
        assertSame(XMLFormatter.getSingleton(), handler.getFormatter());
        handler.close();
    }
}
