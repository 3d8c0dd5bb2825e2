/*
 * Tests the profile tab and the more tab of MainActivity and the screens they open, each against
 * the test server. tab() logs in a fresh user, stores English, grants location so home asks for
 * nothing, starts MainActivity into the shared main field and switches tabs. The Activity
 * extensions then click, open and type as a user would. Most checks read both the screen and what
 * the server or GlobalPreferences kept afterwards, often through the same repository calls the app
 * makes.
 */
package com.brareto.beepbeep.Settings

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.brareto.beepbeep.Activities.Authentication.LoginActivity
import com.brareto.beepbeep.Activities.Authentication.SplashActivity
import com.brareto.beepbeep.Activities.Common.ActivityDetectLocation
import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Activities.Settings.ClientsCommentsActivity
import com.brareto.beepbeep.AppTest
import com.brareto.beepbeep.Network.Model.NotificationSetting.NotiSettingModel
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.Repository.ConversationRepository
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.GlobalPreferences
import com.fxn.pix.Pix
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J32-J41: the profile tab (0) and the more tab (4) of MainActivity and the screens they open. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {
    /**
     * Set by tab() or a test, and replaced when a test moves on to a restarted MainActivity, so
     * open() from it targets the current one.
     */
    lateinit var main: MainActivity
    /**
     * A new GlobalPreferences on each read, so it reflects what the app last stored.
     */
    val prefs get() = GlobalPreferences(RuntimeEnvironment.getApplication())
    val toast: String? get() = ShadowToast.getTextOfLatestToast()

    /**
     * A random phone per call gives each test its own user.
     */
    fun phone() = "05" + (10000000..99999999).random()
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Idles before the click so pending replies and layout have reached the screen; any work the
     * click posts is left for the caller to wait on.
     */
    fun Activity.click(id: Int) { idle(); findViewById<View>(id).performClick() }
    /**
     * Returns the activity the click started, via next.
     */
    fun Activity.open(id: Int): Activity { click(id); return next(this) }
    fun Activity.type(vararg v: Pair<Int, String>) = v.forEach { findViewById<EditText>(it.first).setText(it.second) }

    /** Logs the user with [phone] in (English) and opens MainActivity on bottom tab [tab]. */
    fun tab(tab: Int, phone: String = phone()): MainActivity {
        loginAs(phone)
        prefs.storeLanguage("en")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        main = start(MainActivity::class.java)
        // bottomNavigation is reached through the class, not through main.
        MainActivity.bottomNavigation.getViewAtPosition(tab).performClick()
        idle()
        return main
    }

    /**
     * Leaves a rating of 4 with a comment from by for who; the profile and comments tests read
     * these values back.
     */
    fun rate(by: UserModel, who: UserModel) =
        reply<UtilModel> { ConversationRepository.onRateProvider("en", "Bearer ${by.token}", "${who.id}", "4", "Fast and kind", it) }

    @Test
    fun profileShowsFiguresAndACouponAddsToTheBalance() {
        val me = phone()
        // Another user rates this one first, so the profile shows a rating of 4 and one review
        // while the money figures and the order count are still zero.
        rate(loginAs(phone()), loginAs(me))
        tab(0, me)
        waitUntil("profile") { main.text(R.id.tv_user_name) == "User $me" }
        assertEquals(4f, main.findViewById<RatingBar>(R.id.rating_bar).rating)
        assertEquals(listOf("0 SAR", "0 SAR", "0 SAR", "0", "1"),
            listOf(R.id.mValue, R.id.total_bills, R.id.total_taxes, R.id.order_count, R.id.mtotla_reviews).map { main.text(it) })
        fun coupon(code: String): Dialog {
            main.click(R.id.add_copoun)
            val d = ShadowDialog.getLatestDialog()
            d.findViewById<EditText>(R.id.comment).setText(code)
            d.findViewById<View>(R.id.tv_accept).performClick()
            return d
        }
        // An empty code is refused on the field and the dialog stays open, so it is closed with
        // reject before the next try.
        val empty = coupon("")
        assertEquals(main.getString(R.string.msg_comment), empty.findViewById<EditText>(R.id.comment).error)
        assertTrue(empty.isShowing)
        empty.findViewById<View>(R.id.tv_reject).performClick()
        coupon("NOPE")
        waitUntil("refusal") { toast == "This coupon is not valid" }
        coupon("welcome10")
        // An accepted coupon restarts MainActivity; the new instance is used for the balance
        // check, which shows the coupon's 10 SAR.
        waitUntil("restart") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(main.getString(R.string.add_copone_succes), toast)
        main = next(main) as MainActivity
        MainActivity.bottomNavigation.getViewAtPosition(0).performClick()
        waitUntil("new balance") { main.text(R.id.mValue) == "10 SAR" }
    }

    /** J32: going back home before the profile's figures or a coupon's answer arrive is no crash. */
    @Test
    fun leavingTheProfileBeforeItsRepliesArrive() {
        loginAs(phone())
        main = start(MainActivity::class.java)
        // Home's own requests are answered before the lock is taken, so only the profile's and the
        // coupon's wait.
        allReplied()
        // The server answers once the user is back on the home tab. Meanwhile the main looper is not
        // idled while a progress dialog shows, as that would run its endless animation.
        synchronized(server) {
            MainActivity.bottomNavigation.getViewAtPosition(0).performClick()
            // Attaches the profile fragment without idling the looper.
            main.supportFragmentManager.executePendingTransactions()
            ShadowDialog.getLatestDialog().cancel() // back closes the progress
            main.click(R.id.add_copoun)
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.comment).setText("welcome10")
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_accept).performClick()
            ShadowDialog.getLatestDialog().cancel()
            main.onBackPressed() // back again goes home
            // Idling here runs the posted tab switch while the answers are still held.
            idle()
        }
        // After the lock is released the held answers come in with the profile gone.
        allReplied()
    }

    @Test
    fun commentsListTheRatingsOrSayThereAreNone() {
        val me = phone(); val rater = loginAs(phone())
        rate(rater, loginAs(me))
        val list = tab(0, me).open(R.id.ll_client_comments)
        val rows = list.findViewById<RecyclerView>(R.id.recycler)
        waitUntil("rows") { rows.adapter!!.itemCount == 1 }
        // Lets the list lay out so the first row's view holder exists.
        idle()
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(rater.name, row.findViewById<TextView>(R.id.tv_client_name).text)
        assertEquals("Fast and kind", row.findViewById<TextView>(R.id.tv_comments_txt).text)
        assertEquals(4f, row.findViewById<RatingBar>(R.id.rating_bar).rating)
        // The rater has received no ratings, so opening the comments screen directly as them shows
        // the empty state.
        loginAs(rater.phone!!)
        val none = start(ClientsCommentsActivity::class.java)
        waitUntil("empty state") { none.findViewById<View>(R.id.mState).visibility == View.VISIBLE }
    }

    @Test
    fun editProfileSavesNameEmailAddressThenAvatar() {
        val edit = tab(4).open(R.id.onEditProfile)
        // The form opens with the stored profile's values.
        assertEquals(prefs.userData!!.email, edit.text(R.id.ed_email))
        edit.type(R.id.edit_name to "Sara", R.id.ed_email to "sara@mail.test")
        edit.click(R.id.edit_location)
        // Choosing a location starts the map screen for a result; the test answers it with the
        // same extras the map screen returns.
        val map = shadowOf(edit).nextStartedActivityForResult.intent
        assertEquals(ActivityDetectLocation::class.java.name, map.component!!.className)
        shadowOf(edit).receiveResult(map, Activity.RESULT_OK, Intent().putExtra("lat", 21.5).putExtra("lng", 39.2).putExtra("address", "Jeddah"))
        assertEquals("Jeddah", edit.text(R.id.edit_location))
        edit.click(R.id.btn_edit)
        waitUntil("saved") { prefs.userData!!.address == "Jeddah" }
        assertEquals(edit.getString(R.string.msg_profile_update), toast)
        // Coordinates are stored as strings, so 21.5 and 39.2 become "21.5" and "39.2".
        with(prefs.userData!!) { assertEquals(listOf("Sara", "sara@mail.test", "21.5", "39.2"), listOf(name, email, lat, lang)) }
        val placeholder = prefs.userData!!.avatar
        edit.click(R.id.add_pic)
        // Picking a photo first asks for storage permission; granting it opens the gallery with
        // ACTION_PICK.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(edit).lastRequestedPermission.requestedPermissions[0])
        edit.onRequestPermissionsResult(100, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val gallery = shadowOf(edit).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, gallery.action)
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image())))
        edit.click(R.id.btn_edit)
        // The upload replaces the stored avatar with a .png path and keeps the name saved before.
        waitUntil("avatar") { prefs.userData!!.avatar != placeholder }
        assertTrue(prefs.userData!!.avatar!!.endsWith(".png"))
        assertEquals("Sara", prefs.userData!!.name)
        // A second save with only the name changed leaves the stored address untouched.
        val again = main.open(R.id.onEditProfile)
        again.type(R.id.edit_name to "Sara A.")
        again.click(R.id.btn_edit)
        waitUntil("name only") { prefs.userData!!.name == "Sara A." }
        assertEquals("Jeddah", prefs.userData!!.address)
    }

    @Test
    fun changePasswordRefusesEmptyOrDifferentFieldsThenChanges() {
        val me = phone()
        val screen = tab(4, me).open(R.id.onEditProfile).open(R.id.edit_password)
        // Fills all three fields anew on each attempt, so the error checked is the one this
        // attempt produced.
        fun attempt(old: String, new: String, confirm: String) {
            screen.type(R.id.et_oldpassword to old, R.id.et_newpassword to new, R.id.et_passwordconfirm to confirm)
            screen.click(R.id.btn_confirm)
        }
        fun error(id: Int) = screen.findViewById<EditText>(id).error?.toString()
        val required = screen.getString(R.string.empty)
        attempt("", "abcdef", "abcdef"); assertEquals(required, error(R.id.et_oldpassword))
        // A field holding only a space counts as empty.
        attempt("123456", " ", "abcdef"); assertEquals(required, error(R.id.et_newpassword))
        attempt("123456", "abcdef", ""); assertEquals(required, error(R.id.et_passwordconfirm))
        attempt("123456", "abcdef", "abcdeg"); assertEquals(screen.getString(R.string.password_not_match), error(R.id.et_passwordconfirm))
        // A wrong current password passes the screen's checks but is refused by the server, and
        // the screen stays open.
        attempt("654321", "abcdef", "abcdef")
        waitUntil("refusal") { toast == "The current password is not correct" }
        assertFalse(screen.isFinishing)
        attempt("123456", "abcdef", "abcdef")
        waitUntil("changed") { screen.isFinishing }
        assertEquals(screen.getString(R.string.password_chnged_succesfully), toast)
        // The new password now logs the user in, which shows the server changed it.
        assertNotNull(reply<UserModel> { UserRepository.onLogin("en", me, "abcdef", "d", it) })
    }

    @Test
    fun complaintNeedsMessageAndTitleAndGoesWithOrWithoutImage() {
        val c = tab(4).open(R.id.onComplaintsAndSuggestions)
        val message = c.findViewById<EditText>(R.id.mMessage); val title = c.findViewById<EditText>(R.id.tv_title)
        c.click(R.id.mSend)
        // The message is checked before the title: with both empty, only the message gets an
        // error, and its text is empty.
        assertEquals("", message.error?.toString()); assertNull(title.error)
        c.type(R.id.mMessage to "The app is slow")
        c.click(R.id.mSend)
        assertEquals("", title.error?.toString())
        c.type(R.id.tv_title to "Speed")
        c.click(R.id.mSend)
        waitUntil("sent") { message.text.isEmpty() && title.text.isEmpty() }
        assertEquals(c.getString(R.string.send_succs), toast)
        c.click(R.id.ic_add)
        val pix = shadowOf(c).nextStartedActivityForResult.intent
        assertEquals(Pix::class.java.name, pix.component!!.className)
        val photo = c.findViewById<ImageView>(R.id.photo_complains)
        // Pix returns the picked paths in the IMAGE_RESULTS list.
        shadowOf(c).receiveResult(pix, Activity.RESULT_OK, Intent().putStringArrayListExtra(Pix.IMAGE_RESULTS, arrayListOf(image().path)))
        val picked = photo.drawable
        c.type(R.id.mMessage to "See this", R.id.tv_title to "Screenshot")
        // Resetting the toast makes the wait below see this send's toast, not the earlier one with
        // the same text.
        ShadowToast.reset()
        c.click(R.id.mSend)
        waitUntil("sent with image") { toast == c.getString(R.string.send_succs) }
        // The view no longer holds the picked photo after sending.
        assertNotSame(picked, photo.drawable)
        assertTrue(message.text.isEmpty() && title.text.isEmpty())
        @Suppress("UNCHECKED_CAST")
        val sent = backend.BackendServer::class.java.getDeclaredField("contacts").apply { isAccessible = true }.get(server) as List<Map<String, Any?>>
        assertNotNull(sent.last()["image"])
        c.type(R.id.mMessage to "Works now", R.id.tv_title to "Thanks")
        ShadowToast.reset()
        c.click(R.id.mSend)
        waitUntil("sent without image") { toast == c.getString(R.string.send_succs) }
        assertEquals("Thanks", sent.last()["subject"])
        // The photo from the previous send is not sent again.
        assertNull(sent.last()["image"])
    }

    @Test
    fun languageChoiceRestartsTheAppInIt() {
        val screen = tab(4).open(R.id.onLanguageSetting)
        // Confirming the stored language restarts nothing.
        screen.click(R.id.bt_confirm)
        assertNull(shadowOf(screen).nextStartedActivity)
        val spinner = screen.findViewById<Spinner>(R.id.sp_language)
        // Arabic chosen, then English (the stored language) chosen again: confirming changes nothing.
        spinner.setSelection(1, false)
        idle()
        spinner.setSelection(0, false)
        screen.click(R.id.bt_confirm)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals("en", prefs.language)
        spinner.setSelection(1, false)
        screen.click(R.id.bt_confirm)
        assertEquals("ar", prefs.language)
        val restart = shadowOf(screen).peekNextStartedActivity()
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // The restart clears the task, so no earlier screen survives.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Splash first, then the screen it starts, shown in Arabic.
        val restarted = next(next(screen))
        assertEquals("الرئيسية", restarted.text(R.id.title_text))
        MainActivity.bottomNavigation.getViewAtPosition(4).performClick()
        idle()
        assertEquals("تسجيل الخروج", restarted.text(R.id.onLogOut))
    }

    @Test
    fun notificationSettingsLoadAndSave() {
        tab(4)
        fun switches(a: Activity) = listOf(R.id.switch_advs, R.id.switch_nearby_orders, R.id.switch_new_orders).map { a.findViewById<CompoundButton>(it) }
        val screen = main.open(R.id.onNotificationSetting)
        // All three switches load as on; the first two are turned off and saved, which finishes
        // the screen.
        waitUntil("loaded") { switches(screen).all { it.isChecked } }
        switches(screen).take(2).forEach { it.performClick() }
        screen.click(R.id.bt_save)
        waitUntil("saved") { screen.isFinishing }
        // The server's reply to this call reports the stored flags, which match the two switches
        // turned off.
        val saved = reply<NotiSettingModel> { UserRepository.onSetNotificationSetting("en", prefs.userAuthToken, prefs.userData!!.device_id!!, it) }!!
        assertEquals(listOf(false, false, true), listOf(saved.show_ads, saved.near_orders_notify, saved.orders_notify))
        val again = main.open(R.id.onNotificationSetting)
        // Waiting on the third switch, which stays on, shows that the reloaded values have
        // arrived.
        waitUntil("reloaded") { switches(again)[2].isChecked }
        assertEquals(listOf(false, false, true), switches(again).map { it.isChecked })
    }

    @Test
    fun aboutPrivacyAndTermsShowTheServerTexts() {
        tab(4)
        // Each page's text starts with the server text for that row.
        mapOf(R.id.onAboutApp to "BeepBeep connects", R.id.onPrivacy to "We keep your name", R.id.usage_terms to "Prices are agreed")
            .forEach { (row, text) -> val page = main.open(row); waitUntil(text) { page.text(R.id.tv_about_app).startsWith(text) } }
    }

    @Test
    fun outsideLinksOpenTheBrowserAndTheShareSheet() {
        tab(4)
        fun opened(id: Int): Intent { main.click(id); return shadowOf(main).nextStartedActivity }
        // Both links open the test server's pages in the browser.
        with(opened(R.id.work_as_delegate)) { assertEquals(Intent.ACTION_VIEW, action); assertEquals(server.rootUrl() + "/delegation", dataString) }
        with(opened(R.id.onCharge_balance)) { assertEquals(Intent.ACTION_VIEW, action); assertEquals(server.rootUrl() + "/payment", dataString) }
        val share = opened(R.id.onShareApp)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        with(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!) {
            assertEquals(Intent.ACTION_SEND, action)
            // The shared text is the store page for the app's package.
            assertEquals("https://play.google.com/store/apps/details?id=com.brareto.beepbeep", getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun logOutAsksFirstThenSignsOutAndRestarts() {
        tab(4)
        // Keeps the token and the device id from before logout, to check that both are dropped.
        val token = prefs.userAuthToken; val device = FirebaseInstanceId.getInstance().getToken("", "")
        fun answer(button: Int) { main.click(R.id.onLogOut); (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick() }
        // Declining the dialog changes nothing.
        answer(DialogInterface.BUTTON_NEGATIVE)
        idle()
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(prefs.loginStatus!!)
        answer(DialogInterface.BUTTON_POSITIVE)
        waitUntil("restart") { shadowOf(main).peekNextStartedActivity() != null }
        assertFalse(prefs.loginStatus!!)
        assertNull(prefs.userData)
        // The old token no longer fetches the profile.
        assertNull(reply<UserModel> { UserRepository.onGetProfileData("en", 0, token, it) })
        waitUntil("instance id deleted") { FirebaseInstanceId.getInstance().getToken("", "") != device }
        // Splash first, then the login screen it opens for the signed-out user.
        assertTrue(next(next(main)) is LoginActivity)
    }
}
