/*
 * Shows the notifications for the user id stored under userid in a swipe-to-refresh list.
 * onCreateView inflates the layout, opens the preferences, and wires the RecyclerView and adapter
 * through init. If the device is online it then sends the first request, and every pull-to-refresh
 * sends the same request again. NotificationCallback fills notificationlistfragment, the one list
 * shared by reference with the nested adapter, and then notifies the adapter. A shimmer
 * placeholder is shown at start and hidden on a fixed timer, whether or not the data has arrived.
 */
package com.galvetia.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.galvetia.anandlegalstudiesapp.R
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelNotificationList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

class NotificationFragment : Fragment() {
    /**
     * Its refresh listener, set in init, resends the request.
     */
    lateinit var swipe_rv_notificationlistfragment: SwipeRefreshLayout
    lateinit var rv_notificationlistfragment: ShimmerRecyclerView
    /**
     * It is a val that the adapter also holds, so NotificationCallback changes it in place with
     * clear and addAll instead of replacing it.
     */
    internal val notificationlistfragment: MutableList<ModelNotificationList> = ArrayList()
    /**
     * It is nullable because it is only built when context is non-null. NotificationCallback
     * dereferences it with !!, so init must run before any response arrives.
     */
    internal var notificationlistadapterfragment: NotificationListAdapterFragment? = null
    /**
     * It is assigned in onCreateView before any request, because getnotificationlistfragment reads
     * userid from it.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_notification, container, false)
        // The file name is matched exactly, leading space included, so it must equal the name used
        // wherever userid is stored.
        sharedPreferences=requireActivity().getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        rv_notificationlistfragment = view.findViewById<View>(R.id.rv_notificationlistfragment) as ShimmerRecyclerView
        swipe_rv_notificationlistfragment=view.findViewById<View>(R.id.swipe_rv_notificationlistfragment) as SwipeRefreshLayout
        // init uses both views found above, so it has to run after these lookups.
        init();
        var isInternetOn =
            activity?.let { GeneralCode.isConnectingToInternet(it) }
        // When offline, no request is sent here and the list stays empty until the user pulls to
        // refresh.
        if (isInternetOn!!){
            getnotificationlistfragment()
        }

        return view
    }

    private fun init() {
        rv_notificationlistfragment.layoutManager=LinearLayoutManager(context)
        notificationlistadapterfragment = context?.let { NotificationListAdapterFragment(it,notificationlistfragment, R.layout.row_notification_list_item) }
        rv_notificationlistfragment.adapter=notificationlistadapterfragment
        rv_notificationlistfragment.showShimmerAdapter()
        // The shimmer is hidden after a fixed 3000 ms, whether or not the request has finished.
        // Real rows appear only once the callback notifies the adapter.
        rv_notificationlistfragment.postDelayed({
            loadCards()
        }, 3000)
        swipe_rv_notificationlistfragment.setOnRefreshListener {
            getnotificationlistfragment()
        }
    }
    private fun getnotificationlistfragment() {
        // Each call creates its own dialog and hands it to the callback, which dismisses it when
        // the request ends.
        val customLoadingDialog =CustomLoadingDialog(requireContext())
        customLoadingDialog.show()
        val apiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // If no userid has been stored, the empty-string default is sent as the id.
        val call1 = apiService.getNotificationlist(sharedPreferences.getString("userid",""))
        if (call1 != null) {
            // Retrofit runs the request off the main thread and, on Android, delivers the callback
            // on the main thread, so the callback can update views directly.
            call1.enqueue(NotificationCallback(customLoadingDialog,this))
        }
    }
    private fun loadCards() {
        //Hide the shimmer adapter after loading the cards.
        rv_notificationlistfragment.hideShimmerAdapter()
    }
    /**
     * Binds each ModelNotificationList to a row inflated from mRowLayout. It reads the same list
     * the fragment mutates, so its count follows every clear and addAll once notifyDataSetChanged
     * is called.
     */
    class NotificationListAdapterFragment (private val context: Context,
                                           private val notificationlistfragment: List<ModelNotificationList>,
                                           private val mRowLayout: Int):
        androidx.recyclerview.widget.RecyclerView.Adapter<NotificationListAdapterFragment.NotificationListHolderFragment>(){
        /**
         * Finds the row's five views once, when the holder is created. Each field is nullable, so
         * if the row layout lacks one of the ids, that field stays null and binding skips it
         * through the ?. calls.
         */
        class NotificationListHolderFragment (val containerView: View):
            RecyclerView.ViewHolder(containerView) {
            var thumbnail_notification: CircleImageView? = null
            var name_notification: TextView? = null
            var fromname_notification: TextView? = null
            var content_notification: TextView? = null
            var timestamp_notification: TextView? = null



            init {
                thumbnail_notification = containerView.findViewById<View>(R.id.thumbnail_notification) as CircleImageView?
                fromname_notification = containerView.findViewById<View>(R.id.fromname_notification) as TextView?
                timestamp_notification = containerView.findViewById<View>(R.id.timestamp_notification) as TextView?
                name_notification = containerView.findViewById<View>(R.id.name_notification) as TextView?
                content_notification = containerView.findViewById<View>(R.id.content_notification) as TextView?

            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationListHolderFragment {
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return NotificationListHolderFragment(v)
        }

        /**
         * Fills the row from the item at position. The content view gets the Linkify.ALL mask,
         * which covers web, email, phone and map addresses.
         */
        override fun onBindViewHolder(holder: NotificationListHolderFragment, position: Int) {

            holder.fromname_notification?.text = notificationlistfragment[position].created_by
            holder.timestamp_notification?.text = notificationlistfragment[position].timestamp
            holder.name_notification?.text = notificationlistfragment[position].title
            holder.content_notification?.text = notificationlistfragment[position].content
            holder.content_notification?.setLinksClickable(true)
            holder.content_notification?.setAutoLinkMask(Linkify.ALL)
            // loading thumbnail using Glide library
            holder.thumbnail_notification?.let {
                // thumbnail(0.1f) first shows a copy at one tenth of the full size while the full
                // image loads, and centerCrop fills the circular view.
                Glide.with(holder.thumbnail_notification!!.context).load(notificationlistfragment[position].thumbnail).centerCrop().thumbnail(0.1f).into(it)
            }
        }

        /**
         * Reports the shared list's current size, which is 0 until the first successful response
         * fills it.
         */
        override fun getItemCount(): Int {
            return notificationlistfragment.size
        }

    }

    companion object
}
