/*
 * Builds the File, Options, View and Help menus. Every action works on the shared LogMaster
 * instance and usually ends with refresh. The File items save or load the configuration through a
 * fixed file name or a chosen file, Options toggles node filling and resets or rebuilds the
 * configuration, and errors while saving or loading go to Util.reportError.
 */
package telmelio.logGui;

import telmelio.lib.gui.LookAndFeelMenu;
import telmelio.logGui.lib.Util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.LogManager;

import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * MenuBar
 * 
 */
public final class LogMasterMenuBar extends JMenuBar {

    /**
     * guiRoot is used only by the look-and-feel menu.
     */
    public LogMasterMenuBar(final Component guiRoot) {

        JMenu menuFile;
        JMenu menuOptions;
        JMenu menuView;
        JMenu menuHelp;

        /* === Menu === */

        // File
        menuFile = newMenu("File", 'F');
        // Optionen
        menuOptions = newMenu("Options", 'O');
        // View
        menuView = newMenu("View", 'V');
        // Info
        menuHelp = newMenu("Help", 'H');
        
        add(menuFile);
        add(menuOptions);
        add(menuView);
        add(menuHelp);

        // File
        menuFile.add(newMenuItem("Quick Save", 'S', getKey(KeyEvent.VK_S), new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // The fixed file name is resolved against the working directory.
                // try-with-resources closes the stream even when save throws.
                try (OutputStream o = new FileOutputStream("defaultLogGui.cfg")) {
                    LogMaster.getLogMaster().save(o);
                } catch (Exception ex) {
                    Util.reportError("Error while saving configuration", ex);
                }
            }
        }));
        menuFile.add(newMenuItem("Quick Load", 'L', getKey(KeyEvent.VK_L), new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                try (InputStream i = new FileInputStream("defaultLogGui.cfg")) {
                    LogMaster.getLogMaster().load(i);
                } catch (Exception ex) {
                    Util.reportError("Error while loading configuration", ex);
                }
            }
        }));
        menuFile.add(newMenuItem("Save as ...", 'A', null, new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                try {
                    JFileChooser chooser = new JFileChooser();
                    // configFile is static, so every menu bar shares it and both dialogs start
                    // from the last file chosen.
                    chooser.setSelectedFile(configFile);
                    int returnVal = chooser.showSaveDialog(null);
                    // Cancelling or a dialog error returns here and leaves configFile unchanged.
                    if (returnVal != JFileChooser.APPROVE_OPTION) return;
                    configFile = chooser.getSelectedFile();
                    try (OutputStream o = new FileOutputStream(configFile)) {
                        LogMaster.getLogMaster().save(o);
                    }
                } catch (Exception ex) {
                    Util.reportError("Error while saving configuration", ex);
                }
            }
        }));
        menuFile.add(newMenuItem("Load from ...", 'L', null, new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                try {
                    JFileChooser chooser = new JFileChooser();
                    chooser.setSelectedFile(configFile);
                    int returnVal = chooser.showOpenDialog(null);
                    if (returnVal != JFileChooser.APPROVE_OPTION) return;
                    configFile = chooser.getSelectedFile();
                    try (InputStream i = new FileInputStream(configFile)) {
                        LogMaster.getLogMaster().load(i);
                    }
                } catch (Exception ex) {
                    Util.reportError("Error while loading configuration", ex);
                }
            }
        }));
        menuFile.addSeparator();
        menuFile.add(newMenuItem("Exit", 'X', getKey(KeyEvent.VK_X), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        }));

        // Optionen
        JCheckBoxMenuItem fillnodes = newCheckBoxMenuItem("Fill in Nodes", 'N', null, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LogMaster.getLogMaster().setFillLoggerNodes(!LogMaster.getLogMaster().isFillLoggerNodes());
            }});
        // isSelected reads the flag from LogMaster, so the check mark follows changes made
        // elsewhere, such as loading a configuration.
        fillnodes.setModel(new DefaultButtonModel () {
        	public boolean isSelected() {
        		return LogMaster.getLogMaster().isFillLoggerNodes();
        	}
        });
        menuOptions.add(fillnodes);
        menuOptions.addSeparator();
        menuOptions.add(newMenuItem("Reset LogManager",'T', null, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // reset removes and closes the handlers on every logger and clears their levels,
                // with the root set to INFO. handlerSet keeps the entries it already holds.
                LogManager.getLogManager().reset();
                LogMaster.getLogMaster().refresh();
            }
        }));
        menuOptions.add(newMenuItem("Clear Configuration",'C', null, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LogMaster.getLogMaster().configClear();
                LogMaster.getLogMaster().refresh();
            }
        }));
        menuOptions.add(newMenuItem("Default Configuration",'D', null, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Entries found on external loggers are dropped here until "Search external LHFF"
                // adds them again.
                LogMaster.getLogMaster().configDefault();
                LogMaster.getLogMaster().refresh();
            }
        }));
        menuOptions.add(newMenuItem("Search external LHFF",'S', null, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LogMaster.getLogMaster().configExternalLHFF();
                LogMaster.getLogMaster().refresh();
            }
        }));

        // View
        menuView.add(new LookAndFeelMenu(guiRoot,"Look & Feel",'L'));
        menuView.add(newMenuItem("Refresh Logger Gui",'R', getKey(KeyEvent.VK_R), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                LogMaster.getLogMaster().refresh();
            }
        }));
        menuView.add(newMenuItem("Clear Console",'C', getKey(KeyEvent.VK_C), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Console.getDefaultConsole().clear();
            }
        }));
        
        // Info
        menuHelp.add(newMenuItem("Info",'I', null, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A single default button, so the dialog only closes.
                JOptionPane.showConfirmDialog(null, // parent
                        new TelmeLioPanel(), // message
                        LogMaster.NAME, // title
                        JOptionPane.DEFAULT_OPTION, // option Type
                        JOptionPane.INFORMATION_MESSAGE); // message Type
            }
        }));
        
    }

    /* === Config Save/Load === */

    private static File configFile;
        
    /* === static helper === */

    private static JMenu newMenu(String caption, char mnemonic) {
        JMenu menu;
        menu = new JMenu(caption);
        menu.setMnemonic(mnemonic);
        return menu;
    }

    /**
     * A null accelerator leaves the item without a shortcut.
     */
    private static JMenuItem newMenuItem(String caption, char mnemonic, KeyStroke accelerator, ActionListener al) {
        JMenuItem menuItem;
        menuItem = new JMenuItem(caption);
        menuItem.setMnemonic(mnemonic);
        if (accelerator != null) menuItem.setAccelerator(accelerator);
        menuItem.addActionListener(al);
        return menuItem;
    }

    private static JCheckBoxMenuItem newCheckBoxMenuItem(String caption, char mnemonic, KeyStroke accelerator, ActionListener al) {
        JCheckBoxMenuItem checkBox;
        checkBox = new JCheckBoxMenuItem(caption);
        checkBox.setMnemonic(mnemonic);
        if (accelerator != null) checkBox.setAccelerator(accelerator);
        checkBox.addActionListener(al);
        return checkBox;
    }

    private static KeyStroke getKey(int key) {
        // Ctrl plus the key, fired on press; getKey(KeyEvent.VK_S) gives Ctrl+S for Quick Save.
        return KeyStroke.getKeyStroke(key, ActionEvent.CTRL_MASK, false);
    }

}
