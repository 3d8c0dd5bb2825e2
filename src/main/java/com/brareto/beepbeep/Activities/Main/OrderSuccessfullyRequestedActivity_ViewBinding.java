/*
 * Sends clicks on the back-home row of the order-requested screen to backHome through a debouncing
 * listener. unbind removes that listener and may run only once.
 */
package com.brareto.beepbeep.Activities.Main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class OrderSuccessfullyRequestedActivity_ViewBinding implements Unbinder {
  private OrderSuccessfullyRequestedActivity target;

  private View viewLlBackHome;

  @UiThread
  public OrderSuccessfullyRequestedActivity_ViewBinding(OrderSuccessfullyRequestedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSuccessfullyRequestedActivity_ViewBinding(final OrderSuccessfullyRequestedActivity target, View source) {
    this.target = target;

    View view;
    // The id matches the one on the finished screen, but each binding searches only its own
    // activity's window, so the two do not clash.
    view = Utils.findRequiredView(source, R.id.ll_back_home, "method 'backHome'");
    viewLlBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHome();
      }
    });
  }

  @Override
  public void unbind() {
    OrderSuccessfullyRequestedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Any later call sees null here and throws.
    this.target = null;

    viewLlBackHome.setOnClickListener(null);
    viewLlBackHome = null;
  }
}
