/*
 * Binds three clickable views of the location screen to approveLocation$app_release,
 * ongetLocation$app_release and back$app_release: the approve icon, the get-location text and the
 * back icon. Each view is kept here only so unbind can remove its listener; nothing is assigned
 * into the activity.
 */
package com.brareto.beepbeep.Activities.Common;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class ActivityDetectLocation_ViewBinding implements Unbinder {
  private ActivityDetectLocation target;

  private View viewIcApproved;

  private View viewTvGetLocation;

  private View viewIvBack;

  @UiThread
  public ActivityDetectLocation_ViewBinding(ActivityDetectLocation target) {
    // Searches from the decor view, so this works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetectLocation_ViewBinding(final ActivityDetectLocation target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, with the method named in its message,
    // when the id is absent from the window.
    view = Utils.findRequiredView(source, R.id.ic_approved, "method 'approveLocation$app_release'");
    viewIcApproved = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.approveLocation$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_location, "method 'ongetLocation$app_release'");
    viewTvGetLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ongetLocation$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back$app_release'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDetectLocation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is dropped before its reference, so the view no longer keeps the activity
    // reachable. The order of the three pairs does not matter.
    viewIcApproved.setOnClickListener(null);
    viewIcApproved = null;
    viewTvGetLocation.setOnClickListener(null);
    viewTvGetLocation = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
