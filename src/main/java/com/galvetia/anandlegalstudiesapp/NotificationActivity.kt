/*
 * Shows the logged-in user's notifications in a scrolling list with pull-to-refresh. onCreate sets
 * up the toolbar, the list and the refresh gesture, shows a shimmer placeholder, and starts the
 * first fetch if a connection is present. getnotificationlist sends the stored "userid" to
 * NetworkService through Retrofit. Its callback refills notificationlist in place and tells the
 * adapter to redraw. The activity and NotificationListAdapter share that one list object, so the
 * adapter sees new data without being rebuilt.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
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
import com.galvetia.model.ModelNotificationList
import com.galvetia.model.ModelResponceNotificationlist
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any fetch starts; getnotificationlist reads "userid" from it, so
     * calling that method earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences:SharedPreferences
    var notificationlistadapter: NotificationListAdapter? = null
    /**
     * The adapter is given this same list object, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    val notificationlist:MutableList<ModelNotificationList> = arrayListOf()
    lateinit var swipe_rv_notificationlist:SwipeRefreshLayout
    private lateinit var toolbarhome:Toolbar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        // The file name is used exactly as written, leading space included; any other spelling
        // opens a different preferences file.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        toolbarhome = findViewById(R.id.toolbarhome)
        swipe_rv_notificationlist = findViewById(R.id.swipe_rv_notificationlist)
        // Back navigation plays a fade transition after leaving the screen.
        toolbarhome.setNavigationOnClickListener {
            onBackPressed()
            Animatoo.animateFade(this)
        }
        findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist)!!.layoutManager = LinearLayoutManager(this)
        notificationlistadapter = NotificationListAdapter(this, notificationlist, R.layout.row_notification_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist)!!.adapter = notificationlistadapter
        // The placeholder appears at once and loadCards hides it 3000 ms later, whether or not the
        // request has finished by then. For example, a reply that takes 5 s leaves an empty list
        // showing for about 2 s.
        findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist).postDelayed({
            loadCards()
        }, 3000)
        // A pull re-runs the fetch without the connectivity check below; with no network, the
        // onFailure path stops the spinner instead.
        swipe_rv_notificationlist.setOnRefreshListener {
            getnotificationlist()
        }
        // check for Internet status
        if (GeneralCode.isConnectingToInternet(this) == true) {
            // Internet Connection is Present
            getnotificationlist()
        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            GeneralCode.showDialog(this)
        }

    }



    private fun loadCards() {

        findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist).hideShimmerAdapter()

    }

    /**
     * Builds the service again on every call and sends the request without waiting. Retrofit on
     * Android runs the callbacks on the main thread, so they may touch views directly.
     */
    private fun getnotificationlist() {

        // Each call creates and shows its own dialog. Every path in the callback below dismisses
        // it.
        val mDailog = CustomLoadingDialog(this)
        mDailog.show()
        val retrofit = NetworkClient.getClient()
        // Throws if NetworkClient.getClient returns null.
        val service = retrofit!!.create(NetworkService::class.java)
        // If no "userid" is stored, an empty string is sent.
        val call = service.getNotificationlist(sharedPreferences.getString("userid",""))

        if (call != null) {
            call.enqueue(object : Callback<ModelResponceNotificationlist> {
                override fun onResponse(call: Call<ModelResponceNotificationlist>, response: Response<ModelResponceNotificationlist>) {
                    // A response with no body takes the non-200 branch, which falls back to the
                    // HTTP status message.
                    if (response.body()?.statusCode==200){
                        if (response.body() != null) {
                            mDailog.dismiss()
                            // The list is cleared before the new rows are added, so a refresh
                            // replaces the old rows instead of adding to them. For example, 5 old
                            // items and 3 returned items leave 3 rows.
                            notificationlist.clear()
                            response.body()?.let {
                                // A 200 response with no data, like an empty list, leaves the
                                // screen with no rows.
                                notificationlist.addAll(it.data.orEmpty())
                                // Redraws every row because the whole list may have changed.
                                notificationlistadapter!!.notifyDataSetChanged()
                            }
                            // The spinner is turned off here, and also after a non-200 reply or
                            // a failure.
                            swipe_rv_notificationlist!!.isRefreshing = false
                        } else {
                            mDailog.dismiss()
                            val snackbar =
                                Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist), response.body()!!.message, Snackbar.LENGTH_LONG)
                            val snackbarView = snackbar.view
                            snackbar.setActionTextColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_white_1000))
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }else{
                        // A non-200 reply leaves the previous rows on screen. The message comes
                        // from the body when one was parsed; for example, a body with statusCode
                        // 404 shows its own message.
                        mDailog.dismiss()
                        swipe_rv_notificationlist!!.isRefreshing = false
                        val snackbar =
                            Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist), response.body()?.message ?: response.message(), Snackbar.LENGTH_LONG)
                        val snackbarView = snackbar.view
                        snackbar.setActionTextColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_white_1000))
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_white_1000))
                        snackbar.show()
                    }

                }

                // Called for network errors and for replies that could not be converted. The list
                // is left as it was, and a fixed message is shown.
                override fun onFailure(call: Call<ModelResponceNotificationlist>, t: Throwable) {
                    mDailog.dismiss()
                    swipe_rv_notificationlist!!.isRefreshing = false
                    val snackbar = Snackbar.make(
                        findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist),
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    val snackbarView = snackbar.view
                    snackbar.setActionTextColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_white_1000))
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@NotificationActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }

    }


    /**
     * Stores the list it is given and keeps no copy of its own, so changes made by the activity
     * show up after a notify call.
     */
    class NotificationListAdapter(
        private val context: Context, private val notificationlist: List<ModelNotificationList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<NotificationListAdapter.NotificationListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationListHolder {
            // Passing parent with attachToRoot false gives the row the right layout params;
            // RecyclerView adds the row to the list itself.
            val layout = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return NotificationListHolder(layout)
        }


        /**
         * Each row's views are looked up once, when the row is inflated, and then reused every
         * time the row is bound.
         */
        class NotificationListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_notification:CircleImageView = containerView.findViewById(R.id.thumbnail_notification)
            val fromname_notification:TextView = containerView.findViewById(R.id.fromname_notification)
            val timestamp_notification:TextView = containerView.findViewById(R.id.timestamp_notification)
            val name_notification:TextView = containerView.findViewById(R.id.name_notification)
            val content_notification:TextView = containerView.findViewById(R.id.content_notification)
        }

        override fun onBindViewHolder(holder: NotificationListHolder, position: Int) {
            holder.fromname_notification.text = notificationlist[position].created_by
            holder.timestamp_notification.text = notificationlist[position].timestamp
            holder.name_notification.text = notificationlist[position].title
            // The link mask is set before the text because TextView applies autoLinkMask when text
            // is set. Setting the mask afterwards would leave already-set text without links.
            holder.content_notification.setLinksClickable(true)
            holder.content_notification.autoLinkMask = Linkify.ALL
            holder.content_notification.text = notificationlist[position].content
            // centerCrop fills the circular view, and thumbnail(0.1f) shows a copy at one-tenth
            // the size while the full image loads.
            Glide.with(holder.thumbnail_notification.context).load(notificationlist[position].thumbnail).centerCrop().thumbnail(0.1f).into(holder.thumbnail_notification)

        }

        /**
         * Read from the shared list, so the count is only right after the activity has called
         * notifyDataSetChanged.
         */
        override fun getItemCount(): Int {
            return notificationlist.size
        }

    }

}
