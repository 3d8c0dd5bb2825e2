/*
 * Drives the sign-in, sign-up, activation and password-recovery screens end to end against the
 * backend that AppTest provides, typing into fields and clicking buttons as a user would. Each
 * test uses a fresh random phone number, so it normally starts with no account for that number.
 * Local validation toasts at once, so its text is read right after the click. Anything the server
 * decides arrives later, so toastIs and opened poll the main looper until the toast or the next
 * screen appears.
 */
package com.brareto.beepbeep.Auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.brareto.beepbeep.Activities.Authentication.ActiviationAcountActivity
import com.brareto.beepbeep.Activities.Authentication.ForgetPasswordActivity
import com.brareto.beepbeep.Activities.Authentication.LoginActivity
import com.brareto.beepbeep.Activities.Authentication.RegistrationActivity
import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Activities.Settings.ConfirmationCodeActivity
import com.brareto.beepbeep.AppTest
import com.brareto.beepbeep.Network.Model.BaseResponse.GeneralResponse
import com.brareto.beepbeep.Network.Model.UserModel.UserModel
import com.brareto.beepbeep.Network.Networking.HandleNetworkResponse
import com.brareto.beepbeep.Network.Networking.RetrofitClient
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.GlobalPreferences
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import retrofit2.Call
import retrofit2.http.GET
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {
    /**
     * Ten digits. nextInt gives 0 to 89999998, so the suffix runs from 10000000 to 99999998 and
     * always has eight digits; a draw of 0 yields 0510000000.
     */
    private fun phone() = "05" + (10000000 + Random.nextInt(89999999))
    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    /**
     * idle runs the work the click posted to the main looper, so checks made right after it see
     * the effect.
     */
    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    /**
     * The next screen starts only once the server has answered, so this polls for the started
     * intent before replaying it.
     */
    private fun opened(a: Activity): Activity {
        waitUntil("next screen") { shadowOf(a).peekNextStartedActivity() != null }
        return next(a)
    }
    /**
     * Server messages are toasted after a reply, so the test waits for the text to have been shown
     * at any point rather than reading only the latest toast.
     */
    private fun toastIs(text: String) = waitUntil("toast $text") { ShadowToast.showedToast(text) }
    private val prefs get() = GlobalPreferences(RuntimeEnvironment.getApplication())
    /**
     * Registers through the app's repository without activating, which leaves an account that
     * signs in as inactive.
     */
    private fun signUp(phone: String) = reply<UserModel> {
        UserRepository.onRegester("en", "New", phone, "n@mail.test", "24.7", "46.6", "Riyadh", "123456", "device", it)
    }!!
    private fun logIn(a: Activity, phone: String, password: String): Activity {
        type(a, R.id.et_phone_no, phone)
        type(a, R.id.et_password, password)
        click(a, R.id.btn_login)
        return opened(a)
    }

    @Test
    fun loginRefusesEmptyFieldsAndWrongPassword() {
        val login = start(LoginActivity::class.java)
        click(login, R.id.btn_login)
        // Validation runs before any request, so the phone check is reported first and its toast
        // exists as soon as the click returns.
        assertEquals(login.getString(R.string.message_chk_phone), ShadowToast.getTextOfLatestToast())
        type(login, R.id.et_phone_no, phone())
        click(login, R.id.btn_login)
        assertEquals(login.getString(R.string.message_chk_password), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).peekNextStartedActivity())
        type(login, R.id.et_password, "wrong")
        click(login, R.id.btn_login)
        // A wrong password reaches the server; its message is shown and the screen stays.
        toastIs("Wrong phone number or password")
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun activeUserLogsInToMainWithTheDeviceId() {
        val phone = phone()
        loginAs(phone)
        prefs.LogOut()
        val log = StringBuilder()
        // Collects what OkHttp writes to its java.util.logging logger during the login, so the
        // test can check what the request log shows.
        val okHttpLog = object : Handler() {
            override fun publish(r: LogRecord) { log.append(r.message) }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(okHttpLog)
        // The handler is removed even if the login fails, so later tests don't keep appending to
        // this log.
        val main = try { logIn(start(LoginActivity::class.java), phone, "123456") }
            finally { Logger.getLogger(OkHttpClient::class.java.name).removeHandler(okHttpLog) }
        assertTrue(log.contains("signIn"))
        // The token is read after the login, so it is the one the server just issued.
        assertFalse("the log shows the password or the token", log.contains("123456") || log.contains(prefs.userData!!.token!!))
        assertTrue(main is MainActivity)
        assertTrue(prefs.loginStatus!!)
        assertEquals(phone, prefs.userData!!.phone)
        assertTrue(prefs.device_Id.isNotEmpty())
        // The device id stored on this device must match the one the server recorded for the user.
        assertEquals(prefs.device_Id, prefs.userData!!.device_id)
    }

    /**
     * A path the backend does not serve, so the call ends in an HTTP 404 whose body cannot be read
     * as a GeneralResponse.
     */
    interface Files { @GET("/files/none") fun missing(): Call<GeneralResponse<Any>> }

    @Test
    fun httpErrorWithAnUnreadableBodyShowsItsStatusAndReachesTheCaller() {
        // reply gives null because HandleNetworkResponse calls onError, and the status text still
        // reaches the user as a toast.
        assertNull(reply<Any> { RetrofitClient.client.create(Files::class.java).missing().enqueue(HandleNetworkResponse(it)) })
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun inactiveUserLogsInToActivation() {
        val phone = phone()
        signUp(phone)
        val screen = logIn(start(LoginActivity::class.java), phone, "123456")
        assertTrue(screen is ActiviationAcountActivity)
        // The user data is stored, but the login status stays false until activation.
        assertTrue(!prefs.loginStatus!! && prefs.userData!!.phone == phone)
    }

    @Test
    fun visitorSeesOnlyHome() {
        val login = start(LoginActivity::class.java)
        click(login, R.id.btn_login_as_visitor)
        val main = next(login)
        assertTrue(main is MainActivity)
        // A visitor has no account, so the bottom navigation is gone.
        assertEquals(View.GONE, main.findViewById<View>(R.id.bottom_navigation).visibility)
    }

    @Test
    fun newUserRegistersAndActivates() {
        val phone = phone()
        val login = start(LoginActivity::class.java)
        click(login, R.id.tv_register_now)
        val reg = next(login) as RegistrationActivity
        type(reg, R.id.et_name, "Sara")
        type(reg, R.id.et_phone_no, phone)
        type(reg, R.id.et_email, "sara@mail.test")
        type(reg, R.id.et_password, "secret")
        click(reg, R.id.tv_address)
        // Answers the address picker that tv_address started, as that screen would, with the
        // extras that registration reads.
        shadowOf(reg).receiveResult(shadowOf(reg).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("lat", 24.7).putExtra("lng", 46.6).putExtra("address", "Olaya St"))
        click(reg, R.id.btn_register)
        val activation = opened(reg)
        assertTrue(activation is ActiviationAcountActivity)
        // Shows that the picker's address was sent with the registration and stored with the
        // returned user.
        assertEquals("Olaya St", prefs.userData!!.address)
        // The code the backend last issued for this phone.
        type(activation, R.id.et_code, server.lastCode(phone))
        click(activation, R.id.btn_save)
        assertTrue(opened(activation) is MainActivity)
        assertTrue(prefs.loginStatus!!)
    }

    @Test
    fun activationRefusesEmptyOrWrongCodeAndResendsAfterTheCountdown() {
        val user = signUp(phone())
        prefs.storeUserData(user)
        prefs.storeToken(user.token!!)
        val screen = start(ActiviationAcountActivity::class.java)
        click(screen, R.id.btn_save)
        assertEquals(screen.getString(R.string.error_code), ShadowToast.getTextOfLatestToast())
        assertEquals(screen.getString(R.string.error_code), screen.etCode.error)
        type(screen, R.id.et_code, "x")
        click(screen, R.id.btn_save)
        toastIs("The code is not correct")
        assertNull(shadowOf(screen).peekNextStartedActivity())
        assertEquals(View.INVISIBLE, screen.mResend_code.visibility)
        // Advances the main looper's clock by two minutes so the countdown finishes and the resend
        // button shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(View.VISIBLE, screen.mResend_code.visibility)
        click(screen, R.id.mResend_code)
        toastIs(screen.getString(R.string.toast_confirm_send))
        // A resend starts a new countdown, so the button hides again and the timer shows.
        assertEquals(View.INVISIBLE, screen.mResend_code.visibility)
        assertEquals(View.VISIBLE, screen.timer.visibility)
    }

    @Test
    fun forgottenPasswordIsResetThenUsedToLogIn() {
        val phone = phone()
        loginAs(phone)
        prefs.LogOut()
        val login = start(LoginActivity::class.java)
        click(login, R.id.forget_password)
        val forget = next(login)
        type(forget, R.id.et_phone_no, phone)
        click(forget, R.id.btn_save)
        val confirm = opened(forget)
        type(confirm, R.id.et_confirmation_code, server.lastCode(phone))
        type(confirm, R.id.et_password, "newpass")
        type(confirm, R.id.et_confirm_password, "newpass")
        click(confirm, R.id.btn_confirm)
        val again = opened(confirm)
        // After the reset the app returns to login, where the new password must work.
        assertTrue(again is LoginActivity)
        assertTrue(logIn(again, phone, "newpass") is MainActivity)
    }

    @Test
    fun passwordRecoveryRefusals() {
        val forget = start(ForgetPasswordActivity::class.java)
        click(forget, R.id.btn_save)
        assertEquals(forget.getString(R.string.message_chk_phone), ShadowToast.getTextOfLatestToast())
        type(forget, R.id.et_phone_no, phone())
        click(forget, R.id.btn_save)
        toastIs("No account with this phone number")
        assertNull(shadowOf(forget).peekNextStartedActivity())
        val confirm = start(ConfirmationCodeActivity::class.java)
        val code = confirm.findViewById<EditText>(R.id.et_confirmation_code)
        val password = confirm.findViewById<EditText>(R.id.et_password)
        click(confirm, R.id.btn_confirm)
        assertEquals(confirm.getString(R.string.empty), code.error)
        code.setText("1234")
        // Filled while the password stays empty, so the next click fails on the empty password
        // rather than on the match.
        type(confirm, R.id.et_confirm_password, "one")
        click(confirm, R.id.btn_confirm)
        assertEquals(confirm.getString(R.string.empty), password.error)
        password.setText("two")
        click(confirm, R.id.btn_confirm)
        // The mismatch is reported on the password field, and no screen opens for any of these
        // refusals.
        assertEquals(confirm.getString(R.string.password_not_match), password.error)
        assertNull(shadowOf(confirm).peekNextStartedActivity())
    }
}
