/*
 * Defines what a wheel widget needs from its data source: the item count, a view for each index or
 * an empty slot that can reuse a passed-in view, and change observers.
 */
package com.evrivex.biodynamics.view.popview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的适配器接口
 */
public interface WheelViewAdapter {

	//**获得滚轮的项的条目数 */
	
	public int getItemsCount();

	//**获得一个item**/
	
	public View getItem(int index, View convertView, ViewGroup parent);
	
	//**获取空项*/
	
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * Each observer registered here should later be removed through unregisterDataSetObserver.
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	public void unregisterDataSetObserver(DataSetObserver observer);
	
}
