/*
 * Takes a serializable snapshot of every logger LogManager knows (name, level, filter, handlers)
 * and writes it back later. getLoggerStoreList builds one LoggerStore per live logger, and
 * setLogger(List) reapplies each one by name. A filter or handler that is not Serializable is
 * dropped at capture, so after a restore that logger has no filter and lacks those handlers.
 */
package telmelio.logGui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Store the LoggerSettings
 */

class LoggerStore
    implements Serializable {

  String name;
  Level level;
  Handler[] handler;
  Filter filter;

  private LoggerStore(Logger logger) {
    name = logger.getName();
    level = logger.getLevel();
    if (logger.getFilter() instanceof Serializable) {
      filter = logger.getFilter();
    }

    handler = logger.getHandlers();
    for (int i = 0; i < handler.length; i++) {
      // The slot is nulled instead of removed; the restore loop skips null slots.
      if (! (handler[i] instanceof Serializable)) {
        // handler is NOT serializable
        handler[i] = null;
      }
    }

  }

  /**
   * sets the stored value to the corresponding logger
   */
  private void setLogger() {
    // get the referred logger
    Logger logger = Logger.getLogger(name);
    logger.setLevel(level);
    logger.setFilter(filter);

    // All current handlers are removed first so the stored ones replace them; otherwise a second
    // restore would attach the same handlers again.
    Handler[] oldHandler = logger.getHandlers();
    for (int i = 0; i < oldHandler.length; i++) {
      logger.removeHandler(oldHandler[i]);
    }
    // write the settings
    for (int i = 0; i < handler.length; i++) {
      if (handler[i] != null) {
        logger.addHandler(handler[i]);
      }
    }
  }

  static List getLoggerStoreList() {
    List loggerList = new ArrayList();
    LogManager logManager = LogManager.getLogManager();

    // save all loggers
    Enumeration loggerNames = logManager.getLoggerNames();
    while (loggerNames.hasMoreElements()) {
      String loggerName = (String) loggerNames.nextElement();
      // getLogger returns null for a logger that was already garbage collected; it is left out.
      Logger logger = logManager.getLogger(loggerName);
      if (logger != null) {
        loggerList.add(new LoggerStore(logger));
      }
    }

    return loggerList;
  }

  static void setLogger(List loggerStoreList) {

    for (int i = 0; i < loggerStoreList.size(); i++) {
      // Elements must be LoggerStore instances; anything else throws ClassCastException and stops
      // the loop, leaving the later loggers unchanged.
      LoggerStore loggerStore = (LoggerStore) loggerStoreList.get(i);
      loggerStore.setLogger();
    }

  }

}
