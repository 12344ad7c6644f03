/*
 * Connects FeedbackActivity's fields and clicks to its layout. The constructor assigns the title
 * text, both title areas and the two input fields. It also attaches debounced click listeners to
 * the left title area and the upload button, each calling the activity's onClick with the tapped
 * view. unbind clears those fields and listeners and throws if called twice.
 */
package com.evrivex.biodynamics;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View llTitleLeftView;

  /**
   * Reference to the upload button, kept only so unbind can detach its listener; the activity has
   * no field for it.
   */
  private View btnUpLoadView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitleTop, "field 'tvTitleTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'll_title_left' and method 'onClick'");
    target.ll_title_left = Utils.castView(view, R.id.ll_title_left, "field 'll_title_left'", LinearLayout.class);
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right title area is stored but gets no click handler, so taps on it do nothing through
    // this binding.
    target.ll_title_right = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'll_title_right'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // Found only to attach the click handler; a missing btnUpLoad id still makes construction
    // throw.
    view = Utils.findRequiredView(source, R.id.btnUpLoad, "method 'onClick'");
    btnUpLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleTop = null;
    target.ll_title_left = null;
    target.ll_title_right = null;
    target.etContent = null;
    target.etPhone = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    btnUpLoadView.setOnClickListener(null);
    btnUpLoadView = null;
  }
}
