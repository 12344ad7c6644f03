/*
 * Shows a swipeable guide of four full-screen images with a row of dot indicators. Only on the
 * last page does it reveal a button, which records the guide as seen and moves on to
 * CountryActivity. onCreate builds both the image list and the dot list from imageResId, so the
 * pager adapter and the page listener index the same positions. The page listener keeps the
 * highlighted dot in step with the current page and shows or hides the button. Back, volume and
 * several other keys are consumed, so Back does not leave this screen.
 */
package com.evrivex.biodynamics;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*
 * 新手指导页面
 * */

public class NewbieGuideActivity extends BaseAct {
    @SuppressWarnings("unused")
    String newbieType;
    private ViewPager mViewPager;
    private List<ImageView> imageViews;
    private int[] imageResId;
    private int currentItem = 0;
    private ImageView imv_newbie;
    private LinearLayout layout_circle_images;
    private List<View> dots;

    private SharedPreferences sharedPreferences;
    private Boolean isFirst;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_more_newbie_guide);
        sharedPreferencesHelper.putString("IsOne", "1");

        sharedPreferences = getSharedPreferences("SWDLF2018", MODE_PRIVATE);
        isFirst = sharedPreferences.getBoolean("IsFirst", false);
        mViewPager = (ViewPager) findViewById(R.id.image_slide_page);
        imageResId = new int[]{R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide5};
        imageViews = new ArrayList<>();
        imv_newbie = (ImageView) findViewById(R.id.btn_newbie);
        imv_newbie.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The next screen is started before the flag is saved and this activity finishes.
                // apply writes the preference asynchronously, so the flag may reach storage after
                // the next screen opens.
                baseAct.StartActivity(CountryActivity.class, null);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("IsFirst", true);
                editor.apply();
                finish();
            }
        });
        // Hidden at start because the guide opens on the first page; onPageSelected shows it on
        // the last.
        imv_newbie.setVisibility(View.GONE);
        for (int i = 0; i < imageResId.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imageResId[i]);
            imageView.setScaleType(ScaleType.CENTER_CROP);
            imageViews.add(imageView);
        }
        layout_circle_images = (LinearLayout) findViewById(R.id.layout_circle_images);
        dots = new ArrayList<>();
        // Adds one dot per guide image, each with a 10 px left margin, so dot i matches page i.
        for (int i = 0; i < imageResId.length; i++) {
            ImageView im = new ImageView(this);
            im.setImageResource(R.drawable.guidedot_none);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 0, 0);
            im.setLayoutParams(params);
            dots.add(im);
            layout_circle_images.addView(im);
        }
        // Page 0 starts highlighted, matching the page listener's initial oldPosition of 0.
        dots.get(0).setBackgroundResource(R.drawable.guiedot_select);
        mViewPager.setCurrentItem(currentItem);
        mViewPager.setAdapter(new MyAdapter());
        mViewPager.addOnPageChangeListener(new MyPageChangeListener());

        registerpermission("定位权限");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so they do nothing on this screen; any other key
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_CALL
                || keyCode == KeyEvent.KEYCODE_STAR || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_SYM) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves the prebuilt ImageViews by position. Each page's key object is its view itself, which
     * is why isViewFromObject compares by identity.
     */
    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageResId.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

        /**
         * Adds the cached view for this position and returns that same view as the page key;
         * destroyItem removes it so it can be added again later.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {

        }

    }

    private class MyPageChangeListener implements OnPageChangeListener {
        private int oldPosition = 0;

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Highlights the new dot, clears the previous one, then remembers this page for the next
         * change. With four images the button appears only at position 3.
         */
        @Override
        public void onPageSelected(int position) {
            currentItem = position;
            dots.get(position).setBackgroundResource(R.drawable.guiedot_select);
            dots.get(oldPosition).setBackgroundResource(R.drawable.guidedot_none);
            oldPosition = position;
            if (position == imageResId.length - 1) {
                imv_newbie.setVisibility(View.VISIBLE);
            } else {
                imv_newbie.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session and page tracking; the page name must match the one passed to onPageEnd in
        // onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("NewbieGuideActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewbieGuideActivity");
        MobclickAgent.onPause(this);
    }
}
