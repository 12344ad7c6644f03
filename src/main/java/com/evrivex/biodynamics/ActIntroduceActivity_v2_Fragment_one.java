/*
 * Shows one paged list of activities in a pull-up-to-load RecyclerView. onCreateView binds the
 * views, sets up load-more and requests page 1. getData posts the saved country and year with the
 * current page, appends the result to HaveInNew, and either creates the adapter or reports the
 * inserted range. page, total_page and HaveInNew are shared between the load-more listener and the
 * request callback. onAttach requires the host to implement the item listener before any view is
 * created.
 */
package com.evrivex.biodynamics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrivex.biodynamics.base.BaseFragment;
import com.evrivex.biodynamics.bean.MainActBean;
import com.evrivex.biodynamics.https.HttpCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActIntroduceActivity_v2_Fragment_one extends BaseFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private View view;
    private Unbinder unbinder;
    private SharedPreferences preferences;
    private ACTFragment.OnListFragmentInteractionListener mListener;
    /**
     * Holds only the most recently received page; its size gives the count for the insertion
     * notice.
     */
    private List<MainActBean> HaveInOld = new ArrayList<>();
    /**
     * Every page received so far, in order. The adapter is built over this same list object, so
     * whatever is appended here is what the adapter shows.
     */
    private List<MainActBean> HaveInNew = new ArrayList<>();
    /**
     * Updated from each response. Until the first response arrives, it allows only page 1.
     */
    private int total_page = 1;
    private int page = 1;

    public static ActIntroduceActivity_v2_Fragment_one getInstance() {
        ActIntroduceActivity_v2_Fragment_one actIntroduceActivity_v2_Fragment_one = new ActIntroduceActivity_v2_Fragment_one();
        Bundle bundle = new Bundle();
        actIntroduceActivity_v2_Fragment_one.setArguments(bundle);
        return actIntroduceActivity_v2_Fragment_one;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Country and year for the request are read from this file on every getData call.
        preferences = getActivity().getSharedPreferences("SWDLF2018", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_act_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // A recreated view starts again from the first page.
        page = 1;
        HaveInNew.clear();
        getData();
        return view;
    }

    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        //上拉加载更多
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // page is advanced before the bound check. With total_page 3, a pull while on page 3
            // makes page 4, which stops with a toast and sends no request.
            page++;
            if (page > total_page) {
                LogUtil.Toast("没有更多数据了！");
                refreshLayout.finishLoadmore();
            } else {
                // Clearing this does not touch HaveInNew, which copied the elements with addAll.
                // The callback then replaces HaveInOld with the new page.
                if (HaveInOld != null && HaveInOld.size() > 0) {
                    HaveInOld.clear();
                }
                getData();
            }
        });
    }


    private void getData() {
        // These defaults apply when the keys were never saved.
        String country = preferences.getString("CurryCountry", "中国");
        String year = preferences.getString("CurryYear", "2019");

        Map<String, String> map = new ArrayMap<>();
        map.put("type", "2");
        map.put("country", country);
        map.put("time", "1");
        map.put("year", year);
        // Sends page as it stands after the load-more increment or the reset in onCreateView.
        map.put("page", String.valueOf(page));
        String user_id = sharedPreferencesHelper.getString("user_id", "");

        // uid is sent only when a non-empty user id is stored.
        if (!TextUtils.isEmpty(user_id)) {
            map.put("uid", user_id);
        }

        Post(getActivity(), HttpURL.Act_list, map, new HttpCallBack() {
            @Override
            public void OnSucccess(JsonObject e) {
                //获取活动列表部分
                if (!e.get("activities").isJsonArray() || e.getAsJsonArray("activities") == null) {
                    // A missing or non-array activities value ends both indicators and leaves page
                    // and the lists unchanged.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    return;
                }
                JsonArray activities = e.getAsJsonArray("activities");
                JsonElement total_page_json = e.get("total_page");
                HaveInOld = gson.fromJson(activities, new TypeToken<ArrayList<MainActBean>>() {
                }.getType());

                // total_page is taken from each response, so the next pull's bound check uses the
                // server's latest count.
                total_page = gson.fromJson(total_page_json, new TypeToken<Integer>() {
                }.getType());

                // The page is appended before the adapter check so the else branch can compute
                // where the insert starts. For example, 10 held items plus a 10-item page gives
                // size 20, so positions 10 through 19 are reported.
                HaveInNew.addAll(HaveInOld);

                if (HaveInNew != null && rvList.getAdapter() == null) {
                    // The first page builds the adapter over the accumulated list.
                    MyItemRecyclerViewAdapter2 adapter = new MyItemRecyclerViewAdapter2(HaveInNew, mListener, getActivity());
                    rvList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    // Later pages are only inserted, so the list stays where it was scrolled.
                    rvList.getAdapter().notifyItemRangeInserted(HaveInNew.size() - HaveInOld.size(), HaveInOld.size());
                }
                // A new animator is set after every successful response, including the first.
                rvList.setItemAnimator(new DefaultItemAnimator());

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void OnOther(StatusBean bean) {
                // A refused page is asked for again on the next pull.
                page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check runs at attach time, before onCreateView, so a host without the interface
        // fails at once instead of at the first tap.
        if (context instanceof ACTFragment.OnListFragmentInteractionListener) {
            mListener = (ACTFragment.OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }
}
