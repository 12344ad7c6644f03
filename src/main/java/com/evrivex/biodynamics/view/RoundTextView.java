/*
 * Draws the text view's background as a rounded GradientDrawable built from four custom
 * attributes, and lets callers change its fill colour later. The shorter constructors chain into
 * the three-argument one, which reads the attributes once.
 */
package com.evrivex.biodynamics.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evrivex.biodynamics.R;

public class RoundTextView extends AppCompatTextView {
	
	public RoundTextView(Context context) {
		this(context, null);
	}
	
	public RoundTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RoundTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundTextView, defStyle, 0);
		if (typedArray != null) {
			// If an attribute is absent, the defaults are no border, a black stroke colour, square
			// corners and a white fill. The styled array is recycled before the drawable is built.
			int borderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rtvBorderWidth, 0);
			int borderColor = typedArray.getColor(R.styleable.RoundTextView_rtvBorderColor, Color.BLACK);
			float cornerRadius = typedArray.getDimension(R.styleable.RoundTextView_rtvCornerRadius, 0);
			int bgColor = typedArray.getColor(R.styleable.RoundTextView_rtvBgColor, Color.WHITE);
			typedArray.recycle();
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(bgColor);
			gd.setCornerRadius(cornerRadius);
			// A width of zero skips setStroke, so no border is drawn.
			if (borderWidth > 0) {
				gd.setStroke(borderWidth, borderColor);
			}
			setBackground(gd);
		}
	}
	
	/**
	 * Works only while the background is still the GradientDrawable set by the constructor; after
	 * setBackground with another drawable type, the cast throws ClassCastException.
	 */
	public void setBackgroungColor(int color) {
		GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
		gradientDrawable.setColor(color);
	}
}
