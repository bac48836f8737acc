package ctf.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 *  Like System.out, but using a GUI window.
 */
public class Console extends PrintStream {
	/** Displays the console content. */
	protected JTextArea text;
	private JFrame frame;

	/**
	 *  The constructor
	 */
	public Console() {
		this("Console Output");
	}
	
	/**
	 *  The constructor with title
	 */
	public Console(String title) {
		super(new ByteArrayOutputStream ());
		// Creating the frame also creates the text area, so every write after construction has a
		// target.
		frame = new ConsoleFrame(title);
		frame.setVisible(true);
	}
	
	/**
	 * PrintStream's print and println methods send their encoded bytes through these writes. The
	 * bytes go to the text area, not to the stream passed to the superclass. The bytes are decoded
	 * with the platform default charset.
	 */
	@Override
	public synchronized void write(byte[] data) {
		text.append(new String (data));
		// Moving the caret to the end makes the scroll pane follow the newest output.
		text.setCaretPosition(text.getDocument().getLength());
	}

	@Override
	public synchronized void write(byte[] data, int offset, int length) {
		text.append(new String(data, offset, length));
		text.setCaretPosition(text.getDocument().getLength());
	}

	/**
	 *  Client should call this if they want to make sure the program terminates when the Console window is closed.
	 */
	public void setExitOnClose(boolean exitOnClose) {
		// With DISPOSE_ON_CLOSE, closing the window releases only the frame, and the program keeps
		// running.
		if (exitOnClose)
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		else
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}

	/**
	 *  Frame to display the Console contents
	 */
	protected class ConsoleFrame extends JFrame {
		ConsoleFrame(String title) {
			setTitle(title);
			setSize(840,600);
			text = new JTextArea(25,80);
			text.setFont(new Font("Monospaced", Font.BOLD, 16));
			text.setBackground(Color.BLACK);
			text.setForeground(Color.LIGHT_GRAY);			
			add(new JScrollPane(text, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED));
		}

		@Override
		public void paintComponents(Graphics g){
			((Graphics2D)g).addRenderingHints(new RenderingHints(RenderingHints.KEY_TEXT_ANTIALIASING, 
					RenderingHints.VALUE_TEXT_ANTIALIAS_ON));
			super.paintComponents(g);
		}
	}
}
