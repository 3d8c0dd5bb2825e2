/*
 * Wires the two entry points of the main screen, go_delever and go_order, to goDelever$app_release
 * and goOrder$app_release with debouncing listeners. The views are kept only so unbind can detach
 * them.
 */
package com.brareto.beepbeep.Activities.Main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewGoDelever;

  private View viewGoOrder;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the window, so both ids are found wherever they sit in the
    // layout, once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_delever, "method 'goDelever$app_release'");
    viewGoDelever = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDelever$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_order, "method 'goOrder$app_release'");
    viewGoOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrder$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // If this binding is reused after unbind, it fails here instead of dereferencing cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewGoDelever.setOnClickListener(null);
    viewGoDelever = null;
    viewGoOrder.setOnClickListener(null);
    viewGoOrder = null;
  }
}
