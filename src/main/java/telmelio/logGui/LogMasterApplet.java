/*
 * Applet entry point that builds the same shared configuration as startLogGui, turns on logger
 * node filling, and shows the shared log view with a menu bar.
 */
package telmelio.logGui;

import java.awt.BorderLayout;

import javax.swing.JApplet;

/**
 * Basic Applet for LogGui
 * 
 */
public class LogMasterApplet extends JApplet {

    public void init() {
        try {
            // check external logger for new handler, formatter, filter
            LogMaster.getLogMaster().configDefault();
            LogMaster.getLogMaster().configExternalLHFF();
            LogMaster.getLogMaster().setFillLoggerNodes(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(LogMaster.getLogView(), BorderLayout.CENTER);
        setJMenuBar(new LogMasterMenuBar(this));
    }

    public String getAppletInfo() {
        return LogMaster.NAME+" "+LogMaster.VERSION;
    }

}
