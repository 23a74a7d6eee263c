package net.milkbowl.vault.economy;

/**
 * Stand-in for Vault's Economy: the service that an economy plugin registers with the server.
 */
public interface Economy {

    double getBalance(String playerName);

    void withdrawPlayer(String playerName, double amount);
}
