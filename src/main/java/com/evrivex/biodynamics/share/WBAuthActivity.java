package com.evrivex.biodynamics.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrivex.biodynamics.BaseAct;
import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.wxapi.EntryActivity;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * Weibo login (extra "authLogin"). Without the Weibo app it says so and closes. With it, it asks
 * the Weibo app for the user (action AUTH_ACTION, package com.sina.weibo, extra "appKey"); Weibo
 * answers with the extras "uid", "access_token" and "screen_name", which register the user as
 * UserLoginActivity.getThirLogin does (EntryActivity.getThirLogin), with log_type "3".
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
            EntryActivity.getThirLogin(this, data.getStringExtra("screen_name"), data.getStringExtra("uid"), data.getStringExtra("access_token"), "3");
        } else {
            finish();
        }
    }
}
