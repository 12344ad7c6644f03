/*
 * Feeds a wheel one text row per array element, shown with String.valueOf, so a null element shows
 * as "null". The base adapter builds each row, and getItem then only changes its text size.
 */
package com.evrivex.biodynamics.view.popview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数组滚轮适配器: 每项是一个显示 items[index] 的 TextView
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	private T[] items;
	private int textSize;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context, NO_RESOURCE, NO_RESOURCE);
		this.items = items;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = super.getItem(index, convertView, parent);
		// Zero, the field's default, and any negative value keep the size the base adapter gave
		// the row.
		if (view instanceof TextView && textSize > 0) {
			((TextView) view).setTextSize(textSize);
		}
		return view;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return String.valueOf(items[index]);
	}
}
