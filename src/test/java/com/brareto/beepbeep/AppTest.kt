package com.brareto.beepbeep

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.BackendServer
import com.brareto.beepbeep.LocationManger.GeoService
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Networking.RetrofitClient
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.Utils.GlobalPreferences
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the app's screens under Robolectric against the backend stand-in (one server for all tests). */
abstract class AppTest {
    val server: BackendServer get() = BackendServer.shared()

    /**
     * Starts the in-process backend, unless -Dbeepbeep.backend already points the app at a running one.
     * A device creates the manifest's providers (Picasso's among them) at start; Robolectric only when asked.
     */
    @Before
    fun startBackend() {
        if (System.getProperty("beepbeep.backend") == null) server
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        // Each test is a new app process: LocalBroadcastManager's singleton would still hold earlier tests' screens.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // Android hands a bound service's name and binder to onServiceConnected; Robolectric only when told them.
        val app = RuntimeEnvironment.getApplication()
        val geo = Robolectric.setupService(GeoService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, GeoService::class.java), geo.onBind(Intent()))
        // On a device Retrofit hands replies to the main thread; it tells a device by java.vm.name "Dalvik",
        // so its Platform is made (once) with that name, as on a device.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform") } finally { System.setProperty("java.vm.name", vm) }
    }

    /** Runs what a test left queued on the main looper: ButterKnife re-enables clicks (for the next test too) through a posted task. */
    @After
    fun settleLooper() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run until [done] holds: network replies arrive on other threads. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15000, done: () -> Boolean) {
        // Counts sleeps: Robolectric's clock, which System.nanoTime reads here, stands still while waiting.
        repeat((timeoutMs / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Waits until every request the app sent is answered and its reply handed to the screen that asked. */
    fun allReplied() {
        waitUntil("replies") { (RetrofitClient.client.callFactory() as OkHttpClient).dispatcher().runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent()).setup().get()

    /** The screen [from] asked to open next, started as the system would. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("no screen was opened from ${from.javaClass.simpleName}", intent)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The reply of a repository call: waits for it; null when the server refused (onError). */
    fun <T> reply(call: (NetworkResponseListener<T>) -> Unit): T? {
        var done = false
        var result: T? = null
        call(object : NetworkResponseListener<T> {
            override fun onResponseReceived(response: T?) { result = response; done = true }
            override fun onError() { done = true }
        })
        waitUntil("server reply") { done }
        return result
    }

    /**
     * Signs up (first time only; password "123456"), activates and signs in the user with [phone] through the
     * app's UserRepository, then stores the login as LoginActivity does: any screen can then start as this user.
     */
    fun loginAs(phone: String, delegate: Boolean = false): UserModel {
        val prefs = GlobalPreferences(RuntimeEnvironment.getApplication())
        val device = FirebaseInstanceId.getInstance().getToken("", "")
        if (server.userId(phone) == 0) {
            val user = reply<UserModel> { UserRepository.onRegester("en", "User $phone", phone, "$phone@mail.test",
                "24.7136", "46.6753", "Riyadh", "123456", device, it) }!!
            reply<UserModel> { UserRepository.onActiveAcount("en", "Bearer ${user.token}", user.id, server.lastCode(phone), it) }!!
        }
        if (delegate) server.makeDelegate(phone)
        val user = reply<UserModel> { UserRepository.onLogin("en", phone, "123456", device, it) }!!
        prefs.storeDevice(device)
        prefs.storeLoginStatus(true)
        prefs.storeUserData(user)
        prefs.storeToken(user.token!!)
        return user
    }

    /** POSTs a form to the backend (multipart when a value is a File) as the user with [token]; the reply's data (not 200 fails the test). */
    fun api(path: String, token: String?, vararg f: Pair<String, Any>): JsonElement {
        val form = FormBody.Builder()
        val parts = MultipartBody.Builder().setType(MultipartBody.FORM)
        f.forEach { (k, v) -> form.add(k, "$v"); if (v is File) parts.addFormDataPart(k, v.name, RequestBody.create(null, v)) else parts.addFormDataPart(k, "$v") }
        val rq = Request.Builder().url(server.baseUrl() + path).post(if (f.any { it.second is File }) parts.build() else form.build())
        if (token != null) rq.header("Authorization", "Bearer $token")
        val reply = JsonParser.parseString(OkHttpClient().newCall(rq.build()).execute().body()!!.string()).asJsonObject
        assertEquals(reply.toString(), 200, reply["code"].asInt)
        return reply["data"]
    }

    /** A picture file, as the image picker (Pix) returns it. */
    fun image(): File = File.createTempFile("pic", ".png").apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
