package telmelio.logGui.lib;

import java.util.logging.Logger;

/**
 * This Class is a default implementation for the {@link CreatorInterface
 * CreatorInterface}.
 * It can be parametrized to act like one of the two different kinds of class
 * instance constructions. Either the constructor gets a Class instance to
 * construct and creates a new Object of it's type each time the create()
 * method is called or the constructor gets the Object itself. In this case the
 * create() method returns the same instance each time it is called. In the first
 * case the name of any single Object is uniquely generated with an indexed
 * scheme for array of Objects.
 * */
public class DefaultCreator implements CreatorInterface {
	private static final Logger logger = Logger.getLogger(DefaultCreator.class.getName());
	
	/**
	 * Exactly one of creationType and singleton is non-null; create() uses singleton != null to
	 * choose the mode.
	 */
	private final Class creationType;//one of this must be null in order to
	private final Object singleton;		 //define the implementation type
	private final String name;
	/**
	 * Counts created instances, so names run name1, name2, ... for a creator named "name".
	 */
	private int nameNumber=0;

	/**
	 * Constructor for a creation of a new Object on each create() call.
	 * @param creationType The Class for which this instance should create
	 * new Objects on each create() call.
	 * @param name The name for this factory. Used in toString() and as a
	 * base name for all created Objects	 
	 * */
	public DefaultCreator(Class creationType, String name) {
		logger.fine("creating DefaultCreator "+name);
		
		assert(creationType!=null);
		assert(name!=null);
		
		this.creationType = creationType;
		this.singleton=null;
		this.name=name;
	}


	/**
	 * Constructor for a creation of the same singleton Object on each create()
	 * call. 
	 * @param singleton The Object which should be returned on each create()
	 * call
	 * @param name The name for this factory and the Object.
	 * */
	public DefaultCreator(Object singleton, String name) {
		logger.fine("creating DefaultCreator "+name);
		
		assert(singleton!=null);
		assert(name!=null);
		
		this.creationType=null;
		this.singleton = singleton;
		this.name=name;
	}


	/**{@inheritDoc }*/
	public Object create() throws InstantiationException, IllegalAccessException {
		if(singleton!=null){
		   logger.fine("return singleton for "+name);
		   return singleton;
		}

		logger.fine("create instance of "+name);
		
		// Requires a public no-argument constructor on creationType; its exceptions propagate to
		// the caller.
		Object obj = creationType.newInstance();

		if (obj instanceof NameInterface) {
			((NameInterface) obj).setName(name + (++nameNumber));
		}


		return obj;
	}


	/**Returns name of this creator */
	public String toString(){
		return name;
	}

}
