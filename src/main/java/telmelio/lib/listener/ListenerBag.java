package telmelio.lib.listener;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * this class managed a set of listeners which will be informed when
 * the active objects changes
 * the update methode notifies the listeners with the object which has changed:
 * listener.update(activeObject);
 */
public class ListenerBag implements Serializable
{
    private static final Logger logger = Logger.getLogger(ListenerBag.class.getName());
    private final Set listenerSet = new HashSet();
    private final String name;
    /**
     * Nesting count: updates are dropped while above zero, so two lock() calls need two unlock()
     * calls.
     */
    private int locked = 0;

    public ListenerBag(String name)
    {
	this.name = name;
    }

    public ListenerBag()
    {
	this.name = this.getClass().getName();
    }


    /**
     * register a listener direct
     * no events are filtered
     * listener must not be null
     */
    public synchronized void addListener(ListenerInterface listener)
    {
	assert listener != null:"Listener to register must not be null";
	listenerSet.add(listener);
	if (logger.isLoggable(Level.FINE))
	{
	    logger.fine("Listener " + listener + " added to " + name);
	}
    }


    /**
     * remove a listener direct
     * listener must not be null
     */
    public synchronized void removeListener(ListenerInterface listener)
    {
	assert listener != null:"Listener to remove must not be null";
	listenerSet.remove(listener);

	if (logger.isLoggable(Level.FINE))
	{
	    logger.fine("Listener " + listener + " removed from " + name);
	}
    }


    /**
     * remove all the listener
     */
    public synchronized void removeAllListener()
    {
	listenerSet.clear();
	if (logger.isLoggable(Level.FINE))
	{
	    logger.fine("Removed all listener from " + name);
	}
    }


    /**
     * send updates to all listeners directly
     * @param command the command send to the listeners
     */
    public synchronized void update(Object command)
    {
	// Updates sent while locked are discarded, not queued; nothing is replayed on unlock.
	if(locked > 0)
	{
	    return;
	}

	ListenerInterface receiver;

	// Iteration order over the hash set is unspecified, so listeners must not rely on being called
	// in order.
	Iterator i = listenerSet.iterator();

	if (logger.isLoggable(Level.FINE))
	{
	    logger.fine(name + " starts to update listener");
	}

	while(i.hasNext())
	{
	    receiver = (ListenerInterface)i.next();

	    if (logger.isLoggable(Level.FINE))
	    {
		logger.fine(name + " updates " + receiver + " with " + command);
	    }

	    // Runs while holding this bag's lock, so a listener adding or removing listeners on the
	    // same bag from this thread changes the set during iteration; an exception from one
	    // listener stops the rest from being notified.
	    receiver.update(command);
	}
    }


    public synchronized void lock()
    {
	locked ++;

	logger.finer(name + " is locked");
    }


    public synchronized void unlock()
    {
	locked--;

	logger.finer(name + "is unlocked");

	// The count is already decremented when the assertion fails; with assertions off it can go
	// negative and then updates are not suppressed until more lock() calls bring it back above
	// zero.
	assert locked >= 0:"more unlock() than lock() called";
    }
}
