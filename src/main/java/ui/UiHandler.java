/*
 * Handler delivering messages on the given looper to a callback.
 */
package ui;

import android.os.Handler;
import android.os.Looper;

public final class UiHandler extends Handler {
    public UiHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
