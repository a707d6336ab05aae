/*
 * Writes formatted log records to standard out, standard err or the application console, picked by
 * stream name. The writer is transient and built on first use, in the handler's encoding, or in
 * the platform default when none is set. publish flushes after each record so output appears at
 * once. close only flushes and leaves the shared stream open.
 */
package telmelio.logGui.handler;

import telmelio.logGui.Console;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.logging.LogRecord;

public class DefaultStreamHandler extends SerializableHandler implements Serializable {

	public static final String STDOUT = "Standard out";
	public static final String STDERR = "Standard err";
	public static final String CONSOLE= "Console";

	private final String streamName;
	private transient OutputStreamWriter outw;

	public DefaultStreamHandler( final String streamName, String name  ) {

		// Only enabled assertions reject an unknown stream name here; otherwise it is noticed only
		// when the writer is first built.
		assert	STDOUT.equals(streamName)
				||
				STDERR.equals(streamName)
				||
				CONSOLE.equals(streamName);

		setName( name );
		this.streamName = streamName;
	}

	private OutputStreamWriter getStreamWriter() {
		if ( outw == null ) {
			OutputStream out = null;
			if        ( STDOUT.equals(streamName) ) {
				out = System.out;
			} else if ( STDERR.equals(streamName) ) {
				out = System.err;
			} else if ( CONSOLE.equals(streamName) ) {
				out = Console.getDefaultConsole().getOutputStream();
			} else {
				assert false : "Unknown streamName: " + streamName;
			}
			outw = getEncoding() == null ? new OutputStreamWriter(out)
					: new OutputStreamWriter(out, Charset.forName(getEncoding()));
		}
		return outw;
	}

	/**
	 * The writer is flushed and dropped, so the next record builds it with the new encoding.
	 */
	public void setEncoding(String encoding) throws UnsupportedEncodingException {
		super.setEncoding(encoding);
		if ( outw != null ) {
			flush();
			outw = null;
		}
	}

	public void publish(LogRecord record) {
		if (!isLoggable(record)) {
			return;
		}
		try {
			String msg = getFormatter().format(record);
			// Both calls return the same cached writer, because the first call has already built
			// it.
			getStreamWriter().write(msg);
			getStreamWriter().flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only flushes: System.out, System.err and the console stream are shared with the rest of the
	 * program and must stay open.
	 */
	public void close() {
		flush();
	}

	public void flush() {
		try {
			getStreamWriter().flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
