/*
 * Shows the logged-in user's message list, fetched from the server with Retrofit, in a
 * shimmer-placeholder RecyclerView with pull-to-refresh. onCreate wires the views and the adapter,
 * then loads once if the device is online, and a swipe reloads at any time. getmessagelist
 * enqueues the request, and its callbacks refill the shared messagelist, notify the adapter and
 * clear the loading dialog and refresh spinner. The nested MessageListAdapter reads that same list
 * object to bind each ModelMessageList to a row with sender, time, name, content and a
 * Glide-loaded thumbnail.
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
import com.galvetia.model.ModelMessageList
import com.galvetia.model.ModelResponseMessageList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentMessageActivity : AppCompatActivity() {
    /**
     * This same list instance is handed to the adapter in onCreate, so updates must change it in
     * place with clear and addAll; assigning a new list here would leave the adapter drawing the
     * old rows.
     */
    private var messagelist: MutableList<ModelMessageList> = ArrayList()
    private var messagelistadapter: MessageListAdapter? = null
    /**
     * Holds the "userid" value sent with each message request; a missing key makes the request go
     * out with an empty string.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Its spinner is turned off in the response callbacks once a request finishes.
     */
    lateinit var swipe_rv_messagelist: SwipeRefreshLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_message)
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_messagelist = findViewById(R.id.swipe_rv_messagelist)
        // The layout manager is set before the adapter and shimmer so the RecyclerView can lay out
        // both the placeholder and the real rows.
        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist)!!.layoutManager = LinearLayoutManager(this)
        messagelistadapter = MessageListAdapter(this, messagelist, R.layout.row_message_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist)!!.adapter = messagelistadapter
        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist).showShimmerAdapter()
        // Hide the shimmer placeholder after three seconds
        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist).postDelayed({ loadCards() }, 3000)
        // A pull reloads without the connectivity check used for the first load below.
        swipe_rv_messagelist.setOnRefreshListener() {
            getmessagelist()
        }
        // Only the first load is gated on connectivity; offline, a dialog from GeneralCode is
        // shown and the list stays empty.
        if (GeneralCode.isConnectingToInternet(this))
            getmessagelist()
        else
            GeneralCode.showDialog(this)
    }

    /**
     * Run from the delayed post in onCreate, so the placeholder goes away after the fixed delay
     * whether or not data has arrived yet.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_messagelist).hideShimmerAdapter()
    }

    /**
     * Each call creates and shows its own loading dialog, which only that call's callbacks
     * dismiss, so overlapping refreshes each clear their own dialog.
     */
    private fun getmessagelist() {
        val customLoadingDialog = CustomLoadingDialog(this@StudentMessageActivity)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()
        // The stored user id is the only argument sent with the request.
        val responseCall = retrofit!!.create(NetworkService::class.java)
            .getMessageList(sharedPreferences.getString("userid", ""))
        if (responseCall != null) {
            // enqueue returns at once; the list and views are changed only inside these callbacks
            // when the request ends.
            responseCall.enqueue(object : Callback<ModelResponseMessageList> {
                override fun onResponse(
                    call: Call<ModelResponseMessageList>,
                    response: Response<ModelResponseMessageList>
                ) {
                    // A response with no body does not match here and goes to the error branch
                    // below.
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            // Clearing before adding makes a refresh replace rows instead of
                            // appending; for example, 5 old rows and a response with 3 items leave
                            // 3 rows.
                            messagelist.clear()
                            val questions = response.body()
                            if (null != questions) {
                                // A null data field, like an empty list, leaves the screen with
                                // no rows.
                                messagelist.addAll(questions.data.orEmpty())
                                // The whole list was replaced, so every row is redrawn rather than
                                // tracking single changes.
                                messagelistadapter!!.notifyDataSetChanged()
                            }
                            // Stop the refresh spinner once the list has been updated.
                            swipe_rv_messagelist.isRefreshing = false
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                findViewById<View>(R.id.rv_messagelist),
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@StudentMessageActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@StudentMessageActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@StudentMessageActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // Reached for any statusCode other than 200 or a missing body; the list
                        // keeps its old rows and the server's message is shown when present,
                        // otherwise the fixed text.
                        customLoadingDialog.dismiss()
                        swipe_rv_messagelist.isRefreshing = false
                        val snackbar = Snackbar.make(
                            findViewById<View>(R.id.rv_messagelist),
                            response.body()?.message ?: "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@StudentMessageActivity,
                                R.color.md_white_1000
                            )
                        )
                        // Black background with white message text, the same styling used by each
                        // snackbar in this class.
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StudentMessageActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StudentMessageActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                override fun onFailure(
                    call: Call<ModelResponseMessageList>,
                    t: Throwable
                ) {
                    // Network or parsing failures show a fixed message and leave the list as it
                    // was.
                    customLoadingDialog.dismiss()
                    // Stops the swipe spinner so a failed pull does not stay stuck refreshing.
                    swipe_rv_messagelist.isRefreshing = false
                    val snackbar = Snackbar.make(
                        findViewById<View>(R.id.rv_messagelist),
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@StudentMessageActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StudentMessageActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StudentMessageActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * The View parameter fits the click-handler signature; it is not used, and the call runs the
     * normal back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Reads a list it does not own; the activity mutates it and then calls notifyDataSetChanged,
     * so every position here indexes that current list.
     */
    class MessageListAdapter(
        private val context: Context,
        private val messagelist: List<ModelMessageList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<MessageListAdapter.MessageListHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MessageListHolder {
            // attachToRoot is false because the RecyclerView adds the row view to the parent
            // itself.
            val view =
                LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return MessageListHolder(view)
        }

        /**
         * Every field is set on each bind, so a recycled holder never keeps text from the row it
         * showed before.
         */
        override fun onBindViewHolder(holder: MessageListHolder, position: Int) {

            holder.fromname.text = messagelist[position].fromuser
            holder.timestamp.text = messagelist[position].timestamp
            holder.name.text = messagelist[position].name
            holder.content_student.text = messagelist[position].content
            holder.content_student.setLinksClickable(true)
            holder.content_student.setAutoLinkMask(Linkify.ALL)

            // Glide is tied to the thumbnail view's context; thumbnail(0.1f) first shows a copy at
            // a tenth of full size, and centerCrop fills the circular view.
            Glide.with(holder.thumbnail.context)
                .load(messagelist[position].thumbnail)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.thumbnail)

        }

        /**
         * Comes from the shared list, so it is 0 before the first response or after an empty one,
         * and no rows are drawn.
         */
        override fun getItemCount(): Int {
            return messagelist.size

        }

        /**
         * Looks up each child view once per holder, so binding a recycled row does not search the
         * layout again.
         */
        class MessageListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail: CircleImageView = containerView.findViewById(R.id.thumbnail)
            val fromname: TextView = containerView.findViewById(R.id.fromname)
            val timestamp: TextView = containerView.findViewById(R.id.timestamp)
            val name: TextView = containerView.findViewById(R.id.name)
            val content_student: TextView = containerView.findViewById(R.id.content_student)


        }

    }
}
