/*
 * Shows a list of messages fetched from a network service for the user id stored under "userid" in
 * the app's login preferences. onCreate connects a shimmer-placeholder RecyclerView to an adapter
 * that reads the mutable studentmessagelist. It then fetches once at launch if the device is
 * online, and again on every pull-to-refresh. getstudentmessagelist enqueues a Retrofit call: on a
 * 200 status code it clears and refills that same list in place and notifies the adapter, and
 * otherwise it shows a black Snackbar with white text.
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

class StaffStudentMessageViewActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before the first fetch starts, which the callback's non-null assertion
     * relies on when it notifies after a refill.
     */
    var studentmessagelistadapter: StaffStudentMessageListAdapter? = null
    lateinit var sharedPreferences: SharedPreferences
    /**
     * The adapter keeps this exact list object, so it must be mutated in place (clear/addAll)
     * rather than reassigned, or the rows stop tracking it.
     */
    var studentmessagelist: MutableList<ModelStaffMessageList> = ArrayList()
    lateinit var swipe_rv_studentmessagelist: SwipeRefreshLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_student_message_view)

        // The "userid" sent by getstudentmessagelist is read from this file, so this assignment
        // has to come before any fetch.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_studentmessagelist = findViewById(R.id.swipe_rv_studentmessagelist)


        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist)!!.layoutManager = LinearLayoutManager(this)
        studentmessagelistadapter = StaffStudentMessageListAdapter(this, studentmessagelist, R.layout.row_staff_student_message_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist)!!.adapter = studentmessagelistadapter
        // The placeholder rows stay on screen until loadCards runs, whether or not real data has
        // arrived.
        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist).showShimmerAdapter()


        // Hide the shimmer placeholder after a fixed delay
        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist).postDelayed({
            // Runs 3000 ms after this post regardless of the request, so a slow response can still
            // leave the list empty after the shimmer goes away.
            loadCards()
        }, 3000)

        // A refresh reuses the same fetch without the connectivity check below, so an offline
        // refresh ends in onFailure.
        swipe_rv_studentmessagelist.setOnRefreshListener { getstudentmessagelist() }
        // When offline at launch, only the dialog is shown and nothing is fetched until the user
        // pulls to refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getstudentmessagelist()
        } else {
            GeneralCode.showDialog(this)
        }


    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist).hideShimmerAdapter()

    }

    /**
     * Each call opens its own loading dialog, and every callback branch dismisses it. The request
     * and callback run asynchronously, and Retrofit delivers the callbacks on Android's main
     * thread, so touching views inside them is allowed.
     */
    private fun getstudentmessagelist() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java)
        val call = service.getStudentMessageListitem(sharedPreferences.getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponseStaffMessageList> {

            override fun onResponse(call: Call<ModelResponseStaffMessageList>?, response: Response<ModelResponseStaffMessageList>) {
                // This checks the statusCode field inside the response body, not the HTTP status.
                // A null body makes the left side null, which is not equal to 200, so it falls to
                // the outer else branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // Clearing before addAll makes a refresh replace the rows instead of
                        // appending. A null data field becomes an empty list through orEmpty,
                        // which leaves an empty screen.
                        studentmessagelist.clear()
                        val questions = response.body()
                        questions?.let {
                            studentmessagelist.addAll(it.data.orEmpty())
                            studentmessagelistadapter!!.notifyDataSetChanged()
                        }
                        // The refresh spinner is stopped in each finishing branch; without that it
                        // would keep spinning after a pull-to-refresh.
                        swipe_rv_studentmessagelist.isRefreshing = false
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_white_1000))
                        val sbView: View = snackbar.getView()
                        sbView.setBackgroundColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_black_1000))
                        val textView: TextView = sbView.findViewById(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    swipe_rv_studentmessagelist.isRefreshing = false
                    // Falls back to the generic text when either the body or its message is null.
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_white_1000))
                    // The Snackbar is restyled by reaching into its snackbar_text view; the same
                    // styling is repeated in onFailure.
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_black_1000))
                    val textView: TextView = sbView.findViewById(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Called for network or conversion errors; the throwable's text is not shown, only the
            // generic message.
            override fun onFailure(call: Call<ModelResponseStaffMessageList>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_studentmessagelist.isRefreshing = false
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_studentmessagelist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_white_1000))
                val sbView: View = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_black_1000))
                val textView: TextView = sbView.findViewById(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffStudentMessageViewActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * A public method taking a View fits the signature of an XML onClick handler.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Reads the list it was given by index on every bind, so changes made by the activity show
     * after a notify. The row layout passed in must contain all five ids the holder looks up.
     */
    class StaffStudentMessageListAdapter(private val context: Context, private val staffstudentmessagelist: List<ModelStaffMessageList>, private val mRowLayout: Int) : RecyclerView.Adapter<StaffStudentMessageListAdapter.StaffStudentMessageListHolder>() {

        /**
         * The child views are looked up once per inflated row and then reused each time the row is
         * rebound.
         */
        class StaffStudentMessageListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_staff_student: CircleImageView = containerView.findViewById(R.id.thumbnail_staff_student)
            val fromname_staff_student: TextView = containerView.findViewById(R.id.fromname_staff_student)
            val timestamp_staff_student: TextView = containerView.findViewById(R.id.timestamp_staff_student)
            val name_staff_student: TextView = containerView.findViewById(R.id.name_staff_student)
            val content_staff_student: TextView = containerView.findViewById(R.id.content_staff_student)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffStudentMessageListAdapter.StaffStudentMessageListHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffStudentMessageListHolder(view)
        }

        override fun onBindViewHolder(holder: StaffStudentMessageListAdapter.StaffStudentMessageListHolder, position: Int) {
            holder.fromname_staff_student.text = staffstudentmessagelist[position].fromuser
            holder.timestamp_staff_student.text = staffstudentmessagelist[position].timestamp
            holder.name_staff_student.text = staffstudentmessagelist[position].title
            // The link settings go before the text because TextView applies autoLink when the text
            // is set.
            holder.content_staff_student.linksClickable = true
            // Linkify.ALL combines the web, email, phone and map flags, so any of those found in
            // the message body become tappable links.
            holder.content_staff_student.autoLinkMask = Linkify.ALL
            holder.content_staff_student.text = staffstudentmessagelist[position].content
            // The image loads with the view's own context; thumbnail(0.1f) first shows a copy at a
            // tenth of full size, and centerCrop fills the circular view.
            Glide.with(holder.thumbnail_staff_student.context)
                    .load(staffstudentmessagelist[position].thumbnail)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.thumbnail_staff_student)
        }

        /**
         * Reads the shared list live, so right after a clear it reports 0 even before the notify.
         */
        override fun getItemCount(): Int {
            return staffstudentmessagelist.size
        }

    }
}
