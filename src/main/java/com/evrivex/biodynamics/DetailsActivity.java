/*
 * Shows a year of calendar days as swipeable pages, one per DataModel passed in the launching
 * intent, with a blank page before the first day and after the last. onCreate reads the intent and
 * sends a server request that adds winery pictures, note markers and vote counts to the day list.
 * It then builds the title bar, the pull-down gesture and the pager, whose pages getview inflates
 * and wires. Page index p shows list index p - 1, and mCurrentPosition, pos and notePosition carry
 * that mapping between page callbacks, sharing and note events. The server reply, votes and note
 * events change the shared list and call notifyDataSetChanged, which rebuilds every page, while a
 * day flagged as first can play a timed full-screen picture once per date after a two-second
 * delay.
 */
package com.evrivex.biodynamics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.evrivex.biodynamics.bean.DataModel;
import com.evrivex.biodynamics.bean.InsDataBean;
import com.evrivex.biodynamics.bean.MainActBean;
import com.evrivex.biodynamics.dialog.SharePop;
import com.evrivex.biodynamics.event.MessageNoteEvent;
import com.evrivex.biodynamics.http.BlogService;
import com.evrivex.biodynamics.http.RetrofitCallback;
import com.evrivex.biodynamics.http.RetrofitManager;
import com.evrivex.biodynamics.http.WrapperRspEntity;
import com.evrivex.biodynamics.https.HttpCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.evrivex.biodynamics.utils.Constant;
import com.evrivex.biodynamics.utils.DateUtil;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.utils.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class DetailsActivity extends BaseAct {
    @BindView(R.id.mImButtonTitleLeft)
    ImageView mImButtonTitleLeft;
    @BindView(R.id.mTvTitleTop)
    TextView mTvTitleTop;
    @BindView(R.id.mImButtonTitleRight)
    ImageView mImButtonTitleRight;
    @BindView(R.id.ll_title_left)
    LinearLayout mLinearTitleLeft;
    @BindView(R.id.ll_title_right)
    LinearLayout mLinearTitleRight;
    /**
     * Opened in onCreate before getData, which reads the saved city from it, so it must be set
     * first.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Time zone label written on every day page; "0" when no TimeZone preference is saved.
     */
    private String cityTimeZone = null;
    /**
     * Replaced in getData by the CurryYear extra. onCreate parses it to choose the page count, and
     * getview compares it with the current year to decide whether the today button shows.
     */
    private String currYear = "2018";
    private String lanuagestr = null;
    private String pictitle = null;
    private String pic = null;
    private String title = null;
    private int starttime = 0;
    private int endtime = 0;
    /**
     * Link and title of the winery entry last drawn at random; a later pull-down opens them in
     * WebActivity.
     */
    private String addr = null;
    private String picurl = null;
    private String acttitle = null;
    /**
     * False until the first onRefresh completes; it gates both the pull hint text and opening the
     * winery page.
     */
    private boolean refreshedOnce = false;
    /**
     * Page index of the page getview built last; static, so it is shared by every instance of this
     * activity. share falls back to list index pos - 2: with page 10 (list index 9) on screen and
     * page 11 built last, pos is 11 and 11 - 2 gives 9.
     */
    private static int pos = 0;
    /**
     * List index of the day whose note button was tapped last; static. The MessageNoteEvent
     * handler updates that day's note type.
     */
    private static int notePosition = 0;
    /**
     * Date, body, week and moon text of a day, written by onPageSelected and getview.
     */
    private String dataTime = null;
    private String bgBackgr = null;
    private String week = null;
    private String moon = null;
    /**
     * List index of the day on screen, which is page - 1, so -1 on the leading blank page.
     * onPageSelected, the today button and the first onPageScrolled callback set it.
     */
    private int mCurrentPosition;
    /**
     * positionOffsetPixels from the previous onPageScrolled call, compared with the new value to
     * tell the drag direction; -1 before any call.
     */
    private int lastValue = -1;
    /**
     * True while dragging toward a later page, false toward an earlier one; onPageSelected turns
     * it into ShareType.
     */
    private boolean isLeft = true;
    /**
     * 判断滑动方向,当向右滑动时，ShareType = 1 当向左滑动时，ShareType = 0 当点击today时，ShareType = 2
     */
    private int ShareType = 1;
    /**
     * Lets only the first onPageScrolled callback seed mCurrentPosition.
     */
    private boolean FristPage = true;
    /**
     * pager滑动的底部view
     */
    @BindView(R.id.animation_layout)
    LinearLayout animation_layout;
    @BindView(R.id.bg_layout)
    RelativeLayout bg_layout;
    /**
     * Day models from the intent, addressed by list index; page index is list index + 1. getData,
     * PostIns and the note events mutate entries in place.
     */
    private List<DataModel> list;
    /**
     * List index of the day to open first, from the POSTION extra; -1 when the extra is missing.
     */
    private int selpos;
    /**
     * Pager page count: the days of the year plus one blank page at each end, chosen in onCreate.
     */
    private int totaldays;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Views of a single page; getview rebinds them for each page it builds, so they hold only the
     * latest page's views.
     */
    private TextView tv_today;
    private TextView tv_datetime;
    private TextView tv_moon;
    private TextView tv_week;
    private TextView tv_timezone;
    private TextView imv_type_time;
    private TextView tvSuitableTasting;
    private TextView tvNotTasting;
    private ImageView ivTasting;
    /**
     * Also rebound per page by viewTopBtn; after any build they point at the page built last.
     */
    private LottieAnimationView ivTop;
    private ImageView ivBtn, ivBtn1;
    private ImageView imv_moon;
    private ImageView imv_star;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv)
    TextView tv;
    //viewPager滑动对象
    private PagerAdapter pagerAdapter;
    @BindView(R.id.RefreshLayout)
    SmartRefreshLayout RefreshLayout;
    /**
     * Activity link of the current day, or null when that day has no activity title; set by
     * initContent and onPageSelected.
     */
    private String url;
    /**
     * 分享
     */
    private SharePop share;
    /**
     * Winery entries from the server; one is drawn at random to fill iv_jiuzhuang, picurl and
     * pictitle.
     */
    List<MainActBean> picbeen;
    @BindView(R.id.iv_jiuzhuang)
    ImageView iv_jiuzhuang;
    @BindView(R.id.ivStartUp)
    ImageView ivStartUp;
    /**
     * True when no first-day overlay is being started; cleared before one is scheduled and set
     * again when its fade-in ends.
     */
    private boolean isPlayState = true;
    private ViewPropertyAnimator animator;
    private ViewPropertyAnimator animatorShow;
    /**
     * Created with the activity on the main thread, so messages posted from playAnimation's worker
     * thread run initAcimation on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the list index that playAnimation posted.
            initAcimation((int) msg.obj);
        }
    };
    /**
     * Dates of the days with notes, from the last getData reply.
     */
    List<String> Notelist = new ArrayList<>();
    /**
     * Vote counts of one date at a time, reparsed for each key of the vote object in getData.
     */
    List<InsDataBean> InsDatalist = new ArrayList<>();

    /**
     * Wires the screen in a fixed order. Views are bound and EventBus is registered first, and
     * preferences are opened before getData reads them. The page count is computed after getData
     * sets currYear, and the title, pull gesture and pager are built last, since they read what
     * getData loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy; delivers MessageNoteEvent to
        // onEventMainThread.
        EventBus.getDefault().register(this);
        sharedPreferences = getSharedPreferences("SWDLF2018", Context.MODE_PRIVATE);
        cityTimeZone = sharedPreferences.getString("TimeZone", "0");
        getData();
        // Leap year: 366 days + 2 blank pages = 368, otherwise 365 + 2 = 367. Integer.valueOf
        // needs the CurryYear extra to be a numeric string.
        if (DateUtil.leapYear(Integer.valueOf(currYear))) {
            totaldays = 368;
        } else {
            totaldays = 367;
        }
        initTOP();
        ininscroll();
        initContent();
    }

    /**
     * Fades ivStartUp in from transparent with the day's first actday picture over sustain
     * seconds, so sustain "3" gives 3000 ms. When the fade-in ends it starts EndAcimation and
     * marks isPlayState true, so another overlay may be scheduled while this one fades out.
     * Long.parseLong needs sustain to be a whole-number string.
     */
    private void initAcimation(int position) {
        ivStartUp.setAlpha(0f);
        ivStartUp.setVisibility(View.VISIBLE);
        Picasso.with(baseAct).load(list.get(position).getActday().get(0).getPic()).into(ivStartUp);
        animator = ivStartUp.animate();
        // Animating to alpha 1 and scale 1.0 also undoes the 110% scale a previous fade-out
        // applied.
        animator.alpha(1.0f);
        animator.scaleX(1.0f);
        animator.scaleY(1.0f);
        animator.setDuration(Long.parseLong(list.get(position).getActday().get(0).getSustain()) * 1000);
        animator.withLayer();// 使用硬件加速
        animator.withEndAction(() -> {
            EndAcimation(position);
            isPlayState = true;
        });
        animator.start();
        // Tapping the overlay hides it and opens the day's link in WebActivity; without a url the
        // bundle carries only the from tag.
        ivStartUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivStartUp.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(list.get(position).getActday().get(0).getUrl())) {
                    bundle.putString("url", list.get(position).getActday().get(0).getUrl());
                }
                bundle.putString("from", "日历详情香槟日");
                StartActivity(WebActivity.class, bundle);
            }
        });
    }

    /**
     * Fades the overlay out while growing it to 110% over the same sustain duration, then hides
     * it. Because initAcimation's end action starts it, the overlay shows for twice sustain in
     * total, for example 6 s when sustain is "3".
     */
    private void EndAcimation(int position) {
        animatorShow = ivStartUp.animate();
        animatorShow.scaleX(1.1f);
        animatorShow.scaleY(1.1f);
        animatorShow.alpha(0f);
        animatorShow.setDuration(Long.parseLong(list.get(position).getActday().get(0).getSustain()) * 1000);
        animatorShow.withLayer();// 使用硬件加速
        animatorShow.withEndAction(() -> {
            animatorShow.scaleX(1.0f);
            animatorShow.scaleY(1.0f);
            ivStartUp.setVisibility(View.GONE);
        });
        animatorShow.start();
    }

    /**
     * Turns SmartRefreshLayout's pull-to-refresh into a pull-down gesture that opens a winery web
     * page, with the hint text in tv_header in Chinese or English. Only the header takes part:
     * load-more, nested scrolling and overscroll dragging are off, and the footer has no height.
     */
    private void ininscroll() {
        if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
            tv_header.setText("继续下拉 进入酒庄");
        } else {
            tv_header.setText("Drop-down Enter To Winery");
        }
        RefreshLayout.setDragRate(0.7f);//显示下拉高度/手指真实下拉高度=阻尼效果
        // The trigger rate below makes a refresh fire once the 150 px header is pulled about 128
        // px, which is 85% of its height.
        RefreshLayout.setHeaderHeightPx(150);
        RefreshLayout.setHeaderMaxDragRate(0f);//最大显示下拉高度/Header标准高度
        RefreshLayout.setHeaderTriggerRate(0.85f);
        RefreshLayout.setFooterHeight(0);
        RefreshLayout.setEnableLoadmore(false);
        RefreshLayout.setEnableNestedScroll(false);
        RefreshLayout.setEnableOverScrollDrag(false);
        //判断网络状态
        if (Constant.isIntnet == true) {
            RefreshLayout.setEnableRefresh(true);
            // This automatic refresh is what first sets refreshedOnce, so the pull-to-winery hint and
            // navigation only work after it. When offline, refresh is disabled and neither
            // happens.
            RefreshLayout.autoRefresh(400);
        } else {
            RefreshLayout.setEnableRefresh(false);
        }
        // Of these callbacks only onHeaderPulling and onRefresh do any work.
        RefreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                if (refreshedOnce == true) {
                    tv_header.setVisibility(View.VISIBLE);
                    // 0.85 equals the trigger rate set above, so the text switches to "release"
                    // exactly when letting go would fire onRefresh.
                    if (percent >= 0.85f) {
                        if (LaunageManager.getSetLanguageLocale(DetailsActivity.this).getLanguage().contains("zh")) {
                            tv_header.setText("松手进入 酒庄推荐");
                        } else {
                            tv_header.setText("Release To Enter Winery Suggestion");
                        }
                    } else {
                        if (LaunageManager.getSetLanguageLocale(DetailsActivity.this).getLanguage().contains("zh")) {
                            tv_header.setText("继续下拉 进入酒庄");
                        } else {
                            tv_header.setText("Drop-down Enter To Winery");
                        }
                    }
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }


            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // On the first, automatic refresh refreshedOnce is still false, so nothing opens. Only
                // later manual pulls open the winery page.
                if (refreshedOnce == true && picbeen != null && picbeen.size() > 0 && !TextUtils.isEmpty(picbeen.get(0).getUrlh5())) {
                    Bundle bundle = new Bundle();
                    // These are the entry last drawn at random, while the guard above tests the
                    // first entry's link.
                    bundle.putString("url", picurl);
                    bundle.putString("title", pictitle);
                    bundle.putString("from", "酒庄推荐");
                    StartActivity(WebActivity.class, bundle);
                    RefreshLayout.finishRefresh();
                }
                // After the first refresh the header grows from 150 to 600 px, so later pulls need
                // a longer drag, 510 px at the 0.85 rate, before they trigger.
                RefreshLayout.setHeaderHeightPx(600);
                RefreshLayout.finishRefresh();
                // Set only after the guard above, so the automatic first refresh opens nothing.
                refreshedOnce = true;
                // Pulling also gives the current day a chance to play its first-day overlay, under
                // the same once-per-date rules as onPageSelected; the blank end pages have no day.
                if (mCurrentPosition >= 0 && mCurrentPosition < list.size() && list.get(mCurrentPosition).getActday() != null) {
                    if (!Constant.UserData.DETAILSISFIRSTDAY.contains(list.get(mCurrentPosition).getDate())) {
                        if (list.get(mCurrentPosition).getActday().get(0).getFrist() == true) {
                            if (isPlayState) {
                                isPlayState = false;
                                list.get(mCurrentPosition).getActday().get(0).setFrist(false);
                                playAnimation(mCurrentPosition);
                            }
                        }
                    }
                } else {
                    ivStartUp.setVisibility(View.GONE);
                }

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });
    }

    /**
     * 分享事件
     */
    private void share() {
        // mCurrentPosition is a list index. On the first entry, the first day or the leading blank
        // page it falls back to pos, the position of the page getview built last, minus 2.
        if (mCurrentPosition > 0) {
            // ShareType 2, set by the today button, only changes the log label; both branches
            // share the day at mCurrentPosition.
            if (ShareType == 2) {//点击today时候
                LogUtil.error("传递的日期", "Data 0 == " + list.get(mCurrentPosition).getDate());
                share = new SharePop(this, null, null, list.get(mCurrentPosition));
            } else {
                LogUtil.error("传递的日期", "Data 1 == " + list.get(mCurrentPosition).getDate());
                share = new SharePop(this, null, null, list.get(mCurrentPosition));
            }
        } else {
            LogUtil.error("传递的日期", "Data 2 == " + list.get(pos - 2).getDate());
            share = new SharePop(this, null, null, list.get(pos - 2));
        }
        // The popup is anchored to bg_layout at the bottom centre of the screen.
        share.showAtLocation(bg_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //显示窗口
    }

    /**
     * Routes the two title bar buttons: the left one goes back through onBackPressed, the right
     * one opens the share popup. Any other id is ignored.
     */
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                onBackPressed();
                break;
            case R.id.ll_title_right:
                share();
                break;
        }
    }

    /**
     * Reads the launch extras, then posts the city, year and, when logged in, the user id to
     * HttpURL.Act_list. The success callback fills picbeen, marks noted days, copies vote counts
     * into list and rebuilds the pages. A login event runs it again so the request carries the new
     * uid.
     */
    private void getData() {
        list = getIntent().getParcelableArrayListExtra("DATA");
        selpos = getIntent().getIntExtra("POSTION", -1);
        currYear = getIntent().getStringExtra("CurryYear");
        lanuagestr = LaunageManager.getSetLanguageLocale(this).getLanguage();
        // E8 when no city is saved, so the empty check below only drops a saved empty string.
        String city = sharedPreferences.getString("CurryCity", "E8");
        Map<String, String> map = new ArrayMap<>();
        map.put("type", "1");
        if (!TextUtils.isEmpty(city)) {
            map.put("country", Objects.requireNonNull(city));
        }
        if (!TextUtils.isEmpty(currYear)) {
            map.put("year", currYear);
        }
        String userId = sharedPreferencesHelper.getString("user_id", "");
        if (!TextUtils.isEmpty(userId)) {
            map.put("uid", userId);
        }
        // Only the success callback changes state; OnOther does nothing.
        Post(baseAct, HttpURL.Act_list, map, new HttpCallBack() {
            @Override
            public void OnSucccess(JsonObject response) {
                JsonArray winerypic = response.getAsJsonArray("winerypic");
                picbeen = gson.fromJson(winerypic, new TypeToken<List<MainActBean>>() {
                }.getType());
                if (picbeen != null && picbeen.size() > 0) {
                    //随机取数
                    int i = (int) (Math.random() * picbeen.size());
                    // Only a leading "http:" is rewritten to "https:"; any other scheme passes
                    // through unchanged.
                    String picPath = picbeen.get(i).getPic().replaceFirst("^http:", "https:");
                    Picasso.with(baseAct).load(picPath).into(iv_jiuzhuang);
                    pictitle = picbeen.get(i).getTitle();
                    picurl = picbeen.get(i).getUrlh5();
                }
                // The notelists key must be present: JsonObject.get returns null for a missing
                // member, and the isJsonNull call would then throw.
                if (!response.get("notelists").isJsonNull()) {
                    JsonElement data = response.get("notelists");
                    if (Notelist != null && Notelist.size() > 0) {
                        Notelist.clear();
                    }
                    Notelist = gson.fromJson(data, new TypeToken<List<String>>() {
                    }.getType());
                    if (Notelist != null && Notelist.size() > 0) {
                        for (int i = 0; i < Notelist.size(); i++) {
                            // The returned day number is used 1-based: days - 1 is the list index,
                            // so day 1 marks list index 0. The note type stores the date string
                            // itself.
                            int days = DateUtil.getDaysForToday(DateUtil.StrToDate(Notelist.get(i)));
                            list.get(days - 1).setNoteType(Notelist.get(i));
                        }
                    }
                    // Vote counts are applied here inside the notes branch, and again by the block
                    // after it, which also runs when notelists is JSON null and checks the index
                    // range.
                    if (response.get("vote").isJsonObject() && response.getAsJsonObject("vote") != null) {
                        // fastjson parses the vote object only to list its keys, each a date
                        // string; the counts are read back per key through Gson.
                        Map map = JSON.parseObject(String.valueOf(response.getAsJsonObject("vote")));
                        for (Object key : map.keySet()) {
                            if (map.get(key) != null) {
                                JsonElement mInsDatalistArray = response.getAsJsonObject("vote").get(String.valueOf(key));
                                InsDatalist = gson.fromJson(mInsDatalistArray, new TypeToken<List<InsDataBean>>() {
                                }.getType());
                                if (InsDatalist != null && InsDatalist.size() > 0) {
                                    int days = DateUtil.getDaysForToday(DateUtil.StrToDate(String.valueOf(key)));
                                    // Every entry writes the same day, so when a date has several
                                    // entries the last one's yes and no counts win.
                                    for (int i = 0; i < InsDatalist.size(); i++) {
                                        if (days > 0) {
                                            list.get(days - 1).setYes(InsDatalist.get(i).getYes());
                                            list.get(days - 1).setNo(InsDatalist.get(i).getNo());
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                //投票统计
                if (response.get("vote").isJsonObject() && response.getAsJsonObject("vote") != null) {
                    Map map = JSON.parseObject(String.valueOf(response.getAsJsonObject("vote")));
                    for (Object key : map.keySet()) {
                        if (map.get(key) != null) {
                            JsonElement mInsDatalistArray = response.getAsJsonObject("vote").get(String.valueOf(key));
                            InsDatalist = gson.fromJson(mInsDatalistArray, new TypeToken<List<InsDataBean>>() {
                            }.getType());
                            if (InsDatalist != null && InsDatalist.size() > 0) {
                                int days = DateUtil.getDaysForToday(DateUtil.StrToDate(String.valueOf(key)));
                                for (int i = 0; i < InsDatalist.size(); i++) {
                                    if (days > 0) {
                                        try {
                                            // Dates past the end of the list are skipped, and days
                                            // <= 0 was excluded above; any other failure while
                                            // writing is swallowed.
                                            if (days - 1 < list.size()) {
                                                list.get(days - 1).setYes(InsDatalist.get(i).getYes());
                                                list.get(days - 1).setNo(InsDatalist.get(i).getNo());
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                // Rebuilds every page so note buttons and vote counts redraw from the new data;
                // pagerAdapter comes from initContent, which onCreate runs after getData.
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnOther(StatusBean bean) {
            }
        });
    }

    /**
     * Sends one vote for the day at list index days: "同意" becomes yes=1 and any other state no=1,
     * together with the date, user id and language. On status 1 the server's new counts replace
     * the day's yes and no and the pages are rebuilt; otherwise the server message, if any, is
     * shown. A missing body counts as status 0.
     */
    private void PostIns(String state, String user_id, int days) {
        Map<String, String> m = new ArrayMap<>();
        if ("同意".equals(state)) {
            m.put("yes", "1");
        } else {
            m.put("no", "1");
        }
        m.put("day", list.get(days).getDate());
        m.put("uid", user_id);
        if (Launage) {
            m.put("language", "zh");
        } else {
            m.put("language", "en");
        }
        RetrofitManager.getInstance().createReq(BlogService.class).PostIns(m).enqueue(new RetrofitCallback<InsDataBean>(baseAct) {
            @Override
            public void onRes(Call<WrapperRspEntity<InsDataBean>> call, Response<WrapperRspEntity<InsDataBean>> response) {
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status != 1) {
                    if (response.body() != null && response.body().getMsg() != null) {
                        Toast.makeText(baseAct, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    DataModel md = list.get(days);
                    md.setYes(response.body().getData().getYes());
                    md.setNo(response.body().getData().getNo());
                    list.set(days, md);
                    pagerAdapter.notifyDataSetChanged();
                    if (response.body().getMsg() != null) {
                        Toast.makeText(baseAct, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<InsDataBean>> call, Throwable t) {
                // Transport failures show only a generic message; the day's counts stay as they
                // were.
                LogUtil.Toast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Creates the pager adapter over totaldays pages, opens the selected day with its background,
     * and installs the page listener that tracks the current day, the drag direction, the
     * background and the first-day overlay.
     */
    private void initContent() {
        // list.get(selpos) is read before the selpos >= 0 check below, so the launch intent must
        // carry a valid POSTION index.
        if (!TextUtils.isEmpty(list.get(selpos).getAct_title())) {
            url = list.get(selpos).getAct_h5();
            acttitle = list.get(selpos).getAct_title();
        } else {
            url = null;
        }
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return totaldays;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                super.finishUpdate(container);
            }

            @Override
            public void startUpdate(ViewGroup container) {
                super.startUpdate(container);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages 0 and totaldays - 1 are blank; page p from 1 to totaldays - 2 shows list
                // index p - 1, so page 1 is the first day.
                if (container != null) {
                    View view = null;
                    if (position == 0 || position == totaldays - 1) {//首尾两页为空白页
                        view = getview(null, position);
                    } else {
                        view = getview(list.get(position - 1), position);
                    }
                    if (view != null) {
                        container.addView(view, 0);//添加页卡
                    }
                    // getview returns null for a day whose type string is empty; then nothing is
                    // added and null becomes that page's key.
                    return view;
                }
                return super.instantiateItem(container, position);
            }

            @Override
            public int getItemPosition(Object object) {
                /**
                 * 返回POSITION_NONE，数据刷新时强制重建页面
                 */
                return POSITION_NONE;
            }
        };
        pager.setAdapter(pagerAdapter);
        if (selpos >= 0) {
            // The page index is list index + 1 because of the leading blank page, so selpos 0
            // opens page 1. The listener is added afterwards, so this first selection fires no
            // onPageSelected.
            pager.setCurrentItem(selpos + 1);
            // Four body values get their own background and any other string gets the empty-day
            // image; a null body would make the String switch throw.
            String type = list.get(selpos).getBody();
            /**
             * 设置对应的背景图
             */
            switch (type) {
                case "花":
                    animation_layout.setBackgroundResource(R.drawable.bg_detial_hua);
                    bg_layout.setBackgroundResource(R.drawable.bg_detial_hua);
                    break;
                case "根":
                    animation_layout.setBackgroundResource(R.drawable.bg_detial_gen);
                    bg_layout.setBackgroundResource(R.drawable.bg_detial_gen);
                    break;
                case "果":
                    animation_layout.setBackgroundResource(R.drawable.bg_detial_guo);
                    bg_layout.setBackgroundResource(R.drawable.bg_detial_guo);
                    break;
                case "叶":
                    animation_layout.setBackgroundResource(R.drawable.bg_detial_ye);
                    bg_layout.setBackgroundResource(R.drawable.bg_detial_ye);
                    break;
                default:
                    animation_layout.setBackgroundResource(R.drawable.bg_detial_kong);
                    bg_layout.setBackgroundResource(R.drawable.bg_detial_kong);
                    break;
            }
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                /**
                 * 监听滑动方向，决定分享按钮的显示
                 */
                if (positionOffset != 0) {//正在滑动时
                    // Pixels shrinking or unchanged means a drag back toward the previous page,
                    // and share shows unless the current index is 0 or below. Growing pixels, for
                    // example 10 then 40, mean a drag toward the next page, and share hides once
                    // the current index is past 364.
                    if (lastValue >= positionOffsetPixels) {
                        isLeft = false;
                        if (mCurrentPosition > 0) {
                            mLinearTitleRight.setVisibility(View.VISIBLE);
                        } else {
                            mLinearTitleRight.setVisibility(View.GONE);
                        }
                    } else {
                        if (mCurrentPosition > 364) {
                            mLinearTitleRight.setVisibility(View.GONE);
                        } else {
                            mLinearTitleRight.setVisibility(View.VISIBLE);
                        }
                        isLeft = true;
                    }
                }
                lastValue = positionOffsetPixels;
                if (FristPage == true) {// 第一次进入时记录当前页
                    FristPage = false;
                    // In the first callback position is the page on screen, and position - 1 its
                    // list index, because the initial page got no onPageSelected.
                    mCurrentPosition = position - 1;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // mCurrentPosition is a list index here (page - 1), as after the today button.
                mCurrentPosition = position - 1;
                if (position != 0 && position != totaldays - 1) {//首尾空白页不设置背景
                    setbg(list.get(position - 1));
                }
                // Skips the leading blank page and any page past the list; a day without an
                // activity title clears url.
                if (position != 0 && position < list.size() + 1) {
                    if (!TextUtils.isEmpty(list.get(position - 1).getAct_title())) {
                        url = list.get(position - 1).getAct_h5();
                        acttitle = list.get(position - 1).getAct_title();
                        dataTime = list.get(position - 1).getDate();
                        bgBackgr = list.get(position - 1).getBody();
                    } else {
                        url = null;
                    }
                }
                // Each page change draws a new random winery picture for the pull-down header.
                if (picbeen != null && picbeen.size() > 0) {
                    //随机取数
                    int i = (int) (Math.random() * picbeen.size());
                    String picPath = picbeen.get(i).getPic().replaceFirst("^http:", "https:");
                    Picasso.with(baseAct).load(picPath).into(iv_jiuzhuang);
                    pictitle = picbeen.get(i).getTitle();
                    picurl = picbeen.get(i).getUrlh5();
                }
                // Maps the last drag direction to ShareType: 1 after moving forward, 0 after
                // moving back. After moving forward, share hides once the index passes the last
                // list entry, that is, on the trailing blank page.
                if (isLeft == true) {
                    ShareType = 1;
                    if (mCurrentPosition > list.size() - 1) {
                        mLinearTitleRight.setVisibility(View.GONE);
                    } else {
                        mLinearTitleRight.setVisibility(View.VISIBLE);
                    }
                } else {
                    ShareType = 0;
                }
                // The overlay plays at most once per date. The date must be absent from
                // DETAILSISFIRSTDAY, the day's first flag must be set and no other overlay may be
                // starting. Index 365, the 366th day of a leap year, is outside the range checked
                // here.
                if (mCurrentPosition > -1 && mCurrentPosition < 365 && list.get(mCurrentPosition).getActday() != null) {
                    if (!Constant.UserData.DETAILSISFIRSTDAY.contains(list.get(mCurrentPosition).getDate())) {
                        if (list.get(mCurrentPosition).getActday().get(0).getFrist() == true) {
                            if (isPlayState) {
                                isPlayState = false;
                                list.get(mCurrentPosition).getActday().get(0).setFrist(false);
                                playAnimation(mCurrentPosition);
                            }
                        }
                    }
                } else {
                    // Pages with no first-day entry, and the blank pages, hide any overlay still
                    // showing.
                    ivStartUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * 区别第一次进入的转态
     */
    private void playAnimation(int position) {
        // Records the current day's date so the overlay is not replayed, then starts a new thread
        // that waits 2 s and posts position to handler, which calls initAcimation on the main
        // thread. The date comes from mCurrentPosition, which both callers also pass as position.
        Constant.UserData.DETAILSISFIRSTDAY.add(list.get(mCurrentPosition).getDate());
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message m = new Message();
                m.obj = position;
                handler.sendMessage(m);
            }
        }.start();

    }

    /**
     * 设置背景
     */
    private void setbg(DataModel m) {
        // Sets the new body background on animation_layout and fades it in over 500 ms, then
        // copies it to bg_layout when the fade ends, so bg_layout keeps the previous image
        // underneath during the fade. getBody must be non-null for the switch.
        String type = m.getBody();
        switch (type) {
            case "花":
                animation_layout.setBackgroundResource(R.drawable.bg_detial_hua);
                break;
            case "根":
                animation_layout.setBackgroundResource(R.drawable.bg_detial_gen);
                break;
            case "果":
                animation_layout.setBackgroundResource(R.drawable.bg_detial_guo);
                break;
            case "叶":
                animation_layout.setBackgroundResource(R.drawable.bg_detial_ye);
                break;
            default:
                animation_layout.setBackgroundResource(R.drawable.bg_detial_kong);
                break;
        }
        AlphaAnimation a = new AlphaAnimation(0, 1);
        a.setDuration(500);
        animation_layout.startAnimation(a);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                switch (type) {
                    case "花":
                        bg_layout.setBackgroundResource(R.drawable.bg_detial_hua);
                        break;
                    case "根":
                        bg_layout.setBackgroundResource(R.drawable.bg_detial_gen);
                        break;
                    case "果":
                        bg_layout.setBackgroundResource(R.drawable.bg_detial_guo);
                        break;
                    case "叶":
                        bg_layout.setBackgroundResource(R.drawable.bg_detial_ye);
                        break;
                    default:
                        bg_layout.setBackgroundResource(R.drawable.bg_detial_kong);
                        break;
                }
            }
        });
    }

    /**
     * Inflates one pager page: the blank layout when md is null, otherwise a body-specific Chinese
     * or English layout with one row per segment of md's type string, plus date, week, moon, vote
     * and button views. It rewrites pos and the activity-wide view fields, so afterwards they
     * belong to the page built last, which may not be the one on screen. position is the page
     * index; votes and buttons use list index position - 1.
     */
    private View getview(DataModel md, int position) {
        // Recorded for share's fallback; pages are built ahead of display, so this is often a
        // neighbour of the visible page.
        DetailsActivity.pos = position;
        Locale locale = LaunageManager.getSetLanguageLocale(baseAct);
        View view = null;
        if (md != null) {
            if (md.getType().length() > 0) {
                // Types and times are parallel lists: "花-根" with "9:00,14:00" gives two rows. With
                // fewer times than types the last time repeats, so "花-根" with "9:00" shows 9:00 on
                // both rows.
                String[] type = md.getType().split("-");
                String[] time = md.getTime().split(",");
                String body = md.getBody();
                // ShareType 0 reads list index position - 1. Otherwise a list of more than one day
                // also reads position - 1 and falls back to index position only if that lookup
                // throws, and a single-day list reads index position.
                if (ShareType == 0) {//左边滑动过来的数据
                    dataTime = list.get(position - 1).getDate();
                    bgBackgr = list.get(position - 1).getBody();
                    week = DateUtil.getWeek(DateUtil.StrToDate(list.get(position - 1).getDate()));
                    moon = list.get(position - 1).getMoonText();
                } else {//右边滑动过来的数据
                    if (list.size() > 1) {
                        try {
                            dataTime = list.get(position - 1).getDate();
                            bgBackgr = list.get(position - 1).getBody();
                            week = DateUtil.getWeek(DateUtil.StrToDate(list.get(position - 1).getDate()));
                            moon = list.get(position - 1).getMoonText();
                        } catch (Exception e) {
                            dataTime = list.get(position).getDate();
                            bgBackgr = list.get(position).getBody();
                            week = DateUtil.getWeek(DateUtil.StrToDate(list.get(position).getDate()));
                            moon = list.get(position).getMoonText();
                            e.printStackTrace();
                        }
                    } else {
                        dataTime = list.get(position).getDate();
                        bgBackgr = list.get(position).getBody();
                        week = DateUtil.getWeek(DateUtil.StrToDate(list.get(position).getDate()));
                        moon = list.get(position).getMoonText();
                    }
                }
                LinearLayout r_layout;
                if (locale.getLanguage().contains("zh")) {
                    if ("花".equals(body)) {
                        view = LayoutInflater.from(baseAct).inflate(R.layout.fragment_viewpager_hua4, null);
                        r_layout = (LinearLayout) view.findViewById(R.id.r_layout);
                        imv_star = (ImageView) view.findViewById(R.id.imv_star);
                        imv_star.setImageResource(R.drawable.icon_star_hua);
                    } else if ("根".equals(body)) {
                        view = LayoutInflater.from(baseAct).inflate(R.layout.fragment_viewpager_gen4, null);
                        r_layout = (LinearLayout) view.findViewById(R.id.r_layout);
                        imv_star = (ImageView) view.findViewById(R.id.imv_star);
                        imv_star.setImageResource(R.drawable.icon_star_gen);
                    } else if ("果".equals(body)) {
                        view = LayoutInflater.from(baseAct).inflate(R.layout.fragment_viewpager_guo4, null);
                        r_layout = (LinearLayout) view.findViewById(R.id.r_layout);
                        imv_star = (ImageView) view.findViewById(R.id.imv_star);
                        imv_star.setImageResource(R.drawable.icon_star_guo);
                    } else if ("叶".equals(body)) {
                        view = LayoutInflater.from(baseAct).inflate(R.layout.fragment_viewpager_ye4, null);
                        r_layout = (LinearLayout) view.findViewById(R.id.r_layout);
                        imv_star = (ImageView) view.findViewById(R.id.imv_star);
                        imv_star.setImageResource(R.drawable.icon_star_ye);
                    } else {
                        view = LayoutInflater.from(baseAct).inflate(R.layout.fragment_viewpager_kong4, null);
                        r_layout = (LinearLayout) view.findViewById(R.id.r_layout);
                    }
                    // Segments other than the five known type characters get a row inflated but
                    // never added, so they do not show.
                    for (int t = 0; t < type.length; t++) {
                        View v = LayoutInflater.from(baseAct).inflate(R.layout.fragment_viewpager_item, null);
                        TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
                        ImageView imv_type = (ImageView) v.findViewById(R.id.imv_type_other);
                        if (time.length > t) {
                            tv_time.setText(time[t]);
                        } else {
                            tv_time.setText(time[time.length - 1]);
                        }
                        // The last row also shows tv_time1 and view_bottom3, closing the list.
                        if (t == type.length - 1) {
                            v.findViewById(R.id.tv_time1).setVisibility(View.VISIBLE);
                            v.findViewById(R.id.view_bottom3).setVisibility(View.VISIBLE);
                        }
                        if ("花".equals(type[t])) {
                            imv_type.setImageResource(R.drawable.icon_detail_other_hua);
                            r_layout.addView(v);
                        } else if ("根".equals(type[t])) {
                            imv_type.setImageResource(R.drawable.icon_detail_other_gen);
                            r_layout.addView(v);
                        } else if ("果".equals(type[t])) {
                            imv_type.setImageResource(R.drawable.icon_detail_other_guo);
                            r_layout.addView(v);
                        } else if ("叶".equals(type[t])) {
                            imv_type.setImageResource(R.drawable.icon_detail_other_ye);
                            r_layout.addView(v);
                        } else if ("空".equals(type[t])) {
                            imv_type.setImageResource(R.drawable.icon_detail_other_kong);
                            r_layout.addView(v);
                        }
                    }
                } else {
                    if ("花".equals(body)) {
                        view = LayoutInflater.from(baseAct).inflate(R.layout.fragment_viewpager_hua4_en, null);
                        r_layout = (LinearLayout) view.findViewById(R.id.r_layout);
                        imv_star = (ImageView) view.findViewById(R.id.imv_star);
                        imv_star.setImageResource(R.drawable.icon_star_flower);
                    } else if ("根".equals(body)) {
                        view = LayoutInflater.from(baseAct).inflate(R.layout.fragment_viewpager_gen4_en, null);
                        r_layout = (LinearLayout) view.findViewById(R.id.r_layout);
                        imv_star = (ImageView) view.findViewById(R.id.imv_star);
                        imv_star.setImageResource(R.drawable.icon_star_root);
                    } else if ("果".equals(body)) {
                        view = LayoutInflater.from(baseAct).inflate(R.layout.fragment_viewpager_guo4_en, null);
                        r_layout = (LinearLayout) view.findViewById(R.id.r_layout);
                        imv_star = (ImageView) view.findViewById(R.id.imv_star);
                        imv_star.setImageResource(R.drawable.icon_star_fruit);
                    } else if ("叶".equals(body)) {
                        view = LayoutInflater.from(baseAct).inflate(R.layout.fragment_viewpager_ye4_en, null);
                        r_layout = (LinearLayout) view.findViewById(R.id.r_layout);
                        imv_star = (ImageView) view.findViewById(R.id.imv_star);
                        imv_star.setImageResource(R.drawable.icon_star_leaf);
                    } else {
                        view = LayoutInflater.from(baseAct).inflate(R.layout.fragment_viewpager_kong4_en, null);
                        r_layout = (LinearLayout) view.findViewById(R.id.r_layout);
                    }
                    for (int t = 0; t < type.length; t++) {
                        View v = LayoutInflater.from(baseAct).inflate(R.layout.fragment_viewpager_item, null);
                        TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
                        ImageView imv_type = (ImageView) v.findViewById(R.id.imv_type_other);
                        if (time.length > t) {
                            tv_time.setText(time[t]);
                        } else {
                            tv_time.setText(time[time.length - 1]);
                        }
                        if (t == type.length - 1) {
                            v.findViewById(R.id.tv_time1).setVisibility(View.VISIBLE);
                            v.findViewById(R.id.view_bottom3).setVisibility(View.VISIBLE);
                        }
                        if ("花".equals(type[t])) {
                            imv_type.setImageResource(R.drawable.icon_detail_other_hua_en);
                            r_layout.addView(v);
                        } else if ("根".equals(type[t])) {
                            imv_type.setImageResource(R.drawable.icon_detail_other_gen_en);
                            r_layout.addView(v);
                        } else if ("果".equals(type[t])) {
                            imv_type.setImageResource(R.drawable.icon_detail_other_guo_en);
                            r_layout.addView(v);
                        } else if ("叶".equals(type[t])) {
                            imv_type.setImageResource(R.drawable.icon_detail_other_ye_en);
                            r_layout.addView(v);
                        } else if ("空".equals(type[t])) {
                            imv_type.setImageResource(R.drawable.icon_detail_other_kong_guo_en);
                            r_layout.addView(v);
                        }
                    }
                }
            } else {
                view = null;
            }
            if (view != null) {
                // These fields are rebound for every page built; the listeners further down
                // capture this page's position rather than reading the fields.
                imv_type_time = (TextView) view.findViewById(R.id.imv_type_time);
                tv_today = (TextView) view.findViewById(R.id.tv_today);
                tv_datetime = (TextView) view.findViewById(R.id.tv_datetime);
                tv_moon = (TextView) view.findViewById(R.id.tv_moon);
                tv_week = (TextView) view.findViewById(R.id.tv_week);
                tv_timezone = (TextView) view.findViewById(R.id.tv_timezone);
                imv_moon = (ImageView) view.findViewById(R.id.imv_moon);
                if (locale.getLanguage().contains("zh")) {
                    String week = DateUtil.getWeek(DateUtil.StrToDate(md.getDate()));
                    try {
                        // Weekend names turn red, other days white. If formatting the date throws
                        // ParseException it is caught, leaving the week text set and the date text
                        // unchanged.
                        if ("星期六".equals(week) || "星期日".equals(week)) {
                            tv_week.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            tv_week.setTextColor(getResources().getColor(R.color.white));
                        }
                        tv_week.setText(week);
                        tv_datetime.setText(DateUtil.strToStrUserdefined(DateUtil.StrToDate(md.getDate()), "yyyy-MM-dd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_moon.setText(md.getMoonText());
                    tv_today.setText("今");
                    tv_today.setTextSize(17);
                } else {
                    if (StringUtils.isNotEmpty(md.getDate())) {
                        Date date = DateUtil.StrToDate(md.getDate());
                        //取出日，决定英文序数后缀
                        SimpleDateFormat sdf = new SimpleDateFormat("d");
                        String dayOfMonth = sdf.format(date);
                        SimpleDateFormat dateFormat;
                        // English ordinal suffix from the day of month: 1, 21 and 31 take st, 2
                        // and 22 nd, 3 and 23 rd, while 11, 12, 13 and all others take th. The dd
                        // pattern pads single digits, so the 2nd prints as "02nd".
                        if (dayOfMonth.endsWith("1") && !dayOfMonth.endsWith("11")) {
                            dateFormat = new SimpleDateFormat("MMM. dd'st', yyyy", Locale.ENGLISH);
                        } else if (dayOfMonth.endsWith("2") && !dayOfMonth.endsWith("12")) {
                            dateFormat = new SimpleDateFormat("MMM. dd'nd', yyyy", Locale.ENGLISH);
                        } else if (dayOfMonth.endsWith("3") && !dayOfMonth.endsWith("13")) {
                            dateFormat = new SimpleDateFormat("MMM. dd'rd', yyyy", Locale.ENGLISH);
                        } else {
                            dateFormat = new SimpleDateFormat("MMM. dd'th', yyyy", Locale.ENGLISH);
                        }
                        tv_datetime.setText(dateFormat.format(date));
                        String week = DateUtil.getWeekEn(DateUtil.StrToDate(md.getDate()));
                        if ("Sat".equals(week) || "Sun".equals(week)) {
                            tv_week.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            tv_week.setTextColor(getResources().getColor(R.color.white));
                        }
                        tv_week.setText(week);
                    }
                    tv_today.setText("Today");
                    tv_today.setTextSize(7);
                    tv_moon.setText(md.getMoonTextEn());
                }
                tv_timezone.setText(cityTimeZone);
                // Moon phase icon; any other value keeps the layout's default image.
                if ("上".equals(md.getMoon())) {
                    imv_moon.setImageResource(R.drawable.icon_moon_shang);
                } else if ("下".equals(md.getMoon())) {
                    imv_moon.setImageResource(R.drawable.icon_moon_xia);
                } else if ("满".equals(md.getMoon())) {
                    imv_moon.setImageResource(R.drawable.icon_moon_man);
                } else if ("新".equals(md.getMoon())) {
                    imv_moon.setImageResource(R.drawable.icon_moon_xin);
                }
                // The today button hides on today's own page and in any year other than the
                // current one, so it shows only when today is another page of this pager.
                if (md.getDate().equals(DateUtil.dateToString(DateUtil.getDate()))) {
                    tv_today.setVisibility(View.GONE);
                } else {
                    if (!currYear.equals(DateUtil.getYear())) {
                        tv_today.setVisibility(View.GONE);
                    } else {
                        tv_today.setVisibility(View.VISIBLE);
                    }
                }
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The day number is used directly as the page index: day N sits at list
                        // index N - 1, which is page N.
                        pager.setCurrentItem(DateUtil.getDaysForToday());
                        // Like onPageSelected, this stores the list index (page - 1).
                        mCurrentPosition = pager.getCurrentItem() - 1;
                        ShareType = 2;
                    }
                });
            }
            if (view != null) {
                ivTasting = (ImageView) view.findViewById(R.id.ivTasting);
                tvSuitableTasting = (TextView) view.findViewById(R.id.tvSuitableTasting);
                tvNotTasting = (TextView) view.findViewById(R.id.tvNotTasting);
                // viewTopBtn styles ivTasting, so ivTasting has to be bound just before this call.
                viewTopBtn(view, position - 1);
                // With no votes yet, both counts "0" or empty, the vote prompt image shows with
                // plain labels. Otherwise the prompt hides and the labels carry the counts, such
                // as "Suitable\n12".
                if (("0".equals(list.get(position - 1).getYes()) || TextUtils.isEmpty(list.get(position - 1).getYes())) && ("0".equals(list.get(position - 1).getNo()) || TextUtils.isEmpty(list.get(position - 1).getNo()))) {
                    ivTasting.setVisibility(View.VISIBLE);
                    if (Launage) {
                        tvSuitableTasting.setText("适宜\n品酒");
                        tvNotTasting.setText("不宜\n品酒");
                    } else {
                        tvSuitableTasting.setText("Suitable\nTasting");
                        tvNotTasting.setText("Not\nTasting");
                    }
                } else {
                    ivTasting.setVisibility(View.INVISIBLE);
                    if (Launage) {
                        tvSuitableTasting.setText("适宜\n" + list.get(position - 1).getYes());
                        tvNotTasting.setText("不宜\n" + list.get(position - 1).getNo());
                    } else {
                        tvSuitableTasting.setText("Suitable\n" + list.get(position - 1).getYes());
                        tvNotTasting.setText("Not\n" + list.get(position - 1).getNo());
                    }
                }
                // Voting needs a saved user id; without one the login screen opens and nothing is
                // sent.
                tvSuitableTasting.setOnClickListener(v -> {
                    String uid = sharedPreferencesHelper.getString("user_id", "");
                    if (!TextUtils.isEmpty(uid)) {
                        PostIns("同意", sharedPreferencesHelper.getString("user_id", ""), position - 1);
                        MobclickAgent.onEvent(baseAct, "Suitable_Tasting");
                    } else {
                        startActivity(new Intent(baseAct, UserLoginActivity.class));
                        overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                    }
                });
                tvNotTasting.setOnClickListener(v -> {
                    String uid = sharedPreferencesHelper.getString("user_id", "");
                    if (!TextUtils.isEmpty(uid)) {
                        PostIns("不同意", sharedPreferencesHelper.getString("user_id", ""), position - 1);
                        MobclickAgent.onEvent(baseAct, "NOT_Tasting");
                    } else {
                        startActivity(new Intent(baseAct, UserLoginActivity.class));
                        overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                    }
                });
                // Returns false so the click listeners above still receive the tap after the scale
                // animation starts.
                tvNotTasting.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.startAnimation(AnimationUtils.loadAnimation(baseAct, R.anim.view_enlarge));
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.startAnimation(AnimationUtils.loadAnimation(baseAct, R.anim.view_narrow));
                    }
                    return false;
                });
                tvSuitableTasting.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.startAnimation(AnimationUtils.loadAnimation(baseAct, R.anim.view_enlarge));
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.startAnimation(AnimationUtils.loadAnimation(baseAct, R.anim.view_narrow));
                    }
                    return false;
                });
                // Opens the day's recommendations with its date, its body and the whole day list.
                ivTop.setOnClickListener(v -> {
                    sharedPreferencesHelper.getString("user_id", "");
                    Intent intent = new Intent(DetailsActivity.this, RecommendationAvtivity.class);
                    intent.putExtra("日期", list.get(position - 1).getDate());
                    intent.putExtra("背景", list.get(position - 1).getBody());
                    intent.putParcelableArrayListExtra("DATA", (ArrayList<? extends Parcelable>) list);
                    startActivity(intent);
                    DetailsActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    MobclickAgent.onEvent(baseAct, "Todays_Activities");
                });
                ivBtn.setOnClickListener(v -> {
                    // Saved so that a later note event updates this day.
                    notePosition = position - 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("Data", list.get(position - 1).getDate());
                    bundle.putString("Moon", list.get(position - 1).getMoon());
                    bundle.putString("Week", DateUtil.getWeek(DateUtil.StrToDate(list.get(position - 1).getDate())));
                    bundle.putString("Attr", list.get(position - 1).getBody());
                    String user_id = sharedPreferencesHelper.getString("user_id", "");
                    if (!TextUtils.isEmpty(user_id)) {
                        // All three camera permissions must be granted before the note editor
                        // opens; otherwise the permission request runs and the tap does nothing
                        // more.
                        if (!(lacksPermission(baseAct, permissions_camera[0]) || lacksPermission(baseAct, permissions_camera[1]) || lacksPermission(baseAct, permissions_camera[2]))) {
                            StartActivity(CreateNoteActivity.class, bundle);
                            MobclickAgent.onEvent(baseAct, "Create_Notes");
                        } else {
                            registerpermission("拍照权限");
                        }
                    } else {
                        startActivity(new Intent(baseAct, UserLoginActivity.class));
                        overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                    }
                });
                ivBtn1.setOnClickListener(v -> {
                    String user_id = sharedPreferencesHelper.getString("user_id", "");
                    if (!TextUtils.isEmpty(user_id)) {
                        startActivity(new Intent(baseAct, WineTastingGuideActivity.class));
                        overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                        MobclickAgent.onEvent(baseAct, "Tasting_Guide");
                    } else {
                        startActivity(new Intent(baseAct, UserLoginActivity.class));
                        overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                    }
                });
            }
        } else {
            // The blank end pages use an empty layout and wire no listeners.
            view = LayoutInflater.from(baseAct).inflate(R.layout.fragment_viewpager_none, null);
        }
        return view;
    }




    /**
     * Binds the activity's ivTop, ivBtn and ivBtn1 fields to this page and styles them by
     * language; position is a list index. ivTop loops a bundled Lottie asset and is visible only
     * for days with an activity title. ivBtn shows the tasting-notes image once the day has a note
     * type and the create-notes image before that. The caller must bind ivTasting first.
     */
    private void viewTopBtn(View view, int position) {
        ivTop = (LottieAnimationView) view.findViewById(R.id.ivTop);
        ivBtn = (ImageView) view.findViewById(R.id.ivBtn);
        ivBtn1 = (ImageView) view.findViewById(R.id.ivBtn1);
        if (Launage) {
            ivTop.setAnimation("zh_activity.json");
            ivTop.loop(true);
            ivTop.playAnimation();
            if (TextUtils.isEmpty(list.get(position).getNoteType())) {
                ivBtn.setImageDrawable(getResources().getDrawable(R.mipmap.cn_btn_detail_create_notes));
            } else {
                ivBtn.setImageDrawable(getResources().getDrawable(R.mipmap.cn_btn_detail_tasting_notes));
            }
            ivTasting.setImageResource(R.mipmap.title_cast_vote_cn);
        } else {
            ivTop.setAnimation("en_activity.json");
            ivTop.loop(true);
            ivTop.playAnimation();
            if (TextUtils.isEmpty(list.get(position).getNoteType())) {
                ivBtn.setImageDrawable(getResources().getDrawable(R.mipmap.en_btn_detail_create_notes));
            } else {
                ivBtn.setImageDrawable(getResources().getDrawable(R.mipmap.en_btn_detail_tasting_notes));
            }
            ivTasting.setImageResource(R.mipmap.title_cast_vote_en);
        }
        if (!TextUtils.isEmpty(list.get(position).getAct_title())) {
            ivTop.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space, so the page layout does not shift.
            ivTop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the calendar and share icons and the localized title; lanuagestr is set by getData, so
     * this runs after it.
     */
    private void initTOP() {
        mImButtonTitleLeft.setImageResource(R.drawable.icon_calendar);
        mImButtonTitleRight.setImageResource(R.drawable.icon_share);
        mLinearTitleRight.setVisibility(View.VISIBLE);
        if (lanuagestr.contains("zh")) {
            mTvTitleTop.setText("日历详情");
        } else {
            mTvTitleTop.setText("Calendar");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles note and login events on the main thread. The note cases set or clear the note type
     * of the day at notePosition and rebuild the pages, and a login runs getData again so the
     * request carries the new uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageNoteEvent event) {
        String msg = event.getMessage();
        switch (msg) {
            case "有品酒笔记":
                // notePosition is the list index saved by the note button. A non-empty note type is what
                // viewTopBtn uses to show the "tasting notes" button instead of "create notes".
                DataModel md = list.get(notePosition);
                md.setNoteType(list.get(notePosition).getDate());
                list.set(notePosition, md);
                pagerAdapter.notifyDataSetChanged();
                break;
            case "无品酒笔记":
                md = list.get(notePosition);
                // A null note type makes viewTopBtn show the create-notes image again.
                md.setNoteType(null);
                list.set(notePosition, md);
                pagerAdapter.notifyDataSetChanged();
                break;
            case "登录成功":
                getData();
                break;
        }
    }

    /**
     * Starts analytics session and page timing for this screen; onPause ends both under the same
     * page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
        MobclickAgent.onPageStart("DetailsActivity"); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("DetailsActivity"); //统计页面结束
    }

    /**
     * Stops the animations still referenced, resets Constant.Todayfirst and unregisters from
     * EventBus to match onCreate. ivTop refers only to the page built last, so only that Lottie
     * view is cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ivTop != null) {
            if (ivTop.isAnimating()) {
                ivTop.cancelAnimation();
            }
        }
        if (animator != null) {
            animator.cancel();
        }
        if (animatorShow != null) {
            animatorShow.cancel();
        }
        Constant.Todayfirst = true;
        EventBus.getDefault().unregister(this);
    }
}
