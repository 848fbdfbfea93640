package com.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewWithImages extends MagicTextView {
    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    public TextViewWithImages(final Context context) {
        super(context);

    }

    public TextViewWithImages(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);


    }

    public TextViewWithImages(final Context context, final AttributeSet attributeSet, final int defaultStyle) {
        super(context, attributeSet, defaultStyle);

    }

    /**
     * Replaces every "[img src=name/]" tag in the given spannable with an
     * ImageSpan of the drawable of that name, sized to the given height.
     * <p>
     * A tag is left without an image if it overlaps an existing ImageSpan
     * that it does not fully cover.
     *
     * @return whether any image span was set
     */
    private static boolean insertImageSpans(final Context context, final Spannable span, final float textHeight) {
        boolean modified = false;
        // The \Q and \E marks keep the brackets literal. Group 1 takes only letters, digits and
        // underscores, so "[img src=coin/]" yields "coin", while a tag holding a space or hyphen
        // stays plain text.
        final Matcher matcher = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E").matcher(span);
        while (matcher.find()) {
            boolean canReplace = true;
            // Image spans lying fully inside the tag are removed as they come. Any met before one
            // reaching outside the tag stay removed, even though the tag is then skipped.
            for (ImageSpan removeSpan : span.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                // Only remove and replace it if it is completely covered by
                // the new image-span
                if (span.getSpanStart(removeSpan) >= matcher.start() && span.getSpanEnd(removeSpan) <= matcher.end()) {
                    span.removeSpan(removeSpan);
                } else {
                    canReplace = false;
                    break;
                }
            }
            final String imgID = span.subSequence(matcher.start(1), matcher.end(1)).toString().trim();
            // A name with no such drawable gives 0 here, and that tag stays plain text.
            int img_ID = context.getResources().getIdentifier(imgID, "drawable", context.getPackageName());
            if (img_ID == 0) {
                continue;
            }
            final Drawable drawable = context.getResources().getDrawable(img_ID);

            // The image is a square of the truncated height, e.g. 48.0 gives 48 by 48. Bounds are
            // set even when the tag is skipped.
            drawable.setBounds(0, 0, (int) textHeight, (int) textHeight);

            if (canReplace) {
                span.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public void setText(final CharSequence text, final TextView.BufferType type) {
        // All text goes through here, so the requested buffer type is ignored and the view always
        // holds a spannable.
        super.setText(buildImageSpannable(getContext(), text, (float) getLineHeight()), TextView.BufferType.SPANNABLE);
    }

    /**
     * Builds a new spannable with images for textViews replacing string
     * occurrences of a certain pattern.
     * <p/>
     * Example usage: [img src=name/] -> image of drawable "name"
     */
    private static Spannable buildImageSpannable(final Context context, final CharSequence text,
                                                 final float textHeight) {
        final Spannable span = spannableFactory.newSpannable(text);
        insertImageSpans(context, span, textHeight);
        return span;
    }

}
