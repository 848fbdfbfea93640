package com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A seat's timer circle: the foreground colour over a circle of the background colour, filled as
 * a pie or drawn as a ring.
 */
public class CircularProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int foregroundColor;
    private int backgroundColor;
    private boolean pieStyle;

    public CircularProgress(final Context context) {
        super(context);
    }

    public CircularProgress(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CircularProgress(final Context context, final AttributeSet attributeSet, final int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    public void setForegroundColor(final int color) {
        foregroundColor = color;
        invalidate();
    }

    @Override
    public void setBackgroundColor(final int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setPieStyle(final boolean pie) {
        pieStyle = pie;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // A ring is a tenth of the circle's size thick; the stroke is kept inside the view.
        final float size = Math.min(getWidth(), getHeight());
        final float inset = pieStyle ? 0f : size / 20f;
        bounds.set(inset, inset, size - inset, size - inset);
        bounds.offset((getWidth() - size) / 2f, (getHeight() - size) / 2f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawOval(bounds, paint);
        paint.setColor(foregroundColor);
        if (!pieStyle) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(size / 10f);
        }
        canvas.drawOval(bounds, paint);
    }
}
