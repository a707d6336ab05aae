package telmelio.lib.listener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Every mutation that passes through these overrides notifies all listeners, even when nothing
 * changed, for example a remove of an absent object.
 */
public class ActiveArrayList extends ArrayList implements Serializable, ActiveCollection
{
    private static final Logger logger = Logger.getLogger(ActiveArrayList.class.getName());
    private final ListenerBag listenerBag = new ListenerBag();
    private final String name;

    public ActiveArrayList(String name)
    {
	super();
	this.name = name;
    }

    public ActiveArrayList()
    {
	super();
	name = this.getClass().getName();
    }


    public boolean add(Object o)
    {
	boolean returnVal = super.add(o);
	if (logger.isLoggable(Level.FINE))
	{
	    // Building the message only when FINE is on keeps the string work out of normal runs.
	    logger.fine("object " + o + " added to " + name);
	}

	// Listeners are notified after the change, so they see the new contents.
	updateListener();
	return returnVal;
    }

    public boolean remove(Object  o)
    {
	boolean returnVal = super.remove(o);

	if (logger.isLoggable(Level.FINE))
	{
	    logger.fine("object " + o + " removed from " + name);
	}

	updateListener();
	return returnVal;
    }



    public void clear()
    {
	super.clear();
	if (logger.isLoggable(Level.FINE))
	{
	    logger.fine(name + " cleared");
	}

	updateListener();
    }


    /**
     * Adding an empty collection still notifies listeners once.
     */
    public boolean addAll(Collection collection)
    {
	boolean retVal = super.addAll(collection);
	if (logger.isLoggable(Level.FINE))
	{
	    logger.fine("added Collection to " + name);
	}
	updateListener();

	return retVal;
    }


    /**
     * adds a listener for this active object
     * @param listener the listener to add
     * @param eventType the type of event for which the listeners want's to be informed
     */
    public void addListener(ListenerInterface listener, Object eventType)
    {
	listenerBag.addListener(listener);
    }

    /**
     * removes a listener for this active object
     * @param listener the listener to remove
     * @param eventType the type of event for which the listeners want's to be removed
     */
    public void removeListener(ListenerInterface listener, Object eventType)
    {
	listenerBag.removeListener(listener);
    }


    public void updateListener()
    {
	listenerBag.update(this);
    }
}
