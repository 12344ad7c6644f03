/*
 * Butter Knife view binding for SettingActivity. The constructor looks up each id under the given
 * root, stores views in the activity's fields and attaches a debounced click listener that
 * forwards to the activity's single onClick. unbind undoes both, first nulling the fields and then
 * removing the listeners. Every view that gets a listener is also kept in this object's own
 * fields, so unbind can reach it even when the activity has no field for it.
 */
package com.evrivex.biodynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind nulls it first, which is how a second call is
   * detected.
   */
  private SettingActivity target;

  /**
   * One saved reference per view with a click listener, thirteen in all; these are what unbind
   * clears.
   */
  private View imbTitleLeftView;
  private View llTitleLeftView;
  private View lLayout1View;
  private View lLayout2View;
  private View lLayout3View;
  private View lLayout4View;
  private View lLayout5View;
  private View lLayout6View;
  private View lLayout7View;
  private View lLayout8View;
  private View lLayout9View;
  private View lLayout10View;
  private View lLayout11View;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or every lookup fails.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the description text when the id is not in the
    // layout. castView likewise throws when the view is not of the stated type.
    view = Utils.findRequiredView(source, R.id.imb_title_left, "field 'mImButtonTitleLeft' and method 'onClick'");
    target.mImButtonTitleLeft = Utils.castView(view, R.id.imb_title_left, "field 'mImButtonTitleLeft'", ImageView.class);
    imbTitleLeftView = view;
    // Every listener calls the same target.onClick, so the activity has to tell the rows apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener ignores further debounced clicks until the main thread's next
        // pass, so a quick double tap reaches onClick once.
        target.onClick(p0);
      }
    });
    // Click-only binding: the activity gets no field for this view, so llTitleLeftView is the only
    // reference unbind can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field bindings without a listener need no saved view, because unbind only has to null the
    // activity's fields.
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitleTop, "field 'tvTitleTop'", TextView.class);
    target.mImButtonTitleRight = Utils.findRequiredViewAsType(source, R.id.imb_title_right, "field 'mImButtonTitleRight'", ImageView.class);
    target.mLinearTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'mLinearTitleRight'", LinearLayout.class);
    target.mViewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'mViewBottom'", View.class);
    target.view_show_pop = Utils.findRequiredViewAsType(source, R.id.view_show_pop, "field 'view_show_pop'", View.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    view = Utils.findRequiredView(source, R.id.l_layout_1, "field 'l_layout_1' and method 'onClick'");
    target.l_layout_1 = Utils.castView(view, R.id.l_layout_1, "field 'l_layout_1'", RelativeLayout.class);
    lLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_layout_2, "field 'l_layout_2' and method 'onClick'");
    target.l_layout_2 = Utils.castView(view, R.id.l_layout_2, "field 'l_layout_2'", RelativeLayout.class);
    lLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_layout_3, "field 'l_layout_3' and method 'onClick'");
    target.l_layout_3 = Utils.castView(view, R.id.l_layout_3, "field 'l_layout_3'", RelativeLayout.class);
    lLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_layout_4, "field 'l_layout_4' and method 'onClick'");
    target.l_layout_4 = Utils.castView(view, R.id.l_layout_4, "field 'l_layout_4'", RelativeLayout.class);
    lLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_layout_5, "field 'l_layout_5' and method 'onClick'");
    target.l_layout_5 = Utils.castView(view, R.id.l_layout_5, "field 'l_layout_5'", RelativeLayout.class);
    lLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // l_layout_6 is also click-only, so unbind clears its listener but never nulls a
    // target.l_layout_6 field.
    view = Utils.findRequiredView(source, R.id.l_layout_6, "method 'onClick'");
    lLayout6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_layout_7, "field 'l_layout_7' and method 'onClick'");
    target.l_layout_7 = Utils.castView(view, R.id.l_layout_7, "field 'l_layout_7'", RelativeLayout.class);
    lLayout7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_layout_8, "field 'l_layout_8' and method 'onClick'");
    target.l_layout_8 = Utils.castView(view, R.id.l_layout_8, "field 'l_layout_8'", RelativeLayout.class);
    lLayout8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_layout_9, "field 'l_layout_9' and method 'onClick'");
    target.l_layout_9 = Utils.castView(view, R.id.l_layout_9, "field 'l_layout_9'", RelativeLayout.class);
    lLayout9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_layout_10, "field 'l_layout_10' and method 'onClick'");
    target.l_layout_10 = Utils.castView(view, R.id.l_layout_10, "field 'l_layout_10'", RelativeLayout.class);
    lLayout10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_layout_11, "field 'l_layout_11' and method 'onClick'");
    target.l_layout_11 = Utils.castView(view, R.id.l_layout_11, "field 'l_layout_11'", RelativeLayout.class);
    lLayout11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvImg = Utils.findRequiredViewAsType(source, R.id.tvImg, "field 'tvImg'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    SettingActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds these views, and any later use of them in the
    // activity meets null.
    target.mImButtonTitleLeft = null;
    target.tvTitleTop = null;
    target.mImButtonTitleRight = null;
    target.mLinearTitleRight = null;
    target.mViewBottom = null;
    target.view_show_pop = null;
    target.view1 = null;
    target.l_layout_1 = null;
    target.l_layout_2 = null;
    target.l_layout_3 = null;
    target.l_layout_4 = null;
    target.l_layout_5 = null;
    target.l_layout_7 = null;
    target.l_layout_8 = null;
    target.l_layout_9 = null;
    target.l_layout_10 = null;
    target.l_layout_11 = null;
    target.tvImg = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views stop keeping it reachable.
    imbTitleLeftView.setOnClickListener(null);
    imbTitleLeftView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    lLayout1View.setOnClickListener(null);
    lLayout1View = null;
    lLayout2View.setOnClickListener(null);
    lLayout2View = null;
    lLayout3View.setOnClickListener(null);
    lLayout3View = null;
    lLayout4View.setOnClickListener(null);
    lLayout4View = null;
    lLayout5View.setOnClickListener(null);
    lLayout5View = null;
    lLayout6View.setOnClickListener(null);
    lLayout6View = null;
    lLayout7View.setOnClickListener(null);
    lLayout7View = null;
    lLayout8View.setOnClickListener(null);
    lLayout8View = null;
    lLayout9View.setOnClickListener(null);
    lLayout9View = null;
    lLayout10View.setOnClickListener(null);
    lLayout10View = null;
    lLayout11View.setOnClickListener(null);
    lLayout11View = null;
  }
}
