/*
 * Binds the generate-bill text and the menu-dots image of the chat screen to
 * generateBill$app_release and showPopup$app_release. The views are held here only so unbind can
 * remove the listeners.
 */
package com.brareto.beepbeep.Activities.Main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class ClientDelegateDealingChatActivity_ViewBinding implements Unbinder {
  private ClientDelegateDealingChatActivity target;

  private View viewTvGenerateBill;

  private View viewImgMenuDots;

  @UiThread
  public ClientDelegateDealingChatActivity_ViewBinding(ClientDelegateDealingChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientDelegateDealingChatActivity_ViewBinding(final ClientDelegateDealingChatActivity target, View source) {
    this.target = target;

    View view;
    // Views are looked up in the order listed, so if both ids were missing, only the first would
    // be named in the thrown exception.
    view = Utils.findRequiredView(source, R.id.tv_generate_bill, "method 'generateBill$app_release'");
    viewTvGenerateBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateBill$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu_dots, "method 'showPopup$app_release'");
    viewImgMenuDots = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopup$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read once into a local so the null check and the clearing that follows see the
    // same value. Clearing target before the views means a repeated call fails at the check.
    ClientDelegateDealingChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvGenerateBill.setOnClickListener(null);
    viewTvGenerateBill = null;
    viewImgMenuDots.setOnClickListener(null);
    viewImgMenuDots = null;
  }
}
