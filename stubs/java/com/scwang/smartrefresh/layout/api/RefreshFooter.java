// Stand-in for SmartRefreshLayout 1.0.4's api.RefreshFooter: a footer view that follows the layout's state.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
