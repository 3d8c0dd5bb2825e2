package com.brareto.beepbeep.Listners

/**
 * Remove button of a list row, with the row's position.
 */
interface RemoveItemListner {
    fun onDeleteClick(position: Int)
}
