/*
 * Binds MainActivity's title bar, list, year labels, alphabetic bar and two plain marker views
 * from its layout. Clicks on four of them (both title areas, tv_today and sel_year) go to the
 * activity's Onclick. Each click view is stored twice, in the activity field and in a private
 * field here, so unbind can clear its listener after the activity's reference is gone. unbind must
 * follow construction and may run once; a repeat call throws.
 */
package com.evrivex.biodynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.biodynamics.view.QuickAlphabeticBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View llTitleLeftView;

  private View llTitleRightView;

  /**
   * Holds the today label's view so unbind can remove its listener.
   */
  private View tvTodayView;

  private View selYearView;

  /**
   * Searches the whole window through its decor view; every id below must exist there or
   * construction throws.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mImButtonTitleLeft = Utils.findRequiredViewAsType(source, R.id.imb_title_left, "field 'mImButtonTitleLeft'", ImageView.class);
    target.mImButtonTitleRight = Utils.findRequiredViewAsType(source, R.id.imb_title_right, "field 'mImButtonTitleRight'", ImageView.class);
    target.mTvTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitleTop, "field 'mTvTitleTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'mLinearTitleLeft' and method 'Onclick'");
    target.mLinearTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'mLinearTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'mLinearTitleRight' and method 'Onclick'");
    target.mLinearTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'mLinearTitleRight'", LinearLayout.class);
    llTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    // The alphabetic bar is the app's own QuickAlphabeticBar widget, cast like any platform view.
    target.alpha = Utils.findRequiredViewAsType(source, R.id.alpha, "field 'alpha'", QuickAlphabeticBar.class);
    // These two are stored as plain View, so no cast or type check is applied.
    target.view_show_pop = Utils.findRequiredView(source, R.id.view_show_pop, "field 'view_show_pop'");
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    // tv_today is both a field and a click target; Onclick receives the view and can switch on its
    // id.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tv_today' and method 'Onclick'");
    target.tv_today = Utils.castView(view, R.id.tv_today, "field 'tv_today'", TextView.class);
    tvTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_year, "field 'sel_year' and method 'Onclick'");
    target.sel_year = Utils.castView(view, R.id.sel_year, "field 'sel_year'", TextView.class);
    selYearView = view;
    // Debounced, so quick repeat taps on the year selector are ignored rather than calling Onclick
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared first, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImButtonTitleLeft = null;
    target.mImButtonTitleRight = null;
    target.mTvTitleTop = null;
    target.mLinearTitleLeft = null;
    target.mLinearTitleRight = null;
    target.listview = null;
    target.tv_year = null;
    target.alpha = null;
    target.view_show_pop = null;
    target.mViewBottom = null;
    target.tv_today = null;
    target.sel_year = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // cannot keep it alive.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
    selYearView.setOnClickListener(null);
    selYearView = null;
  }
}
