/*
 * Binds the list fragment's RecyclerView and SmartRefreshLayout fields to views found in the
 * fragment's inflated layout, and throws an exception if either id is missing. unbind clears both
 * fields once and rejects a second call.
 */
package com.evrivex.biodynamics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActIntroduceActivity_v2_Fragment_one_ViewBinding implements Unbinder {
  private ActIntroduceActivity_v2_Fragment_one target;

  @UiThread
  public ActIntroduceActivity_v2_Fragment_one_ViewBinding(ActIntroduceActivity_v2_Fragment_one target,
      View source) {
    // The target is kept so that unbind can set the same fragment's fields to null.
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActIntroduceActivity_v2_Fragment_one target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
