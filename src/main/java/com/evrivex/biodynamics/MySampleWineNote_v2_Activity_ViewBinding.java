/*
 * Connects MySampleWineNote_v2_Activity to its layout. The constructor looks up six required views
 * into the activity's fields and attaches debounced click listeners to two more views, both of
 * which forward to the activity's onClick. unbind undoes all of it. The two clickable views are
 * not assigned to the activity, so they are kept in their own fields only so unbind can detach
 * their listeners.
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

public class MySampleWineNote_v2_Activity_ViewBinding implements Unbinder {
  private MySampleWineNote_v2_Activity target;

  private View viewTitleLeft;

  private View viewCreate;

  /**
   * Binds against the window's decor view, so setContentView must already have run or the required
   * lookups will fail.
   */
  public MySampleWineNote_v2_Activity_ViewBinding(MySampleWineNote_v2_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySampleWineNote_v2_Activity_ViewBinding(MySampleWineNote_v2_Activity target,
      View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitleTop, "field 'tvTitleTop'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.imb_title_left = Utils.findRequiredViewAsType(source, R.id.imb_title_left, "field 'imb_title_left'", ImageView.class);
    // Both click targets call the same onClick, which must tell them apart by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreate, "method 'onClick'");
    viewCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MySampleWineNote_v2_Activity target = this.target;
    // The first unbind clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.ivTop = null;
    target.tvTitleTop = null;
    target.mViewPager = null;
    target.ll_layout = null;
    target.imb_title_left = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewCreate.setOnClickListener(null);
    viewCreate = null;
  }
}
