package io.flutter.plugin.platform;

/** Stand-in for the engine's platform view: keeps the value it was given. */
public class q_2 {
    public Boolean given;

    public void e(boolean value) {
        given = value;
    }
}
