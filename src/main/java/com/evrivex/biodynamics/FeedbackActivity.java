/*
 * Collects feedback text and an optional phone number and posts them to the feedback endpoint.
 * ButterKnife.bind fills the view fields and sets up click routing. onClick then sends left-title
 * taps to onBackPressed and upload taps to upData, which checks the input and sends the request
 * through BaseAct's Post helper.
 */
package com.evrivex.biodynamics;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrivex.biodynamics.https.HttpCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.google.gson.JsonObject;

import java.util.Map;

public class FeedbackActivity extends BaseAct {

    /**
     * Package-private so the binding class in the same package can assign it; null until bind runs
     * in onCreate.
     */
    TextView tvTitleTop;
    LinearLayout ll_title_left;
    LinearLayout ll_title_right;
    EditText etContent;
    EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must follow setContentView, because binding searches the inflated layout for each
        // required id.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        tvTitleTop.setText(R.string.tv_feed_back);
    }

    /**
     * Called by the binding for the left title area and the upload button; any other id does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                onBackPressed();
                break;
            case R.id.btnUpLoad:
                upData();
                break;
        }
    }

    private void upData() {
        String phone = etPhone.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        Map<String, String> m = new ArrayMap<>();

        // Blank or whitespace-only content, e.g. "   " trimmed to "", shows a toast and sends
        // nothing.
        if (TextUtils.isEmpty(content)) {
            LogUtil.Toast("请填写反馈内容");
            return;
        } else {
            // The tel key is added only when a phone number was typed, so an empty phone is left
            // out of the request.
            if (!TextUtils.isEmpty(phone)) {
                m.put("tel", phone);
            }
            m.put("content", content);
            m.put("source", "5");
            Post(baseAct, HttpURL.FeedBack, m, new HttpCallBack() {
                @Override
                public void OnSucccess(JsonObject s) {
                    // On success the screen closes and a thank-you toast is shown.
                    onBackPressed();
                    LogUtil.Toast("感谢您的反馈");
                }

                @Override
                public void OnOther(StatusBean s) {

                }
            });
        }


    }
}
