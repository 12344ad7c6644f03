/*
 * Binds WineryIntroduceAct_V2's views and click handlers for ButterKnife. The constructor looks up
 * each required view by id under a root view, stores it in the activity's matching field, and
 * gives both left title views a debouncing click listener that calls the activity's onClick.
 * unbind reverses this: it clears the fields and listeners, and it may run only once.
 */
package com.evrivex.biodynamics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WineryIntroduceAct_V2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private WineryIntroduceAct_V2 target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View imbTitleLeftView;

  private View llTitleLeftView;

  @UiThread
  public WineryIntroduceAct_V2_ViewBinding(WineryIntroduceAct_V2 target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WineryIntroduceAct_V2_ViewBinding(final WineryIntroduceAct_V2 target, View source) {
    this.target = target;

    View view;
    // Fails with this description, naming the field and method, if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.imb_title_left, "field 'mImButtonTitleLeft' and method 'onClick'");
    target.mImButtonTitleLeft = Utils.castView(view, R.id.imb_title_left, "field 'mImButtonTitleLeft'", ImageView.class);
    imbTitleLeftView = view;
    // The debouncing listener ignores rapid repeat clicks before passing a click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mImButtonTitleRight = Utils.findRequiredViewAsType(source, R.id.imb_title_right, "field 'mImButtonTitleRight'", ImageView.class);
    target.mTvTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitleTop, "field 'mTvTitleTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'mLinearTitleLeft' and method 'onClick'");
    target.mLinearTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'mLinearTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLinearTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'mLinearTitleRight'", LinearLayout.class);
    target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WineryIntroduceAct_V2 target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImButtonTitleLeft = null;
    target.mImButtonTitleRight = null;
    target.mTvTitleTop = null;
    target.mLinearTitleLeft = null;
    target.mLinearTitleRight = null;
    target.tabtitle = null;
    target.viewpager = null;

    // Removing the listeners drops their references to the activity.
    imbTitleLeftView.setOnClickListener(null);
    imbTitleLeftView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
