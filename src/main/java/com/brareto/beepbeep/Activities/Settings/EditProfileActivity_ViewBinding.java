/*
 * Hooks four views of an EditProfileActivity to its handlers: add_pic to requestPermission,
 * edit_password to Editpass, btn_edit to Update and edit_location to Location. The constructor
 * finds the views in that order and gives each one a debounced click listener that forwards to the
 * activity. unbind reverses this by removing each listener and clearing each field, and it throws
 * if the bindings were already cleared.
 */
package com.brareto.beepbeep.Activities.Settings;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pickup.sa.R;

/**
 * Unqualified ids come from the imported pickup.sa.R, while edit_password and btn_edit are taken
 * from com.brareto.beepbeep.R (aapt gives both the same values). Each must match a view in the layout.
 */
public final class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  private View viewAddPic;

  private View viewEditPassword;

  private View viewBtnEdit;

  private View viewEditLocation;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // If a later lookup fails, the views found before it keep their listeners, because the
    // constructor throws without undoing them. For example, a missing btn_edit leaves add_pic and
    // edit_password bound.
    view = Utils.findRequiredView(source, R.id.add_pic, "method 'requestPermission'");
    viewAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestPermission();
      }
    });
    view = Utils.findRequiredView(source, com.brareto.beepbeep.R.id.edit_password, "method 'Editpass'");
    viewEditPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Editpass();
      }
    });
    view = Utils.findRequiredView(source, com.brareto.beepbeep.R.id.btn_edit, "method 'Update'");
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Update();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_location, "method 'Location'");
    viewEditLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Location();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is cleared here, the four view fields are still set, because the constructor
    // returns only after all four have been assigned.
    this.target = null;

    viewAddPic.setOnClickListener(null);
    viewAddPic = null;
    viewEditPassword.setOnClickListener(null);
    viewEditPassword = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewEditLocation.setOnClickListener(null);
    viewEditLocation = null;
  }
}
