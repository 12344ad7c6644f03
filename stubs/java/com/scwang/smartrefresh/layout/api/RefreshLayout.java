// Stand-in for SmartRefreshLayout 1.0.4's api.RefreshLayout: the layout as the listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends a load-more started by a pull up and closes the footer. */
    RefreshLayout finishLoadmore();
}
