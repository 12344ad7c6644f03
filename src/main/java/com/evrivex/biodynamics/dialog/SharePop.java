/*
 * Shows a bottom-anchored popup that shares one day's biodynamic wine-tasting reading, held in a
 * DataModel, to WeChat chat, WeChat timeline, the WBShareActivity screen or a Facebook link-share
 * dialog. The constructor inflates the layout, routes every button and the backdrop to a single
 * MyonclickListener, and reads the saved city code and time zone that later go into the share URL.
 * Each click first rebuilds the shared dateString field. It then picks English or Chinese text
 * from the app's set language and from the day's body value, builds a query string for
 * HttpURL.APP_SHARE, and sends it through the target SDK before dismissing. showShare reads
 * dateString as set by that click, so it depends on being reached through onClick.
 */
package com.evrivex.biodynamics.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.base.BaseApplication;
import com.evrivex.biodynamics.bean.DataModel;
import com.evrivex.biodynamics.https.HttpURL;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.share.WBShareActivity;
import com.evrivex.biodynamics.utils.DateUtil;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.utils.StringUtils;
import com.evrivex.biodynamics.utils.Util;
import com.evrivex.biodynamics.view.WaitingView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Popup that owns the share menu view and the per-day data; one instance serves one DataModel,
 * since the data is fixed at construction.
 */
public class SharePop extends PopupWindow {

    private Button btn_cancel;
    private View mMenuView;
    private Activity mContext;
    private LinearLayout ll_share_weixin;
    private LinearLayout ll_share_pengyouquan;
    private LinearLayout ll_share_weibo;
    private LinearLayout ll_share_facebook;
    private LinearLayout pop_layout2;
    private RelativeLayout pop_layout;
    private WaitingView waitingView;
    private MyonclickListener myclick;

    /**
     * Minimum WeChat API level the timeline branch compares against getWXAppSupportAPI before
     * posting to the timeline.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    private DataModel mDataModel;
    private Button btn_pop_cancel;
    private SharedPreferences mSharedPreferences;

    /**
     * Formatted day text reused across share paths: onClick overwrites it on every click, as a
     * Chinese month-day form first and then as an English ordinal form on English paths.
     * showShare's Chinese branch reads whatever the last click left here.
     */
    private String dateString = "";

    private String bitmap;

    private String typeText;

    /**
     * itemsOnClick is accepted but not attached; all clicks go to the internal MyonclickListener,
     * and listener is installed as the popup's dismiss listener.
     */
    public SharePop(Activity mContext, View.OnClickListener itemsOnClick, OnDismissListener listener, DataModel mDataModel) {
        super(mContext);
        this.mDataModel = mDataModel;
        mSharedPreferences = mContext.getSharedPreferences("frontFirst", 0);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.share, null);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        setOnDismissListener(listener);
        this.mContext = mContext;
        ll_share_weixin = (LinearLayout) mMenuView.findViewById(R.id.ll_share_weixin);
        ll_share_pengyouquan = (LinearLayout) mMenuView.findViewById(R.id.ll_share_pengyouquan);
        ll_share_weibo = (LinearLayout) mMenuView.findViewById(R.id.ll_share_weibo);
        ll_share_facebook = (LinearLayout) mMenuView.findViewById(R.id.ll_share_facebook);

        // Forces the WBShareActivity entry visible whatever the layout declares.
        ll_share_weibo.setVisibility(View.VISIBLE);
        pop_layout2 = (LinearLayout) mMenuView.findViewById(R.id.pop_layout2);
        pop_layout = (RelativeLayout) mMenuView.findViewById(R.id.pop_layout);
        waitingView = (WaitingView) mMenuView.findViewById(R.id.waiting_view);
        myclick = new MyonclickListener();
        btn_cancel.setOnClickListener(myclick);
        ll_share_weixin.setOnClickListener(myclick);
        ll_share_pengyouquan.setOnClickListener(myclick);
        ll_share_weibo.setOnClickListener(myclick);
        ll_share_facebook.setOnClickListener(myclick);
        pop_layout2.setOnClickListener(myclick);
        pop_layout.setOnClickListener(myclick);
        // 读取当前选择的城市和时区
        SharedPreferences SWDLF2018 = mContext.getSharedPreferences("SWDLF2018", Context.MODE_PRIVATE);
        // City code sent as the country parameter; "E8" is the fallback used when nothing has been
        // saved under CurryCity.
        countrySelected = SWDLF2018.getString("CurryCity", "E8");
        cityTimeZone = SWDLF2018.getString("TimeZone", "");
        // Strips spaces from the stored time zone, because the English share URLs are assembled
        // without URL encoding and a raw space would otherwise land in the query.
        cityTimeZone = cityTimeZone.replace(" ", "");
        init();
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // Dismisses only on ACTION_UP at a y above the top of pop_layout, the transparent area
            // over the panel. Returning true consumes every touch on the root view, including down
            // and move events.
            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top is relative to mMenuView, the same coordinate space as
                // event.getY() on this listener, so the two can be compared directly.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    private void init() {
    }

    /**
     * Transaction tag for a WeChat request: the type followed by the current milliseconds, e.g.
     * "webpage" plus the millis; a null type yields the millis alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Renders a view into a bitmap at its current size. The measure call uses EXACTLY for width
     * and AT_MOST for height, but the bitmap still takes getWidth()/getHeight(), so the view must
     * already be laid out.
     */
    public static Bitmap convertMeasureBitmap(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec
                .makeMeasureSpec(view.getHeight(), View.MeasureSpec.AT_MOST);
        // Measuring does not change getWidth()/getHeight(); those come from the last layout pass,
        // and a view that was never laid out reports 0.
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return convertViewToBitmap(view, view.getWidth(), view.getHeight());
    }

    /**
     * Set once in the constructor from the SWDLF2018 preferences and read by every share path that
     * builds a URL.
     */
    private String countrySelected;
    private String cityTimeZone;


    /**
     * 将View绘制为Bitmap
     */
    public static Bitmap convertViewToBitmap(View view, int width, int height) {
        // Bitmap.createBitmap throws IllegalArgumentException for a width or height of 0 or less,
        // so an unlaid view fails here. ARGB_8888 keeps transparent areas of the view transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 分享按钮点击处理
     */
    private class MyonclickListener implements View.OnClickListener {

        /**
         * Shared handler for every clickable item; every case ends in dismiss(), even when sharing
         * is refused because WeChat is missing or too old.
         */
        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            try {
                // Refreshes dateString as month and day in Chinese form before any branch uses it.
                // On ParseException the trace is printed and dateString keeps its previous value,
                // which is "" on the first click.
                dateString = DateUtil.strToStrUserdefined(DateUtil.StrToDate(mDataModel.getDate()), "MM月dd日");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Cancel, the pop_layout2 backdrop and any unmatched id only dismiss; pop_layout has
            // no case of its own and falls to default.
            switch (v.getId()) {
                case R.id.btn_cancel:
                    dismiss();
                    break;
                case R.id.pop_layout2:
                    dismiss();
                    break;
                case R.id.ll_share_weixin:
                    // Everything in this branch, from building the message to sending it, happens
                    // only when the WeChat API reports the app installed; otherwise a toast is
                    // shown and the popup still closes.
                    if (BaseApplication.sAppInstance.getmWxApi().isWXAppInstalled()) {
                        MobclickAgent.onEvent(mContext, "ShareDayWeixin");
                        WXWebpageObject webpage = new WXWebpageObject();
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        // The language comes from the app's own language setting, not the system
                        // locale; any language code containing "en" takes the English branch.
                        String lanType = LaunageManager.getSetLanguageLocale(mContext).getLanguage();
                        if (lanType.contains("en")) {
                            Date curDate = DateUtil.StrToDate(mDataModel.getDate());
                            // Pattern "d" gives the day of the month without padding, so its last
                            // digits decide the English ordinal suffix.
                            String dateNumber = new SimpleDateFormat("d").format(curDate);
                            SimpleDateFormat sdf = null;
                            // Teens are excluded so 11, 12 and 13 fall to "th". Day 21 gives "st",
                            // day 22 "nd", day 13 "th". The output pattern uses "dd", so day 1
                            // renders as "01st".
                            if (dateNumber.endsWith("1") && !dateNumber.endsWith("11")) {
                                sdf = new SimpleDateFormat("MMM. dd'st'", Locale.ENGLISH);
                            } else if (dateNumber.endsWith("2") && !dateNumber.endsWith("12")) {
                                sdf = new SimpleDateFormat("MMM. dd'nd'", Locale.ENGLISH);
                            } else if (dateNumber.endsWith("3") && !dateNumber.endsWith("13")) {
                                sdf = new SimpleDateFormat("MMM. dd'rd'", Locale.ENGLISH);
                            } else {
                                sdf = new SimpleDateFormat("MMM. dd'th'", Locale.ENGLISH);
                            }
                            // Replaces the Chinese form from the top of onClick with the English
                            // ordinal form; showShare's English branch recomputes its own.
                            dateString = sdf.format(curDate);
                            String mainEn = "";
                            // Each known body value sets the title, description and mainEn. An
                            // unknown body leaves all three unset, so mainEn goes into the URL as
                            // "".
                            if (!"".equals(dateString)) {
                                if ("果".equals(mDataModel.getBody())) {
                                    msg.title = dateString + " is Fruit Day,Wine tastes GREAT";
                                    msg.description = "Fruit day refers to the day when the moon falls in any fire sign (Aries, Leo, Sagittarius). Fruit day is a suitable time to enjoy wine.";
                                    mainEn = "fruit";
                                } else if ("根".equals(mDataModel.getBody())) {
                                    msg.title = dateString + " is Root Day,Wine tastes BAD";
                                    msg.description = "Root day sun refers to the day when the moon falls in any of the earth constellations (Capricorn, Taurus, Virgo). If you drink according to the lunar calendar, Genri is not suitable for drinking wine.";
                                    mainEn = "root";
                                } else if ("叶".equals(mDataModel.getBody())) {
                                    msg.title = dateString + " is Leaf Day,Wine tastes BAD";
                                    msg.description = "Leaf day refers to the day when the moon falls in any water constellation (Cancer, Scorpio, Pisces). During Yeri time, plants are concentrating on producing chlorophyll, which is not suitable for drinking wine.";
                                    mainEn = "leaf";
                                } else if ("花".equals(mDataModel.getBody())) {
                                    msg.title = dateString + " is Flower Day,Wine tastes GOOD";
                                    msg.description = "Flower day refers to the day when the moon falls in any wind direction constellation (Gemini, Libra, Aquarius). It is recommended to enjoy aromatic wines during the flowering day, such as white wines made by Viogne or extra strong.";
                                    mainEn = "flower";
                                } else if ("空".equals(mDataModel.getBody())) {
                                    msg.title = dateString + " is Void Day,Wine tastes BAD";
                                    msg.description = "Void day usually appear in a certain period of time on flower day, fruit day, root day, and leaf day or throughout the day, and inherit the form of the previous day, and it is not suitable to drink alcohol in empty day.";
                                    mainEn = "void";
                                }
                            } else {
                                msg.description = "Biodynamic calendar to know the best time to drink wines.";
                            }
                            // English query string: moon uses the English short moon text and type
                            // goes through zhToEn. The country value is left empty here, and
                            // nothing is URL-encoded, so values must not contain spaces, '&' or
                            // '='.
                            String parameter = "date=" + mDataModel.getDate() +
                                    "&moon=" + mDataModel.getMoonTextEnSinple() +
                                    "&country=" +
                                    "&timezone=" + cityTimeZone +
                                    "&main=" + mainEn +
                                    "&time=" + mDataModel.getTime() +
                                    "&type=" + zhToEn(mDataModel.getType()) +
                                    "&lan=en";
                            // The English URL is the base address plus the raw query; compare the
                            // Chinese branch, which encodes its query.
                            webpage.webpageUrl = HttpURL.APP_SHARE + "?" + parameter;
                        } else {
                            // Chinese text: the title combines dateString with the body character
                            // and a rating phrase; an unknown body gets only the generic
                            // description.
                            if ("果".equals(mDataModel.getBody())) {
                                msg.title = dateString + "是“" + mDataModel.getBody() + "日”品酒时机最佳";
                                msg.description = "果日是指月亮落于任一火向星座（白羊座，狮子座，射手座）的日子。果日是适合享用葡萄酒的时间。";
                            } else if ("根".equals(mDataModel.getBody())) {
                                msg.title = dateString + "是“" + mDataModel.getBody() + "日”品酒时机最差";
                                msg.description = "根日是指月亮落于任一土向星座（摩羯座，金牛座，处女座）的日子。如果你遵循阴历法饮酒，根日则不适合饮用葡萄酒。";
                            } else if ("叶".equals(mDataModel.getBody())) {
                                msg.title = dateString + "是“" + mDataModel.getBody() + "日”品酒时机较差";
                                msg.description = "叶日是指月亮落于任一水向星座（巨蟹座，天蝎座，双鱼座）的日子。叶日时间里，植物在集中精力生产叶绿素，不适合饮用葡萄酒。";
                            } else if ("花".equals(mDataModel.getBody())) {
                                msg.title = dateString + "是“" + mDataModel.getBody() + "日”品酒时机较佳";
                                msg.description = "花日是指月亮落于任一风向星座（双子座，天秤座，水瓶座）的日子。在花日推荐享用芳香型的葡萄酒，例如维欧涅或特浓情酿造的白葡萄酒。";
                            } else if ("空".equals(mDataModel.getBody())) {
                                msg.title = dateString + "是“" + mDataModel.getBody() + "日”不宜饮酒";
                                msg.description = "空日通常会出现在花日、果日、根日、叶日中某一时段内或全天存在，并继承上一天形态 ，且空日内不宜饮酒。";

                            } else {
                                msg.description = "生物动力法日历告诉您最佳品红酒时机！";
                            }
                            // Chinese query string keeps the raw Chinese body, moon and type
                            // values, which is why it is encoded before use.
                            String parameter = "date=" + mDataModel.getDate() +
                                    "&moon=" + mDataModel.getMoon() +
                                    "&country=" + countrySelected +
                                    "&timezone=" + cityTimeZone +
                                    "&main=" + mDataModel.getBody() +
                                    "&time=" + mDataModel.getTime() +
                                    "&type=" + mDataModel.getType() +
                                    "&lan=zh";
                            // The one-argument URLEncoder.encode uses the platform default charset
                            // and escapes '=' and '&' too. It also escapes '+' and turns spaces
                            // into '+'.
                            String encoded = URLEncoder.encode(parameter);
                            // Restores '=' and '&' so the parameter structure survives while the
                            // values stay percent-encoded. A literal '+' is put back unescaped.
                            encoded = encoded
                                    .replace("%3D", "=")
                                    .replace("%26", "&")
                                    .replace("%2B", "+");
                            webpage.webpageUrl = HttpURL.APP_SHARE + "?" + encoded;

                        }

                        // The icon is scaled to 150x150 for the thumbnail; the full-size decode is
                        // recycled right after scaling because only the scaled copy is sent.
                        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_v);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                        bmp.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        // WXSceneSession posts to a chat; the timeline branch below sets
                        // WXSceneTimeline instead.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        BaseApplication.sAppInstance.getmWxApi().sendReq(req);

                    } else {
                        Toast.makeText(mContext, "您没有安装微信,请您安装微信后分享", Toast.LENGTH_SHORT).show();
                    }
                    // Runs on both the sent and not-installed paths.
                    dismiss();
                    break;

                case R.id.ll_share_pengyouquan:
                    if (BaseApplication.sAppInstance.getmWxApi().isWXAppInstalled()) {
                        // Posting to the timeline needs both an installed WeChat and a reported
                        // API level at or above TIMELINE_SUPPORTED_VERSION; each failure has its
                        // own toast.
                        if (BaseApplication.sAppInstance.getmWxApi().getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
                            MobclickAgent.onEvent(mContext, "ShareDayPengyouquan");
                            WXWebpageObject webpage = new WXWebpageObject();
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            String lanType = LaunageManager.getSetLanguageLocale(mContext).getLanguage();
                            // Same date and text logic as the chat branch, except English titles
                            // carry no description and an unknown body falls back to mainEn "void"
                            // with a generic title.
                            if (lanType.contains("en")) {
                                Date curDate = DateUtil.StrToDate(mDataModel.getDate());
                                String dateNumber = new SimpleDateFormat("d").format(curDate);
                                SimpleDateFormat sdf = null;
                                if (dateNumber.endsWith("1") && !dateNumber.endsWith("11")) {
                                    sdf = new SimpleDateFormat("MMM. dd'st'", Locale.ENGLISH);
                                } else if (dateNumber.endsWith("2") && !dateNumber.endsWith("12")) {
                                    sdf = new SimpleDateFormat("MMM. dd'nd'", Locale.ENGLISH);
                                } else if (dateNumber.endsWith("3") && !dateNumber.endsWith("13")) {
                                    sdf = new SimpleDateFormat("MMM. dd'rd'", Locale.ENGLISH);
                                } else {
                                    sdf = new SimpleDateFormat("MMM. dd'th'", Locale.ENGLISH);
                                }
                                dateString = sdf.format(curDate);
                                String mainEn = "";
                                if (!"".equals(dateString)) {
                                    if ("果".equals(mDataModel.getBody())) {
                                        msg.title = dateString + " is Fruit Day,Wine tastes GREAT";
                                        mainEn = "fruit";
                                    } else if ("根".equals(mDataModel.getBody())) {
                                        msg.title = dateString + " is Root Day,Wine tastes BAD";
                                        mainEn = "root";
                                    } else if ("叶".equals(mDataModel.getBody())) {
                                        msg.title = dateString + " is Leaf Day,Wine tastes BAD";
                                        mainEn = "leaf";
                                    } else if ("花".equals(mDataModel.getBody())) {
                                        msg.title = dateString + " is Flower Day,Wine tastes GOOD";
                                        mainEn = "flower";
                                    } else if ("空".equals(mDataModel.getBody())) {
                                        msg.title = dateString + " is Void Day,Wine tastes BAD";
                                        mainEn = "void";
                                    } else {
                                        mainEn = "void";
                                        msg.title = "Biodynamic calendar to know the best time to drink wines.";
                                    }
                                } else {
                                    msg.title = "Biodynamic calendar to know the best time to drink wines.";
                                }
                                // Identical to the chat branch's English query, so both WeChat
                                // targets open the same page for the same day.
                                String parameter = "date=" + mDataModel.getDate() +
                                        "&moon=" + mDataModel.getMoonTextEnSinple() +
                                        "&country=" +
                                        "&timezone=" + cityTimeZone +
                                        "&main=" + mainEn +
                                        "&time=" + mDataModel.getTime() +
                                        "&type=" + zhToEn(mDataModel.getType()) +
                                        "&lan=en";
                                webpage.webpageUrl = HttpURL.APP_SHARE + "?" + parameter;
                            } else {
                                if ("果".equals(mDataModel.getBody())) {
                                    msg.title = dateString + "是“" + mDataModel.getBody() + "日”品酒时机最佳";
                                    msg.description = "果日是指月亮落于任一火向星座（白羊座，狮子座，射手座）的日子。果日是适合享用葡萄酒的时间。";
                                } else if ("根".equals(mDataModel.getBody())) {
                                    msg.title = dateString + "是“" + mDataModel.getBody() + "日”品酒时机最差";
                                    msg.description = "根日是指月亮落于任一土向星座（摩羯座，金牛座，处女座）的日子。如果你遵循阴历法饮酒，根日则不适合饮用葡萄酒。";
                                } else if ("叶".equals(mDataModel.getBody())) {
                                    msg.title = dateString + "是“" + mDataModel.getBody() + "日”品酒时机较差";
                                    msg.description = "叶日是指月亮落于任一水向星座（巨蟹座，天蝎座，双鱼座）的日子。叶日时间里，植物在集中精力生产叶绿素，不适合饮用葡萄酒。";
                                } else if ("花".equals(mDataModel.getBody())) {
                                    msg.title = dateString + "是“" + mDataModel.getBody() + "日”品酒时机较佳";
                                    msg.description = "花日是指月亮落于任一风向星座（双子座，天秤座，水瓶座）的日子。在花日推荐享用芳香型的葡萄酒，例如维欧涅或特浓情酿造的白葡萄酒。";
                                } else if ("空".equals(mDataModel.getBody())) {
                                    msg.title = dateString + "是“" + mDataModel.getBody() + "日”不宜饮酒";
                                    msg.description = "空日通常会出现在花日、果日、根日、叶日中某一时段内或全天存在，并继承上一天形态 ，且空日内不宜饮酒。";
                                } else {
                                    msg.description = "生物动力法日历告诉您最佳品红酒时机！";
                                }
                                String parameter = "date=" + mDataModel.getDate() +
                                        "&moon=" + mDataModel.getMoon() +
                                        "&country=" + countrySelected +
                                        "&timezone=" + cityTimeZone +
                                        "&main=" + mDataModel.getBody() +
                                        "&time=" + mDataModel.getTime() +
                                        "&type=" + mDataModel.getType() +
                                        "&lan=zh";
                                // Same encode-then-restore of '=', '&' and '+' as the chat branch.
                                String encoded = URLEncoder.encode(parameter);
                                encoded = encoded.replace("%3D", "=").replace("%26", "&").replace("%2B", "+");
                                webpage.webpageUrl = HttpURL.APP_SHARE + "?" + encoded;

                            }

                            // Unlike the chat branch, the full-size icon is passed without
                            // scaling, so the thumbnail bytes follow the drawable's own size.
                            Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_v);
                            msg.thumbData = Util.bmpToByteArray(bmp, true);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            // Timeline scene; the rest of the request matches the chat branch.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            BaseApplication.sAppInstance.getmWxApi().sendReq(req);
                        } else {
                            Toast.makeText(mContext, "很抱歉,您的微信当前版本不支持发送到朋友圈!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mContext, "您没有安装微信,请您安装微信后分享", Toast.LENGTH_SHORT).show();
                    }
                    dismiss();
                    break;
                // Hands sharing to WBShareActivity instead of building a message here; the body
                // character goes as "type" and the whole DataModel as "dataInfo", so DataModel
                // must be Serializable or Parcelable for putExtra to accept it.
                case R.id.ll_share_weibo:
                    MobclickAgent.onEvent(mContext, "ShareDaySina");
                    intent.setClass(mContext, WBShareActivity.class);
                    intent.putExtra("type", mDataModel.getBody());
                    intent.putExtra("dataInfo", mDataModel);
                    mContext.startActivity(intent);
                    dismiss();
                    break;
                // Facebook goes through showShare, which reuses the dateString this click just
                // computed.
                case R.id.ll_share_facebook:
                    MobclickAgent.onEvent(mContext, "ShareDayFacebook");
                    showShare(mContext);
                    dismiss();
                    break;
                default:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Maps a "-"-separated list of Chinese body characters to English words, keeping the
     * separators. "果-空" becomes "fruit-void". Input rejected by StringUtils.isNotEmpty returns
     * null, which string concatenation writes into the URL as "null".
     */
    private String zhToEn(String cn) {
        StringBuffer stringBuffer = new StringBuffer();
        if (StringUtils.isNotEmpty(cn)) {
            // With no "-" the array has one element and no separator is added. An unrecognised
            // part appends nothing but still gets its separator, so "果-x" yields "fruit-".
            String[] typeArray = cn.split("-");
            int typeArrayLength = typeArray.length;
            for (int i = 0; i < typeArrayLength; i++) {
                if ("果".equals(typeArray[i])) {
                    stringBuffer.append("fruit");
                } else if ("根".equals(typeArray[i])) {
                    stringBuffer.append("root");
                } else if ("叶".equals(typeArray[i])) {
                    stringBuffer.append("leaf");
                } else if ("花".equals(typeArray[i])) {
                    stringBuffer.append("flower");
                } else if ("空".equals(typeArray[i])) {
                    stringBuffer.append("void");
                }
                // Adds "-" after every part except the last, so the output never ends in a
                // separator added here.
                if (typeArrayLength > 1 && i < typeArrayLength - 1) {
                    stringBuffer.append("-");
                }
            }
        } else {
            return null;
        }
        return stringBuffer.toString();
    }

    /**
     * Builds a Facebook link share with a quote and the share page URL; the context argument is
     * not used, and mContext hosts the dialog.
     */
    public void showShare(Context context) {

        String url;
        String description;
        Locale lanType = LaunageManager.getSetLanguageLocale(mContext);
        // Unlike onClick, this checks for a null locale and matches languages ending in "en"
        // rather than containing it.
        if (lanType != null && lanType.getLanguage().endsWith("en")) {

            Date curDate = DateUtil.StrToDate(mDataModel.getDate());
            String dateNumber = new SimpleDateFormat("d").format(curDate);
            SimpleDateFormat sdf = null;
            if (dateNumber.endsWith("1") && !dateNumber.endsWith("11")) {
                sdf = new SimpleDateFormat("MMM. dd'st'", Locale.ENGLISH);
            } else if (dateNumber.endsWith("2") && !dateNumber.endsWith("12")) {
                sdf = new SimpleDateFormat("MMM. dd'nd'", Locale.ENGLISH);
            } else if (dateNumber.endsWith("3") && !dateNumber.endsWith("13")) {
                sdf = new SimpleDateFormat("MMM. dd'rd'", Locale.ENGLISH);
            } else {
                sdf = new SimpleDateFormat("MMM. dd'th'", Locale.ENGLISH);
            }
            dateString = sdf.format(curDate);
            String xinxi = "";
            String mainEn = "";
            // The quote is the English title line. An unknown body leaves the quote empty and
            // sends mainEn as "void".
            if (!"".equals(dateString)) {
                if ("果".equals(mDataModel.getBody())) {
                    xinxi = dateString + " is Fruit Day,Wine tastes GREAT";
                    mainEn = "fruit";
                    description = xinxi;
                } else if ("根".equals(mDataModel.getBody())) {
                    xinxi = dateString + " is Root Day,Wine tastes BAD";
                    mainEn = "root";
                    description = xinxi;
                } else if ("叶".equals(mDataModel.getBody())) {
                    xinxi = dateString + " is Leaf Day,Wine tastes BAD";
                    mainEn = "leaf";
                    description = xinxi;
                } else if ("花".equals(mDataModel.getBody())) {
                    xinxi = dateString + " is Flower Day,Wine tastes GOOD";
                    mainEn = "flower";
                    description = xinxi;
                } else if ("空".equals(mDataModel.getBody())) {
                    xinxi = dateString + " is Void Day,Wine tastes BAD";
                    mainEn = "void";
                    description = xinxi;
                } else {
                    mainEn = "void";
                    description = "";
                }
            } else {
                description = "";
            }
            // Unlike the WeChat English queries, this one includes countrySelected; it is still
            // sent unencoded.
            String parameter = "date=" + mDataModel.getDate() +
                    "&moon=" + mDataModel.getMoonTextEnSinple() +
                    "&country=" + countrySelected +
                    "&timezone=" + cityTimeZone +
                    "&main=" + mainEn +
                    "&time=" + mDataModel.getTime() +
                    "&type=" + zhToEn(mDataModel.getType()) +
                    "&lan=en";
            url = HttpURL.APP_SHARE + "?" + parameter;
        } else {
            // The Chinese quote reads the dateString field, which holds the month-day form only
            // because onClick set it before calling here.
            if ("果".equals(mDataModel.getBody())) {
                description = dateString + "是“" + mDataModel.getBody() + "日”品酒时机最佳";
            } else if ("根".equals(mDataModel.getBody())) {
                description = dateString + "是“" + mDataModel.getBody() + "日”品酒时机最差";
            } else if ("叶".equals(mDataModel.getBody())) {
                description = dateString + "是“" + mDataModel.getBody() + "日”品酒时机较差";
            } else if ("花".equals(mDataModel.getBody())) {
                description = dateString + "是“" + mDataModel.getBody() + "日”品酒时机较佳";
            } else if ("空".equals(mDataModel.getBody())) {
                description = dateString + "是“" + mDataModel.getBody() + "日”不宜饮酒";
            } else {
                description = "生物动力法日历告诉您最佳品红酒时机！";
            }
            // Same Chinese parameters as the WeChat branches, but here the full URL including the
            // base address is encoded, not just the query.
            String parameter = "date=" + mDataModel.getDate() +
                    "&moon=" + mDataModel.getMoon() +
                    "&country=" + countrySelected +
                    "&timezone=" + cityTimeZone +
                    "&main=" + mDataModel.getBody() +
                    "&time=" + mDataModel.getTime() +
                    "&type=" + mDataModel.getType() +
                    "&lan=zh";
            String rawUrl = HttpURL.APP_SHARE + "?" + parameter;
            // Encoding the whole URL also escapes the scheme and path characters, which the next
            // step restores.
            String encoded = URLEncoder.encode(rawUrl);
            // Puts back ':', '/', '?', '=', '&' and '+' so Uri.parse sees a normal scheme, host,
            // path and query, while Chinese values stay percent-encoded.
            url = encoded
                    .replace("%3A", ":")
                    .replace("%2F", "/")
                    .replace("%3D", "=")
                    .replace("%3F", "?")
                    .replace("%26", "&")
                    .replace("%2B", "+");
        }
        // The quote carries the text and the content URL carries the link; the page at that URL
        // supplies the preview.
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        builder.setQuote(description)
                .setContentUrl(Uri.parse(url));
        LogUtil.debug("CAO", url);
        ShareLinkContent shareLinkContent = builder.build();
        // If the Facebook dialog cannot show link content, nothing is shown and no message is
        // given; the caller dismisses the popup anyway.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareDialog.show(mContext, shareLinkContent);
        }

    }

}
