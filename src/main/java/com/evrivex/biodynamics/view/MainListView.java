/*
 * A list view on BaseListView that holds a month label given from outside and changes it through
 * handlers tied to the looper of the thread that builds the view. One handler re-attaches the
 * adapter and moves to the position carried in the message's what field; the other writes that
 * field into the label.
 */
package com.evrivex.biodynamics.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

public class MainListView extends BaseListView {

    private TextView tvMonth;
    private MainListView listview;
    private int currentMonth;
    private int size;
    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            listview.setAdapter(adapter);
            listview.setSelection(msg.what);
        };
    };

    private Handler mAppHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            // Until setTvMonth has been called, tvMonth is null and this line throws.
            tvMonth.setText("2015年"+msg.what+"月");
        };
    };

    public TextView getTvMonth() {
        return tvMonth;
    }

    public MainListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listview = this;
    }

    public MainListView(Context context) {
        super(context);
        listview = this;
    }

    public void setTvMonth(TextView tvMonth) {
        this.tvMonth = tvMonth;


    }


}
