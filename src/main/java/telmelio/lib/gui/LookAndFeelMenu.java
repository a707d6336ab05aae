/*
 * Builds a menu with one radio item for each installed look and feel. Clicking an item installs
 * that look and feel by class name and refreshes the given component's tree. Each item's model
 * reports its selection from the live setting.
 */
package telmelio.lib.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * a swing look and feel menu
 */
public class LookAndFeelMenu extends JMenu
{
    public LookAndFeelMenu(final Component frame, String caption, char mnemonic)
    {
	final ButtonGroup buttonGroup = new ButtonGroup();
	setText(caption);
	setMnemonic(mnemonic);

	UIManager.LookAndFeelInfo[] lookAndFeel = UIManager.getInstalledLookAndFeels();

	for(int i=0; i<lookAndFeel.length; i++) {
	    String lookAndFeelName = lookAndFeel[i].getName();

	    JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem();
	    menuItem.setText(lookAndFeelName);
	    // This custom model makes the check mark follow the look and feel actually in use, not
	    // just the last item clicked.
	    menuItem.setModel(new LookAndFeelButtonModel(lookAndFeelName));
	    add(menuItem);
	    buttonGroup.add(menuItem);
	    final String lfClassName = lookAndFeel[i].getClassName();

	    menuItem.addActionListener(new ActionListener()
		{
		    public void actionPerformed(ActionEvent e)
		    {
			//selected lof
			try {
			    UIManager.setLookAndFeel(lfClassName);
			    // Components that already exist keep their old UI delegates unless the tree is
			    // refreshed. A failed switch is only printed.
			    SwingUtilities.updateComponentTreeUI(frame);
			}
			catch(Exception ex) {
			    ex.printStackTrace();
			}
		    }
		});
	}
    }
}
