/*
 * Connects ActIntroduceActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks each view up by id, stores it in the matching field, and routes clicks on
 * the two left title views to onClick; unbind reverses all of this. The two view references kept
 * here exist so that unbind can remove the click listeners it installed.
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

public class ActIntroduceActivity_ViewBinding implements Unbinder {
  private ActIntroduceActivity target;

  private View imbTitleLeftView;
  private View llTitleLeftView;

  @UiThread
  public ActIntroduceActivity_ViewBinding(ActIntroduceActivity target) {
    // With no explicit root, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActIntroduceActivity_ViewBinding(final ActIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, the required lookup throws an exception naming the field and method
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.imb_title_left, "field 'mImButtonTitleLeft' and method 'onClick'");
    target.mImButtonTitleLeft = Utils.castView(view, R.id.imb_title_left, "field 'mImButtonTitleLeft'", ImageView.class);
    imbTitleLeftView = view;
    // The debouncing listener drops repeat taps that arrive before the current click has been
    // handled, so a quick double tap does not call onBackPressed twice.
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
    target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActIntroduceActivity target = this.target;
    // A second unbind is rejected, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImButtonTitleLeft = null;
    target.mImButtonTitleRight = null;
    target.mTvTitleTop = null;
    target.mLinearTitleLeft = null;
    target.mLinearTitleRight = null;
    target.tabtitle = null;
    target.viewpager = null;

    // The listeners are cleared through the stored views, because the activity's own fields were
    // set to null just above.
    imbTitleLeftView.setOnClickListener(null);
    imbTitleLeftView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
