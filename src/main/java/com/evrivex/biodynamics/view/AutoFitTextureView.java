/*
 * A TextureView that can be given a width-to-height ratio and then measures itself to the largest
 * size of that ratio that fits in the space its parent offers. setAspectRatio stores the ratio and
 * asks for a new layout, which runs onMeasure again; while either part of the ratio is zero, the
 * view takes the offered size unchanged.
 */
package com.evrivex.biodynamics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {

    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAspectRatio(int width, int height) {
        // 检查宽高设置是否有效
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        // 存储宽度和高度
        mRatioWidth = width;
        mRatioHeight = height;
        // Without a new layout pass the stored ratio would only apply at the next measure.
        requestLayout();
    }

    // 自动设置TextureView尺寸
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // 未设置宽高比时，使用测量得到的原始尺寸
        if (0 == mRatioWidth || 0 == mRatioHeight)
        {
            setMeasuredDimension(width, height);
        }
        else
        {
            // 如果宽高比值小于设置的参数， 则使用宽度和比例高度
            if (width < height * mRatioWidth / mRatioHeight)
            {
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
            }
            // 使用高度和比例宽度
            else
            {
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }

}
