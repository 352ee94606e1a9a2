/*
 * Wraps text in a new StringBuilder so callers can keep appending to it.
 */
package unnamed;

/**
 * Log-text helper.
 */
public class StringBuilderHelper {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
