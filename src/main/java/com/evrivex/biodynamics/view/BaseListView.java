package com.evrivex.biodynamics.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.evrivex.biodynamics.adapter.ZYAdapter;
import com.evrivex.biodynamics.bean.BaseModel;

import java.util.List;

/**
 * Base class for listview. Implements basic listview control. Features not implemented by the base class will be completed by its child class.
 *
 */
public abstract class BaseListView extends XListView{

	public static final int PAGE_COUNT = 0;

	protected BaseAdapter adapter;												//different listview use different adapters
	protected List<BaseModel> listData;											//Data list of displayed data
	protected Activity activity;

	protected NotifyUser notifyUser;

	/** Refresh methods*/
	public static final int REFRESH_NEW  = 1;
	public static final int REFRESH_FOOTER = 3;

	
	public BaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity)context;
		init();
	}

	public BaseListView(Context context) {
		super(context);
		activity = (Activity)context;
		init();
	}

	private void init(){
		setScrollbarFadingEnabled(true);
		setCacheColorHint(0);
		setHeaderDividersEnabled(false);
		setFooterDividersEnabled(false);
		setPullLoadEnable(false);

		// Pull-down runs a REFRESH_NEW refresh, and load-more runs a REFRESH_FOOTER refresh.
		setXListViewListener(new XListView.IXListViewListener(){

			@Override
			public void onRefresh() {
				refresh(REFRESH_NEW);
			}

			@Override
			public void onLoadMore() {
				refreshFooter();
			}

		});
	}

	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = (BaseAdapter)adapter;
		// The adapter must be a ZYAdapter, or this cast throws ClassCastException.
		listData = ((ZYAdapter)adapter).getBaseModelList();
		mFooterView.setVisibility(View.VISIBLE);
		
		if(listData.size()>0){
			mFooterView.setVisibility(View.VISIBLE);
		}else{
			mFooterView.setVisibility(View.GONE);
		}
		// An empty list loads from the top as soon as it is attached.
		if(listData.size() ==0){
			refreshNew();
		}
	}

	/**After refresh,do the clean*/
	protected void onPostRefresh(int refreshMethod){
		// Stops only the indicator for that refresh type; any other value changes nothing.
		switch (refreshMethod) {
		case REFRESH_NEW:
			stopRefresh();
			break;
		case REFRESH_FOOTER:
			stopLoadMore();
			break;

		default:
			break;
		}
	}
	
	/**Scroll to top and refresh from the start*/
	public void refreshNew(){
		setSelection(0);			//position to top
		// Shows the header as refreshing before loading, as if the user had pulled down.
		mPullRefreshing = true;
		mHeaderView.setState(2);	//header state: refreshing
		refresh(REFRESH_NEW);
	}

	public void refreshFooter() {
		refresh(REFRESH_FOOTER);
	}

	/**
	 * Update the list data after refresh
	 *@param  result Data returned by the refresh
	 */
	protected void updateListDataOnRefreshSucceed(List<BaseModel> result,int refreshType) {
		// Both refresh types replace the whole list with the result.
		switch (refreshType) {
		case REFRESH_NEW:
			listData.clear();
			listData.addAll(result);
			break;
		case REFRESH_FOOTER:
			listData.clear();
			listData.addAll(result);
			break;
		default:
			break;
		}

		mFooterView.setVisibility(View.VISIBLE);
	}

	protected void onRefreshSucceed(List<BaseModel> result, int refreshMethod){
		// The list must be updated before the adapter is notified, or it redraws the old data.
		updateListDataOnRefreshSucceed(result,refreshMethod);
		adapter.notifyDataSetChanged();
		
	}
	
	public List<BaseModel> getListData() {
		return listData;
	}

	/**
	 * 设置监听通知
	 */
	public void setNotifyUser(NotifyUser user) {
		notifyUser = user;
	}

	/**
	 *Refresh data
	 */
	private void refresh(int refreshType){
	}

	/**
	 *Update the new message count to notify user after refresh succeed
	 */
	protected void updateNewMsgCountOnRefreshSucceed(int newMsgCount,List<BaseModel> result){

	}

	/**
	 * 通知更新
	 */
	public static interface NotifyUser {
		void notificationUser();
	}


}
