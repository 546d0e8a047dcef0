/*
 * Loads the signed-in user's time table entries from a Retrofit service and shows them as rows in
 * a shimmer-placeholder list with pull-to-refresh. The activity owns timetablelist and hands the
 * same list object to the adapter, so each fetch clears and refills it in place and then notifies
 * the adapter. The preferences must be opened before any fetch, because the request reads the
 * stored "userid" from them. Each row shows an entry's text fields and thumbnail, and its button
 * opens Document_view with the entry's document URL.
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

class TimeTableActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any fetch can start; the response callbacks use it to stop the
     * refresh spinner.
     */
    lateinit var swipe_rv_timetablelist: SwipeRefreshLayout
    private var timetablelistadapter: TimeTableListAdapter? = null
    /**
     * The adapter holds this same instance, so clearing and refilling it here changes what the
     * adapter shows without creating a new adapter.
     */
    private val timetablelist: MutableList<ModelResponseTimeTable> = ArrayList()
    lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_table)
        // This must run before the first gettimetablelist call below, which reads "userid" from
        // these preferences.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_timetablelist = findViewById(R.id.swipe_rv_timetablelist)
        // The recycler view is looked up by id again at each use instead of being kept in a field.
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist)!!.setLayoutManager(LinearLayoutManager(this@TimeTableActivity))
        timetablelistadapter = TimeTableListAdapter(this@TimeTableActivity,
                timetablelist,
                R.layout.row_timetable_list_item
        )
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist)!!.setAdapter(timetablelistadapter)
        // The placeholder is hidden on a fixed 3000 ms timer, so it can disappear before the
        // network response arrives or stay up after it.
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist).showShimmerAdapter()
        // Hide the shimmer placeholder after three seconds
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist).postDelayed({
            loadCards()
        }, 3000)

        // A pull-down runs the same fetch, but this path skips the connectivity check made below.
        swipe_rv_timetablelist.setOnRefreshListener {
            gettimetablelist()
        }
        // Without a connection the list starts empty and only a later swipe refresh fills it.
        if (GeneralCode.isConnectingToInternet(this@TimeTableActivity)) {
            gettimetablelist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    /**
     * Only removes the placeholder rows; the real rows come from the adapter bound to
     * timetablelist.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist).hideShimmerAdapter()
    }

    /**
     * Each call shows its own loading dialog, and every branch of both callbacks dismisses that
     * same dialog.
     */
    private fun gettimetablelist() {
        val customLoadingDialog = CustomLoadingDialog(this@TimeTableActivity)
        customLoadingDialog.show()

        val retrofit = NetworkClient.getClient()!!
        val apiService = retrofit.create(NetworkService::class.java)
        val mainModelCall: Call<ModelResponseTimeTableList>? =
                apiService.getTimetable(sharedPreferences.getString("userid", ""))
        // The request runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so they can update views directly.
        mainModelCall?.enqueue(object : Callback<ModelResponseTimeTableList> {
            override fun onResponse(call: Call<ModelResponseTimeTableList>?, response: Response<ModelResponseTimeTableList>) {
                // A response with no body only dismisses the dialog here, before statusCode is ever read.
                val modelResponse: ModelResponseTimeTableList? = response.body()
                if (modelResponse == null) {
                    customLoadingDialog.dismiss()
                    swipe_rv_timetablelist.setRefreshing(false)
                    return
                }
                // statusCode is a field of the response body, not the HTTP code. For example, HTTP
                // 200 with a body statusCode of 404 goes to the else branch below and shows the
                // body's message.
                if (modelResponse.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // Clearing before addAll makes a refresh replace the rows instead of
                        // adding to them. For example, 5 shown rows followed by a reply with 3
                        // entries leaves 3 rows.
                        timetablelist.clear()
                        val questions: ModelResponseTimeTableList? = response.body()
                        if (questions != null) {
                            // A null data field, like an empty list, leaves the screen with no
                            // rows.
                            timetablelist.addAll(questions.data.orEmpty())
                            // Rebinds the whole list, since its contents were replaced rather than
                            // changed item by item.
                            timetablelistadapter!!.notifyDataSetChanged()
                        }
                        // The refresh spinner is stopped here and on the other branches.
                        swipe_rv_timetablelist.setRefreshing(false)
                    } else {
                        customLoadingDialog.dismiss()
                        val modelResponse: ModelResponseTimeTableList = response.body()!!
                        // The snackbar is anchored to the recycler view and styled with white text
                        // on a black background, the same as the other two error paths.
                        val snackbar = Snackbar
                                .make(findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist), modelResponse.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@TimeTableActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@TimeTableActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@TimeTableActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    swipe_rv_timetablelist.setRefreshing(false)
                    // The null-body return above ensures the body is non-null here, so this !!
                    // cannot throw.
                    val modelResponse: ModelResponseTimeTableList = response.body()!!
                    val snackbar = Snackbar
                            .make(findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist), modelResponse.message, Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@TimeTableActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@TimeTableActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@TimeTableActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Called when no usable response arrives, for example on a network error, so a fixed
            // message is shown instead of a server message.
            override fun onFailure(call: Call<ModelResponseTimeTableList>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_timetablelist.setRefreshing(false)
                val snackbar = Snackbar
                        .make(findViewById<ShimmerRecyclerView>(R.id.rv_timetablelist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@TimeTableActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@TimeTableActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@TimeTableActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Takes a View so it can be used as a click handler, and hands off to the activity's normal
     * back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Reads the activity's list through a read-only List view, so all changes come from the
     * activity followed by a notify call. The context is used both to start activities and to
     * build the intents.
     */
    class TimeTableListAdapter(private val context: Context,
                               private val timetabblelist: List<ModelResponseTimeTable>,
                               private val mRowLayout: Int) : RecyclerView.Adapter<TimeTableListAdapter.TimetableListHolder>() {


        /**
         * The URL goes under the extra key "fileurl" exactly as given, including when it is null.
         */
        fun startintent(materialurl: String?) {
            val mainActivityIntent = Intent(context, Document_view::class.java)
            mainActivityIntent.putExtra("fileurl", materialurl)
            context.startActivity(mainActivityIntent)
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimetableListHolder {
            // Passing the parent with false takes layout parameters from the RecyclerView without
            // attaching the row, because the RecyclerView attaches it itself.
            val v = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return TimetableListHolder(v)
        }

        override fun getItemCount(): Int {
            return timetabblelist.size
        }

        /**
         * Every bind sets all fields from the item at this position, so a recycled holder never
         * keeps text from the row it showed before.
         */
        override fun onBindViewHolder(holder: TimetableListHolder, position: Int) {
            holder.fromname_timetable.setText(timetabblelist.get(position).fromuser)
            holder.timestamp_timetable.setText(timetabblelist.get(position).timestamp)
            holder.name_timetable.setText(timetabblelist.get(position).name)
            holder.tv_class_timetable.setText(timetabblelist.get(position).classa)
            holder.tv_startdate_timetable.setText(timetabblelist.get(position).timetable_start)
            holder.tv_enddate_timetable.setText(timetabblelist.get(position).timetable_end)
            holder.name_timetable.setLinksClickable(true)
            holder.name_timetable.setAutoLinkMask(Linkify.ALL)
            // Glide first shows a copy at a tenth of the full size, then the full image,
            // center-cropped into the circular view.
            Glide.with(holder.thumbnail_timetable.context)
                    .load(timetabblelist.get(position)
                            .thumbnail)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.thumbnail_timetable)
            // The listener is replaced on each bind, so a recycled holder's button opens the
            // document of the item it currently shows.
            holder.urlbtn_timetable.setOnClickListener {
                startintent(timetabblelist.get(position).doc_url)
            }
        }

        /**
         * Looks up each child view once, when the holder is created, so binding does no further
         * findViewById calls. Each cast throws a ClassCastException if the row layout uses a
         * different view type for that id.
         */
        class TimetableListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_timetable = containerView.findViewById<View>(R.id.thumbnail_timetable) as CircleImageView
            val fromname_timetable = containerView.findViewById<View>(R.id.fromname_timetable) as TextView
            val timestamp_timetable = containerView.findViewById<View>(R.id.timestamp_timetable) as TextView
            val name_timetable = containerView.findViewById<View>(R.id.name_timetable) as TextView
            val urlbtn_timetable = containerView.findViewById<View>(R.id.urlbtn_timetable) as ImageView
            val tv_class_timetable = containerView.findViewById<View>(R.id.tv_class_timetable) as TextView
            val tv_startdate_timetable = containerView.findViewById<View>(R.id.tv_startdate_timetable) as TextView
            val tv_enddate_timetable = containerView.findViewById<View>(R.id.tv_enddate_timetable) as TextView

        }

    }


}
