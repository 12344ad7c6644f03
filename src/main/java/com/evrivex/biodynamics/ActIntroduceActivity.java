/*
 * Shows the activity introduction screen. After the views are bound, one request fetches the
 * ongoing and closed activity lists. Each list becomes an ACTFragment in a two-page ViewPager
 * whose tab text comes from titles, and then the tab strip's indicator is resized by reflection. A
 * tap on an item in either fragment reaches onListFragmentInteraction, which opens WebActivity
 * with that item's page address and title. The callback fills list in the same order as titles, so
 * page 0 is ongoing and page 1 is closed in both lists.
 */
package com.evrivex.biodynamics;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrivex.biodynamics.bean.MainActBean;
import com.evrivex.biodynamics.https.GetCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ActIntroduceActivity extends BaseAct implements ACTFragment.OnListFragmentInteractionListener {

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

    /**
     * This list is filled only when the request succeeds. Until then the pager has no adapter and
     * shows no pages.
     */
    List<Fragment> list = new ArrayList<>();
    /**
     * Tab titles by page index, in the same order in which the callback adds fragments to list.
     */
    List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_introduce);
        ButterKnife.bind(this);
        titles.add("进行中");
        titles.add("已结束");
        inittitle();
        init();
    }


    private void inittitle() {
        mTvTitleTop.setText("活动介绍");
        mLinearTitleRight.setVisibility(View.GONE);
        mImButtonTitleRight.setVisibility(View.GONE);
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

    /**
     * 进来时候 请求活动列表
     */
    private void init() {
        Get(HttpURL.Act_list, new GetCallBack() {
            @Override
            public void OnSucccess(JsonElement e) {
                // Both keys are read from the top-level response object. The first feeds the first
                // tab and the second feeds the second tab.
                JsonElement ongoing = e.getAsJsonObject().get("ongoing");
                JsonElement closed = e.getAsJsonObject().get("closed");
                //进行中活动信息
                ArrayList<MainActBean> mActBeans_ongoing = gson.fromJson(ongoing, new TypeToken<ArrayList<MainActBean>>() {
                }.getType());
                //已结束活动信息
                ArrayList<MainActBean> mActBeans_closed = gson.fromJson(closed, new TypeToken<ArrayList<MainActBean>>() {
                }.getType());
                // Both fragments get the same first argument; only the list they receive differs.
                ACTFragment ongoingFragment = ACTFragment.newInstance(1, mActBeans_ongoing);
                ACTFragment closedFragment = ACTFragment.newInstance(1, mActBeans_closed);
                list.add(ongoingFragment);
                list.add(closedFragment);

                // The adapter reads list and titles each time it is called. Once both fragments
                // are added, getCount is 2, and positions 0 and 1 index the same slot in both
                // lists.
                FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
                };
                viewpager.setAdapter(adapter);
                // setupWithViewPager creates one tab per adapter page and takes each tab's text
                // from getPageTitle.
                tabtitle.setupWithViewPager(viewpager);
                // Posted so the margins are changed after the tabs exist in the strip. The values
                // are in dip and are converted inside setIndicator.
                tabtitle.post(() -> setIndicator(tabtitle, 62, 62));
            }
        });
    }


    /**
     * Called by either fragment when an item is picked. WebActivity receives the item's page
     * address under "url" and its title under "title".
     */
    @Override
    public void onListFragmentInteraction(MainActBean item) {
        Bundle mBundle = new Bundle();
        mBundle.putString("url", item.getUrlh5());
        mBundle.putString("title", item.getTitle());
        StartActivity(WebActivity.class, mBundle);
    }


    /**
     * 设置下划线，调整宽度
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reaches TabLayout's private slidingTabIndicator field by reflection, so it depends on the
        // support library keeping that field name.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // applyDimension multiplies the dip value by the system display density, and the cast
        // drops any fraction. For example, 62 dip at density 2.0 gives 124 px, and at density 1.5
        // gives 93 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        // Each tab view loses its padding and gets zero width with weight 1, so the tabs share the
        // strip evenly and the side margins narrow each tab.
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
