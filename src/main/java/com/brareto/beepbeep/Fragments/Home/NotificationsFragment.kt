/*
 * Shows the user's notifications as a paged list that reloads from page 1 on each resume and on
 * swipe-to-refresh, adds later pages as the user scrolls to the end, deletes a row on request, and
 * opens a screen chosen by the row's key when it is tapped. onGetData replaces every row, while
 * the scroll listener and loadMoreItems add to them. Both paths share currentPage, isLoading and
 * isLastPage, so scrolling asks for no page while a request is running or after a short or empty
 * page has arrived. mModels keeps the same rows as the adapter, so a position reported by the
 * adapter points at the same notification here.
 */
package com.brareto.beepbeep.Fragments.Home

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.brareto.beepbeep.Activities.Main.WaitingOrdersActivity
import com.brareto.beepbeep.Activities.Settings.ClientsCommentsActivity
import com.brareto.beepbeep.Activities.User.AcceptOfferActivity
import com.brareto.beepbeep.Activities.User.ActivityChatClient
import com.brareto.beepbeep.Adapters.Home.NotificationAdapter
import com.brareto.beepbeep.Base.BaseFragment
import com.brareto.beepbeep.Listners.OnGetPositionSelected
import com.brareto.beepbeep.Listners.OnItemClickListener
import com.brareto.beepbeep.Network.Model.NotificationModel.NotificationModel
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.UserRepository
import com.brareto.beepbeep.Utils.Constant

import pickup.sa.R

/**
 * The fragment is its own delete listener (OnGetPositionSelected) and tap listener
 * (OnItemClickListener) for the adapter, and both get a row position that they look up in mModels.
 */
class NotificationsFragment : BaseFragment(), OnGetPositionSelected, OnItemClickListener {

    @BindView(R.id.recycler)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.mProgress)
    lateinit var mProgress: View

    @BindView(R.id.mState)
    lateinit var mText: TextView

    @BindView(R.id.swiperefresh)
    lateinit var mySwipeRefreshLayout: SwipeRefreshLayout

    @BindView(com.brareto.beepbeep.R.id.progress_more)
    lateinit var mProgressLoadMore: View

    /**
     * Null until initViews runs. After that it must keep the adapter's rows in the same order, or
     * positions from the adapter's callbacks pick the wrong notification.
     */
    var mModels: MutableList<NotificationModel>? = null
    lateinit var adapter: NotificationAdapter

    lateinit var layoutManager: LinearLayoutManager
    /**
     * isLoading is raised by both request paths and blocks scroll-triggered loads. isLastPage
     * turns true once a page brings fewer than 10 rows or none. currentPage is the 1-based page
     * number last requested.
     */
    var isLoading = false
    var isLastPage = false
    var currentPage = 1

    override fun getLayoutId(): Int {
        return com.brareto.beepbeep.R.layout.fragment_notifications
    }

    override fun initViews(view: View) {
        mModels = ArrayList()
        layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        // Starts empty; rows arrive from onGetData, which onResume triggers.
        adapter = NotificationAdapter(context!!, ArrayList())
        recyclerView!!.addOnScrollListener(recyclerViewOnScrollListener)
        adapter.onItemClickListener = this
        adapter.listner = this
        recyclerView.adapter = adapter
        runLayoutAnimation(recyclerView)
        // A pull reloads from page 1. Both onGetData callbacks stop the refresh spinner, so it
        // never stays on after a failed request.
        mySwipeRefreshLayout.setOnRefreshListener(object : androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                onGetData()

            }
        })
    }

    override fun onClick(view: View) {
    }

    /**
     * Starts paging over and replaces the whole list with page 1. For example, 10 rows leave
     * isLastPage false, so scrolling to the end can ask for page 2, while 7 rows end paging.
     */
    fun onGetData() {

        mProgress.visibility = View.VISIBLE
        mText.visibility = View.GONE
        currentPage = 1
        isLastPage = false
        isLoading = true


        UserRepository.onGetNotification(globalPreferences.language, globalPreferences.userAuthToken, currentPage.toString() + "", object : NetworkResponseListener<List<NotificationModel>> {
            override fun onError() {
                isLoading = false
                mProgress.visibility = View.GONE
                mySwipeRefreshLayout.isRefreshing = false
            }

            override fun onResponseReceived(responseModel: List<NotificationModel>?) {
                isLoading = false
                mProgress.visibility = View.GONE
                mySwipeRefreshLayout.isRefreshing = false
                if (responseModel != null) {
                    if (responseModel.isNotEmpty()) {
                        // A full page is 10 rows, so fewer means the server has nothing after this
                        // page.
                        if (responseModel.size < 10) isLastPage = true
                        // mModels becomes the response list itself, and loadMoreItems later
                        // appends its pages to this same list.
                        mModels = responseModel as MutableList<NotificationModel>
                        adapter.updateAll(responseModel)
                    } else {
                        isLastPage = true
                        // Rows of an earlier load go too, with mModels in step.
                        mModels!!.clear()
                        adapter.updateAll(mModels!!)
                        mText.visibility = View.VISIBLE
                    }

                } else {
                    // A null body leaves the rows of an earlier load in place and only shows the
                    // empty-state text.
                    mText.visibility = View.VISIBLE
                }
            }
        })
    }

    private val recyclerViewOnScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }


        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val visibleItemCount = layoutManager.getChildCount()
            val totalItemCount = layoutManager.getItemCount()
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            if (!isLoading && !isLastPage) {
                // The row at the end is on screen. For example, with 10 rows, the first visible at
                // position 4 and 6 visible, 4 + 6 >= 10 fires. firstVisibleItemPosition is -1 when
                // nothing is laid out, which blocks a load on an empty list.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                    && firstVisibleItemPosition >= 0
                    && totalItemCount >= currentPage
                ) {
                    // currentPage holds the page number sent to the server, so it is raised before
                    // the request in order to ask for the next page.
                    currentPage++
                    mProgressLoadMore.visibility = View.VISIBLE
                    loadMoreItems()
                }
            }
        }
    }

    /**
     * Appends page currentPage to both mModels and the adapter. An empty or null page only marks
     * the end and leaves the rows as they are. An error just hides the footer spinner.
     */
    private fun loadMoreItems() {
        isLoading = true
        UserRepository.onGetNotification(globalPreferences.language, globalPreferences.userAuthToken, currentPage.toString() + "", object : NetworkResponseListener<List<NotificationModel>> {
            override fun onError() {
                isLoading = false
                mProgressLoadMore.visibility = View.GONE

            }

            override fun onResponseReceived(responseModel: List<NotificationModel>?) {
                isLoading = false
                mProgressLoadMore.visibility = View.GONE
                if (responseModel != null && responseModel.isNotEmpty()) {
                    if (responseModel.size < 10) isLastPage = true
                    mModels!!.addAll(responseModel)
                    adapter.InsertAll(responseModel)
                } else {
                    isLastPage = true
                }
            }
        })
    }

    /**
     * The adapter calls this with the row to delete. The id is read when the request starts. On
     * success the same position is removed from the adapter and from mModels, so the two lists
     * stay aligned.
     */
    override fun onGetPosition(position: Int) {
        showProgress()
        UserRepository.onDeleteNotification(globalPreferences.language, globalPreferences.userAuthToken, "" + mModels!!.get(position).id, object : NetworkResponseListener<UtilModel> {

            override fun onError() {
                hideProgress()
            }

            @RequiresApi(Build.VERSION_CODES.KITKAT)
            override fun onResponseReceived(response: UtilModel?) {
                // Nothing to show once the user has left the list (its view is gone).
                if (view == null) return
                hideProgress()
                adapter.Delete(position)
                mModels!!.removeAt(position)
                showSuccessToast(activity!!.getString(com.brareto.beepbeep.R.string.notification_delete))
            }
        })
    }

    /**
     * Picks a screen by the notification's key. Chat targets get a conversation id through
     * Constant.MODEL. A key not listed here does nothing on tap.
     */
    override fun onItemClick(view: View, position: Int) {
        when (mModels!!.get(position).key) {
            "ratingYou" -> {
                startActivity(
                    Intent(
                        activity,
                        ClientsCommentsActivity::class.java
                    )
                )
            }
            "orderFromAdmin" -> {
                val intent = Intent(activity, ActivityChatClient::class.java)
                intent.putExtra(Constant.MODEL, mModels!!.get(position).data!!.conversation_id)
                startActivity(intent)
            }
            "applyBid" -> {
                // A conversation_id of 0 means no chat exists yet for this bid, so the offer
                // screen opens with the bid id. Otherwise the chat opens with the id passed as a
                // string.
                if (mModels!!.get(position).conversation_id == 0) {
                    val intent = Intent(activity, AcceptOfferActivity::class.java)
                    intent.putExtra(Constant.MODEL, mModels!!.get(position).data!!.bid_id)
                    startActivity(intent)
                } else {
                    val intent = Intent(activity, ActivityChatClient::class.java)
                    intent.putExtra(Constant.MODEL, "" + mModels!!.get(position).conversation_id)
                    startActivity(intent)
                }
            }
            "newOrder" -> {
                startActivity(
                    Intent(
                        activity,
                        WaitingOrdersActivity::class.java
                    )
                )
            }
            "agreeBid" -> {
                val intent = Intent(activity, ActivityChatClient::class.java)
                intent.putExtra(Constant.MODEL, mModels!!.get(position).data!!.conversation_id)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()

            // The list reloads each time the fragment comes back to the foreground, including on
            // return from a screen opened by onItemClick. This is also the first load after
            // initViews.
            onGetData()
    }


}
