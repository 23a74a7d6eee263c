/*
 * Forwards cash lookups and deductions to the JH_Shop points API, keyed by player name.
 */
package DorteNex;

public class JH_Shop_Hook {

	
	public static Double getCash(String player) {
		return JH_Shop.Main.getAPI().getPontos(player);
	}
	
	/**
	 * Deducts the amount from the player's points balance.
	 */
	public static void removeCash(String player, Double cash) {
		JH_Shop.Main.getAPI().removePontos(player, cash);
	}
	
}
