/*
 * Shows a chat conversation in a RecyclerView, picking a holder per message from its sender and
 * type: text, voice clip, or image and map. Voice playback is shared across rows through one
 * MediaPlayer plus playingPosition and playingHolder: a tap on a row's play button releases the
 * old player and starts a new one, and a Handler tick every 100 ms moves the playing row's seek
 * bar. Map rows draw a marker at the message's location once their MapView is ready. Image taps go
 * to the listener given to setmLiastner, and onAddMessage appends a message and scrolls to it.
 */
package com.brareto.beepbeep.Adapters.User

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.brareto.beepbeep.Base.ParentRecyclerAdapter
import com.brareto.beepbeep.Base.ParentRecyclerViewHolder
import com.brareto.beepbeep.Network.Model.ConversationModel.GeoModel
import com.brareto.beepbeep.Network.Model.ConversationModel.Messages
import com.brareto.beepbeep.Network.NetworkEndpoint.OnGetImageSelected
import com.brareto.beepbeep.R
import com.brareto.beepbeep.Utils.Util
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException

/**
 * recyclerView is used only by onAddMessage, to scroll to the newest row; the adapter is its own
 * Handler.Callback so seek bar ticks arrive in handleMessage.
 */
class ChatAdapter(context: Context, data: List<Messages>, var recyclerView: RecyclerView) : ParentRecyclerAdapter<Messages>(context, data), Handler.Callback {
    companion object {
        /**
         * getItemViewType returns one of these six codes and onCreateViewHolder maps each back to
         * a layout; MSG_UPDATE_SEEK_BAR is the Handler message code for seek bar ticks.
         */
        private var VIEW_TYPE_MESSAGE_SENT = 1
        private var VIEW_TYPE_Image_MESSAGE_SENT = 2
        private var VIEW_TYPE_Image_MESSAGE_RECEIVED = 3
        private var VIEW_TYPE_MESSAGE_RECEIVED = 4
        private var VIEW_TYPE_MESSAGE_VOICE = 5
        private var VIEW_TYPE_MESSAGE_VOICE_Receive = 6
        private var MSG_UPDATE_SEEK_BAR = 1845
    }

    /**
     * Adapter position of the row whose clip is loaded, or -1 when none; onBindViewHolder compares
     * each voice row against it so recycled rows don't show another clip's progress.
     */
    private var playingPosition = -1
    /**
     * Holder currently showing playingPosition; it moves when that row is bound to a different
     * holder, and ticks always update whichever holder this is.
     */
    private var playingHolder: AudioItemsViewHolder? = null
    /**
     * False while the clip at playingPosition is still loading: until onPrepared the player can't be
     * started, paused or asked its duration.
     */
    private var prepared = false
    // Drives the seek bar updates of the playing voice message
    private val uiUpdateHandler = Handler(this)
    /**
     * One player for the whole adapter; each newly tapped clip gets a fresh instance after the
     * previous one is released.
     */
    var mediaPlayer:MediaPlayer?=null
    /**
     * Receives the content of a tapped image message; lateinit, so setmLiastner must be called
     * before an image row is tapped.
     */
    private lateinit var mLiastner: OnGetImageSelected
    /**
     * Resets the playing row's view, frees the player and sets playingPosition to -1, so later
     * binds show every voice row as stopped. Runs when a clip completes, when onClick catches
     * IOException, and from stopPlayer.
     */
    private fun releaseMediaPlayer() {
        if (playingHolder != null) {
            updateNonPlayingView(playingHolder!!)
        }
        mediaPlayer!!.release()
        playingPosition = -1
    }

   /**
    * prepareAsync() loads the clip without blocking the calling thread; onPrepared, which runs
    * after this returns, starts it and shows the row as playing. IOException from setDataSource
    * reaches the caller, and onClick catches it. A clip that fails to load ends through the
    * completion listener, as no error listener is set.
    */
   private fun startMediaPlayer(audioResId:String) {
       Util.onPrintLog(audioResId)
        // Cleared before the new player exists, so the updatePlayingView call that follows in
        // onClick returns early instead of asking an unprepared player for its duration.
        prepared = false
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setDataSource(audioResId)
       mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.prepareAsync()
       mediaPlayer!!.setOnPreparedListener(object :MediaPlayer.OnPreparedListener{
           override fun onPrepared(mp: MediaPlayer?) {
           Log.e("prepered","prepered")
               prepared = true
               mediaPlayer!!.start()
               updatePlayingView()
           }

       })
        // When the clip ends, the player is freed and the row goes back to the play icon with zero
        // progress.
        mediaPlayer!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {
                releaseMediaPlayer()
            }
        })
    }

    /**
     * Shows a row as stopped: seek bar disabled at 0 and the play icon. Ticks are cancelled only
     * when this is the playing holder, because ticks always target playingHolder and resetting
     * some other recycled row must not stop them.
     */
    private fun updateNonPlayingView(holder: AudioItemsViewHolder) {
        if (holder === playingHolder) {
            Log.d("msg",">>>>>>>>>>>>>>")
            uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR)
        }
        holder.sbProgress.isEnabled = false
        holder.sbProgress.progress = 0
        holder.ivPlayPause.setImageResource(R.drawable.play_white)
    }

    /**
     * Needs both playingHolder and mediaPlayer to be set. max is the duration in milliseconds, so
     * progress values can go straight to seekTo. While playing, a tick is queued every 100 ms; on
     * pause the ticks stop and the play icon shows. Does nothing while the clip is loading;
     * onPrepared calls it then.
     */
    private fun updatePlayingView() {
        if (!prepared) return
        // Example: a 30 s clip gives max 30000, and 12.5 s into it progress is 12500.
        playingHolder?.sbProgress!!.max = mediaPlayer!!.duration
        playingHolder?.sbProgress!!.progress = mediaPlayer!!.currentPosition
        playingHolder?.sbProgress!!.isEnabled = true
        // isPlaying decides whether ticks continue; onClick calls this right after pause() or
        // start(), so the icon and the tick loop follow each tap. At 100 ms per tick the bar moves
        // about ten times a second.
        if (mediaPlayer!!.isPlaying) {
            uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100)
            playingHolder?.ivPlayPause!!.setImageResource(R.drawable.pause_whit)
        } else {
            uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR)
            playingHolder?.ivPlayPause!!.setImageResource(R.drawable.play_white)
        }

    }


    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * Sender "you" selects the sent codes, anything else the received ones; within each, "text"
     * and "sound" get their own code and every other type, such as "image" or "map", gets the
     * image code. Example: sender "you" with type "map" gives VIEW_TYPE_Image_MESSAGE_SENT, 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position].sender.equals("you")) {
            if (data[position].type.equals("text")) {
                VIEW_TYPE_MESSAGE_SENT
            }
            else if (data[position].type.equals("sound")){
                VIEW_TYPE_MESSAGE_VOICE
            }
            else {
                VIEW_TYPE_Image_MESSAGE_SENT
            }
        } else {
            if (data[position].type.equals("text")) {
                VIEW_TYPE_MESSAGE_RECEIVED
            }
            else if (data[position].type.equals("sound")){
                VIEW_TYPE_MESSAGE_VOICE_Receive
            }
            else {
                VIEW_TYPE_Image_MESSAGE_RECEIVED
            }
        }
    }

    /**
     * Reading it before setmLiastner throws, because the field is lateinit.
     */
    fun getmLiastner(): OnGetImageSelected? {
        return mLiastner
    }

    /**
     * Handles only MSG_UPDATE_SEEK_BAR: copies the player position into the playing row's seek bar
     * and queues the next tick 100 ms later. The loop goes on until updatePlayingView or
     * updateNonPlayingView removes the pending message; other messages return false and stay
     * unhandled.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_UPDATE_SEEK_BAR) {
            playingHolder?.sbProgress!!.progress = mediaPlayer!!.currentPosition
            uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100)
            return true
        }
        return false
    }

    fun onAddMessage(messages: Messages) {
        // Inserting at index size appends; only that one insertion is notified, so existing rows
        // aren't rebound, and the list then scrolls to the new last row.
        data.add(data.size, messages)
        notifyItemInserted(data.size - 1)
        recyclerView.smoothScrollToPosition(data.size - 1)
    }


    /**
     * The branch is chosen by the message type alone, matching what getItemViewType returned for
     * this position, so each cast holds as long as the message's type doesn't change between the
     * two calls.
     */
    override fun onBindViewHolder(holder: ParentRecyclerViewHolder, position: Int) {
        val message: Messages
        message = data[position]
        Log.e("tag", data[position].type)
        Log.e("msg",position.toString() + data[position].content)
        if (data[position].type.equals("text")) {
            val viewHolder = holder as ChatTextHolder
            viewHolder.msg!!.text = message.content
            // The avatar is scaled to 200 by 200 and falls back to the user drawable when loading
            // fails.
            Picasso.get().load(data[position].avatar).error(R.drawable.user).resize( 200, 200).into(viewHolder.avatar)


        }
        else if (data[position].type.equals("sound")){

          var avatarRequest= Picasso.get().load(data[position].avatar).error(R.drawable.user).resize( 200, 200)
            val viewHolder = holder as AudioItemsViewHolder
            avatarRequest.into(viewHolder.avatar)
            // Only the row at playingPosition is shown as playing, and binding it makes this
            // holder playingHolder so ticks follow it after recycling. Every other voice row is
            // reset, which clears progress a recycled holder kept from an earlier clip.
            if (position === playingPosition) {
                playingHolder = viewHolder
                updatePlayingView()
            } else {
                updateNonPlayingView(viewHolder)
            }

        }else{
            val viewHolder = holder as ChatImageHolder
            // One holder serves both images and maps, so each branch sets the visibility of both
            // views; otherwise a recycled holder would keep the other kind's view showing.
            if (data[position].type.equals("image")) {
                viewHolder.msg!!.visibility= View.VISIBLE
                viewHolder.mMap!!.visibility= View.GONE
                Picasso.get().load(data[position].content).resize(400, 400).into(viewHolder.msg)
                Picasso.get().load(data[position].avatar).resize( 400, 400).into(viewHolder.avatar)
                // The listener reads the position captured by this bind and passes that message's
                // content on; each image bind replaces it.
                viewHolder.msg!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        getmLiastner()!!.onGetValue(data[position].content!!)

                    }
                })
            }
            else if (data[position].type.equals("map")){
                // Set before onStartMap because onMapReady places the marker from pos, not from
                // the argument passed to onStartMap.
                viewHolder.pos = position
                Picasso.get().load(data[position].avatar).error(R.drawable.user).resize( 200, 200).into(viewHolder.avatar)
                viewHolder.onStartMap(position)
                Log.d("msg",""+position)
                viewHolder.msg!!.visibility= View.GONE
                viewHolder.mMap!!.visibility= View.VISIBLE
            }
        }






    }

    /**
     * VIEW_TYPE_MESSAGE_VOICE inflates recycler_chat_voice and VIEW_TYPE_MESSAGE_VOICE_Receive
     * inflates item_chat_voice_sender; VIEW_TYPE_Image_MESSAGE_RECEIVED and any other code take
     * the last branch, the item_chat_image_user layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewTyp: Int): ParentRecyclerViewHolder {
        var holder: ParentRecyclerViewHolder
        Log.e("view",">>>"+viewTyp)
        if (viewTyp == VIEW_TYPE_MESSAGE_SENT) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_sender, parent, false)
            holder = ChatTextHolder(view)
        } else if (viewTyp == VIEW_TYPE_Image_MESSAGE_SENT) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_image_sender, parent, false)
            holder = ChatImageHolder(view)
        }
        else if (viewTyp == VIEW_TYPE_MESSAGE_RECEIVED) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_user, parent, false)
            holder= ChatTextHolder(view)
        }
        else if (viewTyp == VIEW_TYPE_MESSAGE_VOICE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_chat_voice, parent, false)
            holder= AudioItemsViewHolder(view)
        }
        else if (viewTyp==VIEW_TYPE_MESSAGE_VOICE_Receive){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_voice_sender, parent, false)
            holder= AudioItemsViewHolder(view)
        }
        else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_image_user, parent, false)
            holder= ChatImageHolder(view)
        }

        return holder
    }
    fun setmLiastner(mLiastner: OnGetImageSelected) {
        this.mLiastner = mLiastner
    }
    /**
     * ButterKnife binds both views in init, so prof_img and chat_msgs must exist in
     * item_chat_sender and item_chat_user alike.
     */
    inner class  ChatTextHolder(itemView: View) : ParentRecyclerViewHolder(itemView) {
        @BindView(R.id.prof_img)
        lateinit var avatar: CircleImageView

        @BindView(R.id.chat_msgs)
        lateinit var msg: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
   /**
    * Serves both image and map messages; for maps it is its own OnMapReadyCallback, so placing the
    * marker waits until getMapAsync delivers the map.
    */
   inner class ChatImageHolder(itemView: View) : ParentRecyclerViewHolder(itemView), OnMapReadyCallback {
        @BindView(R.id.prof_img)
        lateinit var avatar: CircleImageView

       @BindView(pickup.sa.R.id.map)
       lateinit var mMap: MapView
        @BindView(R.id.chat_msgs)
        lateinit var msg: ImageView
        /**
         * Assigned only in onMapReady, which is the only caller of setMarker, so the map is always
         * set before it is used.
         */
        lateinit var mGoogleMap: GoogleMap
        var pos=0

        /**
         * Stores the map, then places the marker for pos, the position saved at bind time.
         */
        override fun onMapReady(googleMap: GoogleMap) {
            mGoogleMap= googleMap
            MapsInitializer.initialize(context)
            getPosition()
            setMarker(pos)
        }

        /**
         * Forwards onCreate, with no saved state, and onResume to the MapView, which needs those
         * lifecycle calls before it shows a map, then requests the map asynchronously. Each map
         * bind repeats this on the same MapView.
         */
        fun onStartMap(position: Int) {
            mMap.onCreate(null)
            mMap.onResume()
            mMap.getMapAsync(this)

            // A failure here is only printed, so the bind carries on.
            try {
                MapsInitializer.initialize(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        /**
         * Acts only when the message at position isn't an image, taking the location from
         * onGetGeoModel; the map is cleared, one marker added at that point, and the camera
         * centred on it at zoom 14.
         */
        private fun setMarker(position: Int) {

            if (!data[position].type.equals("image")){
                var geo: GeoModel = data[position].onGetGeoModel()
                var locations = arrayOf(LatLng(geo.lat, geo.lang))
                val markerOptions = MarkerOptions()
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.vectorperson))
                markerOptions.title(markerOptions.title)
                mGoogleMap.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
                    override fun onMapClick(latLng: LatLng?) {
                    }

                })
                markerOptions.position(locations[0])
                // A recycled row's map still holds the marker of the message it showed before.
                mGoogleMap.clear()
                mGoogleMap.addMarker(markerOptions)

                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locations[0], 14f))

            }

        }

        init {
            ButterKnife.bind(this, itemView)

        }
    }
     /**
      * Holds one voice row; the play button and seek bar send their events to this holder, which
      * drives the adapter's shared player.
      */
     inner class  AudioItemsViewHolder(itemView: View) : ParentRecyclerViewHolder(itemView) , View.OnClickListener, SeekBar.OnSeekBarChangeListener {
        @BindView(R.id.prof_img)
        lateinit var avatar: CircleImageView

        var ivPlayPause: ImageView


        var sbProgress: SeekBar
         override fun onClick(v: View) {

             // Tapping the playing row again toggles pause and resume on the same player; while its
             // clip is still loading the tap does nothing.
             if (adapterPosition === playingPosition) {
                 Log.e("here","equl")
                  if (mediaPlayer!!.isPlaying) {
                     mediaPlayer!!.pause()
                 } else if (prepared) {
                      mediaPlayer!!.start()
                 }
             } else {
                 Log.e("here","else")
                 // Stop the previous playing music, reset its view.
                 playingPosition = adapterPosition
                 // The old player is released directly rather than through releaseMediaPlayer,
                 // which would set playingPosition back to -1 right after it was set to this row.
                 if (mediaPlayer != null) {
                     if (playingHolder != null) {
                         updateNonPlayingView(playingHolder!!)
                     }
                     mediaPlayer!!.release()
                 }
                 // Must be set before startMediaPlayer, since onPrepared shows playback on
                 // playingHolder.
                 playingHolder = this@AudioItemsViewHolder

                 // Start playing the new music.
                 try {
                     startMediaPlayer(data[playingPosition].content)
                 } catch (e: IOException) {
                     e.printStackTrace()
                     // Nothing plays: the row is reset, so the next tap tries the clip again.
                     releaseMediaPlayer()
                 }
             }
             // Runs after both branches: after a pause or resume it refreshes the icon and ticks,
             // and after starting a new clip it returns at once because prepared is still false.
             updatePlayingView()
         }

         /**
          * Only drags by the user seek; progress set by the tick loop arrives with fromUser false,
          * so it never feeds back into seekTo. Values are milliseconds, since max is the clip's
          * duration.
          */
         override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
             if (fromUser){
                 mediaPlayer!!.seekTo(progress)
             }

         }

         override fun onStartTrackingTouch(seekBar: SeekBar) {

         }

         override fun onStopTrackingTouch(seekBar: SeekBar) {

         }


         /**
          * ButterKnife binds only avatar; the play button and seek bar are found by id here, so
          * ivPlayPause and sbProgress must exist in both voice layouts.
          */
         init {
             ButterKnife.bind(this, itemView)

             ivPlayPause = itemView.findViewById<View>(R.id.ivPlayPause) as ImageView
             ivPlayPause.setOnClickListener(this)
             sbProgress =itemView.findViewById<View>(R.id.sbProgress) as SeekBar
             sbProgress.setOnSeekBarChangeListener(this)
         }
    }
    /**
     * Releases the player and resets the playing row when a player exists; before any clip was
     * tapped it does nothing.
     */
    fun stopPlayer(){
        if (mediaPlayer!=null){
          releaseMediaPlayer()
        }

    }
    /**
     * Holds a row with an avatar and four text views for name, order info, distance and delivery
     * time, all bound by ButterKnife; setClickableRootView is called on the row's root view.
     */
    class ViewHolder(itemView: View)  : ParentRecyclerViewHolder(itemView){
        @BindView(R.id.img_user_avatar)
        lateinit var imgUserAvatar: CircleImageView
        @BindView(R.id.tv_user_name)
        lateinit var tvUserName: TextView
        @BindView(R.id.tv_order_info)
        lateinit var tvOrderInfo: TextView
        @BindView(R.id.tv_distance)
        lateinit var tvDistance: TextView
        @BindView(R.id.tv_delivery_time)
        lateinit var tvDeliveryTime: TextView

        init {
            ButterKnife.bind(this, itemView)
            setClickableRootView(itemView)
        }

    }


    }
