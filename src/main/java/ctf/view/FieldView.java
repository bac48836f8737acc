package ctf.view;

import ctf.view.GameInterface.Side;
import ctf.model.TeamColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.RectangularShape;
import java.util.Collection;
import java.util.Iterator;

/**
 * A Canvas for displaying the playing field and its moving contents. 
 */


@SuppressWarnings("serial")
public class FieldView extends Double_buffered_canvas {

	/** The model. Nothing is drawn while it is null. */
	private GameViewInterface model;
	
	/** The size of the Canvas the last time it was drawn. Used to determine if we need to be updated. */
	private Dimension previousSize;

	/** The field, as given by model.fieldSize() */
	private RectangularShape field;

	/** The two jails */
	private RectangularShape[] jails; // Note: "jails" not "jail" refers to the array; each element of the array is a jail.

	/** Radius, in pixels, of each player. */
	private int playerRadius = 2;

	/** Radius, in pixels, of each tree. */
	private int treeRadius = 10;

	/** Radius, in pixels, of each flag. */
	
	private int flagRadius = 5;
   

	/** The colors for things */
	private Color treeColor = new Color(85, 107, 47);
	
	/** Colors of the field's left and right sides. */
	private Color[] fieldColors = new Color[2];
	
	/** Color for the borders of objects. */
	private Color borderColor; 

	/** Conversions from model metric units (metres) to the View's pixel units.  */
	double metresToPixelsX, metresToPixelsY;

	/** Finishes initializing the object and sets the model.
	 * A null model must be provided later with <tt>setModel()</tt>.
	 */
	public FieldView(GameViewInterface model) {
		fieldColors[0] = new Color(200, 255, 200);
		fieldColors[1] = new Color(180, 235, 180);
		borderColor = Color.DARK_GRAY;
		if (model != null)
			setModel(model);
	}

	/**
	 * Sets the model and caches its field and jails.
	 * Must be called again whenever the model or its field changes.
	 */
		
	public void setModel(GameViewInterface model) {
		// field must be set before updateSize(), which does nothing while field is null.
		this.model = model;
		field = model.fieldSize();
		updateSize(getSize());
		
		// Jails are cached here and are not re-read on each draw.
		jails = new RectangularShape [2];
		jails[0] = model.jail(Side.LEFT);
		jails[1] = model.jail(Side.RIGHT);
	}
	
	public void refresh() {
		super.refresh();
	}

	protected void draw_canvas(Graphics g) {
		Dimension size = getSize();
		// The metre-to-pixel scale is refreshed before any world coordinate is converted.
		if (size != previousSize)
			updateSize(size);
		
		if (model == null) 
			return;

		drawField(g, size);
		drawJail(g, jails[0], model.teamColor(Side.LEFT));
		drawJail(g, jails[1], model.teamColor(Side.RIGHT));

		// Could do the following as two calls to model.playerInfo().
		// We keep the code fairly general by doing it in a loop.
		Side[] sides = {Side.LEFT, Side.RIGHT}; // order matters: RIGHT is drawn after LEFT, so RIGHT's players appear on top.
		// A side with no color or no player collection is skipped entirely, including its flag.
		for (Side side: sides) {
			TeamColor color = model.teamColor(side);
			if (color == null)
				continue;

			Collection<GameViewInterface.PlayerInfo> players = model.playerInfo(side);
			if (players == null)
				continue;
			
			for (GameViewInterface.PlayerInfo p: players) 
				drawPlayer(g, p, color); 
			
			// Draw each side's flag, in the view color defined for its own side.
			drawFlag(g, model.flagPosition(side), color);	
		} 

		// Trees are drawn last, so they cover players and flags beneath them.
		Collection<Point2D> trees = model.trees();
		if (trees == null)
			return;
		
		for (Point2D tree: trees)
			drawTree(g, tree);
	}

	private void drawField(Graphics g, Dimension size) {
		// Draw the field in two colors so the teams can tell which side they're on.
		g.setColor(fieldColors[0]);
		g.fillRect(0,0, size.width/2, size.height);
		g.setColor(fieldColors[1]);
		g.fillRect(size.width/2,0, size.width, size.height);
		g.setColor(borderColor);
		g.drawLine(size.width/2,0, size.width/2, size.height);
		g.setColor(borderColor);
		// Width and height are reduced by 1 so the right and bottom border lines stay inside the
		// canvas.
		g.drawRect (0,0, size.width-1, size.height-1);
	}

	private void drawJail(Graphics g,
			RectangularShape jail, TeamColor teamColor) {
		// A null jail maps to an empty rectangle, so nothing visible is filled.
		Rectangle pixels = worldToView(jail);
		g.setColor(teamColor.toAWTColor());
		g.fillRect(pixels.x, pixels.y, pixels.width, pixels. height);
		g.setColor(borderColor);
		g.drawRect(pixels.x, pixels.y, pixels.width-1, pixels. height-1);
	}
	
	private void drawTree(Graphics g, Point2D location) {
		Point pixels = worldToView(location);
		g.setColor(treeColor);
		g.fillOval(pixels.x-treeRadius, pixels.y-treeRadius, 2*treeRadius, 2*treeRadius);
		g.setColor(borderColor);
		g.drawOval(pixels.x-treeRadius, pixels.y-treeRadius, 2*treeRadius, 2*treeRadius);
	}
	
	private void drawPlayer(Graphics g, GameViewInterface.PlayerInfo info, TeamColor teamColor) {
		Point position = worldToView(info.position());
		g.setColor(teamColor.toAWTColor());
		g.fillOval(position.x - playerRadius, position.y - playerRadius, 2*playerRadius, 2*playerRadius);
		g.setColor(borderColor);
		g.drawOval(position.x - playerRadius, position.y - playerRadius, 2*playerRadius, 2*playerRadius);
		// The label sits to the right of the dot. With playerRadius 2, it is offset 3 pixels right
		// and 1 pixel down.
		g.drawString(info.name(), position.x+3*playerRadius/2, position.y+playerRadius/2);
	}
	
	/** 
	 * Draw a flag at {@code location}, in the given team color.
	 */
	private void drawFlag(Graphics g, Point2D location, TeamColor color) {
		Point pixels = worldToView(location);
		g.setColor(color.toAWTColor());
		g.fillOval(pixels.x - flagRadius, pixels.y - flagRadius, 2 * flagRadius, 2 * flagRadius);
		g.setColor(borderColor);
		g.drawOval(pixels.x - flagRadius, pixels.y - flagRadius, 2 * flagRadius, 2 * flagRadius);
	}
	
	/** Return the pixel location of {@code world}, computed as (height - world.y), to flip the y-axis from model to screen. */
	private Point worldToView(Point2D world) {
		Point view = new Point();
		// Model y grows upward and screen y grows downward. With a 420x240 field on an 840x480
		// canvas (scale 2), the point (10, 30) maps to pixel (20, 420).
		view.x = (int) (world.getX() * metresToPixelsX);
		view.y = getHeight() - (int) (world.getY() * metresToPixelsY);
		return view;
	}
	
	/** Return the pixel location of {@code world}, computing y based on flipping the y-axis, and then subtracting the pixel height */
	private Rectangle worldToView(RectangularShape world) {
		Rectangle view = new Rectangle();
		if (world == null)
			return view;
		view.width = (int) (world.getWidth() * metresToPixelsX);
		view.height = (int) (world.getHeight() * metresToPixelsY);
		view.x = (int) (world.getX() * metresToPixelsX);
		// The model y is the rectangle's lower edge, but AWT needs the upper edge, so the height
		// is subtracted. At scale 2, the jail (0, 30, 20, 20) becomes x 0, y 480-60-40 = 380,
		// 40x40.
		view.y = getHeight() - (int) (world.getY() * metresToPixelsY) - view.height;
		return view;
	}

	/** Update the cached model variables whose values depend on the size of the drawing area. */
	private void updateSize(Dimension size) {
		// Until a field is known, the scales stay 0 and every point maps to x 0.
		if (field == null)
			return;
		// The int is divided by a double, so this is floating-point. 840 / 420.0 gives 2.0.
		metresToPixelsX = size.width / field.getWidth();
		metresToPixelsY = size.height / field.getHeight();
		previousSize = size;
	}
}
