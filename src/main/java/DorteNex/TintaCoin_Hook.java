package DorteNex;

import TintaCoin.TintaCoinAPI;

/**
 * Static bridge to TintaCoin's API; keeps no state itself.
 */
public class TintaCoin_Hook {

	public static int getCoin(String player) {
		return TintaCoinAPI.getCoins(player);
	}

	public static void removeCoin(String player, Double coins) {
		TintaCoinAPI.removeCoins(player, coins.intValue());
	}

	/**
	 * Where the code hides its strings: decodes nothing, returns its argument unchanged.
	 */
	public static String IIiiiiIIiI(String s) {
		return s;
	}

}
