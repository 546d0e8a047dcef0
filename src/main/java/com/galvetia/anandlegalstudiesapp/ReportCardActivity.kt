/*
 * Shows the report cards for the user id kept in shared preferences, fetched through a Retrofit
 * service, and opens a document viewer for the URL of a tapped row. onCreate wires the list,
 * adapter and swipe-refresh, puts up a shimmer placeholder for three seconds, then fetches at once
 * if a connection exists or shows a dialog if not. getreportcardlist refills the single mutable
 * list that the adapter reads, so that list is changed in place and the adapter is then notified.
 * The non-200 and network-failure paths dismiss the loading dialog, stop the refresh spinner and
 * show a black Snackbar with white text.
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
import com.galvetia.model.ModelReportCardList
import com.galvetia.model.ModelResponseReportCardList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportCardActivity : AppCompatActivity() {

    lateinit var swipe_rv_reportcardlist : SwipeRefreshLayout
    lateinit var rv_reportcardlist : ShimmerRecyclerView
    lateinit var sharedPreferences : SharedPreferences
    /**
     * The adapter is given this same list object, so it only sees updates made in place; assigning
     * a new list here would leave the adapter showing stale rows.
     */
    val reportcardlist : MutableList<ModelReportCardList> = mutableListOf()
    var reportcardlistadapter : ReportCardListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_card)

        // Reading "userid" later depends on this exact file name, including its leading space.
        sharedPreferences = getSharedPreferences(" logindata", 0)

        swipe_rv_reportcardlist = findViewById(R.id.swipe_rv_reportcardlist)

        rv_reportcardlist = findViewById(R.id.rv_reportcardlist)

        rv_reportcardlist.layoutManager = LinearLayoutManager(this)

        // The adapter keeps a reference to reportcardlist and inflates row_reportcard_list_item
        // for every row.
        reportcardlistadapter = ReportCardListAdapter(this, reportcardlist, R.layout.row_reportcard_list_item)
        rv_reportcardlist.adapter = reportcardlistadapter

        // The shimmer adapter stands in for the real one until hideShimmerAdapter runs, on a fixed
        // timer that does not wait for the fetch to finish.
        rv_reportcardlist.showShimmerAdapter()

        // Hide the shimmer placeholder after 3 seconds
        rv_reportcardlist.postDelayed({
            loadCards()
        },3000)

        // Pull-to-refresh fetches without the connectivity check, and each call opens its own
        // loading dialog.
        swipe_rv_reportcardlist.setOnRefreshListener {
            getreportcardlist()
        }

        if(GeneralCode.isConnectingToInternet(this)) {

            getreportcardlist()

        } else {
            GeneralCode.showDialog(this)
        }

    }

    private fun loadCards() {
        rv_reportcardlist.hideShimmerAdapter()
    }

    private fun getreportcardlist(){

        val dialog = CustomLoadingDialog(this)
        dialog.show()

        val apiservice: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call: Call<ModelResponseReportCardList>? =
            apiservice.getreportcardList(sharedPreferences.getString("userid",""))

        if (call != null) {
            call.enqueue(object : Callback<ModelResponseReportCardList> {
                override fun onResponse(
                    call: Call<ModelResponseReportCardList>,
                    response: Response<ModelResponseReportCardList>
                ) {
                    // Success is judged by the statusCode inside the body, not the HTTP code; a
                    // null body yields null here, which is not 200, so it falls to the else branch
                    // with the fallback message.
                    if (response.body()?.statusCode  == 200) {

                        if(response.body() != null) {
                            dialog.dismiss()
                            // Clearing first makes a refresh replace the rows instead of
                            // appending; a null data field becomes an empty list through orEmpty,
                            // leaving the screen with no rows.
                            reportcardlist.clear()
                            val questions = response.body()
                            if (questions != null) {
                                reportcardlist.addAll(questions.data.orEmpty())
                                // The whole list was replaced, so a full data-set change is
                                // reported rather than item ranges.
                                reportcardlistadapter!!.notifyDataSetChanged()
                            }
                            swipe_rv_reportcardlist.isRefreshing = false

                        } else {
                            dialog.dismiss()

                            val snackbar = Snackbar.make(rv_reportcardlist, response.body()!!.message , Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                            snackbar.show()
                        }

                    } else {
                        dialog.dismiss()
                        swipe_rv_reportcardlist.isRefreshing = false

                        // Uses the server's message when a body exists, otherwise the fixed text.
                        val snackbar = Snackbar.make(rv_reportcardlist, response.body()?.message ?: "Something went wrong...!!" , Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // Retrofit calls this for network errors or when the request or response cannot be
                // processed, so no server message is available.
                override fun onFailure(call: Call<ModelResponseReportCardList>, t: Throwable) {
                    dialog.dismiss()
                    swipe_rv_reportcardlist.isRefreshing = false

                    val snackbar = Snackbar.make(rv_reportcardlist, "Something went wrong...!!" , Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@ReportCardActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Reads straight from the list it was given, so item count and contents follow whatever the
     * activity puts in that list.
     */
    class ReportCardListAdapter(private val context: Context, private val reportlist: List<ModelReportCardList>, private val mRowLayout: Int) :
        RecyclerView.Adapter<ReportCardListAdapter.ReportCardListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportCardListHolder {
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return ReportCardListHolder(view)
        }

        override fun onBindViewHolder(holder:ReportCardListHolder, pos: Int) {
            holder.tv_report_test.text = reportlist[pos].test
            // The click reads the row at the position captured when the holder was bound.
            holder.btn_report_deownload.setOnClickListener {
                startintent(reportlist[pos].url)
            }
        }

        /**
         * Starts Document_view with the URL under the "fileurl" extra; the context is the activity
         * passed in at construction, so no new-task flag is needed.
         */
        private fun startintent(url: String) {

            val i = Intent(context, Document_view::class.java)
            i.putExtra("fileurl", url)
            context.startActivity(i)

        }

        override fun getItemCount(): Int { return reportlist.size }

        /**
         * Both views are looked up once per inflated row and reused on every rebind.
         */
        class ReportCardListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView){

            val tv_report_test : TextView = containerView.findViewById(R.id.tv_report_test)

            val btn_report_deownload : Button = containerView.findViewById(R.id.btn_report_deownload)
        }
    }

    /**
     * A public method taking one View is the form an android:onClick attribute in layout XML
     * requires.
     */
    fun onBack (view : View) {
        onBackPressed()
    }

}
