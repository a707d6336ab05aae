package telmelio.logGui.lib;

import telmelio.lib.listener.ActiveClassMap;
import telmelio.lib.listener.ActiveCollection;
import telmelio.lib.listener.ListenerInterface;
import telmelio.logGui.TelmeLioPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * Implements a editor for a live, updated datastructures
 * implementing the ActiveCollection interface.
 * */
public class ICollectionEditor extends JPanel{
    private static final Logger logger = Logger.getLogger(ICollectionEditor.class.getName());

    /**
     * The collection which items should be show.
     * */
    private final ActiveCollection collection;

    /**
     * Implements the mapping from a live object to its view. This
     * has to implement the interface class ListnerInterface, because
     * every view, showing an object must now, when some of the objects
     * attributes has changed.
     * */
    private final ActiveClassMap viewMap;

    /**
     * Holds all creators which can be used to add new items.
     * */
    private final Collection creators;

    /**
     * Constructs a new ICollectionEditor.
     * @param collection This holds all items which should be displayed with
     * help of the viewMap. Must not be null.
     * @param viewMap This Map defines the view for every single item.
     * Must not be null.
     * @param creators The creators offered by the new button, which can be used
     * to add a new item to this ICollectionEditors. Must not be null.
     * */
    public ICollectionEditor(ActiveCollection collection,
                             ActiveClassMap viewMap,
                             ActiveCollection creators) {
    	logger.fine("creating ICollectionEditor");
    	
    	// Assertions are checked only when enabled, so a null argument may otherwise fail later
    	// with an exception.
    	assert(collection!=null)	:"collection must not be null";
    	assert(viewMap!=null)		:"viewMap    must not be null";
    	assert(creators!=null)		:"collection must not be null";
    	
        this.collection = collection;
        this.viewMap    = viewMap;
        this.creators   = creators;
        
        final JSplitPane splitPane=new JSplitPane();     
        final ICollectionSelector collectionSelector
        	=new ICollectionSelector(collection,true);
        final JPanel  leftPanel        = new JPanel();
        final JButton newButton        = new JButton("New");
        final JButton deleteButton      = new JButton("Delete");
        
        //make a listener for changing the selected object
        final ListenerInterface selectorListener=new ListenerInterface(){
            public void update(Object object) {
            	Component view;
            	try{
            		// The view is found from the object's class via viewMap and must be both a
            		// Component and a ListenerInterface.
            		view=(Component)viewMap.getObject(object);
            		
					// The view is only replaced when it changes; the same view is reused for items
					// of the same class and just updated.
					if(splitPane.getRightComponent()!=view){
						// Applies the current look and feel to the view before it is shown, since
						// a shared view may have been built earlier.
						SwingUtilities.updateComponentTreeUI(view);
						splitPane.setRightComponent(view);
						logger.fine("set new view: "+view);
					}
					
					((ListenerInterface)view).update(object);
					logger.fine("updated view with object: "+object);
				}catch(Exception e){
					e.printStackTrace();
					logger.warning("could not set view for "+object+
									" because: "+e);
					// On failure the previous right component stays visible.
					return;
				}
            }
        };
        
        
        //adding a listener which enables/disables delete button
        //depending on number of items in collection
        final ListenerInterface collectionListener=new ListenerInterface(){
            public void update(Object object){
            	// Delete is only enabled while the collection has at least one item.
            	if(collection.size()<=0){
            		deleteButton.setEnabled(false);
            		logger.fine("delete button disabled");
            	}else{
            		deleteButton.setEnabled(true);
                	logger.fine("delete button enabled");
            	}
            }
        };


        //adding a listener which enables/disables new button
        //depending on the number of creators
        final ListenerInterface creatorsListener=new ListenerInterface(){
            public void update(Object object){
            	// New is only enabled while at least one creator exists.
            	if(creators.size()<=0){
            		newButton.setEnabled(false);
            		logger.fine("new button disabled");
            	}else{
            		newButton.setEnabled(true);
                	logger.fine("new button enabled");
            	}
            }
        };
        collectionSelector.selectionListener.addListener(selectorListener);
        collection.addListener(collectionListener, null);
        creators.addListener(creatorsListener, null);
        
        
        
        setLayout(new BorderLayout());
        
        // Placeholder shown until an item is selected.
        splitPane.setRightComponent(new TelmeLioPanel());
        // The maximal preferred size lets the split pane take all space the BorderLayout offers.
        splitPane.setPreferredSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
        // The left list gets 30% of the width; this proportional location takes effect only once
        // the pane has a size.
        splitPane.setDividerLocation(0.3);
        add(splitPane,BorderLayout.CENTER);

        
		leftPanel.setLayout(new GridBagLayout());
		final GridBagConstraints gbc = new GridBagConstraints();
		splitPane.setLeftComponent(leftPanel);
		

        collectionSelector.setMinimumSize(new Dimension(100,100));
        gbc.fill=GridBagConstraints.BOTH;
        gbc.insets=Util.getInsetsTopBoth();
        gbc.gridx=0;
        gbc.gridy=0;
        // The list spans three columns above the two buttons and takes all extra space.
        gbc.gridwidth=3;
        gbc.weightx=1.0;
        gbc.weighty=1.0;
        leftPanel.add(collectionSelector,gbc);
        
        
        
        
        //New Button
        newButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                try{
                    addNewItem();
                }catch(Exception e){
                    Util.reportError("Error adding new item", e);
                }
            }
        });
        // Sets the initial state of the New button, since the listener otherwise fires only on a
        // later change.
        creatorsListener.update(null);
        
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.insets=Util.getInsetsBottomLeft();
        gbc.gridx=0;
        gbc.gridy=1;
        gbc.gridwidth=1;
        gbc.weightx=0.0;
        gbc.weighty=0.0;
        leftPanel.add(newButton,gbc);

        
        
	    //Delete Button	   
	    deleteButton.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent ae){
	            try{
		            // With nothing selected getSelectedValue() returns null, and removing null is
		            // left to the collection.
		            collection.remove(collectionSelector.getSelectedValue());
		            logger.fine("item removed");
	            }catch(Exception e){
	                Util.reportError("Error deleting item", e);
	            }
	        }
	    });
	    // Sets the initial state of the Delete button.
	    collectionListener.update(null);
	    
        gbc.insets=Util.getInsetsBottomRight();
        gbc.gridx=1;
        gbc.gridy=1;
        gbc.weightx=0.0;
        leftPanel.add(deleteButton,gbc);
    }
    



    /**
     * Lets the user choose one of the creators in a dialog and adds the
     * created item to the collection, unless it is already contained.
     * @see CreatorInterface
     * */
    private void addNewItem()throws Exception{
    	if(creators==null){
    		return;
    	}
    	
        Object creator=JOptionPane.showInputDialog(this,
        										   "Select the type of the new entry",
        										   "New entry",
        										   JOptionPane.PLAIN_MESSAGE,
        										   null,
        										   creators.toArray(),
        										   null);
        // Null means the dialog was cancelled.
        if(creator==null){
            return;
        }
        Object newItem=((CreatorInterface)creator).create();
        // A singleton creator returns the same object each time, so adding it again is skipped.
        if(collection.contains(newItem)){//cannot add the same object twice !!!
            //this could happen, if the new item is a kind of singleton
            return;
        }else{
        	collection.add(newItem);
        	logger.fine("new item added");
        }
    }

}
