/*
 * Shows a third-party sign-in sheet with Facebook, WeChat and Weibo options, and sends a Facebook
 * user's identity to the server. Any Facebook session that exists at creation is logged out, so a
 * fresh login is needed. The ProfileTracker created in initView then calls onFacebookLogin on each
 * profile change. That method reads the current profile and token and passes them to getThirLogin.
 * getThirLogin posts them to HttpURL.UserReg; on success it stores the returned uid and nickname,
 * posts two EventBus events and closes the sheet. WeChat and Weibo hand off to their own SDK
 * request or activity and close the sheet at once.
 */
package com.evrivex.biodynamics;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.evrivex.biodynamics.base.BaseApplication;
import com.evrivex.biodynamics.event.MessageEvent;
import com.evrivex.biodynamics.event.MessageNoteEvent;
import com.evrivex.biodynamics.https.HttpCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.evrivex.biodynamics.share.WBAuthActivity;
import com.evrivex.biodynamics.utils.ApiUtils;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.view.PromptDialogFragment2;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class UserLoginActivity extends BaseAct {

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tvWX)
    TextView tvWX;
    @BindView(R.id.tvWeiBo)
    TextView tvWeiBo;
    @BindView(R.id.tvFacebook)
    TextView tvFacebook;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.pop_iv_img)
    ImageView pop_iv_img;

    /**
     * Privacy-policy prompt built by isFollow; it is kept in a field so its own button callbacks
     * can cancel it.
     */
    private PromptDialogFragment2 dialog;
    /**
     * Created in initView and stopped in onDestroy, so onDestroy relies on initView having run.
     */
    public ProfileTracker profileTracker;
    /**
     * Receives every activity result in onActivityResult, which is where the Facebook login result
     * comes back.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_menu);
        ButterKnife.bind(this);
        // The session is dropped only when both a token and a profile exist. A later Facebook tap
        // then starts a new login, and the resulting profile change drives onFacebookLogin.
        if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
            LoginManager.getInstance().logOut();
        }
        initView();
    }

    private void initView() {
        // Any locale whose language code contains "zh" gets the Chinese header images; every other
        // locale gets the English ones.
        if(LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")){
            ivTop.setImageDrawable(getResources().getDrawable(R.mipmap.cn_pic_camera));
            this.iv1.setImageResource(R.mipmap.sign_text);
        }else{
            ivTop.setImageDrawable(getResources().getDrawable(R.mipmap.en_pic_camera));
            this.iv1.setImageResource(R.mipmap.sign_text_en);
        }
        // The tracker also fires when the profile changes to null. onFacebookLogin ignores that
        // case because it needs both a profile and a token.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                onFacebookLogin();
            }
        };
    }


    /**
     * The profile id becomes openid and the access token string becomes token. The avatar URI is
     * requested at 50 by 50 pixels.
     */
    public void onFacebookLogin() {
        Profile profile = Profile.getCurrentProfile();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean loggedIn = profile != null && accessToken != null;
        if (loggedIn) {
            String token = accessToken.getToken();
            String openid = profile.getId();
            getThirLogin("Facebook", profile.getName(), profile.getProfilePictureUri(50, 50).toString(), openid, token);
        }
    }


    /**
     * log_type is fixed at "1" and equipment is the device model. The type argument is not sent;
     * it is only carried into the MessageEvent.
     */
    public void getThirLogin(String type, String nickname, String himg, String openid, String token) {
        Map<String, String> params = new ArrayMap<>();
        params.put("nickname", nickname);
        params.put("himg", himg);
        params.put("openid", openid);
        params.put("token", token);
        params.put("equipment", ApiUtils.getSystemModel(baseAct));
        params.put("log_type", "1");
        Post(baseAct, HttpURL.UserReg, params, new HttpCallBack() {
            @Override
            public void OnSucccess(JsonObject object) {
                // The uid is taken as JSON text with its double quotes stripped, so a string "42"
                // and a number 42 are both stored as 42. A response without uid throws here before
                // anything is stored.
                sharedPreferencesHelper.putString("user_id", object.get("uid").toString().replace("\"", ""));
                sharedPreferencesHelper.putString("user_name", nickname);
                String uid = object.get("uid").toString().replace("\"", "");
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setUserId(uid);
                messageEvent.setType(type);
                messageEvent.setOpenid(openid);
                // The MessageEvent carries the uid, provider type and openid to subscribers; the
                // MessageNoteEvent carries the success text.
                EventBus.getDefault().post(messageEvent);
                MessageNoteEvent messageNoteEvent = new MessageNoteEvent();
                messageNoteEvent.setMessage("登录成功");
                EventBus.getDefault().post(messageNoteEvent);
                // The sheet closes only after the id is stored and both events are posted.
                onBackPressed();
            }
            @Override
            public void OnOther(StatusBean bean) {
            }
        });

    }

    @OnClick({R.id.pop_iv_img, R.id.tvFacebook, R.id.tvWeiBo, R.id.tvWX})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_iv_img:
                onBackPressed();
                break;
            case R.id.tvFacebook:
                // NATIVE_WITH_FALLBACK tries the installed Facebook app first and otherwise a web
                // dialog. The result returns through onActivityResult.
                LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("user_friends", "email", "public_profile"));
                break;
            case R.id.tvWX:
                // Without WeChat installed, only a toast is shown and no request is sent. In both
                // branches the sheet closes right afterwards.
                if (!BaseApplication.sAppInstance.getmWxApi().isWXAppInstalled()) {
                    Toast.makeText(this, "您没有安装微信,请您安装微信后再次尝试", Toast.LENGTH_SHORT).show();
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    // WeChat returns the state string with its authorization response, so the
                    // response can be matched to this request.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_swdlf";
                    BaseApplication.sAppInstance.getmWxApi().sendReq(req);
                }
                onBackPressed();
                break;
            case R.id.tvWeiBo:
                // The authLogin extra marks the intent for WBAuthActivity; this sheet closes as
                // that activity starts.
                Intent intent = new Intent(UserLoginActivity.this, WBAuthActivity.class);
                intent.putExtra("authLogin", "sinaAuthLogin");
                startActivity(intent);
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook callback manager sees the result before the base class does.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Every close in this class goes through this method, so the slide-down exit animation
        // always plays.
        overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tracker is stopped before logOut, so the profile change that the logout causes never
        // reaches onFacebookLogin.
        profileTracker.stopTracking();
        LoginManager.getInstance().logOut();
    }


    /**
     * Loads the "cn" policy page when Launage is true and "en" otherwise. The first callback
     * cancels the dialog and closes the sheet; the second stores UserPrivacyState as false and
     * only cancels.
     */
    public void isFollow() {
        String url = null;
        if (Launage)
            url = HttpURL.Privacy_Policy + "cn";
        else
            url = HttpURL.Privacy_Policy + "en";
        dialog = new PromptDialogFragment2(baseAct, R.style.DialogTheme,
                url,
                view -> {
                    dialog.cancel();
                    onBackPressed();
                },
                view -> {
                    sharedPreferencesHelper.putBoolean("UserPrivacyState", false);
                    dialog.cancel();
                });
        dialog.show();
        // The width is set after show(), once the dialog has a window. requireNonNull makes a
        // missing window fail at once with a NullPointerException.
        Display mDisplay = baseAct.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        lp.width = mDisplay.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

}
