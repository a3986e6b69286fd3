/*
 * Maps a file named by a content uri into memory read-only, so its bytes are read in place rather
 * than copied.
 */
package util;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FileMapper {
    // The file behind the uri, mapped read-only; null when it cannot be opened.
    public static MappedByteBuffer map(Context context, Uri uri) {
        // Closing the wrapper stream closes the resolver's descriptor, and the mapping stays
        // usable after that close, as file-channel mappings do.
        try (FileInputStream in = new ParcelFileDescriptor.AutoCloseInputStream(context.getContentResolver().openFileDescriptor(uri, "r"))) {
            FileChannel channel = in.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            // A missing file also ends here, because its not-found error is an IOException.
            return null;
        }
    }
}
