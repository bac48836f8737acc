package ctf.view;

import ctf.view.GameInterface.Side;
import ctf.model.TeamColor;

import java.awt.geom.Point2D;
import java.awt.geom.RectangularShape;
import java.util.Collection;

/**
 * Provides data from the model, specifically for the View component and its renderings. 
 * 
 * Think of this as a small part of a Model in the Model-View-Controller pattern; we call it the View's GameViewInterface.
 * 
 * Note that the "game state" includes map, robots, objects, and such, but is not limited to
 * just such "physical" data. The game state also includes the score and other descriptive data.
 * 
 * In general, when this documentation indicates that the implementer of an interface
 * provides the return value of a method, that means the method won't return null and
 * that the caller can be sure the return value is a valid instance of the specified type.
 *
 * FieldViewTester implements this interface with fixed test data.
 */
public interface GameViewInterface {

	/** Provided by the implementer: The height and width of the playing field */
	RectangularShape fieldSize();
	
	/** The jail, as a rectangle with positive width and height
	 * Provided by implementer: the jails' rectangle*/
	RectangularShape jail(Side side);
	
	/** Provided by the implementer: Radius of a player, in metres*/
	double playerRadius();
	
	/** Provided by the implementer: Radius of a tree, in metres*/
	double treeRadius();
	
	/** Provided by the implementer: Message to display on the status bar*/
	String statusMessage();
			
	/** Provided by the implementer: The game time remaining in seconds.
	 *  If zero or negative, the match has ended and a winner will be chosen. */
	int clock();
	
	/** Provided by the implementer: The two teams' colors*/
	TeamColor teamColor(Side side);
	
	/** Provided by implementer: The team's score */
	int score(Side side);

	/** Provided by implementer: List of trees' positions */
	Collection <Point2D> trees();
	
	/** Provided by implementer: The flag's positions*/
	Point2D flagPosition(Side side);
	
	/** Descriptive name of each player */
	interface PlayerInfo {
		/** Name of player; not null */
		String name();
		
		/** Position, in metres */
		Point2D position();
		
		/** Orientation of the player. */
		double orientation();
	}
	
	/** Return the players a particular team.
	 *@param side Must not be null.
	 */ 
	Collection<PlayerInfo> playerInfo(Side side); 
}
