package org.bukkit;

import java.util.regex.Pattern;

/**
 * Stand-in for Bukkit's ChatColor: only the colour-code translation.
 */
public final class ChatColor {

    /** Turns the given character before a colour or format code into the section sign. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("(?i)" + Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-or])", "\u00A7");
    }
}
