/*
 * Shows a screen with two tabs of winery lists, domestic and abroad, where tapping a winery opens
 * a web page. onCreate binds the views, fills the tab titles and sets the header, then init
 * fetches the winery list. The two WineryFragment pages are built, given to a pager adapter and
 * linked to the TabLayout only when that request succeeds. Item taps come back through
 * onListFragmentInteraction, and setIndicator reshapes the tab strip once the tabs exist.
 */
package com.evrivex.biodynamics;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivex.biodynamics.bean.winerybean;
import com.evrivex.biodynamics.https.GetCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒庄介绍
 */
public class WineryIntroduceAct extends BaseAct implements WineryFragment.OnListFragmentInteractionListener{
    @BindView(R.id.imb_title_left)
    ImageView mImButtonTitleLeft;

    @BindView(R.id.tv_title_top)
    TextView mTvTitleTop;

    @BindView(R.id.lin_title_right)
    LinearLayout mLinearTitleRight;

    @BindView(R.id.im_title_right)
    ImageView mImButtonTitleRight;
    @BindView(R.id.lin_title_left)
    LinearLayout mLinearTitleLeft;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabtitle)
    TabLayout tabtitle;
    /**
     * Pages and titles share positions: index 0 is the domestic list and index 1 is the abroad
     * list.
     */
    List<Fragment> list=new ArrayList<>();
    List<String> titles=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_introduce);
        ButterKnife.bind(this);
        // Titles are added before the request, so they are in place when the adapter asks for page
        // titles.
        titles.add("国内");
        titles.add("国外");
        inittitle();
        init();
    }

    /**
     * Every id, including ones not listed, ends in onBackPressed, so any view routed here acts as
     * a back button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_title_left:
            case R.id.lin_title_left:
            default:
                onBackPressed();
                break;
        }
    }


    private void inittitle() {
        mTvTitleTop.setText("酒庄介绍");
        mLinearTitleRight.setVisibility(View.GONE);
        mImButtonTitleRight.setVisibility(View.GONE);
    }

    private void init() {
        Get(HttpURL.Winery_List, new GetCallBack() {
            @Override
            public void OnSucccess(JsonElement result) {
                // The response must be an object with domestic and abroad arrays; each is parsed
                // into a list of winerybean with the shared gson.
                JsonElement domestic = result.getAsJsonObject().get("domestic");
                JsonElement abroad = result.getAsJsonObject().get("abroad");
                ArrayList<winerybean> domesticWineries=gson.fromJson(domestic,new TypeToken<ArrayList<winerybean>>() {}.getType());
                ArrayList<winerybean> abroadWineries=gson.fromJson(abroad,new TypeToken<ArrayList<winerybean>>() {}.getType());
                // Both pages are created with the same first argument, 1; only the list differs.
                WineryFragment one=WineryFragment.newInstance(1,domesticWineries);
                WineryFragment two=WineryFragment.newInstance(1,abroadWineries);
                list.add(one);
                list.add(two);
                // The adapter returns fragments from this list instead of creating them in
                // getItem, so it always hands back the same two instances.
                FragmentPagerAdapter adapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return list.get(position);
                    }

                    @Override
                    public int getCount() {
                        return list.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return titles.get(position);
                    }
                } ;
                viewpager.setAdapter(adapter);
                // setupWithViewPager creates one tab per page and takes each tab's text from
                // getPageTitle.
                tabtitle.setupWithViewPager(viewpager);
                // Posted to run later on the main thread, after setupWithViewPager has added the
                // tab views that setIndicator changes.
                tabtitle.post(new Runnable() {
                    @Override
                    public void run() {
                        setIndicator(tabtitle,70,70);
                    }
                });
            }
        });
    }

    @Override
    public void onListFragmentInteraction(winerybean item) {
        // The tapped winery's urlh5 and title go to WebActivity under the keys url and title.
        Bundle bundle = new Bundle();
        bundle.putString("url",item.getUrlh5());
        bundle.putString("title",item.getTitle());
        StartActivity(WebActivity.class, bundle);
    }
    /**
     * Reads TabLayout's private slidingTabIndicator field by reflection to get the LinearLayout
     * that holds the tabs, so it depends on the support library having a field with that name.
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip values become pixels through the system display metrics; at density 2, 70 dip gives
        // 140 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Each tab gets zero width and weight 1, so the tabs share the width left after their
            // margins. On a 360 dip strip with two tabs and 70 dip on each side, the margins take
            // 280 dip and each tab is 40 dip wide.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
