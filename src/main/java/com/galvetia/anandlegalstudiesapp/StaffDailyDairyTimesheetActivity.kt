/*
 * Loads the logged-in staff member's daily diary timesheet entries from the server and shows them
 * in a list; tapping a row's button opens that entry's attachment in Document_view. onCreate hands
 * the activity's own mutable list to a nested adapter, then fetches at once if the device is
 * online or shows a dialog if not. getstafftimesheetlist is the one loader, used both at start and
 * on pull-to-refresh. It refills the shared list in place and notifies the adapter, so the adapter
 * never keeps its own copy. The shimmer placeholder is hidden by a fixed three-second timer,
 * whether or not the request has finished.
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
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseStaffDailyDiaryList
import com.galvetia.model.ModelStaffDailyDiaryList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffDailyDairyTimesheetActivity : AppCompatActivity() {
    lateinit var swipe_rv_stafftimesheetlist: SwipeRefreshLayout
    lateinit var sharedPreferences: SharedPreferences
    /**
     * The adapter holds this same instance, so it is only changed in place with clear and addAll;
     * because it is a val, it cannot be replaced by a new list.
     */
    val stafftimesheetlist:MutableList<ModelStaffDailyDiaryList> = ArrayList()
    var stafftimesheetlistadapter:StaffDailyDairyTimesheetListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_daily_dairy_timesheet)
        // The file name, including its leading space, selects which preferences file is read; the
        // "userid" sent with each request comes from it.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_stafftimesheetlist = findViewById(R.id.swipe_rv_stafftimesheetlist)
        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist)!!.layoutManager = LinearLayoutManager(this)
        // The list is still empty here, so the real adapter has zero rows until the first
        // successful response.
        stafftimesheetlistadapter = StaffDailyDairyTimesheetListAdapter(this,stafftimesheetlist,R.layout.row_diary_timesheet_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist)!!.adapter = stafftimesheetlistadapter
        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist).showShimmerAdapter()
        // Hide the shimmer placeholder after a fixed delay
        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist).postDelayed({
            // The delay is 3*1000L = 3000 ms. After it, the real adapter is shown even if the
            // response has not arrived; rows appear later when notifyDataSetChanged runs.
            loadCards()
        }, 3*1000L)
        // Refresh calls the same loader but skips the connectivity check that the first load
        // makes.
        swipe_rv_stafftimesheetlist.setOnRefreshListener {
            getstafftimesheetlist()
        }
        // When offline, no request is made, so the list stays empty until the user pulls to
        // refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getstafftimesheetlist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    /**
     * A nested class rather than an inner one, so it has no reference to the activity and needs
     * context passed in to start activities. It reads the list only through a read-only List view,
     * which reflects whatever the activity has put into it.
     */
    class StaffDailyDairyTimesheetListAdapter(private val context: Context, private val stafftimesheetlist: List<ModelStaffDailyDiaryList>, private val mRowLayout: Int) :
            RecyclerView.Adapter<StaffDailyDairyTimesheetListAdapter.StaffDailyDairyTimesheetListHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffDailyDairyTimesheetListHolder {
            // attachToRoot is false because RecyclerView attaches each row itself.
            val sessionRow1 =  LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffDailyDairyTimesheetListHolder(sessionRow1)
        }

        override fun onBindViewHolder(holder: StaffDailyDairyTimesheetListHolder, position: Int) {
            holder.tv_Diary_worktitle.text = stafftimesheetlist.get(position).work_title
            holder.tv_Diary_description.text = stafftimesheetlist.get(position).description
            holder.tv_Diary_date.text = stafftimesheetlist.get(position).date
            holder.tv_Diary_from_time.text = stafftimesheetlist.get(position).from_time
            holder.tv_Diary_to_time.text = stafftimesheetlist.get(position).to_time
            holder.tv_Diary_description.linksClickable = true
            holder.tv_Diary_description.autoLinkMask = Linkify.ALL
            // The listener captures the position given at bind time and passes that row's
            // attachment, which may be null.
            holder.urlbtn_timesheet.setOnClickListener {
                startintent(stafftimesheetlist.get(position).attachment)
            }
        }

        override fun getItemCount(): Int {
          return stafftimesheetlist.size
        }


        /**
         * Each view is looked up once, when the holder is created, so binding a recycled row does
         * not search the view tree again.
         */
        class StaffDailyDairyTimesheetListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView){
           val tv_Diary_worktitle = containerView.findViewById<TextView>(R.id.tv_Diary_worktitle)
           val tv_Diary_description = containerView.findViewById<TextView>(R.id.tv_Diary_description)
           val tv_Diary_date = containerView.findViewById<TextView>(R.id.tv_Diary_date)
           val tv_Diary_from_time = containerView.findViewById<TextView>(R.id.tv_Diary_from_time)
           val tv_Diary_to_time = containerView.findViewById<TextView>(R.id.tv_Diary_to_time)
           val urlbtn_timesheet = containerView.findViewById<ImageView>(R.id.urlbtn_timesheet)

        }
        /**
         * Sends the URL under the extra key "fileurl"; a null URL is passed on unchanged. The
         * context is the activity, so no new-task flag is needed.
         */
        fun startintent(materialurl: String?){
            val intent = Intent(context,Document_view::class.java)
            intent.putExtra("fileurl",materialurl)
            context.startActivity(intent)
        }

    }
    /**
     * Runs only from the delayed post in onCreate.
     */
    private fun loadCards(){
        findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist).hideShimmerAdapter()
    }

    /**
     * Takes a View so that its signature fits an XML onClick handler; it only delegates to back
     * navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Shows a loading dialog, then enqueues an asynchronous Retrofit call with the stored userid,
     * or "" if none is stored. On Android, Retrofit delivers the callbacks on the main thread,
     * which is why they can change views directly.
     */
    private fun getstafftimesheetlist() {
        val pd = CustomLoadingDialog(this)
        pd.show()
        val retrofit = NetworkClient.getClient()
        val service = retrofit!!.create(NetworkService::class.java)
        val call = service.getStaffDailyDiaryTimeshetList(sharedPreferences.getString("userid",""))
        call?.enqueue(object : Callback<ModelResponseStaffDailyDiaryList> {
            override fun onResponse(call: Call<ModelResponseStaffDailyDiaryList>, response: Response<ModelResponseStaffDailyDiaryList>) {
                // Success is judged by the statusCode field in the body, not by the HTTP code. A
                // null body makes this comparison false, so control goes to the outer else branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        pd.dismiss()
                        // Clearing first makes a refresh replace the rows instead of adding to
                        // them. For example, 5 old rows and a response with 3 entries leave 3
                        // rows; a null data field leaves 0.
                        stafftimesheetlist.clear()
                        val questions = response.body()
                        if (questions != null) {
                            stafftimesheetlist.addAll(questions.data.orEmpty())
                            stafftimesheetlistadapter!!.notifyDataSetChanged()
                        }
                        // Stops the spinner shown by the swipe gesture; the error and failure
                        // paths stop it too.
                        swipe_rv_stafftimesheetlist.isRefreshing = false
                    } else {
                        pd.dismiss()
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_white_1000))
                        snackbar.show()
                    }

                } else {
                    pd.dismiss()
                    swipe_rv_stafftimesheetlist.isRefreshing = false
                    // Uses the server's message when a body exists. For example, an HTTP 500 with
                    // no parsed body shows the fallback text instead.
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Called on network or conversion errors; the list keeps its previous rows.
            override fun onFailure(call: Call<ModelResponseStaffDailyDiaryList>, t: Throwable) {
                pd.dismiss()
                swipe_rv_stafftimesheetlist.isRefreshing = false
                // Styled the same way as the other two snackbars, with a black background and
                // white text.
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_stafftimesheetlist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffDailyDairyTimesheetActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }
}
