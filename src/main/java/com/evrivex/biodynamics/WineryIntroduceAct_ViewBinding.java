/*
 * Connects WineryIntroduceAct's fields, including its ViewPager and TabLayout, to views under a
 * root view, and clears them again in unbind. Only the two clickable views are also kept here, so
 * their listeners can be removed. unbind is single-use and throws if called again.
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

/**
 * Binds WineryIntroduceAct's views by their older title-bar ids; the left title icon and its
 * container (the ids of its onClick) go to onClick.
 */
public class WineryIntroduceAct_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, which makes any second call fail.
   */
  private WineryIntroduceAct target;

  private View imbTitleLeftView;

  private View linTitleLeftView;

  @UiThread
  public WineryIntroduceAct_ViewBinding(WineryIntroduceAct target) {
    // Looks views up from the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WineryIntroduceAct_ViewBinding(final WineryIntroduceAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imb_title_left, "field 'mImButtonTitleLeft' and method 'onClick'");
    target.mImButtonTitleLeft = Utils.castView(view, R.id.imb_title_left, "field 'mImButtonTitleLeft'", ImageView.class);
    imbTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These title ids (tv_title_top, lin_title_right, im_title_right, lin_title_left) differ from
    // the ones the V3 binding uses. This class works only with a layout that declares them.
    target.mTvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'mTvTitleTop'", TextView.class);
    target.mLinearTitleRight = Utils.findRequiredViewAsType(source, R.id.lin_title_right, "field 'mLinearTitleRight'", LinearLayout.class);
    target.mImButtonTitleRight = Utils.findRequiredViewAsType(source, R.id.im_title_right, "field 'mImButtonTitleRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_title_left, "field 'mLinearTitleLeft' and method 'onClick'");
    target.mLinearTitleLeft = Utils.castView(view, R.id.lin_title_left, "field 'mLinearTitleLeft'", LinearLayout.class);
    linTitleLeftView = view;
    // The icon and its container both call the single onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabtitle = Utils.findRequiredViewAsType(source, R.id.tabtitle, "field 'tabtitle'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WineryIntroduceAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImButtonTitleLeft = null;
    target.mTvTitleTop = null;
    target.mLinearTitleRight = null;
    target.mImButtonTitleRight = null;
    target.mLinearTitleLeft = null;
    target.viewpager = null;
    target.tabtitle = null;

    imbTitleLeftView.setOnClickListener(null);
    imbTitleLeftView = null;
    linTitleLeftView.setOnClickListener(null);
    linTitleLeftView = null;
  }
}
