/*
 * Serializable latitude, longitude and address holder, with coordinates defaulting to 0.0.
 */
package com.brareto.beepbeep.Network.Model.ConversationModel

import java.io.Serializable

class GeoModel: Serializable {

    var lat = 0.0
    var lang = 0.0
    var addresse: String? = null
}
