/*
 * Binds UserLoginActivity's views and clicks. The constructor finds each required view in the
 * source tree and assigns it to the activity's field. For the four clickable views it also
 * installs a debouncing listener that forwards the tap to onClick, and keeps the view here so
 * unbind can detach that listener. unbind may run only once: it clears the activity's fields,
 * removes the listeners and drops its own references.
 */
package com.evrivex.biodynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private UserLoginActivity target;

  private View view2131296785;

  private View view2131296786;

  private View view2131296771;

  private View view2131296594;

  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // Searches from the window's decor view, so the layout must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing from the layout. The quoted description names
    // the field and method in that error.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvWX, "field 'tvWX' and method 'onClick'");
    target.tvWX = Utils.castView(view, R.id.tvWX, "field 'tvWX'", TextView.class);
    view2131296785 = view;
    // Debouncing drops repeat taps in quick succession, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeiBo, "field 'tvWeiBo' and method 'onClick'");
    target.tvWeiBo = Utils.castView(view, R.id.tvWeiBo, "field 'tvWeiBo'", TextView.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFacebook, "field 'tvFacebook' and method 'onClick'");
    target.tvFacebook = Utils.castView(view, R.id.tvFacebook, "field 'tvFacebook'", TextView.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pop_iv_img, "field 'pop_iv_img' and method 'onClick'");
    target.pop_iv_img = Utils.castView(view, R.id.pop_iv_img, "field 'pop_iv_img'", ImageView.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserLoginActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.tvWX = null;
    target.tvWeiBo = null;
    target.tvFacebook = null;
    target.ivTop = null;
    target.pop_iv_img = null;

    // The listeners are removed through the views saved during binding, because the activity's
    // fields were already nulled above.
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
