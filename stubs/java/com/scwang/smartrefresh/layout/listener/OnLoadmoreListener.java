// Stand-in for SmartRefreshLayout 1.0.4's listener.OnLoadmoreListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when a pull up past the content's bottom is released far enough to load more. */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
