/*
 * Wraps one private SharedPreferences file, named by PREFS_NAME, that holds session values: the
 * auth token, login flag, language, device id, a code, coordinates and the user model as Gson
 * JSON. Each store method opens its own editor and applies asynchronously, while LogOut uses the
 * editor built in init and commits synchronously. Every getter reads the file again on each
 * access. The coordinate getters fall back to the stored user model when no standalone value
 * exists, and userId reads that model too.
 */
package com.brareto.beepbeep.Utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.google.gson.Gson
import java.util.Locale

class GlobalPreferences(private val context: Context) {

    /**
     * Built once in init and used only by LogOut. Calling clear then commit wipes every key in the
     * file, so afterwards the token reads as empty, loginStatus as false and language as "ar".
     */
    private val PrefsEditor: SharedPreferences.Editor

    init {
        PrefsEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
    }

    fun LogOut() {
        PrefsEditor.clear()
        PrefsEditor.commit()
    }

    // Longitude is kept under the "lang" key.
    fun storeLang(lng: String) {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(LANG, lng)
        editor.apply()
    }

    val lat: String?
        get() {
            val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // A standalone "lat" value wins. Only when it is missing and user JSON exists is the
            // model's lat used. The userData getter parses the JSON again for both the check and
            // the read.
            var lat: String? = sharedPref.getString("lat", null)

            if (userData != null) {
                if (lat == null) {
                    lat = userData!!.lat
                }
            }
            return lat
        }

    val lng: String?
        get() {
            val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // The literal "lang" matches the LANG key that storeLang writes, so both sides use the
            // same entry.
            var lng: String? = sharedPref.getString("lang", null)
            if (userData != null) {
                if (lng == null) {
                    lng = userData!!.lang
                }
            }
            return lng
        }

    fun storeLat(lat: String) {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("lat", lat)
        editor.apply()
    }


    val userAuthToken: String
        get() {
            var token: String
            // Only logs the device's display language with the language key as tag. The returned
            // value does not depend on it.
            Log.d(
                APP_lANGUAGE,
                Locale.getDefault().displayLanguage
            )
            // The token lives under the USER_ID key and defaults to an empty string.
            token = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(USER_ID, "")
            // A stored token gets the scheme prefix, so "abc" becomes "Bearer abc". An empty
            // string is returned unchanged rather than as "Bearer ".
            if (token != "")
                token = "Bearer $token"
            return token
        }

    fun storeToken(token: String) {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(USER_ID, token)
        editor.apply()
    }


    val language: String
        get() {
            Log.d(
                APP_lANGUAGE,
                Locale.getDefault().displayLanguage
            )
            // Falls back to "ar" when no language has been stored, including after LogOut.
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(APP_lANGUAGE, "ar")
        }

    fun storeLanguage(language: String) {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(APP_lANGUAGE, language)
        editor.apply()
    }


    fun storeCode(code: String) {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(CODE, code)
        editor.apply()
    }

    fun storeDevice(deviceId: String) {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(Device_id, deviceId)
        editor.apply()
    }

    val device_Id: String
        get() {
            Log.d(
                APP_lANGUAGE,
                Locale.getDefault().displayLanguage
            )
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(Device_id, "")
        }

    fun storeLoginStatus(status: Boolean?) {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        // A null status throws at the !! before anything is written.
        editor.putBoolean(SETTINGS_LOGIN, status!!)
        editor.apply()
    }

    val loginStatus: Boolean?
        get() {
            // Reads as false when nothing was ever stored or after LogOut, so this never actually
            // returns null.
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(SETTINGS_LOGIN, false)
        }


    fun storeUserData(model: UserModel) {

        val gson = Gson()
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        // The whole model is serialised to JSON under the literal key "User", which userData reads
        // back.
        editor.putString(
            "User",
            gson.toJson(model)
        )
        editor.apply()
    }

    val userData: UserModel?
        get() {
            val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // With no stored JSON, getString yields null, and Gson's fromJson returns null for a
            // null string, so the result is null rather than an exception.
            return Gson().fromJson(
                preferences.getString(
                    "User",
                    null
                ), UserModel::class.java
            )
        }


    val code: String
        get() {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(CODE, "")
        }
    val userId: Int
        get() {
            // Returns the stored user's id, or 0 when no user JSON exists. The JSON is parsed once
            // for the check and again for the id.
            return if (userData != null) {

                userData!!.id
            } else
                0
        }

    /**
     * Setters and getters find each entry only through the same key string; for example,
     * storeToken and userAuthToken both use USER_ID.
     */
    companion object {
        internal var APP_lANGUAGE = "language"

        internal var PREFS_NAME = "settings"
        internal var SETTINGS_LOGIN = "loginForFisher"
        internal var USERTYPE = "usertype"
        internal var SETTINGS_NOTIFICATION = "notification"
        internal var SETTINGS_VIBRATION = "vibration"
        internal var USER_ID = "user_id"
        internal var Device_id = "Device_id"

        internal var FISHER = "fisher"
        internal var DELEGATE = "delegate"
        internal var CODE = "code"

        internal var ADDRESS = "address"
        internal var AVATAR = "avatar"
        internal var TYPE = "type"
        internal var NAME = "name"
        internal var NOTIF = "notif"
        internal var LANG = "lang"
        internal var USER = "user"


    }
}
