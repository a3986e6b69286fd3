package util;

public final class TraceLabels {
    // 127 characters is the longest trace section name.
    public static String label(String label) {
        // A 200-character label comes back as its first 127 characters.
        return label.length() <= 127 ? label : label.substring(0, 127);
    }
}
