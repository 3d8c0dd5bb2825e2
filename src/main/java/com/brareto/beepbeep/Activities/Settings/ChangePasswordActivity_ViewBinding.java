/*
 * Wires the btn_confirm view of a ChangePasswordActivity to its onClick$app_release method, and
 * undoes that wiring on unbind. The constructor looks the view up and attaches a debounced click
 * listener that calls back into the activity. unbind detaches that listener, drops the references
 * and may run only once per binding.
 */
package com.brareto.beepbeep.Activities.Settings;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View viewBtnConfirm;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_confirm is not in the view tree, naming the bound method
    // in the message.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick$app_release'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // target doubles as the bound flag. It is cleared before the view, so a second unbind call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
