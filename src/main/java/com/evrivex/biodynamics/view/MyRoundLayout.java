package com.evrivex.biodynamics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout whose children are clipped to rounded top corners, so a picture on a card follows the
 * card's corners. The radii are in pixels, as in RoundImageView; 0 leaves a corner square.
 */
public class MyRoundLayout extends RelativeLayout {
    private int topLeft;
    private int topRight;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public MyRoundLayout(Context context) {
        super(context);
    }

    public MyRoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawTopLeft(int radius) {
        topLeft = radius;
        invalidate();
    }

    public void setDrawTopRight(int radius) {
        topRight = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, new float[]{topLeft, topLeft, topRight, topRight, 0, 0, 0, 0}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
