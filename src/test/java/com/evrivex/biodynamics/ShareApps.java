package com.evrivex.biodynamics;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.evrivex.biodynamics.share.WBAuthActivity;
import com.evrivex.biodynamics.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The apps a share leaves for: WeChat (signed with the certificate its SDK checks, which the SDK
 * holds, and reporting an SDK level that shares to Moments), Weibo (a version that takes multi-part
 * messages) and Facebook (reached over the internet); the share sheet on screen and taps on it;
 * WeChat's and Weibo's answers to a login.
 */
public final class ShareApps {
    public static void install(Application app) throws IOException {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        try (InputStream sdk = IWXAPI.class.getResourceAsStream("WXApiImplComm.class")) {
            Matcher cert = Pattern.compile("3082[0-9a-f]{999,}").matcher(new Scanner(sdk, "ISO-8859-1").useDelimiter("\\A").next());
            cert.find();
            wechat.signatures = new Signature[]{new Signature(cert.group())};
        }
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        shadowOf(app.getPackageManager()).installPackage(wechat);
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        weibo.versionCode = 10351;
        shadowOf(app.getPackageManager()).installPackage(weibo);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    }

    /** An entry of the share sheet on screen. */
    public static View entry(int id) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView().findViewById(id);
    }

    /** A tap, then what it posted (ButterKnife takes no tap until its own posted reset ran). */
    public static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }

    /** WeChat answers a login with an SDK message to the app's wxapi.WXEntryActivity. */
    public static void weChatLogin(Application app, String code) throws InterruptedException {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_swdlf";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        answered(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get());
    }

    /** The Weibo app (installed) answers WBAuthActivity's request for the user. */
    public static void weiboLogin(String uid) throws InterruptedException {
        WBAuthActivity auth = Robolectric.buildActivity(WBAuthActivity.class).setup().get();
        Intent ask = shadowOf(auth).getNextStartedActivityForResult().intent;
        assertEquals("com.sina.weibo", ask.getPackage());
        shadowOf(auth).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("uid", uid)
                .putExtra("access_token", "token-" + uid).putExtra("screen_name", "Weibo " + uid));
        answered(auth);
    }

    /** Until the login screen closes, then a while longer: the answer to its profile refresh is in too. */
    private static void answered(Activity login) throws InterruptedException {
        TestServer.idleUntil(login::isFinishing);
        long end = System.currentTimeMillis() + 300;
        TestServer.idleUntil(() -> System.currentTimeMillis() > end);
    }
}
