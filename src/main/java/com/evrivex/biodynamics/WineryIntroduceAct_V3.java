/*
 * Lists wineries page by page from the Winery_List endpoint, with a horizontal row of country
 * buttons above the list to filter it. getData posts the request parameters held in map, which
 * always include the page and may include a country. On success it adds the page's wineries to
 * shownWineries and rebuilds the country row. A load-more gesture advances page and calls getData
 * without clearing, while tapping a country resets page and both lists before fetching again. The
 * pull-refresh header and footer texts and the title are chosen by the app's set language, and a
 * winery tap opens WebActivity.
 */
package com.evrivex.biodynamics;

import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivex.biodynamics.bean.City;
import com.evrivex.biodynamics.bean.winerybean;
import com.evrivex.biodynamics.https.HttpCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WineryIntroduceAct_V3 extends BaseAct  implements WineryFragment.OnListFragmentInteractionListener{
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
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.recyc_top)
    RecyclerView recyc_top;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CityAdapter cityAdapter;
    private List<winerybean> pageWineries = new ArrayList<>();
    private List<winerybean> shownWineries = new ArrayList<>();
    /**
     * The city list from the latest response; it is only copied into AllCountryList the first time
     * countries arrive.
     */
    private List<City> CountryList = new ArrayList<>();
    /**
     * Backs the country row. It is filled once, with a synthetic all-countries entry at index 0.
     */
    private List<City> AllCountryList = new ArrayList<>();
    /**
     * Request parameters: "page" is put by every getData call, and "country" is added when a
     * country is tapped. The "All" row clears both keys.
     */
    Map<String, String> map = new ArrayMap<>();
    /**
     * The city name of the last tapped row. While it is empty, no row matches it, and the "All"
     * row is checked through the map-size rule instead.
     */
    private String selectText = "";
    /**
     * Only ever set to true. Once it is set, getData no longer clears the lists itself, so the
     * country click handler clears them before it fetches.
     */
    private boolean isRefresh = false;
    private String country = "";
    /**
     * Replaced from each successful response and used to stop load-more.
     */
    private int total_page = 1;
    private int page = 1;
    /**
     * Handed to the winery list adapter. Unlike the activity's own onListFragmentInteraction,
     * which always sends getTitle, this listener sends the English title when the language is not
     * Chinese.
     */
    WineryFragment.OnListFragmentInteractionListener mListener = new WineryFragment.OnListFragmentInteractionListener() {
        @Override
        public void onListFragmentInteraction(winerybean item) {
            Bundle bundle = new Bundle();
            bundle.putString("url", item.getUrlh5());
            if (LaunageManager.getSetLanguageLocale(WineryIntroduceAct_V3.this).getLanguage().contains("zh")) {
                bundle.putString("title", item.getTitle());
            } else {
                bundle.putString("title", item.getEn_title());
            }
            bundle.putString("from", "酒庄推荐");
            StartActivity(WebActivity.class, bundle);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_introduce_v3);
        ButterKnife.bind(this);
        inittitle();
        init();
        // Called after init so the layout managers and the load-more listener are in place before
        // the first response arrives.
        getData();
    }

    public void onClick(View v) {
        onBackPressed();
    }

    private void inittitle() {
        mTvTitleTop.setText("酒庄介绍");
        mLinearTitleRight.setVisibility(View.GONE);
        mImButtonTitleRight.setVisibility(View.GONE);
    }

    private void init() {
        if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
            mTvTitleTop.setText("酒庄介绍");
        } else {
            mTvTitleTop.setText("Chateau Introduction");
        }
        // These header and footer texts are static fields, so the choice applies to the whole
        // process, not only to this screen.
        if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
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
        recyc_top.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Makes sure the country row starts empty, so the first successful response builds it.
        if (AllCountryList != null) {
            AllCountryList.clear();
        }
        refreshLayout.setOnLoadmoreListener(layout -> {
            // page is increased before the check. For example, with total_page 3, a pull at page 3
            // makes page 4, which exceeds 3, so a message is shown and the footer is closed. page
            // stays above the limit, so later pulls end the same way.
            page++;
            if (page > total_page) {
                LogUtil.Toast("没有更多数据了！");
                // Without this call the footer would keep showing its loading state.
                layout.finishLoadmore();
            } else {
                if (pageWineries != null) {
                    pageWineries.clear();
                }
                // isRefresh keeps getData from clearing shownWineries, so the new page is appended
                // to it.
                isRefresh = true;
                getData();
            }
        });

    }

    @Override
    public void onListFragmentInteraction(winerybean item) {
        Bundle bundle = new Bundle();
        bundle.putString("url", item.getUrlh5());
        bundle.putString("title", item.getTitle());
        bundle.putString("from", "酒庄推荐");
        StartActivity(WebActivity.class, bundle);
    }

    private void getData() {
        if (!isRefresh) {
            if (null != shownWineries) {
                shownWineries.clear();
            }
            if (null != pageWineries) {
                pageWineries.clear();
            }
        }
        // Put again on every call, because tapping the "All" row clears the whole map, including
        // this key.
        map.put("page", String.valueOf(page));
        Post(baseAct, HttpURL.Winery_List, map, new HttpCallBack() {
            @Override
            public void OnSucccess(JsonObject jsonObject) {
                // A response is used only when its winery and city values are both JSON arrays;
                // otherwise the lists and adapters stay as they were.
                if (jsonObject.get("winery").isJsonArray() && jsonObject.getAsJsonArray("winery") != null
                        && jsonObject.get("city").isJsonArray() && jsonObject.getAsJsonArray("city") != null) {
                    JsonArray winery = jsonObject.getAsJsonArray("winery");
                    JsonArray city = jsonObject.getAsJsonArray("city");
                    JsonElement total_page_json = jsonObject.get("total_page");
                    pageWineries = gson.fromJson(winery, new TypeToken<ArrayList<winerybean>>() {
                    }.getType());
                    CountryList = gson.fromJson(city, new TypeToken<ArrayList<City>>() {
                    }.getType());
                    // The server's page count, read as an Integer and unboxed into total_page.
                    total_page = gson.fromJson(total_page_json, new TypeToken<Integer>() {
                    }.getType());
                    // shownWineries accumulates every page loaded since the last reset; pageWineries
                    // holds only this response.
                    shownWineries.addAll(pageWineries);
                    // The row is built only while it is still empty. Later responses still parse
                    // their city list, but the row no longer changes.
                    if (AllCountryList.size() == 0) {
                        if (null!= CountryList && CountryList.size()>0) {
                            // A synthetic entry at index 0. Taps and the checked state find it
                            // through these names.
                            City allEntry = new City(Parcel.obtain());
                            allEntry.setCity("全部");
                            allEntry.setCity_en("All");
                            CountryList.add(0, allEntry);
                            AllCountryList = CountryList;
                        }else {
                          LogUtil.Toast("获取产区数据异常");
                        }
                    }
                    // The country row is recreated on every response, and so is the winery list for
                    // a first page; a later page is only inserted, so the list stays where it was.
                    cityAdapter = new CityAdapter();
                    recyc_top.setAdapter(cityAdapter);
                    // For a later page, the inserted range starts at the old size. For example,
                    // with 10 wineries shown and a 10-item page 2, shownWineries grows to 20 and
                    // items 10 to 19 are inserted.
                    if (shownWineries != null && (page == 1 || recyc.getAdapter() == null)) {
                        final MyItemRecyclerViewAdapter adapter = new MyItemRecyclerViewAdapter(shownWineries, mListener, WineryIntroduceAct_V3.this);
                        recyc.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        recyc.getAdapter().notifyItemRangeInserted(shownWineries.size() - pageWineries.size(), pageWineries.size());
                    }
                    recyc.setItemAnimator(new DefaultItemAnimator());
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void OnOther(StatusBean response) {
                // A refused page is asked for again on the next pull.
                page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });


    }

    /**
     * One radio button per entry of AllCountryList. The checked state is worked out again on every
     * bind, and each response sets a new adapter, so the row redraws after every fetch.
     */
    class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(WineryIntroduceAct_V3.this).inflate(R.layout.item_text, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            if (LaunageManager.getSetLanguageLocale(WineryIntroduceAct_V3.this).getLanguage().contains("zh")) {
                viewHolder.rbText.setText(AllCountryList.get(position).getCity());
            } else {
                viewHolder.rbText.setText(AllCountryList.get(position).getCity_en());
            }
            // Matches on the Chinese city name even when the English name is shown, because
            // selectText stores getCity.
            if (selectText.equals(AllCountryList.get(position).getCity())) {
                AllCountryList.get(position).setChecked(true);
            } else {
                AllCountryList.get(position).setChecked(false);
            }
            // Only the "page" key is set, so no country filter is active
            if (map.keySet().size() < 2) {
                AllCountryList.get(0).setChecked(true);
            }
            if (AllCountryList.get(position).isChecked()) {
                viewHolder.rbText.setChecked(true);
            } else {
                viewHolder.rbText.setChecked(false);
            }
            viewHolder.rbText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The synthetic head entry, found by its city name, removes the filter. Any
                    // other entry sets "country" to its Chinese city name.
                    if ("全部".equals(AllCountryList.get(position).getCity())) {
                        // Clears "page" along with "country"; getData puts the page back before
                        // posting.
                        map.clear();
                        page = 1;
                        if (shownWineries != null) {
                            shownWineries.clear();
                        }
                        if (pageWineries != null) {
                            pageWineries.clear();
                        }

                    } else {
                        map.put("country", AllCountryList.get(position).getCity());
                        page = 1;
                        if (shownWineries != null) {
                            shownWineries.clear();
                        }
                        if (pageWineries != null) {
                            pageWineries.clear();
                        }
                    }
                    selectText = AllCountryList.get(position).getCity();
                    // isRefresh may already be true here, so the lists are cleared above rather
                    // than inside getData.
                    getData();

                }
            });


        }

        @Override
        public int getItemCount() {
            // Counts the all-countries entry too; the count is 0 until a response has carried a
            // non-empty city list.
            return AllCountryList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private RadioButton rbText;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                rbText = (RadioButton) itemView.findViewById(R.id.rbText);

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
