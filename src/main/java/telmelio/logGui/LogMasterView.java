/*
 * Builds the main logging configuration panel: a tab pane with a Logger tab, editor tabs for the
 * handler, filter and formatter sets held by the LogMaster singleton, and a console tab. The
 * Logger tab is a split pane whose right side is swapped for the view that logMaster.classViews
 * maps to whatever the selector reports through its listener bag. All three editors get the same
 * classViews, so one lookup table serves every tab.
 */
package telmelio.logGui;

import telmelio.lib.listener.ListenerBag;
import telmelio.lib.listener.ListenerInterface;
import telmelio.logGui.lib.ICollectionEditor;
import telmelio.logGui.lib.ICollectionSelector;
import telmelio.logGui.logger.LoggerSelector;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class LogMasterView
    extends JPanel {

  private static final Logger logger = Logger.getLogger(LogMasterView.class.
      getName());

  public LogMasterView() {
    JTabbedPane loggerTabbedPane = new JTabbedPane();
    JPanel handlerEditorPanel = new JPanel();
    JPanel filterEditorPanel = new JPanel();
    JPanel formatterEditorPanel = new JPanel();
    JComponent consolePane
        = Console.getDefaultConsole();

    LoggerSelector loggerSelector = new LoggerSelector();

    LogMaster logMaster = LogMaster.getLogMaster();
    ICollectionSelector handlerSelector = new ICollectionSelector(
        logMaster.
        handlerSet, true);

    ICollectionEditor handlerEditor
        = new ICollectionEditor(
            logMaster.handlerSet,
            logMaster.classViews,
            logMaster.handlerCreatorSet);

    ICollectionEditor filterEditor
        = new ICollectionEditor(
            logMaster.filterSet,
            logMaster.classViews,
            logMaster.filterCreatorSet);

    ICollectionEditor formatterEditor
        = new ICollectionEditor(
            logMaster.formatterSet,
            logMaster.classViews,
            logMaster.formatterCreatorSet);

    // Passing the selector's selectionListener bag lets getSelectorPanel register its view
    // updater, so each selection drives the right-hand side of this tab.
    loggerTabbedPane.addTab("Logger", getSelectorPanel(loggerSelector,
        loggerSelector.selectionListener));
    loggerTabbedPane.addTab("Handler", handlerEditor);
    loggerTabbedPane.addTab("Filter", filterEditor);
    loggerTabbedPane.addTab("Formatter", formatterEditor);
    loggerTabbedPane.addTab("Console", consolePane);

    // A 1x1 GridLayout makes the tab pane fill the whole panel; getSelectorPanel sizes its split
    // pane the same way.
    this.setLayout(new GridLayout(1, 1));
    this.add(loggerTabbedPane);
  }

  private Component getSelectorPanel(Component selector,
                                     ListenerBag listenerBag) {
    JPanel loggerPage = new JPanel();
    // split for the selector and the view of the selected object
    final JSplitPane splitPane = new JSplitPane();

    // Runs on each selection: looks up the view for the selected object, installs it if it differs
    // from the current right component, then calls its update with the object. The view must be
    // both a Component and a ListenerInterface.
    ListenerInterface viewUpdater = new ListenerInterface() {

      public void update(Object object) {

        try {
          LogMaster logMaster = LogMaster.getLogMaster();
          Component concreteView = (Component) logMaster.classViews.
              getObject(object);
          Component oldConcreteView = (Component) splitPane.getRightComponent();

          // Compared by identity, so when the same view instance comes back it stays in place and
          // is only refreshed; a different one first gets the current look and feel through
          // updateComponentTreeUI.
          if (oldConcreteView != concreteView) {
            SwingUtilities.updateComponentTreeUI(concreteView);
            splitPane.setRightComponent(concreteView);
          }

          ( (ListenerInterface) concreteView).update(object);
        }
        catch (Exception e) {
          // Any exception from the lookup, the casts or update is printed and logged as a warning;
          // the right side keeps whatever was installed before the failing step.
          e.printStackTrace();
          logger.warning("could not set view for " + object
                         + " because: "
                         + e);
        }

      }
    };

    listenerBag.addListener(viewUpdater);

    splitPane.setLeftComponent(selector);
    // Placeholder shown until the first selection arrives.
    splitPane.setRightComponent(new TelmeLioPanel());

    loggerPage.setLayout(new GridLayout(1, 1));
    loggerPage.add(splitPane);

    return loggerPage;
  }

}
