package telmelio.logGui.lib;

/**
 * This interface is used to implement a simple factory for classes which
 * implement the {@link NameInterface NameInterface}.
 * The implementing classes must clearly distinguish the two different kinds of
 * construction of class instances. That means that the constructor for
 * case A is a different one compared with case B. Further a NameInterface must
 * be given.  One implementing class
 * must set the Object used for creation in the constructor and the other case's
 * implementation must set the Class instead. In the first case the create()
 * methods always returns the same instance of the given Object and in the other
 * one a new instance for every call of the create() method is returned.<br><br>
 * Furthermore the name of an Object returned for case B must be unique to
 * all other Objects with the responsible factory implementing this interface.
 * An Object in case A must have the name responsibls factory's name attribute.
 * */
public interface CreatorInterface{
    
    /**
     * returns an Object either created on the fly (case B) or directly from
     * the factory (case A).
     * This method may not return null. An implementation which could return
     * null has do throw an Exception.
     * @exception Any Exception or an Error
     * */
    public Object create() throws Exception;

}
