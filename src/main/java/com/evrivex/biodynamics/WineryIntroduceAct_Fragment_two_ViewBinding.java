/*
 * Connects a WineryIntroduceAct_Fragment_two to its inflated view. The constructor looks up rvList
 * and refreshLayout under the given root and stores them in the fragment, failing when either id
 * is missing or has another type. unbind nulls both fields. Calling unbind again throws
 * IllegalStateException because target is already cleared.
 */
package com.evrivex.biodynamics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WineryIntroduceAct_Fragment_two_ViewBinding implements Unbinder {
  private WineryIntroduceAct_Fragment_two target;

  @UiThread
  public WineryIntroduceAct_Fragment_two_ViewBinding(WineryIntroduceAct_Fragment_two target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WineryIntroduceAct_Fragment_two target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
