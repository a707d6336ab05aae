/*
 * Keeps one shared configuration and builds the Swing frame that shows it. The configuration holds
 * lists of handlers, filters, formatters and levels, the creators for each kind, and a map from
 * classes to view components. startLogGui fills the lists with defaults, then adds whatever
 * levels, filters, handlers and formatters the LogManager's existing loggers already use, shows
 * the frame and calls refresh, which calls updateListener on four of the lists and repaints. save
 * serializes a copy of the configuration together with LoggerStore's list, and load copies a
 * read-back configuration into the shared instance and refreshes.
 */
package telmelio.logGui;

import telmelio.lib.listener.ActiveArrayList;
import telmelio.lib.listener.ActiveClassMap;
import telmelio.lib.listener.ListenerBag;
import telmelio.lib.listener.ListenerInterface;
import telmelio.logGui.filter.TextFilter;
import telmelio.logGui.filter.TextFilterView;
import telmelio.logGui.formatter.SimpleFormatter;
import telmelio.logGui.formatter.SimpleSelect;
import telmelio.logGui.formatter.SimpleSelectView;
import telmelio.logGui.formatter.XMLFormatter;
import telmelio.logGui.handler.ConfigurableFileHandler;
import telmelio.logGui.handler.ConfigurableFileView;
import telmelio.logGui.handler.DefaultStreamCreator;
import telmelio.logGui.handler.DefaultStreamHandler;
import telmelio.logGui.handler.HandlerView;
import telmelio.logGui.lib.CreatorInterface;
import telmelio.logGui.lib.DefaultCreator;
import telmelio.logGui.logger.LoggerView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Main Class. Lists Loggers, Handler, Formatter, Filter, Level and provides
 * the central point for configuration.
 * 
 */
public final class LogMaster implements Serializable {

    /* === init === */

    private static final Logger logger = Logger.getLogger(LogMaster.class.getName());
    /**
     * Used in the frame title, in the startup line printed by main and in the applet info text,
     * together with VERSION.
     */
    public static final String NAME = "TelmeLio LogGui";
    public static final String VERSION = "0.2";

    public static void main(String[] args) {
        System.out.println("Start "+NAME+" "+VERSION);
        startLogGui();
    }

    /* === single instance code === */

    private static LogMaster logMaster = null;
    /**
     * Built lazily by getLogView and shared by the frame and by LogMasterApplet, so both show the
     * same panel.
     */
    private static JPanel logView = null;
    private static JFrame logFrame = null;

    /**
     * Only getLogMaster and save call this constructor, and the instance built by save is never
     * installed as the shared one.
     */
    private LogMaster() {}
    
    /**
     * The first call creates the shared instance and registers views for the null key, Object,
     * Logger and Handler. It also sets the "telmelio" logger to SEVERE, so loggers under that name
     * that have no level of their own inherit SEVERE.
     */
    public static LogMaster getLogMaster() {
        if (logMaster == null) {
            logMaster = new LogMaster();
            
            // add default views
            logMaster.addView(null, new TelmeLioPanel());
            logMaster.addView(Object.class, new TelmeLioPanel());
            logMaster.addView(Logger.class, new LoggerView());
            logMaster.addView(Handler.class, new HandlerView());
            // Logger.setLevel throws SecurityException when a security manager denies logging
            // control; the trace is printed and the instance is still returned.
            try {
                Logger informatrixlogger = Logger.getLogger("telmelio");
                informatrixlogger.setLevel(Level.SEVERE);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return logMaster;
    }

    /**
     * Order matters here. The frame, and with it the view, is built first; the lists are then
     * filled from the defaults and the external loggers. refresh runs after show, so the listeners
     * see both default and external entries.
     */
    public static void startLogGui() {
        JFrame frame = getLogFrame();

        // check external logger for new handler, formatter, filter
        LogMaster.getLogMaster().configDefault();
        LogMaster.getLogMaster().configExternalLHFF();
        
        frame.show();
        LogMaster.getLogMaster().refresh();
    }

    public static JPanel getLogView() {
        if (logView == null) {
            logView = new LogMasterView();
        }
        return logView;
    }
    
    /**
     * Built once: 600 by 600 at the screen origin, closing it exits the JVM, the shared log view
     * sits in the centre, and the frame is given to the menu bar as its look-and-feel root.
     */
    public static JFrame getLogFrame() {
        if (logFrame == null) {
            logFrame = new JFrame(NAME);
            logFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            logFrame.setBounds(0, 0, 600, 600);
            logFrame.getContentPane().add(getLogView(), BorderLayout.CENTER);
            
            logFrame.setJMenuBar(new LogMasterMenuBar(logFrame));
        }
        return logFrame;
    }

    /* === configuration === */

    private boolean fillLoggerNodes = false;
    /**
     * Holds listeners added through addLoggerListener; refresh calls update(null) on it each time.
     */
    private final ListenerBag loggerListenerBag = new ListenerBag();

    /**
     * configDefault puts null as the first entry of handlerSet, filterSet and levelSet, and
     * configExternalLHFF's handler loop skips that null.
     */
    public final ActiveArrayList handlerSet = new ActiveArrayList("handlerSet");
    public final ActiveArrayList handlerCreatorSet = new ActiveArrayList("handlerCreatorSet");
    public final ActiveArrayList filterSet = new ActiveArrayList("filterSet");
    public final ActiveArrayList filterCreatorSet = new ActiveArrayList("filterCreaorSet");
    public final ActiveArrayList formatterSet = new ActiveArrayList("formatterSet");
    public final ActiveArrayList formatterCreatorSet = new ActiveArrayList("formatterCreatorSet");
    public final ActiveArrayList levelSet = new ActiveArrayList("levelSet");
    /**
     * Maps a class, or the null key, to its view component; addView replaces any earlier entry for
     * the same key.
     */
    public final ActiveClassMap classViews = new ActiveClassMap();

    /**
     * Clearing first means repeated calls do not pile up entries. Afterwards levelSet holds 10
     * entries (null plus nine levels) and handlerSet holds 5 (null, stdout at ALL, stderr at
     * WARNING, console at ALL, one file handler). configClear restores only the null and Object
     * views, so the Logger and Handler views are added again below.
     */
    public void configDefault() {
        configClear();

        // Levels
        levelSet.add(null);
        // Listed from OFF, the highest level value, down to ALL, the lowest.
        levelSet.add(Level.OFF);
        levelSet.add(Level.SEVERE);
        levelSet.add(Level.WARNING);
        levelSet.add(Level.INFO);
        levelSet.add(Level.CONFIG);
        levelSet.add(Level.FINE);
        levelSet.add(Level.FINER);
        levelSet.add(Level.FINEST);
        levelSet.add(Level.ALL);
        
        // Logger View
        addView(Logger.class, new LoggerView());
        
        // Handler
        addView(Handler.class, new HandlerView());
        handlerSet.add(null);
        {
            Handler handler = new DefaultStreamHandler(DefaultStreamHandler.STDOUT,"Standard out");
            // Any exception from setLevel is dropped, so the handler keeps its own default level.
            try {handler.setLevel(Level.ALL);} catch (Exception ex) {}
            addHandler(handler);
            addHandlerCreator(new DefaultStreamCreator(DefaultStreamHandler.STDOUT,"Standard out"));
        }
        {
            Handler handler = new DefaultStreamHandler(DefaultStreamHandler.STDERR,"Standard err");
            try {handler.setLevel(Level.WARNING);} catch (Exception ex) {}
            addHandler(handler);
            addHandlerCreator(new DefaultStreamCreator(DefaultStreamHandler.STDERR,"Standard err"));
        }
        {
            Handler handler = new DefaultStreamHandler(DefaultStreamHandler.CONSOLE,"Console");
            try {handler.setLevel(Level.ALL);} catch (Exception ex) {}
            addHandler(handler);
            addHandlerCreator(new DefaultStreamCreator(DefaultStreamHandler.CONSOLE,"Console"));
        }
        {
            // The file handler uses its no-argument constructor, and its class gets the
            // ConfigurableFileView.
            Handler handler = new ConfigurableFileHandler();
            addHandler(handler);
            addHandlerCreator(new DefaultCreator(ConfigurableFileHandler.class,"File"));
            addView(ConfigurableFileHandler.class, new ConfigurableFileView());
        }

        // Filter
        filterSet.add(null);
        addFilter(new TextFilter());
        addFilterCreator(new DefaultCreator(TextFilter.class, "Text Filter"));
        addView(TextFilter.class, new TextFilterView());

        // Formatter
        addFormatter(SimpleFormatter.getSingleton());
        // The formatter singletons are both list entries and the argument of their creators;
        // SimpleSelect's creator is given the class instead.
        addFormatterCreator(new DefaultCreator(SimpleFormatter.getSingleton(), "Simple Formatter"));
        addFormatter(XMLFormatter.getSingleton());
        addFormatterCreator(new DefaultCreator(XMLFormatter.getSingleton(), "XML"));
        addFormatter(new SimpleSelect());
        addFormatterCreator(new DefaultCreator(SimpleSelect.class, "Simple Select"));
        addView(SimpleSelect.class, new SimpleSelectView());
    }

    /**
     * The first loop adds, for every logger name the LogManager knows, its level, its filter and
     * each of its handlers, each add guarded by contains. The second loop then reads level, filter
     * and formatter from every non-null handler, including the default ones and those just
     * appended. A logger that inherits its level returns null from getLevel, which matches the
     * null already put in levelSet by configDefault.
     */
    public void configExternalLHFF() {
        // check external Logger for Levels, Handler, Formatter, Filter
        Enumeration loggers = LogManager.getLogManager().getLoggerNames();
        while (loggers.hasMoreElements()) {
            String name = (String)loggers.nextElement();
            Logger logger = Logger.getLogger(name);
            
            if (!levelSet.contains(logger.getLevel())) levelSet.add(logger.getLevel());
            if (!filterSet.contains(logger.getFilter())) filterSet.add(logger.getFilter());
            
            Handler[] handlers = logger.getHandlers();
            for (int i = 0; i < handlers.length; i++) {
                if (!handlerSet.contains(handlers[i]))
                    handlerSet.add(handlers[i]);
            }
        }

        // more Handler, Formatter, Filter, Level in Handler objects?
        for (int i = 0; i < handlerSet.size(); i++) {
            Handler h = (Handler)handlerSet.get(i);
            if (h == null) continue;
            
            if (!levelSet.contains(h.getLevel())) levelSet.add(h.getLevel());
            if (!filterSet.contains(h.getFilter())) filterSet.add(h.getFilter());
            if (!formatterSet.contains(h.getFormatter())) formatterSet.add(h.getFormatter());
        }
    }

    /**
     * Empties the seven lists but leaves classViews, apart from the null and Object views, and the
     * logger listeners untouched.
     */
    public void configClear() {
        handlerSet.clear();
        handlerCreatorSet.clear();
        filterSet.clear();
        filterCreatorSet.clear();
        formatterSet.clear();
        formatterCreatorSet.clear();
        levelSet.clear();
        addView(null, new TelmeLioPanel());
        addView(Object.class, new TelmeLioPanel());
    }
    
    public void addLoggerListener(ListenerInterface l) {
        loggerListenerBag.addListener(l);
    }
    
    public void removeLoggerListener(ListenerInterface l) {
        loggerListenerBag.removeListener(l);
    }
    
    public void addHandler(Handler h) {
        // Non-serializable handlers are still added; copy drops them when the configuration is
        // saved or loaded.
        if (!(h instanceof Serializable)) logger.warning("added a handler that does not implement Serializable: "+h);
        handlerSet.add(h);
    }
    
    public void addHandlerCreator(CreatorInterface c) {
        // The assertion is only checked when the JVM runs with assertions enabled.
        assert(c != null);
        handlerCreatorSet.add(c);
    }
    
    public void addFilter(Filter f) {
        if (!(f instanceof Serializable)) logger.warning("added a filter that does not implement Serializable: "+f);
        filterSet.add(f);
    }
    
    public void addFilterCreator(CreatorInterface c) {
        assert(c != null);
        filterCreatorSet.add(c);
    }

    public void addFormatter(Formatter f) {
        // copy drops null formatters as well, because null fails the instanceof test and has no
        // null exception there.
        assert(f != null);
        if (!(f instanceof Serializable)) logger.warning("added a filter that does not implement Serializable: "+f);
        formatterSet.add(f);
    }

    public void addFormatterCreator(CreatorInterface c) {
        assert(c != null);
        formatterCreatorSet.add(c);
    }
    
    /**
     * The null key is allowed. The assertion requiring ListenerInterface is only checked with
     * assertions enabled.
     */
    public void addView(Class objectClass, Component view) {
        assert(view instanceof ListenerInterface) : "view must implement the ListenerInterface";
        classViews.setObject(objectClass, view);
    }

    public boolean isFillLoggerNodes() {
        return fillLoggerNodes;
    }

    public void setFillLoggerNodes(boolean fillLoggerNodes) {
        // Returning early skips a refresh when the value is unchanged.
        if (this.fillLoggerNodes == fillLoggerNodes) return;
        this.fillLoggerNodes = fillLoggerNodes;
        refresh();
    }
    
    /**
     * A fresh TelmeLioPanel replaces the null-key view each time. After the optional node filling,
     * logger listeners and the level, filter, handler and formatter lists are updated; the creator
     * lists are not.
     */
    public void refresh() {
        System.gc();
        
        addView(null, new TelmeLioPanel());
        
        if (fillLoggerNodes) doFillLoggerNodes();

        loggerListenerBag.update(null);
        levelSet.updateListener();
        filterSet.updateListener();
        handlerSet.updateListener();
        formatterSet.updateListener();

        getLogView().repaint();
    }
    
    /**
     * Creates every ancestor of each known logger by name. For example, "a.b.c" leads to
     * getLogger("a.b") and then getLogger("a"). The returned loggers are not kept.
     */
    private void doFillLoggerNodes() {
        Enumeration loggers = LogManager.getLogManager().getLoggerNames();
        while (loggers.hasMoreElements()) {
            String name = (String)loggers.nextElement();
            String parentName = getParentName(name);
            // Stops at the empty name, which getParentName returns once no dot is left.
            while (!parentName.equals("")) {
                Logger.getLogger(parentName);
                parentName = getParentName(parentName);
            }
        }
    }
    
    private static String getParentName(String loggerName) {
        // For "a.b.c" k is 3 and the result is "a.b"; for "a" k is -1 and the result is "".
        int k = loggerName.lastIndexOf(".");
        if (k < 0) return "";
        return loggerName.substring(0, k);
    }

    /* === Save/Load Gui Configuration === */

    private List loggerStoreList;

    /**
     * Only the four lists and the flag pass through copy, so the serialized copy has empty creator
     * lists. Emptying classViews keeps view components out of the stream.
     */
    public void save(OutputStream out) throws IOException {
        LogMaster outCopy = new LogMaster();
        outCopy.copy(getLogMaster());
        outCopy.loggerStoreList = LoggerStore.getLoggerStoreList();
        outCopy.classViews.clear();
        
        ObjectOutputStream oout = new ObjectOutputStream(out);
        oout.writeObject(outCopy);
    }

    public void load(InputStream in) throws IOException, ClassNotFoundException {
        ObjectInputStream oin = new ObjectInputStream(in);
        // Throws ClassCastException if the stream's first object is not a LogMaster.
        LogMaster inLogMaster = (LogMaster)oin.readObject();
        
        // Only the four lists and the flag are replaced; the current creators and views stay as
        // they are.
        getLogMaster().copy(inLogMaster);
        LoggerStore.setLogger(inLogMaster.loggerStoreList);
        
        refresh();
    }

    /** 
     * copy the stored configuration. should contain only serializable objects 
     */
    private void copy(LogMaster in) {
        fillLoggerNodes = in.fillLoggerNodes;

        // Non-serializable entries are skipped. Null is kept in the handler, filter and level
        // lists but not in the formatter list, so a saved null formatter comes back missing.
        this.handlerSet.clear();
        for (int i = 0; i < in.handlerSet.size(); i++) 
            if (in.handlerSet.get(i) instanceof Serializable || in.handlerSet.get(i) == null) 
                this.handlerSet.add(in.handlerSet.get(i));

        this.filterSet.clear();
        for (int i = 0; i < in.filterSet.size(); i++) 
            if (in.filterSet.get(i) instanceof Serializable || in.filterSet.get(i) == null) 
                this.filterSet.add(in.filterSet.get(i));

        this.formatterSet.clear();
        for (int i = 0; i < in.formatterSet.size(); i++) 
            if (in.formatterSet.get(i) instanceof Serializable) 
                this.formatterSet.add(in.formatterSet.get(i));

        this.levelSet.clear();
        for (int i = 0; i < in.levelSet.size(); i++) 
            if (in.levelSet.get(i) instanceof Serializable || in.levelSet.get(i) == null) 
                this.levelSet.add(in.levelSet.get(i));
    }

}
