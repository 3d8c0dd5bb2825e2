/*
 * Binds the four clickable views of the login screen (register now, forget password, login and
 * login as visitor), each to one activity method through a debouncing listener. The views are kept
 * only in this object so unbind can clear their listeners; the activity gets no view fields.
 * Binding must run after the layout is set, and unbind may run only once.
 */
package com.brareto.beepbeep.Activities.Authentication;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewTvRegisterNow;

  private View viewForgetPassword;

  private View viewBtnLogin;

  private View viewBtnLoginAsVisitor;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the window, so each id is found wherever it sits in the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_register_now, "method 'registerNow$app_release'");
    viewTvRegisterNow = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // reset posted by the previous click, so a burst of taps in that window reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerNow$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'forget_password$app_release'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget_password$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login$app_release'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_as_visitor, "method 'onBtnLoginAsVisitorClick$app_release'");
    viewBtnLoginAsVisitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLoginAsVisitorClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is set to null so that views which outlive this binding no longer reach the
    // activity through the anonymous listeners.
    viewTvRegisterNow.setOnClickListener(null);
    viewTvRegisterNow = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnLoginAsVisitor.setOnClickListener(null);
    viewBtnLoginAsVisitor = null;
  }
}
