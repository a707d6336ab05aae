package telmelio.logGui.handler;

import static org.junit.Assert.assertEquals;

import java.util.logging.Handler;
import java.util.logging.Level;

import org.junit.Test;

import telmelio.logGui.LogMaster;
import telmelio.logGui.ViewFinder;

public class HandlerViewTest {

    @Test
    public void editingTheConsoleHandlerChangesIt() {
        ViewFinder.start();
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
        assertEquals(Level.SEVERE, view.levelComboBox.getSelectedItem());
    }
}
