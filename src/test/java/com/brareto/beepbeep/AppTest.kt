package com.brareto.beepbeep

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the app's screens under Robolectric against the backend stand-in (one server for all tests). */
abstract class AppTest {
    val server: BackendServer get() = BackendServer.shared()

    /** Starts the in-process backend, unless -Dbeepbeep.backend already points the app at a running one. */
    @Before
    fun startBackend() {
        if (System.getProperty("beepbeep.backend") == null) server
    }

    /** Lets the main looper run until [done] holds: network replies arrive on other threads. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.nanoTime() + timeoutMs * 1_000_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.nanoTime() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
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
}
