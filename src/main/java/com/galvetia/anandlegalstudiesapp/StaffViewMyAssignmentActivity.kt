/*
 * Shows a staff member's assignment list, fetched from a server, with a shimmer placeholder and
 * pull-to-refresh. onCreate links a SwipeRefreshLayout and a ShimmerRecyclerView to an adapter
 * that reads this activity's mutable list by reference. getViewassignmentlist sends the stored
 * "userid" through Retrofit, then refills that list and notifies the adapter, or shows a black
 * Snackbar with an error message. Each row shows the sender, timestamp, a linkified name and a
 * Glide thumbnail, and its button opens Document_view for the row's doc_url.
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
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelAssignmentList
import com.galvetia.model.ModelResponseAssignmentList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewMyAssignmentActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any fetch, because getViewassignmentlist reads "userid" from it.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_viewassignmentlist:SwipeRefreshLayout
    lateinit var viewassignmentlistadapter: ViewAssignmentListAdapter
    /**
     * The adapter holds this same instance, not a copy, so changes made here show only after
     * notifyDataSetChanged is called.
     */
    val viewassignmentlist: MutableList<ModelAssignmentList> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_my_assignment)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_viewassignmentlist=findViewById(R.id.swipe_rv_viewassignmentlist)

        val recyclerView = findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // The adapter gets the list while it is still empty; rows appear once a successful
        // response fills it.
        viewassignmentlistadapter = ViewAssignmentListAdapter(this,viewassignmentlist,R.layout.row_viewassignment_list_item)

        findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist).adapter = viewassignmentlistadapter
        // The placeholder rows stay until loadCards runs; they are not tied to the network call.
        findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist).showShimmerAdapter()

        // The shimmer is removed on a fixed 3000 ms timer, whether or not the fetch has finished
        // by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist).postDelayed({ loadCards() }, 3000)


        // Pull-to-refresh fetches straight away with no connectivity check, unlike the first load
        // below.
        swipe_rv_viewassignmentlist.setOnRefreshListener(
                SwipeRefreshLayout.OnRefreshListener {
                    getViewassignmentlist()
                }
        )

        // With no connection, only the dialog is shown and the list stays empty until the user
        // pulls to refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getViewassignmentlist()
        } else {
            GeneralCode.showDialog(this)
        }
    }


    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_viewassignmentlist).hideShimmerAdapter()
    }

    /**
     * A new loading dialog is created on each call. Every branch of both callbacks dismisses it.
     * The request runs asynchronously, and Retrofit delivers the callbacks on the main thread on
     * Android, so the views can be changed inside them.
     */
    private fun getViewassignmentlist() {
        val loadingdialog = CustomLoadingDialog(this)
        loadingdialog.show()

        val apiService = NetworkClient.client!!.create(NetworkService::class.java)

        // If "userid" is not stored, the given default is sent instead.
        val call = apiService.getViewAssignmentlist(sharedPreferences.getString("userid",""))

        call?.enqueue(object : Callback<ModelResponseAssignmentList> {
            override fun onResponse(call: Call<ModelResponseAssignmentList>, response: Response<ModelResponseAssignmentList>) {
                // An empty body falls through to the error branch; the statusCode test decides
                // between the list and the error message.
                if (response.body()?.statusCode == 200) {

                    if (response.body()!=null) {
                        loadingdialog.dismiss()

                        // Clearing first means a refresh replaces the rows instead of appending
                        // duplicates after the old ones.
                        viewassignmentlist.clear()
                        response.body()?.let {
                            // orEmpty turns a null data field into an empty list, so the screen
                            // shows no rows. If data holds 3 items, the list has 3 and
                            // getItemCount returns 3.
                            viewassignmentlist.addAll(it.data.orEmpty())
                            viewassignmentlistadapter.notifyDataSetChanged()
                        }

                        // Refreshing is reset here and on the error and failure paths.
                        swipe_rv_viewassignmentlist.isRefreshing = false
                    } else {
                        loadingdialog.dismiss()
                        val snackbar = Snackbar.make(findViewById(R.id.rv_viewassignmentlist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.getView()
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    loadingdialog.dismiss()
                    swipe_rv_viewassignmentlist.isRefreshing = false
                    val snackbar = Snackbar.make(findViewById(R.id.rv_viewassignmentlist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.getView()
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Retrofit calls this when no usable response arrives, such as on a network or
            // conversion error. The throwable is ignored and a fixed message is shown.
            override fun onFailure(call: Call<ModelResponseAssignmentList>, t: Throwable) {
                loadingdialog.dismiss()
                swipe_rv_viewassignmentlist.isRefreshing = false
                val snackbar = Snackbar.make(findViewById(R.id.rv_viewassignmentlist),  "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                val snackbarView = snackbar.getView()
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@StaffViewMyAssignmentActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Taking a View is the form a layout onClick attribute requires; it just passes the back press
     * to the activity.
     */
    fun onBack(view: View) {
        this.onBackPressed()
    }

    /**
     * The adapter only reads viewassignlist; the activity owns and changes it, and calls
     * notifyDataSetChanged after each change.
     */
    class ViewAssignmentListAdapter(
            private val context: Context,
            private val viewassignlist: List<ModelAssignmentList>,
            private val mRowLayout: Int
    ) : RecyclerView.Adapter<ViewAssignmentListAdapter.ViewAssignmentListHolder>() {


        /**
         * Looks up the row's views once per inflated layout, so binding does no findViewById
         * calls.
         */
        class ViewAssignmentListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

            val thumbnail_assignment_view=containerView.findViewById<CircleImageView>(R.id.thumbnail_assignment_view)
            val fromname_assignment_view=containerView.findViewById<TextView>(R.id.fromname_assignment_view)
            val timestamp_assignment_view=containerView.findViewById<TextView>(R.id.timestamp_assignment_view)
            val name_assignment_view=containerView.findViewById<TextView>(R.id.name_assignment_view)
            val urlbtn_assignment_view = containerView.findViewById<ImageView>(R.id.urlbtn_assignment_view)
            val btn_view_replay_assignment_view = containerView.findViewById<Button>(R.id.btn_view_replay_assignment_view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewAssignmentListHolder {
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return ViewAssignmentListHolder(view)
        }

        /**
         * Sets the text fields from the item at position. The click listeners below keep the
         * position they were bound with.
         */
        override fun onBindViewHolder(holder: ViewAssignmentListHolder, position: Int) {
            holder.fromname_assignment_view.text= viewassignlist.get(position).fromuser
            holder.timestamp_assignment_view.text= viewassignlist.get(position).timestamp
            holder.name_assignment_view.text= viewassignlist.get(position).name

            holder.name_assignment_view.setLinksClickable(true)
            // Linkify.ALL makes web addresses, email addresses, phone numbers and map addresses in
            // the name clickable.
            holder.name_assignment_view.setAutoLinkMask(Linkify.ALL)

            // thumbnail(0.1f) first shows a copy at one tenth of the size while the full image
            // loads, and centerCrop fills the circular view.
            Glide.with(holder.thumbnail_assignment_view.context)
                    .load(viewassignlist.get(position).thumbnail)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.thumbnail_assignment_view)

            // Opens the document for the position captured when this row was bound.
            holder.urlbtn_assignment_view.setOnClickListener {
                startintent(viewassignlist.get(position).doc_url)
            }

            holder.btn_view_replay_assignment_view.setOnClickListener {
                // Only looks up the Gmail launch intent; nothing is started
                context.packageManager.getLaunchIntentForPackage("com.google.android.gm")
            }

        }

        /**
         * Follows the shared list's current size, so it matches only after the activity has
         * notified the adapter of a change.
         */
        override fun getItemCount(): Int {
            return viewassignlist.size

        }

        /**
         * Passes the URL to Document_view under the "fileurl" extra, even when it is null. The
         * context is the activity given to the constructor, so no new-task flag is needed to start
         * it.
         */
        fun startintent(materialurl:String?)
        {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }
    }
}
