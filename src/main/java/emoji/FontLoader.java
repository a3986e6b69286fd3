package emoji;

import android.content.Context;
import android.net.Uri;
import android.provider.FontsContract;

import fontprovider.FontHelper;
import util.LoadCallback;

/** Loads the emoji font behind a uri for a callback. */
public final class FontLoader {
    /**
     * Guards callback; cleanUp clears it under this lock.
     */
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

    // OK when the font file can be read, not found otherwise.
    public fonts.FontResult fetchFont() {
        // The file is mapped only to test that it can be read; the result keeps just the uri and
        // the code.
        return new fonts.FontResult(fontUri, util.FileMapper.map(context, fontUri) != null ? FontsContract.Columns.RESULT_CODE_OK : FontsContract.Columns.RESULT_CODE_FONT_NOT_FOUND);
    }

    public void cleanUp() {
        synchronized (lock) {
            // The callback is null after this, so readers check it under the lock.
            callback = null;
        }
    }
}
