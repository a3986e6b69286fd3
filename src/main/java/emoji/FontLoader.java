package emoji;

import android.content.Context;
import android.net.Uri;

import fontprovider.FontHelper;
import util.LoadCallback;

/** Loads the emoji font behind a uri for a callback. */
public final class FontLoader {
    public final Object lock = new Object();
    public LoadCallback callback;
    public final FontHelper fontHelper;
    public final Context context;
    private final Uri fontUri;

    public FontLoader(Context context, FontHelper fontHelper, Uri fontUri, LoadCallback callback) {
        this.context = context;
        this.fontHelper = fontHelper;
        this.fontUri = fontUri;
        this.callback = callback;
    }

    // Result code 0 when the font file can be read, 1 (not found) otherwise.
    public fonts.FontResult fetchFont() {
        return new fonts.FontResult(fontUri, util.FileMapper.map(context, fontUri) != null ? 0 : 1);
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
