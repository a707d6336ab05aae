package telmelio.lib.listener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Maps classes to objects and looks them up along the superclass chain, with the null key as the
 * fallback default.
 */
public class ActiveClassMap implements Serializable, ActiveInterface
{
    private static final Logger logger = Logger.getLogger(ActiveClassMap.class.getName());
    private HashMap map = new HashMap();
    private ListenerBag listenerBag = new ListenerBag();

    /**
     * get the object for this class in this map.
     * if the map doesn't contain the class, the super class will be
     * searched recursively.
     * if none is found, the default object - class==null - will be returned
     */
    public Object getObject(Class objectClass)
    {
	Object obj=null;
	// A null class goes straight to the default entry, without the search or the warning.
	if(objectClass==null)
	{
	    return map.get(objectClass);
	}

	Class searchObjectClass = objectClass;

	while(searchObjectClass != null)
	{
	    // Lookup walks from the class itself up to Object, so the nearest mapped superclass wins;
	    // interfaces are never searched.
	    obj = map.get(searchObjectClass);
	    // A class mapped to null is treated as unmapped and the search goes on upward.
	    if(obj != null)
	    {
		if (logger.isLoggable(Level.FINE))
		{
		    logger.fine("return " + obj + " for " + objectClass
			+ " - was found for " + searchObjectClass);
		}

		return obj;
	    }

	    searchObjectClass = searchObjectClass.getSuperclass();
	}

	// Reached for any class with no mapped superclass; the warning is logged even when a default
	// exists.
	obj = map.get(null);
	logger.warning("no object found for " + objectClass
	    + " return default object for null: " + obj);

	return obj;
    }


    /**
     * get the object for this objects class in this map.
     * if the map doesn't contain the class, the super class will be searched recursively.
     * if none is found, the default object - class==null - will be returned
     */
    public Object getObject(Object obj)
    {
	Class objectClass = null;

	if(obj != null)
	{
	    objectClass = obj.getClass();
	}

	return getObject(objectClass);
    }


    /**
     * put the object for this class in this map.
     * be careful: when this is null, the default object is overwritten
     */
    public void setObject(Class objectClass, Object obj)
    {
	logger.fine("set object " + obj + " for class " + objectClass);

	map.put(objectClass, obj);
	// Listeners are told after every put, including a put of the value already stored.
	listenerBag.update(this);
    }

    public void clear()
    {
	logger.fine("cleared " + this.getClass().getName());

	map.clear();
	listenerBag.update(this);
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
}
