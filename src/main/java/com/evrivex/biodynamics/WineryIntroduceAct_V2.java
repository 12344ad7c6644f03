/*
 * Shows a two-page winery introduction screen: a ViewPager holding two fragments, with a TabLayout
 * whose tabs take their labels from the pager adapter. onCreate binds the views, inittitle sets a
 * default title and hides the right-hand title controls, and init then picks the title and tab
 * labels from the app's set language, builds the adapter and links the tabs to the pager. Once the
 * tabs are laid out, setIndicator reaches the TabLayout's private tab container by reflection to
 * give every tab an equal width and fixed side margins. A pick reported by a list fragment opens
 * WebActivity with the item's page address and title.
 */
package com.evrivex.biodynamics;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivex.biodynamics.adapter.MyACTPagerAdapter;
import com.evrivex.biodynamics.bean.winerybean;
import com.evrivex.biodynamics.utils.LaunageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class WineryIntroduceAct_V2 extends BaseAct implements WineryFragment.OnListFragmentInteractionListener {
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
     * Empty until init fills it with two labels; the adapter gets this array, so its order must
     * match the order of mFragments.
     */
    private String[] mTitles = {};
    private ArrayList<Fragment> mFragments;
    private MyACTPagerAdapter myACTPagerAdapter;
    private String lanuagestr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_introduce);
        ButterKnife.bind(this);
        inittitle();
        init();
    }

    /**
     * Bound to both left title views; a click on either one goes back.
     */
    public void onClick(View v) {
        onBackPressed();
    }

    /**
     * Runs before init, which overwrites this title by language.
     */
    private void inittitle() {
        mTvTitleTop.setText("酒庄介绍");
        mLinearTitleRight.setVisibility(View.GONE);
        mImButtonTitleRight.setVisibility(View.GONE);
    }

    private void init() {
        lanuagestr = LaunageManager.getSetLanguageLocale(this).getLanguage();
        // Uses contains rather than equals, so any language code containing "zh" gets the Chinese
        // labels.
        if (lanuagestr.contains("zh")) {
            mTvTitleTop.setText("酒庄介绍");
            mTitles = new String[]{"国内" , "国外"};
        } else {
            mTvTitleTop.setText("Chateau Introduction");
            mTitles = new String[]{"Inland" , "Abroad"};
        }
        mFragments = new ArrayList<>();
        mFragments.add(WineryIntroduceAct_Fragment_one.getInstance());
        mFragments.add(WineryIntroduceAct_Fragment_two.getInstance());
        // A limit of 2 covers both pages, so neither fragment's view is torn down when the user
        // swipes.
        viewpager.setOffscreenPageLimit(2);
        myACTPagerAdapter = new MyACTPagerAdapter(getSupportFragmentManager() , mFragments , mTitles);
        viewpager.setAdapter(myACTPagerAdapter);
        tabtitle.setupWithViewPager(viewpager);
        // Posted so that it runs after setupWithViewPager has created the tab views; run at once,
        // the strip could still have no children to adjust.
        tabtitle.post(() -> setIndicator(tabtitle , 70 , 70));
    }

    @Override
    public void onListFragmentInteraction(winerybean item) {

        Bundle bundle = new Bundle();
        bundle.putString("url", item.getUrlh5());
        bundle.putString("title", item.getTitle());
        bundle.putString("from", "酒庄推荐");
        StartActivity(WebActivity.class, bundle);

    }


    /**
     * If the field lookup or read fails, llTab stays null and the loop runs zero times, leaving
     * the tabs as they are.
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // The strip's field name comes with the bundled support library (28), whatever the
            // SDK level; a NoSuchFieldException only leaves tabStrip null.
            if (Build.VERSION.SDK_INT > 27) {
                tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            } else {
                tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip != null) {
            tabStrip.setAccessible(true);
        }

        LinearLayout llTab = null;
        try {
            if (tabStrip != null){
                llTab = (LinearLayout) tabStrip.get(tabLayout);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display metrics and truncates; for example, 70
        // dip at density 3.0 gives 210 px per side.
        int left = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < (llTab != null ? llTab.getChildCount() : 0); i++) {
            View child = llTab.getChildAt(i);
            // With the padding cleared, only the margins set the gap around each tab.
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 splits the strip's width equally among the tabs, after
            // their margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


}
