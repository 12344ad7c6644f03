/*
 * Connects a WineTastingGuideActivity to the views of its layout. The constructor looks up each
 * view by id and stores it in the matching activity field. For tvTitle, ivTitle, tvBtn, ivAdd and
 * imb_title_left it also attaches a DebouncingOnClickListener that forwards the tap to the
 * activity's onClick. The view fields below keep those five views so unbind can detach their
 * listeners. unbind may run once; after that the activity's view fields are null.
 */
package com.evrivex.biodynamics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WineTastingGuideActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private WineTastingGuideActivity target;

  /**
   * Kept only so unbind can remove the click listener from the tvTitle view; the four fields below
   * serve the same purpose for their views.
   */
  private View viewTvTitle;

  private View viewIvTitle;

  private View viewTvBtn;

  private View viewIvAdd;

  private View viewImbTitleLeft;

  @UiThread
  public WineTastingGuideActivity_ViewBinding(WineTastingGuideActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WineTastingGuideActivity_ViewBinding(final WineTastingGuideActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type, so a layout change shows up here rather than as a later null.
    target.rvList_right = Utils.findRequiredViewAsType(source, R.id.rvList_right, "field 'rvList_right'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the field and the listener are on the same object.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so a double tap
    // calls onClick once. Every listener here goes to the same onClick, which has to tell views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTitle, "field 'ivTitle' and method 'onClick'");
    target.ivTitle = Utils.castView(view, R.id.ivTitle, "field 'ivTitle'", ImageView.class);
    viewIvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvContent_En = Utils.findRequiredViewAsType(source, R.id.tvContent_En, "field 'tvContent_En'", TextView.class);
    target.tvFraction = Utils.findRequiredViewAsType(source, R.id.tvFraction, "field 'tvFraction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onClick'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    viewTvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCut = Utils.findRequiredViewAsType(source, R.id.tvCut, "field 'tvCut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // The back button has no field, only a listener, so it is held only in viewImbTitleLeft.
    view = Utils.findRequiredView(source, R.id.imb_title_left, "method 'onClick'");
    viewImbTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WineTastingGuideActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList_right = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.tvContent = null;
    target.tvContent_En = null;
    target.tvFraction = null;
    target.tvBtn = null;
    target.tvCut = null;
    target.ivAdd = null;
    target.viewLine = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewIvTitle.setOnClickListener(null);
    viewIvTitle = null;
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewImbTitleLeft.setOnClickListener(null);
    viewImbTitleLeft = null;
  }
}
