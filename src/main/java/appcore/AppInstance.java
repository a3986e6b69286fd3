/*
 * Keeps a process-wide registry of apps by name: the constructor registers each new instance,
 * getInstance looks one up and throws when it is absent, and delete removes it. All three lock the
 * shared map.
 */
package appcore;

import java.util.HashMap;
import java.util.Map;

/** A named app, registered until it is deleted. */
public final class AppInstance {
    private static final Map<String, AppInstance> instances = new HashMap<>();
    private final String name;

    public AppInstance(String name) {
        this.name = name;
        synchronized (instances) {
            // A second app with the same name replaces the first in the map.
            instances.put(name, this);
        }
    }

    public static AppInstance getInstance(String name) {
        synchronized (instances) {
            AppInstance app = instances.get(name);
            if (app == null) {
                throw new IllegalStateException("No app named " + name);
            }
            return app;
        }
    }

    public void delete() {
        synchronized (instances) {
            // Removes only if this exact instance is still mapped, so deleting a replaced app
            // throws instead of removing its successor.
            if (!instances.remove(name, this)) {
                throw new IllegalStateException("App " + name + " was already deleted");
            }
        }
    }
}
