/*
 * Runs the app's entry screens under Robolectric and checks where each leads. The splash goes to
 * login or to main depending on whether loginAs stored a login first. Pressing back on main after
 * a child screen has closed finishes main without starting main again.
 */
package com.brareto.beepbeep.Auth

import com.brareto.beepbeep.Activities.Authentication.LoginActivity
import com.brareto.beepbeep.Activities.Authentication.SplashActivity
import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Activities.Settings.ChangePasswordActivity
import com.brareto.beepbeep.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Test
    fun splashOpensLoginWhenNoLoginIsStored() {
        val screen = next(start(SplashActivity::class.java))
        println("Screen reached: ${screen.javaClass.simpleName}")
        assertTrue(screen is LoginActivity)
    }

    @Test
    fun splashOpensMainWhenALoginIsStored() {
        loginAs("0500000001")
        assertTrue(next(start(SplashActivity::class.java)) is MainActivity)
    }

    @Test
    fun backOnMainAfterAChildScreenLeavesTheApp() {
        loginAs("0500000001")
        val main = start(MainActivity::class.java)
        // A child screen is opened and closed before back is pressed, so main is no longer the
        // only screen that was ever started.
        start(ChangePasswordActivity::class.java).finish()
        main.onBackPressed()
        assertTrue(main.isFinishing)
        // The sequence ends at the first null, and each read takes one intent off the shadow's
        // queue. It is lazy, so none() pulls intents only until it meets a match.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }
        assertTrue(opened.none { it == MainActivity::class.java.name })
    }
}
