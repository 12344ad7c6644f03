/*
 * Shows a vintage score guide: a looping, snapping list of years, the chosen area's names and
 * score for the centered year, and a button that adds or removes that area/year entry in a
 * comparison list. getData requests the score data. On status 1 it caches the response JSON in
 * shared preferences; on any other status or on failure it parses that cache instead. Both paths
 * fill area, score and years, build the year list and select the first area. The scroll listener,
 * click handler and EventBus subscriber each find the current entry by matching selectedAreaId and
 * the centered year against score, and keep its index in select_position. The comparison list is
 * saved under its own preference key, reloaded into Score_Compared at start, and written back into
 * score once the year list is built.
 */
package com.evrivex.biodynamics;

import android.app.Service;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivex.biodynamics.ScoreDBflow.ScoreListArea;
import com.evrivex.biodynamics.ScoreDBflow.ScoreListBean;
import com.evrivex.biodynamics.ScoreDBflow.ScoreListScore;
import com.evrivex.biodynamics.adapter.rvWineTastingGuideAdapter;
import com.evrivex.biodynamics.event.MessageEvent;
import com.evrivex.biodynamics.http.BlogService;
import com.evrivex.biodynamics.http.RetrofitCallback;
import com.evrivex.biodynamics.http.RetrofitManager;
import com.evrivex.biodynamics.http.WrapperRspEntity;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.utils.Constant;
import com.evrivex.biodynamics.view.LooperLayoutManager;
import com.evrivex.biodynamics.view.WineTastingGuide_area_popupwindod;
import com.evrivex.biodynamics.view.WineTastingGuide_popupwindod;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class WineTastingGuideActivity extends BaseAct {
    private String TAG = "WineTastingGuide";

    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.tvCut)
    TextView tvCut;
    @BindView(R.id.rvList_right)
    RecyclerView rvList_right;
    @BindView(R.id.ivTitle)
    ImageView ivTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent_En)
    TextView tvContent_En;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvFraction)
    TextView tvFraction;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.viewLine)
    View viewLine;

    WineTastingGuide_area_popupwindod area_popupwindod;
    WineTastingGuide_popupwindod wineTastingGuidePopupwindod;
    rvWineTastingGuideAdapter yearAdapter;

    /**
     * Year strings bound to the year adapter; cente_position is an adapter position used directly
     * as an index here.
     */
    private List<String> years = new ArrayList<>();
    private List<ScoreListArea> area = new ArrayList<>();
    /**
     * Entries in the padded order YearData produces; select_position and each saved lock position
     * are indexes into this list.
     */
    private List<ScoreListScore> score = new ArrayList<>();
    /**
     * True while ivAdd shows the add icon, meaning the next click adds the current entry rather
     * than removing it.
     */
    private boolean AddStatus = true;
    private int AddCut = 0;
    /**
     * Area used for lookups until setScoreArae replaces it with the first area or a chosen one.
     */
    private int selectedAreaId = 6;
    /**
     * Entries the user has added for comparison, saved as JSON under "WineTastingGuide_Favorites"
     * after every add or remove.
     */
    private List<ScoreListScore> Score_Compared = new ArrayList<>();
    private Animation enlargeAnimation;
    private Animation shrinkAnimation;
    private TextView enlargedTitle;
    /**
     * Set when the delayed run in setRvListData enlarges the adapter's item; the first idle scroll
     * shrinks that item and clears the flag.
     */
    private boolean frisView = false;
    /**
     * Gates idle handling: a non-idle state sets it true and the idle handling sets it false, so
     * idle is processed once per scroll, e.g. DRAGGING, SETTLING, IDLE.
     */
    private boolean isOpen = true;
    private int cente_position = 5;//adapter position of the centered year item
    private int select_position = 5;//index in score of the entry for the selected area and year
    Vibrator vibrator;
    private ScoreListBean scoreListBean;
    /**
     * Working copy built by YearData before it is appended to score.
     */
    private List<ScoreListScore> newScore = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_tasting_guide);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so area choices and deletions reach
        // onEventMainThread only while the activity exists.
        EventBus.getDefault().register(this);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

        // getData is asynchronous; the lists stay empty until its callback runs, while
        // getScoreList below reads the cache immediately.
        getData();
        initDetail();
        getScoreList();
        // The delayed run in setRvListData reads enlargeAnimation, so these have to be loaded before that
        // run.
        enlargeAnimation = AnimationUtils.loadAnimation(this, R.anim.enlarge);
        shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.unenlarge);
    }

    protected void initDetail() {
        rvList_right.setFocusableInTouchMode(false);
        rvList_right.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Disabled on every state change and re-enabled only after idle handling has
                // updated select_position, so a click cannot act on the entry of a previous year.
                ivAdd.setClickable(false);
                // Each state change posts its own check with the newState captured from this call,
                // run 400 ms later.
                new Handler().postDelayed(() -> {

                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isOpen) {
                        ivAdd.setClickable(true);
                        isOpen = false;
                        LooperLayoutManager layoutManager = (LooperLayoutManager) recyclerView.getLayoutManager();
                        int childCount = layoutManager.getChildCount();
                        // Middle of the visible children: with 5 children, 5 / 2 = 2, the third
                        // one; its adapter position becomes cente_position.
                        View midView = layoutManager.getChildAt(childCount / 2);//the middle visible child
                        cente_position = layoutManager.getPosition(midView);
                        // Each non-matching entry before the match sets "NA", and the match
                        // overwrites it and breaks; with no match "NA" stays and select_position
                        // keeps its old value.
                        for (int i = 0; i < score.size(); i++) {
                            if (selectedAreaId == score.get(i).getArea_id() && years.get(cente_position).equals(score.get(i).getYear())) {
                                select_position = i;
                                tvFraction.setText(!score.get(i).getScore().equals("0") ? score.get(i).getScore() : "NA");
                                if (score.get(i).isAdd()) {
                                    AddStatus = false;
                                    ivAdd.setImageResource(R.mipmap.slider_reduce);
                                } else {
                                    AddStatus = true;
                                    ivAdd.setImageResource(R.mipmap.slider_add);
                                }
                                break;
                            } else {
                                tvFraction.setText("NA");
                            }
                        }
                        vibrator.vibrate(30);

                        // The centered item's title gets the enlarge animation; the shrink below
                        // undoes it when the next scroll starts.
                        enlargedTitle = (TextView) midView.findViewById(R.id.tvTitle);
                        enlargedTitle.startAnimation(enlargeAnimation);
                        if (frisView) {
                            frisView = false;
                            yearAdapter.getItem().startAnimation(shrinkAnimation);
                        }
                        LogUtil.error(TAG, "firstVisibleItem == " + childCount + "  cente_position == " + cente_position + "  select_position == " + select_position + "  getArea_name == " +
                                score.get(select_position).getArea_name() + "  getArea_zh == " + score.get(select_position).getArea_zh() +
                                "  getYear == " + score.get(select_position).getYear() + "  strings == " + years.get(cente_position) +
                                "  getScore == " + score.get(select_position).getScore() + "  isAdd == " + score.get(select_position).isAdd() + "  getArea_id == " + score.get(select_position).getArea_id());
                    } else {
                        isOpen = true;
                    }
                }, 400);


                // Runs at once, not after the delay: when a new scroll begins, the title enlarged
                // by the last idle handling shrinks.
                if (enlargedTitle != null && isOpen) {
                    enlargedTitle.startAnimation(shrinkAnimation);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void getData() {
        // The request sends no parameters.
        ArrayMap<String, String> params = new ArrayMap<>();
        Call<WrapperRspEntity<ScoreListBean>> call = RetrofitManager.getInstance().createReq(BlogService.class).getScoreList(params);
        call.enqueue(new RetrofitCallback<ScoreListBean>(baseAct) {

            @Override
            public void onRes(Call<WrapperRspEntity<ScoreListBean>> call, Response<WrapperRspEntity<ScoreListBean>> response) {
                // A missing body is treated as status 0; any status but 1 falls back to the cache.
                int code = response.body() != null ? response.body().getStatus() : 0;
                // Only status 1 counts as success.
                if (code == 1) {
                    {
                        scoreListBean = response.body().getData();
                        area.addAll(scoreListBean.getArea());
                        // years and score must be filled before setRvListData and setScoreArae,
                        // which look up years.get(cente_position). area must be non-empty for
                        // get(0).
                        YearData();
                        YearDataSort();
                        setRvListData(rvList_right, years);
                        // The first area is marked selected and shown first, so area must hold at
                        // least one element.
                        area.get(0).setSelect(true);
                        setScoreArae(area.get(0));
                        LogUtil.error("asd", "new Gson().toJson(response.body().getData()) == " + new Gson().toJson(response.body().getData()));
                        // The whole data object is cached as JSON under "WineTastingGuide", the
                        // key onErr reads back.
                        sharedPreferencesHelper.putString("WineTastingGuide", new Gson().toJson(response.body().getData()));
                    }
                } else {
                    // Non-success statuses reuse the cache fallback with no throwable.
                    onErr(call, null);
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<ScoreListBean>> call, Throwable e) {
                //fall back to the last cached response; with none there is nothing to show
                String cachedJson = sharedPreferencesHelper.getString("WineTastingGuide", "");
                scoreListBean = new Gson().fromJson(cachedJson, ScoreListBean.class);
                if (scoreListBean == null) {
                    return;
                }
                // Same build steps as the success path, so the cached data gives the same screen
                // layout.
                area.addAll(scoreListBean.getArea());
                YearData();
                YearDataSort();
                setRvListData(rvList_right, years);
                area.get(0).setSelect(true);
                setScoreArae(area.get(0));
            }
        });
    }

    /**
     * Drops the last five score entries and pads the front with five copies of the last one.
     */
    private void YearData() {
        // Example with 20 entries e0..e19: removing five leaves e0..e14, then inserting the
        // original last entry five times gives e19, e19, e19, e19, e19, e0..e14. The count stays
        // 20, each original entry's index grows by 5, and the five front slots share one object.
        // At least five entries are required.
        newScore.addAll(scoreListBean.getScore());
        for (int i = 0; i < 5; i++) {
            newScore.remove(newScore.get(newScore.size() - 1));
        }
        for (int i = 0; i < 5; i++) {
            newScore.add(i, scoreListBean.getScore().get(scoreListBean.getScore().size() - 1));
        }
        score.addAll(newScore);

    }

    /**
     * Builds the year list in descending order and moves the five oldest years to the front.
     */
    private void YearDataSort() {
        // Example with min 2000 and max 2010: adds "2000".."2010" (11 years), reverses to
        // 2010..2000, and drops 2004..2000. It then inserts 2004, 2003, 2002, 2001, 2000 at
        // indexes 0 to 4, giving 2004..2000, 2010..2005. Read around the loop, the years then run
        // in descending order without a gap, and index 5, the default cente_position, is 2010. At
        // least five years are required.
        for (int i = scoreListBean.getMin_year(); i < scoreListBean.getMax_year() + 1; i++) {
            years.add(i + "");
        }
        Collections.reverse(years);
        for (int i = 0; i < 5; i++) {
            years.remove(years.size() - 1);
        }
        int fifthOldestYear = scoreListBean.getMin_year() + 4;
        for (int i = 0; i < 5; i++) {
            years.add(i, (fifthOldestYear - i) + "");
        }
        LogUtil.error("asd", "strings == " + years);
    }

    /**
     * Dispatches on the id of the clicked view.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_title_left:
                finish();
                overridePendingTransition(R.anim.main_none, R.anim.down_out);
                break;
            case R.id.ivAdd:
                // Before any scores are shown there is nothing to add.
                if (score.isEmpty()) {
                    break;
                }
                if (AddStatus) {
                    AddStatus = false;
                    ivAdd.setImageResource(R.mipmap.slider_reduce);
                    // Marks the entry, records its own index in score as its lock position for
                    // restoring later, and appends it to the comparison list.
                    score.get(select_position).setAdd(true);
                    score.get(select_position).setLockPosition(select_position);
                    Score_Compared.add(score.get(select_position));
                } else {
                    AddStatus = true;
                    ivAdd.setImageResource(R.mipmap.slider_add);
                    score.get(select_position).setAdd(false);
                    score.get(select_position).setLockPosition(select_position);
                    LogUtil.error("Score_Compared", "Score_Compared \u5220\u524d == " + Score_Compared.size() + "  Score_Compared == " + Arrays.toString(Score_Compared.toArray()));
                    // Re-resolves the current entry from area and centered year before removing
                    // its matches from the comparison list.
                    for (int i = 0; i < score.size(); i++) {
                        if (selectedAreaId == score.get(i).getArea_id() && years.get(cente_position).equals(score.get(i).getYear())) {
                            select_position = i;
                        }
                    }
                    for (int i = 0; i < Score_Compared.size(); i++) {
                        // Matching is by area id and year rather than by object, because entries
                        // restored from JSON are separate objects.
                        if (score.get(select_position).getArea_id() == Score_Compared.get(i).getArea_id()
                                && score.get(select_position).getYear().equals(Score_Compared.get(i).getYear())) {
                            Score_Compared.remove(i);
                        }
                    }
                    LogUtil.error("Score_Compared", "Score_Compared \u5220\u540e == " + Score_Compared.size() + "  Score_Compared == " + Arrays.toString(Score_Compared.toArray()));

                }

                Constant.isEdit = false;
                setTvNum();
                // The icon is finally set from the entry's own flag, overriding the icon setTvNum
                // chose from the list size.
                if (score.get(select_position).isAdd()) {
                    AddStatus = false;
                    ivAdd.setImageResource(R.mipmap.slider_reduce);
                } else {
                    AddStatus = true;
                    ivAdd.setImageResource(R.mipmap.slider_add);
                }
                vibrator.vibrate(30);
                //persist the comparison list
                if (Score_Compared != null && Score_Compared.size() > 0) {
                    sharedPreferencesHelper.putString("WineTastingGuide_Favorites", new Gson().toJson(Score_Compared));
                } else {
                    sharedPreferencesHelper.putString("WineTastingGuide_Favorites", "");
                }

                break;
            // The title image and text both open the area picker.
            case R.id.ivTitle:
            case R.id.tvTitle:
                ShowArea();
                vibrator.vibrate(30);
                break;
            case R.id.tvBtn:
                // The comparison popup opens only with at least one entry, but the vibration and
                // the analytics event happen on every click.
                if (Score_Compared != null && Score_Compared.size() > 0) {
                    ShowCompared();
                }
                vibrator.vibrate(30);
                MobclickAgent.onEvent(baseAct, "Comparison");


                break;
            default:
                break;
        }
    }

    /**
     * Updates the comparison counter and button state.
     */
    private void setTvNum() {
        LogUtil.error("sssss", "Score_Compared == " + Score_Compared.size());
        // Counts of 100 or more show "99+", e.g. 120 gives "99+" and 7 gives "7"; with none the
        // counter hides and the button takes the gray style.
        if (Score_Compared != null && Score_Compared.size() > 0) {
            String size;
            if (Score_Compared.size() < 100) {
                size = Score_Compared.size() + "";
            } else size = "99+";
            tvCut.setText(size);
            tvCut.setVisibility(View.VISIBLE);
            ivAdd.setImageResource(R.mipmap.slider_reduce);
            tvBtn.setBackgroundResource(R.drawable.bg_radius_white_line);
            tvBtn.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvCut.setVisibility(View.GONE);
            ivAdd.setImageResource(R.mipmap.slider_add);
            tvBtn.setBackgroundResource(R.drawable.bg_radius_gray_copy);
            tvBtn.setTextColor(Color.parseColor("#10FFFFFF"));
        }
    }

    /**
     * Sets up the looping year list.
     *
     * @param list years to show
     */
    public void setRvListData(RecyclerView recyclerView, List<String> list) {
        LooperLayoutManager layoutManager = new LooperLayoutManager();
        // Looping lets the list wrap from the last year back to the first, and the snap helper
        // settles an item in the middle after a fling.
        layoutManager.setLooperEnable(true);
        recyclerView.setLayoutManager(layoutManager);

        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerView);
        yearAdapter = new rvWineTastingGuideAdapter(baseAct, R.layout.activity_wine_tasting_guide_item, list);
        recyclerView.setAdapter(yearAdapter);
        // Deferred by 300 ms. select_position is resolved first, then saved entries overwrite
        // score at their lock positions, so their added flags survive a restart. Those positions
        // only match if score is padded the same way as when they were saved.
        new Handler().postDelayed(() -> {
            frisView = true;
            yearAdapter.getItem().startAnimation(enlargeAnimation);
            for (int i = 0; i < score.size(); i++) {
                if (selectedAreaId == score.get(i).getArea_id() && list.get(cente_position).equals(score.get(i).getYear())) {
                    select_position = i;
                }
            }

            //restore saved comparison entries at their locked positions
            String getCompared = sharedPreferencesHelper.getString("WineTastingGuide_Favorites", "");
            if (!TextUtils.isEmpty(getCompared)) {
                List<ScoreListScore> getComparedList = new Gson().fromJson(getCompared, new TypeToken<List<ScoreListScore>>() {
                }.getType());
                for (int i = 0; i < getComparedList.size(); i++) {
                    score.set(getComparedList.get(i).getLockPosition(), getComparedList.get(i));
                }
            }
            // The icon follows the restored state of the current entry.
            if (score.get(select_position).isAdd()) {
                AddStatus = false;
                ivAdd.setImageResource(R.mipmap.slider_reduce);
            } else {
                AddStatus = true;
                ivAdd.setImageResource(R.mipmap.slider_add);
            }
        }, 300);
    }

    private void ShowArea() {
        // Opens the area list anchored to viewLine; onEventMainThread's area case dismisses it
        // through this field, so it must already have been created here.
        area_popupwindod = new WineTastingGuide_area_popupwindod(baseAct, viewLine, area) {
        };
    }

    private void ShowCompared() {
        // Shows the current comparison list anchored to viewLine.
        wineTastingGuidePopupwindod = new WineTastingGuide_popupwindod(baseAct, viewLine, Score_Compared) {
        };
    }


    /**
     * Loads the saved comparison list from preferences.
     */
    private void getScoreList() {
        // Runs in onCreate before any data arrives: fills Score_Compared from the saved JSON and
        // updates the counter. The per-entry flags in score are restored later in setRvListData.
        String getCompared = sharedPreferencesHelper.getString("WineTastingGuide_Favorites", "");
        if (!TextUtils.isEmpty(getCompared)) {
            List getComparedList = new Gson().fromJson(getCompared, new TypeToken<List<ScoreListScore>>() {
            }.getType());
            Score_Compared.addAll(getComparedList);
            AddStatus = false;
            setTvNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Each case matches a fixed message string from the event.
        switch (event.getMessage()) {
            case "\u5bf9\u6bd4\u6570\u636e\u5220\u9664":
                // Each position is an index into score. The icon follows the current entry, which
                // is still added unless it was among those deleted.
                List<Integer> deletedPositions = event.getPositions();
                for (int i = 0; i < deletedPositions.size(); i++) {
                    score.get(deletedPositions.get(i)).setAdd(false);
                    if (!score.get(select_position).isAdd()) {
                        AddStatus = true;
                        ivAdd.setImageResource(R.mipmap.slider_add);
                    } else {
                        AddStatus = false;
                        ivAdd.setImageResource(R.mipmap.slider_reduce);
                    }
                }
                setTvNum();

                break;
            case "\u4ea7\u533a\u9009\u62e9":
                // The chosen area becomes current and its score for the centered year is shown.
                ScoreListArea chosenArea = event.getArea();
                setScoreArae(chosenArea);
                // An English area name of exactly five characters plays R.anim.y_ on the title
                // image; any other length plays R.anim.y.
                if (chosenArea.getArea_en().length() == 5) {
                    ivTitle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.y_));
                } else {
                    ivTitle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.y));
                }
                // Only the area at the event's position stays marked selected; all the others are
                // cleared.
                for (int i = 0; i < area.size(); i++) {
                    if (i == (event.getPosition())) {
                        area.get(i).setSelect(true);
                    } else {
                        area.get(i).setSelect(false);
                    }
                }
                area_popupwindod.dismiss();

                break;
            default:
                break;
        }
    }

    /**
     * Shows the given area and the score for the centered year.
     */
    private void setScoreArae(ScoreListArea areabean) {

        // With one string only the title shows and the English line is hidden; with two or more
        // the second string fills the English line.
        if (areabean.getStr().size() < 2) {
            tvTitle.setText(areabean.getStr().get(0));
            tvContent_En.setVisibility(View.GONE);
        } else {
            tvTitle.setText(areabean.getStr().get(0));
            tvContent_En.setVisibility(View.VISIBLE);
            tvContent_En.setText(areabean.getStr().get(1));
        }

        tvContent.setText(areabean.getArea_zh());
        selectedAreaId = areabean.getArea_id();
        // No break here, so the last matching entry wins; a score of "0" shows as "NA". With no
        // match, the score text and select_position stay as they were.
        for (int i = 0; i < score.size(); i++) {
            if (selectedAreaId == score.get(i).getArea_id() && years.get(cente_position).equals(score.get(i).getYear())) {
                tvFraction.setText(score.get(i).getScore().equals("0") ? "NA" : score.get(i).getScore());
                select_position = i;
            }
        }
        // The add icon is synced to whether the newly current entry is already in the comparison
        // list.
        if (score.get(select_position).isAdd()) {
            AddStatus = false;
            ivAdd.setImageResource(R.mipmap.slider_reduce);
        } else {
            AddStatus = true;
            ivAdd.setImageResource(R.mipmap.slider_add);
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired: started in onResume and ended in onPause under the same page
        // name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("WineTastingGuideActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("WineTastingGuideActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no further events are delivered to this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
