package telmelio.logGui.lib;

import telmelio.lib.listener.ActiveCollection;
import telmelio.lib.listener.ListenerBag;
import telmelio.lib.listener.ListenerInterface;

import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>This JList is used to get a new selection for a given collection.
 * This class is effectively the view of a MVC pattern. The model is the
 * ActiveCollection and selectionListener is informed, if the selection
 * of the items has changed.<p>
 * 
 * <p>This class is a ListenerInterface in order to update the colection
 * items shown within the viewer.</p>
 * */
public class ICollectionSelector extends JList implements ListenerInterface{
	private static final Logger logger = Logger.getLogger(ICollectionSelector.class.getName());
	
	/**Holds all ListenerInterfaces which should be informed about
	 * a change of the selected item. This listener will only take a call
	 * with an Object parameter of the newly selected object or null, if
	 * no object is selected.
	 * */
	public final ListenerBag selectionListener=new ListenerBag();
		
	/**
	 * This is the collection for which the items should be shown.
	 * */
	private final ActiveCollection collection;
	
	/**
	 * If set to false the null values of the collection are shown as well.
	 * Otherwise only not null items are shown. 
	 * */
	private final boolean ignoreNullValues;

	
	/**
	 * Constructs a new TelmeLio-Selector to select items
	 * from a ActiveCollection. The list is updated if
	 * the collection is changed in some way that the model has changed.
	 * */
	public ICollectionSelector(ActiveCollection collection, boolean ignoreNullValues) {
		logger.fine("creating ICollectionSelector");
		
		this.collection=collection;
		this.ignoreNullValues=ignoreNullValues;
		
		// getMaxSelectionIndex in the selection listener relies on at most one selected entry.
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		addSelectionListener();
		collection.addListener(this, null);
		// Fills the list once at construction, since the listener only reacts to later changes.
		update(collection);
	}



	/**{@inheritDoc}
	 * Refresh all entries of the list.*/
	public void update(Object object) {
		logger.fine("refreshing list "+collection);
		
		Iterator e=collection.iterator();
        // A fresh model is built and swapped in on every update, which can clear the current
        // selection.
        DefaultListModel	lm=new DefaultListModel();
        while(e.hasNext()){
        	Object o=e.next();
            if(ignoreNullValues && o==null){
                continue;
            }
            lm.addElement(o);
        }
        setModel(lm);
	}
	
	
	/**
	 *  Add the list selection listener, which informs the
	 * selectionListener about the newly selected entry, or null if
	 * no entry is selected.
	 */
	private void addSelectionListener(){
		this.addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent lse){
	            // Only the final event of a drag or multi-step change is forwarded.
	            if(lse.getValueIsAdjusting()){
	                return;
	            }
	            try{
	                int i=getSelectionModel().getMaxSelectionIndex();
	                Object entry;
	                // An index of -1 (no selection) or one past the model size is reported as
	                // null.
	                if(i<getModel().getSize() && i>=0){
	                    entry=getModel().getElementAt(i);
	                }else{
	                	entry=null;
	                }
	                
	            	logger.fine("entry selected: "+entry);
	            	
	                selectionListener.update(entry);      
	            }catch(Exception e){
	                logger.warning("could not update list selection: "+e);
	                e.printStackTrace();
	            }
	        }
	    });
	}


}
