/*
 * Shows past activities as a paged list that grows downward. Each time the view is created it
 * resets to page 1, and each load-more pull asks for the next page until total_page is reached.
 * getData sends the country and year saved in preferences, plus the page and user id, to the
 * activity list endpoint. Each response's "activities" array is parsed into HasEndedOld and
 * appended to HasEndedNew, the list handed to the adapter when that adapter is first created. The
 * host must implement the list listener, which onAttach stores and which is passed into the
 * adapter.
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

public class ActIntroduceActivity_v2_Fragment_two extends BaseFragment {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private View view;
    private Unbinder unbinder;
    private SharedPreferences sharedPreferences;
    //精彩回顾数据集合原始
    private List<MainActBean> HasEndedOld = new ArrayList<>();
    //精彩回顾数据集合新的
    private List<MainActBean> HasEndedNew = new ArrayList<>();
    /**
     * Set in onAttach and handed to the adapter, so attach must happen before the first response
     * creates the adapter.
     */
    private ACTFragment.OnListFragmentInteractionListener mListener;
    /**
     * Replaced by each response's "total_page". Its starting value of 1 means a pull before any
     * response moves page to 2, which is over 1, so it only shows the no-more toast.
     */
    private int total_page = 1;
    /**
     * Page number sent with the next request: raised before each load-more, lowered again when the
     * server refuses it.
     */
    private int page = 1;

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static ActIntroduceActivity_v2_Fragment_two getInstance() {
        ActIntroduceActivity_v2_Fragment_two fragment = new ActIntroduceActivity_v2_Fragment_two();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData reads CurryCountry and CurryYear from these preferences, so this must run before
        // onCreateView calls getData.
        sharedPreferences = getActivity().getSharedPreferences("SWDLF2018", Context.MODE_PRIVATE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_act_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // A recreated view starts again from the first page.
        page = 1;
        // Emptied so a recreated view does not keep rows from before; its freshly bound rvList has
        // no adapter, so the first response builds a new one over this list.
        HasEndedNew.clear();
        getData();
        return view;
    }

    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        //下接加载更多
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            page++;
            // With total_page 3, a pull on page 3 makes page 4, which is over 3, so no request is
            // sent and only the spinner is closed; page stays over the limit for later pulls too.
            if (page > total_page) {
                LogUtil.Toast("没有更多数据了！");
                refreshLayout.finishLoadmore();
            } else {
                if (HasEndedOld != null && HasEndedOld.size() > 0) {
                    // Only the previous page's batch is dropped; the rows already shown live on in
                    // HasEndedNew.
                    HasEndedOld.clear();
                }
                getData();
            }
        });
    }

    private void getData() {
        // When nothing is saved yet, the request uses "中国" and "2019".
        String CurryCountry = sharedPreferences.getString("CurryCountry", "中国");
        String CurryYear = sharedPreferences.getString("CurryYear", "2019");
        Map<String, String> map = new ArrayMap<>();
        map.put("type", "2");
        map.put("country", CurryCountry);
        map.put("time", "2");
        map.put("year", CurryYear);//年份
        map.put("page", String.valueOf(page));  //当前页
        //判断有无登录
        String user_id = sharedPreferencesHelper.getString("user_id", "");
        // uid is sent only when a user id is stored, so guests get the list without it.
        if (!TextUtils.isEmpty(user_id)) {
            map.put("uid", user_id);
        }
        Post(getActivity(), HttpURL.Act_list, map, new HttpCallBack() {
            @Override
            public void OnSucccess(JsonObject rb) {
                // Rows are parsed only when "activities" is a JSON array; otherwise the list is
                // left as it was and only the spinners below are closed.
                if (rb.get("activities").isJsonArray() && rb.getAsJsonArray("activities") != null) {
                    JsonArray jsonArray = rb.getAsJsonArray("activities");
                    JsonElement total_page_Element = rb.get("total_page");
                    HasEndedOld = gson.fromJson(jsonArray, new TypeToken<ArrayList<MainActBean>>() {
                    }.getType());
                    total_page = gson.fromJson(total_page_Element, new TypeToken<Integer>() {
                    }.getType());
                    HasEndedNew.addAll(HasEndedOld);
                    // An adapter is created only for the first successful page of this view; later
                    // pages reuse it.
                    if (HasEndedNew != null && rvList.getAdapter() == null) {
                        //创建适配器
                        MyItemRecyclerViewAdapter2 adapter = new MyItemRecyclerViewAdapter2(HasEndedNew, mListener, getActivity());
                        rvList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Later pages are only inserted, so the list stays where it was scrolled.
                        rvList.getAdapter().notifyItemRangeInserted(HasEndedNew.size() - HasEndedOld.size(), HasEndedOld.size());
                    }
                    rvList.setItemAnimator(new DefaultItemAnimator());
                }
                // Both are closed on every response, since either a refresh or a load-more may be
                // running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void OnOther(StatusBean sb) {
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
        if (context instanceof ACTFragment.OnListFragmentInteractionListener) {
            mListener = (ACTFragment.OnListFragmentInteractionListener) context;
        } else {
            // A host that does not implement the listener fails here, at attach time, rather than
            // later when the adapter needs it.
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }
}
