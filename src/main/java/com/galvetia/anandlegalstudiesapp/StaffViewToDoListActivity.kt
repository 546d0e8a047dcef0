/*
 * Fetches a to-do list from a network service for the user id kept in shared preferences, then
 * shows each item's date and content in a scrolling list. onCreate sets up the list with a shimmer
 * placeholder and attaches an adapter that reads the activity's own mutable list. It starts the
 * first fetch only when a connection is present, and a swipe-to-refresh runs the same fetch again.
 * gettodolist shows a loading dialog and queues a Retrofit call. On a statusCode of 200 it
 * replaces the list's contents in place and tells the adapter, while failures and other codes show
 * a black snackbar with white text.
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

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseStaffToDoList
import com.galvetia.model.ModelStaffToDoList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewToDoListActivity : AppCompatActivity() {

    /**
     * The adapter is given this same list object, so gettodolist must clear and refill it in place
     * and never reassign it, or the adapter would keep showing the old list.
     */
    private var todolist: MutableList<ModelStaffToDoList> = mutableListOf()
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Set in onCreate before any fetch can start, which is why the response callback can use !! on
     * it.
     */
    private var todolistadapter: StaffViewToDoListAdapter? = null
    /**
     * The pull-to-refresh spinner is cleared by the failure callback and by both paths of
     * onResponse that a response can actually take.
     */
    lateinit var swipe_rv_todolist: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_to_do_list)
        // Opened before any fetch, because gettodolist reads "userid" from it.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_todolist = findViewById(R.id.swipe_rv_todolist)
        // The layout manager is set before the adapter so the list can lay out rows as soon as
        // data arrives.
        findViewById<ShimmerRecyclerView>(R.id.rv_todolist)!!.layoutManager = LinearLayoutManager(this)

        todolistadapter = StaffViewToDoListAdapter(this, todolist, R.layout.row_staff_todo_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_todolist)!!.adapter = todolistadapter

        // Keep the shimmer placeholder visible for three seconds
        findViewById<ShimmerRecyclerView>(R.id.rv_todolist).showShimmerAdapter()
        // The delay hides the placeholder after 3000 ms whether or not the fetch has finished, so
        // the placeholder timing does not depend on the network.
        findViewById<ShimmerRecyclerView>(R.id.rv_todolist).postDelayed({
            loadCards()
        }, 3000)

        // Unlike the first load, a refresh does not check connectivity, so an offline refresh goes
        // to onFailure and shows its snackbar.
        swipe_rv_todolist.setOnRefreshListener { gettodolist() }

        // When offline, only the dialog is shown, and the list stays empty until a
        // swipe-to-refresh succeeds.
        if (GeneralCode.isConnectingToInternet(this@StaffViewToDoListActivity)) {
            gettodolist()
        } else {
            GeneralCode.showDialog(this@StaffViewToDoListActivity)
        }
    }

    /**
     * Hiding the shimmer adapter puts the real adapter's rows back on screen.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_todolist).hideShimmerAdapter()
    }

    /**
     * Each call makes its own loading dialog, so overlapping refreshes each show and dismiss a
     * separate one.
     */
    private fun gettodolist() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()

        val retrofit = NetworkClient.getClient()
        val taskService = retrofit!!.create(NetworkService::class.java)
        // The user id comes from the preferences opened in onCreate, with an empty string as the
        // default when it is absent.
        val call = taskService.getToDoList(
            sharedPreferences.getString(
                "userid",
                ""
            )
        )
        // Retrofit on Android delivers these callbacks on the main thread, so they can update
        // views directly.
        call?.enqueue(object : Callback<ModelResponseStaffToDoList> {
            override fun onFailure(
                call: Call<ModelResponseStaffToDoList>,
                t: Throwable
            ) {
                // The refresh spinner is stopped on failure as well.
                customLoadingDialog!!.dismiss()
                swipe_rv_todolist.isRefreshing = false
                val view: View = findViewById(R.id.rv_todolist)
                // The snackbar is anchored to the list view. The next few lines recolour it to a
                // black background with white text.
                val snackbar = Snackbar.make(view, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_black_1000))
                // The text view is found through the Material library's snackbar_text id, because
                // Snackbar offers no direct setter for the message colour.
                val textView: TextView = sbView.findViewById(com.google.android.material.R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffViewToDoListActivity, R.color.md_white_1000))
                snackbar.show()
            }

            override fun onResponse(
                call: Call<ModelResponseStaffToDoList>?,
                response: Response<ModelResponseStaffToDoList>
            ) {
                // A null body, as with any non-2xx HTTP reply in Retrofit, goes to the outer else
                // branch below.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog!!.dismiss()
                        // Clearing first makes a refresh replace the list instead of appending to
                        // it. For example, with 5 items shown, a reply carrying 3 leaves exactly
                        // 3.
                        todolist.clear()
                        val questions: ModelResponseStaffToDoList? = response.body()
                        if (questions != null) {
                            // A null data field adds nothing, so the list ends up empty and the
                            // notify below shows an empty screen.
                            todolist.addAll(questions.data.orEmpty())
                            // A full rebind is used because the whole contents were swapped at
                            // once.
                            todolistadapter!!.notifyDataSetChanged()
                        }
                        // This path and the outer else branch below clear the refresh spinner.
                        swipe_rv_todolist.isRefreshing = false
                    } else {
                        customLoadingDialog!!.dismiss()
                        val view: View = findViewById(R.id.rv_todolist)
                        val snackbar = Snackbar.make(
                            view,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffViewToDoListActivity,
                                R.color.md_white_1000
                            )
                        )

                        val sbView = snackbar.getView()
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffViewToDoListActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView: TextView =
                            sbView.findViewById(com.google.android.material.R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffViewToDoListActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // Reached when the body is null or its statusCode is not 200; the server
                    // message is shown when present.
                    customLoadingDialog!!.dismiss()
                    swipe_rv_todolist.isRefreshing = false
                    val view: View = findViewById(R.id.rv_todolist)
                    val snackbar = Snackbar.make(
                        view,
                        response.body()?.message ?: "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffViewToDoListActivity,
                            R.color.md_white_1000
                        )
                    )

                    val sbView = snackbar.getView()
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffViewToDoListActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView: TextView = sbView.findViewById(com.google.android.material.R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffViewToDoListActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }
        })
    }

    /**
     * It is public and takes a single View, which is the form a layout's onClick attribute needs.
     * It only forwards to the normal back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Reads the list it is given directly rather than a copy, so the activity's in-place updates
     * and notifyDataSetChanged are all it needs to refresh.
     */
    class StaffViewToDoListAdapter(
        private val context: Context,
        private val todolist: List<ModelStaffToDoList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<StaffViewToDoListAdapter.StaffViewToDoListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewToDoListHolder {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // still passed so the row's layout params are resolved.
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffViewToDoListHolder(view)
        }

        override fun onBindViewHolder(holder: StaffViewToDoListHolder, position: Int) {
            // Date and content are copied from the item at this position on every bind, so
            // recycled rows never keep stale text.
            holder.tv_todolist_date.text = todolist[position].created_date
            holder.tv_todolist_content.text = todolist[position].content
            // These two settings let links found in the content (web, email, phone and map
            // patterns under Linkify.ALL) be tapped.
            holder.tv_todolist_content.setLinksClickable(true);
            holder.tv_todolist_content.autoLinkMask= Linkify.ALL
        }

        override fun getItemCount(): Int {
            // The count tracks the shared list, so it changes as soon as gettodolist refills it.
            return todolist.size
        }

        /**
         * Both text views are looked up once when the holder is created, so binding does not
         * search the row's view tree again.
         */
        class StaffViewToDoListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val tv_todolist_date: TextView = containerView.findViewById(R.id.tv_todolist_date)
            val tv_todolist_content: TextView = containerView.findViewById(R.id.tv_todolist_content)
        }
    }
}
