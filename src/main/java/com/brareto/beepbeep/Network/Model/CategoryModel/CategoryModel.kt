/*
 * Holds a category's name and icon id plus a selection flag.
 */
package com.brareto.beepbeep.Network.Model.CategoryModel

class CategoryModel(name:String?,icon:Int) {
    var name = name
    var icon = icon
    var isSelect = false
}
