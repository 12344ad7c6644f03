package com.evrivex.biodynamics;

import android.os.Bundle;

/**
 * 生物动力信息: a short text on biodynamics, opened from Settings (l_layout_1).
 */
public class BiodyInfoActivity extends InfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitleTop.setText(R.string.setting_biody_info);
        tv_info.setText(R.string.biody_info_text);
    }
}
