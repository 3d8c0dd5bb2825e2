/*
 * Attaches a click handler to the save view of a NotificationSettingActivity and removes it again
 * on unbind. The constructor stores the activity, finds bt_save and gives it a listener that calls
 * back into the activity. unbind may be called at most once, because it throws when target is
 * already null.
 */
package com.brareto.beepbeep.Activities.Settings;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

/**
 * Only bt_save is bound. It forwards taps to onBtnSaveClick$app_release through a debouncer.
 */
public final class NotificationSettingActivity_ViewBinding implements Unbinder {
  private NotificationSettingActivity target;

  private View viewBtSave;

  @UiThread
  public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target) {
    // The decor view must already contain bt_save, so bind after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationSettingActivity_ViewBinding(final NotificationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the message of the exception thrown when bt_save is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onBtnSaveClick$app_release'");
    viewBtSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtSave.setOnClickListener(null);
    viewBtSave = null;
  }
}
