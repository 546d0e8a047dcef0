/*
 * Shows a scrollable list of events fetched from the server for the user id saved in shared
 * preferences. onCreate gives the RecyclerView an EventsListAdapter that holds the same mutable
 * eventslist the activity owns. On each 200 response, geteventlist refills that list in place and
 * notifies the adapter, so the two must stay the same object. Events load once at start when a
 * connection is found, and again on every swipe-to-refresh. Failures and other status codes are
 * reported in a black Snackbar with white text.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelEventsList
import com.galvetia.model.ModelResponceEventlist
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventsActivity : AppCompatActivity() {

    lateinit var swipe_rv_eventslist: SwipeRefreshLayout
    /**
     * Read only here; it supplies the "userid" sent with each event request.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Assigned in onCreate before any request can finish, which the !! in onResponse relies on.
     */
    var eventslistadapter: EventsListAdapter? = null
    /**
     * The adapter keeps this exact instance, so it is changed in place with clear and addAll
     * rather than reassigned; a new list here would leave the adapter showing the old one.
     */
    var eventslist : MutableList<ModelEventsList> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_events)

        // If no "userid" is stored in this file, the request below sends an empty string.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_eventslist = findViewById(R.id.swipe_rv_eventslist)

        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist)!!.layoutManager = LinearLayoutManager(this)
        // The adapter starts with the empty list; rows appear only after geteventlist fills it and
        // calls notifyDataSetChanged.
        eventslistadapter = EventsListAdapter(this,eventslist,R.layout.row_events_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist)!!.adapter = eventslistadapter

        // Placeholder rows show at once and are hidden by loadCards after 3000 ms, whether or not
        // the request has finished by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist).postDelayed({
            loadCards()
        }, 3000)
        // Each pull starts a new request with its own loading dialog; no connectivity check is
        // made here, so a pull while offline ends in onFailure.
        swipe_rv_eventslist.setOnRefreshListener {
            geteventlist()
        }

        // Offline at start, no request is sent and only the GeneralCode dialog appears; pulling to
        // refresh can still retry later.
        if (GeneralCode.isConnectingToInternet(this)) {
            geteventlist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    /**
     * Runs once, from the postDelayed timer set in onCreate.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_eventslist).hideShimmerAdapter()
    }

    /**
     * enqueue returns at once, and the callback runs later on the main thread. Each call makes its
     * own loading dialog, and the branches below dismiss it.
     */
    private fun geteventlist() {
        var progress_dialog = CustomLoadingDialog(this)
        progress_dialog.show()
        val retrofit = NetworkClient.getClient()
        val requestInterface = retrofit!!.create(NetworkService::class.java)
        // Sends the stored user id, or an empty string when none is saved; the call is nullable,
        // hence the safe call on enqueue.
        val callBack = requestInterface.getEventList(sharedPreferences.getString("userid",""))
        callBack?.enqueue(object : Callback<ModelResponceEventlist> {

            override fun onResponse(
                call: Call<ModelResponceEventlist>?,
                response: Response<ModelResponceEventlist>
            ) {
                // A response with no body has no status code, so it falls through to the error
                // branch below.
                if(response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        progress_dialog.dismiss()
                        // Clearing first replaces the list rather than appending to it. For
                        // example, a first load of 5 events followed by a refresh returning 4
                        // leaves 4 rows, not 9.
                        eventslist.clear()
                        val jsonResponse: ModelResponceEventlist? = response.body()
                        if (jsonResponse != null) {
                            // A null data field adds nothing, so an empty response gives an empty
                            // screen rather than an exception.
                            eventslist.addAll(jsonResponse.data.orEmpty())
                            // A full notify is used because every row may have changed.
                            eventslistadapter!!.notifyDataSetChanged()
                        }
                        // The success path stops the refresh spinner here; the error and failure
                        // paths stop it in their own branches.
                        swipe_rv_eventslist.isRefreshing = false
                    }
                    else {
                        progress_dialog.dismiss()
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_eventslist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@EventsActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@EventsActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@EventsActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // Reached for any status other than 200, including a missing body. The message
                    // falls back to fixed text when the body or its message is absent.
                    progress_dialog.dismiss()
                    swipe_rv_eventslist.isRefreshing = false
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_eventslist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@EventsActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@EventsActivity, R.color.md_black_1000))
                    // Finds the Snackbar's own text view by the Material snackbar_text id so its
                    // colour can be set to white on the black background.
                    val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@EventsActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }
            // Called when no HTTP response could be used, for example with no connection or an
            // unparseable body; a fixed message is shown because there is no server text.
            override fun onFailure(call: Call<ModelResponceEventlist>, t: Throwable) {
                progress_dialog.dismiss()
                swipe_rv_eventslist.isRefreshing = false
                val snackbar = Snackbar.make(
                    findViewById<ShimmerRecyclerView>(R.id.rv_eventslist),
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@EventsActivity,
                        R.color.md_white_1000
                    )
                )
                val sbView = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@EventsActivity,
                        R.color.md_black_1000
                    )
                )
                val textView =
                    sbView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@EventsActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }


    /**
     * Delegates to standard back navigation; the View parameter lets it serve as a click handler.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Binds each ModelEventsList to a row inflated from the layout id given at construction. It
     * keeps the list reference it was given, so changes the activity makes appear after a notify.
     */
    class EventsListAdapter : RecyclerView.Adapter<EventsListAdapter.EventsListHolder>{

        /**
         * Used to start the full-view screen from a row click; the activity passes itself.
         */
        private val  context : Context
        private val eventlist : List<ModelEventsList>
        private val mRowLayout: Int

        constructor(context : Context, eventlist: List<ModelEventsList> , mRowLayout: Int){
            this.context = context
            this.eventlist = eventlist
            this.mRowLayout = mRowLayout
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventsListHolder {
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return EventsListHolder(view)
        }

        override fun onBindViewHolder(holder: EventsListHolder, position: Int) {
            holder.fromname_events.text = eventlist.get(position).fromuser
            holder.tv_description.text = eventlist.get(position).content
            holder.name_events.text = eventlist.get(position).title
            holder.timestamp_events.text = eventlist.get(position).timestamp
            holder.tv_eventstart.text = eventlist.get(position).event_start
            holder.tv_eventend.text = eventlist.get(position).event_end
            holder.tv_description.setLinksClickable(true)
            holder.tv_description.setAutoLinkMask(Linkify.ALL)
            // Glide first shows a preview at one tenth of the size, then the full image cropped to
            // fill the circular view.
            Glide.with(holder.thumbnail_events.context)
                .load(eventlist.get(position).thumbnail)
                .centerCrop()
                .thumbnail(0.1F)
                .into(holder.thumbnail_events)
            Glide.with(holder.row_events_image.context)
                .load(eventlist.get(position).document)
                .centerCrop()
                .thumbnail(0.1F)
                .into(holder.row_events_image)
            // Opens EventImagesFullViewActivity with the same document value shown in this image,
            // under the "document" key, then plays the split transition.
            holder.row_events_image.setOnClickListener {
                val intent = Intent(context, EventImagesFullViewActivity::class.java)
                intent.putExtra("document", eventlist.get(position).document)
                context.startActivity(intent)
                Animatoo.animateSplit(context)
            }
        }

        override fun getItemCount(): Int {
            return eventlist.size
        }

        /**
         * Each row view is looked up once when the holder is created, so binding needs no further
         * searches.
         */
        class EventsListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_events: CircleImageView = containerView.findViewById(R.id.thumbnail_events)
            val fromname_events: TextView = containerView.findViewById(R.id.fromname_events)
            val timestamp_events: TextView = containerView.findViewById(R.id.timestamp_events)
            val name_events: TextView = containerView.findViewById(R.id.name_events)
            val row_events_image: ImageView = containerView.findViewById(R.id.row_events_image)
            val tv_description: TextView = containerView.findViewById(R.id.tv_description)
            val tv_eventstart: TextView = containerView.findViewById(R.id.tv_eventstart)
            val tv_eventend: TextView = containerView.findViewById(R.id.tv_eventend)
        }
    }
}
