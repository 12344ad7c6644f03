package com.evrivex.biodynamics.view.popview;

/**
 * 滚轮当前项改变的监听
 */
public interface OnWheelChangedListener {

	/**
	 * Called when the wheel's current item changes, from oldValue to newValue.
	 */
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
