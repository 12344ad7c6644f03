// Stand-in for SmartRefreshLayout 1.0.4's constant.RefreshState: the states of a SmartRefreshLayout.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullToUpLoad, ReleaseToLoad, Loading, LoadFinish
}
