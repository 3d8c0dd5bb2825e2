/*
 * Runs the chat screen for one order: it loads the conversation by the id in the launch intent,
 * fills the header and a message list, and exchanges messages with the other participant over a
 * socket. initViews wires the voice recorder and an order-state receiver, reads the conversation
 * id, opens the socket and starts the first load. Text and map locations are emitted directly,
 * while images and voice clips are uploaded first and the returned file name is emitted. Most
 * actions dereference model with !!, so they need a completed load; each later load rebuilds the
 * list and registers the receiver again. The popup menu drives the order itself: cancel, withdraw,
 * finish, complain, attach and track.
 */
package com.brareto.beepbeep.Activities.User

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RatingBar
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick
import butterknife.OnTextChanged

import com.brareto.beepbeep.Activities.Common.ActivityDetectLocation
import com.brareto.beepbeep.Activities.Common.ProviderMapActivity
import com.brareto.beepbeep.Activities.Common.TrackOrderActivity
import com.brareto.beepbeep.Activities.Common.ViewPhotoActivity
import com.brareto.beepbeep.Activities.Main.GenerateBillActivity
import com.brareto.beepbeep.Activities.Main.MainActivity
import com.brareto.beepbeep.Activities.Settings.ComplaintsAndSuggestionsActivity
import com.brareto.beepbeep.Adapters.User.ChatAdapter
import com.brareto.beepbeep.Base.ParentActivity
import com.brareto.beepbeep.Fragments.OrderUsers.FragmentResons
import com.brareto.beepbeep.Listners.OnGetPositionSelected
import com.brareto.beepbeep.Network.Model.ConversationModel.ConversationModel
import com.brareto.beepbeep.Network.Model.ConversationModel.GeoModel
import com.brareto.beepbeep.Network.Model.ConversationModel.Messages
import com.brareto.beepbeep.Network.Model.Examle.ExambleLocation
import com.brareto.beepbeep.Network.Model.UtilModel.UtilModel
import com.brareto.beepbeep.Network.NetworkEndpoint.OnGetImageSelected
import com.brareto.beepbeep.Network.Networking.NetworkResponseListener
import com.brareto.beepbeep.Network.Repository.ConversationRepository
import com.brareto.beepbeep.Network.SoketManager.EmitModels.AddUserModel
import com.brareto.beepbeep.Network.SoketManager.EmitModels.SendMessageModel
import com.brareto.beepbeep.Network.SoketManager.SocketManager
import com.brareto.beepbeep.Network.SoketManager.SocketManagerListener
import com.brareto.beepbeep.Network.UtilNetwork.NetworkUtil
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Constant
import com.brareto.beepbeep.Utils.Util
import com.devlomi.record_view.OnRecordListener
import com.devlomi.record_view.RecordButton
import com.devlomi.record_view.RecordView
import com.fxn.pix.Pix
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.io.IOException

/**
 * Serves as the popup menu listener, the image-tap listener handed to ChatAdapter (onGetValue) and
 * the socket listener, so callbacks from all three land on this instance.
 */
class ActivityChatClient : ParentActivity(), PopupMenu.OnMenuItemClickListener, OnGetImageSelected, SocketManagerListener {


    /**
     * Static state, readable without an instance: active is true only between onResume and
     * onPause, and order_id is set from the loaded order in onSetDataOnView.
     */
    companion object {
        var active = false
        lateinit var order_id: String
        internal val TAG = "MediaRecording"
    }

    /**
     * Created and connected in initViews, and closed in onDestroy.
     */
    internal lateinit var socketManager: SocketManager
    /**
     * Stays null until the first onSetDataOnView. A new adapter replaces it on every reload, so
     * paths that use adapter!! need a completed load.
     */
    internal var adapter: ChatAdapter? = null
    /**
     * Stays null until the first successful response from onGetData, and is replaced by every
     * reload.
     */
    internal var model: ConversationModel?=null
    /**
     * Set by casting model.messages. The adapter is given this same list.
     */
    internal lateinit var mMessages: MutableList<Messages>
    /**
     * mLat, mLang and mAdresse are only set by a location result. The coordinates are stored as
     * strings and parsed back to Double straight away.
     */
    internal lateinit var mLat: String
    internal lateinit var mLang: String
    internal lateinit var mAdresse:String

    /**
     * The conversation id from the launch extra Constant.MODEL. It is parsed with toInt for every
     * socket payload, so a non-numeric id throws NumberFormatException.
     */
    internal lateinit var mId: String
    /**
     * Built in initViews before any load can register it. Registered in onInitializeReciever and
     * unregistered in onPause.
     */
    internal lateinit var mOrderState: BroadcastReceiver


    /**
     * Non-null only between a successful startRecording and the stop, release or failure. onCancel
     * and onFinish use it as the sign that a recording is running.
     */
    private var mRecorder: MediaRecorder? = null
    private var mFileName: String? = null
    /**
     * Absolute path of the current clip. setFileNameAndPath sets it, the recorder writes to it and
     * stopRecording uploads it.
     */
    private var mFilePath: String? = null
    /**
     * The File for mFilePath. It is deleted after a cancel, after a failed stop and after a
     * successful upload.
     */
    internal var recordFile: File? = null
    /**
     * The text field and the record view swap visibility for the length of a press-and-hold
     * gesture. Every callback except onStart puts the text field back.
     */
    private fun onInitialVoice() {
        val recordView = findViewById<View>(R.id.record_view) as RecordView
        recordView.setOnRecordListener(object : OnRecordListener {
            override fun onStart() {
                findViewById<EditText>(R.id.msg).visibility = View.GONE
                findViewById<RecordView>(R.id.record_view).visibility = View.VISIBLE
                // Recording needs both storage and microphone permission. Without them, this
                // gesture only triggers the request, mRecorder stays null, and onCancel and
                // onFinish then only swap the views back.
                if (checkPermission()) {
                    //start recording method here
                    startRecording()
                }
                else{
                    requestPermission()
                }


                Log.d("record_view", "onStart")
            }

            override fun onCancel() {
                //On Swipe To Cancel
                Log.d("record_view", "onCancel")
                // MediaRecorder.stop() throws a RuntimeException when almost nothing was captured,
                // so the failure is swallowed; the recorder is released either way. The file is
                // deleted either way so nothing is uploaded.
                findViewById<EditText>(R.id.msg).visibility=View.VISIBLE
                findViewById<RecordView>(R.id.record_view).visibility=View.GONE
                if (mRecorder!=null){

                    //release the running record..
                    try {
                        mRecorder!!.stop()
                    }
                    catch (e:RuntimeException){

                    }
                    finally {
                        mRecorder!!.release()
                        mRecorder=null
                    }
                    recordFile?.delete()
                }
            }

            // Nothing is uploaded unless a recording actually started; stopRecording does the
            // upload.
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            override fun onFinish(recordTime: Long) {
                //Stop Recording..
                findViewById<EditText>(R.id.msg).visibility=View.VISIBLE
                findViewById<RecordView>(R.id.record_view).visibility=View.GONE
                if (mRecorder!=null){
                    stopRecording()
                }
            }

            // Only restores the views; this callback does not touch mRecorder.
            override fun onLessThanSecond() {
                //When the record time is less than One Second
                Log.d("record_view", "onLessThanSecond")
                findViewById<EditText>(R.id.msg).visibility=View.VISIBLE
                findViewById<RecordView>(R.id.record_view).visibility=View.GONE
            }
        })

        }


    /**
     * Three independent checks on the request code, each of which can run. GETLOCATION sends a map
     * message, 1000 (the bill screen) reloads silently, and STORAGE with RESULT_OK uploads the
     * first picked image.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==Constant.RequestCode.GETLOCATION&&data!=null){
            // A missing extra falls back to 0.0. For example, lat 24.7 becomes "24.7" and then
            // 24.7 again in the GeoModel.
            mLat=data.getDoubleExtra("lat",0.0).toString()
            mLang=data.getDoubleExtra("lng",0.0).toString()
            mAdresse=data.getStringExtra("address")
             val geoModel = GeoModel()
            geoModel.lang = mLang.toDouble()
            geoModel.lat = mLat.toDouble()
            geoModel.addresse = mAdresse
            // The GeoModel is sent as its JSON text with type "map", so it goes out through the
            // same path as a text message.
            val Json = Gson().toJson(geoModel)
            onsend_message(Json,"map")
        }
        // Checks only the request code and ignores resultCode, so leaving the bill screen in any
        // way reloads the conversation without a spinner.
        if (requestCode==1000){
            onGetData(true)
        }
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.PermissionCode.STORAGE) {
            // Pix returns the chosen paths under IMAGE_RESULTS. Only the first one is uploaded,
            // and an empty list sends nothing.
            var returnValue: ArrayList<String>? = data!!.getStringArrayListExtra(Pix.IMAGE_RESULTS)
            if (returnValue != null && returnValue.size>0) {
                uploadMedia(returnValue.get(0), "image")
            }
        }

    }
    /**
     * Called after every load in onSetDataOnView and from onResume once a model exists. onPause
     * undoes it.
     */
    private fun onInitializeReciever() {

        val filter = IntentFilter()
        // "order" opens the rating dialog and "createInvoice" reloads the conversation;
        // mOrderState makes that choice.
        filter.addAction("order")
        filter.addAction("createInvoice")
        // Dropped first, so a reload while resumed does not register it a second time.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mOrderState)
        LocalBroadcastManager.getInstance(this).registerReceiver(mOrderState, filter)


    }


    /**
     * Runs each time the socket reports a connection. It joins the conversation by emitting
     * ADDUSER with the user's id and the numeric conversation id.
     */
    override fun onConnect() {

        val addUserModel = AddUserModel()
        addUserModel.client = globalPreferences.userId
        addUserModel.conversation = mId.toInt()
        socketManager.emitMessage(
            Constant.EmitKeyWord.ADDUSER,
            Util.onConvertObjToJson(addUserModel)!!
        )

    }

    /**
     * Closes the socket and stops any voice clip the adapter is playing.
     */
    override fun onDestroy() {
        super.onDestroy()
        socketManager.closeAndDisconnectSocket()
        adapter?.stopPlayer()
    }

    /**
     * The adapter reports a tapped image through this callback, and the value is forwarded as the
     * "photo" extra.
     */
    override fun onGetValue(value: String) {
        startActivity(Intent(this, ViewPhotoActivity::class.java).putExtra("photo", value))
    }

    override fun onLocationReseive(location: ExambleLocation) {

    }

    override fun onLoginWithSocket() {
    }

    /**
     * The work is posted to the UI thread because it changes the adapter and plays a sound.
     */
    override fun onMessageReceived(message: Messages) {

        runOnUiThread(Runnable {
            // Every incoming message is shown as sent by the other participant, with that user's
            // avatar. This needs model to be loaded.
            message.avatar = model!!.seconduser!!.avatar
            message.sender = Constant.UserType.socend
            adapter!!.onAddMessage(message)
            playSound()
            Util.onPrintLog(message)
        })


    }

    override fun onSocketError(code: Int) {

    }

    override fun onSocketFailed() {
    }

    override fun getLayoutId(): Int = R.layout.activity_chat_client
    override fun isFullScreen(): Boolean = false

    /**
     * Returns true only when both storage write and microphone access are granted; one missing
     * permission makes it false.
     */
    fun checkPermission(): Boolean {
        var storagePermission = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        var audioPermission = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.RECORD_AUDIO
        )
        return storagePermission == PackageManager.PERMISSION_GRANTED && audioPermission == PackageManager.PERMISSION_GRANTED
    }


    override fun isHomeUpEnabled(): Boolean = false
    override fun hasToolbar(): Boolean = false

    /**
     * The order matters. The receiver object must exist before onGetData can register it, and mId
     * must be read before the socket connects and the load starts, because both use it.
     */
    @SuppressLint("RestrictedApi")
    override fun initViews() {
        // The send button starts hidden. onGetMessageCount shows it once the field has text.
        findViewById<FloatingActionButton>(R.id.send_message).visibility=View.GONE
        findViewById<RecordButton>(R.id.record_button).setRecordView( findViewById<RecordView>(R.id.record_view))
        onInitialVoice()

        mOrderState = object : BroadcastReceiver() {
            override fun onReceive(context:Context, intent:Intent) {
                // The action is compared without case for "order" but exactly for "createInvoice".
                // A broadcast without an action throws at the !!.
                if (intent.action!!.equals(
                        "order",
                        ignoreCase = true
                    )
                )
                    showRateDialog()
                else if (intent.action=="createInvoice")
                    onGetData(true)

            }
        }



        mId=intent.getStringExtra(Constant.MODEL)
        socketManager = SocketManager()
        socketManager.tryToReconnect(this)
        socketManager.setListener(this)
        // false shows the progress spinner for this first load.
        onGetData(false)
    }


    /**
     * Passes the order price and id. The 1000 request code brings control back to
     * onActivityResult, which reloads.
     */
    @OnClick(R.id.generate_bill)
    internal fun generateBill() {
        startActivityForResult(
            Intent(this, GenerateBillActivity::class.java).putExtra(
                Constant.MODEL,
                model!!.order!!.price
            ).putExtra(
                Constant.SCANMODEL,
                model!!.order!!.id.toString()
            ), 1000
        )
    }
    /**
     * Builds a multipart part named "file": an image part for type "image" and a sound part for
     * anything else. If the response has no name, nothing is sent and the spinner is still hidden.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun uploadMedia(mFilePath: String?, type: String) {
        showProgress()
        ConversationRepository.onSendFile(globalPreferences.language,globalPreferences.userAuthToken
            , if (type=="image") createImagePart("file",mFilePath!!)
        else
                NetworkUtil.onPrepareSoundPart("file",mFilePath!!), object : NetworkResponseListener<UtilModel> {
                override fun onError() {
                    hideProgress()
                }

                override fun onResponseReceived(utilModel: UtilModel?) {
                    hideProgress()
                    if (utilModel?.name!=null){
                        // The name goes into the socket payload, while the url is shown locally
                        // through onSendFile.
                        onSendFile(utilModel?.name!!,utilModel?.url,type)
                        recordFile?.delete()
                    }

                }

            })
    }

    /**
     * Mirrors onsend_message, except that the local bubble shows the returned url while the socket
     * receives the server file name under SEND_File.
     */
    private fun onSendFile(file: String, url: String?,type: String) {
        // Arguments, in order: content, conversation id, the other user's id and the user's own
        // id.
        val sendMessageModel= SendMessageModel(file,mId.toInt(),model!!.seconduser!!.id,model!!.yourinfo!!.id)
        sendMessageModel.type=type
        val message = Messages()
        message.avatar = globalPreferences.userData!!.avatar
        message.sender = Constant.UserType.user
        message.type = type
        message.content = url

        adapter!!.onAddMessage(message)
        playSound()
        socketManager.emitMessage(
            Constant.EmitKeyWord.SEND_File,
            Util.onConvertObjToJson(sendMessageModel)!!
        )
    }

    /**
     * Only one of the two buttons is visible at a time: the record button when the field is empty,
     * the send button otherwise.
     */
    @OnTextChanged(R.id.msg)
    @SuppressLint("RestrictedApi")
    fun onGetMessageCount(s:CharSequence) {
        if (s.toString()==""){
            findViewById<RecordButton>(R.id.record_button).visibility=View.VISIBLE
            findViewById<FloatingActionButton>(R.id.send_message).visibility=View.GONE

        }
        else{
            findViewById<RecordButton>(R.id.record_button).visibility=View.GONE
            findViewById<FloatingActionButton>(R.id.send_message).visibility=View.VISIBLE
        }
    }

    /**
     * update=true reloads without showing the spinner; it is used after the bill screen and on a
     * createInvoice broadcast. A finished order, or any error, closes the screen.
     */
    fun onGetData(update:Boolean) {
        if (!update)
        showProgress()
        ConversationRepository.onGetConversationDetails(globalPreferences.language,globalPreferences.userAuthToken,mId,object : NetworkResponseListener<ConversationModel> {
            override fun onResponseReceived(conversationModel: ConversationModel?) {

                model=conversationModel

                onSetDataOnView()
                hideProgress()
                // A null response throws at order!!, because the ?. only guards conversationModel
                // itself.
                if (conversationModel?.order!!.status == "finished"){
                    showWarningToast(getString(R.string.finished_order_msg))
                    onBackPressed()
                }


            }

            override fun onError() {
                hideProgress()
                onBackPressed()
            }
        })
    }

    /**
     * Provider-only controls (map and bill) follow is_provider. The adapter is rebuilt on every
     * call, so a reload replaces the whole list, not just the new messages.
     */
    private fun onSetDataOnView() {
        if (model!!.yourinfo!!.is_provider())
            findViewById<ImageView>(R.id.map).visibility = View.VISIBLE
        else
            findViewById<ImageView>(R.id.map).visibility = View.GONE

            order_id = model!!.order!!.id.toString()
            // Registering here means a reload while resumed goes through the drop-then-register
            // step in onInitializeReciever.
            onInitializeReciever()
            // Skips Picasso for a null or empty icon, leaving the placeholder view as it is.
            if (model!!.order!!.place_icon != null && model!!.order!!.place_icon != "")
                Picasso.get().load(model!!.order!!.place_icon).into(findViewById<ImageView>(R.id.restrant))
            if (model!!.yourinfo!!.is_provider())
                findViewById<LinearLayout>(R.id.ll_generate_bill).visibility = View.VISIBLE
            else
                findViewById<LinearLayout>(R.id.ll_generate_bill).visibility = View.GONE

            Picasso.get().load(model!!.seconduser!!.avatar).into(findViewById<CircleImageView>(R.id.user_img))
            if (model!!.order!!.place_name != "")
                findViewById<TextView>(R.id.place_name).text= model!!.order!!.place_name
            // The order number is shown in the distance view as the label, a tab and the id.
            findViewById<TextView>(R.id.distance).text= getString(R.string.order_num)+"\t"+model!!.order!!.id
            findViewById<TextView>(R.id.user_name).text=model!!.seconduser!!.name
            // The price is followed directly by the currency string, for example "25.0" plus
            // R.string.sar.
            findViewById<TextView>(R.id.mOrder_price).text=model!!.order!!.price!!.toString() + getString(R.string.sar)
            // getRate()!! means a user without a rate throws here.
            findViewById<RatingBar>(R.id.rating_user).rating=model!!.seconduser!!.getRate()!!.toFloat()

            mMessages = model!!.messages as MutableList<Messages>
            findViewById<RecyclerView>(R.id.rv_dealing_chat).layoutManager=LinearLayoutManager(this)
        adapter = ChatAdapter(applicationContext, mMessages, findViewById<RecyclerView>(R.id.rv_dealing_chat));
        adapter!!.setmLiastner(this)
        findViewById<RecyclerView>(R.id.rv_dealing_chat).adapter=this.adapter
        adapter!!.notifyDataSetChanged()
        // Jumps to the newest message. With 5 messages that is position 4, and an empty list skips
        // the scroll.
        if (model!!.messages!=null&&model!!.messages!!.size>0)
        findViewById<RecyclerView>(R.id.rv_dealing_chat).scrollToPosition(model!!.messages!!.size-1)
        runLayoutAnimation(findViewById<RecyclerView>(R.id.rv_dealing_chat))
        }

    override fun shouldHideKeyboard(): Boolean = true


    /**
     * Blank input is ignored. Clearing the field fires onGetMessageCount, which swaps back to the
     * record button.
     */
    @OnClick(R.id.send_message)
    internal fun onSendMessge() {
        if (findViewById<EditText>(R.id.msg).text.toString()!="") {

            onsend_message(findViewById<EditText>(R.id.msg).text.toString(), "text")
            findViewById<EditText>(R.id.msg).setText("")
        }

    }

    /**
     * Used by the "delivered" menu item. On success the rating dialog opens; on failure only the
     * spinner is hidden.
     */
    private fun onfinishOrder() {
        showProgress()
        ConversationRepository.onFinishOrder(globalPreferences.language,globalPreferences.userAuthToken,
            model!!.order!!.id.toString(),object : NetworkResponseListener<UtilModel> {
                override fun onResponseReceived(response: UtilModel?) {
                    hideProgress()
                    showRateDialog()
                }

                override fun onError() {
                    hideProgress()
                }

            })



    }
    /**
     * The bubble is added locally and the sound plays before the emit, and no server confirmation
     * is awaited. Both text and map messages use this method.
     */
    private fun onsend_message(msg: String, type: String) {
        val sendMessageModel= SendMessageModel(msg,mId.toInt(),model!!.seconduser!!.id,model!!.yourinfo!!.id)
        sendMessageModel.type=type
        val message = Messages()
        message.avatar = globalPreferences.userData!!.avatar
        message.sender = Constant.UserType.user
        message.type =type
        message.content = msg

        // Each outgoing message gets the user's own avatar and the user sender type, so it is
        // drawn on the user's side.
        adapter!!.onAddMessage(message)
        playSound()
        socketManager.emitMessage(
            Constant.EmitKeyWord.SENDMESSAGE,
            Util.onConvertObjToJson(sendMessageModel)!!
        )
    }



    @OnClick(R.id.img_menu_dots)
    internal fun showPopup() {
        val popup =
            PopupMenu(this, findViewById<ImageView>(R.id.img_menu_dots))
        popup.setOnMenuItemClickListener(this)
        // Providers get chat_menu and clients get chat_client_menu, so the items below depend on
        // the role.
        popup.inflate(if (model!!.yourinfo!!.is_provider()) R.menu.chat_menu else R.menu.chat_client_menu)

        popup.show()
    }


    @OnClick(R.id.make_call)
    internal fun onMakeCall() {

        // A null phone does nothing. Without CALL_PHONE, the tap only requests it (under the
        // STORAGE code), and the dialer opens on a later tap.
        if (model!!.seconduser!!.phone != null) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.CALL_PHONE"),
                    Constant.PermissionCode.STORAGE
                )
            } else {
                // ACTION_DIAL opens the dialer with the number filled in; the call itself is not
                // placed.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + model!!.seconduser!!.phone!!)
                startActivity(intent)
            }
        }
    }

    /**
     * Returns true for every handled item and false otherwise. The two reason-dialog branches
     * differ only in the repository call they make.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {

              R.id.withdraw_from_order -> {
                  var resons = FragmentResons()
                  // The picked reason index goes to the server as its decimal string. On success
                  // the screen closes.
                  resons!!.listener = object :OnGetPositionSelected{
                      override fun onGetPosition(position: Int) {
                          showProgress()
                          ConversationRepository.onCancelOrder(globalPreferences.language,globalPreferences.userAuthToken,model!!.order!!.id.toString()
                              ,position.toString(),object : NetworkResponseListener<UtilModel> {
                                  override fun onResponseReceived(response: UtilModel?) {
                                  hideProgress()
                                      onBackPressed()
                                  }

                                  override fun onError() {
                                      hideProgress()
                                  }

                              })
                      }

                  }

                  val args = Bundle()
                  // The dialog gets the whole model as a Serializable argument.
                  args.putSerializable(Constant.MODEL, model)
                  resons.arguments=args
                  resons!!.show(supportFragmentManager, "brands")
                    true
                }
                R.id.send_complains -> {
                    // Assigns the activity's intent property, so getIntent() returns this intent
                    // from now on. mId was already read in initViews.
                    intent = Intent(this, ComplaintsAndSuggestionsActivity::class.java)
                    intent.putExtra(Constant.MODEL, mId)
                    intent.putExtra(Constant.SCANMODEL, model!!.order!!.id.toString())
                    startActivity(intent)
                    true
                }
                R.id.attach_image -> {
                    // The result comes back in onActivityResult under the same STORAGE code, which
                    // uploads the first image.
                    Pix.start(this, Constant.PermissionCode.STORAGE);

                    true
                }
                R.id.attach_map -> {

                    startActivityForResult(
                        Intent(this, ActivityDetectLocation::class.java),
                        Constant.RequestCode.GETLOCATION
                    )
                    true
                }
                R.id.delivered -> {
                    onfinishOrder()
                    true
                }
                R.id.cancel_order -> {
                    var resons = FragmentResons()
                    // Same flow as withdraw_from_order, but the reason is sent to
                    // onClientFinishOrder.
                    resons!!.listener = object :OnGetPositionSelected{
                        override fun onGetPosition(position: Int) {
                            showProgress()
                            ConversationRepository.onClientFinishOrder(globalPreferences.language,globalPreferences.userAuthToken,model!!.order!!.id.toString()
                                ,position.toString(),object : NetworkResponseListener<UtilModel> {
                                    override fun onResponseReceived(response: UtilModel?) {
                                        hideProgress()
                                        onBackPressed()
                                    }

                                    override fun onError() {
                                        hideProgress()
                                    }

                                })
                        }

                    }

                    val args = Bundle()
                    args.putSerializable(Constant.MODEL, model)
                    resons.arguments=args
                    resons!!.show(supportFragmentManager, "brands")
                    true
                }
                R.id.track_order -> {
                    startActivity(Intent(this, TrackOrderActivity::class.java)
                        .putExtra(Constant.MODEL,model))
                    true
                }
                else -> false
            }


    }
    @OnClick(R.id.map)
    internal fun openMap() {
        // Passes the whole model, which must therefore be loaded.
        startActivity(Intent(this, ProviderMapActivity::class.java).putExtra(Constant.MODEL,model))

    }

    /**
     * The receiver is re-registered only after a load, since the first registration happens in
     * onSetDataOnView.
     */
    override fun onResume() {
        super.onResume()
        active = true
        if (model!=null)
            onInitializeReciever()
    }

    /**
     * Stops any voice clip once the screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        adapter?.stopPlayer()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so order and invoice broadcasts are ignored while the screen is
        // paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mOrderState);

        active = false
    }
    /**
     * A new MediaPlayer is made for every sound and released once it has played. A failure while
     * loading the asset is only logged.
     */
    fun playSound() {
        val mp = MediaPlayer()
        mp.setOnCompletionListener { it.release() }
        try {
            val afd = assets.openFd("new_message.mp3")
            mp.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            mp.prepare()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        mp.start()

    }
    /**
     * The dialog cannot be dismissed by back or an outside tap. It opens with the other user's
     * current rating, and submitting needs a non-empty comment.
     */
    fun showRateDialog(){
        var cDialog = Dialog(this)
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        cDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        cDialog.setCancelable(false)
        cDialog.setContentView(R.layout.dialog_rate_delegate)
        cDialog.show()
        val tvSubmit = cDialog.findViewById<View>(R.id.tv_submit_rate) as TextView
        val imgUser = cDialog.findViewById<View>(R.id.civ_avatar) as CircleImageView
        val tvDelegateName = cDialog.findViewById<View>(R.id.tv_delegate_name) as TextView
        val comment=cDialog.findViewById<EditText>(R.id.comment)
        val rating=cDialog.findViewById<RatingBar>(R.id.rating_bar)
        Picasso.get().load(model!!.seconduser!!.avatar).into(imgUser)
        tvDelegateName.text = model!!.seconduser!!.name
        rating.rating=model!!.seconduser!!.getRate()!!.toFloat()

        tvSubmit.setOnClickListener {
            if (comment.text.toString()!=""){
                cDialog.dismiss()
                showProgress()
                // The rating value is sent as a string, for example 4.5 becomes "4.5".
                ConversationRepository.onRateProvider(globalPreferences.language,globalPreferences.userAuthToken,model!!.seconduser!!.id.toString(),""+rating.rating
                    ,comment.text.toString(),object : NetworkResponseListener<UtilModel> {
                        override fun onResponseReceived(response: UtilModel?) {
                            hideProgress()
                            showSuccessToast(getString(R.string.rating_done))
                            // On success a new task is started at MainActivity, clearing this
                            // screen and the stack below it.
                            val i = Intent(applicationContext, MainActivity::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(i)                        }

                        // The dialog was already dismissed on submit, so a failed rating leaves no
                        // dialog on screen.
                        override fun onError() {
                            hideProgress()
                        }

                    })
            }
            else
                comment.error= getString(R.string.msg_comment)


        }

    }


    /**
     * Random names are 10 characters long. The loop ends when a candidate does not exist or is a
     * directory.
     */
    fun setFileNameAndPath() {
        recordFile = null
        // pick random names until one doesn't clash with an existing file
        do {
            val file =
                Util.getFilePathName(Util.generateRandomString(10), Constant.FilesExtentin.AUDIO_EXTENTION_FILE, Constant.CacheFolder.AUDIO_FOLDER, Constant.CacheFolder.APP_FOLDER)
            mFilePath = file.absolutePath
            recordFile= File(mFilePath!!)
        } while (recordFile!!.exists() && !recordFile!!.isDirectory)


    }

    /**
     * Asks for both permissions at once with the STORAGE request code, the same code the image
     * picker uses.
     */
    private fun requestPermission() {

        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            ), Constant.PermissionCode.STORAGE
        )

    }

    /**
     * MediaRecorder needs this order: source, output format, encoder and output file, then prepare
     * and then start. The file name is chosen first, so mFilePath is set before setOutputFile.
     */
    fun startRecording() {
        setFileNameAndPath()
        mRecorder = MediaRecorder()
        mRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        mRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        mRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mRecorder!!.setOutputFile(mFilePath)

        try {
            if (mRecorder!=null){

                mRecorder!!.prepare()
                if (mRecorder!=null)
                mRecorder!!.start()
            }
        } catch (e: IOException) {
            // A prepare failure is logged, and the recorder is released and cleared, so nothing
            // is stopped or uploaded when the press ends.
            Log.e(">>", "prepare() failed")
            mRecorder!!.release()
            mRecorder = null
        }

    }
    /**
     * A failed stop, for example on a very short recording, is only logged and its file deleted,
     * not uploaded. The recorder is released either way, and clearing mRecorder makes later
     * onCancel and onFinish calls leave it alone.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    fun stopRecording() {
        // stop comes before the upload so the clip is complete when it is sent.
        try {
            mRecorder!!.stop()
            uploadMedia(mFilePath, "sound")
        }
        catch (e:RuntimeException){
            Util.onPrintLog(e.message)
            recordFile?.delete()
        }
        mRecorder!!.release()
        mRecorder = null
    }
}
