// Stand-in for the Weibo share SDK 2.x (com.sina.weibo.sdk.api.share.IWeiboShareAPI): sharing through the Weibo app.
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

import com.sina.weibo.sdk.exception.WeiboShareException;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean isWeiboAppInstalled();

    void registerWeiboDownloadListener(IWeiboDownloadListener listener);

    /** Hands a response that Weibo sent back in the intent to the handler; false if it holds none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

    /** True when Weibo can take a share; false when it is not installed; throws when it is too old. */
    boolean checkEnvironment(boolean showDownloadDialog) throws WeiboShareException;

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    boolean sendRequest(BaseRequest request);
}
