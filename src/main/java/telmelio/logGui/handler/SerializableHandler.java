package telmelio.logGui.handler;

import telmelio.logGui.formatter.SimpleFormatter;
import telmelio.logGui.lib.NameInterface;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;

/**
 * This is the base class for all Handler (in the same VM). This is
 * necessary because Handler from the default J2SE class-library
 * are not Serializable.
 * */
public abstract class SerializableHandler extends Handler implements Serializable, NameInterface{
    
    private volatile String name="Handler";
    
    /**
     * Default constructor. This ensures that there is always a Formatter
     * present.
     * */
    public SerializableHandler(){
        try{
            // The catch means a failure to obtain or set the singleton formatter leaves the
            // Handler without a Formatter instead of failing construction.
            setFormatter(SimpleFormatter.getSingleton());
        }catch(Exception e){}
    }
    
    
    /**{@inheritDoc}*/
    public void setFormatter(Formatter formatter){
        // A null formatter is ignored, so an existing Formatter is never cleared through this
        // method.
        if(formatter==null){
            return;
        }
        super.setFormatter(formatter);
    }
    
    
    /**{@inheritDoc}*/
    public void setLevel(Level level){
        // A null level is ignored, so the current level stays in place.
        if(level==null){
            return;
        }
        super.setLevel(level);
    }
    
    
    /**
     * Set a name for this handler
     * @param name The new name of the Handler
     * */
    public void setName(String name){
        this.name=name;
    }
    

    /**
     * return the name of this handler.
     * @return A String with the name of this Handler
     * */
    public String getName(){
        return name;
    }


    /**{@inheritDoc}*/
    public String toString(){
        return name;
    }
    
    
    /**
     * Writes the encoding, level, formatter and filter of the Handler;
     * those which are not Serializable are written as null.
     * */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        // The order written here (fields, encoding, level, formatter, filter) must match the order
        // readObject reads them back.
        oos.defaultWriteObject();
        oos.writeObject(getEncoding());
        // instanceof is false for null, so a missing value is written as null as well.
        if(getLevel() instanceof Serializable){
            oos.writeObject(getLevel());
        }else{
            oos.writeObject(null);
        }
        if(getFormatter() instanceof Serializable){
            oos.writeObject(getFormatter());
        }else{
            oos.writeObject(null);
        }
        if(getFilter() instanceof Serializable){
            oos.writeObject(getFilter());
        }else{
            oos.writeObject(null);
        }
    }
    
    
    /**
     * Restores the state written by writeObject and falls back to the
     * default Formatter if none was stored.
     * */
    private void readObject(ObjectInputStream ois) throws IOException,
                                                          ClassNotFoundException {
        ois.defaultReadObject();
        try{
            // An encoding the VM does not support is reported and skipped, so the remaining values
            // are still read in order.
            setEncoding((String) ois.readObject());
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
        setLevel((Level)ois.readObject());
        setFormatter((Formatter)ois.readObject());
        setFilter((Filter)ois.readObject());
        // setFormatter ignores null, so this only applies when no Formatter was restored and none
        // was set during construction.
        if(getFormatter()==null){
            setFormatter(SimpleFormatter.getSingleton());
        }
    }
    
}
