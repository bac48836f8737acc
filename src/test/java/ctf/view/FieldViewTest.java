/*
 * Paints FieldView into images and samples pixels at world points in metres, which color maps to
 * pixels for a 420 by 240 metre field with y up. One test runs FieldViewTester's program and
 * checks again after a resize; the other uses a model whose left flag moves and whose jails are
 * java.awt.Rectangle.
 */
package ctf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.geom.Point2D;
import java.awt.geom.RectangularShape;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Tests FieldView's drawing of the tester's 420 x 240 metre field.
 */
public class FieldViewTest {
	private static final Color LEFT_FIELD = new Color(200, 255, 200);
	private static final Color RIGHT_FIELD = new Color(180, 235, 180);
	private static final Color TREE = new Color(85, 107, 47);

	@Test
	public void programDrawsTesterModelAndFollowsResize() throws Exception {
		FieldViewTester.main(new String[0]);
		FieldView view = null;
		// main returns nothing, so the view is found by searching every displayable JFrame; the
		// last FieldView found is kept.
		for (Frame frame: Frame.getFrames())
			if (frame instanceof JFrame && frame.isDisplayable())
				for (Component c: ((JFrame) frame).getContentPane().getComponents())
					if (c instanceof FieldView)
						view = (FieldView) c;
		assertNotNull("main opened no FieldView", view);
		Frame frame = (Frame) SwingUtilities.getWindowAncestor(view);
		try {
			waitUntilSized(view, 1);
			BufferedImage image = render(view);
			assertEquals(Color.RED, color(view, image, 5, 45));
			assertEquals(Color.BLUE, color(view, image, 415, 45));
			assertEquals(Color.RED, color(view, image, 105, 120));
			assertEquals(Color.BLUE, color(view, image, 315, 120));
			assertEquals(TREE, color(view, image, 200, 20));
			assertEquals(LEFT_FIELD, color(view, image, 100, 200));
			assertEquals(RIGHT_FIELD, color(view, image, 300, 200));
			// This sample is in raw pixels, ten rows from the top at the horizontal centre, not a
			// world point.
			assertEquals(Color.DARK_GRAY, new Color(image.getRGB(view.getWidth() / 2, 10)));

			int oldWidth = view.getWidth();
			SwingUtilities.invokeAndWait(() -> frame.setSize(500, 300));
			// Waits for the width to leave its old value, so the new image is not drawn at the
			// stale size.
			waitUntilSized(view, oldWidth);
			image = render(view);
			assertEquals(Color.BLUE, color(view, image, 415, 45));
			assertEquals(Color.BLUE, color(view, image, 315, 120));
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void refreshRedrawsTheModel() throws Exception {
		Point2D.Double flag = new Point2D.Double(105, 120);
		FieldView view = new FieldView(null);
		view.setModel(new FieldViewTester() {
			public Point2D flagPosition(GameInterface.Side side) {
				return side == GameInterface.Side.LEFT ? flag : super.flagPosition(side);
			}
			// Jails as java.awt.Rectangle, not Rectangle2D.Double.
			public RectangularShape jail(GameInterface.Side side) {
				return super.jail(side).getBounds();
			}
		});
		JFrame frame = new JFrame();
		frame.getContentPane().add(view);
		frame.setSize(800, 400);
		frame.setVisible(true);
		try {
			waitUntilSized(view, 1);
			BufferedImage image = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
			// All of this runs in one block on the event thread. update paints the flag at y 120,
			// then the flag moves to y 200. After refresh, paint must clear the old spot back to
			// field colour and draw the flag at the new one.
			SwingUtilities.invokeAndWait(() -> {
				view.update(image.getGraphics());
				flag.y = 200;
				view.refresh();
				view.paint(image.getGraphics());
			});
			assertEquals(LEFT_FIELD, color(view, image, 105, 120));
			assertEquals(Color.RED, color(view, image, 105, 200));
			assertEquals(Color.RED, color(view, image, 5, 45));
		} finally {
			frame.dispose();
		}
	}

	/** Waits until the view is showing with a width other than {@code notWidth}. */
	private static void waitUntilSized(FieldView view, int notWidth) throws Exception {
		// Up to 100 tries 50 ms apart, about five seconds; width 1 is excluded so that a frame not
		// yet laid out does not pass.
		for (int i = 0; i < 100 && !(view.isShowing() && view.getWidth() > 1 && view.getWidth() != notWidth); i++)
			Thread.sleep(50);
		assertTrue("view never showed at a new size", view.isShowing() && view.getWidth() != notWidth);
	}

	/** Renders the view, with its own update, into an image of its size. */
	private static BufferedImage render(FieldView view) throws Exception {
		BufferedImage image = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> view.update(image.getGraphics()));
		return image;
	}

	/** The colour at a world point, in metres, with y up, scaled to the view's size. */
	private static Color color(FieldView view, BufferedImage image, double x, double y) {
		// For example, in an 840 by 480 view the point (105, 45) gives px 210 and py 480 - 90 =
		// 390; rows are flipped because image y grows downward.
		int px = (int) (x * view.getWidth() / 420.0);
		int py = view.getHeight() - (int) (y * view.getHeight() / 240.0);
		return new Color(image.getRGB(px, py));
	}
}
