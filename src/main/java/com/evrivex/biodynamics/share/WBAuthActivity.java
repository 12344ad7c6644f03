package com.evrivex.biodynamics.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.Toast;

import com.evrivex.biodynamics.BaseAct;
import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.event.MessageEvent;
import com.evrivex.biodynamics.event.MessageNoteEvent;
import com.evrivex.biodynamics.https.HttpCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.evrivex.biodynamics.utils.ApiUtils;
import com.google.gson.JsonObject;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Weibo login (extra "authLogin"). Without the Weibo app it says so and closes. With it, it asks
 * the Weibo app for the user (action AUTH_ACTION, package com.sina.weibo, extra "appKey"); Weibo
 * answers with the extras "uid", "access_token" and "screen_name", which register the user as
 * UserLoginActivity.getThirLogin does, with log_type "3".
 */
public class WBAuthActivity extends BaseAct {
    private static final String AUTH_ACTION = "com.sina.weibo.action.AUTH";
    private static final int REQUEST_AUTH = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY").isWeiboAppInstalled()) {
            Toast.makeText(this, R.string.weibo_not_installed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        try {
            startActivityForResult(new Intent(AUTH_ACTION).setPackage("com.sina.weibo")
                    .putExtra("appKey", "YOUR_WEIBO_APP_KEY"), REQUEST_AUTH);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.weibo_not_installed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_AUTH) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("uid"))) {
            getThirLogin(data.getStringExtra("screen_name"), data.getStringExtra("uid"), data.getStringExtra("access_token"));
        } else {
            finish();
        }
    }

    private void getThirLogin(String nickname, String openid, String token) {
        Map<String, String> params = new ArrayMap<>();
        params.put("nickname", nickname);
        params.put("openid", openid);
        params.put("token", token);
        params.put("equipment", ApiUtils.getSystemModel(baseAct));
        params.put("log_type", "3");
        Post(baseAct, HttpURL.UserReg, params, new HttpCallBack() {
            @Override
            public void OnSucccess(JsonObject object) {
                String uid = object.get("uid").getAsString();
                sharedPreferencesHelper.putString("user_id", uid);
                sharedPreferencesHelper.putString("user_name", nickname);
                sharedPreferencesHelper.putString("open_id", openid);
                sharedPreferencesHelper.putString("type", "3");
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setUserId(uid);
                messageEvent.setType("3");
                messageEvent.setOpenid(openid);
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
