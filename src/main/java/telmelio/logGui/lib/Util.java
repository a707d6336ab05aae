package telmelio.logGui.lib;

import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Helpers shared by the views: the error report and the insets for the
 * GridBagConstraints. The insets leave a small gap around each cell and the
 * outer margin on the sides which the name says.
 * */
public final class Util {
	private static final Logger logger = Logger.getLogger(Util.class.getName());

	/** gap between two cells */
	private static final int GAP = 2;
	/** margin between the cells and the border of the panel */
	private static final int MARGIN = 10;

	private Util(){
	}

	/**
	 * Logs the error and tells the user in an error dialog with the message
	 * and the exception. Without a screen the error is only logged.
	 * */
	public static void reportError(String message, Exception e){
		logger.log(Level.SEVERE, message, e);
		if(GraphicsEnvironment.isHeadless()){
			return;
		}
		JOptionPane.showMessageDialog(null, message+"\n"+e, "Error", JOptionPane.ERROR_MESSAGE);
	}

	public static Insets getInsets(){
		return new Insets(GAP, GAP, GAP, GAP);
	}

	public static Insets getInsetsTopLeft(){
		return new Insets(MARGIN, MARGIN, GAP, GAP);
	}

	public static Insets getInsetsTopRight(){
		return new Insets(MARGIN, GAP, GAP, MARGIN);
	}

	public static Insets getInsetsTopBoth(){
		return new Insets(MARGIN, MARGIN, GAP, MARGIN);
	}

	public static Insets getInsetsLeft(){
		return new Insets(GAP, MARGIN, GAP, GAP);
	}

	public static Insets getInsetsRight(){
		return new Insets(GAP, GAP, GAP, MARGIN);
	}

	public static Insets getInsetsBottomLeft(){
		return new Insets(GAP, MARGIN, MARGIN, GAP);
	}

	public static Insets getInsetsBottomRight(){
		return new Insets(GAP, GAP, MARGIN, MARGIN);
	}

}
