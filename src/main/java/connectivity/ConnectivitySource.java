package connectivity;

import android.net.ConnectivityManager;

/** Where connectivity is read from. */
public final class ConnectivitySource {
    public final ConnectivityManager manager;

    public ConnectivitySource(ConnectivityManager manager) {
        this.manager = manager;
    }
}
