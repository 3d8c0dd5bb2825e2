/*
 * Looks up the avatar, name, comment and rating views of a ClientsCommentsAdapter.ViewHolder by id
 * in the row view and stores them in its fields. Each lookup stops with an error naming the field
 * if the view is missing or has another type.
 */
package com.brareto.beepbeep.Adapters.User

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.brareto.beepbeep.R

class `ClientsCommentsAdapter$ViewHolder_ViewBinding` @UiThread constructor(target: ClientsCommentsAdapter.ViewHolder,
                                                    view: View) : Unbinder {
  private var target: ClientsCommentsAdapter.ViewHolder?

  init {
    // The holder is kept so that unbind can tell a repeated call.
    this.target = target

    target.imgClientAvatar = Utils.findRequiredViewAsType(view, R.id.img_client_avatar,
        "field 'imgClientAvatar'", ImageView::class.java)
    target.tvClientName = Utils.findRequiredViewAsType(view, R.id.tv_client_name,
        "field 'tvClientName'", TextView::class.java)
    target.tvCommentsTxt = Utils.findRequiredViewAsType(view, R.id.tv_comments_txt,
        "field 'tvCommentsTxt'", TextView::class.java)
    target.ratingBar = Utils.findRequiredViewAsType(view, R.id.rating_bar,
        "field 'ratingBar'", RatingBar::class.java)
  }

  override fun unbind() {
    // A second unbind finds target null and throws.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null
  }
}
