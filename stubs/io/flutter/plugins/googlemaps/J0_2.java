package io.flutter.plugins.googlemaps;

/** Stand-in for the maps plug-in's tile provider: its callback context, zoom and tile. */
public class J0_2 {
    public Object callbackContext;
    public int zoom;
    public s0_2 tile;
}
