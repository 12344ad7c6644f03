/*
 * Shares the selected calendar day to Weibo, then closes once Weibo answers. onCreate reads a
 * DataModel from the launching intent, formats its date into dateString, and registers the share
 * API. If the environment check passes, it calls sendMessage. sendMessage picks a multi-object or
 * a single-object request from the Weibo client's supported API level. Both requests are built by
 * getTextObj, getImageObj and getWebpageObj, which choose text from the model's one-character body
 * value and the app language, and which overwrite the shared dateString field in English. Weibo's
 * answer comes back through onNewIntent, or through onCreate after recreation, to onResponse,
 * which records an analytics event, shows a localized toast and finishes.
 */
package com.evrivex.biodynamics.share;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.evrivex.biodynamics.BaseAct;
import com.evrivex.biodynamics.R;
import com.evrivex.biodynamics.bean.DataModel;
import com.evrivex.biodynamics.https.LogUtil;
import com.evrivex.biodynamics.utils.DateUtil;
import com.evrivex.biodynamics.utils.LaunageManager;
import com.evrivex.biodynamics.utils.StringUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.sina.weibo.sdk.utils.Utility;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Implements IWeiboHandler.Response so that handleWeiboResponse can pass Weibo's result back into
 * onResponse.
 */
public class WBShareActivity extends BaseAct implements IWeiboHandler.Response {
    private static final String TAG = WBShareActivity.class.getSimpleName();
    /**
     * 微博微博分享接口实例
     */
    private IWeiboShareAPI mWeiboShareAPI = null;

    /**
     * When the intent carries no dataInfo extra this stays null, and every builder then falls back
     * to the generic promotional text.
     */
    private DataModel mDataModel;

    /**
     * When set, both image builders decode this file. Otherwise they use the bundled
     * icon_sharesend drawable.
     */
    private String bitmapUrl = null;
    private String join = "";
    private String name = "";
    /**
     * Appended to the Chinese share texts, while shareUrlEn is appended to the English ones.
     */
    private String shareUrl = "http://t.cn/R2x3DLL ";// 只需要加上链接url即可
    private String shareUrlEn = "http://bit.ly/22gO5eu";// 只需要加上链接url即可
    /**
     * onCreate sets this in the Chinese "MM月dd日" form, and the English branches of getTextObj and
     * getWebpageObj replace it with the English ordinal form. If the model has no date or parsing
     * throws ParseException in onCreate, it stays empty, and the builders that check it choose the
     * generic texts.
     */
    private String dateString = "";
    private String countrySelected = null;
    private String cityTimeZone;
    String dayTypeEn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before any content view is set, so this runs right
        // after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //接收控件的修改，打开界面的详情页面
        Intent it = getIntent();
        if (it != null) {
            // The caller passes the day to share as a Parcelable under the "dataInfo" key.
            mDataModel = it.getParcelableExtra("dataInfo");
            if (null!=mDataModel) {
                String mDatadate=mDataModel.getDate();
                try {
                    Date date=DateUtil.StrToDate(mDatadate);
                    // For a model date of March 5 this gives "03月05日". The English paths later
                    // reformat the same date.
                    dateString=DateUtil.strToStrUserdefined(date,"MM月dd日");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        /******去程序数据中拿所在位置城市拼音和时区**********************************/
        SharedPreferences sharedPreferences = getSharedPreferences("SWDLF2018", MODE_PRIVATE);
        countrySelected = sharedPreferences.getString("CurryCity", "E8");//所在地id
        cityTimeZone = sharedPreferences.getString("TimeZone", "");
        // Spaces are stripped, so a stored "GMT +8" becomes "GMT+8".
        cityTimeZone = cityTimeZone.replace(" ", "");
        // 创建微博分享接口实例

        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");


        // Registers this app with the Weibo client so that later requests are accepted.
        mWeiboShareAPI.registerApp();

        // The download listener is registered only when the Weibo client is missing. Its onCancel
        // toast is in Chinese when the language code contains "zh" and in English otherwise.
        if (!mWeiboShareAPI.isWeiboAppInstalled()) {
            mWeiboShareAPI.registerWeiboDownloadListener(new IWeiboDownloadListener() {
                @Override
                public void onCancel() {
                    if(LaunageManager.getSetLanguageLocale(WBShareActivity.this).getLanguage().contains("zh")){
                        Toast.makeText(WBShareActivity.this,
                                "用户取消了下载"
                                , Toast.LENGTH_SHORT).show();

                    }else{
                        Toast.makeText(WBShareActivity.this,
                                "User Cancel Download Sina"
                                , Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

        // On recreation the current intent may carry Weibo's reply, so it is handed to onResponse.
        // The code below still goes on to check the environment and send.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }

        try {
            // checkEnvironment(true) either returns a result or throws WeiboShareException. A
            // false result shows a localized "not installed" toast and finishes the activity.
            if (mWeiboShareAPI.checkEnvironment(true)) {
                mWeiboShareAPI.registerApp();
                // sendMessage finishes the activity only when nothing could be sent.
                sendMessage(true, true);
            }else
            {
                if(LaunageManager.getSetLanguageLocale(baseAct).getLanguage().contains("zh")){
                    Toast.makeText(this, "未安装微博", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, "Uninstalled Sina", Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        } catch (WeiboShareException e) {
            e.printStackTrace();
            // On this path the exception message is shown as a long toast and finish is not
            // called.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns to this activity with a new intent, and handleWeiboResponse reads the
        // result from it and calls onResponse.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        LogUtil.debug("95下山了", baseResp.errCode + "code");

        // Only codes 0, 1 and 2 get an analytics event and a toast. Any other code skips both, but
        // finish below still runs.
        switch (baseResp.errCode) {
            case 0: // 成功
                MobclickAgent.onEvent(WBShareActivity.this,"ShareSinaSuccess");
                if(LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")){
                    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
                }

                break;
            case 1: // 取消
                MobclickAgent.onEvent(WBShareActivity.this,"ShareSinaCancel");
                if(LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")){
                    Toast.makeText(this, "取消成功", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2: // 失败
                MobclickAgent.onEvent(WBShareActivity.this,"ShareSinaFail");
                if(LaunageManager.getSetLanguageLocale(this).getLanguage().contains("zh")){
                    Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, "Fail", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Every response closes the activity, whatever its code, which ends the flow that
        // sendMessage left open.
        finish();

    }


    /**
     * @see WBShareActivity#sendMultiMessage(boolean, boolean, boolean, boolean, boolean, boolean)
     * 或
     * @see WBShareActivity#sendSingleMessage(boolean, boolean, boolean, boolean, boolean)
     * 微博分享的入口
     */
    private void sendMessage(boolean hasText, boolean hasImage) {

        // If the Weibo client does not support the share API, a fixed Chinese toast is shown
        // whatever the language, and the activity closes without sending.
        if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
            int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
            // At or above this support level, the client takes one request carrying text, image
            // and webpage together. Below it, only a single media object can be sent.
            if (supportApi >= 10351 ) {
                sendMultiMessage(hasText, hasImage,false, false, false, false);
            } else {
                sendSingleMessage(hasText, hasImage,false, false, false);
            }
        } else {
            Toast.makeText(this, "失败", Toast.LENGTH_SHORT).show();
            finish();
        }
        // After a request is sent the activity stays for Weibo's answer; onResponse finishes it.

    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     *
     * @see {@link #sendMessage(boolean, boolean)}
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage, boolean hasWebpage,
                                  boolean hasMusic, boolean hasVideo, boolean hasVoice) {

        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // getTextObj runs before getWebpageObj. In English both recompute dateString from the same
        // model date, so the text and the webpage description show the same date.
        weiboMessage.textObject = getTextObj();
        weiboMessage.imageObject = getImageObj();
        // 用户可以分享其它媒体资源（网页、音乐、视频、声音中的一种）
        weiboMessage.mediaObject = getWebpageObj();

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(request);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     *
     * @see {@link #sendMessage(boolean, boolean)}
     */
    private void sendSingleMessage(boolean hasText, boolean hasImage, boolean hasWebpage,
                                   boolean hasMusic, boolean hasVideo) {

        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        // Each assignment replaces the previous one, so the single message carries only the
        // webpage object. getTextObj and getImageObj still run, and getTextObj still updates
        // dateString and dayTypeEn.
        weiboMessage.mediaObject = getTextObj();
        weiboMessage.mediaObject = getImageObj();
        weiboMessage.mediaObject = getWebpageObj();

        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(request);
    }

    /**
     * 创建网页消息对象。
     *
     * @return 网页消息对象。
     */
    private WebpageObject getWebpageObj() {

        // Builds the link card: a 100 by 150 thumbnail plus description and defaultText strings
        // that hold the same sentence.
        final WebpageObject mediaObject = new WebpageObject();
        // Each call gets a fresh GUID as identify, so the multi and single paths never reuse an
        // object identity.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = " ";
        if (bitmapUrl != null) {
            // The decoded full-size file bitmap is needed only to make the scaled thumbnail.
            Bitmap src = BitmapFactory.decodeFile(bitmapUrl);
            Bitmap ds = Bitmap.createScaledBitmap(src, 100, 150, true);
            // The source is recycled because only the scaled copy is kept.
            src.recycle();
            mediaObject.setThumbImage(ds);
        } else {
            // The drawable's bitmap belongs to the resource drawable, so it is scaled but not
            // recycled here.
            BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.icon_sharesend);
            Bitmap src = bd.getBitmap();
            Bitmap ds = Bitmap.createScaledBitmap(src, 100, 150, true);
            mediaObject.setThumbImage(ds);
        }
        // The language check differs from onCreate's "zh" check: any language code without "en",
        // such as "fr", gets the Chinese texts here but the English toasts elsewhere.
        if(LaunageManager.getSetLanguageLocale(this).getLanguage().contains("en")){
            if (null!=mDataModel&&null!=mDataModel.getDate()) {
                Date date=DateUtil.StrToDate(mDataModel.getDate());
                // The "d" pattern gives the unpadded day, so the suffix is picked by its last
                // digit: 1, 21 and 31 get st, 11, 12 and 13 get th, 22 gets nd. The output pattern
                // uses "dd", so day 3 of March prints as "Mar. 03rd".
                SimpleDateFormat sdf=new SimpleDateFormat("d");
                String format=sdf.format(date);
                if(format.endsWith("1")&&!format.endsWith("11")){
                    sdf=new SimpleDateFormat("MMM. dd'st'", Locale.ENGLISH);
                }else if(format.endsWith("2")&&!format.endsWith("12")){
                    sdf=new SimpleDateFormat("MMM. dd'nd'", Locale.ENGLISH);
                }
                else if(format.endsWith("3")&&!format.endsWith("13")){
                    sdf=new SimpleDateFormat("MMM. dd'rd'", Locale.ENGLISH);
                }else {
                    sdf=new SimpleDateFormat("MMM. dd'th'", Locale.ENGLISH);
                }
                dateString=sdf.format(date);
            }

            // Both an empty dateString and a null model select the generic promotional sentence,
            // as does any body value outside the five handled characters.
            if(!"".equals(dateString)&&null!=mDataModel) {
                // With body 花 and a date of March 5, the description is "Mar. 05th is Flower
                // Day,Wine tastes GOOD on Biodynamic calendar." followed by shareUrlEn and the
                // hashtag.
                if ("果".equals(mDataModel.getBody())){

                    mediaObject .description= dateString+" is Fruit Day,"+"Wine tastes GREAT on Biodynamic calendar."+shareUrlEn+" #Biodynamic calendar# ";
                    mediaObject .defaultText= dateString+" is Fruit Day,"+"Wine tastes GREAT on Biodynamic calendar."+shareUrlEn+"  #Biodynamic calendar#  ";

                }else if("根".equals(mDataModel.getBody())){
                    mediaObject .description= dateString+" is Root Day,"+"Wine tastes BAD on Biodynamic calendar."+shareUrlEn+"  #Biodynamic calendar#  ";
                    mediaObject .defaultText= dateString+" is Root Day,"+"Wine tastes BAD on Biodynamic calendar."+shareUrlEn+"  #Biodynamic calendar#  ";
                }else if("叶".equals(mDataModel.getBody())){
                    mediaObject .description= dateString+" is Leaf Day,"+"Wine tastes BAD on Biodynamic calendar."+shareUrlEn+"  #Biodynamic calendar#  ";
                    mediaObject .defaultText= dateString+" is Leaf Day,"+"Wine tastes BAD on Biodynamic calendar."+shareUrlEn+"  #Biodynamic calendar#  ";
                }else if("花".equals(mDataModel.getBody())){
                    mediaObject .description= dateString+" is Flower Day,"+"Wine tastes GOOD on Biodynamic calendar."+shareUrlEn+"  #Biodynamic calendar#  ";
                    mediaObject .defaultText= dateString+" is Flower Day,"+"Wine tastes GOOD on Biodynamic calendar."+shareUrlEn+"  #Biodynamic calendar#  ";
                }else if("空".equals(mDataModel.getBody())){
                    mediaObject .description= dateString+" is Void Day,"+"Wine tastes BAD on Biodynamic calendar."+shareUrlEn+"  #Biodynamic calendar#  ";
                    mediaObject .defaultText= dateString+" is Void Day,"+"Wine tastes BAD on Biodynamic calendar."+shareUrlEn+"  #Biodynamic calendar#  ";
                }else {
                    mediaObject .description= "Use Biodynamic Calendar to know the best time to drink wines."+shareUrlEn+"  #Biodynamic calendar#  ";
                    mediaObject .defaultText= "Use Biodynamic Calendar to know the best time to drink wines."+shareUrlEn+"  #Biodynamic calendar#  ";
                }

            }else {
                mediaObject .description= "Use Biodynamic Calendar to know the best time to drink wines."+shareUrlEn+"  #Biodynamic calendar#  ";
                mediaObject .defaultText= "Use Biodynamic Calendar to know the best time to drink wines."+shareUrlEn+"  #Biodynamic calendar#  ";
            }


        }else {
            if(!"".equals(dateString)&&null!=mDataModel) {
                if ("果".equals(mDataModel.getBody())){

                    // With body 果 and dateString "03月05日", this yields "03月05日是“果日”品酒时机最佳；…"
                    // followed by shareUrl and the hashtag. The other body characters differ only
                    // in the rating phrase: 根 worst, 叶 rather poor, 花 rather good, 空 not suitable
                    // for drinking.
                    mediaObject .description= dateString+"是“"+mDataModel.getBody()+"日”品酒时机最佳；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";
                    mediaObject .defaultText= dateString+"是“"+mDataModel.getBody()+"日”品酒时机最佳；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";

                }else if("根".equals(mDataModel.getBody())){
                    mediaObject .description= dateString+"是“"+mDataModel.getBody()+"日”品酒时机最差；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";
                    mediaObject .defaultText= dateString+"是“"+mDataModel.getBody()+"日”品酒时机最差；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";
                }else if("叶".equals(mDataModel.getBody())){
                    mediaObject .description= dateString+"是“"+mDataModel.getBody()+"日”品酒时机较差；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";
                    mediaObject .defaultText= dateString+"是“"+mDataModel.getBody()+"日”品酒时机较差；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";
                }else if("花".equals(mDataModel.getBody())){
                    mediaObject .description= dateString+"是“"+mDataModel.getBody()+"日”品酒时机较佳；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";
                    mediaObject .defaultText= dateString+"是“"+mDataModel.getBody()+"日”品酒时机较佳；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";
                }else if("空".equals(mDataModel.getBody())){
                    mediaObject .description= dateString+"是“"+mDataModel.getBody()+"日”不宜饮酒；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";
                    mediaObject .defaultText= dateString+"是“"+mDataModel.getBody()+"日”不宜饮酒；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";
                }else {
                    mediaObject .description= "生物动力法日历告诉您最佳品红酒时机！"+shareUrl+" #生物动力法日历# ";
                    mediaObject .defaultText= "生物动力法日历告诉您最佳品红酒时机！"+shareUrl+" #生物动力法日历# ";
                }

            }else {
                mediaObject .description= "生物动力法日历告诉您最佳品红酒时机！"+shareUrl+" #生物动力法日历# ";
                mediaObject .defaultText= "生物动力法日历告诉您最佳品红酒时机！"+shareUrl+" #生物动力法日历# ";
            }

        }

        mediaObject.actionUrl="";
        return mediaObject;
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        // Builds the plain text part of the share. In English it also overwrites dateString and
        // sets dayTypeEn as side effects.
        TextObject textObject = new TextObject();
        if(LaunageManager.getSetLanguageLocale(this).getLanguage().contains("en")){

            if (null!=mDataModel&&null!=mDataModel.getDate()) {
                Date date=DateUtil.StrToDate(mDataModel.getDate());
                // Same suffix choice as in getWebpageObj: 21 gives "st", 11 gives "th".
                SimpleDateFormat sdf=new SimpleDateFormat("d");
                String format=sdf.format(date);
                if(format.endsWith("1")&&!format.endsWith("11")){
                    sdf=new SimpleDateFormat("MMM. dd'st'", Locale.ENGLISH);
                }else if(format.endsWith("2")&&!format.endsWith("12")){
                    sdf=new SimpleDateFormat("MMM. dd'nd'", Locale.ENGLISH);
                }
                else if(format.endsWith("3")&&!format.endsWith("13")){
                    sdf=new SimpleDateFormat("MMM. dd'rd'", Locale.ENGLISH);
                }else {
                    sdf=new SimpleDateFormat("MMM. dd'th'", Locale.ENGLISH);
                }
                dateString=sdf.format(date);
            }
        // As in getWebpageObj, the English text needs both a non-empty dateString and a model.
        // Otherwise it uses the generic sentence.
        if(!"".equals(dateString)&&null!=mDataModel) {
                if ("果".equals(mDataModel.getBody())){

                    // dayTypeEn is set only here, in the English branch. In the Chinese branch,
                    // or for an unknown body, it keeps its previous value.
                    dayTypeEn="fruit";
                    textObject.text= dateString+" is Fruit Day,"+"Wine tastes GREAT on Biodynamic calendar."+shareUrlEn+" #Biodynamic calendar# ";

                }else if("根".equals(mDataModel.getBody())){
                    dayTypeEn="root";
                    textObject.text= dateString+" is Root Day,"+"Wine tastes BAD on Biodynamic calendar."+shareUrlEn+"  #Biodynamic calendar#  ";
                }else if("叶".equals(mDataModel.getBody())){
                    dayTypeEn="leaf";
                    textObject.text= dateString+" is Leaf Day,"+"Wine tastes BAD on Biodynamic calendar."+shareUrlEn+"  #Biodynamic calendar#  ";
                }else if("花".equals(mDataModel.getBody())){
                    dayTypeEn="flower";
                    textObject.text= dateString+" is Flower Day,"+"Wine tastes GOOD on Biodynamic calendar."+shareUrlEn+"  #Biodynamic calendar#  ";
                }else if("空".equals(mDataModel.getBody())){
                    dayTypeEn="void";
                    textObject.text= dateString+" is Void Day,"+"Wine tastes BAD on Biodynamic calendar."+shareUrlEn+"  #Biodynamic calendar#  ";
                }else {
                    textObject.text= "Use Biodynamic Calendar to know the best time to drink wines."+shareUrlEn+"  #Biodynamic calendar#  ";
                }

            }else {
            textObject.text= "Use Biodynamic Calendar to know the best time to drink wines."+shareUrlEn+"  #Biodynamic calendar#  ";
            }


        }else {
        // This branch checks only the model, not dateString. If the date failed to parse, the text
        // begins directly with "是“…日”" and has no date in front.
        if (null!=mDataModel) {
                if ("果".equals(mDataModel.getBody())){

                    textObject.text= dateString+"是“"+mDataModel.getBody()+"日”品酒时机最佳；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";

                }else if("根".equals(mDataModel.getBody())){
                    textObject.text= dateString+"是“"+mDataModel.getBody()+"日”品酒时机最差；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";
                }else if("叶".equals(mDataModel.getBody())){
                    textObject.text= dateString+"是“"+mDataModel.getBody()+"日”品酒时机较差；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";
                }else if("花".equals(mDataModel.getBody())){
                    textObject.text= dateString+"是“"+mDataModel.getBody()+"日”品酒时机较佳；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";
                }else if("空".equals(mDataModel.getBody())){
                    textObject.text= dateString+"是“"+mDataModel.getBody()+"日”不宜饮酒；点击下载生物动力法应用。"+shareUrl+" #生物动力法日历# ";
                }else {
                    textObject.text= "生物动力法日历告诉您最佳品红酒时机！"+shareUrl+" #生物动力法日历# ";
                }

            }else {
            textObject.text= "生物动力法日历告诉您最佳品红酒时机！"+shareUrl+" #生物动力法日历# ";
            }

        }
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj() {
        // Unlike the thumbnail, the image is passed at full decoded size with no scaling.
        ImageObject imageObject = new ImageObject();
        if (bitmapUrl != null) {
            // decodeFile yields null when the file cannot be decoded, and that null goes straight
            // into setImageObject.
            Bitmap bm = BitmapFactory.decodeFile(bitmapUrl);
            imageObject.setImageObject(bm);
        } else {
            BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.icon_sharesend);
            Bitmap src = bd.getBitmap();
            imageObject.setImageObject(src);

        }
        return imageObject;
    }


    /**
     * 判断字符是否属于中文汉字或中文标点所在的 Unicode 区块
     */
    public boolean isChinese(char a) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(a);
        // Tests membership in six Unicode blocks. For example, '中' is in CJK_UNIFIED_IDEOGRAPHS
        // and gives true, 'A' is in BASIC_LATIN and gives false, and an em dash is in
        // GENERAL_PUNCTUATION and also gives true.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /**
     * 把本地图片文件解码为Bitmap
     *
     * @param srcPath
     * @return
     */

    private Bitmap getimage(String srcPath) {
        Bitmap bitmap = null;
        try {

            // A missing file is caught and the method returns null. A file that exists but cannot
            // be decoded also gives null, from decodeStream.
            bitmap = BitmapFactory.decodeStream(new FileInputStream(srcPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Maps a dash-joined list of day characters to English words, for example "果-花" to
     * "fruit-flower".
     */
    private String zhToEn(String cn) {
        StringBuffer buffer = new StringBuffer();
        // Input that StringUtils.isNotEmpty rejects makes the method return null rather than an
        // empty string.
        if (StringUtils.isNotEmpty(cn)) {
            // String.split drops trailing empty parts, so "果-" splits to one element and gives
            // "fruit" with no trailing dash.
            String[] sp = cn.split("-");
            int length = sp.length;
            for (int i = 0; i < length; i++) {
                if ("果".equals(sp[i])) {
                    buffer.append("fruit");
                } else if ("根".equals(sp[i])) {
                    buffer.append("root");
                } else if ("叶".equals(sp[i])) {
                    buffer.append("leaf");
                } else if ("花".equals(sp[i])) {
                    buffer.append("flower");
                } else if ("空".equals(sp[i])) {
                    buffer.append("void");
                }

                // A dash follows every part except the last, even a part that matched no
                // character. So "果-x-花" gives "fruit--flower", and the unknown middle part leaves
                // an empty slot.
                if (length > 1 && i < length - 1) {
                    buffer.append("-");
                }

            }
        } else {
            return null;
        }


        return buffer.toString();
    }


}
