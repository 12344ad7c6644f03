/*
 * Both callbacks receive the wheel itself, so one listener can serve several wheels.
 */
package com.evrivex.biodynamics.view.popview;

/**
 * 滚轮拖动的监听: 开始拖动, 停下（当前项已定）
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(AbstractWheel wheel);

	void onScrollingFinished(AbstractWheel wheel);
}
