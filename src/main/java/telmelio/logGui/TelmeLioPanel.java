/*
 * Shows a fixed HTML label.
 */
package telmelio.logGui;

import telmelio.lib.listener.ListenerInterface;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Layout of the Information Panel
 */
public final class TelmeLioPanel extends JPanel implements ListenerInterface
{
    public TelmeLioPanel()
    {
	String text = "<HTML><BR> Acme LogGui Version 0.2<BR>"+
	    " Copyright (c) 2003<BR>"+
	    " Acme Software<BR><BR>"+
	    " <A HREF=http://www.acme-soft.example>www.acme-soft.example</A></HTML>";

	JLabel label = new JLabel(text);

	add(label);
    }

    /**
     * The command is ignored, so registering this panel as a listener never changes what it shows.
     */
    public void update(Object command) {}

}
