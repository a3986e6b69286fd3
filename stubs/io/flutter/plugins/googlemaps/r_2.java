package io.flutter.plugins.googlemaps;

/** Stand-in for the maps plug-in's state holder. */
public class r_2 {
    public Object camera;
}
