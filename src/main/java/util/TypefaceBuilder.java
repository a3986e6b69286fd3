/*
 * Builds one Typeface from fetched font results and a style.
 */
package util;

import android.content.Context;
import android.graphics.Typeface;

public interface TypefaceBuilder {
    Typeface createFromFontInfo(Context context, fonts.FontResult[] fonts, int style);
}
