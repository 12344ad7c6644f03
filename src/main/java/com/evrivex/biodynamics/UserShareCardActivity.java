/*
 * Builds a shareable note or count card from intent extras, snapshots it as an image, saves it,
 * and passes it to a chosen share target. initView reads the extras once and fills two parallel
 * sets of views: a plain card, and a _Copy card that also carries a language-specific logo and QR
 * code. A tap in onClick stores a target in ShareImgType and posts savePicture 200 ms later.
 * savePicture renders the ScrollView through getScrollViewBitmap, writes a JPEG, stores its path
 * in ShareImgUrl and registers it with the gallery. It then switches on ShareImgType to show a
 * toast or to build a Facebook, Weibo or WeChat request that reads the stored file.
 */
package com.evrivex.biodynamics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.evrivex.biodynamics.base.BaseApplication;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.utils.DensityUtil;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 分享卡片页面
 */
public class UserShareCardActivity extends BaseAct {

    ImageView tvConserve, tvFacebook, tvWeiBo, tvPYQ, tvWX;
    /**
     * Layout for a note without a picture. initView makes it and its _Copy twin visible only when
     * From is not the share-card value and Img is empty.
     */
    @BindView(R.id.card_item_info_share_LinearLayout)
    View card_item_info_share_LinearLayout;
    /**
     * Twin of the layout above. Besides the same note fields it holds ivShareLogo and ivQRcode,
     * which only this twin fills.
     */
    @BindView(R.id.card_item_info_share_LinearLayout_Copy)
    View card_item_info_share_LinearLayout_Copy;
    /**
     * Layout for a note with a picture. It and its _Copy twin are shown when From is not the
     * share-card value and Img is non-empty.
     */
    @BindView(R.id.card_item_info_share_RelativeLayout)
    View card_item_info_share_RelativeLayout;
    @BindView(R.id.card_item_info_share_RelativeLayout_Copy)
    View card_item_info_share_RelativeLayout_Copy;
    /**
     * Header used only when From equals the share-card literal. It shows the stored user name and
     * the count held in num, sized by digit count and language.
     */
    @BindView(R.id.card_item_info_share_Top)
    View card_item_info_share_Top;
    @BindView(R.id.card_item_info_share_Top_Copy)
    View card_item_info_share_Top_Copy;
    /**
     * View rendered into the shared image: getScrollViewBitmap sizes its bitmap from this
     * ScrollView's width and the summed heights of its children.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * 新浪微博
     */
    private IWeiboShareAPI mWeiboShareAPI = null;
    /**
     * 卡片信息
     */
    String Moon_img;
    String Attr;
    /**
     * Holds a URL for Picasso when NetworkState is true and a local file path when it is false. A
     * null or empty value selects the no-picture layouts instead.
     */
    String Img;
    /**
     * Matched in initView against five exact one-character keys. Any other value leaves the
     * quality icon and text as the layout defines them.
     */
    String DateInfo;
    String Date;
    /**
     * Matched by substring rather than equality, against either a Chinese character or an English
     * phrase, so both stored languages map to the same moon-phase icon.
     */
    String DateItem;
    /**
     * An empty or null title gives the visible card's title a zero height, while the _Copy card
     * hides its title with GONE.
     */
    String Title;
    String Content;
    String UserName;
    /**
     * 数量
     */
    String num;
    /**
     * Only the exact share-card literal selects the count header. Any other value, including null,
     * falls through to the note layouts.
     */
    String From;
    String Year;
    /**
     * Overwritten in initView from the intent, with true as the default when the caller omits the
     * extra, so a missing flag means the image is loaded from the network.
     */
    boolean NetworkState = true; /* 当前网络状态 true = 有网;false = 没网络 */
    /**
     * 打印 TAG
     */
    private String TAG = "UserShareCard";
    /**
     * 图片的分享类型
     */
    private String ShareImgType = null;
    /**
     * 保存截图的SD卡路径
     */
    private String ShareImgUrl = null;

    /**
     * Order matters here. setContentView must come before ButterKnife.bind so the annotated views
     * exist, and initView must come after bind because it reads those bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_menu_share);
        ButterKnife.bind(this);
        // The Weibo API object is created and registered once here. savePicture's "wb" branch
        // calls sendRequest on it, so any share has to happen after onCreate.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // 注册到新浪微博
        mWeiboShareAPI.registerApp();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        //接受传过来的值
        //卡片信息
        Moon_img = getIntent().getStringExtra("CardListData_Moon_img");
        // getStringExtra returns null for any key the caller did not send. The later
        // TextUtils.isEmpty checks treat null and "" the same way, so either one takes the empty
        // branch.
        Attr = getIntent().getStringExtra("CardListData_Attr");
        Img = getIntent().getStringExtra("CardListData_Img");
        DateInfo = getIntent().getStringExtra("CardListData_DateInfo");
        Date = getIntent().getStringExtra("CardListData_Date");
        DateItem = getIntent().getStringExtra("CardListData_DateItem");
        Title = getIntent().getStringExtra("CardListData_Title");
        Content = getIntent().getStringExtra("CardListData_Content");
        UserName = getIntent().getStringExtra("CardListData_UserName");
        // Read with a default of true. An intent without this key therefore takes the Picasso path
        // rather than opening Img as a file.
        NetworkState = getIntent().getBooleanExtra("CardListData_NetworkState", true);
        // Each extra is logged through LogUtil at error level under the UserShareCard tag, which
        // makes the received values easy to trace during debugging.
        LogUtil.error(TAG, "Moon_img == " + Moon_img);
        LogUtil.error(TAG, "Attr == " + Attr);
        LogUtil.error(TAG, "Img == " + Img);
        LogUtil.error(TAG, "DateInfo == " + DateInfo);
        LogUtil.error(TAG, "Date == " + Date);
        LogUtil.error(TAG, "DateItem == " + DateItem);
        LogUtil.error(TAG, "Title == " + Title);
        LogUtil.error(TAG, "Content == " + Content);
        LogUtil.error(TAG, "UserName == " + UserName);
        LogUtil.error(TAG, "NetworkState == " + NetworkState);
        //数量
        num = this.getIntent().getStringExtra("数量");
        // These keys are Chinese string literals and must match the sender's keys character for
        // character. num is the text for the count header, and From picks the branch below.
        Year = this.getIntent().getStringExtra("年份");
        From = this.getIntent().getStringExtra("From");
        //判断从哪里传过来
        if ("分享卡片".equals(From)) { //分享卡片
            // Putting the literal first in the equals call lets a null From reach the else branch
            // without a null check. The header and its copy are both made visible together.
            card_item_info_share_Top.setVisibility(View.VISIBLE);
            card_item_info_share_Top_Copy.setVisibility(View.VISIBLE);
            // Both headers contain children with the same ids. Looking them up through
            // card_item_info_share_Top, rather than the activity, returns this header's own views.
            TextView tvUserName = card_item_info_share_Top.findViewById(R.id.tvUserName);
            FrameLayout flLayout = card_item_info_share_Top.findViewById(R.id.flLayout);
            FrameLayout flLayout_EN = card_item_info_share_Top.findViewById(R.id.flLayout_EN);
            TextView tvNoteNum = card_item_info_share_Top.findViewById(R.id.tvNoteNum);
            TextView tvNotNumEN = card_item_info_share_Top.findViewById(R.id.tvNotNum_EN);
            tvNoteNum.setText(num);
            tvNotNumEN.setText(num);
            // The user name here comes from sharedPreferencesHelper under "user_name", with "" as
            // the default. It does not use the UserName extra that the note layouts show.
            tvUserName.setText(sharedPreferencesHelper.getString("user_name", ""));
            // Sizes the count frame by the number of characters in num. A null num becomes "" in
            // the TextView, so its length is 0, which matches no case and keeps the XML sizes and
            // visibility. The same happens for five or more characters.
            switch (tvNotNumEN.getText().toString().length()) {
                case 1:
                    // Exactly one of flLayout and flLayout_EN is made visible, chosen by whether
                    // the set locale's language contains "zh". Only the visible frame gets a new
                    // width.
                    if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
                        flLayout.setVisibility(View.VISIBLE);
                        flLayout_EN.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout.getLayoutParams();
                        // The widths rise with digit count: dp_60, dp_65, dp_68 and dp_81 for
                        // Chinese, and dp_48, dp_58, dp_64 and dp_60 otherwise. For example, "12"
                        // has length 2, so a Chinese locale uses dp_65.
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_60));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // Passing the edited params back through setLayoutParams is what asks the
                        // frame to lay out again with the new width and wrap_content height.
                        flLayout.setLayoutParams(layoutParams);
                    } else {
                        flLayout.setVisibility(View.GONE);
                        flLayout_EN.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_EN.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_48));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout_EN.setLayoutParams(layoutParams);
                    }
                    break;
                case 2:
                    if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
                        flLayout.setVisibility(View.VISIBLE);
                        flLayout_EN.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_65));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout.setLayoutParams(layoutParams);
                    } else {
                        flLayout.setVisibility(View.GONE);
                        flLayout_EN.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_EN.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_58));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout_EN.setLayoutParams(layoutParams);
                    }
                    break;
                case 3:
                    if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
                        flLayout.setVisibility(View.VISIBLE);
                        flLayout_EN.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_68));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout.setLayoutParams(layoutParams);
                    } else {
                        flLayout.setVisibility(View.GONE);
                        flLayout_EN.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_EN.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_64));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout_EN.setLayoutParams(layoutParams);
                    }
                    break;
                case 4:
                    if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
                        flLayout.setVisibility(View.VISIBLE);
                        flLayout_EN.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_81));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout.setLayoutParams(layoutParams);
                    } else {
                        flLayout.setVisibility(View.GONE);
                        flLayout_EN.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_EN.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_60));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout_EN.setLayoutParams(layoutParams);
                    }
                    break;
                default:
                    break;
            }
            // The copy header is looked up inside card_item_info_share_Top_Copy and filled the
            // same way. It adds the share logo and QR code images that the plain header lacks.
            ImageView ivShareLogo = card_item_info_share_Top_Copy.findViewById(R.id.ivShareLogo);
            ImageView ivQRcode = card_item_info_share_Top_Copy.findViewById(R.id.ivQRcode);
            TextView tvUserName_Copy = card_item_info_share_Top_Copy.findViewById(R.id.tvUserName);
            FrameLayout flLayout_Copy = card_item_info_share_Top_Copy.findViewById(R.id.flLayout);
            FrameLayout flLayout_EN_Copy = card_item_info_share_Top_Copy.findViewById(R.id.flLayout_EN);
            TextView tvNoteNum_Copy = card_item_info_share_Top_Copy.findViewById(R.id.tvNoteNum);
            TextView tvNotNumEN_Copy = card_item_info_share_Top_Copy.findViewById(R.id.tvNotNum_EN);
            tvNoteNum_Copy.setText(num);
            tvNotNumEN_Copy.setText(num);
            tvUserName_Copy.setText(sharedPreferencesHelper.getString("user_name", ""));
            // This switch repeats the one above for the copy header, case by case. Both must stay
            // in step so the two headers show the same width and language frame.
            switch (tvNotNumEN_Copy.getText().toString().length()) {
                case 1:
                    if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
                        flLayout_Copy.setVisibility(View.VISIBLE);
                        flLayout_EN_Copy.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_Copy.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_60));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout_Copy.setLayoutParams(layoutParams);
                    } else {
                        flLayout_Copy.setVisibility(View.GONE);
                        flLayout_EN_Copy.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_EN_Copy.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_48));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout_EN_Copy.setLayoutParams(layoutParams);
                    }
                    break;
                case 2:
                    if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
                        flLayout_Copy.setVisibility(View.VISIBLE);
                        flLayout_EN_Copy.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_Copy.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_65));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout_Copy.setLayoutParams(layoutParams);
                    } else {
                        flLayout_Copy.setVisibility(View.GONE);
                        flLayout_EN_Copy.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_EN_Copy.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_58));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout_EN_Copy.setLayoutParams(layoutParams);
                    }
                    break;
                case 3:
                    if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
                        flLayout_Copy.setVisibility(View.VISIBLE);
                        flLayout_EN_Copy.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_Copy.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_68));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout_Copy.setLayoutParams(layoutParams);
                    } else {
                        flLayout_Copy.setVisibility(View.GONE);
                        flLayout_EN_Copy.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_EN_Copy.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_64));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout_EN_Copy.setLayoutParams(layoutParams);
                    }
                    break;
                case 4:
                    if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
                        flLayout_Copy.setVisibility(View.VISIBLE);
                        flLayout_EN_Copy.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_Copy.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_81));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout_Copy.setLayoutParams(layoutParams);
                    } else {
                        flLayout_Copy.setVisibility(View.GONE);
                        flLayout_EN_Copy.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flLayout_EN_Copy.getLayoutParams();
                        layoutParams.width = DensityUtil.dip2px(this, getResources().getDimension(R.dimen.dp_60));
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        flLayout_EN_Copy.setLayoutParams(layoutParams);
                    }
                    break;
                default:
                    break;
            }
            // The logo and QR code images come from the locale's language, using the same "zh"
            // containment test as the frame choice above.
            if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
                ivShareLogo.setImageResource(R.mipmap.cn_pic_share_logo);
                ivQRcode.setImageResource(R.mipmap.cn_pic_share_qr_code);
            } else {
                ivShareLogo.setImageResource(R.mipmap.en_pic_share_logo);
                ivQRcode.setImageResource(R.mipmap.en_pic_share_qr_code);
            }
        } else { //分享笔记记录
            // An empty or null Img selects the no-picture layout pair. The else branch below shows
            // the picture layouts and loads Img into both of them.
            if (TextUtils.isEmpty(Img)) { //无图
                card_item_info_share_LinearLayout.setVisibility(View.VISIBLE);
                card_item_info_share_LinearLayout_Copy.setVisibility(View.VISIBLE);
                // Each findViewById here searches only the plain no-picture card, because the
                // _Copy card uses the same ids for its own children.
                ImageView ivImg_One = card_item_info_share_LinearLayout.findViewById(R.id.ivImg_One); //图标
                ImageView ivDateItem = card_item_info_share_LinearLayout.findViewById(R.id.ivDateItem); //月相
                TextView tvDateInfo = card_item_info_share_LinearLayout.findViewById(R.id.tvDateInfo); //品质
                TextView tvDate = card_item_info_share_LinearLayout.findViewById(R.id.tvDate); //日期
                TextView tvDateItem = card_item_info_share_LinearLayout.findViewById(R.id.tvDateItem); //月相
                TextView tvTitle = card_item_info_share_LinearLayout.findViewById(R.id.tvTitle); //标题
                TextView tvContent = card_item_info_share_LinearLayout.findViewById(R.id.tvContent); //内容
                TextView tvUserName = card_item_info_share_LinearLayout.findViewById(R.id.tvUserName); //用户名
                //无图
                View viewGradual = card_item_info_share_LinearLayout.findViewById(R.id.viewGradual);
                //内容行数判断显示多余渐变层
                if (!TextUtils.isEmpty(DateItem)) { //月相设置
                    // The branches are tested in order and the first match wins. For example,
                    // "上弦月" contains 上, so it gets the first-quarter icon. The label shown comes
                    // from Launage, which picks the Chinese string when true, and not from
                    // DateItem itself.
                    if (DateItem.contains("上") || DateItem.contains("First quarter")) {
                        ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_first_quarter_moon_2x);
                        tvDateItem.setText(Launage ? "上弦月" : "First quarter");
                    } else if (DateItem.contains("下") || DateItem.contains("Second quarter")) {
                        ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_last_quarter_moon_2x);
                        tvDateItem.setText(Launage ? "下弦月" : "Second quarter");
                    } else if (DateItem.contains("满") || DateItem.contains("Full moon")) {
                        ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_full_moon_2x);
                        tvDateItem.setText(Launage ? "满月" : "Full moon");
                    } else if (DateItem.contains("新") || DateItem.contains("New moon")) {
                        ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_new_moon_2x);
                        tvDateItem.setText(Launage ? "新月" : "New moon");
                    }
                }
                //品质
                if (!TextUtils.isEmpty(DateInfo)) {
                    // A switch on a String compares with equals, so only these five exact keys
                    // change the views. In English, 叶, 根 and 空 all show "BAD", while their icons
                    // still differ.
                    switch (DateInfo) {
                        case "花":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_flower_2x : R.drawable.en_pic_my_notes_flower_2x);
                            tvDateInfo.setText(Launage ? "较佳" : "GOOD");
                            break;
                        case "果":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_fruit_2x : R.drawable.en_pic_my_notes_fruit_2x);
                            tvDateInfo.setText(Launage ? "最佳" : "GREAT");
                            break;
                        case "叶":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_leaf_2x : R.drawable.en_pic_my_notes_leaf_2x);
                            tvDateInfo.setText(Launage ? "较差" : "BAD");
                            break;
                        case "根":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_root_2x : R.drawable.en_pic_my_notes_root_2x);
                            tvDateInfo.setText(Launage ? "最差" : "BAD");
                            break;
                        case "空":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_void_2x : R.drawable.en_pic_my_notes_void_2x);
                            tvDateInfo.setText(Launage ? "不宜饮酒" : "BAD");
                            break;
                    }
                }
                //日期
                tvDate.setText(Date);
                //标题
                if (!TextUtils.isEmpty(Title)) {
                    // A title keeps wrap_content height. With no title, the view stays VISIBLE but
                    // gets zero height, so it takes no vertical space on the visible card.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvTitle.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                    layoutParams.height = 0;
                    tvTitle.setLayoutParams(layoutParams);
                }
                //内容
                tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

                // The title is set even when empty, so a zero-height title holds an empty or null
                // text rather than leftover layout text.
                tvTitle.setText(Title);
                tvContent.setText(Content);
                tvUserName.setText(UserName);
                // getLineCount only gives the laid-out count once layout has run, so the check
                // waits for the first pre-draw. More than three lines shows viewGradual, for
                // example 5 lines makes it VISIBLE. Three or fewer, for example 2, hides it.
                tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener first makes this check run a single time instead
                        // of on every later frame.
                        tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = tvContent.getLineCount();
                        if (lineCount > 3) {
                            if (lineCount == (tvContent.getLineCount() - 1)) {
                                viewGradual.setVisibility(View.GONE);
                            }
                            viewGradual.setVisibility(View.VISIBLE);
                        } else {
                            viewGradual.setVisibility(View.GONE);
                        }
                        // Returning true lets the pending frame draw. Returning false would cancel
                        // that frame.
                        return true;
                    }
                });

                //无图
                ImageView ivImg_One_Copy = card_item_info_share_LinearLayout_Copy.findViewById(R.id.ivImg_One); //图标
                // These lookups target the _Copy no-picture card, which repeats the plain card's
                // fields and adds ivShareLogo and ivQRcode.
                ImageView ivDateItem_Copy = card_item_info_share_LinearLayout_Copy.findViewById(R.id.ivDateItem); //月相
                ImageView ivShareLogo_Copy = card_item_info_share_LinearLayout_Copy.findViewById(R.id.ivShareLogo);
                TextView tvDateInfo_Copy = card_item_info_share_LinearLayout_Copy.findViewById(R.id.tvDateInfo); //品质
                TextView tvDate_Copy = card_item_info_share_LinearLayout_Copy.findViewById(R.id.tvDate); //日期
                TextView tvDateItem_Copy = card_item_info_share_LinearLayout_Copy.findViewById(R.id.tvDateItem); //月相
                TextView tvTitle_Copy = card_item_info_share_LinearLayout_Copy.findViewById(R.id.tvTitle); //标题
                TextView tvContent_Copy = card_item_info_share_LinearLayout_Copy.findViewById(R.id.tvContent); //内容
                TextView tvUserName_Copy = card_item_info_share_LinearLayout_Copy.findViewById(R.id.tvUserName); //用户名
                ImageView ivQRcode_Copy = card_item_info_share_LinearLayout_Copy.findViewById(R.id.ivQRcode);
                //设置二维码
                if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
                    // The copy's logo and QR code follow the locale's language, using the same
                    // "zh" containment test as the share-card header.
                    ivShareLogo_Copy.setImageResource(R.mipmap.cn_pic_share_logo);
                    ivQRcode_Copy.setImageResource(R.mipmap.cn_pic_share_qr_code);
                } else {
                    ivShareLogo_Copy.setImageResource(R.mipmap.en_pic_share_logo);
                    ivQRcode_Copy.setImageResource(R.mipmap.en_pic_share_qr_code);
                }
                // This is the same moon-phase mapping as on the plain card, applied to the copy's
                // views. The two blocks must be edited together to keep both cards alike.
                if (!TextUtils.isEmpty(DateItem)) { //月相设置
                    if (DateItem.contains("上") || DateItem.contains("First quarter")) {
                        ivDateItem_Copy.setImageResource(R.drawable.cn_pic_my_notes_first_quarter_moon_2x);
                        tvDateItem_Copy.setText(Launage ? "上弦月" : "First quarter");
                    } else if (DateItem.contains("下") || DateItem.contains("Second quarter")) {
                        ivDateItem_Copy.setImageResource(R.drawable.cn_pic_my_notes_last_quarter_moon_2x);
                        tvDateItem_Copy.setText(Launage ? "下弦月" : "Second quarter");
                    } else if (DateItem.contains("满") || DateItem.contains("Full moon")) {
                        ivDateItem_Copy.setImageResource(R.drawable.cn_pic_my_notes_full_moon_2x);
                        tvDateItem_Copy.setText(Launage ? "满月" : "Full moon");
                    } else if (DateItem.contains("新") || DateItem.contains("New moon")) {
                        ivDateItem_Copy.setImageResource(R.drawable.cn_pic_my_notes_new_moon_2x);
                        tvDateItem_Copy.setText(Launage ? "新月" : "New moon");
                    }
                }
                //品质
                if (!TextUtils.isEmpty(DateInfo)) {
                    // This is the same exact-key quality mapping as on the plain card, applied to
                    // the copy. Unmatched values leave the copy's layout defaults in place.
                    switch (DateInfo) {
                        case "花":
                            ivImg_One_Copy.setImageResource(Launage ? R.drawable.cn_pic_my_notes_flower_2x : R.drawable.en_pic_my_notes_flower_2x);
                            tvDateInfo_Copy.setText(Launage ? "较佳" : "GOOD");
                            break;
                        case "果":
                            ivImg_One_Copy.setImageResource(Launage ? R.drawable.cn_pic_my_notes_fruit_2x : R.drawable.en_pic_my_notes_fruit_2x);
                            tvDateInfo_Copy.setText(Launage ? "最佳" : "GREAT");
                            break;
                        case "叶":
                            ivImg_One_Copy.setImageResource(Launage ? R.drawable.cn_pic_my_notes_leaf_2x : R.drawable.en_pic_my_notes_leaf_2x);
                            tvDateInfo_Copy.setText(Launage ? "较差" : "BAD");
                            break;
                        case "根":
                            ivImg_One_Copy.setImageResource(Launage ? R.drawable.cn_pic_my_notes_root_2x : R.drawable.en_pic_my_notes_root_2x);
                            tvDateInfo_Copy.setText(Launage ? "最差" : "BAD");
                            break;
                        case "空":
                            ivImg_One_Copy.setImageResource(Launage ? R.drawable.cn_pic_my_notes_void_2x : R.drawable.en_pic_my_notes_void_2x);
                            tvDateInfo_Copy.setText(Launage ? "不宜饮酒" : "BAD");
                            break;
                    }
                }
                //日期
                tvDate_Copy.setText(Date);
                // On the copy, an empty title is hidden with GONE rather than given zero height.
                // The copy also sets no content scrolling and no fade check.
                if (TextUtils.isEmpty(Title)) { //标题
                    tvTitle_Copy.setVisibility(View.GONE);
                }
                tvTitle_Copy.setText(Title);
                tvContent_Copy.setText(Content);
                tvUserName_Copy.setText(UserName);
            } else { //有图
                // The picture variant shows both picture layouts. Each one gets its own image load
                // below, so the same Img is fetched or decoded twice.
                card_item_info_share_RelativeLayout.setVisibility(View.VISIBLE);
                card_item_info_share_RelativeLayout_Copy.setVisibility(View.VISIBLE);
                // ivImg is the note picture that the load below fills. The remaining lookups
                // mirror the no-picture card's fields within this layout.
                ImageView ivImg = card_item_info_share_RelativeLayout.findViewById(R.id.ivImg);
                ImageView ivImg_One = card_item_info_share_RelativeLayout.findViewById(R.id.ivImg_One); //图标
                ImageView ivDateItem = card_item_info_share_RelativeLayout.findViewById(R.id.ivDateItem); //月相
                TextView tvDateInfo = card_item_info_share_RelativeLayout.findViewById(R.id.tvDateInfo); //品质
                TextView tvDate = card_item_info_share_RelativeLayout.findViewById(R.id.tvDate); //日期
                TextView tvDateItem = card_item_info_share_RelativeLayout.findViewById(R.id.tvDateItem); //月相
                TextView tvTitle = card_item_info_share_RelativeLayout.findViewById(R.id.tvTitle); //标题
                TextView tvContent = card_item_info_share_RelativeLayout.findViewById(R.id.tvContent); //内容
                TextView tvUserName = card_item_info_share_RelativeLayout.findViewById(R.id.tvUserName); //用户名
                //渐变层
                View viewGradual = card_item_info_share_RelativeLayout.findViewById(R.id.viewGradual);

                //有图
                if (NetworkState) { //判断当前是否有网络,加载图片
                    // Picasso loads asynchronously. note_loading stands in while loading and stays
                    // if the load fails. The picture can appear after initView has returned.
                    Picasso
                            .with(baseAct)
                            .load(Img)
                            .placeholder(R.mipmap.note_loading) //加载站位图
                            .error(R.mipmap.note_loading)
                            .into(ivImg);
                } else {
                    // Without network, Img is opened as a file path. If the file is missing, the
                    // exception is only printed and fis stays null. decodeStream then returns
                    // null, and the ImageView is given a null bitmap and shows nothing.
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(Img);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    try {
                        // The stream is closed only when it was opened. A close failure is printed
                        // and does not stop the bitmap from being set.
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ivImg.setImageBitmap(bitmap);
                }
                // This is the moon-phase mapping again, for the picture card's plain views, with
                // the same first-match-wins order as the no-picture branch.
                if (!TextUtils.isEmpty(DateItem)) { //月相设置
                    if (DateItem.contains("上") || DateItem.contains("First quarter")) {
                        ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_first_quarter_moon_2x);
                        tvDateItem.setText(Launage ? "上弦月" : "First quarter");
                    } else if (DateItem.contains("下") || DateItem.contains("Second quarter")) {
                        ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_last_quarter_moon_2x);
                        tvDateItem.setText(Launage ? "下弦月" : "Second quarter");
                    } else if (DateItem.contains("满") || DateItem.contains("Full moon")) {
                        ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_full_moon_2x);
                        tvDateItem.setText(Launage ? "满月" : "Full moon");
                    } else if (DateItem.contains("新") || DateItem.contains("New moon")) {
                        ivDateItem.setImageResource(R.drawable.cn_pic_my_notes_new_moon_2x);
                        tvDateItem.setText(Launage ? "新月" : "New moon");
                    }
                }
                //品质
                if (!TextUtils.isEmpty(DateInfo)) {
                    // This is the quality mapping for the picture card, with the same five exact
                    // keys and the shared "BAD" text for three of them in English.
                    switch (DateInfo) {
                        case "花":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_flower_2x : R.drawable.en_pic_my_notes_flower_2x);
                            tvDateInfo.setText(Launage ? "较佳" : "GOOD");
                            break;
                        case "果":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_fruit_2x : R.drawable.en_pic_my_notes_fruit_2x);
                            tvDateInfo.setText(Launage ? "最佳" : "GREAT");
                            break;
                        case "叶":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_leaf_2x : R.drawable.en_pic_my_notes_leaf_2x);
                            tvDateInfo.setText(Launage ? "较差" : "BAD");
                            break;
                        case "根":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_root_2x : R.drawable.en_pic_my_notes_root_2x);
                            tvDateInfo.setText(Launage ? "最差" : "BAD");
                            break;
                        case "空":
                            ivImg_One.setImageResource(Launage ? R.drawable.cn_pic_my_notes_void_2x : R.drawable.en_pic_my_notes_void_2x);
                            tvDateInfo.setText(Launage ? "不宜饮酒" : "BAD");
                            break;
                    }
                }
                //日期
                tvDate.setText(Date);

                // As on the no-picture card, a missing title keeps the view visible but zero tall,
                // while a present title wraps its content.
                if (!TextUtils.isEmpty(Title)) { //标题
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvTitle.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                    layoutParams.height = 0;
                    tvTitle.setLayoutParams(layoutParams);
                }
                //内容
                tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

                tvTitle.setText(Title);
                tvContent.setText(Content);
                tvUserName.setText(UserName);
                //内容行数判断显示多余渐变层
                tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // This is the one-shot line-count check for the picture card's content. It
                        // decides viewGradual's visibility from whether there are more than three
                        // lines.
                        tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = tvContent.getLineCount();
                        if (lineCount > 3) {
                            if (lineCount == (tvContent.getLineCount() - 1)) {
                                viewGradual.setVisibility(View.GONE);
                            }
                            viewGradual.setVisibility(View.VISIBLE);
                        } else {
                            viewGradual.setVisibility(View.GONE);
                        }
                        return true;
                    }
                });


                //有图
                ImageView ivImg_Copy = card_item_info_share_RelativeLayout_Copy.findViewById(R.id.ivImg);
                // These lookups fill the picture card's copy, which adds the logo and QR code
                // images to the same fields.
                ImageView ivImg_One_Copy = card_item_info_share_RelativeLayout_Copy.findViewById(R.id.ivImg_One); //图标
                ImageView ivDateItem_Copy = card_item_info_share_RelativeLayout_Copy.findViewById(R.id.ivDateItem); //月相
                ImageView ivShareLogo_Copy = card_item_info_share_RelativeLayout_Copy.findViewById(R.id.ivShareLogo);
                ImageView ivQRcode_Copy = card_item_info_share_RelativeLayout_Copy.findViewById(R.id.ivQRcode);
                TextView tvDateInfo_Copy = card_item_info_share_RelativeLayout_Copy.findViewById(R.id.tvDateInfo); //品质
                TextView tvDate_Copy = card_item_info_share_RelativeLayout_Copy.findViewById(R.id.tvDate); //日期
                TextView tvDateItem_Copy = card_item_info_share_RelativeLayout_Copy.findViewById(R.id.tvDateItem); //月相
                TextView tvTitle_Copy = card_item_info_share_RelativeLayout_Copy.findViewById(R.id.tvTitle); //标题
                TextView tvContent_Copy = card_item_info_share_RelativeLayout_Copy.findViewById(R.id.tvContent); //内容
                TextView tvUserName_Copy = card_item_info_share_RelativeLayout_Copy.findViewById(R.id.tvUserName); //用户名
                //设置二维码
                if (LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")) {
                    // The copy picture card also takes its logo and QR code from the "zh" test on
                    // the set locale.
                    ivShareLogo_Copy.setImageResource(R.mipmap.cn_pic_share_logo);
                    ivQRcode_Copy.setImageResource(R.mipmap.cn_pic_share_qr_code);
                } else {
                    ivShareLogo_Copy.setImageResource(R.mipmap.en_pic_share_logo);
                    ivQRcode_Copy.setImageResource(R.mipmap.en_pic_share_qr_code);
                }

                // The copy's picture is loaded in its own request, so the plain and copy images
                // can finish at different times.
                if (NetworkState) { //判断当前是否有网络,加载图片
                    Picasso
                            .with(baseAct)
                            .load(Img)
                            .placeholder(R.mipmap.note_loading) //加载站位图
                            .error(R.mipmap.note_loading)
                            .into(ivImg_Copy);
                } else {
                    // This is the same offline decode as above. A missing file leaves ivImg_Copy
                    // with a null bitmap.
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(Img);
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
                    ivImg_Copy.setImageBitmap(bitmap);
                }
                // This is the moon-phase mapping for the copy picture card, kept identical to the
                // three other copies of this block.
                if (!TextUtils.isEmpty(DateItem)) { //月相设置
                    if (DateItem.contains("上") || DateItem.contains("First quarter")) {
                        ivDateItem_Copy.setImageResource(R.drawable.cn_pic_my_notes_first_quarter_moon_2x);
                        tvDateItem_Copy.setText(Launage ? "上弦月" : "First quarter");
                    } else if (DateItem.contains("下") || DateItem.contains("Second quarter")) {
                        ivDateItem_Copy.setImageResource(R.drawable.cn_pic_my_notes_last_quarter_moon_2x);
                        tvDateItem_Copy.setText(Launage ? "下弦月" : "Second quarter");
                    } else if (DateItem.contains("满") || DateItem.contains("Full moon")) {
                        ivDateItem_Copy.setImageResource(R.drawable.cn_pic_my_notes_full_moon_2x);
                        tvDateItem_Copy.setText(Launage ? "满月" : "Full moon");
                    } else if (DateItem.contains("新") || DateItem.contains("New moon")) {
                        ivDateItem_Copy.setImageResource(R.drawable.cn_pic_my_notes_new_moon_2x);
                        tvDateItem_Copy.setText(Launage ? "新月" : "New moon");
                    }
                }
                //品质
                if (!TextUtils.isEmpty(DateInfo)) {
                    // This is the quality mapping for the copy picture card. All four copies of
                    // this switch must change together.
                    switch (DateInfo) {
                        case "花":
                            ivImg_One_Copy.setImageResource(Launage ? R.drawable.cn_pic_my_notes_flower_2x : R.drawable.en_pic_my_notes_flower_2x);
                            tvDateInfo_Copy.setText(Launage ? "较佳" : "GOOD");
                            break;
                        case "果":
                            ivImg_One_Copy.setImageResource(Launage ? R.drawable.cn_pic_my_notes_fruit_2x : R.drawable.en_pic_my_notes_fruit_2x);
                            tvDateInfo_Copy.setText(Launage ? "最佳" : "GREAT");
                            break;
                        case "叶":
                            ivImg_One_Copy.setImageResource(Launage ? R.drawable.cn_pic_my_notes_leaf_2x : R.drawable.en_pic_my_notes_leaf_2x);
                            tvDateInfo_Copy.setText(Launage ? "较差" : "BAD");
                            break;
                        case "根":
                            ivImg_One_Copy.setImageResource(Launage ? R.drawable.cn_pic_my_notes_root_2x : R.drawable.en_pic_my_notes_root_2x);
                            tvDateInfo_Copy.setText(Launage ? "最差" : "BAD");
                            break;
                        case "空":
                            ivImg_One_Copy.setImageResource(Launage ? R.drawable.cn_pic_my_notes_void_2x : R.drawable.en_pic_my_notes_void_2x);
                            tvDateInfo_Copy.setText(Launage ? "不宜饮酒" : "BAD");
                            break;
                    }
                }
                //日期
                tvDate_Copy.setText(Date);

                // An empty title is hidden with GONE on this copy, matching the no-picture copy
                // card.
                if (TextUtils.isEmpty(Title)) { //标题
                    tvTitle_Copy.setVisibility(View.GONE);
                }
                tvTitle_Copy.setText(Title);
                tvContent_Copy.setText(Content);
                tvUserName_Copy.setText(UserName);
            }
        }
    }

    /**
     * A null bitmap only logs and returns, so no file, toast or share follows. Otherwise the image
     * is written, registered with the gallery, and dispatched on ShareImgType, which the click
     * handler must already have set.
     */
    public void savePicture(Bitmap bm, String picName) {
        if (null == bm) {
            Log.i("xing", "savePicture: ------------------图片为空------");
            return;
        }
        // The path is built under the public DCIM directory. The image itself is written to this
        // path's parent, the swdlf folder, by the saveFile line below.
        File foder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + File.separator + "swdlf/screenshot");
        //创建根文件夹
        if (!foder.exists()) {
            // mkdir creates only the last level, swdlf, so DCIM must already exist. createNewFile
            // then makes screenshot as an empty file, and any IOException from it is only printed.
            foder.getParentFile().mkdir();
            try {
                foder.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //创建文件
        File saveFile = new File(foder.getParent(), picName);
        Log.d(TAG, "saveImage. filepath: " + saveFile.getAbsolutePath());
        // The path is stored before the write. The Weibo and WeChat branches read ShareImgUrl
        // instead of receiving the file directly.
        ShareImgUrl = saveFile.getAbsolutePath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveFile);
            // The image is JPEG at quality 100. JPEG has no alpha channel, so transparent pixels
            // in the ARGB_8888 capture are flattened. compress returns false if encoding fails.
            boolean result = bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            Log.d(TAG, "saveBitmap: " + result);
            // Gallery registration and the share dispatch both run only when compress reported
            // success. A false result produces just the debug log line above.
            if (result) {
                //将路径插入到系统图库
                MediaStore.Images.Media.insertImage(UserShareCardActivity.this.getContentResolver(),
                        saveFile.getAbsolutePath(), picName, null);
                //通知图库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveFile.getAbsolutePath())));
                // ShareImgType is one of conserve, facebook, wb, wx or pyq, set in onClick.
                // A plain save ("conserve") only says so after the gallery update.
                switch (ShareImgType) {
                    // A Chinese success toast is shown only for a plain save, after the file has
                    // been written and registered.
                    case "conserve":
                        Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show();
                        break;
                    case "facebook":
                        // The Facebook photo is built from a file URI of the saved JPEG. The
                        // dialog opens only when canShow accepts photo content. Otherwise nothing
                        // visible happens.
                        SharePhoto photo = new SharePhoto.Builder()
                                .setImageUrl(Uri.fromFile(saveFile))
                                .build();
                        SharePhotoContent content = new SharePhotoContent.Builder()
                                .addPhoto(photo)
                                .build();
                        if (ShareDialog.canShow(SharePhotoContent.class)) {
                            ShareDialog.show(UserShareCardActivity.this, content);
                        }
                        break;
                    case "wb":
                        // The analytics event is recorded before the Weibo message is built, so it
                        // counts attempts whether or not the Weibo app then opens.
                        MobclickAgent.onEvent(this, "ShareTastingNotesSina");
                        // 初始化微博的分享消息
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        TextObject textObject = new TextObject();
                        ImageObject imageObject = new ImageObject();
                        weiboMessage.textObject = textObject;
                        weiboMessage.imageObject = imageObject;
                        // The share text language comes from the set locale. A null locale, or a
                        // language not ending in "zh", gets the English sentence.
                        Locale locale = LaunageManager.getSetLanguageLocale(this);
                        //语言分享
                        if (locale != null && locale.getLanguage().endsWith("zh")) {
                            // 设置分享的内容
                            textObject.text = "生物动力法日历-一款告诉您最佳品红酒时机的APP";
                        } else {
                            textObject.text = "Use Biodynamic Calendar to know the best time to drink wines.";
                        }
                        // 设置分享图片
                        imageObject.imagePath = ShareImgUrl;
                        // 构造微博分享请求
                        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                        // The current time in milliseconds serves as the transaction id for this
                        // request.
                        request.transaction = String.valueOf(System.currentTimeMillis());
                        request.multiMessage = weiboMessage;
                        // 发送请求消息到微博，唤起微博分享界面
                        mWeiboShareAPI.sendRequest(request);
                        break;
                    case "wx":
                        // The installed check runs before any message is built. Without WeChat,
                        // the user gets a toast and no request is sent.
                        if (!BaseApplication.sAppInstance.getmWxApi().isWXAppInstalled()) {
                            Toast.makeText(this, "您没有安装微信,请您安装微信后分享", Toast.LENGTH_SHORT).show();
                        } else {
                            // 初始化一个WXImageObject对象
                            MobclickAgent.onEvent(this, "ShareTastingNotesWeixin");
                            // The image path is set only when ShareImgUrl is non-empty. After a
                            // successful save it always holds the saved file's absolute path.
                            WXImageObject imageObject_wx = new WXImageObject();
                            // 设置图片的路径
                            if (!TextUtils.isEmpty(ShareImgUrl)) {
                                imageObject_wx.setImagePath(ShareImgUrl);
                            }
                            // 用WXImageObject对象初始化一个WXMediaMessage对象
                            WXMediaMessage mediaMessage_wx = new WXMediaMessage(imageObject_wx);
                            // The media object is assigned again after the constructor receives
                            // it, which leaves the same WXImageObject attached to the message.
                            mediaMessage_wx.mediaObject = imageObject_wx;
                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The transaction becomes "imgObject" followed by the current
                            // millisecond count, which tags this request.
                            req.transaction = buildTransaction("imgObject");
                            req.message = mediaMessage_wx;
                            // WXSceneSession sends the image to a single chat, while the pyq
                            // branch below uses the timeline scene.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            // 向微信好友分享图片
                            BaseApplication.sAppInstance.getmWxApi().sendReq(req);
                        }
                        break;
                    case "pyq":
                        // Timeline sharing needs two checks: WeChat must be installed, and its
                        // support API must be at least TIMELINE_SUPPORTED_SDK_INT. Failing the
                        // second gives a long toast instead.
                        if (!BaseApplication.sAppInstance.getmWxApi().isWXAppInstalled()) {
                            Toast.makeText(this, "您没有安装微信,请您安装微信后分享", Toast.LENGTH_SHORT).show();
                        } else if (BaseApplication.sAppInstance.getmWxApi().getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT) {
                            MobclickAgent.onEvent(this, "ShareTastingNotesWeixin");
                            // 初始化一个WXImageObject对象
                            WXImageObject imageObject_pyq = new WXImageObject();
                            // 设置图片的路径
                            if (!TextUtils.isEmpty(ShareImgUrl)) {
                                imageObject_pyq.setImagePath(ShareImgUrl);
                            }
                            // 用WXImageObject对象初始化一个WXMediaMessage对象
                            WXMediaMessage mediaMessage_pyq = new WXMediaMessage(imageObject_pyq);
                            mediaMessage_pyq.mediaObject = imageObject_pyq;
                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The transaction tag is built the same way as for chat sharing. Only
                            // the scene differs between the two requests.
                            req.transaction = buildTransaction("imgObject");
                            req.message = mediaMessage_pyq;
                            // WXSceneTimeline posts the image to the timeline feed rather than to
                            // one contact.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            // 向朋友圈分享图片
                            BaseApplication.sAppInstance.getmWxApi().sendReq(req);
                        } else {
                            Toast.makeText(this, "很抱歉,您的微信当前版本不支持发送到朋友圈!", Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        } catch (IOException e) {
            // A FileNotFoundException from opening the output stream lands here. It is only
            // printed, so the user sees no toast and no share.
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released on both success and failure. A
            // close failure is printed and swallowed.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The file name pattern gives eight digits, an underscore and six digits. Two saves within the
     * same second get the same name, and FileOutputStream replaces the earlier file. In this class
     * the shared instance is used only inside callbacks posted to a main-thread Handler.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");

    /**
     * Every share button follows the same two steps: store a target in ShareImgType, then post
     * savePicture with a fresh capture. A second tap within 200 ms overwrites ShareImgType before
     * the first callback runs, so both callbacks use the later target.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing goes through onBackPressed, so it plays the same exit animation as the
            // system back key.
            case R.id.pop_iv_img: //隐藏菜单界面
                onBackPressed();
                break;
            case R.id.tvConserve: //保存
                ShareImgType = "conserve";
                // The capture and save run 200 ms later on the main looper. new Date here names
                // java.util.Date, since the String field called Date does not hide the type in a
                // constructor call.
                new Handler().postDelayed(() -> {
                    savePicture(this.getScrollViewBitmap(scrollView), DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg");
                }, 200);
                break;
            case R.id.tvFacebook: //Facebook
                ShareImgType = "facebook";
                new Handler().postDelayed(() -> {
                    savePicture(this.getScrollViewBitmap(scrollView), DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg");
                }, 200);
                break;
            case R.id.tvWeiBo: //微博
                // The Weibo target uses the key "wb". savePicture's switch compares these keys
                // exactly, so any rename must match in both methods.
                ShareImgType = "wb";
                new Handler().postDelayed(() -> {
                    savePicture(this.getScrollViewBitmap(scrollView), DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg");
                }, 200);
                break;
            case R.id.tvPYQ: //朋友圈
                // "pyq" selects timeline sharing, which also checks the WeChat support level
                // inside savePicture.
                ShareImgType = "pyq";
                new Handler().postDelayed(() -> {
                    savePicture(this.getScrollViewBitmap(scrollView), DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg");
                }, 200);
                break;
            case R.id.tvWX: //微信好友
                // "wx" selects sending the image to a single WeChat chat.
                ShareImgType = "wx";
                new Handler().postDelayed(() ->
                {
                    savePicture(this.getScrollViewBitmap(scrollView), DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg");
                }
                        , 200);
                break;
        }
    }

    /**
     * The height is the sum of the children's heights, so the bitmap spans content taller than the
     * screen. ARGB_8888 uses 4 bytes per pixel, so 1080 by 3000 takes about 13 MB. createBitmap
     * rejects a zero width or height, so this must run after layout.
     */
    public static Bitmap getScrollViewBitmap(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;

        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // draw renders the ScrollView and its children onto the bitmap-backed canvas.
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * The ternary binds as type == null ? millis : type + millis. For example, "imgObject" gives
     * "imgObject" followed by the millisecond count, and null gives the digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * This override only delegates to the base class and adds no result handling of its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * overridePendingTransition is called after super so the finishing activity leaves with
     * up_to_down while the returning screen uses main_none.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.main_none, R.anim.up_to_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
