/*
 * ButterKnife binding for ActIntroduceActivity_v2: it writes the title bar views, tab strip and
 * pager from the layout into the activity's fields. The one-argument constructor searches the
 * activity's window decor view. Two title-left views get debouncing click listeners, and both call
 * the same target.onClick with the clicked view. unbind clears the fields and removes those two
 * listeners, and throws if called twice.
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

public class ActIntroduceActivity_v2_ViewBinding implements Unbinder {
  private ActIntroduceActivity_v2 target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View imbTitleLeftView;

  private View linearTitleLeftView;

  @UiThread
  public ActIntroduceActivity_v2_ViewBinding(ActIntroduceActivity_v2 target) {
    // Binding through the decor view means setContentView must already have run, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActIntroduceActivity_v2_ViewBinding(final ActIntroduceActivity_v2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here instead of the typed lookup because the raw view is also
    // needed to attach the click listener.
    view = Utils.findRequiredView(source, R.id.imb_title_left, "field 'mImButtonTitleLeft' and method 'onClick'");
    target.mImButtonTitleLeft = Utils.castView(view, R.id.imb_title_left, "field 'mImButtonTitleLeft'", ImageView.class);
    imbTitleLeftView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImButtonTitleRight = Utils.findRequiredViewAsType(source, R.id.imb_title_right, "field 'mImButtonTitleRight'", ImageView.class);
    target.mTvTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitleTop, "field 'mTvTitleTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'mLinearTitleLeft' and method 'onClick'");
    target.mLinearTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'mLinearTitleLeft'", LinearLayout.class);
    linearTitleLeftView = view;
    // Same forwarding as the image button: the whole left title area and its icon both lead to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLinearTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'mLinearTitleRight'", LinearLayout.class);
    target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActIntroduceActivity_v2 target = this.target;
    // The activity's fields are cleared first; the listeners are removed after, using the saved
    // views, since the activity fields no longer hold them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImButtonTitleLeft = null;
    target.mImButtonTitleRight = null;
    target.mTvTitleTop = null;
    target.mLinearTitleLeft = null;
    target.mLinearTitleRight = null;
    target.tabtitle = null;
    target.viewpager = null;

    // Removing the listeners drops their references to the activity, which they captured as
    // target.
    imbTitleLeftView.setOnClickListener(null);
    imbTitleLeftView = null;
    linearTitleLeftView.setOnClickListener(null);
    linearTitleLeftView = null;
  }
}
