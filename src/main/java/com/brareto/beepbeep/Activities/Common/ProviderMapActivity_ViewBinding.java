/*
 * Wires two layout areas of the provider map screen, home_lay and store_lay, to
 * onOpenHome$app_release and onOpenStore$app_release through debouncing listeners; unbind detaches
 * both.
 */
package com.brareto.beepbeep.Activities.Common;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class ProviderMapActivity_ViewBinding implements Unbinder {
  private ProviderMapActivity target;

  private View viewHomeLay;

  private View viewStoreLay;

  @UiThread
  public ProviderMapActivity_ViewBinding(ProviderMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderMapActivity_ViewBinding(final ProviderMapActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up only for its click, so it is not stored in the activity. A missing id
    // throws IllegalStateException at bind time.
    view = Utils.findRequiredView(source, R.id.home_lay, "method 'onOpenHome$app_release'");
    viewHomeLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenHome$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_lay, "method 'onOpenStore$app_release'");
    viewStoreLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenStore$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    ProviderMapActivity target = this.target;
    // Nulling target first makes any later call throw here, even though the views are cleared
    // after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewHomeLay.setOnClickListener(null);
    viewHomeLay = null;
    viewStoreLay.setOnClickListener(null);
    viewStoreLay = null;
  }
}
