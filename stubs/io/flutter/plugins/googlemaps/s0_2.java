package io.flutter.plugins.googlemaps;

/** Stand-in for the maps plug-in's tile. */
public class s0_2 {
}
