package com.brareto.beepbeep.Chat

import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.brareto.beepbeep.Activities.Common.ActivityDetectLocation
import com.brareto.beepbeep.Activities.Common.ViewPhotoActivity
import com.brareto.beepbeep.Activities.User.ActivityChatClient
import com.brareto.beepbeep.R
import com.fxn.pix.Pix
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatMediaTest : ChatBase() {
    private fun touch(view: View, action: Int, x: Float) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0f, 0))

    /** What the microphone records into the file the app gave the recorder (Robolectric's recorder writes nothing). */
    private fun recorded(chat: ActivityChatClient) =
        File(ActivityChatClient::class.java.getDeclaredField("mFilePath").apply { isAccessible = true }.get(chat) as String).apply { writeBytes(ByteArray(64)) }

    /** J20: slide to cancel drops the recording; a held one is uploaded, sent and plays with a seek bar. */
    @Test
    fun voiceNoteIsRecordedSentAndPlayed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO)
        val theirs = Side(delegate)
        val chat = openChat()
        val mic = chat.findViewById<View>(R.id.record_button)
        touch(mic, MotionEvent.ACTION_DOWN, 600f)
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.record_view).visibility)
        val dropped = recorded(chat)
        touch(mic, MotionEvent.ACTION_MOVE, 0f)
        assertFalse(dropped.exists())
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.msg).visibility)

        touch(mic, MotionEvent.ACTION_DOWN, 600f)
        recorded(chat)
        SystemClock.sleep(2000)
        touch(mic, MotionEvent.ACTION_UP, 600f)
        waitUntil("delegate hears") { theirs.heard.isNotEmpty() }
        assertEquals("sound", theirs.heard[0]["type"])
        assertEquals(5, rows(chat).adapter!!.getItemViewType(0)) // the user's own voice bubble

        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 1000) } // the clip takes 1 s to load
        val bubble = row(chat, 0)
        val tapped = SystemClock.uptimeMillis()
        bubble.findViewById<View>(R.id.ivPlayPause).performClick()
        assertEquals("the tap waited for the clip", tapped, SystemClock.uptimeMillis())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val bar = bubble.findViewById<SeekBar>(R.id.sbProgress)
        assertTrue(bar.isEnabled)
        assertEquals(3000, bar.max)
    }

    /** J20: without the microphone the press only asks for it; the text field comes back when the press is cancelled or ends. */
    @Test
    fun withoutTheMicrophoneTheTextFieldComesBack() {
        val chat = openChat()
        val mic = chat.findViewById<View>(R.id.record_button)
        touch(mic, MotionEvent.ACTION_DOWN, 600f)
        assertEquals(RECORD_AUDIO, shadowOf(chat).lastRequestedPermission.requestedPermissions[1])
        touch(mic, MotionEvent.ACTION_MOVE, 0f)
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.msg).visibility)
        touch(mic, MotionEvent.ACTION_DOWN, 600f)
        SystemClock.sleep(2000)
        touch(mic, MotionEvent.ACTION_UP, 600f)
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.msg).visibility)
        assertEquals(View.GONE, chat.findViewById<View>(R.id.record_view).visibility)
    }

    /** J20: a voice note that cannot be loaded is not left marked as playing: each tap tries it again. */
    @Test
    fun voiceNoteThatCannotBeLoadedIsTriedAgain() {
        Side(delegate).say("sound", "lost.3gp", "send-file")
        waitUntil("voice note") { conversation(client)["messages"].asJsonArray.size() == 1 }
        val chat = openChat()
        ShadowMediaPlayer.addException(DataSource.toDataSource(chat.model!!.messages!![0].content), IOException("not found"))
        var tries = 0
        // a player called in a state that does not allow the call fails the test, as it fails on a device
        ShadowMediaPlayer.setCreateListener { _, player -> tries++; player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT }
        val bubble = row(chat, 0)
        repeat(2) { bubble.findViewById<View>(R.id.ivPlayPause).performClick() }
        assertEquals(2, tries)
        assertFalse(bubble.findViewById<SeekBar>(R.id.sbProgress).isEnabled)
    }

    /** J21: a picked image is uploaded and sent; tapping it opens it full screen. */
    @Test
    fun imageIsSentAndOpensFullScreen() {
        val theirs = Side(delegate)
        val chat = openChat()
        menu(chat, R.id.attach_image)
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Pix::class.java.name, pick.intent.component!!.className)
        shadowOf(chat).receiveResult(pick.intent, RESULT_OK, Intent().putStringArrayListExtra(Pix.IMAGE_RESULTS, arrayListOf(image().path)))
        waitUntil("delegate hears") { theirs.heard.isNotEmpty() }
        assertEquals("image", theirs.heard[0]["type"])
        row(chat, 0).findViewById<View>(R.id.chat_msgs).performClick()
        val photo = next(chat)
        assertTrue(photo is ViewPhotoActivity)
        assertEquals(theirs.heard[0]["content"], photo.intent.getStringExtra("photo"))
    }

    /** J22: the point chosen on the map goes as a map message and shows as a map bubble. */
    @Test
    fun locationIsSentAsAMap() {
        val theirs = Side(delegate)
        val chat = openChat()
        menu(chat, R.id.attach_map)
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(ActivityDetectLocation::class.java.name, pick.intent.component!!.className)
        shadowOf(chat).receiveResult(pick.intent, RESULT_OK, Intent().putExtra("lat", 24.8).putExtra("lng", 46.6).putExtra("address", "King Fahd Rd"))
        waitUntil("delegate hears") { theirs.heard.isNotEmpty() }
        assertEquals("map", theirs.heard[0]["type"])
        val point = JSONObject(theirs.heard[0].getString("content"))
        assertEquals(listOf(24.8, 46.6, "King Fahd Rd"), listOf(point["lat"], point["lang"], point["addresse"]))
        assertEquals(View.VISIBLE, row(chat, 0).findViewById<View>(R.id.map).visibility)
    }

    /** J23: the call asks for the phone permission first, then dials the delegate. */
    @Test
    fun callDialsTheOtherSide() {
        val chat = openChat()
        chat.findViewById<View>(R.id.make_call).performClick()
        assertEquals(CALL_PHONE, shadowOf(chat).lastRequestedPermission.requestedPermissions[0])
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(chat).nextStartedActivity.action) // not the dialer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PHONE)
        shadowOf(Looper.getMainLooper()).idle()
        chat.findViewById<View>(R.id.make_call).performClick()
        val dial = shadowOf(chat).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + delegate.phone, dial.dataString)
    }
}
