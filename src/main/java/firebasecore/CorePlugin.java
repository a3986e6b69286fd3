package firebasecore;

import java.util.HashMap;

/** The core plug-in's shared state. */
public final class CorePlugin {
    public static final HashMap<String, Object> registry = new HashMap<>();
}
