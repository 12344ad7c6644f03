/*
 * Shows one year of calendar days in a list, with a month bar for jumping and a title bar that
 * leads to settings and location choice. On first launch, until the newbie-guide flag is "1", it
 * redirects to the guide and finishes. Otherwise it saves any location extras it was started with,
 * then loads the current year. getData builds the request from the stored location and the
 * language, and on success hands the year to showDays. showDays flattens the twelve months into
 * list, wires the month bar to positions in it, and scrolls to today when the loaded year is the
 * current one. currYear changes only after a successful load, and the "today" and year-picker
 * clicks compare against it.
 */
package com.evrivex.biodynamics;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrivex.biodynamics.adapter.MainAdapter;
import com.evrivex.biodynamics.bean.DataModel;
import com.evrivex.biodynamics.bean.GetDataModel;
import com.evrivex.biodynamics.bean.YearDataModel;
import com.evrivex.biodynamics.https.GetCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.popwindow.SpinnerWheelPopupWindow;
import com.evrivex.biodynamics.utils.DateUtil;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.view.QuickAlphabeticBar;
import com.google.gson.JsonElement;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 日历首页: 一年的每一天（年份可选）, 今天, 按月跳转; 标题栏左边进设置, 右边选地点。
 * 第一次打开（新手指导还没看过）先进新手指导。
 */
public class MainActivity extends BaseAct {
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
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.alpha)
    QuickAlphabeticBar alpha;
    @BindView(R.id.view_show_pop)
    View view_show_pop;
    @BindView(R.id.view_bottom)
    View mViewBottom;
    @BindView(R.id.tv_today)
    TextView tv_today;
    @BindView(R.id.sel_year)
    TextView sel_year;

    /**
     * 月份栏跳转后为 true（QuickAlphabeticBar 设置）
     */
    public static boolean isclick = false;
    /**
     * The "SWDLF2018" store holds CurryCountry, CurryCity, TimeZone and CurryYear. It is separate
     * from sharedPreferencesHelper, which holds IsOne, YearList and clickYesOrNo.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Days of the loaded year, January first, so an index here is also the ListView row and the
     * value stored in the month indexer.
     */
    private ArrayList<DataModel> list = new ArrayList<>();
    /**
     * Stays null until the first successful load, so a "today" click before then always refetches.
     */
    private String currYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 新手指导没看过: 先看新手指导（NewbieGuideActivity 写 IsOne=1）
        if (!"1".equals(sharedPreferencesHelper.getString("IsOne", "0"))) {
            StartActivity(NewbieGuideActivity.class, null);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("SWDLF2018", MODE_PRIVATE);
        // CountryActivity 选的地点随 bundle 带来, 存下供以后和其他页面用
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Only non-null extras are written, so a bundle carrying only some keys keeps the
            // earlier stored values for the rest.
            for (String key : new String[]{"CurryCountry", "CurryCity", "TimeZone"}) {
                if (bundle.getString(key) != null) {
                    edit.putString(key, bundle.getString(key));
                }
            }
            edit.apply();
        }
        mTvTitleTop.setText(sharedPreferences.getString("CurryCity", "北京") + "  " + sharedPreferences.getString("TimeZone", "GMT +8"));
        registerNetWork();
        getData(thisYear());
    }

    private String thisYear() {
        // Takes the first four characters, so the formatted date must begin with the four-digit
        // year.
        return DateUtil.dateToString(DateUtil.getDate()).substring(0, 4);
    }

    public String getCurrYear() {
        return currYear;
    }

    /**
     * 取一年的日历（year.php）
     */
    private void getData(String year) {
        // Each location value is URL-encoded as UTF-8; the default "GMT +8" is sent as "GMT+%2B8".
        // The language code is appended unencoded.
        String url = HttpURL.AD_ENTRANCE + "?year=" + encode(year)
                + "&timezone=" + encode(sharedPreferences.getString("TimeZone", "GMT +8"))
                + "&country=" + encode(sharedPreferences.getString("CurryCountry", "中国"))
                + "&city=" + encode(sharedPreferences.getString("CurryCity", "北京"))
                + "&language=" + LaunageManager.getSetLanguageLocale(this).getLanguage();
        Get(url, new GetCallBack() {
            @Override
            public void OnSucccess(JsonElement response) {
                GetDataModel getDataModel = gson.fromJson(response, GetDataModel.class);
                // On an empty reply or one with no days, currYear and the shown list stay as they
                // were.
                if (getDataModel == null || getDataModel.getDate() == null) {
                    return;
                }
                // Set only here, so a year whose load fails never becomes currYear and the
                // previous year stays on screen.
                currYear = year;
                if (getDataModel.getYear() != null) {
                    // The available years are stored comma-joined, so ["a","b"] becomes "a,b".
                    sharedPreferencesHelper.putString("YearList", TextUtils.join(",", getDataModel.getYear()));
                }
                sharedPreferences.edit().putString("CurryYear", year).apply();
                showDays(getDataModel.getDate());
            }
        });
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback to the raw value is not
            // expected to run.
            return value;
        }
    }

    private void showDays(YearDataModel yearData) {
        list = new ArrayList<>();
        List<List<DataModel>> months = new ArrayList<>();
        months.add(yearData.getJanuary());
        months.add(yearData.getFebruary());
        months.add(yearData.getMarch());
        months.add(yearData.getApril());
        months.add(yearData.getMay());
        months.add(yearData.getJune());
        months.add(yearData.getJuly());
        months.add(yearData.getAugust());
        months.add(yearData.getSeptember());
        months.add(yearData.getOctober());
        months.add(yearData.getNovember());
        months.add(yearData.getDecember());
        // 月份栏: 1-12, 每月跳到该月第一天
        HashMap<String, Integer> alphaIndexer = new HashMap<>();
        String[] letters = new String[12];
        for (int i = 0; i < 12; i++) {
            letters[i] = String.valueOf(i + 1);
            // Recorded before the month is added, so each key points to that month's first day. If
            // January has 31 days, "2" maps to 31. A null month adds nothing, so its key shares
            // the next month's position.
            alphaIndexer.put(letters[i], list.size());
            if (months.get(i) != null) {
                list.addAll(months.get(i));
            }
        }
        sel_year.setText(currYear);
        listview.setAdapter(new MainAdapter(list, this, tv_year));
        alpha.setLetters(letters);
        alpha.setAlphaIndexer(alphaIndexer);
        alpha.init(this);
        alpha.setListView(listview);
        // Posted so the height is read after layout, once it has been measured.
        alpha.post(() -> alpha.setHight(alpha.getMeasuredHeight()));
        sharedPreferencesHelper.putBoolean("clickYesOrNo", true);
        // currYear was set just before this call, so it is non-null here.
        if (currYear.equals(thisYear())) {
            showToday();
        }
    }

    /**
     * 列表滚到今天
     */
    private void showToday() {
        String today = DateUtil.dateToString(DateUtil.getDate());
        // A linear scan that stops at the first matching date. If there is no match, the scroll
        // position is left unchanged.
        for (int i = 0; i < list.size(); i++) {
            if (today.equals(list.get(i).getDate())) {
                listview.setSelection(i);
                return;
            }
        }
    }

    /**
     * Hides the overlay that is shown while the year picker is open.
     */
    private PopupWindow.OnDismissListener ondis = () -> view_show_pop.setVisibility(View.GONE);

    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.tv_today, R.id.sel_year})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                StartActivity(SettingActivity.class, null);
                break;
            case R.id.ll_title_right:
                StartActivity(CountryActivity.class, null);
                break;
            case R.id.tv_today:
                // Within the current year this only scrolls; otherwise it reloads the current
                // year, and showDays then scrolls to today.
                if (thisYear().equals(currYear)) {
                    showToday();
                } else {
                    getData(thisYear());
                }
                break;
            case R.id.sel_year:
                view_show_pop.setVisibility(View.VISIBLE);
                // The picker receives the current year and calls getData with the chosen one, so
                // the list and currYear change only if that load succeeds.
                new SpinnerWheelPopupWindow(this, ondis, this::getData, currYear)
                        .showAtLocation(mViewBottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Paired with onPageEnd and onPause in onPause so that each visit is bracketed.
        MobclickAgent.onPageStart("MainActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
        MobclickAgent.onPause(this);
    }
}
