package telmelio.lib.listener;

/**
 * Interface implemented by listeners of ActiveInterface
 */
public interface ListenerInterface
{
    /**
     * updates the listener with an object
     * the object type is an command the listener should know
     * the listener can update for example with:
     * version>=(Double)command
     */
    public void update(Object command);
}
