package telmelio.logGui.handler;

import java.io.IOException;
import java.io.Serializable;
import java.util.logging.FileHandler;
import java.util.logging.LogRecord;

/**
 * Handler whose file settings can be edited; the FileHandler itself is transient, so a
 * deserialized instance opens its file again on the first record.
 */
public class ConfigurableFileHandler extends SerializableHandler implements Serializable {

	String pattern = "%h/java%u.log";
	int limit = 50000;
	int count = 1;
	boolean append = false;

	transient FileHandler fileHandler;

	public ConfigurableFileHandler() {
		super();
		setName("File Handler");
	}

	/** close the FileHandler, if it has been opened
	 */
	public void close() throws SecurityException {
		if ( fileHandler != null ) fileHandler.close();
	}

	/**
	 * flush the FileHandler
	 */
	public void flush() {
		if ( fileHandler != null ) fileHandler.flush();
	}

	public void publish(LogRecord record) {
		if ( fileHandler != null ) {
			fileHandler.publish(record);
		} else {
			// opens the file lazily on the first record
			try {
				open();
				fileHandler.publish(record);
			} catch (IOException e) {
				System.out.println( "could not open " + getName() );
			}
		}
	}

	public synchronized void open() throws IOException {
		// The new handler is built before the old one is closed, so if the constructor throws, the
		// old file stays open and in use.
		FileHandler newFileHandler = new FileHandler(pattern,limit,count,append);
		if ( fileHandler != null ) fileHandler.close();
		if ( newFileHandler != null ) {
			// Level, filter, formatter and encoding are copied only at open time; later changes to
			// this handler reach the file only after reopening.
			newFileHandler.setLevel( getLevel() );
			newFileHandler.setFilter( getFilter() );
			newFileHandler.setFormatter( getFormatter() );
			newFileHandler.setEncoding( getEncoding() );
		}
		fileHandler = newFileHandler;
	}

	public boolean isAppend() {
		return append;
	}

	public int getCount() {
		return count;
	}

	public int getLimit() {
		return limit;
	}

	public String getPattern() {
		return pattern;
	}

	public void setAppend(boolean newAppend) {
		 append = newAppend;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setLimit(int newLimit ) {
		limit = newLimit;
	}

	public void setPattern(String newPattern) {
		pattern = newPattern;
	}

}
