/*
 * Binds CreateNoteActivity's views for ButterKnife. The constructor looks up each view by id under
 * a source view, stores it in the activity's fields, and sends clicks on both title areas to the
 * activity's onClick. unbind reverses this by clearing the fields and detaching the listeners, and
 * it may run only once per binding.
 */
package com.evrivex.biodynamics;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateNoteActivity_ViewBinding implements Unbinder {
  private CreateNoteActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the right title area.
   */
  private View llTitleRightView;

  private View llTitleLeftView;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole activity
   * content.
   */
  public CreateNoteActivity_ViewBinding(CreateNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateNoteActivity_ViewBinding(final CreateNoteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted description only shapes that error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'll_title_right' and method 'onClick'");
    target.ll_title_right = Utils.castView(view, R.id.ll_title_right, "field 'll_title_right'", LinearLayout.class);
    llTitleRightView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession before it
    // forwards one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitleTop, "field 'tvTitleTop'", TextView.class);
    target.imb_title_right = Utils.findRequiredViewAsType(source, R.id.imb_title_right, "field 'imb_title_right'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.viewSpot = Utils.findRequiredViewAsType(source, R.id.viewSpot, "field 'viewSpot'", LinearLayout.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    // The left title area has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateNoteActivity target = this.target;
    // target is cleared first, so a second call fails here instead of touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title_right = null;
    target.tvTitleTop = null;
    target.imb_title_right = null;
    target.mViewPager = null;
    target.viewSpot = null;
    target.ll_layout = null;

    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
