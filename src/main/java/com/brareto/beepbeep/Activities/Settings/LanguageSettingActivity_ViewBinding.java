/*
 * Links the bt_confirm view of a LanguageSettingActivity to onConfirm$app_release through a
 * debounced click listener, and undoes the link on unbind. The two-argument constructor can bind
 * against any view tree that holds bt_confirm. The one-argument form uses the activity's decor
 * view.
 */
package com.brareto.beepbeep.Activities.Settings;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class LanguageSettingActivity_ViewBinding implements Unbinder {
  private LanguageSettingActivity target;

  private View viewBtConfirm;

  @UiThread
  public LanguageSettingActivity_ViewBinding(LanguageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageSettingActivity_ViewBinding(final LanguageSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onConfirm$app_release'");
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    LanguageSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the view means a repeated unbind hits the check above rather than a
    // null field.
    this.target = null;

    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
  }
}
