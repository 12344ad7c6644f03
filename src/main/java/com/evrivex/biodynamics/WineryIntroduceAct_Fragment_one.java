/*
 * Shows a paged list of wineries for the city saved in shared preferences and sends inside set to
 * 1 with each request. onCreate opens the preferences, onAttach takes the host as the listener for
 * item taps, and onCreateView binds the views, installs the load-more handler and requests page 1.
 * Each successful reply adds its batch to shownWineries, which the adapter displays, and updates
 * total_page. Pulling up asks for the next page until total_page is passed.
 */
package com.evrivex.biodynamics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrivex.biodynamics.base.BaseFragment;
import com.evrivex.biodynamics.bean.winerybean;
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

public class WineryIntroduceAct_Fragment_one extends BaseFragment  {
    /**
     * The arguments are an empty Bundle; nothing in this class reads them.
     */
    public static WineryIntroduceAct_Fragment_one getInstance() {
        WineryIntroduceAct_Fragment_one fragment = new WineryIntroduceAct_Fragment_one();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    private SharedPreferences sharedPreferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before onCreateView calls getData, which reads the current city from these
        // preferences.
        sharedPreferences = getActivity().getSharedPreferences("SWDLF2018", Context.MODE_PRIVATE);
    }
    private View view;
    private Unbinder unbinder;

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Host activity, cast in onAttach and handed to the adapter so that item taps reach the
     * activity.
     */
    private WineryFragment.OnListFragmentInteractionListener mListener;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_act_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // A recreated view (the pager destroys a page's view when paging away) starts again
        // from the first page.
        page = 1;
        shownWineries.clear();
        getData();
        return view;
    }
    /**
     * pageWineries holds only the latest server batch. shownWineries accumulates every batch and
     * is the list the adapter shows, so it may only grow by addAll for the inserted ranges to line
     * up.
     */
    private List<winerybean> pageWineries = new ArrayList<>();
    private List<winerybean> shownWineries = new ArrayList<>();
    /**
     * Upper page bound from the last reply. It stays 1 until the first reply arrives, so a
     * load-more before then reaches page 2 and stops.
     */
    private int total_page=1;
    private int page=1;
    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // page is raised before the check. With total_page 3, pulls request pages 2 and 3, and
            // the next pull finds 4 and only shows the no-more-data toast.
            page++;
            if (page>total_page){
                LogUtil.Toast("没有更多数据了！");
                refreshlayout.finishLoadmore();
            }else {
                // Only the previous batch is cleared. The accumulated shownWineries is kept.
                if(pageWineries!=null&&pageWineries.size()>0){
                    pageWineries.clear();
                }
                getData();
            }
        });
    }

    private void getData() {
        // The saved city goes with every request; E8 is sent when no city is saved.
        String curryCity = sharedPreferences.getString("CurryCity", "E8");
        Map<String, String> map = new ArrayMap<>();
        // This list always sends inside as 1; Fragment_two sends no inside key.
        map.put("inside","1");
        map.put("city",curryCity);
        map.put("page", String.valueOf(page));
        Post(getActivity(), HttpURL.Winery_List, map, new HttpCallBack() {
            @Override
            public void OnSucccess(JsonObject result) {

                // Only a reply whose winery entry is a JSON array updates the list and the page
                // bound.
                if(result.get("winery").isJsonArray()&&result.getAsJsonArray("winery")!=null){
                    JsonArray ListResult = result.getAsJsonArray("winery");
                    JsonElement total_pages = result.get("total_page");
                    pageWineries=gson.fromJson(ListResult,new TypeToken<ArrayList<winerybean>>() {}.getType());
                    // total_page is read from the same reply, so every page can change the bound.
                    total_page=gson.fromJson(total_pages,new TypeToken<Integer>(){}.getType());
                    shownWineries.addAll(pageWineries);
                    if(shownWineries!=null&&rvList.getAdapter()==null){
                        // The first page builds the adapter over the accumulated list.
                        MyItemRecyclerViewAdapter adapter = new MyItemRecyclerViewAdapter(shownWineries,mListener,getActivity());
                        rvList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }else {
                        // Later pages are only inserted, so the list stays where it was scrolled.
                        rvList.getAdapter().notifyItemRangeInserted(shownWineries.size()-pageWineries.size(),pageWineries.size());
                    }
                    rvList.setItemAnimator(new DefaultItemAnimator());
                    // Both finish calls run whichever gesture started the request, so either the
                    // refresh indicator or the load-more indicator is closed.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
            @Override
            public void OnOther(StatusBean status) {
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
        // The host must implement the listener; otherwise attaching throws, so the fragment cannot
        // run without a place to send item taps.
        if (context instanceof WineryFragment.OnListFragmentInteractionListener) {
            mListener = (WineryFragment.OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }
}
