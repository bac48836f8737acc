package ctf.model;

import java.awt.Color;

/**
 * The color of a team, as the View draws it.
 */
public enum TeamColor {
	RED(Color.RED), BLUE(Color.BLUE);

	/** The AWT color for this team */
	private final Color color;

	TeamColor(Color color) {
		this.color = color;
	}

	/** Return the matching AWT color */
	public Color toAWTColor() {
		return color;
	}
}
