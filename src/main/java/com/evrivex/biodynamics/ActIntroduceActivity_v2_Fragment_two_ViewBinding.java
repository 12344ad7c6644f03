/*
 * ButterKnife binding for the list fragment: the constructor finds rvList and refreshLayout in the
 * inflated view and writes them into the fragment's fields. unbind clears those fields and can run
 * only once per binding.
 */
package com.evrivex.biodynamics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActIntroduceActivity_v2_Fragment_two_ViewBinding implements Unbinder {
  private ActIntroduceActivity_v2_Fragment_two target;

  @UiThread
  public ActIntroduceActivity_v2_Fragment_two_ViewBinding(ActIntroduceActivity_v2_Fragment_two target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActIntroduceActivity_v2_Fragment_two target = this.target;
    // A second unbind is rejected, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
