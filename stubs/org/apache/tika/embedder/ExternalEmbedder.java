package org.apache.tika.embedder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the stream helper of tika's external embedder, which the served tika-core lacks. */
public class ExternalEmbedder {
    // Copies in to out; an IOException ends it quietly.
    public static void copy(InputStream in, OutputStream out) {
        try {
            in.transferTo(out);
        } catch (IOException ignored) {
        }
    }
}
