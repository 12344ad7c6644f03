/*
 * Shows one day's wine tasting notes as swipeable cards in a ViewPager, with a first card for
 * writing a new note from the camera or the photo album. getData asks the server for that day's
 * notes. If the request fails, it reads the same day from the local DBflow store instead. Either
 * way the list goes to handler, which puts the composing card's marker entry first and rebuilds
 * the pager through setAdapeter. submitData uploads a new note as a multipart form; a failed
 * upload is saved locally, and both paths reload through getData. Deletes go through
 * showDeletePrompt and DelNoteData, which choose the server or the local store by NetworkState.
 */
package com.evrivex.biodynamics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrivex.biodynamics.NoteDBflow.NoteDBflowDataBase;
import com.evrivex.biodynamics.NoteDBflow.NoteData;
import com.evrivex.biodynamics.NoteDBflow.NoteData_Table;
import com.evrivex.biodynamics.bean.NoteListBean;
import com.evrivex.biodynamics.bean.SampleWineNoteBean;
import com.evrivex.biodynamics.bean.SampleWineNoteData;
import com.evrivex.biodynamics.event.MessageDataEvent;
import com.evrivex.biodynamics.event.MessageNoteEvent;
import com.evrivex.biodynamics.http.BlogService;
import com.evrivex.biodynamics.http.RetrofitCallback;
import com.evrivex.biodynamics.http.RetrofitManager;
import com.evrivex.biodynamics.http.WrapperRspEntity;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.test.ScreenUtil;
import com.evrivex.biodynamics.utils.ApiUtils;
import com.evrivex.biodynamics.utils.ButtonUtils;
import com.evrivex.biodynamics.utils.Constant;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.view.MyRoundLayout;
import com.evrivex.biodynamics.view.PromptDialog;
import com.evrivex.biodynamics.view.ZoomOutPageTransformer;
import com.evrivex.biodynamics.view.cameraview.CameraProxy;
import com.evrivex.biodynamics.view.cameraview.CameraSurfaceView;
import com.evrivex.biodynamics.view.cameraview.ImageUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * sharedPreferencesHelper, baseAct and Launage are used throughout but not declared here, so they
 * are inherited. Launage is the boolean that picks Chinese over English text and drawables on the
 * cards.
 */
public class CreateNoteActivity extends BaseAct {
    @BindView(R.id.viewSpot)
    LinearLayout viewSpot;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * onPageSelected sets this title: the composing title on page 0 and the tasting-note title on
     * any later page.
     */
    @BindView(R.id.tvTitleTop)
    TextView tvTitleTop;
    /**
     * Shown only when Constant.isIntnet is true when onCreate runs. Nothing here changes it after
     * that.
     */
    @BindView(R.id.imb_title_right)
    ImageView imb_title_right;
    @BindView(R.id.ivCameraBtn)
    ImageView ivCameraBtn;
    @BindView(R.id.ivCameraFlipBtn)
    ImageView ivCameraFlipBtn;
    /**
     * etTitle, etContent, ivCreatImg, the camera buttons, rlCamera, rlAlbum, llOne, view_bg and
     * myRoundLatout start as the activity layout's views. instantiateItem then points them at the
     * composing card's views. After that, the camera, editor and reset methods all act on the
     * card.
     */
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.ivCreatImg)
    ImageView ivCreatImg;
    /**
     * Not bound by ButterKnife. It is null until instantiateItem inflates the composing card, so
     * cleanr, EditNoteInitialize and the album result all need that card to exist first.
     */
    private CameraSurfaceView cameraView;
    @BindView(R.id.rlCamera)
    RelativeLayout rlCamera;
    @BindView(R.id.rlAlbum)
    RelativeLayout rlAlbum;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.ivAlbum)
    ImageView ivAlbum;
    @BindView(R.id.myRoundLatout)
    MyRoundLayout myRoundLatout;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.ll_title_right)
    LinearLayout ll_title_right;
    @BindView(R.id.llOne)
    LinearLayout llOne;
    @BindView(R.id.view_bg)
    View view_bg;
    /**
     * Created on the first delete request and reused for later ones. setAdapeter and DelNoteData
     * dismiss it.
     */
    private PromptDialog promptDialog;
    private PageIndicator pageIndicator;
    /**
     * Replaced by a new adapter on every setAdapeter call. onResume notifies it after clearing
     * tmplistAll, so it must already exist whenever Constant.isRefresh is set.
     */
    NoteCardAdapter noteCardAdapter;
    /**
     * Taken from cameraView when the composing card is inflated, or in onActivityResult if it is
     * still null. onResume and onDestroy release the camera through it.
     */
    private CameraProxy mCameraProxy;
    /**
     * Path of the note's picture. It is the cropped album image's compress path, or
     * ImageUtils.getImgUri once a captured photo has been saved. An empty or null value means the
     * note has no picture, and submitData then requires text content.
     */
    private String imgUrl;
    private String title;
    private String content;
    /**
     * Week, Moon, Data and Attr come from the launching intent's extras and stay null when there
     * are none. Data is the day sent to the server and used in the local query.
     */
    private String Week;
    private String Moon;
    private String Data;
    private String Attr;
    /**
     * tmplist holds only the composing card's marker entry, added once in initView. tmplistAll is
     * rebuilt as that marker followed by the loaded notes, and it is the same list object the
     * adapter holds.
     */
    List<SampleWineNoteBean> tmplist = new ArrayList<>();
    List<SampleWineNoteBean> tmplistAll = new ArrayList<>();
    /**
     * Id of the note picked for deletion. The card's delete button sets it before
     * showDeletePrompt, and DelNoteData reads it.
     */
    private String id = null;
    /**
     * isDel is set by a successful server delete and cleared by the next setAdapeter, which then
     * restores currentPosition.
     */
    private boolean isDel = false;
    /**
     * Follows onPageSelected so that, after a server delete, setAdapeter can return to the page
     * the user was on.
     */
    private int currentPosition;
    /**
     * This turns false on a failed list request and true again when the server's list arrives.
     * While false, card images are read as local file paths and deletes go to the local store.
     */
    private boolean NetworkState = true; // 检测网络/未检测到网络
    /**
     * Created with no Looper argument while the activity is constructed, so messages run on the
     * main thread. Both result paths of getData send message 1 here, so the list and the adapter
     * are always rebuilt on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Refills from scratch with the marker first, so position 0 is always the
                    // composing card. For example, two notes from the server give a list of three
                    // and a pager of three pages.
                    if (tmplistAll.size() > 0) {
                        tmplistAll.clear();
                    }
                    tmplistAll.addAll(tmplist);
                    List<SampleWineNoteBean> NoteList = (List<SampleWineNoteBean>) msg.obj;
                    if (NoteList != null && NoteList.size() > 0) {
                        tmplistAll.addAll(NoteList);
                        ll_title_right.setVisibility(View.VISIBLE);
                        // Stores "1" under key "0". onCreate reads it back, so the right-hand
                        // title button stays visible on later launches once a day has had notes.
                        sharedPreferencesHelper.putString("0", "1");
                    }
                    // The marker always takes one slot, so more than one entry means at least one
                    // real note. The event's message says whether there are tasting notes: two
                    // notes give size 3 and the "有" message, and no notes give size 1 and the "无"
                    // message.
                    if (tmplistAll.size() > 1) {
                        MessageNoteEvent messageNoteEvent = new MessageNoteEvent();
                        messageNoteEvent.setMessage("有品酒笔记");
                        EventBus.getDefault().post(messageNoteEvent);
                    } else {
                        MessageNoteEvent messageNoteEvent = new MessageNoteEvent();
                        messageNoteEvent.setMessage("无品酒笔记");
                        EventBus.getDefault().post(messageNoteEvent);
                    }
                    // Called even when there are no notes, so the composing card is always shown.
                    setAdapeter(tmplistAll);
                    break;
            }
        }
    };


    /**
     * The views are bound before initView and getData touch them. The EventBus registration
     * enables onEventMainThread. The extras are read before getData because the request uses Data.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_act_create_note);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Data = bundle.getString("Data");
            Moon = bundle.getString("Moon");
            Week = bundle.getString("Week");
            Attr = bundle.getString("Attr");
        }
        LogUtil.error("传递的日期", "接收 Data == " + Data);
        initView();
        getData();
        // Sets the first visibility from the stored flag. handler may later make the button
        // visible for the current day.
        if ("1".equals(sharedPreferencesHelper.getString("0", ""))) {
            ll_title_right.setVisibility(View.VISIBLE);
        } else {
            ll_title_right.setVisibility(View.GONE);
        }
        if (Constant.isIntnet) {
            imb_title_right.setVisibility(View.VISIBLE);
        } else {
            imb_title_right.setVisibility(View.GONE);
        }
    }

    /**
     * Called once from onCreate, so tmplist holds exactly one marker entry. A second call would
     * add another composing card in front of the notes.
     */
    private void initView() {
        SampleWineNoteBean cameraMarker = new SampleWineNoteBean();
        // The timezone field doubles as the card type. instantiateItem's switch chooses the
        // composing layout when timezone equals this value, and uses note layouts for every other
        // value.
        cameraMarker.setTimezone("100861123");
        tmplist.add(cameraMarker);
        // The listener returns false, so touches on ll_layout are never consumed and keep passing
        // to the views that handle them.
        ll_layout.setOnTouchListener((v, event) -> false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onClick(View view) {
        // The left button goes back. The right button opens the note list for the same day and
        // tells that screen it was opened from note creation.
        switch (view.getId()) {
            case R.id.ll_title_left:
                onBackPressed();
                break;
            case R.id.ll_title_right:
                Intent intent = new Intent(baseAct, MySampleWineNote_v2_Activity.class);
                intent.putExtra("日期", Data);
                intent.putExtra("from", "创建笔记");
                startActivity(intent);
                overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                break;
        }
    }

    /**
     * Builds the request from the stored user id, a language of "zh" when the set locale's
     * language contains "zh" (otherwise "en"), and the day. The day is left out when Data is null.
     */
    public void getData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", sharedPreferencesHelper.getString("user_id", ""));
        if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
            map.put("language", "zh");
        } else {
            map.put("language", "en");
        }
        if (Data != null) {
            map.put("day", Data);
        }
        // Both callbacks end by sending message 1 to handler, so the page list is rebuilt in one
        // place whichever way the data arrives.
        RetrofitManager.getInstance().createReq(BlogService.class).NewNoteList(map).enqueue(new RetrofitCallback<SampleWineNoteData>(baseAct) {
            @Override
            public void onRes(Call<WrapperRspEntity<SampleWineNoteData>> call, Response<WrapperRspEntity<SampleWineNoteData>> response) {
                // A body that carries no data only shows a toast. The current cards and
                // NetworkState stay as they were.
                if (response.body() != null && response.body().getData() != null) {
                    NetworkState = true;
                    Message message = new Message();
                    message.what = 1;
                    message.obj = response.body().getData().getNote();
                    handler.sendMessage(message);
                } else {
                    LogUtil.Toast("获取数据异常");
                }
            }

            @Override
            public void onErr(Call<WrapperRspEntity<SampleWineNoteData>> call, Throwable t) {
                // Switching to offline mode here makes image cards read img as a local file path
                // and sends later deletes to the local store. A later successful list request
                // switches back.
                NetworkState = false;
                List<SampleWineNoteBean> tmp_noteDataList = new ArrayList<>();
                List<NoteData> dataList = NoteDataQuery(Data);
                if (dataList != null && dataList.size() > 0) {
                    // Each local row is copied field by field into a bean. String.valueOf turns a
                    // null field into the text "null", which instantiateItem treats the same as an
                    // empty image.
                    for (int j = 0; j < dataList.size(); j++) {
                        SampleWineNoteBean data = new SampleWineNoteBean();
                        data.setId(String.valueOf(dataList.get(j).getId()));
                        data.setUid(String.valueOf(dataList.get(j).getUid()));
                        data.setImg(String.valueOf(dataList.get(j).getImg()));
                        data.setTitle(String.valueOf(dataList.get(j).getTitle()));
                        data.setContent(String.valueOf(dataList.get(j).getContent()));
                        data.setAttr_string(String.valueOf(dataList.get(j).getAttr_string()));
                        data.setDay(String.valueOf(dataList.get(j).getDay()));
                        data.setWeek(String.valueOf(dataList.get(j).getWeek()));
                        data.setMoon(String.valueOf(dataList.get(j).getMoon()));
                        data.setTimezone(String.valueOf(dataList.get(j).getTimezone()));
                        tmp_noteDataList.add(data);
                    }
                }
                // Sent even when no rows were found, so the pager still shows the composing card.
                Message message = new Message();
                message.what = 1;
                message.obj = tmp_noteDataList;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * A new adapter and indicator are built on every load; the old indicator stops listening. The
     * indicator clears viewSpot first, so dots are not stacked.
     */
    private void setAdapeter(List<SampleWineNoteBean> data) {
        noteCardAdapter = new NoteCardAdapter(data);
        // Every call installs a fresh adapter over the list it is given, so the pager is rebuilt
        // rather than updated in place.
        mViewPager.setAdapter(noteCardAdapter);
        //以下是对viewpager进行效果设置
        mViewPager.setPageMargin(30);
        // Reverse drawing order, with no layer.
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer(), View.LAYER_TYPE_NONE);
        mViewPager.removeOnPageChangeListener(pageIndicator);
        mViewPager.addOnPageChangeListener(pageIndicator = new PageIndicator(this, viewSpot, data.size()));
        noteCardAdapter.notifyDataSetChanged();
        // After a server delete, the pager returns to the page the user was on. Otherwise it opens
        // on page 1, the first note, instead of the composing card. With only the marker,
        // ViewPager clamps index 1 to page 0.
        if (isDel) {
            mViewPager.setCurrentItem(currentPosition);
            isDel = false;
        } else {
            mViewPager.setCurrentItem(1);
        }
        // Clearing the flag stops onResume from reloading again straight after this load.
        Constant.isRefresh = false;
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    /**
     * Keeps a reference to the list it is given, not a copy. DelNoteData removes entries from
     * tmplistAll, and that changes this adapter's data directly.
     */
    class NoteCardAdapter extends PagerAdapter {
        private List<SampleWineNoteBean> mList;

        NoteCardAdapter(List<SampleWineNoteBean> list) {
            mList = list;
        }

        public List<SampleWineNoteBean> getList() {
            return mList;
        }

        public void setList(List<SampleWineNoteBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;
            ImageView ivImg;//图片
            ImageView ivImgOne;//属性表情
            TextView tv_dateInfo;//品鉴信息
            TextView tv_date;//年月日 星期
            TextView tvDateItem;
            ImageView ivDateItem;
            TextView tvTitle; //标题
            TextView tvContent;//对应长笔记
            ImageView ivPreserve;
            ImageView ivDelete;
            TextView tvUserName;
            View viewGradual;
            MyRoundLayout myRoundLayout;
            // A switch on a String throws NullPointerException when the value is null, so every
            // bean in the list needs a timezone.
            switch (mList.get(position).getTimezone()) {
                case "100861123":
                    view = View.inflate(container.getContext(), R.layout.view_card_item_camera, null);
                    // From here the activity fields point at this card's views. If the pager
                    // destroys the card and inflates it again, the fields move to the new views.
                    cameraView = view.findViewById(R.id.cameraView);
                    llOne = view.findViewById(R.id.llOne);
                    view_bg = view.findViewById(R.id.view_bg);
                    ivCameraBtn = view.findViewById(R.id.ivCameraBtn);
                    ivCameraFlipBtn = view.findViewById(R.id.ivCameraFlipBtn);
                    //图片
                    ivCreatImg = view.findViewById(R.id.ivCreatImg);
                    etTitle = view.findViewById(R.id.etTitle);
                    etContent = view.findViewById(R.id.etContent);
                    rlCamera = view.findViewById(R.id.rlCamera);
                    rlAlbum = view.findViewById(R.id.rlAlbum);
                    ivCamera = view.findViewById(R.id.ivCamera);
                    ivAlbum = view.findViewById(R.id.ivAlbum);

                    ImageView ivSubmit = view.findViewById(R.id.ivSubmit);
                    ImageView ivShanChu = view.findViewById(R.id.ivShanChu);
                    myRoundLatout = view.findViewById(R.id.myRoundLatout);
                    myRoundLatout.setDrawTopLeft(18);
                    myRoundLatout.setDrawTopRight(18);
                    // The language setting picks localized button images and hint texts for the
                    // title and content fields.
                    if (LaunageManager.getSetLanguageLocale(CreateNoteActivity.this).getLanguage().contains("zh")) {
                        ivCamera.setImageDrawable(getResources().getDrawable(R.mipmap.cn_icon_create_notes_camera));
                        ivAlbum.setImageDrawable(getResources().getDrawable(R.mipmap.cn_icon_create_notes_album));
                        etTitle.setHint("酒款/酒庄名称");
                        etContent.setHint("这一刻的想法...");
                    } else {
                        ivCamera.setImageDrawable(getResources().getDrawable(R.mipmap.en_icon_create_notes_camera));
                        ivAlbum.setImageDrawable(getResources().getDrawable(R.mipmap.en_icon_create_notes_album));
                        etTitle.setHint("Wine/Chateau");
                        etContent.setHint("Say Something...");
                    }
                    // The proxy comes from this card's CameraSurfaceView. Later capture, preview
                    // and release calls all go through it.
                    mCameraProxy = cameraView.getCameraProxy();
                    if (ivSubmit != null) {
                        ivSubmit.setOnClickListener(v -> {
                            // ButtonUtils.isFastDoubleClick filters quick repeated taps, so one
                            // tap sends one upload.
                            if (!ButtonUtils.isFastDoubleClick()) {
                                submitData();
                            }
                        });
                    }
                    if (ivShanChu != null) {
                        // The discard button returns the composing card to live preview, clears
                        // both text fields and marks that no photo has been taken.
                        ivShanChu.setOnClickListener(v -> {
                            ivCreatImg.setVisibility(View.GONE);
                            ivCameraBtn.setVisibility(View.GONE);
                            view_bg.setVisibility(View.VISIBLE);
                            llOne.setVisibility(View.VISIBLE);
                            cameraView.setVisibility(View.VISIBLE);
                            ivCameraFlipBtn.setVisibility(View.GONE);
                            mCameraProxy.startPreview(cameraView.getHolder());
                            etTitle.setText("");
                            etContent.setText("");
                            isPhoto = false;//是否已拍摄
                            // If the front camera is active, it switches cameras and restarts the
                            // preview on the same surface holder, so the card always reopens on
                            // the other camera.
                            if (mCameraProxy.isFrontCamera()) {
                                mCameraProxy.switchCamera();
                                mCameraProxy.startPreview(cameraView.getHolder());
                            }

                        });
                    }
                    break;
                default:
                    //带图片 --- 不带图片
                    if ("".equals(mList.get(position).getImg()) || "null".equals(mList.get(position).getImg())) {
                        view = View.inflate(container.getContext(), R.layout.view_card_item_info_two, null);
                        ivImgOne = view.findViewById(R.id.ivImg_One);
                        tv_date = view.findViewById(R.id.tvDate);
                        tv_dateInfo = view.findViewById(R.id.tvDateInfo);
                        tvDateItem = view.findViewById(R.id.tvDateItem);
                        ivDateItem = view.findViewById(R.id.ivDateItem);
                        tvTitle = view.findViewById(R.id.tvTitle);
                        tvContent = view.findViewById(R.id.tvContent);
                        ivDelete = view.findViewById(R.id.ivDelete);
                        ivPreserve = view.findViewById(R.id.ivPreserve);
                        tvUserName = view.findViewById(R.id.tvUserName);
                        viewGradual = view.findViewById(R.id.viewGradual);
                        tv_dateInfo.setTextColor(getResources().getColor(R.color.black));
                        // The moon phase is matched by substring, either a Chinese character or an
                        // English phrase, and the first match wins. A moon that matches none of
                        // them leaves the layout's default icon and text.
                        if (!TextUtils.isEmpty(mList.get(position).getMoon())) {
                            if (mList.get(position).getMoon().contains("上") || mList.get(position).getMoon().contains("First quarter")) {
                                ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_first_quarter_moon_2x);//上弦
                                tvDateItem.setText(Launage ? "上弦月" : "First quarter");
                            } else if (mList.get(position).getMoon().contains("下") || mList.get(position).getMoon().contains("Second quarter")) {
                                ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_last_quarter_moon_2x);//下弦
                                tvDateItem.setText(Launage ? "下弦月" : "Second quarter");
                            } else if (mList.get(position).getMoon().contains("满") || mList.get(position).getMoon().contains("Full moon")) {
                                ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_full_moon_2x);//满月
                                tvDateItem.setText(Launage ? "满月" : "Full moon");
                            } else if (mList.get(position).getMoon().contains("新") || mList.get(position).getMoon().contains("New moon")) {
                                ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_new_moon_2x);//新月
                                tvDateItem.setText(Launage ? "新月" : "New moon");
                            }
                        }
                        if (!TextUtils.isEmpty(mList.get(position).getAttr_string())) {
                            // Five attribute values are mapped. For example, "果" shows the fruit
                            // drawable and the rating "最佳" or "GREAT". Any other value leaves the
                            // layout's default image and text.
                            switch (mList.get(position).getAttr_string()) {
                                case "花":
                                    ivImgOne.setImageResource(Launage ? R.drawable.cn_pic_my_notes_flower_2x : R.drawable.en_pic_my_notes_flower_2x);//花
                                    tv_dateInfo.setText(Launage ? "较佳" : "GOOD");
                                    break;
                                case "根":
                                    ivImgOne.setImageResource(Launage ? R.drawable.cn_pic_my_notes_root_2x : R.drawable.en_pic_my_notes_root_2x);//根
                                    tv_dateInfo.setText(Launage ? "最差" : "BAD");
                                    break;
                                case "果":
                                    ivImgOne.setImageResource(Launage ? R.drawable.cn_pic_my_notes_fruit_2x : R.drawable.en_pic_my_notes_fruit_2x);//果
                                    tv_dateInfo.setText(Launage ? "最佳" : "GREAT");
                                    break;
                                case "叶":
                                    ivImgOne.setImageResource(Launage ? R.drawable.cn_pic_my_notes_leaf_2x : R.drawable.en_pic_my_notes_leaf_2x);//叶
                                    tv_dateInfo.setText(Launage ? "较差" : "BAD");
                                    break;
                                case "空":
                                    ivImgOne.setImageResource(Launage ? R.drawable.cn_pic_my_notes_void_2x : R.drawable.en_pic_my_notes_void_2x);//空
                                    tv_dateInfo.setText(Launage ? "不宜饮酒" : "BAD");
                                    break;
                            }
                        }
                        // The date line joins day, the converted week and timezone with single
                        // spaces. The picture layout puts two spaces after the day.
                        tv_date.setText(mList.get(position).getDay() + " " + DataConvert(mList.get(position).getWeek()) + " " + mList.get(position).getTimezone());
                        if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                            tvTitle.setText(mList.get(position).getTitle());
                            // An empty title gets height 0, so the row collapses. A title with
                            // text wraps to its content.
                            RelativeLayout.LayoutParams tvTitleLayoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                            tvTitleLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            tvTitle.setLayoutParams(tvTitleLayoutParams);
                        } else {
                            RelativeLayout.LayoutParams tvTitleLayoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                            tvTitleLayoutParams.height = 0;
                            tvTitle.setLayoutParams(tvTitleLayoutParams);
                        }
                        tvContent.setText(mList.get(position).getContent());
                        tvUserName.setText(sharedPreferencesHelper.getString("user_name", ""));
                        // With a scrolling movement method, long note text scrolls inside the card
                        // instead of being cut off.
                        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                        //渐变兼题
                        tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                // More than three lines shows the gradient overlay. Three or fewer
                                // hide it.
                                if (tvContent.getLineCount() > 3) {//3为要显示的Text的行数
                                    viewGradual.setVisibility(View.VISIBLE);
                                } else {
                                    viewGradual.setVisibility(View.GONE);
                                }
                                return true;
                            }
                        });
                        if (ivPreserve != null) {
                            // Opens the share screen with this card's fields, the user name from
                            // preferences, and the current NetworkState.
                            ivPreserve.setOnClickListener(v -> {
                                Intent intent = new Intent(baseAct, UserShareCardActivity.class);
                                intent.putExtra("CardListData_Moon_img", mList.get(position).getMoon_img());
                                intent.putExtra("CardListData_Attr", mList.get(position).getAttr());
                                intent.putExtra("CardListData_Img", mList.get(position).getImg());
                                intent.putExtra("CardListData_DateInfo", mList.get(position).getAttr_string());
                                intent.putExtra("CardListData_Date", mList.get(position).getDay() + "  " + DataConvert(mList.get(position).getWeek()) + " " + mList.get(position).getTimezone());
                                intent.putExtra("CardListData_DateItem", mList.get(position).getMoon());
                                intent.putExtra("CardListData_Title", mList.get(position).getTitle());
                                intent.putExtra("CardListData_Content", mList.get(position).getContent());
                                intent.putExtra("CardListData_UserName", sharedPreferencesHelper.getString("user_name", ""));
                                intent.putExtra("CardListData_NetworkState", NetworkState);
                                startActivity(intent);
                                overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                            });
                        }
                        if (ivDelete != null) {
                            ivDelete.setOnClickListener(v -> {
                                // The card's own bean gives the id, and the confirmation dialog
                                // later passes control to DelNoteData.
                                id = mList.get(position).getId();
                                showDeletePrompt();
                            });
                        }
                    } else {
                        view = View.inflate(container.getContext(), R.layout.view_card_item_info, null);// 动态获取控件
                        ivImg = view.findViewById(R.id.ivImg);
                        ivImgOne = view.findViewById(R.id.ivImg_One);
                        tv_dateInfo = view.findViewById(R.id.tvDateInfo);
                        tv_date = view.findViewById(R.id.tvDate);
                        tvDateItem = view.findViewById(R.id.tvDateItem);
                        ivDateItem = view.findViewById(R.id.ivDateItem);
                        tvTitle = view.findViewById(R.id.tvTitle);
                        tvContent = view.findViewById(R.id.tvContent);
                        ivDelete = view.findViewById(R.id.ivDelete);
                        ivPreserve = view.findViewById(R.id.ivPreserve);
                        tvUserName = view.findViewById(R.id.tvUserName);
                        viewGradual = view.findViewById(R.id.viewGradual);
                        myRoundLayout = view.findViewById(R.id.myRoundLayout);
                        myRoundLayout.setDrawTopLeft(16);
                        myRoundLayout.setDrawTopRight(16);
                        // Online, img is loaded by Picasso as a URL, with the loading image as
                        // placeholder and as error image. Offline, img is read as a local file
                        // path.
                        if (NetworkState) {
                            Picasso.with(baseAct).load(mList.get(position).getImg()).placeholder(R.mipmap.note_loading).error(R.mipmap.note_loading).into(ivImg);
                        } else {
                            FileInputStream fis = null;
                            try {
                                // A missing file leaves fis null. BitmapFactory.decodeStream then
                                // returns null, and the ImageView is left without a bitmap instead
                                // of failing.
                                fis = new FileInputStream(mList.get(position).getImg());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            try {
                                if (fis != null) {
                                    fis.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            ivImg.setImageBitmap(bitmap);
                        }
                        // Sets the server's attribute title first. A matching attribute value in
                        // the switch below replaces it with the localized rating.
                        tv_dateInfo.setText(mList.get(position).getAttr_title());
                        if (!TextUtils.isEmpty(mList.get(position).getMoon())) {
                            if (mList.get(position).getMoon().contains("上") || mList.get(position).getMoon().contains("First quarter")) {
                                ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_first_quarter_moon_2x);//上弦
                                tvDateItem.setText(Launage ? "上弦月" : "First quarter");
                            } else if (mList.get(position).getMoon().contains("下") || mList.get(position).getMoon().contains("Second quarter")) {
                                ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_last_quarter_moon_2x);//下弦
                                tvDateItem.setText(Launage ? "下弦月" : "Second quarter");
                            } else if (mList.get(position).getMoon().contains("满") || mList.get(position).getMoon().contains("Full moon")) {
                                ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_full_moon_2x);//满月
                                tvDateItem.setText(Launage ? "满月" : "Full moon");
                            } else if (mList.get(position).getMoon().contains("新") || mList.get(position).getMoon().contains("New moon")) {
                                ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_new_moon_2x);//新月
                                tvDateItem.setText(Launage ? "新月" : "New moon");
                            }
                        }
                        if (!TextUtils.isEmpty(mList.get(position).getAttr_string())) {
                            switch (mList.get(position).getAttr_string()) {
                                case "花":
                                    ivImgOne.setImageResource(Launage ? R.drawable.cn_pic_my_notes_flower_2x : R.drawable.en_pic_my_notes_flower_2x);//花
                                    tv_dateInfo.setText(Launage ? "较佳" : "GOOD");
                                    break;
                                case "根":
                                    ivImgOne.setImageResource(Launage ? R.drawable.cn_pic_my_notes_root_2x : R.drawable.en_pic_my_notes_root_2x);//根
                                    tv_dateInfo.setText(Launage ? "最差" : "BAD");
                                    break;
                                case "果":
                                    ivImgOne.setImageResource(Launage ? R.drawable.cn_pic_my_notes_fruit_2x : R.drawable.en_pic_my_notes_fruit_2x);//果
                                    tv_dateInfo.setText(Launage ? "最佳" : "GREAT");
                                    break;
                                case "叶":
                                    ivImgOne.setImageResource(Launage ? R.drawable.cn_pic_my_notes_leaf_2x : R.drawable.en_pic_my_notes_leaf_2x);//叶
                                    tv_dateInfo.setText(Launage ? "较差" : "BAD");
                                    break;
                                case "空":
                                    ivImgOne.setImageResource(Launage ? R.drawable.cn_pic_my_notes_void_2x : R.drawable.en_pic_my_notes_void_2x);//空
                                    tv_dateInfo.setText(Launage ? "不宜饮酒" : "BAD");
                                    break;
                            }
                        }
                        // Unlike the text-only layout, this date line has two spaces between the
                        // day and the week.
                        tv_date.setText(mList.get(position).getDay() + "  " + DataConvert(mList.get(position).getWeek()) + " " + mList.get(position).getTimezone());
                        if (!TextUtils.isEmpty(mList.get(position).getTitle())) {
                            RelativeLayout.LayoutParams tvTitleLayoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                            tvTitleLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            tvTitle.setLayoutParams(tvTitleLayoutParams);
                            tvTitle.setText(mList.get(position).getTitle());
                        } else {
                            RelativeLayout.LayoutParams tvTitleLayoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                            tvTitleLayoutParams.height = 0;
                            tvTitle.setLayoutParams(tvTitleLayoutParams);
                        }

                        // The movement method is set before the text, and the text is set here
                        // after the title handling. The pre-draw check below then counts the lines
                        // of this text.
                        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                        tvContent.setText(mList.get(position).getContent());//设置这个才是显示
                        tvUserName.setText(sharedPreferencesHelper.getString("user_name", ""));
                        //渐变兼题
                        tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                if (tvContent.getLineCount() > 3) {//3为要显示的Text的行数
                                    viewGradual.setVisibility(View.VISIBLE);
                                } else {
                                    viewGradual.setVisibility(View.GONE);
                                }
                                return true;
                            }
                        });
                        if (ivPreserve != null) {
                            ivPreserve.setOnClickListener(v -> {
                                Intent intent = new Intent(baseAct, UserShareCardActivity.class);
                                intent.putExtra("CardListData_Moon_img", mList.get(position).getMoon_img());
                                intent.putExtra("CardListData_Attr", mList.get(position).getAttr());
                                intent.putExtra("CardListData_Img", mList.get(position).getImg());
                                intent.putExtra("CardListData_DateInfo", mList.get(position).getAttr_string());
                                intent.putExtra("CardListData_Date", mList.get(position).getDay() + "  " + DataConvert(mList.get(position).getWeek()) + " " + mList.get(position).getTimezone());
                                intent.putExtra("CardListData_DateItem", mList.get(position).getMoon());
                                intent.putExtra("CardListData_Title", mList.get(position).getTitle());
                                intent.putExtra("CardListData_Content", mList.get(position).getContent());
                                intent.putExtra("CardListData_UserName", sharedPreferencesHelper.getString("user_name", ""));
                                intent.putExtra("CardListData_NetworkState", NetworkState);
                                startActivity(intent);
                                overridePendingTransition(R.anim.down_to_up, R.anim.main_none);
                            });
                        }
                        if (ivDelete != null) {
                            ivDelete.setOnClickListener(v -> {
                                id = mList.get(position).getId();
                                showDeletePrompt();
                            });
                        }
                    }
                    break;
            }
            // Runs after every page, so each instantiation adds one more watcher to whatever
            // etContent points at. All of them write the same field. submitData reads etContent
            // again anyway.
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    content = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // A click listener makes view_bg clickable, so the empty listener consumes clicks that
            // would otherwise reach the views underneath.
            if (view_bg != null) {
                view_bg.setOnClickListener(v -> {
                });
            }
            if (ivCameraBtn != null) {
                // The shutter captures a picture. mPictureCallback receives the JPEG bytes and
                // then switches the card to photo mode.
                ivCameraBtn.setOnClickListener(v -> mCameraProxy.takePicture(mPictureCallback));
            }
            if (ivCameraFlipBtn != null) {
                // The flip button does two jobs. After a photo or album pick (isPhoto), it
                // discards the picture through cleanr. Before that, it switches cameras and
                // restarts the preview.
                ivCameraFlipBtn.setOnClickListener(v -> {
                    if (isPhoto) {
                        cleanr();
                    } else {
                        cameraView.setVisibility(View.VISIBLE);
                        mCameraProxy.switchCamera();
                        mCameraProxy.startPreview(cameraView.getHolder());
                    }
                });
            }
            if (rlCamera != null) {
                // Enters shooting mode. It hides the camera/album chooser and the background,
                // shows the shutter and the flip button, and resets the flip icon to the switching
                // image, which onPictureTaken replaces with the close icon.
                rlCamera.setOnClickListener(v -> {
                    llOne.setVisibility(View.GONE);
                    view_bg.setVisibility(View.GONE);
                    ivCameraBtn.setVisibility(View.VISIBLE);
                    ivCameraFlipBtn.setVisibility(View.VISIBLE);
                    ivCameraFlipBtn.setImageResource(R.mipmap.cn_btn_create_notes_shot_switching);
                });
            }
            if (rlAlbum != null) {
                // Opens the album picker. The chosen image returns through onActivityResult.
                rlAlbum.setOnClickListener(v -> getPicFromAlbm());
            }
            // The view is added to the container before it is returned. isViewFromObject compares
            // by identity, so the view itself is the page key.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem returned as the key. The pager only keeps
            // nearby pages, so the composing card can be inflated again later.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

    }

    //小圆点指示器
    public class PageIndicator implements ViewPager.OnPageChangeListener {

        private int mPageCount;//小圆点数量
        private int img_select;//选中
        private int img_unSelect;//未选中
        private List<ImageView> mImgList = new ArrayList<>();//创建的imgView存放

        /**
         * 要显示小圆点的容器以及数量
         */
        PageIndicator(Context c, LinearLayout layout, int count) {
            // One dot is drawn per page, the composing card included. A list with the marker and
            // two notes therefore shows three dots.
            mPageCount = count;
            //设置选中和未选中的图片
            img_select = R.drawable.view_spot_yes;
            img_unSelect = R.drawable.view_spot_no;
            // Clearing the container first means a rebuilt indicator replaces the old dots instead
            // of adding to them.
            layout.removeAllViews();
            for (int i = 0; i < mPageCount; i++) {
                //创建imageView
                ImageView img = new ImageView(c);
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The margins and the 25 by 25 size are in pixels, not dp.
                layoutparams.leftMargin = 10;
                layoutparams.rightMargin = 10;
                layoutparams.height = 25;
                layoutparams.width = 25;
                //默认选中第一个
                if (i == 0) {
                    img.setImageResource(img_select);
                } else {
                    img.setImageResource(img_unSelect);
                }
                //把创建的imgView添加到指定容器中
                mImgList.add(img);
                //把指定imgView的容器添加到布局中
                layout.addView(img, layoutparams);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //滚动到一个新的page，就切换相应的小圆点，其他小圆点不选中。
            //position % mPageCount 防止越界，position大于总的page数量
            for (int i = 0; i < mPageCount; i++) {
                // The modulo maps any position onto a dot index. For example, with 3 dots,
                // position 2 selects dot 2 and clears dots 0 and 1. The loop does not run when the
                // count is 0.
                if (position % mPageCount == i) {
                    mImgList.get(i).setImageResource(img_select);
                } else {
                    mImgList.get(i).setImageResource(img_unSelect);
                }
            }
            // Position 0 is always the composing card because handler puts the marker first. Every
            // later page is a note.
            if (position > 0) {
                if (LaunageManager.getSetLanguageLocale(CreateNoteActivity.this).getLanguage().contains("zh")) {
                    tvTitleTop.setText("品酒笔记");
                } else {
                    tvTitleTop.setText("Tasting Note");
                }
            } else {
                if (LaunageManager.getSetLanguageLocale(CreateNoteActivity.this).getLanguage().contains("zh")) {
                    tvTitleTop.setText("创建笔记");
                } else {
                    tvTitleTop.setText("Creating Note");
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Discards the current picture and returns to live preview. It clears imgUrl and isPhoto, so
     * the next submit has no picture, but it leaves the title and content as they are.
     */
    private void cleanr() {
        ivCreatImg.setVisibility(View.GONE);
        ivCameraBtn.setVisibility(View.GONE);
        view_bg.setVisibility(View.VISIBLE);
        llOne.setVisibility(View.VISIBLE);
        cameraView.setVisibility(View.VISIBLE);
        ivCameraFlipBtn.setVisibility(View.GONE);
        mCameraProxy.startPreview(cameraView.getHolder());
        imgUrl = "";
        isPhoto = false;
    }

    /**
     * Reads the title and content again from the fields, with double quotes removed. It refuses to
     * send when there is neither text content nor a picture, then posts the note as a multipart
     * form. The form carries device info, the day's extras and the stored timezone, which defaults
     * to "GMT+8".
     */
    private void submitData() {
        SharedPreferences sharedPreferences = baseAct.getSharedPreferences("SWDLF2018", Context.MODE_PRIVATE);
        title = etTitle.getText().toString().replace("\"", "");
        content = etContent.getText().toString().replace("\"", "");
        String uid = sharedPreferencesHelper.getString("user_id", "");
        String timezone = sharedPreferences.getString("TimeZone", "GMT+8");
        // A title alone is not enough. The note needs content text or a picture path.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(imgUrl)) {
            LogUtil.Toast(getResources().getString(R.string.toast_messsage_content));
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("uid", uid);
        builder.addFormDataPart("system_version", "Android" + ApiUtils.getSystemVersion());
        try {
            // getVersionName can throw. In that case the app_version part is left out, and the
            // rest of the form is still sent.
            builder.addFormDataPart("app_version", ApiUtils.getVersionName(baseAct));
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.addFormDataPart("equipment", ApiUtils.getSystemModel(baseAct));
        builder.addFormDataPart("title", title);
        builder.addFormDataPart("content", content);
        builder.addFormDataPart("attr", Attr);
        builder.addFormDataPart("day", Data);
        builder.addFormDataPart("week", Week);
        // Only the first character of Moon is sent. Moon must be non-null and non-empty, or
        // substring throws before the request is sent.
        builder.addFormDataPart("moon", Moon.substring(0, 1));
        builder.addFormDataPart("timezone", Objects.requireNonNull(timezone));
        builder.addFormDataPart("language", Launage ? "zh" : "en");
        if (!TextUtils.isEmpty(imgUrl)) {
            // An empty child name resolves to the parent path, so the file is imgUrl itself. It is
            // sent under its own file name as image/jpg.
            File file = new File(imgUrl, "");
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            try {
                LogUtil.error("图片大小", "图片大小 == " + requestFile.contentLength());
            } catch (IOException e) {
                e.printStackTrace();
            }
            builder.addFormDataPart("img", file.getName(), requestFile);
        }
        // The built body is split back into parts because the NoteIns call takes the list of
        // parts.
        List<MultipartBody.Part> parts = builder.build().parts();
        RetrofitManager.getInstance().createReq(BlogService.class)
                .NoteIns(parts)
                .enqueue(new RetrofitCallback<NoteListBean>(baseAct) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<NoteListBean>> call, Response<WrapperRspEntity<NoteListBean>> response) {
                        // No body (an HTTP error status) keeps the editor as it is. Status 1 means
                        // the note was accepted; the list reloads only when data comes back.
                        if (response.body() == null) {
                            return;
                        }
                        // Status 1 with data reloads the list so the new note appears. Any other
                        // status shows the server's message. In both cases the editor is then
                        // reset.
                        if (Objects.requireNonNull(response.body()).getStatus() == 1) {
                            if (response.body().getData() != null) {
                                getData();
                            }
                        } else {
                            LogUtil.Toast(response.body().getMsg());
                        }
                        EditNoteInitialize();
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<NoteListBean>> call, Throwable t) throws Exception {
                        // On a network failure, the same fields are saved to the local store.
                        // NoteDataSave's success callback then reloads, and that reload can switch
                        // to offline mode. This callback may throw because getVersionName can.
                        NoteDataSave(uid, imgUrl, title, content, Moon.substring(0, 1), Week, Data, Attr, timezone, Launage, "Android " + ApiUtils.getSystemVersion(), ApiUtils.getVersionName(baseAct), ApiUtils.getSystemModel(baseAct));
                        EditNoteInitialize();
                    }
                });
    }

    /**
     * Writes one note row in an asynchronous DBflow transaction. On success it calls getData, so
     * the list is reloaded after the row exists. On error it only logs.
     */
    public void NoteDataSave(String uid, String img, String title, String content, String moon, String week, String day,
                             String attr_string, String timezone, boolean language, String system_version, String app_version, String equipment) {
        Transaction.Success success = transaction -> {
            Log.e("笔记数据", "onSuccess()");
            getData();
        };
        Transaction.Error error = (transaction, throwable) -> Log.e("笔记数据", "onError()");
        // The cast keeps only the low 32 bits of the current time in milliseconds, so the row id
        // can be negative. The offline delete path parses this id back with Integer.valueOf.
        long id = System.currentTimeMillis();
        FlowManager.getDatabase(NoteDBflowDataBase.class)
                .beginTransactionAsync(databaseWrapper -> {
                    NoteData noteData = new NoteData();
                    noteData.setId((int) id);
                    noteData.setTabName("NoteData");
                    noteData.setUid(uid);
                    noteData.setImg(img);
                    noteData.setTitle(title);
                    noteData.setContent(content);
                    noteData.setMoon(moon);
                    noteData.setWeek(week);
                    noteData.setDay(day);
                    noteData.setAttr_string(attr_string);
                    noteData.setTimezone(timezone);
                    noteData.setLanguage(language ? "zh" : "en");
                    noteData.setSystem_version(system_version);
                    noteData.setApp_version(app_version);
                    noteData.setEquipment(equipment);
                    // save runs inside the transaction's database wrapper, so the write is part of
                    // this asynchronous transaction.
                    noteData.save(databaseWrapper);
                })
                .success(success)
                .error(error)
                .build()
                .execute();
    }


    /**
     * Resets the composing card after a submit, whatever the result. It clears both text fields
     * and the picture path, shows the camera/album chooser again and restarts the preview.
     */
    private void EditNoteInitialize() {
        //初始化
        etContent.setText("");
        etTitle.setText("");
        imgUrl = "";
        ivCreatImg.setVisibility(View.GONE);
        llOne.setVisibility(View.VISIBLE);
        view_bg.setVisibility(View.VISIBLE);
        cameraView.setVisibility(View.VISIBLE);

        ivCameraBtn.setVisibility(View.GONE);
        rlCamera.setVisibility(View.VISIBLE);
        rlAlbum.setVisibility(View.VISIBLE);
        mCameraProxy.startPreview(cameraView.getHolder());
        ivCameraFlipBtn.setVisibility(View.GONE);
    }

    private void DelNoteData() {
        // NetworkState picks the path. When online, the delete goes to the server. When offline,
        // the row is removed from the local store.
        if (NetworkState) {
            String uid = sharedPreferencesHelper.getString("user_id", "");
            Map<String, String> map = new ArrayMap<>();
            map.put("uid", uid);
            map.put("id", id);
            LogUtil.error("asd", "uid == " + uid);
            LogUtil.error("asd", "id == " + id);
            RetrofitManager.getInstance().createReq(BlogService.class).NoteDel(map).enqueue(new Callback<WrapperRspEntity>() {
                @Override
                public void onResponse(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                    // Status 1 reloads with isDel set so the current page is kept. Status 2 shows
                    // the server message. Any other status, or no body (an HTTP error status),
                    // does nothing and leaves the dialog open.
                    if (response.body() == null) {
                        return;
                    }
                    // A status other than 1 or 2 leaves the list as it is.
                    switch (Objects.requireNonNull(response.body()).getStatus()) {
                        case 1:
                            // Setting isDel before the reload makes setAdapeter return to
                            // currentPosition instead of page 1.
                            isDel = true;
                            //刷新
                            getData();
                            promptDialog.dismiss();
                            break;
                        case 2:
                            LogUtil.Toast(response.body().getMsg());
                            break;
                    }
                }

                @Override
                public void onFailure(Call<WrapperRspEntity> call, Throwable t) {
                    LogUtil.error("95下山了", "删除网络失败");

                    // The loop walks a copy, so removing entries from tmplistAll does not disturb
                    // the iteration. Every bean whose id matches is removed.
                    CopyOnWriteArrayList<SampleWineNoteBean> delData = new CopyOnWriteArrayList<>();
                    delData.clear();
                    delData.addAll(tmplistAll);
                    for (SampleWineNoteBean data : delData) {
                        if (!TextUtils.isEmpty(data.getId()) && data.getId().equals(id)) {
                            tmplistAll.remove(data);
                        }
                    }
                    //刷新适配器
                    setAdapeter(tmplistAll);
                    DelNoteDataSave(id);
                }
            });
        } else {
            // Offline, the row is deleted only when the local query returns rows, and the list is
            // then reloaded. Integer.valueOf throws NumberFormatException unless id is a
            // whole-number string. Local ids are made that way by String.valueOf.
            List<NoteData> dataList = NoteDataQuery("NoteData");
            if (dataList != null && dataList.size() > 0) {
                SQLite.delete().from(NoteData.class).where(NoteData_Table.id.eq(Integer.valueOf(id))).execute();
                getData();
            }
            promptDialog.dismiss();
        }
    }


    /**
     * True once a photo has been captured or an album image picked. The flip button reads it to
     * decide between discarding the picture and switching cameras.
     */
    private boolean isPhoto = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择图片
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // The album can return before the proxy was taken from the card, so it is
                    // fetched here before stopPreview is called.
                    if (mCameraProxy == null) {
                        mCameraProxy = cameraView.getCameraProxy();
                    }
                    //不为空 且 是裁剪过的那张
                    if (images.size() > 0 && images.get(images.size() - 1).isCut()) {
                        //取的是压缩后的路径
                        imgUrl = images.get(images.size() - 1).getCompressPath();
                        Picasso.with(baseAct).load("file://" + imgUrl).into(ivCreatImg);
                    }
                    // The card switches to photo mode and isPhoto is set even when no cropped
                    // image came back. In that case imgUrl keeps its earlier value.
                    myRoundLatout.setVisibility(View.VISIBLE);
                    ivCreatImg.setVisibility(View.VISIBLE);
                    mCameraProxy.stopPreview();
                    ivCameraFlipBtn.setVisibility(View.VISIBLE);
                    llOne.setVisibility(View.GONE);
                    cameraView.setVisibility(View.GONE);
                    view_bg.setVisibility(View.GONE);
                    ivCameraBtn.setVisibility(View.GONE);
                    isPhoto = true;//是否已拍摄
                    break;
            }
        }
    }

    private void getPicFromAlbm() {
        // Clearing the flag keeps the list from reloading in onResume when the picker returns.
        Constant.isRefresh = false;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isZoomAnim(false)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(150, 150)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(ScreenUtil.dip2px(this, 316), ScreenUtil.dip2px(this, 285))
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .cropCompressQuality(90)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume stops the preview, releases the camera and hides the shutter. Preview
        // starts again through the card's buttons and resets.
        if (mCameraProxy != null) {
            mCameraProxy.stopPreview();
            mCameraProxy.releaseCamera();
            ivCameraBtn.setVisibility(View.GONE);
        }
        // Another screen sets Constant.isRefresh. The shared list is emptied and the adapter
        // notified before the request, so the pager does not hold stale pages while getData runs.
        if (Constant.isRefresh) {
            LogUtil.error("开始刷新", "开始刷新");
            if (tmplistAll.size() > 0) {
                tmplistAll.clear();
                noteCardAdapter.notifyDataSetChanged();
            }
            getData();
        }
    }

    /**
     * Turns captured JPEG bytes into the picture stored for the note. doInBackground decodes,
     * rotates and saves off the UI thread. onPostExecute then publishes the saved path on the UI
     * thread.
     */
    public class ImageSaveTask extends AsyncTask<byte[], Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(byte[]... jpegs) {
            long start = System.currentTimeMillis();
            byte[] data = jpegs[0];
            Bitmap originBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Log.d("Camera", "BitmapFactory.decodeByteArray time: " + (System.currentTimeMillis() - start));

            // The latest rotation and whether the front camera is active are both passed to
            // ImageUtils.rotateBitmap along with the decoded bitmap.
            int rotate = mCameraProxy.getLatestRotation();
            start = System.currentTimeMillis();
            Log.d("isFrontCamera", "mCameraProxy.isFrontCamera() == " + mCameraProxy.isFrontCamera());
            Bitmap rotatedBitmap = ImageUtils.rotateBitmap(originBitmap, rotate, mCameraProxy.isFrontCamera(), true);
            Log.d("Camera", "rotateBitmap time: " + (System.currentTimeMillis() - start));

            start = System.currentTimeMillis();
            Bitmap saveQualityBitmap = ImageUtils.saveQualityBitmap(rotatedBitmap);
            Log.d("Camera", "saveBitmap time: " + (System.currentTimeMillis() - start));
            // Only the rotated bitmap is recycled here. The saved bitmap is returned, but
            // onPostExecute does not use it.
            rotatedBitmap.recycle();
            return saveQualityBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // imgUrl stays as it was until this runs. A submit made while saving is still in
            // progress does not have the new photo's path yet.
            imgUrl = ImageUtils.getImgUri();
        }
    }

    private final Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Freezes the preview on the shot, turns the flip button into a close button, and
            // hides the shutter, background and chooser. The JPEG bytes are then handed to
            // ImageSaveTask.
            mCameraProxy.stopPreview();
            ivCameraFlipBtn.setImageResource(R.mipmap.cn_icon_page_close);
            isPhoto = true;//是否已拍摄
            ivCameraBtn.setVisibility(View.GONE);
            ivCameraFlipBtn.setVisibility(View.VISIBLE);
            view_bg.setVisibility(View.GONE);
            llOne.setVisibility(View.GONE);
            new ImageSaveTask().execute(data);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera is released only when a proxy was created, that is, once the composing card
        // was inflated or an album result came back.
        if (mCameraProxy != null) {
            mCameraProxy.stopPreview();
            mCameraProxy.releaseCamera();
        }
        EventBus.getDefault().unregister(this);
        // Removes the picture selector's cache files, including crop and compress output.
        PictureFileUtils.deleteCacheDirFile(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageDataEvent event) {
        // A "拍照" event from elsewhere in the app triggers the same capture as the shutter button.
        if ("拍照".equals(event.getMessage())) {
            mCameraProxy.takePicture(mPictureCallback);
        }
    }

    /**
     * Creates the delete confirmation once and reuses it after that. Cancel only dismisses it.
     * Confirm runs DelNoteData for the id set by the card. On first creation, the dialog's window
     * width is set to the screen width.
     */
    public void showDeletePrompt() {
        LogUtil.error("笔记测试", "id == " + id);
        String message = getResources().getString(R.string.promptDialog_message_1);
        if (promptDialog == null) {
            promptDialog = new PromptDialog(baseAct, R.style.DialogTheme, message, view -> promptDialog.dismiss(), view -> DelNoteData());
            promptDialog.show();
            Display display = baseAct.getWindowManager().getDefaultDisplay();
            promptDialog.show();
            WindowManager.LayoutParams p = Objects.requireNonNull(promptDialog.getWindow()).getAttributes();  //获取对话框当前的参数值
            p.width = display.getWidth(); //宽度设置为屏幕宽度
            promptDialog.getWindow().setAttributes(p);
        } else {
            promptDialog.show();
        }
    }
}
