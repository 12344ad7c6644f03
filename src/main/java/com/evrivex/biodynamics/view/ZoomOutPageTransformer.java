package com.evrivex.biodynamics.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Card pager effect: the card in the middle is full size, its neighbours shrink and fade the
 * further they are from it (position -1 and 1 are one page off).
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float off = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * off;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * off);
    }
}
