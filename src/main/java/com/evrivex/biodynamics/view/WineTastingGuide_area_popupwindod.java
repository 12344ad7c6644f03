/*
 * Opens a full-screen PopupWindow as soon as it is constructed, listing the given area entries in
 * a vertical SwipeRecyclerView. The constructor stores the activity, the anchor view and the list,
 * and ShowView then inflates the layout, wires up the list and shows the window. Tapping llBg or
 * calling dismiss() closes it.
 */
package com.evrivex.biodynamics.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.ScoreDBflow.ScoreListArea;
import com.evrivex.biodynamics.adapter.rvWineTastingGuidePopwind_area_Adapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class WineTastingGuide_area_popupwindod {
	
	private Activity mActivity;
	private View view;
	private List<ScoreListArea> area;
	
	private LinearLayout llBg;
	private SwipeRecyclerView rvList;
	
	private PopupWindow popupWindow;
	private rvWineTastingGuidePopwind_area_Adapter tastingGuidePopwindAdapter;
	
	protected WineTastingGuide_area_popupwindod(Activity Activity, View view, List<ScoreListArea> area) {
		this.mActivity = Activity;
		this.view = view;
		this.area = area;
		
		ShowView();
	}
	
	
	private void ShowView() {
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.popupwindod_area_wine_tasting_guide, null, false);
		
		// MATCH_PARENT in both directions with focusable true, so the popup covers the window and
		// takes touch and key focus.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		
		//动画效果
		popupWindow.setAnimationStyle(R.style.pop_animation);
		
		PopupWindowViewInit(popupView);
		// The anchor view is used only to locate its window; Gravity.CENTER with zero offsets
		// centres the popup in that window.
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}
	
	private void PopupWindowViewInit(View popupView) {
		llBg = popupView.findViewById(R.id.llBg);
		rvList = popupView.findViewById(R.id.rvList);
		rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		// Each row is bound with the popupwindod_wine_tasting_guide_item_1 layout from the area
		// list passed to the constructor.
		tastingGuidePopwindAdapter = new rvWineTastingGuidePopwind_area_Adapter(mActivity,
		                                                                        R.layout.popupwindod_wine_tasting_guide_item_1, area);
		
		rvList.setAdapter(tastingGuidePopwindAdapter);
		
		
		// A tap on llBg dismisses the popup. Otherwise the window stays open until dismiss() is
		// called.
		llBg.setOnClickListener(v -> popupWindow.dismiss());
	}
	
	public void dismiss() {
		popupWindow.dismiss();
	}
}
