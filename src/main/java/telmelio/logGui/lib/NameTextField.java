package telmelio.logGui.lib;

/**
 * An {@link ITextField ITextField} for the property Name, as a
 * {@link NameInterface NameInterface} has it.
 * */
public class NameTextField extends ITextField {

	public NameTextField(Object propertyOwner){
		super(propertyOwner, "Name");
	}


	public NameTextField(Object propertyOwner, boolean bufferChange){
		super(propertyOwner, "Name", bufferChange);
	}

}
