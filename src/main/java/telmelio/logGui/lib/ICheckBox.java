package telmelio.logGui.lib;

import telmelio.lib.listener.ListenerBag;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.logging.Logger;

import javax.swing.JCheckBox;

/**
 * This is an extention of a JCheckBox to be used in an OK/Cancel-GUI. It
 * loads its value from an object and it can be filled with a new object
 * even after its creation.
 * */
public class ICheckBox extends JCheckBox {
	private static final Logger logger = Logger.getLogger(ICheckBox.class.getName());
	
	private Object propertyOwner;
	private String propertyName;
	private boolean bufferChange;
    /**
     * Set while the checkbox itself changes its selection, so the resulting event does not write
     * the property back.
     */
    private boolean itemListenerLock=false;//while value is not false no new 
    									   //setSelektedItem event is fired
    
    
   /**Holds all ActionListeners which should be informed if something
    * changed in the ICheckBox.
    */
   public final ListenerBag changeListener=new ListenerBag();
	
	/**Creates a new ICheckBox.
	 * @param propertyOwner The instance of the object which owns this property. This
	 * can later also be set with the setPropertyOwner method.
	 * @param bufferChange set to true if the changes should normaly be buffered.
	 * In that case the ok() and the cancel()-methods has to be called before the
	 * changes taken effect.
	 * */
	public ICheckBox(Object propertyOwner, String propertyName, String label,
									boolean bufferChange){
		super(label);
		logger.fine("create "+getClass().getName());
		
		this.propertyOwner = propertyOwner;
		this.propertyName = propertyName;
		this.bufferChange=bufferChange;

		addSelectionListener();
	}



	/**
	 * @see #ICheckBox(Object, String, String, boolean)
	 * Same as above and bufferChange is defined as false, which means that
	 * the changes are applied immediately.
	 */
	public ICheckBox (Object propertyOwner, String propertyName, String label){
		this(propertyOwner, propertyName, label, false);
	}
    
    
   /**
    * press the ok button for this instance
    */
   public void ok(){
   	// Without buffering, changes are written immediately by the action listener, so ok() has
   	// nothing to do.
   	if(!bufferChange){
   		return;
   	}
   	logger.fine("ok");
   	
   	writeProperty();
   	// Reading back shows the value the owner actually holds, which may differ from what was
   	// written.
   	readProperty();
   }
    

    /**
     * press the cancel button for this instance
     */
   public void cancel() {
   	if(!bufferChange){
   		return;
   	}
   	logger.fine("cancel");
   	
   	readProperty();
	}
    
    
    /**returns the values of the {@link ICheckBox#propertyOwner propertyOwner}
     * attribute */
	public Object getPropertyOwner() {
		return propertyOwner;
	}

    
    /**Sets a new propertyOwner and reads its value into the CheckBox.*/
	public void setPropertyOwner(Object object) {
		logger.fine("setPropertyOwner "+object);
		
		propertyOwner = object;
		readProperty();
	}
    
    
    /**
     * Adds an ActionListener which writes the property when the 
     * ok button is pressed, or if the no ok button is available, the value
     * is written instantly when the ActionEvent is fired.
     */
	private void addSelectionListener(){
        addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent ie){
            	// Clicks on a disabled checkbox neither write nor notify listeners.
            	if(!isEnabled()){
            		return;
            	}
            	logger.fine("itemStateChanged "+ie);
            	
                // Prevents reentry while readProperty or a listener changes the selection during
                // this handler.
                if(itemListenerLock){
                    return;
                }
                
                try{
                    itemListenerLock=true;
                    logger.fine("status changed to: "+isSelected());
                    
                    if(!bufferChange){
                    	writeProperty();
                    	readProperty();
                    }
                    changeListener.update(new Boolean(isSelected()));
                }finally{
                    itemListenerLock=false;
                }
            }
        });
	}
    

	/**
	 * Reads its new value from the propertyOwners method specified by the
	 * propertyName and sets the value as the values of the CheckBox.
	 * If the propertyName or the propertyOwner is null, then the CheckBox is set
	 * to false.
	 * If there is a Exception its stack trace is printed and the CheckBox
	 * is set to false.
	 */
	private void readProperty() {
		logger.fine("readProperty");
		
		boolean propertyValue=false;
		
		try {
			if(propertyOwner!=null && propertyName!=null){
				// The getter is looked up as "is" + propertyName, e.g. "Visible" resolves to
				// isVisible().
				Method getMethod=propertyOwner.getClass().getMethod("is"+propertyName);
				// A non-Boolean result or a missing method lands in the catch and leaves the box
				// unchecked.
				propertyValue=((Boolean)getMethod.invoke(propertyOwner)).booleanValue();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		try{
			// Lock the listener so setSelected does not trigger a write of the value just read.
			itemListenerLock=true;
			setSelected(propertyValue);
		}finally{
			itemListenerLock=false;
		}
	}



	/**
	 * This is called if the OK button is pressed and writes the
	 * selection state of the JCheckBox with the propertyOwners's
	 * method set followed by the propertyName. For the reverse direction
	 * see the readProperty() method.
	 */
	private void writeProperty() {
		logger.fine("writeProperty");
		
		if(!isEnabled()){
			return;
		}
		
		if(propertyOwner!=null && propertyName!=null){
			try{
				// The setter must take a primitive boolean, e.g. setVisible(boolean).
				Method setMethod=propertyOwner.getClass().getMethod("set"+propertyName, new Class[]{boolean.class});
				setMethod.invoke(propertyOwner, new Object[]{new Boolean(isSelected())});
			}catch (Exception e) {
				Util.reportError("Could not change "+getName(), e);
			}
		}
	}

}
