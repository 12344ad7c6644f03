/*
 * Binds the views of a WebActivity's layout to its fields and wires click handling, using
 * ButterKnife's lookup helpers. The constructor finds each view by id under a root view and
 * assigns it to the activity. The left image button and both title layouts get debouncing
 * listeners that all forward to the activity's single onClick, so that method must tell them apart
 * by the clicked view. unbind undoes this once: it nulls the fields and detaches those listeners.
 */
package com.evrivex.biodynamics;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Also marks whether the bindings are live; unbind sets it to null.
   */
  private WebActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View imButtonTitleLeftView;

  private View llTitleLeftView;

  private View llTitleRightView;

  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under the root, putting the quoted description in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imb_title_left, "field 'mImButtonTitleLeft' and method 'onClick'");
    target.mImButtonTitleLeft = Utils.castView(view, R.id.imb_title_left, "field 'mImButtonTitleLeft'", ImageView.class);
    imButtonTitleLeftView = view;
    // The debouncing listener filters rapid repeat clicks before they reach doClick.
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
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'mLinearTitleRight' and method 'onClick'");
    target.mLinearTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'mLinearTitleRight'", LinearLayout.class);
    llTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bg_layout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bg_layout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second call fails here rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mImButtonTitleLeft = null;
    target.mImButtonTitleRight = null;
    target.mTvTitleTop = null;
    target.mLinearTitleLeft = null;
    target.mLinearTitleRight = null;
    target.bg_layout = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    imButtonTitleLeftView.setOnClickListener(null);
    imButtonTitleLeftView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
  }
}
