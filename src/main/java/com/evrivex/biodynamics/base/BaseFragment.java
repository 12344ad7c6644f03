/*
 * Base for fragments that post HTTP forms and get the JSON reply handled on the handler's thread.
 * Post hands callback to httputils.doPost. callback reads the body, decodes a StatusBean and,
 * through answer, posts a coded Message that handleMessage routes to an HttpCallBack: 1 to
 * OnSucccess, -1 to OnFail and 11 to OnOther. listener is shared state, set by Post and set again
 * from each finished call's tag just before its reply is handled. onCreate must run before
 * sharedPreferencesHelper or mActivity are read.
 */
package com.evrivex.biodynamics.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.facebook.FacebookSdk;
import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.https.HttpCallBack;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.evrivex.biodynamics.https.httputils;
import com.evrivex.biodynamics.utils.JsonUtils;
import com.evrivex.biodynamics.utils.SharedPreferencesHelper;
import com.evrivex.biodynamics.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BaseFragment extends Fragment {

    public final String TAG = "95下山了";
    /**
     * Shared with subclasses, and serializeNulls makes null fields appear as JSON nulls when they
     * serialize.
     */
    public Gson gson = new GsonBuilder().serializeNulls().create();
    public SharedPreferencesHelper sharedPreferencesHelper;
    public Activity mActivity;
    private HttpCallBack listener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FacebookSdk.getApplicationContext needs the SDK already initialized, which
        // BaseApplication.onCreate does before any fragment exists.
        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(FacebookSdk.getApplicationContext());
        mActivity=getActivity();

    }
    public void Post(Context context, String url, Map<String, String> params, HttpCallBack listener){
         // The call carries its listener as its tag, and callback hands the reply to that one, so
         // a second Post before the first reply does not take the first reply.
         this.listener=listener;
        httputils.doPost(context,"" +url,params,callback,listener);

    }

    /**
     * Created without a Looper, so it is bound to the thread that constructs the fragment, and
     * replies posted through answer run there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:

                    JsonElement resultData= (JsonElement) msg.obj;
                    JsonObject jsonObject=null;
                    // JSON null becomes an empty object. An array or a primitive leaves jsonObject
                    // null, and OnSucccess then receives null.
                    if (resultData.isJsonNull()){
                        jsonObject=new JsonObject();
                    }else{
                        if (resultData.isJsonObject()){
                            jsonObject=resultData.getAsJsonObject();
                        }
                    }
                    if (listener!=null){
                        listener.OnSucccess(jsonObject);
                    } break;
                case -1:  //网络错误
                    if (listener!=null){
                        listener.OnFail();
                    }
                    break;
                // Code 9 is accepted and ignored.
                case 9:
                    break;
                case 11:
                    StatusBean statusBean = (StatusBean) msg.obj;
                    // A null StatusBean arrives here when the body parsed to nothing, and then no
                    // callback runs.
                    if (statusBean!=null){
                        if (listener!=null){
                            listener.OnOther(statusBean);
                        }}

                    break;
            }

        }
    };

    /** Hands a reply to handler with the listener of the call that asked for it (its tag). */
    private void answer(Call call, Message message) {
        // Resetting listener and handling the message happen inside one posted task, so no other
        // reply can change listener in between. handleMessage is called directly because the task
        // already runs on the handler's thread.
        handler.post(() -> {
            listener = (HttpCallBack) call.request().tag();
            handler.handleMessage(message);
        });
    }

    Callback callback=new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            LogUtil.error("网络错误",e.toString());
            Message message = new Message();
            message.what = -1;
            answer(call, message);

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // string() reads and consumes the whole body, so it is read only this once and kept in
            // body.
            String body = response.body().string();
            LogUtil.debug(TAG, call.request().url().toString() + "返回报文：" + body);
            // An empty body posts nothing, so the listener gets none of its callbacks for this
            // call.
            if (StringUtils.isNotEmpty(body)){
                JsonElement jsonElement = JsonUtils.parseResponse(body);
                StatusBean statusBean = new GsonBuilder().serializeNulls().create().fromJson(jsonElement, StatusBean.class);
                // Only status "1" counts as success. A status of "0", or a missing status, goes to
                // code 11 with the whole StatusBean, so OnOther can read its fields.
                if (statusBean!=null&&"1".equals(statusBean.getStatus())){
                    Message message = new Message();
                    message.what = 1;
                    message.obj = statusBean.getData();
                    answer(call, message);
                }else {
                    Message message = new Message();
                    message.what = 11;
                    message.obj = statusBean;
                    answer(call, message);
                }
            }

        }
    };

    /**
     * A null bundle gives an intent with no extras, and the fragment must be attached for
     * getActivity to return the host.
     */
    public void StartActivity(Class<?> activity, Bundle bundle){
        Intent intent = new Intent(getActivity(), activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
