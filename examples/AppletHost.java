/*
 * Stands in for an applet viewer, which this JDK no longer has: it does the host's part for
 * LogMasterApplet and no more. It creates the applet, calls init(), puts it into a frame and
 * shows it. Run it after the build:
 *   java -cp target/logGui-0.2.jar examples/AppletHost.java
 */
import javax.swing.JFrame;

import telmelio.logGui.LogMasterApplet;

public class AppletHost {

    public static void main(String[] args) {
        LogMasterApplet applet = new LogMasterApplet();
        applet.init();

        JFrame frame = new JFrame(applet.getAppletInfo());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        frame.setSize(600, 600);
        frame.setVisible(true);
    }
}
