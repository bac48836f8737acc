/*
 * Checks Console through its print calls and its text component: the order of printed text, and
 * what closing its frame does.
 */
package ctf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Tests Console as a caller uses it.
 */
public class ConsoleTest {
	@Test
	public void printedTextShowsInOrder() throws Exception {
		Console console = new Console("Test");
		console.println("Hello");
		console.printf("%d %s%n", 42, "metres");
		console.print("end");
		String n = System.lineSeparator();
		// println and the %n in printf each end a line with the platform separator, while print
		// adds none.
		assertEquals("Hello" + n + "42 metres" + n + "end", console.text.getText());
		SwingUtilities.getWindowAncestor(console.text).dispose();
	}

	@Test
	public void exitOnCloseDecidesWhatClosingDoes() throws Exception {
		Console console = new Console("Test");
		JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(console.text);
		console.setExitOnClose(true);
		assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
		console.setExitOnClose(false);
		// Only the non-exiting close is sent, since closing with EXIT_ON_CLOSE would end the JVM;
		// invokeAndWait lets the close finish before the check.
		SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		assertFalse(frame.isDisplayable());
	}
}
