/*
 * Binds six views of an ActivityChatClient. Five get debounced click listeners that each call one
 * activity method, and msg gets a text watcher that reports each text change to onGetMessageCount.
 * The constructor wires them in a fixed order and keeps each view, plus the watcher, in a field,
 * so unbind can detach exactly what it attached. unbind clears target first, then every listener
 * and field, and throws on a second call.
 */
package com.brareto.beepbeep.Activities.User;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pickup.sa.R;

/**
 * Ids come from both pickup.sa.R and com.brareto.beepbeep.R. A missing id makes the constructor throw
 * before any later view is bound.
 */
public final class ActivityChatClient_ViewBinding implements Unbinder {
  private ActivityChatClient target;

  private View viewSendMessage;

  private View viewMakeCall;

  private View viewImgMenuDots;

  private View viewGenerateBill;

  private View viewMap;

  private View viewMsg;

  /**
   * Kept so that unbind can pass the same instance to removeTextChangedListener; a new watcher
   * would not match the one that was registered.
   */
  private TextWatcher viewMsgTextWatcher;

  @UiThread
  public ActivityChatClient_ViewBinding(ActivityChatClient target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityChatClient_ViewBinding(final ActivityChatClient target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.send_message, "method 'onSendMessge$app_release'");
    viewSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessge$app_release();
      }
    });
    view = Utils.findRequiredView(source, com.brareto.beepbeep.R.id.make_call, "method 'onMakeCall$app_release'");
    viewMakeCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMakeCall$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu_dots, "method 'showPopup$app_release'");
    viewImgMenuDots = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopup$app_release();
      }
    });
    view = Utils.findRequiredView(source, com.brareto.beepbeep.R.id.generate_bill, "method 'generateBill$app_release'");
    viewGenerateBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateBill$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.map, "method 'openMap$app_release'");
    viewMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMap$app_release();
      }
    });
    // msg must be a TextView or a subclass of it, or the cast below throws ClassCastException
    // after the five click listeners are already set.
    view = Utils.findRequiredView(source, R.id.msg, "method 'onGetMessageCount'");
    viewMsg = view;
    viewMsgTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the new text is passed on; the start, before and count arguments are dropped, so
        // onGetMessageCount sees the full current text on each change.
        target.onGetMessageCount(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewMsgTextWatcher);
  }

  @Override
  public void unbind() {
    ActivityChatClient target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
    viewMakeCall.setOnClickListener(null);
    viewMakeCall = null;
    viewImgMenuDots.setOnClickListener(null);
    viewImgMenuDots = null;
    viewGenerateBill.setOnClickListener(null);
    viewGenerateBill = null;
    viewMap.setOnClickListener(null);
    viewMap = null;
    ((TextView) viewMsg).removeTextChangedListener(viewMsgTextWatcher);
    viewMsgTextWatcher = null;
    viewMsg = null;
  }
}
