/*
 * Shows the leave requests that the logged-in staff user can approve, fetched from the server by
 * the user id kept in shared preferences. onCreate wires a shimmer RecyclerView to an adapter that
 * holds the activity's own mutable list, then fetches at once if the device is online.
 * Pull-to-refresh fetches again. Each fetch shows a loading dialog and enqueues a Retrofit call,
 * and its callback clears and refills that same list before telling the adapter to redraw. Tapping
 * a row's button opens the details screen for that leave id.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import com.galvetia.model.ModelLeaveApprovalList
import com.galvetia.model.ModelResponseLeaveApprovalList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffLeaveApproveActivity : AppCompatActivity() {

    /**
     * The adapter gets this same list instance, so the clear and addAll in onResponse only show up
     * after notifyDataSetChanged.
     */
    internal var leaveapprovelist = mutableListOf<ModelLeaveApprovalList>()
    /**
     * Assigned in onCreate before any fetch is started, which is what lets onResponse use it with
     * !!.
     */
    internal var leaveapprovelistadapter: StaffLeaveApproveListAdapter? = null
    lateinit var swipe_rv_leave_approvbe_list: SwipeRefreshLayout

    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_leave_approve)


        // The "userid" read in getleaveapprovelist comes from this preferences file.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_leave_approvbe_list = findViewById(R.id.swipe_rv_leave_approvbe_list)

        // The same view is looked up again by id on each use, here and in loadCards and the
        // snackbars.
        findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list)!!.layoutManager = LinearLayoutManager(this)
        leaveapprovelistadapter = StaffLeaveApproveListAdapter(this, leaveapprovelist, R.layout.row_leave_approval_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list)!!.adapter = leaveapprovelistadapter

        // The placeholder appears at once and is removed after the fixed delay, whether or not the
        // fetch has finished by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list).showShimmerAdapter()
        // Hide the shimmer placeholder after 3 seconds
        findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list).postDelayed({
            loadCards()
        }, 3000)

        // A pull-to-refresh fetches without the connectivity check used for the first load.
        swipe_rv_leave_approvbe_list.setOnRefreshListener {
            getleaveapprovelist()
        }

        // When offline at start, only the dialog is shown and the list stays empty until the user
        // pulls to refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getleaveapprovelist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list).hideShimmerAdapter()
    }

    /**
     * Every path through the callback dismisses this call's dialog and stops the refresh spinner,
     * so a failed request never leaves either on screen.
     */
    private fun getleaveapprovelist() {

        // A new dialog is made per call, and each callback closes the one from its own call.
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()
        val networkService = retrofit!!.create(NetworkService::class.java)
        // If no "userid" was stored, the empty default is sent as the request argument.
        val responseCall = networkService.getleaveapprovealList(
            sharedPreferences.getString("userid", ""))

        // The request runs in the background, and Retrofit on Android delivers these callbacks on
        // the main thread, so they may touch views directly.
        responseCall?.enqueue(object : Callback<ModelResponseLeaveApprovalList> {

            override fun onResponse(call: Call<ModelResponseLeaveApprovalList>,
                                    response: Response<ModelResponseLeaveApprovalList>) {

                // A missing body goes to the else branch; otherwise statusCode must parse as an
                // integer or valueOf throws.
                if (response.body() != null && Integer.valueOf(response.body()!!.statusCode) == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // Clearing first makes each refresh replace the rows rather than append to
                        // them.
                        leaveapprovelist.clear()
                        val questions = response.body()
                        if (questions != null) {

                            // A null data field leaves the list empty.
                            leaveapprovelist.addAll(questions.data.orEmpty())
                            // Redraws every row, since the whole list content has changed.
                            leaveapprovelistadapter!!.notifyDataSetChanged()

                        }
                        // The refresh spinner is stopped here, on the error branch and in
                        // onFailure.
                        swipe_rv_leave_approvbe_list.setRefreshing(false)
                    } else {
                        customLoadingDialog.dismiss()

                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list),
                            response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity,
                            R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeaveApproveActivity,
                            R.color.md_black_1000))
                        val textView =
                            snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity,
                            R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // Reached for a null body or any statusCode other than 200. The server's
                    // message is shown when a body exists, otherwise the fixed text.
                    customLoadingDialog.dismiss()
                    swipe_rv_leave_approvbe_list.setRefreshing(false)

                    // This styling (black background, white action and message text) is repeated
                    // the same way in onFailure.
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list),
                        response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity,
                        R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeaveApproveActivity,
                        R.color.md_black_1000))
                    val textView =
                        snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity,
                        R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Called when the request could not complete or its response could not be converted.
            // The list keeps whatever rows it last held.
            override fun onFailure(call: Call<ModelResponseLeaveApprovalList>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_leave_approvbe_list.setRefreshing(false)
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_leave_approvbe_list),
                    "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity,
                    R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffLeaveApproveActivity,
                    R.color.md_black_1000))
                val textView =
                    snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@StaffLeaveApproveActivity,
                    R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Takes a View so it can be used as a click handler, and only runs the normal back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Reads the list it is given without changing it. Its row count always matches the list's
     * current size, so any change to the list must be followed by a notify call.
     */
    class StaffLeaveApproveListAdapter(private val context: Context,
                                       private val leaveapprovelist: List<ModelLeaveApprovalList>,
                                       private val mRowLayout: Int,
                                       var approve_id: String? = null) :

        RecyclerView.Adapter<StaffLeaveApproveListAdapter.StaffLeaveApproveHolder>() {
        /**
         * attachToRoot is false because RecyclerView adds the row view itself. The row layout id
         * is the one passed to the constructor.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffLeaveApproveHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(mRowLayout, parent, false)
            return StaffLeaveApproveHolder(view)
        }

        /**
         * Copies the row's fields into its text views. The safe calls skip any view the row layout
         * lacks.
         */
        override fun onBindViewHolder(holder: StaffLeaveApproveHolder, position: Int) {

            holder.tv_lali_name?.text = leaveapprovelist[position].first_name
            holder.tv_lali_noofdays?.text = leaveapprovelist[position].no_of_days
            holder.tv_lali_fromdate?.text = leaveapprovelist[position].from_date
            holder.tv_lali_todate?.text = leaveapprovelist[position].to_date
            holder.tv_lali_leavereason?.text = leaveapprovelist[position].leave_reason
            holder.tv_lali_alternumber?.text = leaveapprovelist[position].alter_contact
            // Overwritten on every bind, so it holds the id of the most recently bound row, not of
            // a tapped one.
            approve_id = leaveapprovelist[position].emp_leave_id
            // Holders are recycled, so the listener is set again on each bind. It captures the
            // position as of this bind.
            holder.btn_staff_details?.setOnClickListener(View.OnClickListener {
                // The details screen gets the row's emp_leave_id under the "emp_leave_id" extra
                // key.
                val intent = Intent(context, StaffLeavedetailsActivity::class.java).putExtra(
                    "emp_leave_id",
                    leaveapprovelist[position].emp_leave_id
                )
                context.startActivity(intent)
            })
        }

        override fun getItemCount(): Int {
            return leaveapprovelist.size
        }

        /**
         * Looks up each child view once when the holder is created, so binding does no further
         * searches.
         */
        class StaffLeaveApproveHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {

            /**
             * These are null when the inflated layout has no view with the matching id.
             */
            var tv_lali_name: TextView? = containerView.findViewById(R.id.tv_lali_name)
            var tv_lali_noofdays: TextView? = containerView.findViewById(R.id.tv_lali_noofdays)
            var tv_lali_fromdate: TextView? = containerView.findViewById(R.id.tv_lali_fromdate)
            var tv_lali_todate: TextView? = containerView.findViewById(R.id.tv_lali_todate)
            var tv_lali_leavereason: TextView? = containerView.findViewById(R.id.tv_lali_leavereason)
            var tv_lali_alternumber: TextView? = containerView.findViewById(R.id.tv_lali_alternumber)
            var btn_staff_details: Button? = containerView.findViewById(R.id.btn_staff_details)

        }
    }
}
