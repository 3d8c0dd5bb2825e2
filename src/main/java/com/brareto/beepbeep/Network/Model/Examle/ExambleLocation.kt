/*
 * Holds a latitude, a longitude and a user id, built either empty or with all three values.
 */
package com.brareto.beepbeep.Network.Model.Examle

class ExambleLocation {
  var lat: Double=0.0
  var lng: Double=0.0
  var user_id: Int=0

  constructor()
  constructor(lat: Double, lng: Double, user_id: Int) {
    this.lat = lat
    this.lng = lng
    this.user_id = user_id
  }
}
