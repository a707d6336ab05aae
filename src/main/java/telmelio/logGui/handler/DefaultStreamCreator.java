/*
 * Makes DefaultStreamHandlers for one stream, numbering each name after the base name ("name 1",
 * then "name 2"); toString gives the bare base name.
 */
package telmelio.logGui.handler;

import telmelio.logGui.lib.CreatorInterface;

public class DefaultStreamCreator implements CreatorInterface {

	private final String streamName;
	private final String name;
	private int nameNumber = 0;

	public DefaultStreamCreator( String sName, String objName ) {
		this.streamName = sName;
		this.name = objName;
	}

	public Object create() {
		return new DefaultStreamHandler(streamName,name+" "+(++nameNumber));
	}

	public String toString() {
		return name;
	}

}
