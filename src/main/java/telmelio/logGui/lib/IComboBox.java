package telmelio.logGui.lib;

import telmelio.lib.listener.ActiveCollection;
import telmelio.lib.listener.ListenerBag;
import telmelio.lib.listener.ListenerInterface;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.JComboBox;

/**
 * This is an extention of a JComboBox to be used in an OK/Cancel-GUI. It
 * loads its value from an object and it can be filled with a new object
 * even after its creation.
 * */
public class IComboBox extends JComboBox implements ListenerInterface {
	private static final Logger logger = Logger.getLogger(IComboBox.class.getName());
	
	private Object propertyOwner;
	private String propertyName;
	private Class propertyClass;
	private final ActiveCollection collection;
	private String nullValueText;
	private boolean bufferChange;
    /**
     * Counter rather than flag, so nested locking from update, readProperty and the listener
     * unlocks correctly.
     */
    private int itemListenerLock=0;     //while value is greater than 0 no new 
    									//setSelektedItem event is handled
    
    
   /**Holds all ActionListeners which should be informed if something
    * changed in the IComboBox.
    */
   public final ListenerBag selectionListener=new ListenerBag();
	
	
	/**
	 * constructs the IComboBox. 
	 * @param propertyOwner The instance of the object which owns this property. This
	 * cann later also be set with the setPropertyOwner method.
	 * @param collection The Items of this collection should be shown in the
	 * IComboBox, in the order of its iterator. A null item is shown as
	 * nullValueText.
	 * @param bufferChange set to true if the changes should normaly be buffered.
	 * In that case the ok() and the cancel()-methods has to be called before the
	 * changes taken effect.
	 */
	public IComboBox(Object propertyOwner,
					 String propertyName,
					 Class propertyClass,
					 ActiveCollection collection,
					 String nullValueText,
					 boolean bufferChange){
		logger.fine("create "+getClass().getName()+" for "+propertyName);
		
		assert(propertyName!=null);
		assert(propertyClass!=null);
		assert(collection!=null);
		
		this.propertyOwner = propertyOwner;
		this.propertyName = propertyName;
		this.propertyClass = propertyClass;
		this.collection    = collection;
		this.nullValueText = nullValueText;
		this.bufferChange  = bufferChange;

		addSelectionListener();
		collection.addListener(this, null);
		update(collection);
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
    
    
    /**
     * returns the values of the {@link IComboBox#propertyOwner propertyOwner} attribute */
	public Object getPropertyOwner(){
		return propertyOwner;
	}

    
    /**Sets a new propertyOwner and reads its value into the ComboBox.*/
	public void setPropertyOwner(Object object){
		logger.fine("setPropertyOwner "+object+" for "+propertyName);
		
		propertyOwner = object;
		readProperty();
	}


	/*{@inheritDoc}*/
	public void setEditable(boolean isEditable){
		// Editing is not supported; readProperty changes editability only through super.
		assert(false);
	}


	/*{@inheritDoc}*/
	public void update(Object object){
		logger.fine("update selection list for "+propertyName);
		
		try{
			// removeAllItems and addItem fire selection events that must not write the property.
			itemListenerLock++;
			removeAllItems();
			Iterator i=collection.iterator();
			Object  entry;
			while(i.hasNext()){
				entry=i.next();
				assert(entry==null || propertyClass.isInstance(entry));
				if(entry==null){
					// A null entry is shown as nullValueText, which writeProperty converts back to
					// null.
					addItem(nullValueText);
				}else{
					addItem(entry);
				}
			}
			// The refilled list has its first item selected; the property's value is selected again.
			readProperty();
		}finally {
			itemListenerLock--;
		}
	}
    
    
    /**
     * Adds a ItemListener which writes the property when the 
     * ok button is pressed, or if the no ok button is available, the value
     * is written instantly when the ItemEvent is fired.
     */
	private void addSelectionListener() {
        addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
            	logger.fine("itemStateChanged for "+propertyName);
            	
                if(itemListenerLock>0){
                    return;
                }
                // Only the SELECTED half of a selection change is handled; DESELECTED events are
                // ignored.
                if(ie.getStateChange()==ItemEvent.SELECTED){
                    try{
                        itemListenerLock++;
                        logger.fine("object selected for "+propertyName+": "+ie.getItem());
                        
                        if(!bufferChange){
                        	writeProperty();
                        	readProperty();
                        }
                        selectionListener.update(ie.getItem());
                    }finally{
                        itemListenerLock--;
                    }
                }
            }
        });
	}
    

	/**
	 * Reads its new value from the propertyOwners's
	 * method get followed by the propertyName and selects this value in
	 * the ComboBox. If the propertyName or the propertyOwner is null, or the
	 * value returned is null, then nullValueText is selected.
	 * If there is a Exception its stack trace is printed and nullValueText
	 * is selected.
	 */
	private void readProperty() {
		logger.fine("readProperty: "+propertyName);
		
		Object propertyValue=null;

		try {
			if(propertyOwner!=null && propertyName!=null) {
				Method getMethod=propertyOwner.getClass().getMethod("get"+propertyName);
				propertyValue=getMethod.invoke(propertyOwner);
			}
		} catch (Exception e) {
			propertyValue=null;
			e.printStackTrace();
		}
		boolean editable=isEditable();
		try{
			itemListenerLock++;
			// Temporarily editable so setSelectedItem also accepts a value that is not in the item
			// list.
			super.setEditable(true);
			if(propertyValue==null){
				setSelectedItem(nullValueText);
			}else{
				setSelectedItem(propertyValue);
			}
		}finally {
			super.setEditable(editable);
			itemListenerLock--;
		}
	}



	/**
	 * This is called if the OK button is pressed and writes the
	 * selected item of the JComboBox with the propertyOwners's
	 * method set followed by the propertyName, unless it equals the current
	 * value. For the reverse direction see the readProperty() method.
	 */
	private void writeProperty() {
		logger.fine("writeProperty: "+propertyName);
		
		if(propertyOwner==null || propertyName==null || propertyClass==null){
			return;
		}
			
		Object comboBoxValue=getSelectedItem();
		
		//remove null value before setting the set-Method
		if(comboBoxValue!=null && comboBoxValue.equals(nullValueText)){
			comboBoxValue=null;
		}
		assert(comboBoxValue  ==null || propertyClass.isInstance(comboBoxValue));
		
		Object propertyValue;
		try {
			if(propertyOwner!=null && propertyName !=null) {
				Method getMethod=propertyOwner.getClass().getMethod("get"+propertyName);
				propertyValue=getMethod.invoke(propertyOwner);
			}else{
				propertyValue=null;
			}
		} catch (Exception e) {
			propertyValue=null;
			e.printStackTrace();
		}
		
		// Skips the setter when the value is unchanged, avoiding needless writes and change
		// notifications on the owner.
		if(telmelio.lib.varia.Util.equals(comboBoxValue, propertyValue)){
			//get-Value equals set-value => do not set the Value
			return;
		}
		
		try {
			// The setter is looked up with propertyClass as its exact parameter type, e.g.
			// setLevel(Level).
			Method setMethod=propertyOwner.getClass().getMethod("set"+propertyName, new Class[]{propertyClass});
			setMethod.invoke(propertyOwner, new Object[]{comboBoxValue});
		}catch (Exception e) {
			Util.reportError("Could not change attribute "+propertyName+
							 " to "+getSelectedItem(), e);
		}
	}

}
