/*
 * Keeps one lazily created instance that shows a full-screen share popup with six views that slide
 * in on open and slide out before the window is dismissed. _show builds a new window and view tree
 * on every call, then plays the open animation. That order matters, because the animations need
 * the views and the keyframes set by _createView. Each click ends in _rlClickAction, which plays
 * the close animation and calls _close 300 ms later. _close nulls popupWindow so that _isShowing
 * reports false. Index 4 also sends a webpage message with a thumbnail to the WeChat timeline, but
 * only when WeChat is installed and reports a high enough API level.
 */
package com.evrivex.biodynamics.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.base.BaseApplication;
import com.evrivex.biodynamics.utils.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

public class PopupMenuShare {

    private final static String TAG = "PopupMenuUtil";


    private ImageView ivTop, ivBtn;
    private PopupWindow popupWindow;
    private View rootVew;
    private TextView tvWX, tvWeiBo, tvFacebook, tvPYQ, tvConserve;

    /**
     * translationY keyframes in pixels. Each view starts `bottom` below its place, overshoots up
     * past it to 60, then to -30, holds there, and settles at 0. Stays null until the first
     * _createView fills it.
     */
    float[] animatorProperty = null;

    /**
     * Pixel distances the views drop on close: top is 310 dp and bottom is 210 dp, converted with
     * the density of the first context passed in.
     */
    int top = 0;
    int bottom = 0;
    Toast toast=null;

    public static PopupMenuShare getInstance() {
        return MenuUtilHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initialises this class on the first getInstance call. That makes
     * INSTANCE lazy and created exactly once without explicit locking.
     */
    private static class MenuUtilHolder {
        public static PopupMenuShare INSTANCE = new PopupMenuShare();
    }

    /**
     * Builds a fresh PopupWindow and view tree on every call and overwrites the previous
     * references. Touches outside the window do not dismiss it, because both focusable and
     * outside-touchable are false.
     */
    private void _createView(Context mContext) {
        rootVew = LayoutInflater.from(mContext).inflate(R.layout.popup_menu_share, null);
        popupWindow = new PopupWindow(rootVew, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);

        // Computed only once, so later calls keep the pixel values from the first context's
        // density even if a different context is passed.
        if (animatorProperty == null) {
            top = dip2px(mContext, 310);
            bottom = dip2px(mContext, 210);
            animatorProperty = new float[]{bottom, 60, -30, -30, 0};
        }
        initLayout(mContext);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. Example: 310 dp at density 2.75
     * gives 852.5 + 0.5 = 853.0, which becomes 853.
     */
    public static int dip2px(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }


    /**
     * Binds the views by id and gives each listener an index that MViewClick switches on: 0 is the
     * button, 1 Facebook, 2 WeiBo, 3 WX, 4 PYQ and 5 Conserve.
     */
    private void initLayout(Context mContext) {
        ivTop = (ImageView) rootVew.findViewById(R.id.ivTop);
        tvFacebook = (TextView)rootVew.findViewById(R.id.tvFacebook);
        tvWeiBo = (TextView)rootVew.findViewById(R.id.tvWeiBo);
        tvWX = (TextView)rootVew.findViewById(R.id.tvWX);
        tvPYQ = (TextView)rootVew.findViewById(R.id.tvPYQ);
        tvConserve = (TextView)rootVew.findViewById(R.id.tvConserve);

        ivBtn = (ImageView) rootVew.findViewById(R.id.pop_iv_img);
        ivBtn.setOnClickListener(new MViewClick(0, mContext));
        tvFacebook.setOnClickListener(new MViewClick(1, mContext));
        tvWeiBo.setOnClickListener(new MViewClick(2, mContext));
        tvWX.setOnClickListener(new MViewClick(3, mContext));
        tvPYQ.setOnClickListener(new MViewClick(4, mContext));
        tvConserve.setOnClickListener(new MViewClick(5, mContext));
    }

    /**
     * Reuses one Toast, so quick repeated calls replace its text instead of queueing new toasts.
     * The first context passed is the one the toast keeps.
     */
    private void showToast(Context mContext,String str)
    {
        if(toast==null)
       toast= Toast.makeText(mContext,str, Toast.LENGTH_SHORT);
        else
            toast.setText(str);
        toast.show();
    }

    /**
     * Click handler that holds the index and context it was created with. The index picks the
     * action in onClick.
     */
    private class MViewClick implements View.OnClickListener {
        public  int index;
        public  Context context;

        public MViewClick(int index, Context context) {
            this.index = index;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // Indexes 0 to 3 and 5 only close the popup. Only index 4 does any sharing before
            // closing.
            switch (index) {
                case 0:
                    _rlClickAction();
                    break;

                case 1:
                    _rlClickAction();
                    break;
                case 2:
                    _rlClickAction();
                    break;

                case 3:
                    _rlClickAction();
                    break;
                case 4:
                    // Two gates, installed and then API level against TIMELINE_SUPPORTED_VERSION.
                    // Each failed gate shows its own toast instead of sharing.
                    if (BaseApplication.sAppInstance.getmWxApi().isWXAppInstalled()) {
                        if (BaseApplication.sAppInstance.getmWxApi().getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {

                            MobclickAgent.onEvent(context,"ShareCalendarPengyouquan");
                            WXWebpageObject webpage = new WXWebpageObject();
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_v);
                            // The thumbnail is the icon_v drawable decoded to a Bitmap and turned
                            // into bytes by Util.bmpToByteArray.
                            msg.thumbData = Util.bmpToByteArray(thumb, true);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = msg;
                            // The timeline scene sends the message to Moments instead of to a
                            // chat.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;

                            BaseApplication.sAppInstance.getmWxApi().sendReq(req);

                        } else {
                            Toast.makeText(context, "很抱歉,您的微信当前版本不支持发送到朋友圈!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context, "您没有安装微信,请您安装微信后分享", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after all three branches, so the popup closes whether or not the share
                    // was sent.
                    _rlClickAction();
                    break;
                case 5:
                    _rlClickAction();
                    break;
            }
        }
    }

    /**
     * Rotates the button from 135 back to 0 over 200 ms. All views play the same keyframes with
     * durations from 350 to 600 ms, so they arrive one after another.
     */
    private void _openPopupWindowAction() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivBtn, "rotation", 135, 0);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        _startAnimation(ivTop, 600, animatorProperty);
        _startAnimation(tvWX, 450, animatorProperty);
        _startAnimation(tvWeiBo, 400, animatorProperty);
        _startAnimation(tvPYQ, 500, animatorProperty);
        _startAnimation(tvFacebook, 350, animatorProperty);
        _startAnimation(tvConserve, 550, animatorProperty);
    }

    /**
     * Does nothing until a first _show has bound ivBtn. Dismissal is posted for 300 ms, the same
     * as the rotation and ivTop's drop. Views with 350 to 550 ms drops are still moving when the
     * window goes.
     */
    public void _rlClickAction() {
        if (ivBtn != null) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivBtn, "rotation", 0, 135);
            objectAnimator.setDuration(300);
            objectAnimator.start();
            _closeAnimation(ivTop, 300, top);
            _closeAnimation(tvFacebook, 550, bottom);
            _closeAnimation(tvWeiBo, 500, top);
            _closeAnimation(tvWX, 450, top);
            _closeAnimation(tvPYQ, 400, top);
            _closeAnimation(tvConserve, 350, top);
            ivBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _close();
                }
            }, 300);
        }
    }

    /**
     * The isShowing check sees the window just built by _createView, so it passes on each call and
     * the new window is shown.
     */
    public void _show(Context mContext, View view) {
        _createView(mContext);
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            _openPopupWindowAction();
        }
    }

    /**
     * Nulling the field makes _isShowing return false and makes a repeated _close a no-op.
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
     * Always starts from 0, not from the view's current translation, and moves the view down by yV
     * pixels.
     */
    private void _closeAnimation(View view, int ms, int yV) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, yV);
        animator.setDuration(ms);
        animator.start();
    }

    /**
     * The keyframes are spread evenly over ms. Five values give four segments, so 600 ms gives 150
     * ms per segment.
     */
    private void _startAnimation(View view, int ms, float[] yV) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", yV);
        animator.setDuration(ms);
        animator.start();
    }

    // Minimum WeChat API level that allows sharing to Moments
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
}
