package ctf.view;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A double-buffered canvas, supporting animation
 */
abstract class Double_buffered_canvas extends Canvas {
	private Image offscreenImage = null;

	private Graphics offscreen = null;

	private int offscreenHeight = -1;

	private int offscreenWidth = -1;

	private boolean redrawTriggered = true;

	protected abstract void draw_canvas(Graphics screen);

	/**
	 * Force a repaint of the canvas
	 */
	public void refresh() {
		Graphics g = getGraphics();
		if (g != null) {
			update(g);
			g.dispose();
		}
	}

	/**
	 * Renders the whole canvas into the offscreen image first, then copies it to the screen in one
	 * step. It does not clear the screen first, unlike Canvas.update, which avoids flicker.
	 */
	public void update(Graphics screen) {
		int width = getSize().width;
		int height = getSize().height;

		// The flag is cleared before drawing, so a later paint() with an unchanged size only
		// copies the cached image.
		redrawTriggered = false;

		// A zero-sized canvas cannot back an image, so it is skipped.
		if (screen == null || width == 0 || height == 0)
			return;

		// If this is our first time drawing,
		// or if the window size has been changed,
		// have to recreate the Graphics context
		if (offscreenImage == null || offscreenWidth != width
				|| offscreenHeight != height) {
			if (offscreenImage != null) {
				offscreen.dispose();
			}
			offscreenImage = createImage(width, height);
			offscreen = offscreenImage.getGraphics();
			offscreenHeight = height;
			offscreenWidth = width;
		}

		// Clear the canvas
		offscreen.clearRect(0, 0, offscreenWidth, offscreenHeight);

		// Draw the canvas
		draw_canvas(offscreen);

		// Put it on the screen
		paint(screen);
	}

	/**
	 * Redraws if a redraw was requested or the size no longer matches the offscreen image.
	 * Otherwise it copies the cached image.
	 */
	public void paint(Graphics screen) {
		if (screen == null)
			return;

		if (redrawTriggered || getSize().height != offscreenHeight
				|| getSize().width != offscreenWidth)
			update(screen);
		else {
			// Put it on the screen
			screen.drawImage(offscreenImage, 0, 0, null);
		}
	}

	/**
	 * Forces the next paint to redraw, even if the size ends up unchanged.
	 */
	public void setBounds(int x, int y, int w, int h) {
		redrawTriggered = true;
		super.setBounds(x, y, w, h);
		repaint();
	}

	public void finalize() {
		// delete our offscreen Graphics
		offscreen.dispose();
	}
}
