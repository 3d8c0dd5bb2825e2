/*
 * Fills the three view fields of a CarsAdapter.ViewHolder by looking each id up in the row view. A
 * lookup stops with an error naming the field if the view is missing or has another type.
 */
package com.brareto.beepbeep.Adapters.User

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import pickup.sa.R

class `CarsAdapter$ViewHolder_ViewBinding` @UiThread constructor(target: CarsAdapter.ViewHolder,
                                         view: View) : Unbinder {
  private var target: CarsAdapter.ViewHolder?

  init {
    this.target = target

    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title,
        "field 'tv_title'", TextView::class.java)
    target.tv_deatils = Utils.findRequiredViewAsType(view, com.brareto.beepbeep.R.id.tv_deatils,
        "field 'tv_deatils'", TextView::class.java)
    target.iv_car = Utils.findRequiredViewAsType(view, com.brareto.beepbeep.R.id.iv_car,
        "field 'iv_car'", ImageView::class.java)
  }

  override fun unbind() {
    // unbind works once; a second call finds target already null and throws.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null
  }
}
