package com.brareto.beepbeep.Listners

import android.view.View

/**
 * Row tap of a ParentRecyclerAdapter list: the tapped view and its adapter position.
 */
interface OnItemClickListener {
    fun onItemClick(view: View, position: Int)
}
