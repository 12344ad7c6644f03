/*
 * Callback interface that receives the clicked item's data object and its position.
 */
package com.evrivex.biodynamics.listener;

/**
 *  - 视图项点击回调的接口
 */
public interface PopwindListItemClickListener {

	void onClick(Object data, int position);

}
