/*
 * Fetches the attendance entries for the user id saved in shared preferences and shows them as
 * rows in a shimmer-capable RecyclerView with pull-to-refresh. The activity owns one mutable list
 * and hands that same list to the nested adapter. A Retrofit callback clears and refills the list,
 * then notifies the adapter, so the adapter must be created in onCreate before any request runs.
 * Each row's update button opens StaffUpdateAttendanceActivity with that entry's id as the "id"
 * extra. The loading dialog and the swipe spinner are stopped inside the callback branches, not at
 * the call site.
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
import com.galvetia.model.ModelResponseAttendanceView
import com.galvetia.model.ModelStaffAttendanceList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class StaffViewAttendanceActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any request, because getattendancelist reads "userid" from it to
     * build the request.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Nullable but always assigned in onCreate before getattendancelist can run; the success path
     * relies on that with a non-null assertion.
     */
    var attendancelistadapter: StaffViewAttendanceListAdapter? = null

    /**
     * Initialized in onCreate; the callback branches reset its isRefreshing flag so the
     * pull-to-refresh spinner stops.
     */
    lateinit var swipe_rv_Attendancelist: SwipeRefreshLayout

    /**
     * The one backing list for the rows; the adapter holds a reference to it rather than a copy,
     * so clearing and refilling it here plus notifyDataSetChanged is enough to redraw.
     */
    private val attendancelist: MutableList<ModelStaffAttendanceList> =
        mutableListOf<ModelStaffAttendanceList>()

    /**
     * Wires the list and adapter first, then registers refresh, and only then starts the first
     * load, so the callback always finds an adapter to notify.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_attendance)

        // Opens the app-private preferences store from which the user id is later read.
        sharedPreferences = this.getSharedPreferences(" logindata", Context.MODE_PRIVATE);

        swipe_rv_Attendancelist = findViewById(R.id.swipe_rv_Attendancelist) as SwipeRefreshLayout

        //Create Recycle View attendancelist with List and Set Item List and Set Adapter List
        findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist)!!.layoutManager = LinearLayoutManager(this)
        // The adapter is given the activity's list and the row layout id, which it inflates for
        // every row.
        attendancelistadapter =
            StaffViewAttendanceListAdapter(
                this,
                attendancelist,
                R.layout.row_view_attendance_itemlist
            )
        findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist)!!.adapter = attendancelistadapter;
        // The shimmer placeholder shows at once, before any data has arrived.
        findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist).showShimmerAdapter()

        // To  Run Shimmering Effect for 3 Sec Delay
        findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist).postDelayed({
            // Runs after a fixed 3000 ms delay whether or not the request has returned; real rows
            // appear only when the callback refills the list.
            loadCards()
        }, 3000)

        // A pull-down repeats the same request, and that request's callback replaces the list
        // contents and stops the spinner.
        swipe_rv_Attendancelist.setOnRefreshListener {
            getattendancelist()
        }

        // The first load only starts when a connection is reported; otherwise a dialog is shown
        // and the list stays empty until a refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getattendancelist()
        } else {
            GeneralCode.showDialog(this)
        }
    }


    /**
     * Binds each ModelStaffAttendanceList entry to a row and starts the update screen for the
     * tapped entry.
     */
    class StaffViewAttendanceListAdapter(
        private val context: Context,
        private val attendancelist: List<ModelStaffAttendanceList>,
        private val mRowLayout: Int,
        var attendance_id: String? = null
    ) :
        RecyclerView.Adapter<StaffViewAttendanceListAdapter.StaffViewAttendanceHolder>() {

        /**
         * Views are looked up once per inflated row. Each field is nullable, so a row layout
         * missing one of these ids leaves that field null, and binding skips it through the safe
         * calls.
         */
        class StaffViewAttendanceHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {

            var tv_ai_name: TextView? = containerView.findViewById(R.id.tv_ai_name)
            var et_ai_subject: TextView? = containerView.findViewById(R.id.et_ai_subject)
            var tv_ai_class: TextView? = containerView.findViewById(R.id.tv_ai_class)
            var tv_ai_prestudent: TextView? = containerView.findViewById(R.id.tv_ai_prestudent)
            var tv_ai_date: TextView? = containerView.findViewById(R.id.tv_ai_date)
            var btn_ai_update: Button? = containerView.findViewById(R.id.btn_ai_update)

        }

        /**
         * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): StaffViewAttendanceHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false);
            return StaffViewAttendanceHolder(view);
        }

        /**
         * Copies name, subject, class, present-student count and date of the entry at position
         * straight into the row's text views.
         */
        override fun onBindViewHolder(holder: StaffViewAttendanceHolder, position: Int) {

            holder.tv_ai_name?.setText(attendancelist.get(position).first_name)
            holder.et_ai_subject?.setText(attendancelist.get(position).subject)
            holder.tv_ai_class?.setText(attendancelist.get(position)._class)
            holder.tv_ai_prestudent?.setText(attendancelist.get(position).present_stud)
            holder.tv_ai_date?.setText(attendancelist.get(position).att_date)

            // Overwritten on every bind, so it holds the id of whichever row was bound most
            // recently.
            attendance_id = attendancelist.get(position).id

            // The lambda captures this bind's position. After a refill, notifyDataSetChanged
            // rebinds the rows, so the id read on click comes from the current list.
            holder?.btn_ai_update?.setOnClickListener {
                val intent: Intent =
                    Intent(context, StaffUpdateAttendanceActivity::class.java).putExtra(
                        "id",
                        attendancelist.get(position).id
                    )
                context.startActivity(intent)
            }
        }

        /**
         * Follows the shared list's size, so it is 0 until the first successful response fills the
         * list.
         */
        override fun getItemCount(): Int {
            return attendancelist.size
        }
    }

    /**
     * Removes the shimmer placeholder so the adapter's real rows show.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist).hideShimmerAdapter()
    }

    /**
     * Each call shows its own loading dialog and enqueues an asynchronous request. The response
     * callback clears and refills the list on a status code of 200 and shows a snackbar otherwise.
     */
    private fun getattendancelist() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()

        val retrofit: Retrofit = NetworkClient.getClient()!!
        val service: NetworkService = retrofit.create(NetworkService::class.java)

        // The user id saved under "userid" is the only request parameter.
        val call: Call<ModelResponseAttendanceView>? = service.getattendanceview(
            sharedPreferences.getString("userid", "")
        )

        // enqueue returns immediately, so onCreate and the refresh listener never wait for the
        // data; the callback does all of the UI updates.
        call?.enqueue(object : Callback<ModelResponseAttendanceView> {
            override fun onResponse(
                call: Call<ModelResponseAttendanceView>,
                response: Response<ModelResponseAttendanceView>
            ) {
                // body() is null for non-2xx replies, so that path dismisses the loading dialog and
                // returns before any status check.
                val loginResponse: ModelResponseAttendanceView =
                    response.body() ?: run {
                        dialog.dismiss()
                        swipe_rv_Attendancelist.isRefreshing = false
                        return
                    }

                // This is the statusCode field inside the body, separate from the HTTP code. A 2xx
                // reply whose body carries any other value goes to the snackbar branch below.
                if (loginResponse.statusCode == 200) {

                    if (response.body() != null) {
                        // The dialog is dismissed before the list is touched, so it is gone even
                        // while the adapter redraws.
                        dialog.dismiss()

                        attendancelist.clear()

                        val questions = response.body()
                        if (questions != null) {
                            // The list is cleared first, so a pull-to-refresh replaces the rows
                            // instead of appending to them; a null data field leaves the list
                            // empty.
                            attendancelist.addAll(questions.data.orEmpty())
                            attendancelistadapter!!.notifyDataSetChanged()
                        }

                        // The status and failure branches also stop the swipe spinner.
                        swipe_rv_Attendancelist.isRefreshing = false

                    } else {
                        dialog.dismiss()

                        // Shows the body's message text for the long snackbar duration, with a
                        // black background and white text.
                        val snackbar: Snackbar =
                            Snackbar.make(
                                findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist),
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )

                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffViewAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )

                        val snackbarView: View = snackbar.view                                  // below line is to add background color to our snake bar view.
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffViewAttendanceActivity,
                                R.color.md_black_1000
                            )
                        )

                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)      // below line is to set the text colour of our snake bar.
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffViewAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        //display snake bar
                        snackbar.show()
                    }

                } else {
                    // For a body status other than 200, the dialog and spinner are stopped before
                    // the body's message is shown. For example, a statusCode of 404 leaves the
                    // list as it was and only shows the message.
                    dialog.dismiss()
                    swipe_rv_Attendancelist.isRefreshing = false

                    val snackbar: Snackbar =
                        Snackbar.make(
                            findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist),
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )

                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffViewAttendanceActivity,
                            R.color.md_white_1000
                        )
                    )

                    val snackbarView: View = snackbar.view                                  // below line is to add background color to our snake bar view.
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffViewAttendanceActivity,
                            R.color.md_black_1000
                        )
                    )

                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)      // below line is to set the text colour of our snake bar.
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffViewAttendanceActivity,
                            R.color.md_white_1000
                        )
                    )
                    //display snake bar
                    snackbar.show()
                }

            }

            // Retrofit calls this when no response is obtained, for example on a network error or
            // a body that cannot be converted. The list keeps its previous rows, and a fixed
            // message is shown instead of a server one.
            override fun onFailure(call: Call<ModelResponseAttendanceView>, t: Throwable) {
                dialog.dismiss()
                swipe_rv_Attendancelist.isRefreshing = false
                val snackbar: Snackbar =
                    Snackbar.make(
                        findViewById<ShimmerRecyclerView>(R.id.rv_Attendancelist),
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )

                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@StaffViewAttendanceActivity,
                        R.color.md_white_1000
                    )
                )

                val snackbarView: View = snackbar.view                                  // below line is to add background color to our snake bar view.
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffViewAttendanceActivity,
                        R.color.md_black_1000
                    )
                )

                val textView =
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)      // below line is to set the text colour of our snake bar.
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StaffViewAttendanceActivity,
                        R.color.md_white_1000
                    )
                )
                //display snake bar
                snackbar.show()

            }
        })
    }

    /**
     * Takes a View so it matches the signature of a layout onClick handler, and simply performs
     * the normal back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
