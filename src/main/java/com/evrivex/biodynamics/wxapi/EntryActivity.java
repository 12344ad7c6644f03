package com.evrivex.biodynamics.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;

import com.evrivex.biodynamics.BaseAct;
import com.evrivex.biodynamics.base.BaseApplication;
import com.evrivex.biodynamics.event.MessageEvent;
import com.evrivex.biodynamics.event.MessageNoteEvent;
import com.evrivex.biodynamics.https.HttpCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.evrivex.biodynamics.utils.ApiUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers here: the SDK reads the intent and calls onReq or onResp. A login WeChat allowed
 * (SendAuth, state "wechat_sdk_swdlf" from UserLoginActivity or "login" from PopupMenuUtil)
 * registers the user as UserLoginActivity.getThirLogin does, with log_type "2"; WeChat's code
 * stands for the openid and the token. Every other answer just closes this screen.
 */
public class EntryActivity extends BaseAct implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!BaseApplication.sAppInstance.getmWxApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!BaseApplication.sAppInstance.getmWxApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK
                && ("wechat_sdk_swdlf".equals(((SendAuth.Resp) baseResp).state) || "login".equals(((SendAuth.Resp) baseResp).state))) {
            getThirLogin(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    private void getThirLogin(String code) {
        Map<String, String> params = new ArrayMap<>();
        params.put("openid", code);
        params.put("token", code);
        params.put("equipment", ApiUtils.getSystemModel(baseAct));
        params.put("log_type", "2");
        Post(baseAct, HttpURL.UserReg, params, new HttpCallBack() {
            @Override
            public void OnSucccess(JsonObject object) {
                String uid = object.get("uid").getAsString();
                sharedPreferencesHelper.putString("user_id", uid);
                sharedPreferencesHelper.putString("open_id", code);
                sharedPreferencesHelper.putString("type", "2");
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setUserId(uid);
                messageEvent.setType("2");
                messageEvent.setOpenid(code);
                EventBus.getDefault().post(messageEvent);
                MessageNoteEvent messageNoteEvent = new MessageNoteEvent();
                messageNoteEvent.setMessage("登录成功");
                EventBus.getDefault().post(messageNoteEvent);
                finish();
            }

            @Override
            public void OnOther(StatusBean bean) {
                finish();
            }

            @Override
            public void OnFail() {
                super.OnFail();
                finish();
            }
        });
    }
}
