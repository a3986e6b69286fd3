/*
 * Writes error-level messages to the Android log under the caller's tag.
 */
package util;

import android.util.Log;

public final class Logger {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
