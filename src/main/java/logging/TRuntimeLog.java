/*
 * Static helpers that prefix the tag with "TRuntime." and log only when that tag is loggable at
 * the level. debug formats msg with one argument, and the formatting is skipped when the tag is
 * not loggable.
 */
package logging;

import android.util.Log;

public final class TRuntimeLog {

    public static void debug(String tag, String msg, Object arg) {
        final String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(msg, arg));
        }
    }

    public static void error(String tag, String msg, Exception exception) {
        final String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, msg, exception);
        }
    }
}
