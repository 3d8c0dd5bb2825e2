/*
 * Fills the notifications screen's fragment fields with its list, state text, two progress views
 * and refresh layout, then nulls every one of them on unbind so the fragment stops holding
 * destroyed views. unbind may run only once; a second call throws.
 */
package com.brareto.beepbeep.Fragments.Home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pickup.sa.R;

public final class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  @UiThread
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // The view with id mState goes into the field mText and must be a TextView, or the type check
    // throws naming the field.
    target.mText = Utils.findRequiredViewAsType(source, R.id.mState, "field 'mText'", TextView.class);
    target.mProgress = Utils.findRequiredView(source, R.id.mProgress, "field 'mProgress'");
    target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mySwipeRefreshLayout'", SwipeRefreshLayout.class);
    // This id is read from com.brareto.beepbeep.R rather than the imported pickup.sa.R used by the
    // other lookups, so the layout must carry an id defined there.
    target.mProgressLoadMore = Utils.findRequiredView(source, com.brareto.beepbeep.R.id.progress_more, "field 'mProgressLoadMore'");
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mText = null;
    target.mProgress = null;
    target.mySwipeRefreshLayout = null;
    target.mProgressLoadMore = null;
  }
}
