/*
 * Lets the user pick a country and city from a fixed list, or accept one found from the device
 * location, and passes the choice to MainActivity as a GMT label plus place names. onCreate fills
 * the list into a ListView with an A to Z letter bar and starts a single AMap location fix. The
 * fix triggers a nearby-place request, and that reply triggers a time-zone request; together they
 * fill the location fields that savedata persists and forwards. A list click instead sends that
 * entry's names and stores its time zone. Leaving through the title button or Back needs a located
 * place name.
 */
package com.evrivex.biodynamics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evrivex.biodynamics.adapter.CountryAdapter;
import com.evrivex.biodynamics.bean.BaseModel;
import com.evrivex.biodynamics.bean.CountryModel;
import com.evrivex.biodynamics.bean.NearByPlaceModel;
import com.evrivex.biodynamics.bean.TimeZoneModel;
import com.evrivex.biodynamics.https.GetCallBack;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.utils.StringUtils;
import com.evrivex.biodynamics.view.QuickAlphabeticBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives location results as its own AMapLocationListener, so the whole request chain and every
 * located field live on this one instance.
 */
public class CountryActivity extends BaseAct implements AMapLocationListener {

    /**
     * Log tag used by the debug output in getNear and onKeyDown.
     */
    private final String TAG = "95下山了";
    private ListView listview_country;
    /**
     * Backing list for the adapter and for the click handler, which looks entries up by position;
     * setList fills it once and every element it adds is a CountryModel.
     */
    private List<BaseModel> countryModels = new ArrayList<>();
    private CountryAdapter countryAdapter;
    private QuickAlphabeticBar alpha;
    private LinearLayout rl_country;
    private TextView tv_country_name, tv_timezone, tv_city;
    private String mLanguage = "";
    private String currYear = "";

    private ImageView mImButtonTitleLeft, mImButtonTitleRight;
    private LinearLayout mLinearTitleLeft, mLinearTitleRight;
    private TextView mTvTitleTop;
    private RelativeLayout r_layout_local;
    private ImageView imv_right;
    /**
     * Created in setlocation during onCreate and stopped in onDestroy.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private static final int DEFAULT = 2; //default position
    /**
     * 相关参数
     */
    private static final long[] INTERVALS = {2000, 3000, 5000, 10000};
    private int mIndex = DEFAULT;
    private long mInterval = INTERVALS[DEFAULT];
    /**
     * 自动选择的城市
     */
    private String cityNames;
    private String citySelected;
    private String cityTimeZone;

    /**
     * 定位   网络返回的国家  城市  时区信息
     */
    private String locationNetCountryName;
    private String locationNetCityName;
    /**
     * Holds the raw gmtOffset text first, then the GMT label that getNearTimeZone builds from it.
     */
    private String locationTimeZone;
    /**
     * Opened in onCreate; the keys written in this class are IsFirst, TimeZone, CurryCity and
     * CurryCountry.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Country from the nearby-place reply, shown in tv_country_name.
     */
    private String locationCountry;
    /**
     * Place name taken from adminName1; while it is null or empty, the title buttons and Back
     * refuse to save the location.
     */
    private String locationShowCityName;
    /**
     * UI language code, read once in onCreate; later tests use contains("zh"), contains("en") or
     * equals("en") on it, so the branches differ for codes other than zh and en.
     */
    private String languagestr = null;

    /**
     * Binds countryModels to the list, sets up the letter bar and installs the click handler.
     * locationCountry is passed as it stands now; when this runs from onCreate, no location reply
     * has arrived yet.
     */
    private void setBaseData() {
        countryAdapter = new CountryAdapter(countryModels, this, alpha, locationCountry);
        listview_country.setAdapter(countryAdapter);
        alpha.setLetters(new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
                "S", "T", "U", "V", "W", "X", "Y", "Z"});
        alpha.setPaintcolor(Color.parseColor("#50000000"));
        alpha.init(this);
        alpha.setListView(listview_country);
        // Deferred with post so the height is read after the bar has been measured; read directly
        // during onCreate it would still be 0.
        alpha.post(() -> {
            alpha.setHight(alpha.getMeasuredHeight());

        });

        /**
         * 选择某个国家
         */
        listview_country.setOnItemClickListener((parent, view, position, id) -> {
            // The language is read again at click time and matched exactly against "zh"; any other
            // code, such as "en", takes the English branch.
            String language = LaunageManager.getSetLanguageLocale(this).getLanguage();
            // The clicked row is looked up by its index in countryModels. The adapter must show the
            // list in the same order. Duplicate countries such as 美国 or 俄罗斯 are told apart only by
            // their position.
            CountryModel countryModel = (CountryModel) countryModels.get(position);
            String timeZone = countryModel.getTimeZone();
            // Only the time zone goes to SharedPreferences; the country and city names travel in
            // the bundle alone.
            Bundle bundle = new Bundle();
            if (language.equals("zh")) {
                bundle.putString("CurryCountry", countryModel.getName());
                bundle.putString("CurryCity", countryModel.getCityName());
                bundle.putString("TimeZone", timeZone);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("TimeZone", countryModel.getTimeZone());
                edit.apply();
                // locationNetCountryName changes only when the entry has a non-empty English name;
                // every entry added in setList has one.
                if (!"".equals(countryModel.getEnglishName())) {
                    locationNetCountryName = countryModel.getName();
                }
            } else {
                bundle.putString("CurryCountry", countryModel.getEnglishName());
                bundle.putString("CurryCity", countryModel.getEnCityName());
                bundle.putString("TimeZone", timeZone);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("TimeZone", countryModel.getTimeZone());
                edit.apply();
                if (!"".equals(countryModel.getEnglishName())) {
                    locationNetCountryName = countryModel.getEnglishName();
                }
            }
            // MainActivity is started first, then this screen is closed through onBackPressed.
            baseAct.StartActivity(MainActivity.class, bundle);
            onBackPressed();
        });
    }

    /**
     * Persists and forwards whatever the location chain has set so far, so a value whose reply has
     * not arrived is stored and sent as null. IsFirst is cleared only on this path, not on a list
     * click.
     */
    private void savedata() {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("IsFirst", false);
        edit.putString("TimeZone", locationTimeZone);
        edit.putString("CurryCity", locationNetCityName);
        edit.putString("CurryCountry", locationNetCountryName);
        edit.apply();
        Bundle bundle = new Bundle();
        bundle.putString("TimeZone", locationTimeZone);
        bundle.putString("CurryCity", locationNetCityName);
        bundle.putString("CurryCountry", locationNetCountryName);
        baseAct.StartActivity(MainActivity.class, bundle);
        onBackPressed();
    }

    /**
     * 初始化方法
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_country);
        // languagestr and sharedPreferences must be set before initView, because initData reads
        // languagestr and the click handlers installed there use both.
        languagestr = LaunageManager.getSetLanguageLocale(baseAct).getLanguage();
        sharedPreferences = getSharedPreferences("SWDLF2018", MODE_PRIVATE);
        initView();

        // Both entries of the inherited permissions array are checked; if either one is not
        // granted, registerpermission is called with a label for the prompt.
        int coarseLocationPermission = ContextCompat.checkSelfPermission(this, permissions[0]);
        int fineLocationPermission = ContextCompat.checkSelfPermission(this, permissions[1]);
        if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED || fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            String permissionName = "定位权限";

            registerpermission(permissionName);
        }


        // Location starts whether or not permission was granted above; it comes after initView
        // because its replies write into the views found there.
        setlocation();

    }


    /**
     * Requests one high-accuracy fix; with once-location set, the one-hour interval of 3600000 ms
     * does not bring repeats. The result arrives in onLocationChanged.
     */
    private void setlocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔
        locationOption.setInterval(3600000L);
        locationOption.setOnceLocation(true);

        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();

    }

    /**
     * Finds the views, wires the click targets and then calls initData, which reaches setBaseData
     * and needs listview_country and alpha, so those lookups must stay above that call.
     */
    private void initView() {


        mImButtonTitleLeft = (ImageView) findViewById(R.id.imb_title_left);
        mImButtonTitleRight = (ImageView) findViewById(R.id.imb_title_right);
        mTvTitleTop = (TextView) findViewById(R.id.tvTitleTop);
        mLinearTitleLeft = (LinearLayout) findViewById(R.id.ll_title_left);
        mLinearTitleRight = (LinearLayout) findViewById(R.id.ll_title_right);
        // Tapping the located-place row calls savedata without checking locationShowCityName, so
        // the saved values may still be null.
        r_layout_local = findViewById(R.id.r_layout_local);
        r_layout_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedata();
            }
        });
        imv_right = findViewById(R.id.imv_right);
        // The calendar button checks for a located place name, but then opens MainActivity with no
        // bundle and saves nothing.
        mImButtonTitleRight.setImageResource(R.drawable.icon_calendar);
        mImButtonTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (locationShowCityName == null || "".equals(locationShowCityName)) {

                    // Only an exact "en" gets the English toast; every other language gets the
                    // Chinese one.
                    if (languagestr.equals("en")) {
                        Toast.makeText(CountryActivity.this, "Please Select Country!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CountryActivity.this, "请选择国家！", Toast.LENGTH_SHORT).show();
                    }
                } else {//找到自己的城市
                    Intent intent = new Intent(CountryActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    // The slide animation is set right after finish so it applies to this
                    // transition.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
        // The right title area is made visible here and acts as the confirm button.
        mLinearTitleRight.setVisibility(View.VISIBLE);
        mLinearTitleRight.setOnClickListener(v -> {
            // Until a nearby place name is known, a toast is shown and the screen is left without
            // saving. Otherwise the located values are saved and passed on.
            if (locationShowCityName == null || "".equals(locationShowCityName)) {

                if (languagestr.equals("en")) {
                    Toast.makeText(this, "Please Select Country!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "请选择国家！", Toast.LENGTH_SHORT).show();
                }
                onBackPressed();
            } else {
                savedata();
            }
        });
        listview_country = (ListView) findViewById(R.id.listview_country);
        alpha = (QuickAlphabeticBar) findViewById(R.id.alpha1);
        rl_country = (LinearLayout) findViewById(R.id.rl_country);
        tv_country_name = (TextView) findViewById(R.id.tv_country_name);
        tv_timezone = (TextView) findViewById(R.id.tv_timezone);
        tv_city = (TextView) findViewById(R.id.tv_city);
        initData();
    }

    /**
     * Sets the title text and the located-row background by language, then fills the list.
     */
    private void initData() {
        mLinearTitleLeft.setVisibility(View.GONE);
        if (languagestr.contains("zh")) {
            mTvTitleTop.setText("选择国家");
            r_layout_local.setBackgroundResource(R.drawable.bg_localing);
        } else {
            mTvTitleTop.setText("Select location");
            r_layout_local.setBackgroundResource(R.drawable.location_en);
        }
        // countryModels is created at declaration, so setList always runs here. Calling it again
        // would add every entry a second time.
        if (countryModels != null) {
            setList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session and page tracking; the page name must match the one ended in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("CountryActivity");

    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CountryActivity");
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client created in setlocation; with once-location the fix may already be over.
        locationClient.stopLocation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is handled: without a place name a prompt is shown and nothing is saved,
        // otherwise savedata saves and leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (locationShowCityName == null || "".equals(locationShowCityName)) {

                LogUtil.debug(TAG, LaunageManager.getSystemLocale(baseAct).getDisplayLanguage());
                LogUtil.debug(TAG, LaunageManager.getSystemLocale(baseAct).getLanguage());
                LogUtil.debug(TAG, LaunageManager.getSystemLocale(baseAct).getCountry());
                //        获取系统语言环境 判断
                if (languagestr.contains("en")) {
                    Toast.makeText(this, "Choose your country.", Toast.LENGTH_SHORT).show();
                } else {//中文,日文,韩文
                    if (LaunageManager.getSetLanguageLocale(baseAct).getLanguage().contains("zh")) {
                        Toast.makeText(this, "请选择国家！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "请选择国家！", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                savedata();
            }
        }


        // Returns false for every key, Back included, so the event is reported as not handled.
        return false;
    }

    /**
     * 定位的相关回调
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtil.debug("定位数据", "" + aMapLocation.getErrorCode() + aMapLocation.getLatitude() + "--------" + aMapLocation.getLongitude());
        if (aMapLocation != null) {
            // Error code 0 means the fix succeeded; a fix whose latitude or longitude is exactly 0
            // is ignored, so no request is made and the screen keeps waiting.
            if (aMapLocation.getErrorCode() == 0) {// 定位成功
                if (aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0.0) {

                    // Only "zh" or "en" is sent as the reply language; for example, a UI set to
                    // Japanese asks for English names.
                    getNear(aMapLocation.getLatitude(), aMapLocation.getLongitude(), null, languagestr.contains("zh") ? "zh" : "en");
                }

            }
        }
    }


    /**
     * 获取某个经度 纬度 地点名字
     *
     * @param lat
     * @param lng
     */
    public void getNear(Double lat, Double lng, String username, String language) {
        // The server base comes from the geonames.server system property when it is set, otherwise
        // from the default host. The first place in the reply fills the country and region fields,
        // and only then is the time-zone lookup sent, so locationTimeZone is never set without a
        // nearby-place reply.
        String baseTimeZoneUrl = System.getProperty("geonames.server", "https://api.geonames.org/") + "findNearbyPlaceNameJSON?";
        // lat and lng are appended in Double's default decimal form, for example 31.2 becomes
        // "31.2".
        String url = baseTimeZoneUrl + "lat=" + lat + "&lng=" + lng + "&username=YOUR_GEONAMES_USERNAME&lang=" + language;
        baseAct.Get(url, new GetCallBack() {
            @Override
            public void OnSucccess(JsonElement response) {
                JsonObject asJsonObject = null;
                if (response.isJsonObject()) {
                    asJsonObject = response.getAsJsonObject();

                }
                JsonElement geonames = asJsonObject.get("geonames");
                // The geonames array is read with the inherited gson as a list of
                // NearByPlaceModel; an empty array gives an empty list and changes nothing on
                // screen.
                List<NearByPlaceModel> places = gson.fromJson(geonames, new TypeToken<List<NearByPlaceModel>>() {
                }.getType());
                LogUtil.debug(TAG, "" + (places == null ? 0 : places.size()));
                if (places != null && places.size() > 0) {
                    NearByPlaceModel nearByPlaceModel = places.get(0);
                    if (nearByPlaceModel != null) {
                        rl_country.setVisibility(View.VISIBLE);
                        imv_right.setVisibility(View.VISIBLE);
                        tv_country_name.setVisibility(View.VISIBLE);
                        // Both fields take the same country name: one for savedata, one for
                        // display and the adapter.
                        locationNetCountryName = locationCountry = nearByPlaceModel.getCountryName();
                        String adminName1 = nearByPlaceModel.getAdminName1();


                        // Without adminName1 the country is still stored, but locationShowCityName
                        // stays empty, the texts are not set and the screen cannot be confirmed.
                        if (adminName1 != null && !"".equals(adminName1)) {
                            locationShowCityName = adminName1;
                            if (StringUtils.isNotEmpty(locationShowCityName)) {
                                tv_country_name.setText(locationCountry);
                                tv_city.setText(locationShowCityName);
                            } else {
                                tv_country_name.setText(locationCountry);
                                tv_city.setText(adminName1);
                            }
                        }
                        // The time-zone request is sent even when adminName1 was missing.
                        getNearTimeZone(lat, lng, null, languagestr.contains("zh") ? "zh" : "en");
                    }
                }
            }
        });
    }


    /**
     * 获取某个经度 纬度的时区
     * 时区  和地点再相互对应
     *
     * @param lat
     * @param lng
     */
    public void getNearTimeZone(Double lat, Double lng, String username, String language) {
        // Asks the time-zone lookup for the same point, turns gmtOffset into a GMT label and sets
        // the city field that savedata stores.
        String baseTimeZoneUrl = System.getProperty("geonames.server", "https://api.geonames.org/") + "timezoneJSON?";
        String url = baseTimeZoneUrl + "lat=" + lat + "&lng=" + lng + "&username=YOUR_GEONAMES_USERNAME&lang=" + language;
        baseAct.Get(url, new GetCallBack() {
            @Override
            public void OnSucccess(JsonElement response) {
                // The whole reply is mapped to TimeZoneModel; a missing or non-numeric gmtOffset
                // makes parseDouble throw.
                TimeZoneModel timeZoneModel = gson.fromJson(response, TimeZoneModel.class);
                if (timeZoneModel != null) {
                    locationTimeZone = timeZoneModel.getGmtOffset();

                    // gmtOffset arrives as text, in hours, and is rebuilt as a label from that text.
                    // For example, 8 gives "GMT +8", 5.5 "GMT +5.5" and -5 gives "GMT -5",
                    // because a negative number already carries its minus sign.
                    double offset = Double.parseDouble(locationTimeZone);
                    // Zero counts as non-negative, so an offset of 0 gives "GMT +0", while the
                    // list entries use "GMT 0".
                    if (offset >= 0) {
                        // The city field gets the reply's country name, or 北京 when that name is
                        // 中国; both sign branches set it the same way.
                        if ("中国".equals(timeZoneModel.getCountryName())) {
                            locationNetCityName = "北京";
                        } else {
                            locationNetCityName = timeZoneModel.getCountryName();
                        }
                        locationTimeZone = "GMT +" + locationTimeZone;
                    } else {
                        if ("中国".equals(timeZoneModel.getCountryName())) {
                            locationNetCityName = "北京";
                        } else {
                            locationNetCityName = timeZoneModel.getCountryName();
                        }
                        locationTimeZone = "GMT " + locationTimeZone;
                    }
                    tv_timezone.setText(locationTimeZone);
                }

            }

            @Override
            public void OnFail() {
                // Failure is left to the base callback; the location fields keep their earlier
                // values.
                super.OnFail();
            }
        });
    }


    /**
     * 填充可选国家列表并绑定到列表控件
     */
    private void setList() {
        // Appends 56 fixed entries, each giving the Chinese country name, English country name,
        // Chinese city, GMT label and English city. Entries are grouped by the first letter of the
        // Chinese name's pinyin, A to Z, and a country with two cities, such as 美国, appears twice
        // in a row.
        countryModels.add(new CountryModel("安道尔", "Andorra", "安道尔", "GMT +1", "Andorra"));
        countryModels.add(new CountryModel("澳大利亚", "Australia", "堪培拉", "GMT +10", "Canberra"));
        countryModels.add(new CountryModel("阿尔及利亚", "Algeria", "阿尔及尔", "GMT +1", "Algiers"));
        countryModels.add(new CountryModel("爱尔兰", "Ireland", "都柏林", "GMT 0", "Dublin"));
        countryModels.add(new CountryModel("阿根廷", "Argentina", "布宜诺斯艾利斯", "GMT -3", "Buenos Aires"));
        countryModels.add(new CountryModel("埃及", "Egypt", "开罗", "GMT +2", "Cairo"));
        countryModels.add(new CountryModel("阿联酋", "UAE", "迪拜", "GMT +4", "Dubai"));
        countryModels.add(new CountryModel("阿塞拜疆", "Azerbaijan", "巴库", "GMT +4", "Baku"));
        countryModels.add(new CountryModel("埃塞俄比亚", "Ethiopia", "亚的斯亚贝巴", "GMT +3", "Addis Ababa"));
        countryModels.add(new CountryModel("巴基斯坦", "Pakistan", "伊斯兰堡", "GMT +5", "Islamabad"));
        countryModels.add(new CountryModel("巴拉圭", "Paraguay", "亚松森", "GMT -4", "Asuncion"));
        countryModels.add(new CountryModel("德国", "Germany", "柏林", "GMT +1", "Berlin"));
        countryModels.add(new CountryModel("丹麦", "Denmark", "哥本哈根", "GMT +1", "Copenhagen"));
        countryModels.add(new CountryModel("俄罗斯", "Russia", "莫斯科", "GMT +3", "Moscow"));
        countryModels.add(new CountryModel("俄罗斯", "Russia", "圣彼得堡", "GMT +3", "St.Petersburg"));
        countryModels.add(new CountryModel("法国", "France", "巴黎", "GMT +1", "Paris"));
        countryModels.add(new CountryModel("芬兰", "Finland", "赫尔辛基", "GMT +2", "Helsinki"));
        countryModels.add(new CountryModel("菲律宾", "Philippine Islands", "马尼拉", "GMT +8", "Manila"));
        countryModels.add(new CountryModel("刚果民主共和国", "Congo", "金沙萨", "GMT +1", "Kinshasa"));
        countryModels.add(new CountryModel("韩国", "Korea", "首尔", "GMT +9", "Seoul"));
        countryModels.add(new CountryModel("荷兰", "Holland", "阿姆斯特丹", "GMT +1", "Amsterdam"));
        countryModels.add(new CountryModel("哈萨克斯坦", "Kazakhstan", "阿拉木图", "GMT +6", "Alma-Ata"));
        countryModels.add(new CountryModel("柬埔寨", "Cambodia", "金边", "GMT +7", "Phnom Penh"));
        countryModels.add(new CountryModel("加拿大", "Canada", "温哥华", "GMT -8", "Vancouver"));
        countryModels.add(new CountryModel("加拿大", "Canada", "渥太华", "GMT -5", "Ottawa"));
        countryModels.add(new CountryModel("加沙地带", "Gaza Strip", "加沙", "GMT +2", "Gaza"));
        countryModels.add(new CountryModel("黎巴嫩", "Lebanon", "贝鲁特", "GMT +2", "Beirut"));
        countryModels.add(new CountryModel("缅甸", "Burma", "仰光", "GMT +6.5", "Rangoon"));
        countryModels.add(new CountryModel("蒙古", "Mongolia", "乌兰巴托", "GMT +8", "Ulan Bator"));
        countryModels.add(new CountryModel("马来西亚", "Malaysia", "吉隆坡", "GMT +8", "Kuala Lumpur"));
        countryModels.add(new CountryModel("美国", "USA", "华盛顿", "GMT -5", "Washington"));
        countryModels.add(new CountryModel("美国", "USA", "洛杉矶", "GMT -8", "Los Angeles"));
        countryModels.add(new CountryModel("南非", "South Africa", "开普敦", "GMT +2", "Cape Down"));
        countryModels.add(new CountryModel("尼日利亚", "Nigeria", "阿布贾", "GMT +1", "Abuja"));
        countryModels.add(new CountryModel("葡萄牙", "Portugal", "里斯本", "GMT 0", "Lisbon"));
        countryModels.add(new CountryModel("日本", "Japan", "东京", "GMT +9", "Tokyo"));
        countryModels.add(new CountryModel("瑞士", "Switzerland", "日内瓦", "GMT +1", "Geneva"));
        countryModels.add(new CountryModel("塞尔维亚", "Serbia", "贝尔格莱德", "GMT +1", "Belgrade"));
        countryModels.add(new CountryModel("土耳其", "Turkey", "安卡拉", "GMT +2", "Ankara"));
        countryModels.add(new CountryModel("泰国", "Thailand", "曼谷", "GMT +7", "Bangkok"));
        countryModels.add(new CountryModel("西班牙", "Espana", "马德里", "GMT +1", "Madrid"));
        countryModels.add(new CountryModel("新加坡", "Singapore", "新加坡", "GMT +8", "Singapore"));
        countryModels.add(new CountryModel("希腊", "Greece", "雅典", "GMT +2", "Athens"));
        countryModels.add(new CountryModel("叙利亚", "Syria", "大马士革", "GMT +2", "Damascus"));

        countryModels.add(new CountryModel("新西兰", "New Zealand", "惠灵顿", "GMT +12", "Wellington"));
        countryModels.add(new CountryModel("约旦", "Jordan", "安曼", "GMT +2", "Amman"));
        countryModels.add(new CountryModel("印度", "India", "新德里", "GMT +5.5", "New Delhi"));
        countryModels.add(new CountryModel("意大利", "Italy", "都灵", "GMT +1", "Turin"));
        countryModels.add(new CountryModel("印度尼西亚", "Indonesia", "巴厘巴板", "GMT +8", "Balikpapan"));
        countryModels.add(new CountryModel("印度尼西亚", "Indonesia", "雅加达", "GMT +7", "Djakarta"));
        countryModels.add(new CountryModel("英国", "England", "伦敦", "GMT 0", "London"));
        countryModels.add(new CountryModel("伊拉克", "Iraq", "巴格达", "GMT +3", "Bagdad"));
        countryModels.add(new CountryModel("越南", "Vietnam", "河内", "GMT +7", "Hanoi"));
        countryModels.add(new CountryModel("以色列", "Israel", "耶路撒冷", "GMT +2", "Jerusalem"));
        // 中国 is also the country name that getNearTimeZone matches to set the city to 北京.
        countryModels.add(new CountryModel("中国", "China", "北京", "GMT +8", "Beijing"));
        countryModels.add(new CountryModel("智利", "Chile", "圣地亚哥", "GMT -4", "San Diego"));
        // setBaseData must run after the list is full, since the adapter is built over it here.
        setBaseData();
    }


}
