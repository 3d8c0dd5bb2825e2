/*
 * Connects the activation screen's views to the activity. The constructor looks up the countdown,
 * the resend text, the save button and the code field under the given root and stores them in the
 * activity's fields. A click on the resend text calls onResendCode$app_release. unbind reverses
 * this and may run only once; after it, the activity's view fields are null.
 */
package com.brareto.beepbeep.Activities.Authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

import cn.iwgang.countdownview.CountdownView;

public final class ActiviationAcountActivity_ViewBinding implements Unbinder {
  private ActiviationAcountActivity target;

  private View viewMResendCode;

  @UiThread
  public ActiviationAcountActivity_ViewBinding(ActiviationAcountActivity target) {
    // With no root given, lookups search the whole window from its decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiviationAcountActivity_ViewBinding(final ActiviationAcountActivity target, View source) {
    this.target = target;

    View view;
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", CountdownView.class);
    // One lookup serves both the field and the click handler. The view is also kept in
    // viewMResendCode so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.mResend_code, "field 'mResend_code' and method 'onResendCode$app_release'");
    target.mResend_code = Utils.castView(view, R.id.mResend_code, "field 'mResend_code'", TextView.class);
    viewMResendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendCode$app_release();
      }
    });
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
  }

  @Override
  public void unbind() {
    ActiviationAcountActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timer = null;
    target.mResend_code = null;
    target.btnSave = null;
    target.etCode = null;

    viewMResendCode.setOnClickListener(null);
    viewMResendCode = null;
  }
}
