package com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The game's text view: the layouts use it as their text tag, and the dialogs look up their
 * buttons as it.
 */
public class MagicTextView extends TextView {

    public MagicTextView(final Context context) {
        super(context);
    }

    public MagicTextView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MagicTextView(final Context context, final AttributeSet attributeSet, final int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }
}
