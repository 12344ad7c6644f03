/*
 * Overlay that starts hidden and switches between a loading panel and a result panel, both
 * inflated from layouts. Callers call show() to display the loading panel, then call
 * hideAfterOperateSuccess or hideAfterOperateFailure. Those methods swap in a result icon and post
 * a delayed Handler message. The message starts a fade, and the fade's end sets both the result
 * panel and the whole overlay to GONE. The two panels, the two animations and the handler are
 * shared by all of these calls.
 */
package com.evrivex.biodynamics.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.utils.DensityUtil;

public class WaitingView extends LinearLayout {
	
	private static final int START_SUCCESS_ANIM = 1;
	private static final int START_FAILURE_ANIM = 2;
	
	public static final int WAITING_VIEW_ID = R.id.waiting_view;
	
	private Context context;
	
	private TextView tvTitle;
	private ImageView ivAlertResult;
	private LinearLayout llLoading;
	private LinearLayout llAlert;
	
	private AlphaAnimation successAnim;
	private AlphaAnimation failureAnim;
	
	public WaitingView(Context context) {
		super(context);
		this.context = context;
		init();
		initAnim();
	}
	
	public WaitingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
		initAnim();
	}
	
	private void init() {
		setVisibility(View.GONE);
		// An empty listener makes the overlay clickable, so while it is visible it consumes taps
		// instead of letting them reach the views underneath.
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		llLoading = (LinearLayout) View.inflate(context, R.layout.waiting_view_loading_widget, null);
		llAlert = (LinearLayout) View.inflate(context, R.layout.waiting_view_alert_widget, null);
		ivAlertResult = llAlert.findViewById(R.id.iv_alert_result);
		tvTitle = llLoading.findViewById(R.id.tv_title);
		llLoading.setVisibility(View.GONE);
		llAlert.setVisibility(View.GONE);
		
		// The loading panel is 90 dp square and the alert panel 80 dp square, sized through
		// DensityUtil.dip2px. Both start GONE, so only the panel chosen later is shown.
		addView(llLoading, new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 90), DensityUtil.dip2px(context, 90)));
		addView(llAlert, new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 80), DensityUtil.dip2px(context, 80)));
	}
	
	public void setTitleText(String text) {
		tvTitle.setText(text);
	}
	
	private void initAnim() {
		// Fades from full opacity to transparent over 300 ms. When it ends, the alert panel and
		// then the whole overlay are set GONE.
		successAnim = new AlphaAnimation(1, 0);
		successAnim.setDuration(300);
		successAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				llAlert.setVisibility(View.GONE);
				hide();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			
			}
		});
		
		// Same fade and end handling as successAnim, started for the failure result.
		failureAnim = new AlphaAnimation(1, 0);
		failureAnim.setDuration(300);
		failureAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				llAlert.setVisibility(View.GONE);
				hide();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			
			}
		});
	}
	
	public void show() {
		handler.removeCallbacksAndMessages(null);
		llAlert.clearAnimation();
		setVisibility(View.VISIBLE);
		llLoading.setVisibility(View.VISIBLE);
		llAlert.setVisibility(View.GONE);
	}
	
	public void hide() {
		setVisibility(View.GONE);
	}
	
	/**
	 * The icon shows at once, the fade starts 300 ms later and lasts 300 ms, so the overlay
	 * disappears about 600 ms after this call.
	 */
	public void hideAfterOperateSuccess() {
		llLoading.setVisibility(View.GONE);
		ivAlertResult.setImageResource(R.drawable.alert_success_icon);
		llAlert.setVisibility(View.VISIBLE);
		
		handler.sendEmptyMessageDelayed(START_SUCCESS_ANIM, 300);
	}
	
	public void hideAfterOperateFailure() {
		llLoading.setVisibility(View.GONE);
		ivAlertResult.setImageResource(R.drawable.alert_failed_icon);
		llAlert.setVisibility(View.VISIBLE);
		
		handler.sendEmptyMessageDelayed(START_FAILURE_ANIM, 300);
	}
	
	/**
	 * Reports the overlay's own visibility, which show() sets and hide() or the end of a fade
	 * clears.
	 */
	public boolean isShowing() {
		return getVisibility() == View.VISIBLE;
	}
	
	/**
	 * show() removes pending fade messages and stops a running fade, so a new loading state stays.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case START_SUCCESS_ANIM:
					llAlert.startAnimation(successAnim);
					break;
				
				case START_FAILURE_ANIM:
					llAlert.startAnimation(failureAnim);
					break;
			}
		}
	};
}
