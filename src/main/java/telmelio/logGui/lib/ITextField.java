package telmelio.logGui.lib;

import telmelio.lib.listener.ListenerBag;

import java.lang.reflect.Method;
import java.util.logging.Logger;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This is an extention of a JTextField to be used in an OK/Cancel-GUI. It
 * loads its value from an object and it can be filled with a new object
 * even after its creation.
 * */
public class ITextField extends JTextField {
	private static final Logger logger = Logger.getLogger(ITextField.class.getName());

	private Object propertyOwner;
	private String propertyName;
	/** the parameter type of the set-method */
	private Class propertyClass;
	private boolean bufferChange;
	/**
	 * Set while the field itself changes its text, so the resulting events do not write
	 * the property back.
	 */
	private boolean documentListenerLock=false;


	/**Holds all listeners which should be informed if the user changed the
	 * text of the ITextField.
	 */
	public final ListenerBag changeListener=new ListenerBag();

	/**Creates a new ITextField.
	 * @param propertyOwner The instance of the object which owns this property. This
	 * can later also be set with the setPropertyOwner method.
	 * @param bufferChange set to true if the changes should normaly be buffered.
	 * In that case the ok() and the cancel()-methods has to be called before the
	 * changes taken effect.
	 * */
	public ITextField(Object propertyOwner, String propertyName, boolean bufferChange){
		this(propertyOwner, propertyName, String.class, bufferChange);
	}


	/**
	 * @see #ITextField(Object, String, boolean)
	 * Same as above and bufferChange is defined as false, which means that
	 * the changes are applied immediately.
	 */
	public ITextField(Object propertyOwner, String propertyName){
		this(propertyOwner, propertyName, false);
	}


	/**
	 * For a property whose set-method takes propertyClass instead of a String;
	 * the subclass converts the text in toValue().
	 */
	protected ITextField(Object propertyOwner, String propertyName, Class propertyClass,
						 boolean bufferChange){
		logger.fine("create "+getClass().getName()+" for "+propertyName);

		this.propertyOwner = propertyOwner;
		this.propertyName = propertyName;
		this.propertyClass = propertyClass;
		this.bufferChange = bufferChange;

		addDocumentListener();
	}


   /**
    * press the ok button for this instance
    */
   public void ok(){
   	if(!bufferChange){
   		return;
   	}
   	logger.fine("ok for "+propertyName);

   	writeProperty();
   	// Reading back shows the value the owner actually holds, also when the
   	// text could not be written.
   	readProperty();
   }


    /**
     * press the cancel button for this instance
     */
   public void cancel(){
   	if(!bufferChange){
   		return;
   	}
   	logger.fine("cancel for "+propertyName);

   	readProperty();
	}


    /**Sets a new propertyOwner and reads its value into the TextField.*/
	public void setPropertyOwner(Object object){
		logger.fine("setPropertyOwner "+object+" for "+propertyName);

		propertyOwner = object;
		readProperty();
	}


	/**
	 * Converts the text into the value given to the set-method; here the
	 * text itself.
	 */
	protected Object toValue(String text){
		return text;
	}


	/**
	 * Adds a DocumentListener which writes the property on each edit if no
	 * ok button is available, and informs the changeListener.
	 */
	private void addDocumentListener(){
		getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent de){
				textChanged();
			}

			public void removeUpdate(DocumentEvent de){
				textChanged();
			}

			public void changedUpdate(DocumentEvent de){
			}
		});
	}


	private void textChanged(){
		if(documentListenerLock){
			return;
		}
		logger.fine("text changed to: "+getText());

		if(!bufferChange){
			writeProperty();
		}
		changeListener.update(getText());
	}


	/**
	 * Reads its new value from the propertyOwners's method get followed by
	 * the propertyName and shows it. If the propertyOwner is null or the
	 * value is null the field is empty.
	 */
	private void readProperty(){
		logger.fine("readProperty: "+propertyName);

		Object propertyValue=null;
		try{
			if(propertyOwner!=null && propertyName!=null){
				Method getMethod=propertyOwner.getClass().getMethod("get"+propertyName);
				propertyValue=getMethod.invoke(propertyOwner);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		try{
			// Lock the listener so setText does not write the value just read.
			documentListenerLock=true;
			setText(propertyValue==null ? "" : String.valueOf(propertyValue));
		}finally{
			documentListenerLock=false;
		}
	}


	/**
	 * Writes the text with the propertyOwners's method set followed by the
	 * propertyName. For the reverse direction see the readProperty() method.
	 */
	private void writeProperty(){
		logger.fine("writeProperty: "+propertyName);

		if(propertyOwner==null || propertyName==null){
			return;
		}
		try{
			Method setMethod=propertyOwner.getClass().getMethod("set"+propertyName, new Class[]{propertyClass});
			setMethod.invoke(propertyOwner, new Object[]{toValue(getText())});
		}catch(Exception e){
			Util.reportError("Could not change "+propertyName+" to "+getText(), e);
		}
	}

}
