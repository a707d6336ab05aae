/*
 * A read-only scrolling text panel that keeps appended text within a size limit by dropping text
 * from the front. Its inner output stream turns written bytes into appended text.
 */
package telmelio.logGui;

import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Console extends JPanel
{
    private static final Logger logger = Logger.getLogger(Console.class.getName());
    private final JScrollPane scrollPane = new JScrollPane();
    private final JTextArea textArea = new JTextArea();
    private final ConsoleOutputStream consoleOutputStream = new ConsoleOutputStream();
    private int maxSize;
    private int cutSize;

    /**
     * Shared instance with the default limits, created when the class loads.
     */
    private static final Console defaultConsole = new Console();


    public static Console getDefaultConsole()
    {
	return defaultConsole;
    }


    public Console(int maxSize, int cutSize)
    {
	logger.fine("creating Console");

	assert maxSize > 0;
	assert cutSize > 0;
	// Each cut must remove less than the maximum. These asserts only run when assertions are
	// enabled.
	assert maxSize > cutSize;

	this.maxSize = maxSize;
	this.cutSize = cutSize;

	textArea.setEditable(false);

	textArea.addKeyListener(new KeyAdapter()
	    {
		public void keyReleased(KeyEvent e)
		{
		    if(e.isControlDown() && e.getKeyCode() == KeyEvent.VK_C)
		    {
			// Releasing Ctrl+C in the text area clears all of its text.
			textArea.setText ("");
		    }
		}
	    }
	);


	scrollPane.getViewport().setView(textArea);

	setLayout(new GridLayout(1, 1));

	add(scrollPane);
    }


    public Console()
    {
	this(100000, 10000);
    }


    public void addText(String txt)
    {
	// The whole text is rebuilt and reset on every append.
	String newText = textArea.getText() + txt;

	//remove text
	while(newText.length() > maxSize)
	{
	    // Drops cutSize characters from the front on each pass until the text fits. With the
	    // defaults, 100005 characters become 90005 after one pass.
	    newText = newText.substring(cutSize);
	}

	textArea.setText(newText);
    }

    public void clear()
    {
	textArea.setText ("");
    }


    public OutputStream getOutputStream()
    {
	return consoleOutputStream;
    }


    class ConsoleOutputStream extends OutputStream
    {
	public void write(int b)
	{
	    // A single byte is cast straight to a char and appended on its own.
	    addText("" + (char)b);
	}

	public void write(byte b[])
	{
	    addText(new String(b));
	}


	public void write(byte b[], int off, int len) throws IOException
	{
	    // The slice is decoded with the platform default charset.
	    addText(new String(b, off, len));
	}
    }


}
