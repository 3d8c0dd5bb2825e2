/*
 * Plain holder pairing a tracker id with a user id, both zero by default.
 */
package com.brareto.beepbeep.Network.Model.Examle

class ExambleModel {
    var tracker_id: Int=0
    var user_id: Int=0
}
