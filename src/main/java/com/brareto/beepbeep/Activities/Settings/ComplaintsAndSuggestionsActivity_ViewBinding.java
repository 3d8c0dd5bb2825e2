/*
 * Connects three views of a ComplaintsAndSuggestionsActivity to activity methods: mSend to
 * onMSendClick$app_release, upload_image to onUploadImagges$app_release and ic_add to onGetImage.
 * The constructor looks up each view in that order and gives it a debounced click listener. unbind
 * removes all three listeners and clears the fields. Each listener holds the activity, so until
 * unbind runs the views keep the activity reachable.
 */
package com.brareto.beepbeep.Activities.Settings;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class ComplaintsAndSuggestionsActivity_ViewBinding implements Unbinder {
  private ComplaintsAndSuggestionsActivity target;

  private View viewMSend;

  private View viewUploadImage;

  private View viewIcAdd;

  @UiThread
  public ComplaintsAndSuggestionsActivity_ViewBinding(ComplaintsAndSuggestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintsAndSuggestionsActivity_ViewBinding(final ComplaintsAndSuggestionsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mSend, "method 'onMSendClick$app_release'");
    viewMSend = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until its posted
    // re-enable step runs on the main thread. So two taps delivered before that step call
    // onMSendClick$app_release once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMSendClick$app_release();
      }
    });
    // This id comes from pickup.sa.R, not the imported R; aapt gives both the same values. The view
    // tree must hold upload_image, or findRequiredView throws.
    view = Utils.findRequiredView(source, pickup.sa.R.id.upload_image, "method 'onUploadImagges$app_release'");
    viewUploadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadImagges$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_add, "method 'onGetImage'");
    viewIcAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetImage();
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintsAndSuggestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws above instead of touching view fields
    // that are already null.
    this.target = null;

    viewMSend.setOnClickListener(null);
    viewMSend = null;
    viewUploadImage.setOnClickListener(null);
    viewUploadImage = null;
    viewIcAdd.setOnClickListener(null);
    viewIcAdd = null;
  }
}
