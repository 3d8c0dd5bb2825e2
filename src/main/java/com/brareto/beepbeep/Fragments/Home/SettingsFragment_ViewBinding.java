/*
 * Connects ten settings rows to fragment actions. Each row is found by id, kept in its own field,
 * and given a debounced listener that calls one fragment method, such as share, edit profile,
 * language, charge or log out. No fragment fields are written; the binding only routes clicks.
 * unbind detaches every listener in the same order it was attached. It must run only once, since a
 * second call throws.
 */
package com.brareto.beepbeep.Fragments.Home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

public final class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Each of these ten fields keeps one clickable row so unbind can remove its listener; they hold
   * no other state.
   */
  private View shareAppClick;

  private View editProfileClick;

  private View complaintsClick;

  private View languageClick;

  private View usageTermsClick;

  private View privacyClick;

  private View aboutAppClick;

  private View delegateClick;

  private View chargeClick;

  private View logOutClick;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws during construction, so the layout must contain all ten rows. If an
    // earlier lookup fails, the rows after it are never bound.
    view = Utils.findRequiredView(source, R.id.onShareApp, "method 'onShareApp'");
    shareAppClick = view;
    // The debouncing listener ignores a repeat tap that arrives before it re-enables, so a quick
    // double tap runs onShareApp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.onEditProfile, "method 'editProfile'");
    editProfileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.onComplaintsAndSuggestions, "method 'complaintsAndSuggestions'");
    complaintsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complaintsAndSuggestions();
      }
    });
    view = Utils.findRequiredView(source, R.id.onLanguageSetting, "method 'languageSetting'");
    languageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.usage_terms, "method 'usage_terms'");
    usageTermsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.usage_terms();
      }
    });
    view = Utils.findRequiredView(source, R.id.onPrivacy, "method 'privacy'");
    privacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    // Only this id comes from pickup.sa.R; every other lookup here uses the imported
    // com.brareto.beepbeep.R.
    view = Utils.findRequiredView(source, pickup.sa.R.id.onAboutApp, "method 'aboutApp'");
    aboutAppClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.work_as_delegate, "method 'workAsDelegate'");
    delegateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workAsDelegate();
      }
    });
    view = Utils.findRequiredView(source, R.id.onCharge_balance, "method 'onCharge'");
    chargeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.onLogOut, "method 'onLogOut'");
    logOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOut();
      }
    });
  }

  @Override
  public void unbind() {
    // Checks and clears the target field directly. Because no fragment fields were bound, nothing
    // on the fragment itself is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener breaks the path from the views to the fragment held by the anonymous
    // listener classes.
    shareAppClick.setOnClickListener(null);
    shareAppClick = null;
    editProfileClick.setOnClickListener(null);
    editProfileClick = null;
    complaintsClick.setOnClickListener(null);
    complaintsClick = null;
    languageClick.setOnClickListener(null);
    languageClick = null;
    usageTermsClick.setOnClickListener(null);
    usageTermsClick = null;
    privacyClick.setOnClickListener(null);
    privacyClick = null;
    aboutAppClick.setOnClickListener(null);
    aboutAppClick = null;
    delegateClick.setOnClickListener(null);
    delegateClick = null;
    chargeClick.setOnClickListener(null);
    chargeClick = null;
    logOutClick.setOnClickListener(null);
    logOutClick = null;
  }
}
