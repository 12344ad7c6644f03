// Stand-in for the Weibo share SDK 2.x (com.sina.weibo.sdk.api.share.WeiboShareSDK): shares through the installed Weibo app.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.exception.WeiboShareException;

/**
 * Weibo is the app of package com.sina.weibo; the version code of the installed one stands for
 * the share API level it supports. A request goes to it as an ACTION_SEND intent: the text in
 * EXTRA_TEXT (a web page card's defaultText when no text goes with it), a picture's file path in
 * "_weibo_image_path" or its bytes in "_weibo_image", a card's title in EXTRA_SUBJECT and the rest in
 * "_weibo_webpage_*", with "_weibo_appkey" and "_weibo_transaction". Weibo answers by starting the
 * sharing activity again with the int extra "_weibo_resp_errcode".
 */
public class WeiboShareSDK {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String EXTRA_ERRCODE = "_weibo_resp_errcode";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new WeiboShareAPI(context, appKey);
    }

    private static class WeiboShareAPI implements IWeiboShareAPI {
        private final Context context;
        private final String appKey;

        WeiboShareAPI(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        /** There is nothing to register with when Weibo is missing. */
        @Override
        public boolean registerApp() {
            return isWeiboAppInstalled();
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return getWeiboAppSupportAPI() >= 0;
        }

        /** No download is offered here, so the listener is never told. */
        @Override
        public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERRCODE, 2);
            handler.onResponse(response);
            return true;
        }

        @Override
        public boolean checkEnvironment(boolean showDownloadDialog) throws WeiboShareException {
            if (!isWeiboAppInstalled()) {
                return false;
            }
            if (!isWeiboAppSupportAPI()) {
                throw new WeiboShareException("This Weibo version cannot share");
            }
            return true;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return getWeiboAppSupportAPI() > 0;
        }

        /** The installed Weibo's version code, -1 when it is not installed. */
        @Override
        public int getWeiboAppSupportAPI() {
            try {
                return context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
        }

        @Override
        public boolean sendRequest(BaseRequest request) {
            if (!isWeiboAppInstalled()) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).setType("text/plain")
                    .putExtra("_weibo_appkey", appKey).putExtra("_weibo_transaction", request.transaction);
            if (request instanceof SendMultiMessageToWeiboRequest) {
                WeiboMultiMessage message = ((SendMultiMessageToWeiboRequest) request).multiMessage;
                put(intent, message.textObject);
                put(intent, message.imageObject);
                put(intent, message.mediaObject);
            } else if (request instanceof SendMessageToWeiboRequest) {
                put(intent, ((SendMessageToWeiboRequest) request).message.mediaObject);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        private static void put(Intent intent, BaseMediaObject object) {
            if (object instanceof TextObject) {
                intent.putExtra(Intent.EXTRA_TEXT, ((TextObject) object).text);
            } else if (object instanceof ImageObject) {
                ImageObject image = (ImageObject) object;
                intent.setType("image/*");
                intent.putExtra("_weibo_image_path", image.imagePath).putExtra("_weibo_image", image.imageData);
            } else if (object instanceof WebpageObject) {
                WebpageObject page = (WebpageObject) object;
                if (!intent.hasExtra(Intent.EXTRA_TEXT)) {
                    intent.putExtra(Intent.EXTRA_TEXT, page.defaultText);
                }
                intent.putExtra(Intent.EXTRA_SUBJECT, page.title)
                        .putExtra("_weibo_webpage_identify", page.identify)
                        .putExtra("_weibo_webpage_description", page.description)
                        .putExtra("_weibo_webpage_url", page.actionUrl)
                        .putExtra("_weibo_webpage_thumb", page.thumbData);
            }
        }
    }
}
