/*
 * Binds the will-deliver button of the waiting-order screen to willDeliverOrder$app_release with a
 * debouncing listener, so taps arriving before its reset are ignored. unbind detaches it.
 */
package com.brareto.beepbeep.Activities.Main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class WaitingOrderClientInfoActivity_ViewBinding implements Unbinder {
  private WaitingOrderClientInfoActivity target;

  private View viewBtnWillDeliverOrder;

  @UiThread
  public WaitingOrderClientInfoActivity_ViewBinding(WaitingOrderClientInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitingOrderClientInfoActivity_ViewBinding(final WaitingOrderClientInfoActivity target, View source) {
    this.target = target;

    View view;
    // The view is held in viewBtnWillDeliverOrder only so unbind can reach it; the activity has no
    // field for it.
    view = Utils.findRequiredView(source, R.id.btn_will_deliver_order, "method 'willDeliverOrder$app_release'");
    viewBtnWillDeliverOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.willDeliverOrder$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    WaitingOrderClientInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener breaks the link from the button to the activity that the anonymous
    // listener holds.
    viewBtnWillDeliverOrder.setOnClickListener(null);
    viewBtnWillDeliverOrder = null;
  }
}
