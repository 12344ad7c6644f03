/*
 * Shows a bottom popup with one scroll wheel of years and reports the chosen year through
 * PopCallBack. The years come from the saved comma-separated "YearList" preference. The
 * constructor inflates the layout, picks the starting row from initYear, and wires the wheel's
 * change and scroll listeners into the selectItem field before setting up the window. Change
 * events update selectItem only while no scroll is running, and the scroll-finished event reads
 * the wheel's current item instead. Tapping OK sends years[selectItem] and closes; cancel, the
 * outer layout or a touch above the panel just close.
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

import com.evrivex.biodynamics.BaseAct;
import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.view.popview.AbstractWheel;
import com.evrivex.biodynamics.view.popview.AbstractWheelTextAdapter;
import com.evrivex.biodynamics.view.popview.ArrayWheelAdapter;
import com.evrivex.biodynamics.view.popview.OnWheelChangedListener;
import com.evrivex.biodynamics.view.popview.OnWheelScrollListener;

public class SpinnerWheelPopupWindow extends PopupWindow implements
		View.OnClickListener{
	private Activity mContext;
	private View mMenuView;
	private TextView tv_pop_ok,tv_pop_cancel;
	private LinearLayout mLinearLayoutCancel;
	private RelativeLayout rlayout_pop_ok,rlayout_pop_cancel;
	private int[] mActiveCities = { 1, 1, 1, 1 };
	private PopCallBack mPopCallBack;
	public interface PopCallBack {
		public void callback(String year);
	}
	private String[] years;
	/**
	 * Index of initYear in years; it stays 0 when initYear is null or not found, so the wheel then
	 * opens on the first entry.
	 */
	private int currYearInit;
    private boolean scrolling = false;
    /**
     * Row the wheel last settled on, which onClick reads; it starts at 0 to match the wheel's
     * default position.
     */
    private int selectItem = 0;
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	public SpinnerWheelPopupWindow(Activity context,
			OnDismissListener onDismissListener,PopCallBack popCallBack,String initYear) {
		super(context);
		mContext = context;
		this.mPopCallBack=popCallBack;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_wheel, null);

		// An empty or missing preference splits into one empty string, so the wheel then shows a
		// single blank row rather than none.
		String yearList=BaseAct.sharedPreferencesHelper.getString("YearList","");
		LogUtil.debug("aaaddd",yearList);
		years = yearList.split(",");
		// 设置初始年份
		if (initYear != null && years != null && years.length > 0) {
			// There is no break, so with duplicate years the last match wins; for example,
			// "2020,2021,2020" with initYear "2020" gives 2.
			for (int i = 0; i < years.length; i++) {
				if (years[i].equals(initYear)) {
					currYearInit = i;
				}
			}
		}
        TextView tvTitle = (TextView) mMenuView.findViewById(R.id.tvTitle);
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
		// Labels follow the language the app has set rather than the system one; any language code
		// containing "zh" gets Chinese text.
		if (LaunageManager.getSetLanguageLocale(mContext).getLanguage().contains("zh")) {
			tvTitle.setText("选择年份");
			tv_pop_ok.setText("确定");
			tv_pop_cancel.setText("取消");
		}else {
			tvTitle.setText("Select Year");
			tv_pop_ok.setText("OK");
			tv_pop_cancel.setText("Cancel");
		}
		final AbstractWheel yearWheel = (AbstractWheel) mMenuView.findViewById(R.id.spinner);
		yearWheel.setVisibleItems(2);
		yearWheel.setViewAdapter(new YearAdapter(mContext));
		yearWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // While a drag or fling is running, intermediate rows are ignored, and
                // onScrollingFinished records the final one.
                if (!scrolling) {							// Scrolling will get the currentItem
					Log.e(":::>>","newValue:"+newValue+"  oldValue:"+oldValue);
					selectItem = newValue;
                }
            }
        });

		yearWheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(AbstractWheel wheel) {
				scrolling = true;
			}
			public void onScrollingFinished(AbstractWheel wheel) {
				scrolling = false;
				selectItem = yearWheel.getCurrentItem();
			}
		});
		if (currYearInit>=0) {
			yearWheel.setCurrentItem(currYearInit);
		}else {
			yearWheel.setCurrentItem(0);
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
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x0b000000);
		// 设置SpinnerWheelPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// A release whose y lies above the top of pop_layout2 counts as outside the panel
				// and closes the popup; returning true consumes every touch.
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
     * Reads the outer years array on each call, so the row count and labels always match what
     * onClick indexes.
     */
    private class YearAdapter extends AbstractWheelTextAdapter {
        protected YearAdapter(Context context) {
            super(context, R.layout.item_pop_wheel, 0);
            setItemTextResource(R.id.tv_pop_wheel_name);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }

        @Override
        public int getItemsCount() {
            return years.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return years[index];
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
		// The OK text and its surrounding layout both send the year and then close, while the
		// cancel paths close without calling back.
		case R.id.tv_pop_ok:
			if (selectItem>=0) {
				mPopCallBack.callback(years[selectItem]);
			}
			dismiss();
			break;
		case R.id.rlayout_pop_ok:
			if (selectItem>=0) {
				mPopCallBack.callback(years[selectItem]);
			}
			dismiss();
			break;
		}
	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateCities(AbstractWheel city, String[][] cities, int index) {
		// Fills the wheel from row index of cities at text size 18 and restores the position
		// stored in mActiveCities[index]; index must be valid for both arrays, and mActiveCities
		// has four entries.
		ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(mContext, cities[index]);
		adapter.setTextSize(18);
		city.setViewAdapter(adapter);
		city.setCurrentItem(mActiveCities[index]);
	}

}
