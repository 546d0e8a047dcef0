/*
 * Shows the logged-in user's staff messages as a scrolling list fetched from the server, with
 * pull-to-refresh. onCreate sets up the list, shows shimmer placeholder rows, and starts the first
 * fetch only when a connection is present. getstaffmessagelist shows a loading dialog and sends
 * the stored user id; on an app status code of 200 it refills the list, and otherwise it shows a
 * black snackbar. The nested adapter holds the same list object the activity fills, so rows change
 * only when that list is changed in place and the adapter is notified.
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseStaffMessageList
import com.galvetia.model.ModelStaffMessageList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("NAME_SHADOWING")
class StaffMessageViewActivity : AppCompatActivity() {

    /**
     * Set in onCreate. It must be ready before getstaffmessagelist reads "userid" from it.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * The adapter keeps this exact list object, so it is only cleared and refilled and never
     * reassigned; a new list would no longer reach the screen.
     */
    private var staffmessagelist: MutableList<ModelStaffMessageList> = ArrayList()
    /**
     * Created in onCreate. The response callback uses !! on it, which relies on onCreate having
     * run first.
     */
    private var staffmessagelistadapter: StaffMessageListAdapter? = null
    /**
     * Its refreshing flag is turned off by the response and failure callbacks.
     */
    lateinit var swipe_rv_staffmessagelist: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_message_view)

        // The file name must match, character for character, the name used wherever the login data
        // is written, or getString returns its default.
        sharedPreferences =
            getSharedPreferences(
                " logindata",
                Context.MODE_PRIVATE
            )

        swipe_rv_staffmessagelist = findViewById(R.id.swipe_rv_staffmessagelist)
        // Each findViewById call looks up the same recycler view. A vertical LinearLayoutManager
        // stacks the message rows top to bottom.
        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist)!!.layoutManager = LinearLayoutManager(this)
        // The adapter gets a reference to staffmessagelist, not a copy, so later clear and addAll
        // calls show through it.
        staffmessagelistadapter = StaffMessageListAdapter(this, staffmessagelist, R.layout.row_staff_message_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist)!!.adapter = staffmessagelistadapter
        // Swaps in placeholder rows. loadCards restores the real adapter's rows.
        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist).showShimmerAdapter()
        // Hide the shimmer placeholder after a fixed delay
        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist).postDelayed({ loadCards() }, 3000)

        // Pull-to-refresh fetches directly, with none of the connectivity check used for the first
        // load below.
        swipe_rv_staffmessagelist.setOnRefreshListener { getstaffmessagelist() }

        // Only the first load checks connectivity. When offline, GeneralCode shows its dialog and
        // the list stays empty until a swipe refresh.
        val isInternetPresent = GeneralCode.isConnectingToInternet(this@StaffMessageViewActivity)
        if (isInternetPresent) {
            getstaffmessagelist()
        } else {
            GeneralCode.showDialog(this@StaffMessageViewActivity)
        }

    }

    /**
     * Runs 3000 ms after onCreate and hides the shimmer whether or not the fetch has finished, so
     * an empty list can show briefly.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist).hideShimmerAdapter()
    }

    /**
     * Each call builds a new dialog and a new call. Retrofit's enqueue sends the request off the
     * main thread and delivers the callbacks on it on Android, so the views are touched directly
     * there.
     */
    private fun getstaffmessagelist() {
        val loadingDialog = CustomLoadingDialog(this@StaffMessageViewActivity)
        loadingDialog.show()
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // If the service returns no call, the ?. skips enqueue and neither callback runs.
        val objectCall: Call<ModelResponseStaffMessageList?>? =
            networkService.getStaffMessageListitem(
                sharedPreferences.getString("userid", "")
            )
        objectCall?.enqueue(
            object : Callback<ModelResponseStaffMessageList?> {
                override fun onResponse(
                    call: Call<ModelResponseStaffMessageList?>,
                    response: Response<ModelResponseStaffMessageList?>
                ) {
                    // statusCode is a field of the response body, separate from the HTTP status.
                    // For example, an HTTP 200 reply whose body has statusCode 401 goes to the
                    // outer else, and so does a reply with no body.
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            // The list is cleared before the new items are added, so the server's
                            // list replaces the old one. Repeated refreshes do not stack duplicate
                            // rows.
                            staffmessagelist.clear()
                            val questions = response.body()
                            if (questions != null) {
                                // orEmpty turns a null data field into no rows, which empties the
                                // screen.
                                staffmessagelist.addAll(questions.data.orEmpty())
                                // The RecyclerView is not told about in-place list changes on its
                                // own. Without this call it keeps drawing the old rows.
                                staffmessagelistadapter!!.notifyDataSetChanged()
                            }
                            // The refresh spinner is turned off here and on the error and
                            // failure paths.
                            swipe_rv_staffmessagelist.isRefreshing = false

                        } else {
                            loadingDialog.dismiss()
                            // The same black background and white text styling is repeated in
                            // three places, so a change of look must be made in each one.
                            val snackbar = Snackbar.make(
                                findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist),
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@StaffMessageViewActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@StaffMessageViewActivity,
                                    R.color.md_black_1000
                                )
                            )
                            // snackbar_text is the Material id of the message TextView inside the
                            // snackbar. The cast lets its text colour be set.
                            val textView =
                                snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@StaffMessageViewActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // Any status code other than 200 lands here. The body's message is shown,
                        // or the fixed text when the body or its message is null.
                        loadingDialog.dismiss()
                        swipe_rv_staffmessagelist.isRefreshing = false
                        val snackbar = Snackbar.make(
                            findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist),
                            response.body()?.message ?: "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffMessageViewActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffMessageViewActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffMessageViewActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // Retrofit calls this for errors such as a lost connection or a body that cannot
                // be parsed, so no server message is available.
                override fun onFailure(call: Call<ModelResponseStaffMessageList?>, t: Throwable) {
                    loadingDialog.dismiss()
                    swipe_rv_staffmessagelist.isRefreshing = false
                    val snackbar = Snackbar.make(
                        findViewById<ShimmerRecyclerView>(R.id.rv_staffmessagelist),
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffMessageViewActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffMessageViewActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffMessageViewActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()

                }
            })
    }

    /**
     * The View parameter gives the signature Android needs for an android:onClick handler declared
     * in XML.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Reads the activity's list by reference and inflates mRowLayout once for each new row view.
     */
    class StaffMessageListAdapter(
        private val context: Context,
        private val staffmessagelist: List<ModelStaffMessageList>,
        private val mRowLayout: Int
    ) :
        RecyclerView.Adapter<StaffMessageListAdapter.StaffMessageListHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffMessageListHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; attaching it
            // here as well would make adding the view fail.
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffMessageListHolder(v)
        }

        /**
         * Holders are reused for different positions, so every field is set on every bind to keep
         * values from an earlier row from staying on screen.
         */
        override fun onBindViewHolder(holder: StaffMessageListHolder, position: Int) {
            holder.fromname_staff.text = staffmessagelist[position].fromuser
            holder.timestamp_staff.text = staffmessagelist[position].timestamp
            holder.name_staff.text = staffmessagelist[position].title
            // Linkify.ALL makes web, email, phone and map text in the content clickable. The mask
            // is set before the text is assigned, so it applies from the first bind.
            holder.content_staff.linksClickable = true
            holder.content_staff.autoLinkMask = Linkify.ALL
            holder.content_staff.text = staffmessagelist[position].content
            // Glide first shows a copy at 10 percent size, then the full image cropped to fill the
            // circle. Taking the view's context ties the request to that view's lifecycle.
            Glide.with(holder.thumbnail_staff.context)
                .load(staffmessagelist[position].thumbnail)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.thumbnail_staff)

        }

        /**
         * This is zero before the first successful response, so no real rows are drawn until then.
         */
        override fun getItemCount(): Int {
            return staffmessagelist.size
        }

        /**
         * The child views are looked up once when the holder is created, so onBindViewHolder does
         * no view search each time it runs.
         */
        class StaffMessageListHolder(val containerView: View) :
            RecyclerView.ViewHolder(
                containerView
            ) {
            val thumbnail_staff: CircleImageView = containerView
                .findViewById(R.id.thumbnail_staff)

            val fromname_staff: TextView = containerView
                .findViewById(R.id.fromname_staff)
            val timestamp_staff: TextView = containerView
                .findViewById(R.id.timestamp_staff)
            val name_staff: TextView = containerView
                .findViewById(R.id.name_staff)
            val content_staff: TextView = containerView
                .findViewById(R.id.content_staff)

        }
    }
}
