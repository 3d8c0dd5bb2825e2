/*
 * Fills the profile screen: it looks up the avatar, name, rating, totals and review views into
 * fragment fields, and attaches debounced click handlers that forward taps on the comments row and
 * the coupon view to fragment methods. Each clickable view is also kept in a binding field. This
 * lets unbind, after nulling the fragment fields, still reach the views and detach their
 * listeners. Bind after inflation and unbind exactly once.
 */
package com.brareto.beepbeep.Fragments.Home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.beepbeep.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Held only so unbind can remove its click listener; the same view also sits in the fragment's
   * llClientComments until unbind nulls that field.
   */
  private View llClientCommentsClick;

  private View coponeClick;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.mValue, "field 'mValue'", TextView.class);
    target.totalBills = Utils.findRequiredViewAsType(source, R.id.total_bills, "field 'totalBills'", TextView.class);
    target.totalTaxes = Utils.findRequiredViewAsType(source, R.id.total_taxes, "field 'totalTaxes'", TextView.class);
    target.orderCount = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'orderCount'", TextView.class);
    // One lookup serves both the field and the click target; castView then checks the type and
    // throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_client_comments, "field 'llClientComments' and method 'clientComments$app_release'");
    target.llClientComments = Utils.castView(view, R.id.ll_client_comments, "field 'llClientComments'", LinearLayout.class);
    llClientCommentsClick = view;
    // Taps call the fragment's clientComments$app_release method. The debouncing listener drops a
    // repeat tap that arrives before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clientComments$app_release();
      }
    });
    target.mtotlaReviews = Utils.findRequiredViewAsType(source, R.id.mtotla_reviews, "field 'mtotlaReviews'", TextView.class);
    // add_copoun is only a click source and no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.add_copoun, "method 'showAddCouponDialog'");
    coponeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddCouponDialog();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.tvUserName = null;
    target.ratingBar = null;
    target.mValue = null;
    target.totalBills = null;
    target.totalTaxes = null;
    target.orderCount = null;
    target.llClientComments = null;
    target.mtotlaReviews = null;

    // Listeners are cleared because the anonymous listener classes capture the fragment. Views
    // that outlive this binding would otherwise keep the fragment reachable.
    llClientCommentsClick.setOnClickListener(null);
    llClientCommentsClick = null;
    coponeClick.setOnClickListener(null);
    coponeClick = null;
  }
}
