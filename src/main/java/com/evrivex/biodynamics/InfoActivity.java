/*
 * Shows the about screen: a title and the app name with its version, with the title bar's right
 * side hidden and its left side going back. The two text views are package-visible so that a
 * subclass can replace their text after calling this onCreate.
 */
package com.evrivex.biodynamics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 关于: the app's name and version, opened from Settings (l_layout_2).
 */
public class InfoActivity extends BaseAct {

    TextView tvTitleTop;
    TextView tv_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        tvTitleTop = findViewById(R.id.tvTitleTop);
        tv_info = findViewById(R.id.tv_info);
        findViewById(R.id.ll_title_right).setVisibility(View.GONE);
        findViewById(R.id.ll_title_left).setOnClickListener(v -> onBackPressed());
        tvTitleTop.setText(R.string.setting_about);
        tv_info.setText(getString(R.string.app_name) + "\n" + getString(R.string.info_version, BuildConfig.VERSION_NAME));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the closing animation for the finish that super.onBackPressed has just started.
        overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
    }
}
