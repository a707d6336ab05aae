package telmelio.lib.listener;

/**
 * Objects whose changes can be observed by registering a listener.
 */
public interface ActiveInterface
{
    /**
     * adds a listener for this active object
     * @param listener the listener to add
     * @param eventType the type of event for which the listeners want's to be informed
     */
    public void addListener(ListenerInterface listener, Object eventType);


    /**
     * removes a listener for this active object
     * @param listener the listener to remove
     * @param eventType the type of event for which the listeners want's to be removed
     */
    public void removeListener(ListenerInterface listener, Object eventType);
}
