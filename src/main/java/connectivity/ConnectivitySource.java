/*
 * Wraps the ConnectivityManager it is given, for connectivity queries.
 */
package connectivity;

import android.net.ConnectivityManager;

public final class ConnectivitySource {
    public final ConnectivityManager manager;

    public ConnectivitySource(ConnectivityManager manager) {
        this.manager = manager;
    }
}
