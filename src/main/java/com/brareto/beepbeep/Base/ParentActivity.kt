/*
 * Base for activities. onCreate applies the saved language, optional full-screen mode and a hidden
 * keyboard, then sets the subclass layout, binds views, sets the default font, optionally sets up
 * the toolbar, and finally calls initViews. Subclasses answer the abstract questions that choose
 * these steps, and the steps that touch the window run before setContentView. The options menu is
 * driven by menuId: createOptionsMenu and removeOptionsMenu change it and invalidate the menu,
 * which makes onCreateOptionsMenu inflate it again. Helpers cover the progress spinner, toasts,
 * list animation and multipart image uploads, while attachBaseContext wraps the context so
 * Calligraphy fonts apply.
 */
package com.brareto.beepbeep.Base

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.brareto.beepbeep.Activities.Authentication.LoginActivity
import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.GlobalPreferences
import dmax.dialog.SpotsDialog
import es.dmoral.toasty.Toasty
import io.github.sporklibrary.Spork
import java.io.File
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import uk.co.chrisjenx.calligraphy.CalligraphyConfig
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

abstract class ParentActivity : AppCompatActivity() {



    private var mContext: Context? = null
    private var dialog: AlertDialog? = null
    protected var tag = "Result>>>>"
    protected abstract fun getLayoutId(): Int
    protected abstract fun initViews()
    protected abstract fun shouldHideKeyboard(): Boolean
    protected abstract fun isFullScreen(): Boolean
    protected abstract fun hasToolbar(): Boolean
    protected abstract fun isHomeUpEnabled(): Boolean
    protected lateinit var globalPreferences: GlobalPreferences


    /**
     * Sets Calligraphy's process-wide default font path, so it applies to every activity wrapped
     * in attachBaseContext, not just this one.
     */
    private fun changeFont(font: String) {
        CalligraphyConfig.initDefault(CalligraphyConfig.Builder().setDefaultFontPath(font)
                .setFontAttrId(R.attr.fontPath).build())
    }

    protected fun showProgress() {
        // Each call builds a new spinner and replaces the stored reference; hideProgress acts on
        // that stored one.
        dialog = SpotsDialog(this, R.style.Custom)
        dialog?.show()
    }

    protected fun hideProgress() {
        dialog?.dismiss()
    }


    private fun hideInputtype() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (this.currentFocus != null) {
            val inputManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun setLocale(lang: String) {
        // lang is used as a bare language code, for example "ar" gives Arabic with no country.
        // Updating the shared Resources configuration makes later string and layout lookups use
        // it.
        val myLocale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.setLocale(myLocale)
        res.updateConfiguration(conf, dm)
    }



    override fun onBackPressed() {
        super.onBackPressed()
        // Leaving the last screen of the task reopens the main screen, except from the main or login screen
        if (isTaskRoot) {

            // The check compares exact classes, so subclasses of the main or login screens still
            // count as other screens.
            if(javaClass !=  MainActivity::class.java
                    && javaClass !=  LoginActivity::class.java)
            {
                startActivity(Intent(this, MainActivity::class.java))

            }else {
                super.onBackPressed()
            }

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        globalPreferences=GlobalPreferences(this)
        // The locale is applied before setContentView so the layout inflates with the chosen
        // language's resources.
        setLocale(globalPreferences.language)

        if (isFullScreen()) {
            // requestWindowFeature must come before setContentView, otherwise Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                    .LayoutParams.FLAG_FULLSCREEN)
        }
        if (shouldHideKeyboard()) {
            // Nothing has focus yet, so the window is also told to keep the keyboard hidden.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            hideInputtype()
        }
        setContentView(getLayoutId())

        // mContext is read only by configureToolbar, which runs after this assignment.
        mContext = this
        ButterKnife.bind(this)
        Spork.bind(this)
        changeFont(Constant.REGULAR_FONT)
        if (hasToolbar())
            configureToolbar()
        initViews()
    }

    private fun configureToolbar() {
        // Layouts of screens where hasToolbar is true must contain a Toolbar with id toolbar;
        // otherwise the cast fails.
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar!!.setTitleTextColor(ContextCompat.getColor(mContext!!, R.color.white))
        // The up arrow points right for Arabic, a right-to-left language, and left otherwise.
        if (isHomeUpEnabled()) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!
                    .setHomeAsUpIndicator(if (globalPreferences.language=="ar") R.drawable.right_nav
                    else R.drawable.left)
        }
    }

    private var menuId: Int = 0

    private var toolbar: Toolbar? = null
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Zero means no menu, so only the default options are added.
        if (menuId != 0) {
            menuInflater.inflate(menuId, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    protected fun showWarningToast(message: String) {
        Toasty.warning(applicationContext, message, 3).show()
    }

    fun removeOptionsMenu() {
        this.menuId = 0
        invalidateOptionsMenu()
    }

    fun createOptionsMenu(menuId: Int) {
        this.menuId = menuId
        invalidateOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up button behaves exactly like the back key, including the task-root
            // redirect.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun setToolbarTitle(title: String) {
        // Before the toolbar is configured, or on screens without one, the title is not set.
        if (this.toolbar != null) {
            Log.e("knvk", "mvdmv$title")
            this.toolbar!!.setTitle(title)
        } else {
            Log.e(">>", ">>>")
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected fun createImagePart(partName: String, fileUri: String): MultipartBody.Part {
        // fileUri is treated as a filesystem path, and the part carries the file's name and a
        // generic image type. For example, a path ending in photo.jpg yields a part named partName
        // with filename photo.jpg.
        val file = File(fileUri)
        val reqFile = RequestBody.create(MediaType.parse("image/*"), file)
        return MultipartBody.Part.createFormData(partName, file.name, reqFile)
    }
    protected fun showSuccessToastRes(stringId: Int) {
        Toasty.success(applicationContext, getString(stringId), 3).show()

    }
    protected fun runLayoutAnimation(recyclerView: RecyclerView) {
        val context: Context = recyclerView.getContext()
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)

        recyclerView.layoutAnimation = controller
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    protected fun showSuccessToast(message: String) {
        Toasty.success(applicationContext, message, 3).show()


    }
    protected fun showSuccessToastResId(stringId: Int) {
        Toasty.success(applicationContext, getString(stringId), 3).show()

    }
    override fun onStop() {
        super.onStop()

    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets Calligraphy apply fonts during inflation.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase!!))
    }

    companion object {

        var TAG = "Result>>>>"
    }

}
