/*
 * Connects the bill screen. The add-image area, the add-image icon and the generate-bill button
 * each call one activity method on click. The price field reports every text change to
 * onChangedPrice$app_release. The watcher is kept with its view because removing a TextWatcher
 * needs the same instance that was added. unbind clears the three click listeners, removes the
 * watcher, and throws if called twice.
 */
package com.brareto.beepbeep.Activities.Main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class GenerateBillActivity_ViewBinding implements Unbinder {
  private GenerateBillActivity target;

  private View viewRlAddImage;

  private View viewImgAddImage;

  private View viewBtnGenerateBill;

  private View viewEdCatsPrice;

  /**
   * The same instance must be passed to removeTextChangedListener in unbind; a new instance would
   * remove nothing.
   */
  private TextWatcher viewEdCatsPriceTextWatcher;

  @UiThread
  public GenerateBillActivity_ViewBinding(GenerateBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerateBillActivity_ViewBinding(final GenerateBillActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_add_image, "method 'onAddImage$app_release'");
    viewRlAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImage$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_image, "method 'onImage$app_release'");
    viewImgAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_generate_bill, "method 'generateBill$app_release'");
    viewBtnGenerateBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateBill$app_release();
      }
    });
    // The price view is not type-checked on lookup. The cast to TextView below throws
    // ClassCastException if it is some other kind of view.
    view = Utils.findRequiredView(source, R.id.ed_cats_price, "method 'onChangedPrice$app_release'");
    viewEdCatsPrice = view;
    viewEdCatsPriceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on each edit with the whole new text, so typing "12" calls the handler with "1"
        // and then "12". The before and after hooks stay empty.
        target.onChangedPrice$app_release(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEdCatsPriceTextWatcher);
  }

  @Override
  public void unbind() {
    GenerateBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewRlAddImage.setOnClickListener(null);
    viewRlAddImage = null;
    viewImgAddImage.setOnClickListener(null);
    viewImgAddImage = null;
    viewBtnGenerateBill.setOnClickListener(null);
    viewBtnGenerateBill = null;
    ((TextView) viewEdCatsPrice).removeTextChangedListener(viewEdCatsPriceTextWatcher);
    // The watcher reference is dropped only after its removal, since removal needs it.
    viewEdCatsPriceTextWatcher = null;
    viewEdCatsPrice = null;
  }
}
