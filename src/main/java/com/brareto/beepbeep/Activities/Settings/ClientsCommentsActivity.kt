/*
 * Shows the reviews returned for the stored user in a pull-to-refresh list. initViews attaches an
 * adapter that starts empty and then loads once, and every swipe loads again through onGetData.
 * Each load asks UserRepository for reviews using the stored language, user id and token. The
 * callback then stops the spinner and either fills the adapter or shows the mState text.
 */
package com.brareto.beepbeep.Activities.Settings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.brareto.beepbeep.Adapters.User.ClientsCommentsAdapter
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Network.Model.ReviewModel.ReviewModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.R

class ClientsCommentsActivity : ParentActivity() {

    /**
     * Created in initViews with an empty list; onGetData replaces its whole content through
     * updateAll.
     */
    internal lateinit var mAdapter: ClientsCommentsAdapter
    /**
     * Holds the last non-empty review list; it is null while a load runs and after a load that
     * returned nothing.
     */
    internal var models: List<ReviewModel>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_recycler
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isHomeUpEnabled(): Boolean {
        return true
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun initViews() {

        setToolbarTitle(getString(R.string.client_comments))
        mAdapter = ClientsCommentsAdapter(this, ArrayList<ReviewModel>())
        var mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler)!!.layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.recycler)!!.itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.recycler)!!.adapter = mAdapter
        // Animates the list while it is still empty; the animation runs again after each response
        // that fills it.
        runLayoutAnimation(findViewById<RecyclerView>(R.id.recycler)!!)
        onGetData()
        findViewById<SwipeRefreshLayout>(R.id.swiperefresh)!!.setOnRefreshListener {
            onGetData()
        }
    }

    override fun shouldHideKeyboard(): Boolean {
        return false
    }

    fun onGetData() {
        findViewById<LinearLayout>(R.id.mProgress)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.mState)!!.visibility = View.GONE
        // Cleared here so the final check in onResponseReceived empties the adapter unless this
        // response set it. Without the reset, an empty reply would leave an earlier load's reviews
        // on screen under the mState text.
        models = null
        UserRepository.onGetReviews(globalPreferences.language, globalPreferences.userId, globalPreferences.userAuthToken, object : NetworkResponseListener<List<ReviewModel>> {
            // On failure the adapter keeps its earlier rows and mState stays hidden, so only the
            // toast reports the error.
            override fun onError() {
                findViewById<SwipeRefreshLayout>(R.id.swiperefresh)!!.isRefreshing = false
                findViewById<LinearLayout>(R.id.mProgress)!!.visibility = View.GONE
                showSuccessToastResId(R.string.connection_error)
            }

            override fun onResponseReceived(reviewModels: List<ReviewModel>?) {
                findViewById<SwipeRefreshLayout>(R.id.swiperefresh)!!.isRefreshing = false
                findViewById<LinearLayout>(R.id.mProgress)!!.visibility = View.GONE
                // A null list and an empty list both show the mState text and empty the adapter;
                // only a non-empty list fills it.
                if (reviewModels != null) {
                    if (reviewModels.size > 0) {
                        models = reviewModels
                        mAdapter.updateAll(models!!)
                        runLayoutAnimation(findViewById<RecyclerView>(R.id.recycler)!!)
                    } else
                        findViewById<TextView>(R.id.mState)!!.visibility = View.VISIBLE
                } else
                    findViewById<TextView>(R.id.mState)!!.visibility = View.VISIBLE
                if (models == null) mAdapter.updateAll(ArrayList())
            }

        })
    }

}
