/*
 * Holds a TextView so that a later step can set its typeface.
 */
package widget;

import android.graphics.Typeface;
import android.widget.TextView;

public final class FontTarget {
    private final TextView view;

    public FontTarget(TextView view) {
        this.view = view;
    }

    public void applyTypeface(Typeface t) {
        view.setTypeface(t);
    }
}
