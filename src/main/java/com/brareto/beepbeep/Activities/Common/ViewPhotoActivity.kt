/*
 * Shows one photo full screen. The address comes from the intent's "photo" extra, and Picasso
 * loads it into the ImageView. A PhotoViewAttacher on that same view adds zoom and pan gestures.
 */
package com.brareto.beepbeep.Activities.Common

import android.widget.ImageView
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.R
import com.squareup.picasso.Picasso
import uk.co.senab.photoview.PhotoViewAttacher

class ViewPhotoActivity : ParentActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_view_photo
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isHomeUpEnabled(): Boolean {
        return false
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initViews() {
        var photo = intent.getStringExtra("photo")
        Picasso.get().load(photo).into(findViewById<ImageView>(R.id.imageView_view_photo))
        val pAttacher: PhotoViewAttacher
        // The attacher wraps the same view that Picasso fills. update() makes it refresh its state
        // for the view's current image.
        pAttacher = PhotoViewAttacher(findViewById<ImageView>(R.id.imageView_view_photo)!!)
        pAttacher.update()
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }
}
