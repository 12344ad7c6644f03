/*
 * Shows an image as a square whose height equals its width, clipped so that only the top corners
 * are rounded.
 */
package com.evrivex.biodynamics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    /**
     * One x,y radius pair per corner, in the order top-left, top-right, bottom-right, bottom-left.
     * So only the top corners get an 8-pixel radius.
     */
    private float[] radii = {8.0F, 8.0F, 8.0F, 8.0F, 0, 0, 0, 0};

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Ignores the height spec and uses the width spec's size for both sides.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        RectF rect = new RectF(0, 0, w, h);
        path.addRoundRect(rect, radii, Path.Direction.CCW);
        // The clip is set before super.onDraw, so the image is painted only inside the rounded
        // path. The path is rebuilt on each draw.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
