/*
 * Shows a progress dialog with a message and keeps it in a static field, so dismissLoadDialog can
 * close it later from other code.
 */
package com.evrivex.biodynamics.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框，同一时间只有一个
 */
public class LoadDlialog {

    private static ProgressDialog loadDialog;

    public static void showLoadDialog(Context context, String msg, boolean cancelable) {
        loadDialog = new ProgressDialog(context);
        loadDialog.setMessage(msg);
        loadDialog.setCancelable(cancelable);
        loadDialog.show();
    }

    public static void dismissLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        // Clearing the field stops the static reference from holding the dialog and its context
        // after dismissal.
        loadDialog = null;
    }
}
