/*
 * Connects RecommendationAvtivity to its layout by filling six required view fields of the
 * activity. One of them, the left title button, is also bound as a debounced click target that
 * calls the activity's Onclick. unbind clears every field it set and detaches that click listener.
 */
package com.evrivex.biodynamics;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecommendationAvtivity_ViewBinding implements Unbinder {
  private RecommendationAvtivity target;

  private View viewTitleLeft;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before
   * binding.
   */
  public RecommendationAvtivity_ViewBinding(RecommendationAvtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendationAvtivity_ViewBinding(final RecommendationAvtivity target, View source) {
    this.target = target;

    View view;
    target.bg_CLBackgr = Utils.findRequiredViewAsType(source, R.id.bg_CLBackgr, "field 'bg_CLBackgr'", CoordinatorLayout.class);
    // The view is found once and then cast to ImageView, so a single lookup serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.imb_title_left, "field 'mImButtonTitleLeft' and method 'Onclick'");
    target.mImButtonTitleLeft = Utils.castView(view, R.id.imb_title_left, "field 'mImButtonTitleLeft'", ImageView.class);
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.mImButtonTitleRight = Utils.findRequiredViewAsType(source, R.id.imb_title_right, "field 'mImButtonTitleRight'", ImageView.class);
    target.mTvTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitleTop, "field 'mTvTitleTop'", TextView.class);
    target.mLinearTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'mLinearTitleRight'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendationAvtivity target = this.target;
    // The first call nulls target, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg_CLBackgr = null;
    target.mImButtonTitleLeft = null;
    target.mImButtonTitleRight = null;
    target.mTvTitleTop = null;
    target.mLinearTitleRight = null;
    target.rv = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
