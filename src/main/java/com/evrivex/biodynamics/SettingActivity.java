/*
 * Runs the settings screen: it sets the title and language label, shows whether an account is
 * bound, and sends row taps to other screens, a language picker or an unbind prompt. The bound
 * state is kept under the "type" key in sharedPreferencesHelper. onResume reads that key to choose
 * tvImg's text and icon, getUserInfo writes it after an event-bus login message, and
 * RelieveBangding clears it. The row l_layout_5 then branches on whether tvImg's text is empty.
 * EventBus registration in onCreate must be matched by the unregister in onDestroy.
 */
package com.evrivex.biodynamics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrivex.biodynamics.bean.UserDataBean;
import com.evrivex.biodynamics.dialog.ShareCalendarPop;
import com.evrivex.biodynamics.event.MessageEvent;
import com.evrivex.biodynamics.http.BlogService;
import com.evrivex.biodynamics.http.RetrofitCallback;
import com.evrivex.biodynamics.http.RetrofitManager;
import com.evrivex.biodynamics.http.WrapperRspEntity;
import com.evrivex.biodynamics.https.HttpCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.evrivex.biodynamics.popwindow.SpinnerWheelPopupWindowLanguage;
import com.evrivex.biodynamics.utils.ApiUtils;
import com.evrivex.biodynamics.utils.Constant;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.view.PromptDialog;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class SettingActivity extends BaseAct {

    ImageView mImButtonTitleLeft;
    TextView tvTitleTop;
    ImageView mImButtonTitleRight;
    LinearLayout mLinearTitleRight;
    private SharedPreferences sharedPreferences;
    /**
     * Label of the current language, passed to the language picker as its starting entry; it stays
     * empty if the saved selection is not 0, 1 or 2.
     */
    private String mLanguage = "";
    UserDataBean userData = new UserDataBean();
    View mViewBottom, view_show_pop, view1;
    RelativeLayout l_layout_1;
    RelativeLayout l_layout_2;
    RelativeLayout l_layout_3;
    RelativeLayout l_layout_4;
    RelativeLayout l_layout_5;
    RelativeLayout l_layout_7;
    RelativeLayout l_layout_8;
    RelativeLayout l_layout_9;
    RelativeLayout l_layout_10;
    RelativeLayout l_layout_11;
    TextView tvImg;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // This preference file is read again only when AUTO is picked, for its "CurryCountry"
        // value.
        sharedPreferences = getSharedPreferences("SWDLF2018",
                android.content.Context.MODE_PRIVATE);
        // Turns the saved selection index into a label in the current locale's script: for
        // example, selection 1 under a locale whose language contains "zh" gives "简体中文", otherwise
        // "CHINESE". Selection 2 gives "ENGLISH" in both branches.
        switch (LaunageManager.getInstance(this).getSelectLanguage()) {
            case 0:
                if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
                    mLanguage = "自动";
                } else {
                    mLanguage = "AUTO";
                }
                break;
            case 1:
                if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
                    mLanguage = "简体中文";
                } else {
                    mLanguage = "CHINESE";
                }
                break;
            case 2:
                if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
                    mLanguage = "ENGLISH";
                } else {
                    mLanguage = "ENGLISH";
                }
                break;
        }
        // Launage, inherited from BaseAct, chooses between the Chinese and English title.
        if (Launage) {
            tvTitleTop.setText("设置");
        } else {
            tvTitleTop.setText("Setting");
        }
        mLinearTitleRight.setVisibility(View.GONE);
        mImButtonTitleRight.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session and page tracking start here and are closed in reverse order in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SettingActivity");
        // "type" is the login type stored by getUserInfo; the empty default stands for no bound
        // account.
        String type = sharedPreferencesHelper.getString("type", "");
        LogUtil.error("aaaasd", "");
        // requireNonNull throws if the helper returns null. Each bound type shows the "bound"
        // string with its platform icon. The default branch clears the text, and onClick treats
        // that empty text as "not bound".
        switch (Objects.requireNonNull(type)) {
            case "1":
                //FaceBook
                tvImg.setText(getResources().getString(R.string.tv_account_binding_yes));
                tvImg.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.cn_icon_is_bound_facebook), null);
                break;
            case "2":
                //微信
                tvImg.setText(getResources().getString(R.string.tv_account_binding_yes));
                tvImg.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.cn_icon_is_bound_weixin), null);
                break;
            case "3":
                //微博
                tvImg.setText(getResources().getString(R.string.tv_account_binding_yes));
                tvImg.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.cn_icon_is_bound_weibo), null);
                break;
            default:
                tvImg.setText("");
                tvImg.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_right), null);
                break;
        }
    }

    /**
     * Fetches the profile for uid and copies id, avatar, openid and login type into preferences.
     * Any status other than 1 blanks all four keys, so the next onResume shows the unbound state.
     * It is called only from onEventMainThread.
     */
    private void getUserInfo(String uid) {
        Map<String, String> map = new ArrayMap<>();

        map.put("uid", uid);
        map.put("equipment", ApiUtils.getSystemModel(baseAct));
        RetrofitManager.getInstance().createReq(BlogService.class)
                .GetUserInfo(map)
                .enqueue(new RetrofitCallback<UserDataBean>(baseAct) {

                    @Override
                    public void onRes(Call<WrapperRspEntity<UserDataBean>> call, Response<WrapperRspEntity<UserDataBean>> response) {
                        // An empty response body makes requireNonNull throw inside the callback,
                        // before any preference is written.
                        if (Objects.requireNonNull(response.body()).getStatus() == 1) {
                            userData = response.body().getData();
                            sharedPreferencesHelper.putString("user_id", userData.getId());
                            sharedPreferencesHelper.putString("head_pic", userData.getHimg());
                            sharedPreferencesHelper.putString("open_id", userData.getOpenid());
                            sharedPreferencesHelper.putString("type", userData.getLog_type());
                        } else {
                            sharedPreferencesHelper.putString("user_id", "");
                            sharedPreferencesHelper.putString("head_pic", "");
                            sharedPreferencesHelper.putString("open_id", "");
                            sharedPreferencesHelper.putString("type", "");
                        }
                    }

                    // A network failure leaves userData and the stored keys as they were.
                    @Override
                    public void onErr(Call<WrapperRspEntity<UserDataBean>> call, Throwable t) {

                    }
                });

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Dispatches taps by view id; ids with no case are ignored.
     */
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.imb_title_left:
            case R.id.ll_title_left:
                onBackPressed();
                break;
            case R.id.l_layout_1:
                //生物动力信息
                startActivity(new Intent(this, BiodyInfoActivity.class));
                overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                break;
            case R.id.l_layout_2:
                startActivity(new Intent(this, InfoActivity.class));
                overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                break;
            case R.id.l_layout_3:
                new ShareCalendarPop(this
                        , null
                        , null).showAtLocation(view1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.l_layout_4:
                //语言
                showSpinnerWheelLanguage();
                break;
            case R.id.l_layout_5:
                //绑定 (微博/微信/Facebook)
                if ("".equals(tvImg.getText().toString())) {
                    startActivity(new Intent(baseAct, UserLoginActivity.class));
                    overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                } else {
                    showUnbindPrompt();
                }
                break;
            case R.id.l_layout_6:
                //反馈
                StartActivity(FeedbackActivity.class, null);
                break;
            case R.id.l_layout_7:
                //品牌酒庄本介
                StartActivity(WineryIntroduceAct_V3.class, null);
                break;
            case R.id.l_layout_8:
                StartActivity(ActIntroduceActivity_v2.class, null);
                break;
            case R.id.l_layout_9:
                //合作伙伴
                bundle = new Bundle();
                // The title follows the locale's language, not the Launage flag used elsewhere on
                // this screen.
                bundle.putString("url", HttpURL.Cooperative_partner);
                if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh"))
                    bundle.putString("title", "合作伙伴");
                else bundle.putString("title", "Partners");
                bundle.putBoolean("canshare", false);
                StartActivity(WebActivity.class, bundle);
                break;
            case R.id.l_layout_10:
                // The notes screen needs a stored user_id; with none, the login screen opens
                // instead.
                if (!TextUtils.isEmpty(sharedPreferencesHelper.getString("user_id", ""))) {
                    StartActivity(MySampleWineNote_v2_Activity.class, null);
                } else {
                    startActivity(new Intent(baseAct, UserLoginActivity.class));
                    overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                }
                break;
            case R.id.l_layout_11:
                //隐私政策
                bundle = new Bundle();
                // Launage picks the "cn/" or "en/" suffix for the privacy URL; only the English
                // branch adds the "from" extra.
                if (Launage) {
                    bundle.putString("url", HttpURL.Privacy_Policy + "cn/");
                } else {
                    bundle.putString("from", "设置页隐私政策");
                    bundle.putString("url", HttpURL.Privacy_Policy + "en/");
                }
                bundle.putBoolean("canshare", false);
                StartActivity(WebActivity.class, bundle);
                break;
        }
    }

    /**
     * Hides the view_show_pop overlay, which showSpinnerWheelLanguage makes visible, once the
     * picker closes.
     */
    private PopupWindow.OnDismissListener ondis = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            view_show_pop.setVisibility(View.GONE);
        }
    };

    /**
     * Shows the overlay and opens the picker with mLanguage preselected; the lambda receives the
     * label the user chose.
     */
    private void showSpinnerWheelLanguage() {
        view_show_pop.setVisibility(View.VISIBLE);
        new SpinnerWheelPopupWindowLanguage(this, ondis, s -> {
            // Set before every choice is handled, including labels that match no case.
            Constant.Todayfirst = true;
            switch (s) {
                case "自动":
                case "AUTO":
                    // AUTO becomes a concrete language from the stored country: a missing
                    // "CurryCountry" defaults to "中国" and saves 1, any other country saves 2.
                    if (Objects.equals(sharedPreferences.getString("CurryCountry", "中国"), "中国")) {
                        LaunageManager.getInstance(baseAct).saveLanguage(1);
                    } else {
                        LaunageManager.getInstance(baseAct).saveLanguage(2);
                    }
                    break;
                case "简体中文":
                case "CHINESE":
                    LaunageManager.getInstance(baseAct).saveLanguage(1);
                    break;
                case "英文":
                case "ENGLISH":
                    LaunageManager.getInstance(baseAct).saveLanguage(2);
                    break;
            }
            // Reached for every label, even one that matches no case and so saves nothing;
            // MainActivity is started and this screen is finished.
            baseAct.StartActivity(MainActivity.class, null);
            finish();
        }, mLanguage).showAtLocation(mViewBottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showUnbindPrompt() {
        String msg = getResources().getString(R.string.promptDialog_message);

        // The dialog is built once and reused; the full-width layout is applied only on that first
        // show.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(baseAct, R.style.DialogTheme, msg,
                    // 点击“取消”
                    view -> promptDialog.dismiss(),
                    // 点击“确定”
                    view -> RelieveBangding());
            promptDialog.show();

            // 获取屏幕宽度
            WindowManager windowManager = baseAct.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = Objects.requireNonNull(promptDialog.getWindow()).getAttributes();
            // Sets the dialog width to the default display's width in pixels.
            lp.width = display.getWidth();
            promptDialog.getWindow().setAttributes(lp);
        } else {
            promptDialog.show();
        }
    }

    /**
     * Posts the stored user_id and open_id, with the device model, to HttpURL.UserRel. On success
     * it clears five keys, including user_name, which getUserInfo never writes. It also resets
     * tvImg to the unbound look so the next tap on l_layout_5 opens login, and closes the dialog.
     * OnOther does nothing, leaving the dialog open and the stored data unchanged.
     */
    private void RelieveBangding() {
        String user_id = sharedPreferencesHelper.getString("user_id", "");
        String open_id = sharedPreferencesHelper.getString("open_id", "");
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", user_id);
        map.put("openid", open_id);
        map.put("equipment", ApiUtils.getSystemModel(baseAct));
        Post(baseAct, HttpURL.UserRel, map, new HttpCallBack() {
            @Override
            public void OnSucccess(JsonObject t) {
                sharedPreferencesHelper.putString("user_id", "");
                sharedPreferencesHelper.putString("user_name", "");
                sharedPreferencesHelper.putString("head_pic", "");
                sharedPreferencesHelper.putString("open_id", "");
                sharedPreferencesHelper.putString("type", "");
                tvImg.setText("");
                tvImg.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_right), null);
                promptDialog.dismiss();
            }

            @Override
            public void OnOther(StatusBean statusBean) {

            }
        });
    }

    /**
     * Delivered on the main thread after a login elsewhere. For any type other than "Facebook",
     * the profile request uses the id carried in the message, before it is stored below. Only
     * non-empty ids overwrite the stored ones. Only type "2" updates the label at once; otherwise
     * the label shows whatever "type" onResume finds next time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent message) {
        LogUtil.error("asd", "asd == " + message.getUserId());
        if (!"Facebook".equals(message.getType())) {
            getUserInfo(message.getUserId());
        }
        if (!TextUtils.isEmpty(message.getUserId())) {
            sharedPreferencesHelper.putString("user_id", message.getUserId());
        }
        if (!TextUtils.isEmpty(message.getOpenid())) {
            sharedPreferencesHelper.putString("open_id", message.getOpenid());
        }
        if ("2".equals(message.getType())) {
            //微信
            tvImg.setText(getResources().getString(R.string.tv_account_binding_yes));
            tvImg.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.cn_icon_is_bound_weixin), null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the default bus would keep a reference
        // to this destroyed activity and could still deliver events to it.
        EventBus.getDefault().unregister(this);
    }
}
