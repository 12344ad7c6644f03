/*
 * Turns the text a subclass gives for each index into an item view for the wheel, making a fresh
 * view when none is passed in. Out-of-range indexes give null, and getEmptyItem fills those slots
 * with a plain View.
 */
package com.evrivex.biodynamics.view.popview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 文字滚轮适配器: 每项由 itemResource 布局（0 时为一个 TextView）生成, 文字写入 itemTextResource
 * 所指的 TextView（0 时为项本身）。子类给出项数和每项文字。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/**
	 * Android never issues 0 as a resource id, so 0 can mark that no resource is set.
	 */
	public static final int NO_RESOURCE = 0;

	protected Context context;
	protected int itemResource;
	protected int itemTextResource;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	/**
	 * 第 index 项的文字
	 */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// The wheel swaps a null result for getEmptyItem.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			// With attachToRoot false, the view gets layout params from parent without being added
			// to it.
			convertView = itemResource == NO_RESOURCE ? new TextView(context)
					: LayoutInflater.from(context).inflate(itemResource, parent, false);
		}
		// findViewById gives null when the id is not in the layout; the instanceof check then
		// skips setting the text.
		View text = itemTextResource == NO_RESOURCE ? convertView : convertView.findViewById(itemTextResource);
		if (text instanceof TextView) {
			((TextView) text).setText(getItemText(index));
		}
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return convertView != null ? convertView : new View(context);
	}

	/**
	 * The items are fixed when the adapter is made, so there is no change to report.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}
}
