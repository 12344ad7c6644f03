/*
 * Binds UserShareCardActivity's share screen: a scroll view, three card layouts each paired with a
 * Copy counterpart, and five ImageView buttons, all found in the source view tree. Six clickable
 * views, pop_iv_img among them, get a debouncing listener that forwards to the activity's onClick.
 * Each of those views is kept here so unbind can remove its listener. unbind runs once, clearing
 * the activity's fields, then the listeners, then its own references.
 */
package com.evrivex.biodynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserShareCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which guards against a second call.
   */
  private UserShareCardActivity target;

  /**
   * The six saved views let unbind detach every listener, including pop_iv_img's, which has no
   * field on the activity.
   */
  private View view2131296771;

  private View view2131296786;

  private View view2131296785;

  private View view2131296778;

  private View view2131296760;

  private View view2131296594;

  public UserShareCardActivity_ViewBinding(UserShareCardActivity target) {
    // Searches from the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UserShareCardActivity_ViewBinding(final UserShareCardActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // These six card layouts are bound as plain View, so the activity sees no more specific type
    // for them.
    target.card_item_info_share_Top = Utils.findRequiredView(source, R.id.card_item_info_share_Top, "field 'card_item_info_share_Top'");
    target.card_item_info_share_Top_Copy = Utils.findRequiredView(source, R.id.card_item_info_share_Top_Copy, "field 'card_item_info_share_Top_Copy'");
    target.card_item_info_share_RelativeLayout = Utils.findRequiredView(source, R.id.card_item_info_share_RelativeLayout, "field 'card_item_info_share_RelativeLayout'");
    target.card_item_info_share_RelativeLayout_Copy = Utils.findRequiredView(source, R.id.card_item_info_share_RelativeLayout_Copy, "field 'card_item_info_share_RelativeLayout_Copy'");
    target.card_item_info_share_LinearLayout = Utils.findRequiredView(source, R.id.card_item_info_share_LinearLayout, "field 'card_item_info_share_LinearLayout'");
    target.card_item_info_share_LinearLayout_Copy = Utils.findRequiredView(source, R.id.card_item_info_share_LinearLayout_Copy, "field 'card_item_info_share_LinearLayout_Copy'");
    view = Utils.findRequiredView(source, R.id.tvFacebook, "field 'tvFacebook' and method 'onClick'");
    // Here the buttons are cast to ImageView, while the login binding casts the same ids to
    // TextView. Each layout must therefore use the matching widget type, or castView fails.
    target.tvFacebook = Utils.castView(view, R.id.tvFacebook, "field 'tvFacebook'", ImageView.class);
    view2131296771 = view;
    // Debouncing drops repeat taps in quick succession, so one quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeiBo, "field 'tvWeiBo' and method 'onClick'");
    target.tvWeiBo = Utils.castView(view, R.id.tvWeiBo, "field 'tvWeiBo'", ImageView.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWX, "field 'tvWX' and method 'onClick'");
    target.tvWX = Utils.castView(view, R.id.tvWX, "field 'tvWX'", ImageView.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPYQ, "field 'tvPYQ' and method 'onClick'");
    target.tvPYQ = Utils.castView(view, R.id.tvPYQ, "field 'tvPYQ'", ImageView.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConserve, "field 'tvConserve' and method 'onClick'");
    target.tvConserve = Utils.castView(view, R.id.tvConserve, "field 'tvConserve'", ImageView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pop_iv_img is bound only for its click, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.pop_iv_img, "method 'onClick'");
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
    UserShareCardActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eleven fields set during binding are cleared; pop_iv_img has no field to clear.
    target.scrollView = null;
    target.card_item_info_share_Top = null;
    target.card_item_info_share_Top_Copy = null;
    target.card_item_info_share_RelativeLayout = null;
    target.card_item_info_share_RelativeLayout_Copy = null;
    target.card_item_info_share_LinearLayout = null;
    target.card_item_info_share_LinearLayout_Copy = null;
    target.tvFacebook = null;
    target.tvWeiBo = null;
    target.tvWX = null;
    target.tvPYQ = null;
    target.tvConserve = null;

    // The listeners are detached through the saved views, since the activity's fields are already
    // null at this point.
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
