/*
 * Shows the current user's leave records, fetched from the server, in a pull-to-refresh list.
 * onCreate links a nested adapter to the activity's mutable list and shows shimmer placeholder
 * rows for three seconds. If the device is online, it also starts getstaffleavelist, and each
 * swipe starts it again. getstaffleavelist sends the stored user id to the leave-list call. On a
 * reply with status code 200 it refills the shared list in place and notifies the adapter; on any
 * other reply or a failure it shows a white-on-black Snackbar.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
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
import com.galvetia.model.ModelMyLeavelist
import com.galvetia.model.ModelResponseMyLeavelist
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewLeaveActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_staffleavelist: SwipeRefreshLayout
    /**
     * The adapter keeps this same list object, so the network callback clears and refills it, and
     * the adapter sees the new rows once notifyDataSetChanged runs.
     */
    val staffleavelist: MutableList<ModelMyLeavelist> = ArrayList()
    var staffleavelistadapter: StaffViewLeaveListAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_leave)

        // getstaffleavelist later reads the "userid" key from this preferences file; if the key is
        // absent, it sends an empty string.
        sharedPreferences=getSharedPreferences(" logindata",Context.MODE_PRIVATE)

        swipe_rv_staffleavelist=findViewById(R.id.swipe_rv_staffleavelist)

        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist)!!.layoutManager = LinearLayoutManager(this)
        staffleavelistadapter = StaffViewLeaveListAdapter(this, staffleavelist, R.layout.row_myleave_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist)!!.adapter = staffleavelistadapter
        // Placeholder rows take the real adapter's place until hideShimmerAdapter runs in
        // loadCards.
        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist).showShimmerAdapter()

        // Keep the shimmer placeholder visible for a short moment before showing the list
        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist).postDelayed({
            // This fires after 3000 ms whether or not the request has finished, so rows that
            // arrive sooner stay behind the placeholders until then.
            loadCards()
        },3000)

        // Unlike the first load, a swipe refresh does not check connectivity first; a failed
        // request ends in onFailure.
        swipe_rv_staffleavelist.setOnRefreshListener {
            getstaffleavelist()
        }


        // When offline at start, no request is made and the list stays empty, but the shimmer
        // still hides after the delay.
        if (GeneralCode.isConnectingToInternet(this))
        {
            getstaffleavelist()
        }
        else
        {
            GeneralCode.showDialog(this)
        }

    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist).hideShimmerAdapter()
    }



    /**
     * Each call creates and shows its own loading dialog; both callback paths dismiss it and stop
     * the swipe spinner, so neither stays on screen after a reply or failure.
     */
    private fun getstaffleavelist() {
        val loading = CustomLoadingDialog(this)
        loading.show()

        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        val getmyleavelist =
            networkService.getMyLeavelist(sharedPreferences.getString("userid", ""))
        getmyleavelist?.enqueue(object : Callback<ModelResponseMyLeavelist> {
            override fun onResponse(
                call: Call<ModelResponseMyLeavelist?>,
                response: Response<ModelResponseMyLeavelist?>
            ) {
                // Success needs a body whose statusCode is 200. For example, an HTTP reply whose
                // body carries statusCode 404, or one with no body, goes to the else branch.
                if (response.takeIf { response.body()?.statusCode == 200 }?.body() != null) {
                    loading.dismiss()
                    // Clearing first makes each refresh replace the rows instead of appending, and
                    // null data leaves the list empty.
                    staffleavelist.clear()
                    response.body()?.let {
                        staffleavelist.addAll(it.data.orEmpty())
                        staffleavelistadapter!!.notifyDataSetChanged()
                    }
                    swipe_rv_staffleavelist.setRefreshing(false)
                } else {
                    loading.dismiss()
                    swipe_rv_staffleavelist.setRefreshing(false)
                    // On a non-success reply, the server's own message, when there is one, is shown over the list.
                    val snackbar = Snackbar.make(
                        findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist), response.body()?.message ?: "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    // Together with the next two steps, this styles the bar white on black; the
                    // same three calls repeat in onFailure.
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffViewLeaveActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView: View = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffViewLeaveActivity,
                            R.color.md_black_1000
                        )
                    )
                    // snackbar_text is the Material library's id for the Snackbar's message view.
                    val textView =
                        sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffViewLeaveActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Runs when no reply is parsed, such as a network error, so only the fixed message can
            // be shown.
            override fun onFailure(call: Call<ModelResponseMyLeavelist?>, t: Throwable) {
                loading.dismiss()
                swipe_rv_staffleavelist.setRefreshing(false)
                val snackbar = Snackbar.make(
                    findViewById<ShimmerRecyclerView>(R.id.rv_staffleavelist), "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@StaffViewLeaveActivity,
                        R.color.md_white_1000
                    )
                )
                val sbView: View = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffViewLeaveActivity,
                        R.color.md_black_1000
                    )
                )
                val textView =
                    sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StaffViewLeaveActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })

    }

    /**
     * Renders each leave record as one row. It reads the list it is given by reference and never
     * copies it, and it inflates the layout id passed as mRowLayout for every row.
     */
    class StaffViewLeaveListAdapter(
        private val context: Context,
        private val staffleavelist: List<ModelMyLeavelist>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<StaffViewLeaveListAdapter.StaffViewLeaveListHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewLeaveListHolder {
            // Inflating with the parent but without attaching lets the row take the parent's
            // layout params, while the RecyclerView attaches it itself.
            val view = LayoutInflater.from(parent.getContext())
                .inflate(mRowLayout, parent, false)
            return StaffViewLeaveListHolder(view)
        }

        override fun onBindViewHolder(holder: StaffViewLeaveListHolder, position: Int) {
            // The eight fields of the record at this position fill the holder's eight text views
            // in the same order.
            holder.tv_mll_nodays.setText(staffleavelist[position].no_of_days)
            holder.tv_mll_fromdate.setText(staffleavelist[position].from_date)
            holder.tv_mll_todate.setText(staffleavelist[position].to_date)
            holder.tv_mll_leavereason.setText(staffleavelist[position].leave_reason)
            holder.tv_mll_alternumber.setText(staffleavelist[position].alter_contact)
            holder.tv_mll_tcemployee.setText(staffleavelist[position].take_care_employee)
            holder.tv_mll_headid.setText(staffleavelist[position].head_id)
            holder.tv_mll_headstatus.setText(staffleavelist[position].head_status)
        }

        /**
         * The count is read fresh from the shared list, so after a refill and
         * notifyDataSetChanged, every new record gets a row.
         */
        override fun getItemCount(): Int {
            return staffleavelist.size
        }

        /**
         * The text views are looked up once per holder and reused each time the holder is bound to
         * another position.
         */
        class StaffViewLeaveListHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView){
                 val tv_mll_nodays=itemView.findViewById<TextView>(R.id.tv_mll_nodays)
                val tv_mll_fromdate=itemView.findViewById<TextView>(R.id.tv_mll_fromdate)
            val tv_mll_todate=itemView.findViewById<TextView>(R.id.tv_mll_todate)
            val tv_mll_leavereason=itemView.findViewById<TextView>(R.id.tv_mll_leavereason)
             val tv_mll_alternumber=itemView.findViewById<TextView>(R.id.tv_mll_alternumber)
                val tv_mll_tcemployee=itemView.findViewById<TextView>(R.id.tv_mll_tcemployee)
                val tv_mll_headid=itemView.findViewById<TextView>(R.id.tv_mll_headid)
                val tv_mll_headstatus=itemView.findViewById<TextView>(R.id.tv_mll_headstatus)
            }
    }


    /**
     * Takes a View so it has the shape of a click handler, and only performs the normal back
     * navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
