package util;

import android.content.Context;
import android.graphics.Typeface;

/** Makes typefaces from fetched fonts. */
public interface TypefaceBuilder {
    Typeface createFromFontInfo(Context context, fonts.FontResult[] fonts, int style);
}
