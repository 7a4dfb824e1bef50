package org.garlebex.util;

public class IOUtils {
    /**
     * True for a null or empty string.
     */
    public static boolean isEmpty(String value) {
        // Whitespace counts as content; for example, " " gives false.
        return value == null || value.length() == 0;
    }
}
