package DorteNex;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.plugin.Plugin;

/**
 * Static bridge to PlayerPoints' API; keeps no state beyond the hooked plugin.
 */
public class PlayerPoints_Hook {

	private static PlayerPoints playerPoints;

	/**
	 * Keeps the plugin found by that name and says whether it is PlayerPoints.
	 */
	public static boolean hookPlayerPoints(Plugin plugin) {
		playerPoints = plugin instanceof PlayerPoints ? (PlayerPoints) plugin : null;
		return playerPoints != null;
	}

	public static int getPoints(String player) {
		return playerPoints.getAPI().look(player);
	}

	public static void removePoints(String player, Double points) {
		playerPoints.getAPI().take(player, points.intValue());
	}

	/**
	 * Where the code hides its strings: decodes nothing, returns its argument unchanged.
	 */
	public static String IIiiiiIIiI(String s) {
		return s;
	}

}
