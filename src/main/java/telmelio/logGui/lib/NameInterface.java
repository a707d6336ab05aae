package telmelio.logGui.lib;

/**
 * An object with a name which the user can change. The lists show it by
 * this name and {@link DefaultCreator DefaultCreator} names new objects
 * through it.
 * */
public interface NameInterface {

	public String getName();

	public void setName(String name);

}
