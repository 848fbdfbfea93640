/*
 * Clips an ImageView's drawing to the largest circle centred in the view, cutting off the image's
 * corners.
 */
package com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An avatar image drawn inside the largest circle that fits the view.
 */
public class CircularImageView extends ImageView {
    private final Path circle = new Path();

    public CircularImageView(final Context context) {
        super(context);
    }

    public CircularImageView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CircularImageView(final Context context, final AttributeSet attributeSet, final int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The path is rebuilt on every draw so it follows size changes; for example, a 200x100
        // view gets a circle of radius 50 centred at (100, 50).
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn after this view's content.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
