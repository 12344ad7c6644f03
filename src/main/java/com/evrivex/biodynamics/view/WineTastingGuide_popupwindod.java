/*
 * Opens a full-screen PopupWindow at construction that lists saved score entries. Rows can be
 * removed one at a time through a swipe menu, or, in edit mode, all rows whose isEdit() is true
 * can be removed together. Each removal shrinks the caller's score list in place, refreshes the
 * adapter and posts a MessageEvent on EventBus carrying the lock positions removed so far. Edit
 * and select-all state is shared through Constant.isEdit and Constant.AllIn, which the dismiss
 * listener resets before saving the remaining list as JSON in shared preferences.
 */
package com.evrivex.biodynamics.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.biodynamics.BaseAct;
import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.ScoreDBflow.ScoreListScore;
import com.evrivex.biodynamics.adapter.rvWineTastingGuidePopwindAdapter;
import com.evrivex.biodynamics.event.MessageEvent;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.utils.Constant;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WineTastingGuide_popupwindod {
	
	private Activity mActivity;
	private View view;
	private List<ScoreListScore> score;
	/**
	 * Scratch copy of score used by the bulk delete, so that removing from score does not disturb
	 * the loop.
	 */
	private List<ScoreListScore> deletScore = new ArrayList<>();
	/**
	 * True means not in edit mode: the next tvEdit tap enters edit mode.
	 */
	private boolean isEdit = true;
	/**
	 * Lock positions of every removed entry. The list is never cleared, so each posted event
	 * carries all removals made since the popup opened.
	 */
	private List<Integer> lockPosition = new ArrayList<>();
	private boolean Launage;
	
	private LinearLayout llBg;
	private TextView tvEdit;
	private TextView tvAll_In;
	private TextView tvDelete;
	private SwipeRecyclerView rvList;
	private RelativeLayout rl_bottom;
	
	private PopupWindow popupWindow;
	private rvWineTastingGuidePopwindAdapter tastingGuidePopwindAdapter;
	
	
	protected WineTastingGuide_popupwindod(Activity Activity, View view, List<ScoreListScore> score) {
		this.mActivity = Activity;
		this.view = view;
		this.score = score;
		
		// True when the chosen locale's language code contains "zh"; it selects between the
		// Chinese and English labels and delete images.
		Launage = LaunageManager.getSetLanguageLocale(mActivity).getLanguage().contains("zh");
		
		ShowView();
	}
	
	
	public void ShowView() {
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.popupwindod_wine_tasting_guide, null, false);
		
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		
		//动画效果
		popupWindow.setAnimationStyle(R.style.pop_animation);
		
		PopupWindowViewInit(popupView);
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
		
		// Runs on every close, including a close from dismiss(). It clears the global edit flags
		// and persists the remaining entries, storing an empty string when none are left.
		popupWindow.setOnDismissListener(() -> {
			Constant.isEdit = false;
			Constant.AllIn = false;
			if (score.size() > 0) {
				//如果不为空
				BaseAct.sharedPreferencesHelper.putString("WineTastingGuide_Favorites", new Gson().toJson(score));
			} else {
				//为空时记录一个空的String
				BaseAct.sharedPreferencesHelper.putString("WineTastingGuide_Favorites", "");
			}
		});
		
	}
	
	
	private void PopupWindowViewInit(View popupView) {
		llBg = popupView.findViewById(R.id.llBg);
		tvEdit = popupView.findViewById(R.id.tvEdit);
		rvList = popupView.findViewById(R.id.rvList);
		rl_bottom = popupView.findViewById(R.id.rl_bottom);
		tvAll_In = popupView.findViewById(R.id.tvAll_In);
		tvDelete = popupView.findViewById(R.id.tvDelete);
		rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		tastingGuidePopwindAdapter = new rvWineTastingGuidePopwindAdapter(mActivity, R.layout.popupwindod_wine_tasting_guide_item_0, score);
		// Each row gets one right-side menu item whose image is chosen by language.
		SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
			SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity);
			
			if (Launage) {
				deleteItem.setImage(R.mipmap.btn_delete_tasting_cn);
			} else {
				deleteItem.setImage(R.mipmap.btn_delete_tasting_en);
			}
			rightMenu.addMenuItem(deleteItem);
		};
		rvList.setSwipeMenuCreator(mSwipeMenuCreator);
		rvList.setOnItemMenuClickListener((menuBridge, position) -> {
			menuBridge.closeMenu();
			deleItem(position);
		});
		rvList.setAdapter(tastingGuidePopwindAdapter);
		
		
		llBg.setOnClickListener(v -> popupWindow.dismiss());
		
		// Entering edit mode disables the swipe menus and shows the bottom bar. Leaving it
		// restores the menus and closes the popup if a bulk delete emptied the list. In both cases
		// select-all is cleared and every row is rebound.
		tvEdit.setOnClickListener(v -> {
			if (isEdit) {
				isEdit = false;
				Constant.isEdit = true;
				rvList.setSwipeItemMenuEnabled(false);
				if (Launage) {
					tvEdit.setText("完成");
				} else {
					tvEdit.setText("Finish");
				}
				showBottomView();
			} else {
				isEdit = true;
				Constant.isEdit = false;
				rvList.setSwipeItemMenuEnabled(true);
				if (Launage) {
					tvEdit.setText("编辑");
				} else {
					tvEdit.setText("Edit");
				}
				hideBottomView();
				if (score.size() < 1) {
					dismiss();
				}
			}
			Constant.AllIn = false;
			tastingGuidePopwindAdapter.notifyDataSetChanged();
		});
		
		// Toggles the global select-all flag and its label, then rebinds every row.
		tvAll_In.setOnClickListener(v -> {
			if (Constant.AllIn) {
				if (Launage) {
					tvAll_In.setText("全选");
				} else {
					tvAll_In.setText("Select All");
				}
				Constant.AllIn = false;
			} else {
				if (Launage) {
					tvAll_In.setText("取消");
				} else {
					tvAll_In.setText("Cancel");
				}
				Constant.AllIn = true;
			}
			
			tastingGuidePopwindAdapter.notifyDataSetChanged();
		});
		
		tvDelete.setOnClickListener(v -> {
			LogUtil.error("asd", "旧的 score.size() == " + score.size());
			
			// Iterates over a snapshot with a fixed size, so removing from score does not shift
			// the indices being read. For example, with entries A, B and C where A and C are
			// flagged, both lock positions are recorded and score ends as [B].
			deletScore.clear();
			deletScore.addAll(score);
			int size = deletScore.size();
			for (int i = 0; i < size; i++) {
				if (deletScore.get(i).isEdit()) {
					lockPosition.add(deletScore.get(i).getLockPosition());
					score.remove(deletScore.get(i));
				}
			}
			LogUtil.error("asd", "最新 score.size() == " + score.size());
			deleItemAllIn();
		});
	}
	
	/**
	 * Reads the lock position before removing the row, and UpData hands the adapter the shortened
	 * list before notifyItemRemoved. For example, with 3 entries a swipe on position 1 leaves 2,
	 * and the event carries that row's lock position plus any earlier ones.
	 */
	private void deleItem(int position) {
		MessageEvent event = new MessageEvent();
		event.setMessage("对比数据删除");
		lockPosition.add(score.get(position).getLockPosition());
		event.setPositions(lockPosition);
		score.remove(position);
		tastingGuidePopwindAdapter.UpData(score);
		tastingGuidePopwindAdapter.notifyItemRemoved(position);
		EventBus.getDefault().post(event);
		
		if (score.size() == 0) {
			dismiss();
		}
	}
	
	/**
	 * Bulk counterpart of deleItem. The rows are already gone from score, so this only refreshes
	 * the whole list, posts the event and closes the popup when nothing is left.
	 */
	private void deleItemAllIn() {
		tastingGuidePopwindAdapter.UpData(score);
		tastingGuidePopwindAdapter.notifyDataSetChanged();
		MessageEvent event = new MessageEvent();
		event.setMessage("对比数据删除");
		event.setPositions(lockPosition);
		EventBus.getDefault().post(event);
		
		if (score.size() == 0) {
			dismiss();
		}
	}
	
	/**
	 * After a 500 ms delay the bar is made visible and slides up over 500 ms, from one of its own
	 * heights below to its resting place.
	 */
	private void showBottomView() {
		final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
		                                                                     0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
		                                                                     1, Animation.RELATIVE_TO_SELF, 0);
		translateAnimation.setDuration(500);
		rl_bottom.postDelayed(() -> {
			rl_bottom.setVisibility(View.VISIBLE);
			rl_bottom.startAnimation(translateAnimation);
		}, 500);
	}
	
	/**
	 * Reverse of showBottomView: 500 ms after the tap the bar is hidden with a slide from its
	 * place to one height down.
	 */
	private void hideBottomView() {
		final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
		                                                                     0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
		                                                                     0, Animation.RELATIVE_TO_SELF, 1);
		translateAnimation.setDuration(500);
		rl_bottom.postDelayed(() -> {
			rl_bottom.setVisibility(View.GONE);
			rl_bottom.startAnimation(translateAnimation);
		}, 500);
	}
	
	public void dismiss() {
		popupWindow.dismiss();
	}
}
