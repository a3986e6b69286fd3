package io.flutter.plugins.googlemaps;

/** Stand-in for the maps plug-in's message codec. */
public class C_2 {
    public static final C_2 INSTANCE = new C_2();
}
