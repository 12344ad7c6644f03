/*
 * Sets up the process once at start: onCreate stores the instance for static access and turns off
 * LogUtil debug output. It then starts the analytics, WeChat, DBFlow, Facebook and JPush libraries
 * in turn and also calls LaunageManager. attachBaseContext and onConfigurationChanged both pass
 * the context through LaunageManager.setLocal, the first before onCreate runs and the second after
 * each configuration change. Other code reaches the WeChat API object through getmWxApi.
 */
package com.evrivex.biodynamics.base;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.facebook.FacebookSdk;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class BaseApplication extends MultiDexApplication {
    private IWXAPI mWxApi;



    public IWXAPI getmWxApi() {
        return mWxApi;
    }

    /**
     * Throws instead of returning null when onCreate has not run yet, so a caller that asks too
     * early fails at once.
     */
    public static Context getAppContext() {
        if (sAppInstance == null) {
            throw new NullPointerException("App getInstance not create or be terminated");
        }
        return sAppInstance.getApplicationContext();
    }

    public static BaseApplication sAppInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must stay first in onCreate, because getAppContext throws until this assignment runs.
        sAppInstance = this;
        LogUtil.DEBUG = false;
       registerumeng();
        registergaode();
        registerweixn();
        registerpic();
        LaunageManager.saveSystemCurrentLanguage(this);
        // DBFlow has to be initialized here before any model such as DataModel is read or saved
        // through DataModel_Table.
        registerDBflow();
        registerfacebook();
        registerJPush();


    }

    /**
     * 极光推送
     */
    private void registerJPush() {
        JPushInterface.setDebugMode(true); 	//设置开启日志
        JPushInterface.init(this);     		// 初始化 JPush

    }

    /**
     * facebook调用
     */
    private void registerfacebook() {
        FacebookSdk.sdkInitialize(getApplicationContext());

    }

    private void registerDBflow() {
        FlowManager.init(this);

    }

    private void registergaode() {

    }

    private void registerweixn() {
        // The same app id goes to the factory and to registerApp, and the object kept in mWxApi is
        // what getmWxApi hands out.
        mWxApi= WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        mWxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is replaced by the one setLocal returns before the superclass stores
        // it.
        super.attachBaseContext(LaunageManager.setLocal(base));
    }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LaunageManager.setLocal(getApplicationContext());
    }
    private void registerpic() {

    }


    private void registerumeng() {
        // Channel and push secret are passed as null, and the device type is phone.
        UMConfigure.init(this, "UMENG_APP_KEY_PLACEHOLDER", null, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

    }





}
