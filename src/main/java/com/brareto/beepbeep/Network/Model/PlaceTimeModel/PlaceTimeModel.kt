package com.brareto.beepbeep.Network.Model.PlaceTimeModel

import java.io.Serializable

/**
 * Reply of nearProviders and delegatePlace. No caller reads a field of it, so it holds none.
 */
class PlaceTimeModel : Serializable
