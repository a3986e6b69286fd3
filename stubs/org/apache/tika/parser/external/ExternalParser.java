package org.apache.tika.parser.external;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the two stream helpers of tika's external parser, which the served tika-core lacks. */
public class ExternalParser {
    // Reads the stream to its end and closes it; an IOException ends it quietly.
    public static void ignoreStream(InputStream in) {
        try (in) {
            in.transferTo(OutputStream.nullOutputStream());
        } catch (IOException ignored) {
        }
    }

    // Copies the stream into the process's standard input and closes that.
    public static void sendInput(Process process, InputStream in) {
        try (OutputStream out = process.getOutputStream()) {
            in.transferTo(out);
        } catch (IOException ignored) {
        }
    }
}
