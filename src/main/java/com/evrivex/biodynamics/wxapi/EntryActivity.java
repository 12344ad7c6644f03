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
            getThirLogin(this, null, ((SendAuth.Resp) baseResp).code, ((SendAuth.Resp) baseResp).code, "2");
        } else {
            finish();
        }
    }

    /**
     * Registers a third-party login through HttpURL.UserReg as UserLoginActivity.getThirLogin does,
     * keeps user_id, open_id and type (and user_name when there is one), tells the screens, and
     * closes the asking screen. WeChat here ("2"), Weibo in WBAuthActivity ("3").
     */
    public static void getThirLogin(BaseAct act, String nickname, String openid, String token, String logType) {
        Map<String, String> params = new ArrayMap<>();
        if (nickname != null) {
            params.put("nickname", nickname);
        }
        params.put("openid", openid);
        params.put("token", token);
        params.put("equipment", ApiUtils.getSystemModel(act));
        params.put("log_type", logType);
        act.Post(act, HttpURL.UserReg, params, new HttpCallBack() {
            @Override
            public void OnSucccess(JsonObject object) {
                String uid = object.get("uid").getAsString();
                sharedPreferencesHelper.putString("user_id", uid);
                if (nickname != null) {
                    sharedPreferencesHelper.putString("user_name", nickname);
                }
                sharedPreferencesHelper.putString("open_id", openid);
                sharedPreferencesHelper.putString("type", logType);
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setUserId(uid);
                messageEvent.setType(logType);
                messageEvent.setOpenid(openid);
                EventBus.getDefault().post(messageEvent);
                MessageNoteEvent messageNoteEvent = new MessageNoteEvent();
                messageNoteEvent.setMessage("登录成功");
                EventBus.getDefault().post(messageNoteEvent);
                act.finish();
            }

            @Override
            public void OnOther(StatusBean bean) {
                act.finish();
            }

            @Override
            public void OnFail() {
                super.OnFail();
                act.finish();
            }
        });
    }
}
