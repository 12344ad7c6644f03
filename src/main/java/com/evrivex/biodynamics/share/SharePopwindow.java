/*
 * A bottom popup that shares one H5 page whose title, description, timeline title, image URL and
 * link are fixed at construction. Every tap on the panel goes to onClick, which logs an Umeng
 * event, starts the share for that target and then dismisses the popup. WeChat sharing is split:
 * the message is built on the calling thread, the thumbnail is fetched on a new background thread,
 * and sendReq is posted back to the UI thread, so it can run after the popup has gone.
 */
package com.evrivex.biodynamics.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.base.BaseApplication;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.utils.Util;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

/**
 * H5 页面分享：把页面给的标题、描述、图片和链接分享到微信、朋友圈、微博或 Facebook（同 dialog.SharePop 的分享面板）。
 */
public class SharePopwindow extends PopupWindow implements View.OnClickListener {
    /**
     * The installed WeChat's supported API level is compared with this value; below it, moments
     * sharing is refused with a toast.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    /**
     * Kept as an Activity because runOnUiThread and ShareDialog.show both need one.
     */
    private final Activity mContext;
    private final View mMenuView;
    private final String title, desc, timelineTitle, imgUrl, link;

    public SharePopwindow(Activity mContext, String title, String desc, String timelineTitle, String imgUrl, String link) {
        super(mContext);
        this.mContext = mContext;
        this.title = title;
        this.desc = desc;
        this.timelineTitle = timelineTitle;
        this.imgUrl = imgUrl;
        this.link = link;
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.share, null);
        // btn_cancel, pop_layout2 and pop_layout match no case in onClick, so tapping them only
        // reaches the final dismiss.
        for (int id : new int[]{R.id.btn_cancel, R.id.ll_share_weixin, R.id.ll_share_pengyouquan, R.id.ll_share_weibo,
                R.id.ll_share_facebook, R.id.pop_layout2, R.id.pop_layout}) {
            mMenuView.findViewById(id).setOnClickListener(this);
        }
        setContentView(mMenuView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives the back key; together with the non-null background
        // below, a back press closes it.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 点在面板上方则关闭
        mMenuView.setOnTouchListener((v, event) -> {
            // Only ACTION_UP above pop_layout counts: getY is in mMenuView's coordinates and
            // getTop is pop_layout's offset in its parent, so with a top of 400 a release at y 120
            // dismisses and one at 450 does not.
            if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < mMenuView.findViewById(R.id.pop_layout).getTop()) {
                dismiss();
            }
            // Returning true consumes every touch that reaches the root view.
            return true;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share_weixin:
                MobclickAgent.onEvent(mContext, "ShareH5Weixin");
                // Chat sharing uses title, while the moments branch sends timelineTitle; both
                // carry desc and link.
                shareWeixin(SendMessageToWX.Req.WXSceneSession, title);
                break;
            case R.id.ll_share_pengyouquan:
                // The version check applies only when WeChat is installed; otherwise the else
                // branch runs and shareWeixin shows the install toast instead.
                if (BaseApplication.sAppInstance.getmWxApi().isWXAppInstalled()
                        && BaseApplication.sAppInstance.getmWxApi().getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
                    Toast.makeText(mContext, "很抱歉,您的微信当前版本不支持发送到朋友圈!", Toast.LENGTH_LONG).show();
                } else {
                    MobclickAgent.onEvent(mContext, "ShareH5Pengyouquan");
                    shareWeixin(SendMessageToWX.Req.WXSceneTimeline, timelineTitle);
                }
                break;
            case R.id.ll_share_weibo:
                // WBShareActivity 无 dataInfo 时发送应用的通用信息
                MobclickAgent.onEvent(mContext, "ShareH5Sina");
                mContext.startActivity(new Intent(mContext, WBShareActivity.class));
                break;
            case R.id.ll_share_facebook:
                MobclickAgent.onEvent(mContext, "ShareH5Facebook");
                // Facebook gets only desc as the quote and link as the URL; when
                // ShareDialog.canShow is false nothing opens, though the popup still closes.
                ShareLinkContent content = new ShareLinkContent.Builder().setQuote(desc).setContentUrl(Uri.parse(link)).build();
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareDialog.show(mContext, content);
                }
                break;
        }
        // Reached after every branch, including the toasts, so the popup is gone before any WeChat
        // send finishes.
        dismiss();
    }

    /**
     * 网页消息；缩略图取页面图片（后台下载），取不到时用应用图标
     */
    private void shareWeixin(int scene, String msgTitle) {
        // Returns before the thread starts, so nothing is sent when WeChat is missing.
        if (!BaseApplication.sAppInstance.getmWxApi().isWXAppInstalled()) {
            Toast.makeText(mContext, "您没有安装微信,请您安装微信后分享", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = msgTitle;
        msg.description = desc;
        // Picasso's get() loads synchronously and refuses to run on the main thread, so the
        // download gets its own thread.
        new Thread(() -> {
            Bitmap thumb = null;
            try {
                // Any exception is logged and leaves thumb null, which sends the code to the icon
                // fallback, scaled to the same 150 by 150.
                thumb = Picasso.with(mContext).load(imgUrl).resize(150, 150).get();
            } catch (Exception e) {
                LogUtil.error("分享图片", String.valueOf(e));
            }
            if (thumb == null) {
                thumb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_v), 150, 150, true);
            }
            msg.thumbData = Util.bmpToByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // "webpage" followed by the current milliseconds, so requests made in different
            // milliseconds get different transactions.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            req.scene = scene;
            // sendReq goes back to the UI thread through the Activity.
            mContext.runOnUiThread(() -> BaseApplication.sAppInstance.getmWxApi().sendReq(req));
        }).start();
    }
}
