/*
 * Shows one year of a user's wine tasting notes as a deck of swipeable cards. The notes come from
 * the server, or from the local NoteData table when that request fails. getData sends the request,
 * then refills tmplistAll with two summary placeholders followed by the notes, and gives it with
 * the per-year counts to NoteCardAdapter. The adapter draws a totals-and-years card at page 0, a
 * one-year card at page 1 and a note card from page 2 on. The fields Date, id, isDel,
 * currentPosition and NetworkState carry state between these steps: a year tap or a confirmed
 * delete changes them and then calls getData again.
 */
package com.evrivex.biodynamics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.ArrayMap;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivex.biodynamics.NoteDBflow.NoteData;
import com.evrivex.biodynamics.NoteDBflow.NoteData_Table;
import com.evrivex.biodynamics.bean.SampleWineNoteBean;
import com.evrivex.biodynamics.bean.SampleWineNoteData;
import com.evrivex.biodynamics.bean.SampleWineNoteData_Year;
import com.evrivex.biodynamics.http.BlogService;
import com.evrivex.biodynamics.http.RetrofitCallback;
import com.evrivex.biodynamics.http.RetrofitManager;
import com.evrivex.biodynamics.http.WrapperRspEntity;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.utils.Constant;
import com.evrivex.biodynamics.utils.DateUtil;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.view.MyRoundLayout;
import com.evrivex.biodynamics.view.PromptDialog;
import com.evrivex.biodynamics.view.ZoomOutPageTransformer;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.squareup.picasso.Picasso;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * sharedPreferencesHelper, baseAct, Launage and the permission and query helpers used below are
 * not declared in this class, so they come from BaseAct or its ancestors.
 */
public class MySampleWineNote_v2_Activity extends BaseAct {
    /**
     * The title's left icon; onCreate picks its image from the route the screen was opened by.
     */
    @BindView(R.id.imb_title_left)
    ImageView imb_title_left;

    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    @BindView(R.id.tvTitleTop)
    TextView tvTitleTop;

    /**
     * Language-specific picture inside llTop, the block shown instead of the pager whenever there
     * are no notes to show.
     */
    @BindView(R.id.ivTop)
    ImageView ivTop;

    @BindView(R.id.llTop)
    LinearLayout llTop;

    /**
     * The card deck; it is hidden whenever llTop is shown, and the reverse.
     */
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Replaced by a new adapter on every load that has notes, never updated in place.
     */
    private NoteCardAdapter noteCardAdapter;
    /**
     * Rebuilt each time page 0 is instantiated, over the shared tmplistYear list.
     */
    private NoteListYearAdapter arrayAdapter;

    /**
     * Date holds the year to show; getData sends only its first four characters and sends the
     * current year when it is empty. id is the note picked for deletion, set by a card's delete
     * button before the prompt. From is the entry route taken from the intent.
     */
    private  String Date,id,From;
    /**
     * Last page the user settled on, kept so a reload after a delete can return to it.
     */
    private int currentPosition;

    /**
     * The two placeholder beans for pages 0 and 1, filled once in initView and copied to the head
     * of tmplistAll on each load.
     */
    List<SampleWineNoteBean> tmplist = new ArrayList<>();
    /**
     * The list the pager's adapter holds by reference; each load clears and refills it in place,
     * so indices 0 and 1 are placeholders and notes start at index 2.
     */
    List<SampleWineNoteBean> tmplistAll = new ArrayList<>();
    /**
     * Per-year note counts from the server, held by reference by both adapters; the offline path
     * clears it and adds nothing back.
     */
    List<SampleWineNoteData_Year> tmplistYear = new ArrayList<>();
    /**
     * Built lazily by showDeletePrompt and reused for every later delete.
     */
    private PromptDialog promptDialog;
    /**
     * Raised by a successful remote delete; the next adapter setup reads it to keep the page, then
     * lowers it.
     */
    private boolean isDel=false;
    /**
     * True after a successful load with notes, false after a failed one; it decides whether images
     * load from URLs or file paths, and whether deletes go to the server or the local table.
     */
    private boolean NetworkState=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_my_samplewine_note_v2);
        ButterKnife.bind(this);
        // The date extra survives only for the create-note route; the other branch below
        // overwrites it.
        Date = getIntent().getStringExtra("日期");
        From = getIntent().getStringExtra("from");
        // YearList is stored comma-separated. An absent value splits to a one-element array
        // holding an empty string, so strings.length-1 is 0 and the comparison below simply fails.
        String[] strings = sharedPreferencesHelper.getString("YearList","").split(",");
        // On the create-note route the intent's Date and the collapse icon are kept. Otherwise
        // both branches leave Date equal to DateUtil.getYear(), because the first assigns the
        // stored year only when it already equals that value.
        if ("创建笔记".equals(From)){
            imb_title_left.setImageResource(R.mipmap.nav_icon_collapse_tasting_collapse);
        }else {
            if (strings[strings.length-1].equals(DateUtil.getYear())){
                Date = strings[strings.length-1];
            }else {
                Date = DateUtil.getYear();
            }
            imb_title_left.setImageResource(R.drawable.icon_cancel);
        }

        // initView runs first so tmplist already holds the two placeholders when a reply is copied
        // into tmplistAll.
        initView();
        getData();
    }

    private void initView() {
        tvTitleTop.setText(R.string.User_Sample_Wine_Note);
        //语言设置
        if(  LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
            // Locale language containing "zh" picks the Chinese picture; any other language picks
            // the English one.
            ivTop.setImageDrawable(getResources().getDrawable(R.mipmap.cn_pic_camera));
        }else{
            ivTop.setImageDrawable(getResources().getDrawable(R.mipmap.en_pic_camera));
        }

        // 前两页为概览卡片的占位数据
        for (int i =0;i<2;i++){
            // Each placeholder gets a distinct timezone string and nothing else. instantiateItem
            // picks the layout for pages 0 and 1 by position, so these beans are never read as
            // notes.
            SampleWineNoteBean bean = new SampleWineNoteBean();
            bean.setTimezone("100861123"+i);
            tmplist.add(bean);
        }

        // Returning false leaves every touch unconsumed, so it goes on to the layout's normal
        // handling.
        ll_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updated on each settle so DelNoteData's reload can restore the same page through
                // isDel.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Loads the notes for one year. A reply with notes rebuilds the deck from the server. A failed
     * request rebuilds it from local rows. Any other reply leaves the data in place and only swaps
     * which view is visible.
     */
    private void getData(){
        // The uid falls back to an empty string when none is stored; the language is reduced to
        // "zh" or "en" from the locale.
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", sharedPreferencesHelper.getString("user_id", ""));
        if(LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
            map.put("language", "zh");
        }else{
            map.put("language", "en");
        }
        // A Date whose first four characters are a year sends that year; an empty Date, as set
        // after deleting a year's last note, sends the current year.
        if (!TextUtils.isEmpty(Date)){
            map.put("year", Date.substring(0,4));
        }else {
            map.put("year", DateUtil.getYear());
        }
        // The call is asynchronous. onErr rebuilds the deck from the local table after a failed
        // request, and onRes handles a reply once it arrives.
        RetrofitManager.getInstance().createReq(BlogService.class)
                .NewNoteList(map)
                .enqueue(new RetrofitCallback<SampleWineNoteData>(baseAct) {
                    @Override
                    public void onErr(Call<WrapperRspEntity<SampleWineNoteData>> call, Throwable e) {
                        LogUtil.error("笔记数据","没网操作");
                        // Until a later load shows the server's notes again, images load as file
                        // paths and deletes go to the local table.
                        NetworkState = false;
                        // The adapter still attached holds tmplistAll itself, so clearing here
                        // also empties the old adapter's data until the new adapter below replaces
                        // it.
                        if (tmplistAll.size() > 0) {
                            tmplistAll.clear();
                            tmplistYear.clear();
                        }
                        tmplistAll.addAll(tmplist);
                        // Every column goes through String.valueOf, so a null column becomes the
                        // text "null"; instantiateItem treats an img of "null" like an empty one
                        // and draws the card without a picture.
                        List<NoteData> tmplistData = NoteDataQuery("NoteData");
                        if (tmplistData != null && tmplistData.size() > 0){
                            for (int i =0;i < tmplistData.size();i++){
                                SampleWineNoteBean bean = new SampleWineNoteBean();
                                bean.setId(String.valueOf(tmplistData.get(i).getId()));
                                bean.setUid(String.valueOf(tmplistData.get(i).getUid()));
                                bean.setImg(String.valueOf(tmplistData.get(i).getImg()));
                                bean.setTitle(String.valueOf(tmplistData.get(i).getTitle()));
                                bean.setContent(String.valueOf(tmplistData.get(i).getContent()));
                                bean.setAttr_string(String.valueOf(tmplistData.get(i).getAttr_string()));
                                bean.setDay(String.valueOf(tmplistData.get(i).getDay()));
                                bean.setWeek(String.valueOf(tmplistData.get(i).getWeek()));
                                bean.setMoon(String.valueOf(tmplistData.get(i).getMoon()));
                                bean.setTimezone(String.valueOf(tmplistData.get(i).getTimezone()));
                                tmplistAll.add(bean);
                            }
                            llTop.setVisibility(View.GONE);
                            mViewPager.setVisibility(View.VISIBLE);
                            // The total is derived from the list: size minus the two placeholders.
                            // For example, 5 local rows make a size of 7 and a count of 5.
                            noteCardAdapter = new NoteCardAdapter(MySampleWineNote_v2_Activity.this, tmplistAll,tmplistAll.size()-2,tmplistYear);
                            mViewPager.setAdapter(noteCardAdapter);
                            mViewPager.setOffscreenPageLimit(3);
                            // 调整页面之间的间距
                            mViewPager.setPageMargin(30);
                            // Mirrors setAdapeter: after a delete the saved page is restored,
                            // otherwise the one-year card at page 1 is shown.
                            if (isDel){
                                mViewPager.setCurrentItem(currentPosition);
                                isDel = false;
                            }else {
                                mViewPager.setCurrentItem(1);
                            }
                            mViewPager.setPageTransformer(true,new ZoomOutPageTransformer());
                            noteCardAdapter.notifyDataSetChanged();
                        }else {
                            // No local rows leave only the empty block visible; tmplistAll keeps
                            // just the placeholders.
                            llTop.setVisibility(View.VISIBLE);
                            mViewPager.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onRes(Call<WrapperRspEntity<SampleWineNoteData>> call, Response<WrapperRspEntity<SampleWineNoteData>> response) {
                        // A reply without a body leaves the views and lists exactly as they were.
                        if (response.body()==null){
                            return;
                        }

                        // A status other than 1 shows the empty block without touching tmplistAll
                        // or the adapter.
                        if (response.body().getStatus()!=1){
                            llTop.setVisibility(View.VISIBLE);
                            mViewPager.setVisibility(View.GONE);
                        }else if (response.body().getData()==null || response.body().getData().getNote().size() <= 0) {
                            llTop.setVisibility(View.VISIBLE);
                            mViewPager.setVisibility(View.GONE);
                        }else{
                            llTop.setVisibility(View.GONE);
                            mViewPager.setVisibility(View.VISIBLE);
                            // This is the only place NetworkState turns true, so server image URLs
                            // and remote deletes resume after the next load that has notes.
                            NetworkState = true;
                            if (tmplistAll.size()>0){
                                tmplistAll.clear();
                                tmplistYear.clear();
                            }
                            tmplistAll.addAll(tmplist);
                            // Notes are appended after the placeholders, so note k sits at page
                            // k+2. getAll() is the total that page 0 shows and page 1 falls back
                            // to.
                            tmplistAll.addAll(response.body().getData().getNote());
                            tmplistYear.addAll(response.body().getData().getYear());
                            setAdapeter(tmplistAll,response.body().getData().getAll(),tmplistYear);
                        }
                    }
                });
    }

    /**
     * Builds a fresh adapter over the given list each time, so every page is instantiated again
     * and picks up the current Date, NetworkState and year counts.
     */
    private void setAdapeter(List<SampleWineNoteBean> list,int allCount,List<SampleWineNoteData_Year> tmplistYear){
        noteCardAdapter = new NoteCardAdapter(MySampleWineNote_v2_Activity.this, list,allCount,tmplistYear);
        mViewPager.setAdapter(noteCardAdapter);
        // Keeps up to three pages on each side of the current one alive; the margin is 30 pixels
        // between pages.
        mViewPager.setOffscreenPageLimit(3);
        // 调整页面之间的间距
        mViewPager.setPageMargin(30);
        // ViewPager clamps an index past the end to the last page. For example, deleting the last
        // note at page 4 of five pages leaves four pages, and the restore lands on page 3.
        if (isDel){
            mViewPager.setCurrentItem(currentPosition);
            isDel = false;
        }else {
            mViewPager.setCurrentItem(1);
        }
        // The true argument reverses the drawing order of the pages while ZoomOutPageTransformer
        // animates them.
        mViewPager.setPageTransformer(true,new ZoomOutPageTransformer());
        noteCardAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes the note whose id a card stored. NetworkState from the last load picks the path: a
     * server request when true, the local table when false. Both paths reload through getData.
     */
    private void DelNoteData(){
        if(NetworkState) {
            Map<String, String> map = new ArrayMap<>();

            // An empty uid or id shows a toast and returns before any request, leaving the prompt
            // open.
            String uid = sharedPreferencesHelper.getString("user_id", "");
            if (TextUtils.isEmpty(uid)) {
                LogUtil.Toast("uid为null");
                return;
            } else {
                map.put("uid", uid);
            }
            if (TextUtils.isEmpty(id)) {
                LogUtil.Toast("id为null");
                return;
            } else {
                map.put("id", id);
            }
            RetrofitManager.getInstance().createReq(BlogService.class)
                    .NoteDel(map)
                    .enqueue(new Callback<WrapperRspEntity>() {
                        @Override
                        public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {

                            // A null body (an HTTP error status) changes nothing, like a failure.
                            if (response.body()==null){
                                return;
                            }
                            // Status 1 means deleted and 2 carries a message for the user; any
                            // other status only raises the refresh flag below.
                            switch (Objects.requireNonNull(response.body()).getStatus()) {
                                case 1:
                                    // isDel is raised before getData so the rebuilt deck returns
                                    // to currentPosition. Fewer than four entries means the two
                                    // placeholders plus at most one note, so this delete empties
                                    // the year. Date is then cleared so the reload asks for the
                                    // current year. For example, a size of 3 is the placeholders
                                    // plus one note.
                                    isDel = true;
                                    if (tmplistAll.size() < 4) {
                                        Date = "";
                                    }
                                    getData();
                                    // The prompt closes right away while the reload is still in
                                    // flight.
                                    promptDialog.dismiss();
                                    break;
                                // The server's message is shown and the prompt stays open, so the
                                // user can cancel or try again.
                                case 2:
                                    LogUtil.Toast(response.body().getMsg());
                                    break;
                            }
                            // Raised for every reply that has a body, whatever its status.
                            Constant.isRefresh = true;
                        }

                        // A failed request says so and leaves the dialog open and the list unchanged.
                        @Override
                        public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                            LogUtil.Toast("网络异常，请稍后重试");
                        }
                    });
        }else {
            // The local table rows.
            List<NoteData> dataList = NoteDataQuery("NoteData");
            // A row is deleted only when the table has rows. The id is parsed back to an integer;
            // it came from the row's own id when onErr built the bean.
            if (dataList != null && dataList.size() > 0 ) {
                SQLite.delete()
                        .from(NoteData.class)
                        .where(NoteData_Table.id.eq(Integer.valueOf(id)))
                        .execute();
                // The reload tries the server first; if that fails again, onErr rebuilds the deck
                // from the remaining rows.
                getData();
            }
            // The prompt closes whether or not a row was deleted.
            promptDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The transition override after super applies to this closing screen, giving the
        // create-note route its own exit animation.
        super.onBackPressed();
        if ("创建笔记".equals(From)){
            overridePendingTransition(R.anim.main_none,R.anim.up_to_down);
        }

    }

    /**
     * Pages the notes held in mList. Position 0 inflates the totals card, position 1 the one-year
     * card, and later positions a note card with or without a picture. WineAllData is the total
     * shown on page 0 and the fallback count on page 1.
     */
    class NoteCardAdapter extends PagerAdapter {
        private Activity mActivity;
        private List<SampleWineNoteBean> mList;
        private List<SampleWineNoteData_Year> tmplistYear;
        private int WineAllData;

        /**
         * Stores the callers' lists by reference, so later clears and refills of tmplistAll and
         * tmplistYear show up here.
         */
        public NoteCardAdapter(Activity mActivity, List<SampleWineNoteBean> mList,int WineAllData,List<SampleWineNoteData_Year> tmplistYear) {
            this.mActivity = mActivity;
            this.mList = mList;
            this.WineAllData = WineAllData;
            this.tmplistYear = tmplistYear;
        }

        public List<SampleWineNoteBean> getList() {
            return mList;
        }

        /**
         * Swaps the reference without notifying the pager; a caller must call notifyDataSetChanged
         * afterwards.
         */
        public void setList(List<SampleWineNoteBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // The count includes the two placeholder pages.
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so identity is
            // enough to match them.
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View contentView;
            if (0 == position) {
                contentView = View.inflate(container.getContext(), R.layout.view_card_item_info_zero, null);
                TextView tvUserName = (TextView) contentView.findViewById(R.id.tvUserName);
                TextView tvWineListData = (TextView) contentView.findViewById(R.id.tvWineListData);
                ListView listView= (ListView) contentView.findViewById(R.id.lvData);

                // When Launage is true the Chinese text is used, otherwise the English text.
                if (Launage){
                    tvWineListData.setText("您共记录 "+WineAllData+" 篇品酒笔记");
                }else {
                    tvWineListData.setText("You have recorded "+WineAllData+" wine tasting notes");
                }
                tvUserName.setText(sharedPreferencesHelper.getString("user_name", ""));
                // The year list is attached only when counts exist; offline tmplistYear is empty,
                // so page 0 shows the total alone.
                if (tmplistYear != null && tmplistYear.size() > 0) {
                    arrayAdapter = new NoteListYearAdapter(mActivity, tmplistYear);
                    listView.setAdapter(arrayAdapter);
                }
            } else if (1 == position) {
                contentView = View.inflate(container.getContext(), R.layout.view_card_item_info_one, null);
                TextView tvYear = (TextView) contentView.findViewById(R.id.tvYear);
                TextView tvNotNum = (TextView) contentView.findViewById(R.id.tvNotNum);
                TextView tvNotNum_EN = (TextView) contentView.findViewById(R.id.tvNotNum_EN);
                TextView tvUserName = (TextView) contentView.findViewById(R.id.tvUserName);
                ImageView ivPreserve = (ImageView) contentView.findViewById(R.id.ivPreserve);
                FrameLayout flLayout = contentView.findViewById(R.id.flLayout);
                FrameLayout flLayout_EN = contentView.findViewById(R.id.flLayout_EN);
                // Year starts unresolved and Num starts at the overall total; the branches below
                // replace them with one year's values.
                String Year = null;
                String Num = String.valueOf(WineAllData);
                LogUtil.error("笔记数据","日期 == "+ Date);

                // Scans the years for one equal to Date's first four characters, and the last
                // match wins. For example, with counts A:3 and B:7 and a Date starting with B, the
                // card shows B and 7. With no match, the card shows the first year listed but
                // keeps the overall total.
                if (!TextUtils.isEmpty(Date)){
                    for (int i=0;i<tmplistYear.size();i++) {
                        if (Date.substring(0, 4).equals(String.valueOf(tmplistYear.get(i).getYear()))) {
                            Year = String.valueOf(tmplistYear.get(i).getYear());
                            Num = String.valueOf(tmplistYear.get(i).getNum());
                        }
                    }
                    if (tmplistYear != null && tmplistYear.size() > 0) {
                        tvYear.setText(Year != null ? Year : String.valueOf(tmplistYear.get(0).getYear()));
                    }
                    tvNotNum.setText(Num);
                    tvNotNum_EN.setText(Num);
                }else {
                    // Without a Date the first year entry and its count are shown; with no entries
                    // both text views keep their layout defaults.
                    if (tmplistYear != null && tmplistYear.size() > 0) {
                        Num = String.valueOf(tmplistYear.get(0).getNum());
                        Year = String.valueOf(tmplistYear.get(0).getYear());
                        tvYear.setText(String.valueOf(tmplistYear.get(0).getYear()));
                        tvNotNum.setText(String.valueOf(tmplistYear.get(0).getNum()));
                        tvNotNum_EN.setText(String.valueOf(tmplistYear.get(0).getNum()));
                    }
                }

                tvUserName.setText(sharedPreferencesHelper.getString("user_name", ""));

                // 按数量的位数调整布局宽度
                int digitCount = Num.length();
                // The frame width grows with the number's digits. For example, Num "27" has 2
                // digits and gets dp_71 in Chinese or dp_62 in English. Five or more digits match
                // no case and leave both frames as the layout defines them.
                switch (digitCount){
                    case 1:
                        if (Launage){
                            flLayout.setVisibility(View.VISIBLE);
                            flLayout_EN.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout.getLayoutParams();
                            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_62);
                            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            flLayout.setLayoutParams(layoutParams);
                        }else {
                            flLayout.setVisibility(View.GONE);
                            flLayout_EN.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_EN.getLayoutParams();
                            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_52);
                            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            flLayout_EN.setLayoutParams(layoutParams);
                        }
                        break;
                    case 2:
                        if (Launage){
                            flLayout.setVisibility(View.VISIBLE);
                            flLayout_EN.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout.getLayoutParams();
                            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_71);
                            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            flLayout.setLayoutParams(layoutParams);
                        }else {
                            flLayout.setVisibility(View.GONE);
                            flLayout_EN.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_EN.getLayoutParams();
                            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_62);
                            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            flLayout_EN.setLayoutParams(layoutParams);
                        }
                        break;
                    case 3:
                        if (Launage){
                            flLayout.setVisibility(View.VISIBLE);
                            flLayout_EN.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout.getLayoutParams();
                            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_75);
                            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            flLayout.setLayoutParams(layoutParams);
                        }else {
                            flLayout.setVisibility(View.GONE);
                            flLayout_EN.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_EN.getLayoutParams();
                            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_70);
                            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            flLayout_EN.setLayoutParams(layoutParams);
                        }
                        break;
                    case 4:
                        if (Launage){
                            flLayout.setVisibility(View.VISIBLE);
                            flLayout_EN.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout.getLayoutParams();
                            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_81);
                            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            flLayout.setLayoutParams(layoutParams);
                        }else {
                            flLayout.setVisibility(View.GONE);
                            flLayout_EN.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_EN.getLayoutParams();
                            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_81);
                            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            flLayout_EN.setLayoutParams(layoutParams);
                        }
                        break;
                }

                // These copies are effectively final so the lambda can capture them. shareYear can be
                // null when no year was resolved.
                String shareYear = Year;
                // The summary share passes the count and year only, without any note fields.
                String shareNum = Num;
                ivPreserve.setOnClickListener(v -> {
                    Intent intent = new Intent(baseAct, UserShareCardActivity.class);
                    intent.putExtra("From","分享卡片");
                    intent.putExtra("数量",shareNum);
                    intent.putExtra("年份",shareYear);
                    startActivity(intent);
                    overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                });
            } else if (!"".equals(mList.get(position).getImg()) && !"null".equals(mList.get(position).getImg())) {
                contentView = View.inflate(container.getContext(), R.layout.view_card_item_info, null);
                ImageView ivImg = (ImageView) contentView.findViewById(R.id.ivImg);
                ImageView ivImg_One = (ImageView) contentView.findViewById(R.id.ivImg_One);
                TextView tvDateInfo = (TextView) contentView.findViewById(R.id.tvDateInfo);
                TextView tvDate = (TextView) contentView.findViewById(R.id.tvDate);
                TextView tvDateItem = (TextView) contentView.findViewById(R.id.tvDateItem);
                ImageView ivDateItem = (ImageView) contentView.findViewById(R.id.ivDateItem);
                TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
                TextView tvContent = (TextView) contentView.findViewById(R.id.tvContent);
                ImageView ivDelete = (ImageView) contentView.findViewById(R.id.ivDelete);
                ImageView ivPreserve = (ImageView) contentView.findViewById(R.id.ivPreserve);
                TextView tvUserName = (TextView) contentView.findViewById(R.id.tvUserName);
                View viewGradual = contentView.findViewById(R.id.viewGradual);
                //圆角布局
                MyRoundLayout myRoundLayout = (MyRoundLayout) contentView.findViewById(R.id.myRoundLayout);
                // Rounds the card's two top corners by 16 so the picture follows the card's shape.
                myRoundLayout.setDrawTopLeft(16);
                myRoundLayout.setDrawTopRight(16);

                // NetworkState is read when the page is built. Online, img is a URL that Picasso
                // loads, with a loading image as placeholder and on error. Offline, img is a file
                // path decoded here.
                if (NetworkState) {
                    Picasso.with(baseAct).load(mList.get(position).getImg()).placeholder(R.mipmap.note_loading).error(R.mipmap.note_loading).into(ivImg);
                }else {
                    // A missing file leaves the stream null; BitmapFactory.decodeStream then
                    // returns null and ivImg is set to show no image. The stream is closed in its
                    // own try so a close failure still lets the bitmap be set.
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = new FileInputStream(mList.get(position).getImg());//参数为图片的存储路径
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    //创建一个位图
                    Bitmap pic = BitmapFactory.decodeStream(fileInputStream);
                    try {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ivImg.setImageBitmap(pic);
                }
                // The phase is found by substring in a fixed order, Chinese or English, and the
                // first match wins; for example "Full moon" gives 3. An unmatched phase keeps 0
                // and the icon and text stay as the layout defines them.
                int dateItem = 0;
                if (!TextUtils.isEmpty(mList.get(position).getMoon())) {
                    if (mList.get(position).getMoon().contains("上") || mList.get(position).getMoon().contains("First quarter")) {
                        dateItem = 1;
                    } else if (mList.get(position).getMoon().contains("下") || mList.get(position).getMoon().contains("Second quarter")) {
                        dateItem = 2;
                    } else if (mList.get(position).getMoon().contains("满") || mList.get(position).getMoon().contains("Full moon")) {
                        dateItem = 3;
                    } else if (mList.get(position).getMoon().contains("新") || mList.get(position).getMoon().contains("New moon")) {
                        dateItem = 4;
                    }

                    switch (dateItem) {
                        case 1:
                            ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_first_quarter_moon_2x);
                            tvDateItem.setText(Launage ? "上弦月" : "First quarter");
                            break;
                        case 2:
                            ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_last_quarter_moon_2x);
                            tvDateItem.setText(Launage ? "下弦月" : "Second quarter");
                            break;
                        case 3:
                            ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_full_moon_2x);
                            tvDateItem.setText(Launage ? "满月" : "Full moon");
                            break;
                        case 4:
                            ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_new_moon_2x);
                            tvDateItem.setText(Launage ? "新月" : "New moon");
                            break;
                    }
                }

                // The attribute is matched by exact string equality across five values, each with
                // a language-specific icon and rating text; any other value leaves both as the
                // layout defines them.
                if (!TextUtils.isEmpty(mList.get(position).getAttr_string())) {
                    switch (mList.get(position).getAttr_string()) {
                        case "花":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_flower_2x : R.drawable.en_pic_my_notes_flower_2x);
                            tvDateInfo.setText(Launage ? "较佳" : "GOOD");
                            break;
                        case "根":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_root_2x : R.drawable.en_pic_my_notes_root_2x);
                            tvDateInfo.setText(Launage ? "最差" : "BAD");
                            break;
                        case "果":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_fruit_2x : R.drawable.en_pic_my_notes_fruit_2x);
                            tvDateInfo.setText(Launage ? "最佳" : "GREAT");
                            break;
                        case "叶":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_leaf_2x : R.drawable.en_pic_my_notes_leaf_2x);
                            tvDateInfo.setText(Launage ? "较差" : "BAD");
                            break;
                        case "空":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_void_2x : R.drawable.en_pic_my_notes_void_2x);
                            tvDateInfo.setText(Launage ? "不宜饮酒" : "BAD");
                            break;
                    }
                }

                // The line joins the day, two spaces, the converted week and the timezone; the
                // card without a picture uses one space.
                tvDate.setText(mList.get(position).getDay() + "  " + DataConvert(mList.get(position).getWeek()) + " " + mList.get(position).getTimezone());
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    tvTitle.setText(mList.get(position).getTitle());
                    RelativeLayout.LayoutParams layoutParams_Title = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                    layoutParams_Title.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    tvTitle.setLayoutParams(layoutParams_Title);
                } else {
                    // The title height is set on both branches because the inflated layout's own
                    // height is not relied on.
                    RelativeLayout.LayoutParams layoutParams_Title = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                    // A height of 0 collapses an empty title so it takes no space. Otherwise the
                    // height is WRAP_CONTENT.
                    layoutParams_Title.height = 0;
                    tvTitle.setLayoutParams(layoutParams_Title);
                }
                tvContent.setText(mList.get(position).getContent());
                tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                tvUserName.setText(sharedPreferencesHelper.getString("user_name", ""));
                // Line count is known only after layout, so it is read just before the first draw.
                // The listener removes itself so it runs once per card, and returning true lets
                // that frame draw. More than three lines shows the fade overlay.
                tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        //当行数大于三行时显示，值自行定义
                        if (tvContent.getLineCount() > 3) {
                            viewGradual.setVisibility(View.VISIBLE);
                        } else {
                            viewGradual.setVisibility(View.GONE);
                        }
                        return true;
                    }
                });

                // NetworkState travels with Img because Img holds a URL after an online load and a
                // file path after an offline one.
                ivPreserve.setOnClickListener(v -> {
                    Intent intent = new Intent(baseAct, UserShareCardActivity.class);
                    intent.putExtra("CardListData_Moon_img",mList.get(position).getMoon_img());
                    intent.putExtra("CardListData_Attr",mList.get(position).getAttr());
                    intent.putExtra("CardListData_Img",mList.get(position).getImg());
                    intent.putExtra("CardListData_DateInfo",mList.get(position).getAttr_string());
                    intent.putExtra("CardListData_Date",mList.get(position).getDay()+" "+DataConvert(mList.get(position).getWeek())+" "+mList.get(position).getTimezone());
                    intent.putExtra("CardListData_DateItem",mList.get(position).getMoon());
                    intent.putExtra("CardListData_Title",mList.get(position).getTitle());
                    intent.putExtra("CardListData_Content",mList.get(position).getContent());
                    intent.putExtra("CardListData_UserName", sharedPreferencesHelper.getString("user_name", ""));
                    intent.putExtra("CardListData_NetworkState",NetworkState);
                    startActivity(intent);
                    overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                });

                // Stores this note's id in the shared id field, which DelNoteData reads once the
                // prompt is confirmed.
                ivDelete.setOnClickListener(v -> {
                    id = mList.get(position).getId();
                    showDeletePrompt();
                });
            }else{
                // 无图片的笔记卡片
                contentView = View.inflate(container.getContext(), R.layout.view_card_item_info_two, null);
                ImageView ivImg_One = (ImageView) contentView.findViewById(R.id.ivImg_One);
                TextView tvDate = (TextView) contentView.findViewById(R.id.tvDate);
                TextView tvDateInfo = (TextView) contentView.findViewById(R.id.tvDateInfo);
                TextView tvDateItem = (TextView) contentView.findViewById(R.id.tvDateItem);
                ImageView ivDateItem = (ImageView) contentView.findViewById(R.id.ivDateItem);
                TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
                TextView tvContent = (TextView) contentView.findViewById(R.id.tvContent);
                ImageView ivDelete = (ImageView) contentView.findViewById(R.id.ivDelete);
                ImageView ivPreserve = (ImageView) contentView.findViewById(R.id.ivPreserve);
                TextView tvUserName = (TextView) contentView.findViewById(R.id.tvUserName);
                View viewGradual = contentView.findViewById(R.id.viewGradual);
                // The attribute title in black is the default text; the attribute switch below
                // overwrites it when attr_string matches one of its five values.
                tvDateInfo.setText(mList.get(position).getAttr_title());
                tvDateInfo.setTextColor(getResources().getColor(R.color.black));

                int dateItem = 0;
                if (!TextUtils.isEmpty(mList.get(position).getMoon())) {
                    if (mList.get(position).getMoon().contains("上") || mList.get(position).getMoon().contains("First quarter")) {
                        dateItem = 1;
                    } else if (mList.get(position).getMoon().contains("下") || mList.get(position).getMoon().contains("Second quarter")) {
                        dateItem = 2;
                    } else if (mList.get(position).getMoon().contains("满") || mList.get(position).getMoon().contains("Full moon")) {
                        dateItem = 3;
                    } else if (mList.get(position).getMoon().contains("新") || mList.get(position).getMoon().contains("New moon")) {
                        dateItem = 4;
                    }

                    switch (dateItem) {
                        case 1:
                            ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_first_quarter_moon_2x);
                            tvDateItem.setText(Launage ? "上弦月" : "First quarter");
                            break;
                        case 2:
                            ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_last_quarter_moon_2x);
                            tvDateItem.setText(Launage ? "下弦月" : "Second quarter");
                            break;
                        case 3:
                            ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_full_moon_2x);
                            tvDateItem.setText(Launage ? "满月" : "Full moon");
                            break;
                        case 4:
                            ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_new_moon_2x);
                            tvDateItem.setText(Launage ? "新月" : "New moon");
                            break;
                    }
                }

                if (!TextUtils.isEmpty(mList.get(position).getAttr_string())) {
                    switch (mList.get(position).getAttr_string()) {
                        case "花":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_flower_2x : R.drawable.en_pic_my_notes_flower_2x);
                            tvDateInfo.setText(Launage ? "较佳" : "GOOD");
                            break;
                        case "根":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_root_2x : R.drawable.en_pic_my_notes_root_2x);
                            tvDateInfo.setText(Launage ? "最差" : "BAD");
                            break;
                        case "果":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_fruit_2x : R.drawable.en_pic_my_notes_fruit_2x);
                            tvDateInfo.setText(Launage ? "最佳" : "GREAT");
                            break;
                        case "叶":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_leaf_2x : R.drawable.en_pic_my_notes_leaf_2x);
                            tvDateInfo.setText(Launage ? "较差" : "BAD");
                            break;
                        case "空":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_void_2x : R.drawable.en_pic_my_notes_void_2x);
                            tvDateInfo.setText(Launage ? "不宜饮酒" : "BAD");
                            break;
                    }
                }

                // Same date line as the picture card, but with single spaces throughout.
                tvDate.setText(mList.get(position).getDay() + " " + DataConvert(mList.get(position).getWeek()) + " " + mList.get(position).getTimezone());
                if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                    tvTitle.setText(mList.get(position).getTitle());
                    RelativeLayout.LayoutParams layoutParams_Title = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                    layoutParams_Title.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    tvTitle.setLayoutParams(layoutParams_Title);
                } else {
                    RelativeLayout.LayoutParams layoutParams_Title = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                    layoutParams_Title.height = 0;
                    tvTitle.setLayoutParams(layoutParams_Title);
                }
                tvContent.setText(mList.get(position).getContent());
                tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                tvUserName.setText(sharedPreferencesHelper.getString("user_name", ""));
                tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        //当行数大于三行时显示，值自行定义
                        if (tvContent.getLineCount() > 3) {
                            viewGradual.setVisibility(View.VISIBLE);
                        } else {
                            viewGradual.setVisibility(View.GONE);
                        }
                        return true;
                    }
                });

                ivPreserve.setOnClickListener(v -> {
                    Intent intent = new Intent(baseAct, UserShareCardActivity.class);
                    intent.putExtra("CardListData_Moon_img",mList.get(position).getMoon_img());
                    intent.putExtra("CardListData_Attr",mList.get(position).getAttr());
                    intent.putExtra("CardListData_Img",mList.get(position).getImg());
                    intent.putExtra("CardListData_DateInfo",mList.get(position).getAttr_string());
                    intent.putExtra("CardListData_Date",mList.get(position).getDay()+" "+DataConvert(mList.get(position).getWeek())+" "+mList.get(position).getTimezone());
                    intent.putExtra("CardListData_DateItem",mList.get(position).getMoon());
                    intent.putExtra("CardListData_Title",mList.get(position).getTitle());
                    intent.putExtra("CardListData_Content",mList.get(position).getContent());
                    intent.putExtra("CardListData_UserName", sharedPreferencesHelper.getString("user_name", ""));
                    intent.putExtra("CardListData_NetworkState",NetworkState);
                    startActivity(intent);
                    overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                });

                ivDelete.setOnClickListener(v -> {
                    id = mList.get(position).getId();
                    showDeletePrompt();
                });
            }

            // The view added here is also the returned key, which isViewFromObject matches and
            // destroyItem removes.
            container.addView(contentView);
            return contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view when the pager drops it beyond the offscreen limit.
            container.removeView((View) object);
        }

    }


    /**
     * Nothing reloads on resume; the deck changes only through getData calls.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Wired by the view binding. Only the back button and the create button are handled.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                onBackPressed();
                break;
            // The create screen opens only when all three camera-permission entries are granted;
            // if any one is missing, permission is requested instead.
            case R.id.tvCreate:
                if (!(lacksPermission(baseAct,permissions_camera[0])
                        ||lacksPermission(baseAct,permissions_camera[1])
                        ||lacksPermission(baseAct,permissions_camera[2])
                )) {
                    StartActivity(CreateNoteActivity.class, null);
                }else{
                    registerpermission("拍照权限");
                }
                break;
        }
    }

    /**
     * The dialog is built on first use. Its first button only dismisses it, and its second calls
     * DelNoteData, which dismisses it on a successful or local delete.
     */
    public void showDeletePrompt() {
        String message = getResources().getString(R.string.promptDialog_message_1);
        if (promptDialog==null){
            promptDialog = new PromptDialog(baseAct, R.style.DialogTheme,message, view -> {
                promptDialog.dismiss();
            }, view -> {
                DelNoteData();
            });
            promptDialog.show();
            // The window attributes exist once the dialog is shown, so the width is set to the
            // display width right after. Later shows reuse the same dialog and its width.
            Display display = baseAct.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams =  Objects.requireNonNull(promptDialog.getWindow()).getAttributes();
            layoutParams.width = display.getWidth();
            promptDialog.getWindow().setAttributes(layoutParams);
        }else{
            promptDialog.show();
        }
    }

    /**
     * Lists each year with its note count on the totals card; tapping a row loads that year.
     */
    class NoteListYearAdapter extends BaseAdapter {

        private Activity mActivity;
        private List<SampleWineNoteData_Year> tmplistYear_List;

        public NoteListYearAdapter(Activity mActivity, List<SampleWineNoteData_Year> tmplistYear_List) {
            this.mActivity = mActivity;
            this.tmplistYear_List = tmplistYear_List;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows and a null item, so the ListView shows nothing.
            return tmplistYear_List!=null? tmplistYear_List.size():0;
        }

        @Override
        public Object getItem(int position) {
            return tmplistYear_List!=null? tmplistYear_List.get(position):null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // A recycled row is reused, and every text view is set again below, so no stale year
            // remains.
            if (convertView == null) {
                view = View.inflate(mActivity, R.layout.text_item, null);
            } else {
                view = convertView;
            }
            TextView tv_year = view.findViewById(R.id.tvYear);
            TextView tvWineNum = view.findViewById(R.id.tvWineNum);
            TextView tvWineNumItem = view.findViewById(R.id.tvWineNumItem);
            //语言转换
            if(   Launage  ){
                // The row text matches the language chosen by Launage: a Chinese year suffix and
                // unit, or " Year" and " Piece".
                tv_year.setText(tmplistYear_List.get(position).getYear()+"年度");
                tvWineNumItem.setText("篇");
            }else{
                tv_year.setText(tmplistYear_List.get(position).getYear()+" Year");
                tvWineNumItem.setText(" Piece");
            }
            tvWineNum.setText(tmplistYear_List.get(position).getNum()+"");

            // Sets Date to the tapped year, then reloads. getData sends its first four characters,
            // and the new deck opens on page 1 unless a delete is pending.
            view.setOnClickListener(v -> {
                Date = String.valueOf(tmplistYear_List.get(position).getYear());
                getData();
            });
            return view;
        }
    }

}
