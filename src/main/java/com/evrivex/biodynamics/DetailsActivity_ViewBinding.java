/*
 * Wires DetailsActivity to its layout through ButterKnife. Each required view is found by id under
 * the source view, cast to the type the activity field expects, and assigned. The left title,
 * right title and tv text also get click listeners that pass the clicked view to the activity's
 * Onclick, which can tell them apart by id. unbind nulls every assigned field and removes the
 * three listeners, and a second call throws.
 */
package com.evrivex.biodynamics;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  private View llTitleLeftView;

  private View llTitleRightView;

  /**
   * Remembered with the two title areas so unbind can remove the listener from the tv text view.
   */
  private View tvView;

  /**
   * The decor view lets the lookups reach every view in the activity's window.
   */
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast together, and fails with the quoted
    // description if the id is absent or the view has another type.
    target.mImButtonTitleLeft = Utils.findRequiredViewAsType(source, R.id.imb_title_left, "field 'mImButtonTitleLeft'", ImageView.class);
    target.mImButtonTitleRight = Utils.findRequiredViewAsType(source, R.id.imb_title_right, "field 'mImButtonTitleRight'", ImageView.class);
    // A view that needs both a field and a click listener is found once and then cast, so the same
    // View object is stored in the activity and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'mLinearTitleLeft' and method 'Onclick'");
    target.mLinearTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'mLinearTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // Clicks that follow closely on an earlier one are ignored, so a double tap reaches Onclick
    // once.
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
    target.bg_layout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bg_layout'", RelativeLayout.class);
    target.animation_layout = Utils.findRequiredViewAsType(source, R.id.animation_layout, "field 'animation_layout'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.mTvTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitleTop, "field 'mTvTitleTop'", TextView.class);
    // The refresh container is a SmartRefreshLayout from the scwang refresh library, not a
    // platform view.
    target.RefreshLayout = Utils.findRequiredViewAsType(source, R.id.RefreshLayout, "field 'RefreshLayout'", SmartRefreshLayout.class);
    target.iv_jiuzhuang = Utils.findRequiredViewAsType(source, R.id.iv_jiuzhuang, "field 'iv_jiuzhuang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'Onclick'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.ivStartUp = Utils.findRequiredViewAsType(source, R.id.ivStartUp, "field 'ivStartUp'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailsActivity target = this.target;
    // Throws on a repeated call; the field is nulled before cleanup, so the binding counts as
    // cleared from that point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImButtonTitleLeft = null;
    target.mImButtonTitleRight = null;
    target.mLinearTitleLeft = null;
    target.mLinearTitleRight = null;
    target.bg_layout = null;
    target.animation_layout = null;
    target.pager = null;
    target.mTvTitleTop = null;
    target.RefreshLayout = null;
    target.iv_jiuzhuang = null;
    target.tv = null;
    target.tv_header = null;
    target.ivStartUp = null;

    // Each listener holds the activity, so removing them keeps the views from keeping it
    // reachable.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    tvView.setOnClickListener(null);
    tvView = null;
  }
}
