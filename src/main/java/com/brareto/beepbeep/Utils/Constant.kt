/*
 * Holds the app's shared string keys, request and permission codes, cache folder names, file
 * extensions, socket event names and place-type filters as constants in one singleton. Nested
 * objects group related values. A few members are declared var, so they also act as process-wide
 * mutable state that any caller can change.
 */
package com.brareto.beepbeep.Utils

object Constant {


     val SEARCH = "searchquery"

     val user_provide="provider"
     val user_client="user"
    /**
     * Separate from RequestCode.GPSEnabling, although both start at 300, so reassigning this one
     * leaves the other unchanged.
     */
    var GPSEnabling: Int = 300
    val LAT="lat"
    val LNG = "lng"
    val ID = "id"

    /**
     * Mutable value kept in memory by the singleton, starting at 0.
     */
    var mCatsId: Int=0
    val SCANMODEL ="scan_model"
    val MODEL = "model"
    val LOCATION = "location"
    val SELECTEDITEM = "selected_item"

    var isBroadcast: Int=1

    val provider = "provider"
    val Time = "Time"
    val Date = "Date"

    val visitor="visitor"

    val NOTIFICAION = "Notification"
    val REGULAR_FONT = "fonts/jf_flat_medium.ttf"



    object FCM {
        val SENDER_ID = "YOUR_FCM_SENDER_ID"
        /**
         * Reads Notification.Base, so this is 8.
         */
        val Base = com.brareto.beepbeep.Utils.Constant.Notification.Base
    }

    object CacheFolder {
        val APP_FOLDER = "AppFolder"
        val DOWNLOAD_FOLDER = "Download"
        val VIDEO_FOLDER = "Video"
        val AUDIO_FOLDER = "Audio"
        val IMAGE_FOLDER = "Image"
    }

    object FilesExtentin {
        val VIDEO_TEMP_FILE_NAME = ".mp4"
        val CAMERA_EXTENTION_FILE = ".jpg"
        val AUDIO_EXTENTION_FILE = ".3gp"
    }

    object EmitKeyWord {
        val RECIVE_OPEN_MESSAGE = "recive:open:messages"
        val ON_CHAT = "on:chat"

        val RECIVE_MESSAGE = "message"
        val LOGIN = "logged"
        val ADDUSER = "adduser"
        val ADDTRACKER = "addtracker"
        val SEND_File = "send-file"
        val SENDMESSAGE = "sendmessage"
        val NEW_MESSAGE = "new:message"

        val trackorder="trackorder"
        val updatelocation="updatelocation"
        val SOCKET_ERROR = "socketerror"

    }



    object GooglePlaces {

        val Pharmacy = "pharmacy"
        val bakers = "bakery"
        val supermarket = "supermarket"
        val Restaurant = "restaurant"
        val coffee = "cafe"
        /**
         * Joins three types with a pipe, giving "restaurant|cafe|supermarket"; the pharmacy and
         * bakery types are left out of it.
         */
        val ALL = Restaurant+"|"+coffee+"|"+supermarket

    }


    object PermissionCode {
        val STORAGE = 1
        val CAMERA = 8
    }


    object UserType {
        val user = "you"
        val socend = "socend"
    }


    object KeyType {
        val NEWORDERPLACE = ""
        val NEWORDERZONE= "socend"
        val KEY = "key"
    }

    object Notification {
        val Base = 8
        val chat = 1
    }


    object RequestCode {
        val GPSEnabling = 300
        val OPEN_ACCOUNT_KI = 100
         val CHOOSE_SCHOOL=500
        val Add_EVENT: Int = 200
        /**
         * Declared var, unlike the val codes above, so callers can reassign these location request
         * codes.
         */
        var GETLOCATION: Int = 500
        var GETLOCATION2: Int = 510
        var GETLOCATION3: Int = 520

    }
    object RequestPermission {
        var REQUEST_GPS_LOCATION: Int = 800
        var REQUEST_IMAGES = 200
        var REQUEST_CALL = 300
        var CALL_PHONE = 310
    }

}
