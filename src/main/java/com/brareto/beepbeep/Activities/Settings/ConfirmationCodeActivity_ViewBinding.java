/*
 * Routes taps on btn_confirm in a ConfirmationCodeActivity to confirmCode$app_release, and removes
 * that route on unbind. The constructor must run after the layout holding btn_confirm is in the
 * window, because the lookup throws otherwise. unbind is valid once per binding.
 */
package com.brareto.beepbeep.Activities.Settings;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class ConfirmationCodeActivity_ViewBinding implements Unbinder {
  private ConfirmationCodeActivity target;

  private View viewBtnConfirm;

  @UiThread
  public ConfirmationCodeActivity_ViewBinding(ConfirmationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmationCodeActivity_ViewBinding(final ConfirmationCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirmCode$app_release'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmCode$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous class's hold on the activity, which it captured
    // through the final parameter.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
