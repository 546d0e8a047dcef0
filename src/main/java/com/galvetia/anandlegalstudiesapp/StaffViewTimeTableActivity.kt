/*
 * Shows a staff user's timetable entries in a pull-to-refresh list and opens an entry's document
 * on tap. onCreate wires the list to an adapter that reads the activity's own mutable list, then
 * starts the first fetch. getviewtimetablelist sends the stored user id to the network service,
 * refills that shared list on a 200 status, and calls notifyDataSetChanged so the adapter redraws.
 * Every response or failure path dismisses the loading dialog, stops the refresh spinner, and
 * shows a black-and-white Snackbar for errors. The adapter binds each entry's text fields and
 * thumbnail, and passes its document URL to Document_view.
 */
package com.galvetia.anandlegalstudiesapp

import android.annotation.SuppressLint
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseTimeTable
import com.galvetia.model.ModelResponseTimeTableList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen that owns the timetable data; the nested adapter only reads it.
 */
class StaffViewTimeTableActivity : AppCompatActivity() {


    /**
     * Bound in onCreate and turned off in every callback of a fetch, so the spinner from a swipe
     * never stays on.
     */
    lateinit var swipe_rv_view_timetablelist: SwipeRefreshLayout
    /**
     * Opened in onCreate before any fetch, because getviewtimetablelist reads the user id from it.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Stays null until onCreate, so notifying it before onCreate has run would throw.
     */
    var viewtimetablelistadapter: StaffViewTimeTableAdapter? = null
    /**
     * The same instance is handed to the adapter, so clear and addAll here change what the adapter
     * shows once it is notified.
     */
    val viewtimetablelist: MutableList<ModelResponseTimeTable> = ArrayList()


    @SuppressLint("CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_time_table)

        // The user id for every request comes from this store; an absent "userid" key makes the
        // request send an empty string.
        sharedPreferences = getSharedPreferences(" logindata",Context.MODE_PRIVATE)
        swipe_rv_view_timetablelist = findViewById(R.id.swipe_rv_view_timetablelist)
        val linearLayoutManager = LinearLayoutManager(this);
        // The layout manager must be set before the adapter, or the RecyclerView cannot lay out
        // any rows.
        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist)!!.layoutManager = linearLayoutManager
        viewtimetablelistadapter = StaffViewTimeTableAdapter(this, viewtimetablelist, R.layout.row_view_timetable_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist)!!.adapter = viewtimetablelistadapter

        // The placeholder rows hide after a fixed 3000 ms through loadCards, whether or not the
        // fetch has finished.
        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist).postDelayed(Runnable { loadCards() }, 3000)

        // A swipe fetches again without the connectivity check used for the first load below.
        swipe_rv_view_timetablelist.setOnRefreshListener(OnRefreshListener {
            getviewtimetablelist()

        })

        // When offline on first open, no request is made and the list stays empty until the user
        // swipes.
        if(GeneralCode.isConnectingToInternet(this)){
            getviewtimetablelist()
        }else{
            GeneralCode.showDialog(this)
        }

    }

    /**
     * Runs once, 3000 ms after onCreate, through the Runnable posted on the RecyclerView.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist).hideShimmerAdapter()
    }

    /**
     * Each call shows a fresh loading dialog. The request runs asynchronously through enqueue, and
     * its callbacks update the list and views later. A swipe during a pending request therefore
     * starts a second call with its own dialog.
     */
    private fun getviewtimetablelist() {
        val customLoadingDialog: CustomLoadingDialog?
        customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        // The service interface is built from the client on every call; a null client throws here
        // because of the !! check.
        val client = NetworkClient.getClient()
        val service = client!!.create(NetworkService::class.java)
        // The call is built with the stored user id; a missing id is sent as an empty string
        // rather than null.
        val call: Call<ModelResponseTimeTableList?>? = service.getviewTimetable(sharedPreferences.getString("userid",""))

        if (call != null) {
            call.enqueue(object : Callback<ModelResponseTimeTableList?> {
                @SuppressLint("ResourceAsColor")
                override fun onResponse(call: Call<ModelResponseTimeTableList?>, response: Response<ModelResponseTimeTableList?>) {
                    // A non-2xx response usually has a null body; that case passes this check and
                    // is reported by the null check on the body just below.
                    if (response.body() == null || Integer.valueOf(response.body()!!.statusCode).equals(200)) {
                        // Success needs a non-null body with statusCode 200. For example,
                        // statusCode "200" gives Integer 200 from Integer.valueOf, so equals(200)
                        // is true and the list is replaced.
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            // The list is cleared only after a valid body arrives, so a failed
                            // refresh leaves the old rows on screen.
                            viewtimetablelist.clear()
                            val questions = response.body()
                            // Set Data to View
                            if (questions != null) {
                                // A 200 body without a data array, like an empty array, shows
                                // no rows.
                                viewtimetablelist.addAll(questions.data.orEmpty())
                                viewtimetablelistadapter!!.notifyDataSetChanged()
                            }
                            // Refreshing is turned off here and after an error or failure.
                            swipe_rv_view_timetablelist.setRefreshing(false)
                        } else {
                            // A body is always null here, so the message falls back to the fixed
                            // text.
                            customLoadingDialog.dismiss()
                            swipe_rv_view_timetablelist.setRefreshing(false)
                            val snackbar: Snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // Reached only when a body exists and its statusCode is not 200, such as
                        // 401; the body's own message is shown.
                        customLoadingDialog.dismiss()
                        swipe_rv_view_timetablelist.setRefreshing(false)
                        val snackbar: Snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // Covers transport errors such as no connection or a parse failure; the list keeps
                // its current rows.
                override fun onFailure(call: Call<ModelResponseTimeTableList?>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    swipe_rv_view_timetablelist.setRefreshing(false)
                    val snackbar: Snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_view_timetablelist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffViewTimeTableActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Binds each ModelResponseTimeTable to one row. It reads the list by reference, so its size
     * and contents follow the activity's list after each notifyDataSetChanged.
     */
    @SuppressLint("SetTextI18n")
    class StaffViewTimeTableAdapter(private val context: Context, private val viewtimetabblelist: List<ModelResponseTimeTable>, private val mRowLayout: Int) : RecyclerView.Adapter<StaffViewTimeTableAdapter.StaffViewTimeTableHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewTimeTableHolder {
            // The parent's context and attachToRoot false let the row take its layout params from
            // the RecyclerView without being added twice.
            val layoutView:View = LayoutInflater.from(parent.context).inflate(mRowLayout,parent,false)
            return StaffViewTimeTableHolder(layoutView)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: StaffViewTimeTableHolder, position: Int) {
            holder.fromname_timetable_view.text = viewtimetabblelist[position].fromuser
            holder.timestamp_timetable_view.text = viewtimetabblelist[position].timestamp
            holder.name_timetable_view.text = viewtimetabblelist[position].name
            holder.tv_class_timetable_view.text = viewtimetabblelist[position].classa
            holder.tv_startdate_timetable_view.text = viewtimetabblelist[position].timetable_start
            holder.tv_enddate_timetable_view.text = viewtimetabblelist[position].timetable_end

            // With Linkify.ALL, URLs, emails and phone numbers in the name text become tappable
            // links.
            holder.name_timetable_view.setLinksClickable(true)
            holder.name_timetable_view.setAutoLinkMask(Linkify.ALL)


            // Load the thumbnail image
            Glide.with(holder.thumbnail_timetable_view.context)
                    .load(viewtimetabblelist[position].thumbnail)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.thumbnail_timetable_view)

            // The click opens the document for the entry at the position bound here.
            holder.urlbtn_timetable_view.setOnClickListener{
                startintent(viewtimetabblelist[position].doc_url)
            }

        }

        /**
         * Reports the shared list's current size; it is zero before the first successful fetch.
         */
        override fun getItemCount(): Int {
            return viewtimetabblelist.size
        }

        /**
         * Starts Document_view from the context passed to the adapter, here the activity. The URL
         * goes in the "fileurl" extra even when it is null.
         */
        fun startintent(materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }



        /**
         * Looks up every row view once when the holder is created, so binding does no findViewById
         * calls. The row layout must contain all eight ids, or these lookups fail.
         */
        class StaffViewTimeTableHolder(val containerView: View): RecyclerView.ViewHolder(containerView) {
            val thumbnail_timetable_view: CircleImageView = containerView.findViewById(R.id.thumbnail_timetable_view)
            val fromname_timetable_view: TextView = containerView.findViewById(R.id.fromname_timetable_view)
            val timestamp_timetable_view: TextView = containerView.findViewById(R.id.timestamp_timetable_view)
            val name_timetable_view: TextView = containerView.findViewById(R.id.name_timetable_view)
            val urlbtn_timetable_view: ImageView = containerView.findViewById(R.id.urlbtn_timetable_view)
            val tv_class_timetable_view: TextView = containerView.findViewById(R.id.tv_class_timetable_view)
            val tv_startdate_timetable_view: TextView = containerView.findViewById(R.id.tv_startdate_timetable_view)
            val tv_enddate_timetable_view: TextView = containerView.findViewById(R.id.tv_enddate_timetable_view)

        }
    }

    /**
     * Its single View parameter matches the signature of a click handler; it runs the activity's
     * normal back action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
