/*
 * Wires the save button of the forgotten-password screen to the activity's sendPhone$app_release
 * through a debouncing listener, and unbind detaches it again. No view is stored in the activity
 * itself.
 */
package com.brareto.beepbeep.Activities.Authentication;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View viewBtnSave;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the method, when the window has no btn_save view. A
    // layout change therefore shows up at bind time rather than as a button that does nothing.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'sendPhone$app_release'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPhone$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
