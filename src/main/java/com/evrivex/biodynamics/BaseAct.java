/*
 * Gives the app's activities a common base that applies the chosen language, handles window flags,
 * runtime permissions and slide transitions, and wraps OkHttp POST and GET calls so that their
 * results reach callbacks on the main thread. Results leave OkHttp's threads through handler.post.
 * The posted task sets the listener field for that call and then runs handleMessage directly,
 * which picks the callback by message code. onResume refreshes the stored user profile when the
 * IsOne preference is "1". registerNetWork links network availability to syncing the DBFlow note
 * cache: one pending upload and one pending delete are sent, and each success removes its local
 * row and calls registerNetWork again.
 */
package com.evrivex.biodynamics;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.evrivex.biodynamics.NoteDBflow.DelNoteDBflowDataBase;
import com.evrivex.biodynamics.NoteDBflow.DelNoteData;
import com.evrivex.biodynamics.NoteDBflow.DelNoteData_Table;
import com.evrivex.biodynamics.NoteDBflow.NoteData;
import com.evrivex.biodynamics.NoteDBflow.NoteData_Table;
import com.evrivex.biodynamics.bean.NoteListBean;
import com.evrivex.biodynamics.bean.UserDataBean;
import com.evrivex.biodynamics.http.BlogService;
import com.evrivex.biodynamics.http.RetrofitCallback;
import com.evrivex.biodynamics.http.RetrofitManager;
import com.evrivex.biodynamics.http.WrapperRspEntity;
import com.evrivex.biodynamics.https.GetCallBack;
import com.evrivex.biodynamics.https.HttpCallBack;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.evrivex.biodynamics.https.httputils;
import com.evrivex.biodynamics.utils.ApiUtils;
import com.evrivex.biodynamics.utils.Constant;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.utils.NetworkReceiver;
import com.evrivex.biodynamics.utils.SharedPreferencesHelper;
import com.evrivex.biodynamics.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Abstract, so only subclasses are created; every subclass shares the static preference helper
 * that is set in onCreate.
 */
public abstract class BaseAct extends AppCompatActivity {

    /**
     * Log tag for the POST response log in callback.
     */
    public final String TAG = "95下山了";
    /**
     * Points at this instance once onCreate has run; inner callbacks use it wherever they need the
     * activity as a Context.
     */
    public BaseAct baseAct;
    public Gson gson;
    /**
     * Listener for the POST result being delivered. answer overwrites it from the call's tag just
     * before handleMessage reads it, so it reflects the latest delivery, not the latest Post.
     */
    private HttpCallBack listener;
    /**
     * Listener for GET results; each Get callback puts its own captured listener back here just
     * before dispatch.
     */
    private GetCallBack getlistener;
    /**
     * Static, so all activities share one helper; it is reassigned in each onCreate, which the
     * lifecycle runs before onResume and getUserInfo read it.
     */
    public static SharedPreferencesHelper sharedPreferencesHelper;
    //Activity返回的 结果码
    private final int ActivityResultCode = 9;

    /**
     * True when the chosen locale's language contains "zh"; DataConvert uses it to choose Chinese
     * or English day names, and it is computed once per onCreate.
     */
    public boolean Launage;

    /**
     * The Gson instance is built at construction, so it exists before any lifecycle callback runs.
     */
    public BaseAct() {
        gson = new GsonBuilder()
                .serializeNulls()//重点,gson将null转化为json
                .create();
    }

    /**
     * Runs before onCreate, so the context returned by LaunageManager.setLocal is in place before
     * any resource or layout is loaded.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // 应用所选语言
        super.attachBaseContext(LaunageManager.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //布局可延伸到屏幕边界之外
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The window flag is added before super.onCreate, ahead of any content view the subclass
        // sets.
        super.onCreate(savedInstanceState);
        baseAct = this;
        // Built from the application context rather than from the activity.
        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getApplicationContext());
        // Example: locale zh_CN gives language "zh", so Launage is true; en_US gives "en" and
        // false.
        Launage = LaunageManager.getSetLanguageLocale(baseAct).getLanguage().contains("zh");
    }

    /**
     * 全屏
     */
    public void hideStatusBar() {
        // 隐藏状态栏
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // OR-ing the flag leaves every other window flag as it was.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
    }

    /**
     * 显示状态栏
     */
    public void showStatusBar() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // AND with the complement clears only FLAG_FULLSCREEN; if the flag is not set, nothing
        // changes.
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(lp);

    }

    /**
     * Location group; its first entry, ACCESS_COARSE_LOCATION, is the one onActivityResult checks.
     */
    public static final String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Both permission groups use one request code, so onRequestPermissionsResult cannot tell which
     * group answered.
     */
    private final int permissionscode = 1001;

    /**
     * Camera and storage group; CAMERA comes first and is therefore the permission
     * onActivityResult checks.
     */
    public static final String[] permissions_camera = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The group registerpermission asked for last; its first permission decides onActivityResult. */
    private String[] requested = permissions;

    /**
     * Maps a label to a permission group, records that group in requested and asks the system for
     * it. A label that matches neither case requests nothing and leaves requested unchanged, and a
     * null label makes the String switch throw NullPointerException.
     */
    public void registerpermission(String permission) {
        switch (permission) {
            case "定位权限":
                ActivityCompat.requestPermissions(this, requested = permissions, permissionscode);
                break;

            case "拍照权限":
                ActivityCompat.requestPermissions(this, requested = permissions_camera, permissionscode);
                break;

        }
    }

    /**
     * 判断是否是运行时权限需要动态申请
     */
    public boolean lacksPermission(Context context, String permission) {
        // True only when the check returns PERMISSION_DENIED; a granted permission gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 用户选择-允许,或拒绝权限申请
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For this code the method only logs: grants and denials are treated alike, and nothing
        // such as the settings dialog is started from here.
        if (requestCode == permissionscode) {
            LogUtil.error("asd", "测试权限是否获取、成功");
        }
    }

    /**
     * The settings reminder last shown, kept so that onActivityResult can dismiss it once the
     * permission is granted.
     */
    AlertDialog dialog;

    /**
     * 拒绝-系统权限管理页
     */
    public void showDialogTipUserGoToAppSettting() {
        // Because the dialog cannot be cancelled, the user must either open settings or close this
        // activity with the negative button.
        dialog = new AlertDialog.Builder(this)
                .setTitle("权限提醒")
                .setMessage("请在-应用设置-权限-中，允许使用权限")
                .setPositiveButton("立即开启", (dialog, which) -> goToAppSetting())
                .setNegativeButton("取消", (dialog, which) -> finish())
                .setCancelable(false)
                .show();

    }

    /**
     * 跳转到权限设置界面
     */
    private void goToAppSetting() {
        // Opens the system app-details screen for this package. The result returns to
        // onActivityResult under ActivityResultCode, so the permission is checked again on return.
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, ActivityResultCode);
    }

    /**
     * 设置完成,-权限回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check runs only on API 23 and above, and the first permission of the group last
        // requested decides the outcome. The settings dialog keeps reappearing until that
        // permission is granted.
        if (requestCode == ActivityResultCode && Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, requested[0]) != PackageManager.PERMISSION_GRANTED) {
                showDialogTipUserGoToAppSettting();
            } else {
                // Dismisses the reminder if it is still on screen, then confirms success.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 跳转页面
     *
     * @param clazz  目标Activity
     * @param bundle 携带数据
     */
    public void StartActivity(Class<?> clazz, Bundle bundle) {
        // With a null bundle the activity starts without extras.
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The slide animation applies to this transition because it is set right after
        // startActivity.
        baseAct.startActivity(intent);
        //进入动画
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    @Override
    public void onBackPressed() {
        // Uses the same slide pair as StartActivity for the closing transition.
        super.onBackPressed();
        //退出时的动画效果
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 星期名称按当前语言转换（中文或英文缩写）
     */
    public String DataConvert(String dayName){
        // Every day needs an exact match.
        if ("Mon.".equals(dayName)||"星期一".equals(dayName)){
            // Both spellings of a day give the same output, so only Launage decides the result.
            if (Launage) {
                return "星期一";
            }else {
                return "Mon.";
            }
        }
        if ("Tue.".equals(dayName)||"星期二".equals(dayName)){
            if (Launage) {
                return "星期二";
            }else {
                return "Tue.";
            }
        }
        if ("Wed.".equals(dayName)||"星期三".equals(dayName)){
            if (Launage) {
                return "星期三";
            }else {
                return "Wed.";
            }
        }
        if ("Thu.".equals(dayName)||"星期四".equals(dayName)){
            if (Launage) {
                return "星期四";
            }else {
                return "Thu.";
            }
        }
        if ("Fri.".equals(dayName)||"星期五".equals(dayName)){
            if (Launage) {
                return "星期五";
            }else {
                return "Fri.";
            }
        }
        if ("Sat.".equals(dayName)||"星期六".equals(dayName)){
            if (Launage) {
                return "星期六";
            }else {
                return "Sat.";
            }
        }
        if ("Sun.".equals(dayName)||"星期日".equals(dayName)){
            if (Launage) {
                return "星期日";
            }else {
                return "Sun.";
            }
        }
        // Any other value, null included, comes back unchanged. For example, "Tue." becomes "星期二"
        // when Launage is true and stays "Tue." otherwise, and "星期二" becomes "Tue." when Launage
        // is false.
        return dayName;
    }


    /**
     * post 请求，结果经 handler 回调给 httpCallBack
     */
    public void Post(Context context, String url, Map<String, String> params, HttpCallBack httpCallBack) {
        // The call carries its listener as its tag, and callback hands the result to that one, so a
        // second Post made before the first one answers does not take the first result.
        listener = httpCallBack;
        // All Post calls share the callback field, which sends code 1 on status "1", 11 on any
        // other status and -1 on network failure.
        httputils.doPost(context, "" + url, params, callback, httpCallBack);
    }

    /**
     * get 请求，结果经 handler 回调给 getlistener
     */
    public void Get(String url, GetCallBack getlistener) {
        // Each GET result is handed to the getlistener of its own call.
        this.getlistener = getlistener;
        // OkHttp runs these callbacks off the main thread, so each result is posted to handler
        // before it is dispatched.
        httputils.doGet("" + url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.error("网络错误", e.toString());
                // Code -101 makes handleMessage call getlistener.OnFail.
                Message msg = handler.obtainMessage();
                msg.what = -101;
                // The posted task puts back the listener captured for this call, because another
                // Get may have replaced the field in the meantime.
                handler.post(() -> {
                    BaseAct.this.getlistener = getlistener;
                    handler.handleMessage(msg);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.debug("95下山了", "进来了");
                // A response body can be read only once, so it is kept in a local for both the log
                // and the parse.
                String body = response.body().string();
                LogUtil.debug("95下山了", "进来了" + body);
                // An empty body sends no message, so neither OnSucccess nor OnFail is called.
                if (StringUtils.isNotEmpty(body)) {
                    JsonElement element = com.evrivex.biodynamics.utils.JsonUtils.parseResponse(body);
                    Message msg = handler.obtainMessage();
                    msg.obj = element;
                    // Code 101 passes the parsed element unchanged to getlistener.OnSucccess.
                    msg.what = 101;
                    handler.post(() -> {
                        BaseAct.this.getlistener = getlistener;
                        handler.handleMessage(msg);
                    });
                }
            }
        });
    }

    /**
     * This one callback is shared by every Post call; answer hands each result to the listener of
     * its own call.
     */
    okhttp3.Callback callback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            LogUtil.error("网络错误", e.toString());
            // A network failure becomes code -1, which handleMessage turns into OnFail.
            Message msg = new Message();
            msg.what = -1;
            answer(call, msg);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String body = response.body().string();//获取服务器响应的内容
            LogUtil.debug(TAG, call.request().url().toString() + "返回报文：" + body);

            // An empty body sends no message, so the caller gets no callback at all.
            if (StringUtils.isNotEmpty(body)) {
                JsonElement element = com.evrivex.biodynamics.utils.JsonUtils.parseResponse(body);
                // Maps the parsed element onto StatusBean to read its status and its data payload.
                StatusBean bean = new GsonBuilder()
                        .serializeNulls()//重点,gson将null转化为json
                        .create()
                        .fromJson(element, StatusBean.class);       //外部成功情况
                // The status must be exactly the string "1"; any other value, or a null bean,
                // takes the code 11 path.
                if (bean != null && "1".equals(bean.getStatus())) {//成功
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = bean.getData();//结构完整，校验通过的元素对象
                    answer(call, msg);
                } else {//其他状态，交给调用方处理
                    Message msg = new Message();
                    msg.what = 11;
                    // The bean may be null here, in which case handleMessage skips OnOther.
                    msg.obj = bean;
                    answer(call, msg);
                }
            }
        }
    };

    /** Hands a Post result to handler with the listener of the call that asked for it (its tag). */
    private void answer(Call call, Message msg) {
        // Runs on the handler's thread, so setting listener and dispatching happen back to back,
        // with no other delivery in between.
        handler.post(() -> {
            // The request's tag is read as the HttpCallBack to notify.
            listener = (HttpCallBack) call.request().tag();
            handler.handleMessage(msg);
        });
    }

    /**
     * Built with the no-argument constructor during field initialization, so it binds to the
     * looper of the thread that creates the activity. It is used both through post and by calling
     * handleMessage directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes -1, 1 and 11 go to listener for POST results; codes 101 and -101 go to
            // getlistener for GET results.
            switch (msg.what) {
                case -1:
                    if (listener != null) {
                        listener.OnFail();
                    }
                    break;
                //成功     正确
                case 1:
                    JsonElement dataJson = (JsonElement) msg.obj;
                    JsonObject jsonobject = null;
                    // A JSON null payload becomes an empty object and an object passes through.
                    // Any other shape, such as an array, leaves jsonobject null, so OnSucccess
                    // receives null.
                    if (dataJson.isJsonNull())   //只有想要其中的某项值，而没有其他的内容时
                    {
                        jsonobject = new JsonObject();
                    } else if (dataJson.isJsonObject()) {
                        jsonobject = dataJson.getAsJsonObject();
                    }
                    if (listener != null) {
                        listener.OnSucccess(jsonobject);
                    }
                    break;
                case 9:
                    break;
                //失败     可以处理相关信息 从服务器获取之后 给用户相应
                case 11:
                    StatusBean statusBean = (StatusBean) msg.obj;
                    if (statusBean != null) {
                        if (listener != null) {
                            listener.OnOther(statusBean);
                        }
                    }
                    break;

                case 101:
                    JsonElement json = (JsonElement) msg.obj;
                    if (getlistener != null) {
                        getlistener.OnSucccess(json);
                    }
                    break;
                //get 请求网络失败
                case -101:
                    if (getlistener != null) {
                        getlistener.OnFail();
                    }
                    break;
            }
        }
    };

    //onResume中刷新用户信息
    @Override
    protected void onResume() {
        super.onResume();
        // The profile refresh runs only when IsOne is stored as "1"; the default "0" skips it.
        String isOne = sharedPreferencesHelper.getString("IsOne", "0");
        if ("1".equals(isOne)) {
            getUserInfo();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getUserInfo() {
        String user_id = sharedPreferencesHelper.getString("user_id", "");
        // With no stored user id, no request is made.
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", user_id);
        // Sends the user id together with the device model from ApiUtils.
        map.put("equipment", ApiUtils.getSystemModel(baseAct));
        RetrofitManager.getInstance().createReq(BlogService.class).GetUserInfo(map)
                .enqueue(new RetrofitCallback<UserDataBean>(baseAct) {
                    @Override
                    public void onRes(retrofit2.Call<WrapperRspEntity<UserDataBean>> call, retrofit2.Response<WrapperRspEntity<UserDataBean>> response) {
                        // status stays 0 when the body is null, so a missing body is handled the
                        // same as a rejected one.
                        int status = 0;
                        if (response.body() != null) {
                            status = response.body().getStatus();
                        }
                        if (status != 1) {
                            // Any status other than 1 clears the four stored identity keys, so the
                            // next getUserInfo returns early on the empty user_id.
                            sharedPreferencesHelper.putString("user_id", "");
                            sharedPreferencesHelper.putString("head_pic", "");
                            sharedPreferencesHelper.putString("open_id", "");
                            sharedPreferencesHelper.putString("type", "");
                        } else {
                            UserDataBean userdata = response.body().getData();
                            sharedPreferencesHelper.putString("user_id", userdata.getId());
                            sharedPreferencesHelper.putString("head_pic", userdata.getHimg());
                            sharedPreferencesHelper.putString("open_id", userdata.getOpenid());
                            sharedPreferencesHelper.putString("type", userdata.getLog_type());
                        }
                    }

                    // Transport errors are ignored, and the stored values stay as they were.
                    @Override
                    public void onErr(retrofit2.Call<WrapperRspEntity<UserDataBean>> call, Throwable t) {

                    }
                });

    }

    private NetworkReceiver networkReceiver;

    /**
     * 网络判断
     */
    public void registerNetWork() {
        LogUtil.error("网络状态","开始监听  0 ");
        // Below API level N nothing is set up, so the cached notes are not synced from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtil.error("网络状态","开始监听  1 ");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // onAvailable sends at most one upload and one delete per call; later rows are reached
            // when a success calls registerNetWork again.
            new NetworkReceiver(baseAct, new NetworkReceiver.NetworkCallback() {
                @Override
                public void onAvailable() {
                    Constant.isIntnet = true;
                    LogUtil.error("网络状态","有网络");
                    // The "NoteData" argument selects rows by tabName rather than by day.
                    List<NoteData> datalist = NoteDataQuery("NoteData");
                    List<DelNoteData>  DelNoteDatalist =DelNoteDataListQuery();
                    if (datalist != null && datalist.size() >0){
                        LogUtil.error("笔记数据上传",new Gson().toJson(datalist));
                        if (datalist.size() >0){
                            // Only the lowest-id row is sent, since the query orders by id
                            // ascending.
                            submitData(datalist.get(0));
                        }
                    }
                    if (DelNoteDatalist != null && DelNoteDatalist.size() >0){
                        LogUtil.error("笔记数据删除",new Gson().toJson(DelNoteDatalist));
                        if (DelNoteDatalist.size() >0){
                            // The id is turned into a string for the form and parsed back to an
                            // integer when the local row is removed.
                            DelNoteData(DelNoteDatalist.get(0).getId()+"");
                        }
                    }
                }

                @Override
                public void onLost() {
                    // Losing the network also resets Todayfirst to false.
                    Constant.isIntnet = false;
                    Constant.Todayfirst =false;
                    LogUtil.error("网络状态","无网络");
                }
            }).unRegister(baseAct);
        }
    }

    /**
     * 笔记本地缓存数据查询，删除
     */
    public List<DelNoteData> DelNoteDataListQuery() {
        // Grouping by id leaves one row per id, so a note id queued twice is sent once per pass.
        return SQLite.select()//选择所有字段
                .from(DelNoteData.class)
                .where(DelNoteData_Table.tabName.eq("delNoteData"))
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("id")))//按id排序
                .groupBy(NameAlias.of("id"))//按id分组
                .queryList();//查询结果列表
    }

    /**
     * 笔记本地缓存数据查询，保存
     */
    public List<NoteData> NoteDataListQuery() {
        // The same query that NoteDataQuery runs for the "NoteData" argument, without the logging.
        return SQLite.select()//选择所有字段
                .from(NoteData.class)
                .where(NoteData_Table.tabName.eq("NoteData"))
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("id")))//按id排序
                .groupBy(NameAlias.of("id"))//按id分组
                .queryList();//查询结果列表
    }

    public List<NoteData> NoteDataQuery(String TabName) {
        List<NoteData> list;
        // The literal "NoteData" selects the upload queue by tabName; any other string is matched
        // against the day column.
        if ("NoteData".equals(TabName)) {
            list = SQLite.select()//选择所有字段
                    .from(NoteData.class)
                    .where(NoteData_Table.tabName.eq("NoteData"))
                    .orderBy(OrderBy.fromNameAlias(NameAlias.of("id")))//按id排序
                    .groupBy(NameAlias.of("id"))//按id分组
                    .queryList();//查询结果列表
        } else {
            list = SQLite.select()//选择所有字段
                    .from(NoteData.class)
                    .where(NoteData_Table.day.eq(TabName))
                    .orderBy(OrderBy.fromNameAlias(NameAlias.of("id")))//按id排序
                    .groupBy(NameAlias.of("id"))//按id分组
                    .queryList();//查询结果列表
        }
        // Each row is logged as JSON, and an empty result logs a single no-cache line; the list is
        // returned in every case.
        if (list != null && list.size() > 0) {
            for (NoteData noteData : list) {
                LogUtil.error("笔记数据", new Gson().toJson(noteData));
            }
        } else {
            LogUtil.error("笔记数据", "没有缓存数据");
        }
        return list;
    }

    /**
     * 笔记缓存数据上传
     * <p>
     * 每个请求都是单独传入的图片
     */
    private void submitData(NoteData noteData) {
        List<MultipartBody.Part> parts;
        // A multipart form is built only for its parts, which NoteIns then sends.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("uid", noteData.getUid());
        builder.addFormDataPart("system_version", noteData.getSystem_version());
        builder.addFormDataPart("app_version", noteData.getApp_version());
        builder.addFormDataPart("equipment", noteData.getEquipment());
        builder.addFormDataPart("title", noteData.getTitle());
        builder.addFormDataPart("content", noteData.getContent());
        builder.addFormDataPart("attr", noteData.getAttr_string());
        builder.addFormDataPart("day", noteData.getDay());
        builder.addFormDataPart("week", noteData.getWeek());
        builder.addFormDataPart("moon", noteData.getMoon());
        builder.addFormDataPart("timezone", noteData.getTimezone());
        builder.addFormDataPart("language", noteData.getLanguage());
        // The image part is added only when a path is stored, and it is labelled image/png
        // whatever the file holds.
        if (!TextUtils.isEmpty(noteData.getImg())) {
            File imageFile = new File(noteData.getImg(), "");
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), imageFile);
            builder.addFormDataPart("img", imageFile.getName(), requestBody);
        }
        parts = builder.build().parts();
        RetrofitManager.getInstance().createReq(BlogService.class).NoteIns(parts)
                .enqueue(new retrofit2.Callback<WrapperRspEntity<NoteListBean>>() {
                    @Override
                    public void onResponse(retrofit2.Call<WrapperRspEntity<NoteListBean>> call, retrofit2.Response<WrapperRspEntity<NoteListBean>> response) {
                        // Only status 1 removes the local row; any other status, a null body or a
                        // failure leaves the row queued for a later pass.
                        if (response.body() != null && response.body().getStatus() == 1) {
                            LogUtil.error("笔记数据", "笔记缓存数据上传成功");
                            SQLite.delete()
                                    .from(NoteData.class)
                                    .where(NoteData_Table.id.eq(Integer.valueOf(noteData.getId())))
                                    .execute();
                            // Calling registerNetWork again starts the next pass, and with one row
                            // sent per pass this is how the rest of the queue is reached.
                            registerNetWork();
                        }else {
                            LogUtil.error("笔记数据", "笔记缓存数据上传失败" );
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<WrapperRspEntity<NoteListBean>> call, Throwable t) {
                        LogUtil.error("笔记数据", "笔记缓存数据上传失败 "+t.getMessage());
                    }
                });
    }

    /**
     * 笔记数据删除
     *
     * @param id 笔记id
     */
    private void DelNoteData(String id) {
        // Sends the stored user id, which may be empty, together with the note id.
        String userId = sharedPreferencesHelper.getString("user_id", "");
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", userId);
        map.put("id", id);
        LogUtil.error("asd", "uid == " + userId);
        LogUtil.error("asd", "id == " + id);
        RetrofitManager.getInstance().createReq(BlogService.class).NoteDel(map)
                .enqueue(new retrofit2.Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(retrofit2.Call<WrapperRspEntity> call, retrofit2.Response<WrapperRspEntity> response) {
                        if (response.body() != null) {
                            // Only status 1 removes the pending-delete row; a null body, any other
                            // status or a failure keeps it for a later pass.
                            if (response.body().getStatus() == 1) {
                                LogUtil.error("笔记数据", "笔记缓存数据删除成功");
                                SQLite.delete()
                                        .from(DelNoteData.class)
                                        .where(DelNoteData_Table.id.eq(Integer.valueOf(id)))
                                        .execute();
                                registerNetWork();
                            }
                        }

                    }

                    // Failures are ignored, and the row stays in DelNoteData.
                    @Override
                    public void onFailure(retrofit2.Call<WrapperRspEntity> call, Throwable t) {

                    }
                });
    }

    /**
     * Queues a server-side delete by saving a DelNoteData row asynchronously. The tabName
     * "delNoteData" must match the filter in DelNoteDataListQuery, or the row is never picked up.
     */
    public void DelNoteDataSave(String id) {
        FlowManager.getDatabase(DelNoteDBflowDataBase.class)
                .beginTransactionAsync(databaseWrapper -> {
                    DelNoteData delNoteData = new DelNoteData();
                    delNoteData.setTabName("delNoteData");
                    // The id must be numeric, because Integer.parseInt throws on anything else.
                    delNoteData.setId(Integer.parseInt(id));
                    delNoteData.save(databaseWrapper);
                })
                .success(transaction -> Log.e(("笔记数据"), "删除 - onSuccess()"))
                .error((transaction, error) -> Log.e("笔记数据", "删除 - onError()"))
                .build()
                .execute();
    }

}
