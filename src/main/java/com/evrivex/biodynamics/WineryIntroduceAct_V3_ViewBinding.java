/*
 * Connects WineryIntroduceAct_V3's fields to views found under a root view and removes that link
 * again in unbind. The constructor fills the fields and keeps the two clickable views in its own
 * fields, so unbind can clear their listeners. unbind may run only once and throws on a second
 * call.
 */
package com.evrivex.biodynamics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the title bar, the country row, the winery list and its refresh layout of
 * WineryIntroduceAct_V3; the left title icon and its container go to onClick.
 */
public class WineryIntroduceAct_V3_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null marks the binding as used up.
   */
  private WineryIntroduceAct_V3 target;

  private View imbTitleLeftView;

  private View llTitleLeftView;

  @UiThread
  public WineryIntroduceAct_V3_ViewBinding(WineryIntroduceAct_V3 target) {
    // Binds against the window's decor view, so the activity layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WineryIntroduceAct_V3_ViewBinding(final WineryIntroduceAct_V3 target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, quoting the description string, when the id is missing or the view
    // has another type.
    view = Utils.findRequiredView(source, R.id.imb_title_left, "field 'mImButtonTitleLeft' and method 'onClick'");
    target.mImButtonTitleLeft = Utils.castView(view, R.id.imb_title_left, "field 'mImButtonTitleLeft'", ImageView.class);
    imbTitleLeftView = view;
    // Both clickable views forward to the one onClick, which branches on the view's id; the
    // listener debounces rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImButtonTitleRight = Utils.findRequiredViewAsType(source, R.id.imb_title_right, "field 'mImButtonTitleRight'", ImageView.class);
    target.mTvTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitleTop, "field 'mTvTitleTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'mLinearTitleLeft' and method 'onClick'");
    target.mLinearTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'mLinearTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinearTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'mLinearTitleRight'", LinearLayout.class);
    target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
    target.recyc_top = Utils.findRequiredViewAsType(source, R.id.recyc_top, "field 'recyc_top'", RecyclerView.class);
    // The view with this id must be a SmartRefreshLayout or a subclass, or the typed lookup fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WineryIntroduceAct_V3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImButtonTitleLeft = null;
    target.mImButtonTitleRight = null;
    target.mTvTitleTop = null;
    target.mLinearTitleLeft = null;
    target.mLinearTitleRight = null;
    target.recyc = null;
    target.recyc_top = null;
    target.refreshLayout = null;

    // The listeners are removed last, so the views stop referring to the activity through the
    // anonymous listeners.
    imbTitleLeftView.setOnClickListener(null);
    imbTitleLeftView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
