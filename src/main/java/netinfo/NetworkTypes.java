package netinfo;

import android.net.NetworkCapabilities;

import java.util.ArrayList;

/** Names the transports of a network. */
public final class NetworkTypes {
    /**
     * Matched to NAMES by index, so both arrays must keep the same length and order.
     */
    private static final int[] TRANSPORTS = {NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_ETHERNET,
            NetworkCapabilities.TRANSPORT_VPN, NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_BLUETOOTH};
    private static final String[] NAMES = {"wifi", "ethernet", "vpn", "mobile", "bluetooth"};

    // No capabilities means no network; a network with none of the named transports is "other".
    public static ArrayList<String> fromCapabilities(NetworkCapabilities caps) {
        ArrayList<String> types = new ArrayList<>();
        if (caps == null) {
            types.add("none");
            return types;
        }
        // A network can have several transports. For example, wifi plus VPN gives [wifi, vpn] in
        // this array's order.
        for (int i = 0; i < TRANSPORTS.length; i++) {
            if (caps.hasTransport(TRANSPORTS[i])) {
                types.add(NAMES[i]);
            }
        }
        if (types.isEmpty()) {
            types.add("other");
        }
        return types;
    }
}
