package unnamed;

/**
 * Log-text helper (D7).
 */
public class StringBuilderHelper {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
