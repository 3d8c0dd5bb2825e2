package com.brareto.beepbeep.Listners

/**
 * Hands back the position a list row or sheet picked.
 */
interface OnGetPositionSelected {
    fun onGetPosition(position: Int)
}
