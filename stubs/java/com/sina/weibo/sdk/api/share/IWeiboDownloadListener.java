// Stand-in for the Weibo share SDK 2.x (com.sina.weibo.sdk.api.share.IWeiboDownloadListener).
package com.sina.weibo.sdk.api.share;

public interface IWeiboDownloadListener {
    void onCancel();
}
