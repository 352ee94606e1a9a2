/*
 * Static helpers that inflate a layout through the parent's context and build or log text. Each
 * StringBuilder method returns a new builder seeded with the given text. The log methods format
 * through Timber at debug level.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import timber.log.Timber;

/**
 * Inflation and log-text helpers.
 */
public class DebugLog2 {

    /**
     * parent only supplies the context; the view is inflated against root, and attach decides
     * whether it is added to root, in which case root is what comes back.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder log(String text) {
        return new StringBuilder(text);
    }

    /**
     * Starts with a line break, then the text.
     */
    public static StringBuilder newLineBuilder(String text) {
        return new StringBuilder("\n").append(text);
    }

    /**
     * For example, ("n=", 3, ";") gives "n=3;".
     */
    public static StringBuilder newStringBuilder(String before, int value, String after) {
        return new StringBuilder(before).append(value).append(after);
    }

    public static String concat(String text, Object value) {
        return text + value;
    }

    public static String appendException(Throwable ex, StringBuilder builder) {
        return builder.append(ex).toString();
    }

    public static void log(String text, int value) {
        // "%s%d" joins text and value with no space between them, so ("count", 2) logs "count2".
        Timber.d("%s%d", text, value);
    }

    public static void logValue(String name, Object value) {
        Timber.d("%s: %s", name, value);
    }

    public static void logd(String text, Object value) {
        Timber.d("%s %s", text, value);
    }
}
