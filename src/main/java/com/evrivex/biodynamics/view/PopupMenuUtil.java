/*
 * Keeps one lazily created instance that shows a full-screen login popup with a button and three
 * login entries that animate in and out. _show builds a new window and views each time and then
 * starts the open animation, which uses the views and keyframes _createView just set. Clicks are
 * routed by index. The button closes the popup. WX sends a WeChat auth request when WeChat is
 * installed. WeiBo starts WBAuthActivity. Facebook creates a CallbackManager and leaves the popup
 * open. Closing animates the views down and dismisses the window after 300 ms, then nulls
 * popupWindow.
 */
package com.evrivex.biodynamics.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.base.BaseApplication;
import com.evrivex.biodynamics.share.WBAuthActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class PopupMenuUtil {

    private final static String TAG = "PopupMenuUtil";


    private ImageView ivTop, ivBtn;
    private PopupWindow popupWindow;
    private View rootVew;
    private TextView tvWX, tvWeiBo, tvFacebook;

    /**
     * translationY keyframes in pixels, from `bottom` below the resting place, up to 60, then -30
     * twice, then 0. Filled on the first _createView only.
     */
    float[] animatorProperty = null;

    /**
     * Close distances in pixels, 310 dp and 210 dp, taken from the first context's density and
     * kept for later calls.
     */
    int top = 0;
    int bottom = 0;
    Toast toast = null;

    public static PopupMenuUtil getInstance() {
        return MenuUtilHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily and only once.
     */
    private static class MenuUtilHolder {
        public static PopupMenuUtil INSTANCE = new PopupMenuUtil();
    }

    /**
     * A new window and view tree replace the old references on each call. With focusable and
     * outside-touchable false, outside touches do not close the popup.
     */
    private void _createView(Context mContext) {
        rootVew = LayoutInflater.from(mContext).inflate(R.layout.popup_menu, null);
        popupWindow = new PopupWindow(rootVew, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);

        if (animatorProperty == null) {
            top = dip2px(mContext, 310);
            bottom = dip2px(mContext, 210);
            animatorProperty = new float[]{bottom, 60, -30, -30, 0};
        }
        initLayout(mContext);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel. For example, 210 dp at density 1.5
     * gives 315.5, which becomes 315.
     */
    public static int dip2px(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }


    /**
     * Indexes handed to the listeners: 0 is the button, 1 WX, 2 WeiBo and 3 Facebook.
     */
    private void initLayout(Context mContext) {
        ivTop = (ImageView) rootVew.findViewById(R.id.ivTop);
        tvWX = (TextView) rootVew.findViewById(R.id.tvWX);
        tvWeiBo = (TextView) rootVew.findViewById(R.id.tvWeiBo);
        tvFacebook = (TextView) rootVew.findViewById(R.id.tvFacebook);

        ivBtn = (ImageView) rootVew.findViewById(R.id.pop_iv_img);
        ivBtn.setOnClickListener(new MViewClick(0, mContext));
        tvWX.setOnClickListener(new MViewClick(1, mContext));
        tvWeiBo.setOnClickListener(new MViewClick(2, mContext));
        tvFacebook.setOnClickListener(new MViewClick(3, mContext));
    }

    /**
     * Reuses one Toast so that quick repeated messages replace the text instead of stacking.
     */
    private void showToast(Context mContext, String str) {
        if (toast == null)
            toast = Toast.makeText(mContext, str, Toast.LENGTH_SHORT);
        else
            toast.setText(str);
        toast.show();
    }

    private class MViewClick implements View.OnClickListener {
        public int index;
        public Context context;

        public MViewClick(int index, Context context) {
            this.index = index;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (index) {
                case 0:
                    _rlClickAction();
                    break;

                // The popup closes only after the auth request has been sent. When WeChat is
                // missing, a toast is shown and the popup stays open.
                case 1:
                    if (BaseApplication.sAppInstance.getmWxApi().isWXAppInstalled()) {
                        final SendAuth.Req req = new SendAuth.Req();
                        // The scope and state strings are passed to WeChat unchanged in the
                        // SendAuth request.
                        req.scope = "snsapi_userinfo";
                        req.state = "login";
                        BaseApplication.sAppInstance.getmWxApi().sendReq(req);
                        _rlClickAction();
                    } else {
                        Toast.makeText(context, "您没有安装微信,请您安装微信后再次尝试", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 2:
                    Intent intent = new Intent(context,WBAuthActivity.class);
                    // The WeiBo activity receives this extra under the "authLogin" key. The popup
                    // closes right after the activity is started.
                    intent.putExtra("authLogin", "sinaAuthLogin");
                    context.startActivity(intent);
                    _rlClickAction();

                    break;
                case 3:
                    // Creates a CallbackManager without keeping it or closing the popup.
                    CallbackManager.Factory.create();

                    break;

            }
        }
    }

    /**
     * The button spins from 135 back to 0 in 200 ms while the views play the same keyframes. ivTop
     * takes 600 ms, WX 500 ms, and WeiBo and Facebook 430 ms each.
     */
    private void _openPopupWindowAction() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivBtn, "rotation", 135, 0);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        _startAnimation(ivTop, 600, animatorProperty);
        _startAnimation(tvWX, 500, animatorProperty);
        _startAnimation(tvWeiBo, 430, animatorProperty);
        _startAnimation(tvFacebook, 430, animatorProperty);
    }

    /**
     * Safe to call before the first _show, because the ivBtn check skips everything. The 300 ms
     * delay for dismissal matches the longest close animation here, so the views finish moving
     * before the window goes.
     */
    public void _rlClickAction() {
        if (ivBtn != null) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivBtn, "rotation", 0, 135);
            objectAnimator.setDuration(300);
            objectAnimator.start();
            _closeAnimation(ivTop, 300, top);
            _closeAnimation(tvWX, 300, top);
            _closeAnimation(tvWeiBo, 300, top);
            _closeAnimation(tvFacebook, 200, bottom);
            ivBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _close();
                }
            }, 300);
        }
    }

    public void _show(Context mContext, View view) {
        _createView(mContext);
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            _openPopupWindowAction();
        }
    }

    /**
     * Nulling the window lets _isShowing report false and makes a second _close do nothing.
     */
    public void _close() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public boolean _isShowing() {
        if (popupWindow == null)
            return false;
        return popupWindow.isShowing();
    }

    /**
     * Starts from 0 whatever the current translation is, and moves the view yV pixels down.
     */
    private void _closeAnimation(View view, int ms, int yV) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, yV);
        animator.setDuration(ms);
        animator.start();
    }

    /**
     * The keyframe values are spaced evenly over ms. Four segments of 430 ms give about 107 ms
     * each.
     */
    private void _startAnimation(View view, int ms, float[] yV) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", yV);
        animator.setDuration(ms);
        animator.start();
    }
}
