/*
 * Supplies fixed game data through GameViewInterface so a FieldView can be shown without a real
 * game. main makes this tester the model, puts a FieldView on it in an 800x400 frame, and exits
 * the program when the frame is closed. Each accessor returns constants or objects built from
 * constants, and no method changes the tester's state, so every repaint draws the same scene.
 */
package ctf.view;

import ctf.view.GameInterface.Side;
import ctf.model.TeamColor;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * A model Hello World program used to exercise the View.
 */
public class FieldViewTester implements GameViewInterface {
	public static void main(String[] args) {
		GameViewInterface model = new FieldViewTester();
		FieldView view = new FieldView(model);
		JFrame frame = new JFrame();
		frame.getContentPane().add(view);
		frame.setSize(800,400);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

	/** Field size */
	Rectangle2D.Double fieldSize;

	/* Jails */
	Rectangle2D.Double[] jails;
	
	/**
	 * Both jails are 20x20 at y=30. The right jail's x of 400 plus its width of 20 puts it flush
	 * with the 420-wide field's right edge.
	 */
	FieldViewTester() {
		fieldSize = new Rectangle2D.Double ();
		fieldSize.width = 420.0;
		fieldSize.height = 240.0;
		jails = new Rectangle2D.Double [2];
		jails[0] = new Rectangle2D.Double ();
		jails[1] = new Rectangle2D.Double ();
		jails[0].x = 0.0;
		jails[1].x = 400.0;
		jails[0].y = jails[1].y = 30.0;
		jails[0].width = jails[1].width = 20.0;
		jails[0].height = jails[1].height = 20.0;
	}
	
	public RectangularShape fieldSize() {
		return fieldSize;
	}

	public RectangularShape jail(Side side) {
		return side == Side.LEFT ? jails [0] : jails[1];
	}

	public double playerRadius() {
		return 0.5;
	}

	public double treeRadius() {
		return 1.0;
	}

	public String statusMessage() {
		return "Hello, world!";
	}

	public boolean teamsConnected() {
		return true;
	}

	public TeamColor teamColor(Side side) {
		return side == Side.LEFT ? TeamColor.RED : TeamColor.BLUE;
	}

	public int clock() {
		return 1482;
	}

	public int score(Side side) {
		return side == Side.LEFT ? 1 : 2;
	}

	public Collection<Point2D> trees() {
		Vector<Point2D> trees = new Vector<Point2D> ();
		// Tree i sits at (20i, 2i), so the 20 trees run from (0,0) to (380,38) along a shallow
		// diagonal.
		for (int i = 0; i < 20; i++) {
			Point2D.Float tree = new Point2D.Float ();
			tree.x = i*20; tree.y = i*2;
			trees.add(tree);
		}
		return trees;
	}

	public Point2D flagPosition(Side side) {
		Point2D.Double position = new Point2D.Double();
		// Flags sit a quarter and three quarters of the way across, centered vertically: for the
		// 420x240 field, LEFT is (105,120) and RIGHT is (315,120).
		position.x = side ==  Side.LEFT? fieldSize.width/4.0 : 3.0*fieldSize.width/4.0;
		position.y = fieldSize.height/2.0;
		return position;
	}

	public Collection<PlayerInfo> playerInfo(Side side) {
		Vector<PlayerInfo> players = new Vector<PlayerInfo> ();
		 class Player implements PlayerInfo  {
			public String name() {
					return name;
				}
			public Point2D position() {
					return position;
			}
			public double orientation() {
				return orientation;
			}
			
			public String name = "Unnamed";
			public Point2D.Float position = new Point2D.Float ();
			public float orientation = 0.0f;
		}
		// Each side gets six players sharing one x (10 for LEFT, 20 for RIGHT) and stacked at y =
		// 10, 20, ..., 60, with orientation growing by pi/10 per player.
		for (int i = 1; i <= 6; i++) {
			Player player = new Player ();
			player.name = "Player " + i;
			player.position.x = side == Side.LEFT ? 10 : 20;
			player.position.y = 10*i;
			player.orientation = i*(float)java.lang.Math.PI/10.0f;
			players.add(player);
		}
		return players;
	}
}
