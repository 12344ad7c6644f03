/*
 * Shows a web page in an in-app WebView under a title bar whose right button asks the page for
 * share data. onCreate reads url, from and canshare from the intent extras and shows or hides the
 * share button. It then configures the WebView and loads the page, adding "&language=en" when
 * Launage is false, except for two named sources. Page script calls jsMethod on the object
 * registered as pandaDiscount; jsMethod stores the share fields and, when canShare is 1, sends
 * message 0 to the handler, which opens SharePopwindow on the main thread. Back presses step
 * through the WebView history first and close the activity only when it is empty.
 */
package com.evrivex.biodynamics;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.share.SharePopwindow;

public class WebActivity extends BaseAct {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.mTvTitleTop)
    TextView mTvTitleTop;
    @BindView(R.id.mLinearTitleRight)
    LinearLayout mLinearTitleRight;
    @BindView(R.id.mImButtonTitleRight)
    ImageView mImButtonTitleRight;
    @BindView(R.id.mLinearTitleLeft)
    LinearLayout mLinearTitleLeft;
    @BindView(R.id.mImButtonTitleLeft)
    ImageView mImButtonTitleLeft;
    @BindView(R.id.bg_layout)
    CoordinatorLayout bg_layout;
    /**
     * The share fields below are written by jsMethod on the WebView's JavaScript thread and read
     * by share() on the main thread once the handler message arrives.
     */
    private String loadUrl;
    private String link;
    private String imgUrl;
    private String desc;
    private String timeline;
    private String Sharetitle;
    /**
     * Caller tag that decides the language suffix, whether the page title replaces the header, and
     * the back behaviour.
     */
    private String from;
    public MyKeyListener myKeyListener = new MyKeyListener();
    /**
     * Defaults to true, but becomes false when the intent carries no extras.
     */
    boolean canshare = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the layout cannot be inflated, onCreate returns before binding, so no view field is
        // set.
        try {
            setContentView(R.layout.activity_web);
        } catch (Exception e) {
            return;
        }
        ButterKnife.bind(this);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // With extras, a missing url or from defaults to an empty string; with no extras, both
            // stay null.
            loadUrl = bundle != null ? bundle.getString("url", "") : null;
            from = bundle != null ? bundle.getString("from", "") : null;
            canshare = bundle != null && bundle.getBoolean("canshare", true);
        }
        LogUtil.debug("asd", "loadUrl == " + loadUrl);
        inittitle();
        initweb();

        if (Launage) {
            webView.loadUrl(loadUrl);
        } else {
            // These two sources load unchanged even in English. The suffix starts with &, so other
            // urls need an existing query string: "...?id=3" becomes "...?id=3&language=en".
            if ("日历详情香槟日".equals(from) || "设置页隐私政策".equals(from)) {
                webView.loadUrl(loadUrl);
            } else {
                webView.loadUrl(loadUrl + "&language=en");
            }
        }
        // The same listener sits on the left button and on the WebView, so the back key steps
        // through history while either one has focus.
        mImButtonTitleLeft.setOnKeyListener(myKeyListener);
        webView.setOnKeyListener(myKeyListener);
    }


    private void initweb() {
        //声明WebSettings子类
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // File access is off, and on Lollipop and later mixed content is never allowed.
        webSettings.setAllowFileAccess(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Page script reaches jsMethod as window.pandaDiscount.jsMethod.
        webView.addJavascriptInterface(new AndroidJavaScript(WebActivity.this), "pandaDiscount");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {

            // Every link loads inside this WebView instead of being handed to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时不继续加载
                handler.cancel();
            }

            // Splash callers keep their own header text; every other caller shows the page title
            // once loading finishes.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!"Splash".equals(from))
                    mTvTitleTop.setText(view.getTitle());
            }
        });
    }

    private void inittitle() {
        if (canshare) {
            mLinearTitleRight.setVisibility(View.VISIBLE);
        } else {
            mLinearTitleRight.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_title_right, R.id.ll_title_Left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_right:
                LogUtil.debug("js返回结果===>", "点击了按钮");
                //手动点击按钮触发该函数
                webView.post(() -> {
                    webView.loadUrl("javascript:getShareInfo()");
                });
                break;
            case R.id.ll_title_Left:
            default:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // When from is "from", a new WebActivity is started with no extras and this
                    // one finishes; onBackPressed still runs afterwards.
                    if ("from".equals(from)) {
                        StartActivity(WebActivity.class, null);
                        finish();
                    }
                    onBackPressed();
                }
                break;
        }
    }

    /**
     * h5调用分享
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                share();
            }
        }
    };

    //获取h5数据
    public final class AndroidJavaScript {
        Context mContxt;

        AndroidJavaScript(Context c) {
            mContxt = c;
        }

        /**
         * All five values are stored on every call, whatever canShare is. A later share therefore
         * uses the most recent values, and any canShare other than 1 skips the popup.
         */
        @JavascriptInterface
        public void jsMethod(String title, String descreption,
                             String timelineStr, String shareImgUrl,
                             String shareUrl, int canShare) {
            link = shareUrl;
            Sharetitle = title;
            desc = descreption;
            timeline = timelineStr;
            imgUrl = shareImgUrl;
            if (canShare == 1) handler.sendEmptyMessage(0);
            // A debugging aid, shown in debug only (LogUtil.Toast shows whatever DEBUG is).
            if (LogUtil.DEBUG) LogUtil.Toast("title == " + title + "\n\n"
                    + "desc == " + descreption + "\n\n"
                    + "timeline == " + timelineStr + "\n\n"
                    + "imgUrl == " + shareImgUrl + "\n\n"
                    + "link == " + shareUrl + "\n\n"
                    + "canShare == " + canShare + "\n\n");
            /*
            title  分享标题
            description  分享描述
            timeline 微信朋友圈分享标题
            imgUrl   分享显示图片
            link  当前分享点击的链接
            canShare ：0表示不能分享，1表示可以
            */

        }
    }

    /**
     * Consumes only the back key's down event, and only while the WebView has history. Otherwise
     * it returns false so normal back handling runs.
     */
    private class MyKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    private void share() {
        // Anchors the sheet at the bottom centre of bg_layout and fills it with the fields last
        // stored by jsMethod.
        SharePopwindow window = new SharePopwindow(baseAct, Sharetitle, desc, timeline, imgUrl, link);
        window.showAtLocation(bg_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void onBackPressed() {
        // finish() follows the base back handling, and the slide animation replaces the default
        // exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache is cleared, disk files included, before destroy; the WebView must not be used
        // after destroy.
        webView.clearCache(true);
        webView.destroy();
    }
}
