/*
 * Lists the recommended events for one day in a vertical RecyclerView, with the day chosen by a
 * date key passed in the starting intent. onCreate binds the views, sets a title in the current
 * language, picks a background from a second intent extra, then requests the event list for the
 * saved country and year. The success callback takes that day's entries from the response, appends
 * them to listData and refreshes DemoAdapter, which reads listData for every row. Tapping an
 * event's picture opens its web page in WebActivity when it has one.
 */
package com.evrivex.biodynamics;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrivex.biodynamics.bean.MainActBean;
import com.evrivex.biodynamics.https.HttpCallBack;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.https.httpbean.StatusBean;
import com.evrivex.biodynamics.utils.DateUtil;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.utils.RoundTransform;
import com.evrivex.biodynamics.utils.SpaceItemDecoration;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendationAvtivity extends BaseAct {
    /**
     * Holds the rows shown by DemoAdapter. It is only ever appended to, never cleared, so each
     * successful load adds to what is already there.
     */
    private List<MainActBean> listData = new ArrayList<>();
    private List<MainActBean> dateEvents = new ArrayList<>();
    CoordinatorLayout bg_CLBackgr;
    ImageView mImButtonTitleLeft;
    ImageView mImButtonTitleRight;
    TextView mTvTitleTop;
    LinearLayout mLinearTitleRight;
    RecyclerView rv;
    private SharedPreferences sharedPreferences;
    private String dataTime;//日期
    private String bgBackgr;//背景
    private String CountryName;
    DemoAdapter demoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendation);
        sharedPreferences = getSharedPreferences("SWDLF2018", MODE_PRIVATE);
        // Binding must come after setContentView and before inittitle and init, because both use
        // the bound views.
        ButterKnife.bind(this);
        inittitle();
        init();
    }

    private void inittitle() {
        if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
            mTvTitleTop.setText("活动推荐");
        } else {
            mTvTitleTop.setText("Recormmend Event");
        }
        mLinearTitleRight.setVisibility(View.GONE);
        mImButtonTitleRight.setVisibility(View.GONE);
    }

    private void init() {
        dataTime = getIntent().getStringExtra("日期");
        bgBackgr = getIntent().getStringExtra("背景");
        // A null or empty background extra leaves the layout's own background. The four named
        // values each get their own drawable, and any other value gets bg_detial_kong.
        if (!TextUtils.isEmpty(bgBackgr)) {
            switch (bgBackgr) {
                case "花":
                    bg_CLBackgr.setBackgroundResource(R.drawable.bg_detial_hua);
                    break;
                case "根":
                    bg_CLBackgr.setBackgroundResource(R.drawable.bg_detial_gen);
                    break;
                case "果":
                    bg_CLBackgr.setBackgroundResource(R.drawable.bg_detial_guo);
                    break;
                case "叶":
                    bg_CLBackgr.setBackgroundResource(R.drawable.bg_detial_ye);
                    break;
                default:
                    bg_CLBackgr.setBackgroundResource(R.drawable.bg_detial_kong);
                    break;
            }
        }
        // The request starts before demoAdapter is created. Its success callback calls
        // demoAdapter.notifyDataSetChanged, so the adapter must be assigned by the time that
        // callback runs.
        getData();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLinearLayoutManager);
        rv.addItemDecoration(new SpaceItemDecoration(50));
        demoAdapter = new DemoAdapter();
        rv.setAdapter(demoAdapter);
    }

    /**
     * Click handler wired by the generated binding to the left title button; clicks from any other
     * id are ignored.
     */
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.imb_title_left:
                onBackPressed();
                break;
        }
    }

    public void getData() {

        // When nothing has been saved, the request falls back to the default country and year
        // shown here.
        CountryName = sharedPreferences.getString("CurryCountry", "中国");
        String curryYear = sharedPreferences.getString("CurryYear", "2019");
        Map<String, String> params = new ArrayMap<>();
        // Only non-Chinese locales send language=en. The clear call runs on a map that is still
        // empty, so Chinese requests carry no language key.
        if (!LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
            params.put("language", "en");
        } else {
            params.clear();
        }
        params.put("type", "1");
        params.put("country", CountryName);
        params.put("year", curryYear);
        // uid is sent only when a user id is stored; with an empty id the request goes out without
        // it.
        String user_id = sharedPreferencesHelper.getString("user_id", "");
        if (!TextUtils.isEmpty(user_id)) {
            params.put("uid", user_id);
        }
        Post(baseAct, HttpURL.Act_list, params, new HttpCallBack() {
            @Override
            public void OnSucccess(JsonObject jsonObject) {
                // calendarlists is expected to be an object keyed by date, and the entry under
                // dataTime is parsed as a list of MainActBean. A missing key gives a null element,
                // Gson then returns null, and nothing is added.
                if (jsonObject.get("calendarlists").isJsonObject()) {
                    if (!jsonObject.getAsJsonObject("calendarlists").equals(null) && jsonObject.getAsJsonObject("calendarlists") != null) {
                        JsonElement jsonElement = jsonObject.getAsJsonObject("calendarlists").get(dataTime);
                        dateEvents = gson.fromJson(jsonElement, new TypeToken<List<MainActBean>>() {
                        }.getType());
                        if (dateEvents != null && dateEvents.size() > 0) {
                            listData.addAll(dateEvents);
                            demoAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A calendarlists value that is not an object, such as an array, only shows a
                    // toast.
                    LogUtil.Toast("数据异常");
                }
            }

            @Override
            public void OnOther(StatusBean statusBean) {

            }
        });
    }

    /**
     * Binds each listData entry to a row. Title, start time and address are shown in Chinese or
     * English depending on the current locale, along with a rounded picture.
     */
    public class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.ViewHolder> {

        @Override
        public DemoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(RecommendationAvtivity.this.getApplicationContext()).inflate(R.layout.item_demo, parent, false));
        }

        @Override
        public void onBindViewHolder(final DemoAdapter.ViewHolder holder, final int position) {
            if (LaunageManager.getSetLanguageLocale(RecommendationAvtivity.this).getLanguage().contains("zh")) {
                holder.tvTitle.setText(listData.get(position).getTitle());
                // Appending "000" multiplies the stamp by 1000 as text before passing it to
                // DateUtil; for example, 1500000000 becomes 1500000000000.
                holder.tvTime.setText("活动时间：" + DateUtil.stampToDatenyrYYYYMMDD(listData.get(position).getStarttime() + "000"));
                holder.tvAddre.setText("地        址：" + listData.get(position).getAddr());
            } else {
                holder.tvTitle.setText(listData.get(position).getEn_title());
                holder.tvTime.setText("Time：" + DateUtil.stampToDatenyrYYYYMMDD(listData.get(position).getStarttime() + "000"));
                holder.tvAddre.setText("Address：" + listData.get(position).getEn_addr());
            }
            // Plain http picture URLs are rewritten to https before loading; other URLs pass
            // through unchanged.
            String pic = listData.get(position).pic.replace("http://", "https://");
            LogUtil.error("asd", "pic == " + pic);
            // Picasso resizes to 350 by 250 dp converted to pixels and rounds the corners with
            // RoundTransform(28). The loading drawable is shown until the image arrives.
            Picasso.with(RecommendationAvtivity.this.baseAct)
                    .load(pic)
                    .placeholder(R.drawable.loading)
                    .resize(DensityUtil.dp2px(350), DensityUtil.dp2px(250))
                    .transform(new RoundTransform(28))
                    .centerInside()
                    .into(holder.ivPic);

            // The listener reads listData at the position captured at bind time. An event with no
            // urlh5 ignores taps.
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(listData.get(position).urlh5)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", listData.get(position).urlh5);
                        if (LaunageManager.getSetLanguageLocale(RecommendationAvtivity.this).getLanguage().contains("zh")) {
                            bundle.putString("title", listData.get(position).getTitle());
                        } else {
                            bundle.putString("title", listData.get(position).getEn_title());
                        }
                        bundle.putString("from", "活动推荐");
                        StartActivity(WebActivity.class, bundle);
                        MobclickAgent.onEvent(baseAct, "Open_Activities");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        /**
         * Holds the four views of item_demo so they are looked up once per inflated row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvTitle;
            private TextView tvTime;
            private TextView tvAddre;
            private ImageView ivPic;

            public ViewHolder(View contentView) {
                super(contentView);
                tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
                tvTime = (TextView) contentView.findViewById(R.id.tvTime);
                tvAddre = (TextView) contentView.findViewById(R.id.tvAddre);
                ivPic = (ImageView) contentView.findViewById(R.id.ivPic);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng tracking, paired with the calls in onPause under the same page name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("RecommendationAvtivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("RecommendationAvtivity");
    }
}
