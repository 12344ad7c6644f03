/*
 * Builds the localized activity introduction screen. inittitle picks Chinese or English title and
 * tab text from the app's chosen locale and sets the refresh header and footer strings. onCreate
 * then hands two list fragments and those titles to a pager adapter tied to the tab strip. Item
 * taps from the fragments arrive in onListFragmentInteraction, which opens WebActivity with a
 * title in the same language. inittitle must run before the adapter is built and before any tap,
 * because both read the state it sets.
 */
package com.evrivex.biodynamics;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrivex.biodynamics.adapter.MyACTPagerAdapter;
import com.evrivex.biodynamics.bean.MainActBean;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;

public class ActIntroduceActivity_v2 extends BaseAct implements ACTFragment.OnListFragmentInteractionListener {

    @BindView(R.id.imb_title_left)
    ImageView mImButtonTitleLeft;
    @BindView(R.id.imb_title_right)
    ImageView mImButtonTitleRight;
    @BindView(R.id.tvTitleTop)
    TextView mTvTitleTop;
    @BindView(R.id.ll_title_left)
    LinearLayout mLinearTitleLeft;
    @BindView(R.id.ll_title_right)
    LinearLayout mLinearTitleRight;
    @BindView(R.id.tabtitle)
    TabLayout tabtitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> mFragments;
    private MyACTPagerAdapter mACTPagerAdapter;
    /**
     * Starts empty; inittitle replaces it with a new two-element array.
     */
    private String[] mTitles = {};
    /**
     * Language code of the chosen locale, set once in inittitle. onListFragmentInteraction reads
     * it, and it is null until inittitle runs.
     */
    private String lanuagestr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_introduce);
        ButterKnife.bind(this);

        // Must run before the adapter is built. inittitle assigns a new array to mTitles, and an
        // adapter created earlier would keep the old empty one.
        inittitle();

        mFragments = new ArrayList<>();
        mFragments.add(ActIntroduceActivity_v2_Fragment_one.getInstance());
        mFragments.add(ActIntroduceActivity_v2_Fragment_two.getInstance());

        // Keeps pages up to two positions away alive, so with two fragments neither view is
        // destroyed when switching tabs. The first fragment would otherwise reload from page 1
        // every time its view is recreated.
        viewpager.setOffscreenPageLimit(2);
        mACTPagerAdapter = new MyACTPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(mACTPagerAdapter);
        tabtitle.setupWithViewPager(viewpager);

    }

    private void inittitle() {
        mLinearTitleRight.setVisibility(View.GONE);
        mImButtonTitleRight.setVisibility(View.GONE);
        //获取当前语言环境
        lanuagestr = LaunageManager.getSetLanguageLocale(this).getLanguage();
        // Uses contains rather than equals, so any language code containing "zh" picks the Chinese
        // strings; all other codes get English.
        if (lanuagestr.contains("zh")) {
            mTvTitleTop.setText("活动介绍");
            mTitles = new String[]{"进行中", "已结束"};
        } else {
            mTvTitleTop.setText("Event Introduction");
            mTitles = new String[]{"Underway", "Finished"};
        }

        if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
            // These are static fields, so the strings are shared across the whole process rather
            // than set per refresh layout.
            ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
            ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
            ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
            ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
            ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
            ClassicsHeader.REFRESH_HEADER_LASTTIME = "上次更新 M-d HH:mm";

            ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载";
            ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";

        } else {
            ClassicsHeader.REFRESH_HEADER_PULLDOWN = "Drop Down Load Data";
            ClassicsHeader.REFRESH_HEADER_RELEASE = "Immediate release refresh";
            ClassicsHeader.REFRESH_HEADER_REFRESHING = "Loading Data...";
            ClassicsHeader.REFRESH_HEADER_FINISH = "Loading";
            ClassicsHeader.REFRESH_HEADER_FAILED = "Loading error";
            ClassicsHeader.REFRESH_HEADER_LASTTIME = "MM-dd HH:mm";

            ClassicsFooter.REFRESH_FOOTER_LOADING = "Load More";
            ClassicsFooter.REFRESH_FOOTER_FINISH = "Load Complete";
        }
    }


    @OnClick({R.id.imb_title_left, R.id.ll_title_left})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imb_title_left:
            case R.id.ll_title_left:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onListFragmentInteraction(MainActBean item) {
        Bundle mBundle = new Bundle();
        mBundle.putString("url", item.getUrlh5());

        // Chinese locales get the item's title and other locales get its English title, using the
        // same test as inittitle.
        if (lanuagestr.contains("zh")) {
            mBundle.putString("title", item.getTitle());
        } else {
            mBundle.putString("title", item.getEn_title());
        }
        mBundle.putString("from", "活动推荐");
        StartActivity(WebActivity.class, mBundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
