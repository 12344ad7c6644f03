/*
 * Shows a bottom share sheet over an activity and routes each tapped option to a sharing channel:
 * WeChat chat or timeline, Weibo through WBShareActivity, or the Facebook share dialog. The
 * constructor inflates the share layout, points every share row, the cancel button and both
 * container layouts at one MyonclickListener, and configures the window. A touch listener on the
 * root view closes the sheet when a touch ends above the pop_layout area. Share branches log an
 * analytics event with MobclickAgent when they go ahead, and every branch of the listener ends by
 * dismissing the window, whatever the outcome.
 */
package com.evrivex.biodynamics.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.base.BaseApplication;
import com.evrivex.biodynamics.share.WBShareActivity;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.utils.Util;
import com.evrivex.biodynamics.view.WaitingView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * 分享
 */
public class ShareCalendarPop extends PopupWindow {

    private Button btn_pop_cancel;
    private LinearLayout ll_share_weixin, ll_share_pengyouquan, ll_share_weibo, pop_layout2;
    private RelativeLayout pop_layout;
    private LinearLayout ll_share_facebook;
    private Button btn_cancel;
    private View mMenuView;
    private MyonclickListener myclick;
    /**
     * The activity the window was built from; share requests, toasts, resources and the Facebook
     * dialog all use it.
     */
    private Activity mContext;
    private String bitmap;
    private SharedPreferences mSharedPreferences;
    WaitingView waitingView;

    /**
     * Edge length in pixels of the square thumbnail sent with chat shares.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * 微信支持分享到朋友圈的版本
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    public ShareCalendarPop(Activity context, OnClickListener itemsOnClick,
                    OnDismissListener dismissListener) {
        super(context);
        mSharedPreferences = context.getSharedPreferences("frontFirst", context.MODE_PRIVATE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.share, null);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        setOnDismissListener(dismissListener);
        mContext = context;
        ll_share_weixin = (LinearLayout) mMenuView.findViewById(R.id.ll_share_weixin);
        ll_share_pengyouquan = (LinearLayout) mMenuView.findViewById(R.id.ll_share_pengyouquan);
        ll_share_weibo = (LinearLayout) mMenuView.findViewById(R.id.ll_share_weibo);
        // Forced visible in code whatever the layout declares, so the Weibo row always shows.
        ll_share_weibo.setVisibility(View.VISIBLE);
        pop_layout2 = (LinearLayout) mMenuView.findViewById(R.id.pop_layout2);
        pop_layout = (RelativeLayout) mMenuView.findViewById(R.id.pop_layout);
        waitingView = (WaitingView) mMenuView.findViewById(R.id.waiting_view);
        ll_share_facebook = (LinearLayout) mMenuView.findViewById(R.id.ll_share_facebook);
        myclick = new MyonclickListener();

        // 设置按钮监听
        btn_cancel.setOnClickListener(myclick);
        ll_share_weixin.setOnClickListener(myclick);
        ll_share_pengyouquan.setOnClickListener(myclick);
        ll_share_weibo.setOnClickListener(myclick);
        // Taps on the two container layouts go to the same listener, whose branches for them only
        // dismiss the window.
        pop_layout2.setOnClickListener(myclick);
        pop_layout.setOnClickListener(myclick);

        ll_share_facebook.setOnClickListener(myclick);
        init();
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Slides with the AnimBottom style; the transparent background set just below is what lets
        // the PopupWindow act on back presses and outside touches without changing the layout's
        // own look.
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Top of pop_layout within mMenuView, in the same coordinates as the event's y,
                // since the listener is attached to mMenuView.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a finger lifted above the sheet closes it; for example, with the sheet
                    // top at 400 px, lifting at y 250 dismisses and lifting at y 500 does not.
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view itself, not just
                // the lifts that dismiss.
                return true;
            }
        });

    }

    /**
     * Appends the current millisecond count to the type, so buildTransaction("webpage") yields
     * webpage followed by digits, and a null type gives the digits alone; two calls in the same
     * millisecond return equal strings.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void showShare(Context mContext) {

        // Reads the locale through the activity field rather than the parameter; a null locale or
        // a language not ending in zh selects the English text.
        Locale locale = LaunageManager.getSetLanguageLocale(this.mContext);
        String contentUrl;
        String quote;
        if(locale!=null && locale.getLanguage().endsWith("zh")) {
            quote = "生物动力法日历告诉您最佳品红酒时机！";
            contentUrl = "www.app-vendor.example/app/biodynamics/android.html";
        } else {
            quote = "Use Biodynamic Calendar to know the best time to drink wines.";
            contentUrl = "www.app-vendor.example/app/biodynamics/en/android.html";
        }

        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                builder
                        .setContentUrl(Uri.parse(contentUrl))
                        .setQuote(quote);

        ShareLinkContent content = builder.build();

        // When the Facebook dialog cannot show link content, the method returns without showing
        // anything or telling the user.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareDialog.show(this.mContext, content);
        }
    }

    private void init() {
    }

    /**
     * 为弹出窗口实现监听类
     */
    private class MyonclickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // Every case ends in dismiss, so the sheet closes even when the share could not start.
            switch (v.getId()) {

                case R.id.ll_share_weixin:

                    // Checks for the installed WeChat app first; when it is missing, only a toast
                    // is shown and nothing is logged.
                    if (BaseApplication.sAppInstance.getmWxApi().isWXAppInstalled()) {
                        MobclickAgent.onEvent(mContext,"ShareCalendarWeixin");
                        //初始化一个WXWebpageObject，填写url
                        WXWebpageObject webpage = new WXWebpageObject();
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        Locale locale = LaunageManager.getSetLanguageLocale(mContext);
                        if(locale.getLanguage().contains("zh")) {
                            msg.title = "生物动力法日历";
                            msg.description = "生物动力法日历告诉您最佳品红酒时机！";
                            webpage.webpageUrl = "http://www.app-vendor.example/app/biodynamics/";
                        } else {
                            msg.title = "Biodynamic Calendar";
                            msg.description = "Use Biodynamic Calendar to know the best time to drink wines.";
                            webpage.webpageUrl = "http://www.app-vendor.example/app/biodynamics/en/";
                        }
                        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_v);
                        // Scales the icon_v drawable to a THUMB_SIZE square with filtering, then
                        // recycles the full-size decode, since only the scaled copy is sent.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                        thumb.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
                        req.message = msg;
                        // Chat shares carry a title and a description, while the timeline branch
                        // below sends only a title.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        BaseApplication.sAppInstance.getmWxApi().sendReq(req);
                    } else {
                        Toast.makeText(mContext,"您没有安装微信,请您安装微信后分享",Toast.LENGTH_SHORT).show();
                    }
                    dismiss();

                    break;
                case R.id.ll_share_pengyouquan:

                    if (BaseApplication.sAppInstance.getmWxApi().isWXAppInstalled()) {
                        // A second gate beyond installation: the installed app's reported API
                        // level must reach TIMELINE_SUPPORTED_VERSION, otherwise a separate long
                        // toast is shown.
                        if (
                                BaseApplication.sAppInstance.getmWxApi().getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {

                            MobclickAgent.onEvent(mContext,"ShareCalendarPengyouquan");
                            //初始化一个WXWebpageObject，填写url
                            WXWebpageObject webpage = new WXWebpageObject();
                            WXMediaMessage msg = new WXMediaMessage(webpage);

                            Locale locale = LaunageManager.getSetLanguageLocale(mContext);
                            if(locale.getLanguage().contains("zh")) {
                                msg.title = "生物动力法日历告诉您最佳品红酒时机！";
                                webpage.webpageUrl = "http://www.app-vendor.example/app/biodynamics/";
                            } else {
                                msg.title = "Use Biodynamic Calendar to know the best time to drink wines.";
                                webpage.webpageUrl = "http://www.app-vendor.example/app/biodynamics/en/";
                            }

                            Bitmap resource = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_v);
                            // Unlike the chat branch, the decoded icon is passed without scaling
                            // to THUMB_SIZE.
                            msg.thumbData = Util.bmpToByteArray(resource, true);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            BaseApplication.sAppInstance.getmWxApi().sendReq(req);
                        } else {
                            Toast.makeText(mContext,"很抱歉,您的微信当前版本不支持发送到朋友圈!",Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mContext,"您没有安装微信,请您安装微信后分享",Toast.LENGTH_SHORT).show();
                    }
                    dismiss();

                    break;
                case R.id.ll_share_weibo:
                    // No install check here; the Weibo flow is left entirely to WBShareActivity,
                    // started with an otherwise empty intent.
                    MobclickAgent.onEvent(mContext,"ShareCalendarSina");
                    intent.setClass(mContext, WBShareActivity.class);
                    mContext.startActivity(intent);
                    dismiss();
                    break;
                case R.id.pop_layout2:

                    dismiss();
                    break;

                case R.id.pop_layout:

                    dismiss();
                    break;

                case R.id.ll_share_facebook:

                    MobclickAgent.onEvent(mContext,"ShareCalendarFacebook");

                    // The event is logged before knowing whether the dialog can show.
                    showShare(mContext);

                    dismiss();

                    break;
                // The cancel button shares the default path, so any other view wired to this
                // listener also just dismisses.
                case R.id.btn_cancel:
                default:
                    dismiss();
                    break;
            }
        }

    }

}
