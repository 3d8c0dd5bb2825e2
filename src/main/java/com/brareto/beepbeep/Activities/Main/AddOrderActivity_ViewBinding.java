/*
 * Binds four clickable views of the order form to one activity method each: the car image, the
 * order button, and the my-address and shop-address rows. Each click goes through a debouncing
 * listener, so taps that arrive before its reset are ignored. The views are held in this object's
 * fields only so unbind can clear their listeners. unbind throws if called twice.
 */
package com.brareto.beepbeep.Activities.Main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class AddOrderActivity_ViewBinding implements Unbinder {
  private AddOrderActivity target;

  private View viewIvImageCar;

  private View viewBtnOrder;

  private View viewLlMyAddress;

  private View viewLlShopAddress;

  @UiThread
  public AddOrderActivity_ViewBinding(AddOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrderActivity_ViewBinding(final AddOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView searches the whole window from the given root. It throws
    // IllegalStateException, with the description in the message, when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_image_car, "method 'onAddImage$app_release'");
    viewIvImageCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImage$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'sendOrder$app_release'");
    viewBtnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOrder$app_release();
      }
    });
    // The handler is called by the name the activity declares, setMyAddresse$app_release. The
    // description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.ll_my_address, "method 'setMyAddresse$app_release'");
    viewLlMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMyAddresse$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_address, "method 'setShopLocation$app_release'");
    viewLlShopAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShopLocation$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    AddOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewIvImageCar.setOnClickListener(null);
    viewIvImageCar = null;
    viewBtnOrder.setOnClickListener(null);
    viewBtnOrder = null;
    viewLlMyAddress.setOnClickListener(null);
    viewLlMyAddress = null;
    viewLlShopAddress.setOnClickListener(null);
    viewLlShopAddress = null;
  }
}
