package telmelio.logGui.lib;

/**
 * An {@link ITextField ITextField} for a property of type int. A text that is
 * not a whole number is reported on ok() and the owner's value is shown again.
 * */
public class IIntegerField extends ITextField {

	public IIntegerField(Object propertyOwner, String propertyName, boolean bufferChange){
		super(propertyOwner, propertyName, int.class, bufferChange);
	}


	/**{@inheritDoc}*/
	protected Object toValue(String text){
		return Integer.valueOf(text.trim());
	}

}
