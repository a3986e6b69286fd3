/*
 * Builds a typeface from fetched fonts, through the shared instance in impl.
 */
package typefaces;

import android.content.Context;
import android.graphics.Typeface;
import android.provider.FontsContract;

import fonts.FontResult;

/** Makes a typeface from the first font that was fetched. */
public final class TypefaceFactory implements util.TypefaceBuilder {
    public static final util.TypefaceBuilder impl = new TypefaceFactory();

    @Override
    public Typeface createFromFontInfo(Context context, FontResult[] fonts, int style) {
        // Uses the first font whose fetch succeeded, in array order; if none succeeded, the result
        // is null.
        for (FontResult font : fonts) {
            if (font.resultCode == FontsContract.Columns.RESULT_CODE_OK) {
                // Loads the file at the uri's path, then applies the requested style.
                return Typeface.create(Typeface.createFromFile(font.uri.getPath()), style);
            }
        }
        return null;
    }
}
