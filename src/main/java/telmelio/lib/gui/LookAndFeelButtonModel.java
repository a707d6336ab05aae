/*
 * Button model that holds no selection state: isSelected compares the current look and feel's name
 * with the stored name on each call.
 */
package telmelio.lib.gui;

import javax.swing.DefaultButtonModel;
import javax.swing.UIManager;

class LookAndFeelButtonModel extends DefaultButtonModel
{
    private final String lookAndFeelName;

    LookAndFeelButtonModel(String lookAndFeelName)
    {
	this.lookAndFeelName = lookAndFeelName;
    }
    

    public boolean isSelected()
    {
	try
	{
	    // Any exception here, such as no look and feel being set, reads as not selected.
	    return UIManager.getLookAndFeel().getName().equals(lookAndFeelName);
	}
	catch(Exception e)
	{
	    //ignore
	}
	return false;
    }
}
