/*
 * Shows a bottom popup with one scroll wheel of three language choices and reports the pick
 * through PopLanguageCallBack. The starting row comes from matching initLanguage against either
 * label set. The change and scroll listeners keep selectItem in step with the wheel, exactly as in
 * the year popup. Row labels, and the string sent back on OK, come from the Chinese list when the
 * app locale's language contains "zh" and from the English list otherwise. Cancel, the outer
 * layout or a touch above the panel only close the popup.
 */
package com.evrivex.biodynamics.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.view.popview.AbstractWheel;
import com.evrivex.biodynamics.view.popview.AbstractWheelTextAdapter;
import com.evrivex.biodynamics.view.popview.ArrayWheelAdapter;
import com.evrivex.biodynamics.view.popview.OnWheelChangedListener;
import com.evrivex.biodynamics.view.popview.OnWheelScrollListener;

public class SpinnerWheelPopupWindowLanguage extends PopupWindow implements
		View.OnClickListener{
	private Activity mContext;
	private View mMenuView;
	private TextView tv_pop_ok,tv_pop_cancel;
	private LinearLayout mLinearLayoutCancel;
	private RelativeLayout rlayout_pop_ok,rlayout_pop_cancel;
	private int[] mActiveCities = { 1, 1, 1, 1 };
	private PopLanguageCallBack mPopCallBack;
	public interface PopLanguageCallBack {
		public void languageCallback(String language);
	}
	/**
	 * languages and languagesEn must stay parallel in order and length. The same selectItem
	 * indexes both, and the count comes from languages alone.
	 */
	private String[] languages={"简体中文","ENGLISH","自动"};
	private String[] languagesEn={"CHINESE","ENGLISH","AUTO"};
	/**
	 * Defaults to 0, the first row, when initLanguage is null or matches neither list.
	 */
	private int currLanguageInit;
    private boolean scrolling = false;
    /**
     * Row the wheel last settled on, which onClick uses to index both label arrays; it starts at 0
     * to match the wheel's default position.
     */
    private int selectItem = 0;
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	public SpinnerWheelPopupWindowLanguage(Activity context,
			OnDismissListener onDismissListener,PopLanguageCallBack popCallBack,String initLanguage) {
		super(context);
		mContext = context;
		this.mPopCallBack=popCallBack;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_wheel_language, null);
		// 设置初始语言
		if (initLanguage != null && languages != null && languages.length > 0) {
			for (int i = 0; i < languages.length; i++) {
				// Matched against the labels of both languages. With duplicates the last match wins.
				if (languages[i].equals(initLanguage) || languagesEn[i].equals(initLanguage)) {
					currLanguageInit = i;
				}
			}
		}
		tv_pop_ok = (TextView) mMenuView.findViewById(R.id.tv_pop_ok);
		tv_pop_cancel= (TextView) mMenuView.findViewById(R.id.tv_pop_cancel);
		mLinearLayoutCancel = (LinearLayout) mMenuView.findViewById(R.id.pop_layout2);
		rlayout_pop_ok= (RelativeLayout) mMenuView.findViewById(R.id.rlayout_pop_ok);
		rlayout_pop_cancel= (RelativeLayout) mMenuView.findViewById(R.id.rlayout_pop_cancel);
		tv_pop_ok.setOnClickListener(this);
		tv_pop_cancel.setOnClickListener(this);
		mLinearLayoutCancel.setOnClickListener(this);
		rlayout_pop_cancel.setOnClickListener(this);
		rlayout_pop_ok.setOnClickListener(this);
		final AbstractWheel languageWheel = (AbstractWheel) mMenuView.findViewById(R.id.spinner);
		languageWheel.setVisibleItems(2);
		languageWheel.setViewAdapter(new LanguageAdapter(mContext));
		languageWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // While a drag or fling is running, intermediate rows are ignored, and
                // onScrollingFinished stores the final one.
                if (!scrolling) {							// Scrolling will get the currentItem
					Log.e(">>","newValue:"+newValue+"  oldValue:"+oldValue);
					selectItem = newValue;
                }
            }
        });

		languageWheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(AbstractWheel wheel) {
				scrolling = true;
			}
			public void onScrollingFinished(AbstractWheel wheel) {
				scrolling = false;
				selectItem = languageWheel.getCurrentItem();
			}
		});
		if (currLanguageInit>=0) {
			languageWheel.setCurrentItem(currLanguageInit);
		}else {
			languageWheel.setCurrentItem(0);
		}

		this.mContext = context;
		// 设置SpinnerWheelPopupWindow的View
		this.setOnDismissListener(onDismissListener);
		this.setContentView(mMenuView);
		// 设置SpinnerWheelPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SpinnerWheelPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SpinnerWheelPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SpinnerWheelPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0);
		// 设置SpinnerWheelPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// A release whose y is above the top of pop_layout2 counts as outside the panel
				// and dismisses; every touch is consumed by returning true.
				int height = mMenuView.findViewById(R.id.pop_layout2).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}


    /**
     * Its count and labels come from the outer arrays, so editing those arrays changes the wheel
     * without touching this adapter.
     */
    private class LanguageAdapter extends AbstractWheelTextAdapter {
        protected LanguageAdapter(Context context) {
            super(context, R.layout.item_pop_wheel, 0);
            setItemTextResource(R.id.tv_pop_wheel_name);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }

        @Override
        public int getItemsCount() {
            return languages.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
        	// The locale is read again on every label request, so each row's label follows the app
        	// setting at the moment it is drawn.
        	if (LaunageManager.getSetLanguageLocale(mContext).getLanguage().contains("zh")) {
				return languages[index];
			}else {
				return languagesEn[index];
			}
        }
    }

	/**
	 * 显示SpinnerWheelPopupWindow
	 */
	public void showPopupWindow(View parent) {
		// Works as a toggle: a call made while the popup is showing closes it, and otherwise it
		// opens 1 px below parent.
		if (!this.isShowing()) {
			// 以下拉方式显示popupwindow
			this.showAsDropDown(parent, 0, 1);
		} else {
			this.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_layout2:
			dismiss();
			break;
		case R.id.tv_pop_cancel:
			dismiss();
			break;
		case R.id.rlayout_pop_cancel:
			dismiss();
			break;
		// The value sent depends on the app locale at tap time, not on what the caller passed in:
		// row 0 sends "简体中文" under a zh locale and "CHINESE" otherwise, while row 1 sends
		// "ENGLISH" either way.
		case R.id.tv_pop_ok:
			if (selectItem>=0) {
				if (LaunageManager.getSetLanguageLocale(mContext).getLanguage().contains("zh")) {
					mPopCallBack.languageCallback(languages[selectItem]);
				}else {
					mPopCallBack.languageCallback(languagesEn[selectItem]);
				}
				// Here the popup closes only inside the selectItem check, right after the
				// callback, whereas the year popup closes on every OK tap.
				dismiss();
			}
			break;
		// Same handling as the OK text, so a tap anywhere on its surrounding layout also confirms.
		case R.id.rlayout_pop_ok:
			if (selectItem>=0) {
				if (LaunageManager.getSetLanguageLocale(mContext).getLanguage().contains("zh")) {
					mPopCallBack.languageCallback(languages[selectItem]);
				}else {
					mPopCallBack.languageCallback(languagesEn[selectItem]);
				}
				dismiss();
			}
			break;
		}
	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateCities(AbstractWheel city, String[][] cities, int index) {
		// Fills the wheel from row index of cities at text size 18 and restores the position kept
		// in mActiveCities[index]; index must be valid for both arrays, and mActiveCities holds
		// four entries.
		ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(mContext, cities[index]);
		adapter.setTextSize(18);
		city.setViewAdapter(adapter);
		city.setCurrentItem(mActiveCities[index]);
	}

}
