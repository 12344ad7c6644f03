/*
 * Robolectric test of WebActivity sharing a page through the page's JavaScript bridge. It installs
 * the share targets and opens a test-server article with mixed content never allowed. A tap on the
 * title's right button makes the WebView load getShareInfo(). The test then calls the
 * pandaDiscount bridge's jsMethod itself, as the page would, checks that a SharePopwindow appears,
 * taps its Moments entry and waits for the intent bound for WeChat.
 */
package com.evrivex.biodynamics;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evrivex.biodynamics.share.SharePopwindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app browser: a page asked for what to share (getShareInfo) answers through the
 * pandaDiscount bridge, which opens the share sheet for the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * A field initializer, so the server address is set before any test code runs.
     */
    private final String server = TestServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPageAskingToShareOpensTheShareSheet() throws Exception {
        ShareApps.install(app);
        Intent i = new Intent(app, WebActivity.class).putExtra("url", server + "v4/Article/show.php?type=activity&id=2").putExtra("from", "活动推荐");
        WebActivity w = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        WebView view = w.findViewById(R.id.web);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        // tap() runs the main looper after the click, so the page's script call is already queued
        // when the loaded URL is read.
        ShareApps.tap(w.findViewById(R.id.ll_title_right));
        assertEquals("javascript:getShareInfo()", shadowOf(view).getLastLoadedUrl());

        ((WebActivity.AndroidJavaScript) shadowOf(view).getJavascriptInterface("pandaDiscount"))
                .jsMethod("Wine Fair", "Three days of wine", "Wine Fair!", server + "static/event.png", server + "fair", 1);
        // The share sheet appears only after the main looper has run.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app).getLatestPopupWindow() instanceof SharePopwindow);
        ShareApps.tap(ShareApps.entry(R.id.ll_share_pengyouquan));
        Intent[] wechat = new Intent[1];
        // The WeChat intent is not there right after the tap, so the loop polls the
        // started-activity queue until one arrives or the five-second limit passes.
        TestServer.idleUntil(() -> (wechat[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The third bridge argument becomes the title WeChat shows, and the fifth argument becomes
        // the shared link.
        assertEquals("Wine Fair!", wechat[0].getStringExtra("_wxobject_title"));
        assertEquals(server + "fair", wechat[0].getStringExtra("_wxwebpageobject_webpageUrl"));
    }
}
