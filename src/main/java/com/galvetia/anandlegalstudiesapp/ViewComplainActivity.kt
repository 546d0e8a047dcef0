/*
 * Shows the signed-in user's complaints and their replies in a pull-to-refresh list fetched over
 * Retrofit. onCreate builds the list with placeholder shimmer rows, then calls getviewcomplainlist
 * only when GeneralCode reports a connection. A swipe calls it again. Each response clears and
 * refills viewcomplainlist, which is the same list object the nested ViewComplainListAdapter
 * reads, so that list must be changed in place. Each callback path closes the loading dialog, and
 * failures show a black Snackbar with white text.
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
import com.galvetia.model.ModelResponseViewComplain
import com.galvetia.model.ModelViewComplain
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ViewComplainActivity : AppCompatActivity() {

    /**
     * This is nullable but is set in onCreate before any request starts, so the !! in the response
     * handler relies on onCreate having run.
     */
    var viewcomplainlistadapter: ViewComplainListAdapter? = null
    /**
     * This list is shared by reference with the adapter, so if the field were reassigned to a new
     * list, the adapter would keep drawing the old one.
     */
    var viewcomplainlist:MutableList<ModelViewComplain> = ArrayList()
    lateinit var sharedPreferences: SharedPreferences

    lateinit var swipe_rv_viewcomplainlist: SwipeRefreshLayout
    lateinit var rv_viewcomplainlist: ShimmerRecyclerView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_complain)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_viewcomplainlist = findViewById(R.id.swipe_rv_viewcomplainlist)

        rv_viewcomplainlist = findViewById(R.id.rv_viewcomplainlist)
        rv_viewcomplainlist.layoutManager =  LinearLayoutManager(this)

        viewcomplainlistadapter = ViewComplainListAdapter(this , viewcomplainlist, R.layout.row_view_complain)

        rv_viewcomplainlist.adapter = viewcomplainlistadapter

        rv_viewcomplainlist.showShimmerAdapter()

        // The 3000 ms timer is not tied to the request, so the placeholder rows go away after
        // three seconds whether or not data has arrived.
        rv_viewcomplainlist.postDelayed(Runnable { loadCards() }, 3000)

        // A pull to refresh fetches again without the connectivity check that the first load
        // makes.
        swipe_rv_viewcomplainlist.setOnRefreshListener {
            getviewcomplainlist()
        }

        // With no connection only the dialog is shown, so the list stays empty until the user
        // swipes.
        if (GeneralCode.isConnectingToInternet(this))
            getviewcomplainlist()
        else
            GeneralCode.showDialog(this)
    }

    private fun loadCards() {
        rv_viewcomplainlist.hideShimmerAdapter()
    }


    /**
     * Each call opens its own CustomLoadingDialog, and the callback below closes that same
     * instance.
     */
    private fun getviewcomplainlist(){

        val progressDialog = CustomLoadingDialog(this)
        progressDialog.show()

        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)

        // The user id comes from the preferences opened in onCreate. Retrofit's enqueue runs the
        // request off the main thread and delivers onResponse or onFailure back on it, which is
        // why the callbacks can touch views directly.
        val call = apiService.getViewcomplain(sharedPreferences.getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponseViewComplain> {
            override fun onResponse(
                call: Call<ModelResponseViewComplain>,
                response: Response<ModelResponseViewComplain>
            ) {

                // A null body goes to the outer else branch, so the null check below only takes its
                // else branch if the body changes between calls.
                if(response.body()?.statusCode == 200){
                    if (response.body() != null) {
                        progressDialog.dismiss()
                        // For example, a 200 response whose data holds three complaints removes
                        // the old rows and leaves exactly three, and notifyDataSetChanged redraws
                        // the whole list.
                        viewcomplainlist.clear()
                        val list = response.body()
                        if (list != null) {
                            // A null data field leaves the cleared list empty.
                            viewcomplainlist.addAll(list.data.orEmpty())
                            viewcomplainlistadapter!!.notifyDataSetChanged()
                        }
                        // Stops the swipe spinner, as the error paths do.
                        swipe_rv_viewcomplainlist.isRefreshing = false
                    }else{
                        progressDialog.dismiss()
                        val snackbar = Snackbar.make(
                            rv_viewcomplainlist, response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ViewComplainActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ViewComplainActivity,
                                R.color.md_black_1000
                            )
                        )
                        // snackbar_text is the Material library's id for the Snackbar message
                        // view, and recolouring it keeps white text on the black background set
                        // just above.
                        val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ViewComplainActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }else{
                    // Any status other than 200, or a missing body, lands here. For example, a 500
                    // reply that carries a message shows that message, while a null body shows the
                    // fixed fallback text.
                    progressDialog.dismiss()
                    swipe_rv_viewcomplainlist.isRefreshing = false
                    val snackbar = Snackbar.make(
                        rv_viewcomplainlist, response.body()?.message ?: "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ViewComplainActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ViewComplainActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ViewComplainActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // This runs when no HTTP response could be used at all, such as on a network error or
            // a body that could not be converted. The Throwable is not shown; only the fixed text
            // is.
            override fun onFailure(call: Call<ModelResponseViewComplain>, t: Throwable) {
                progressDialog.dismiss()
                swipe_rv_viewcomplainlist.isRefreshing = false
                val snackbar = Snackbar.make(
                    rv_viewcomplainlist, "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@ViewComplainActivity,
                        R.color.md_white_1000
                    )
                )
                val sbView = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@ViewComplainActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@ViewComplainActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * The View parameter gives this method the shape Android needs for an android:onClick handler
     * named in a layout.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Binds each ModelViewComplain to one inflated row of mRowLayout. It keeps no copy of the
     * list, so the item count and row contents come from the list it was given. The shown methods
     * never use context.
     */
    class ViewComplainListAdapter(private val context: Context,
                                  private val complainlist: List<ModelViewComplain>,
                                  private val mRowLayout: Int) : RecyclerView.Adapter<ViewComplainListAdapter.ViewComplainHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewComplainHolder {
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return ViewComplainHolder(view)
        }

        /**
         * Fills the three text views from the item at this position. The description view is also
         * made link-clickable and given the Linkify.ALL auto-link mask.
         */
        override fun onBindViewHolder(holder: ViewComplainHolder, position: Int) {

            holder.complain_title.text = complainlist[position].title
            holder.complain_description.text = complainlist[position].descr
            holder.complain_replay.text = complainlist[position].reply

            holder.complain_description.setLinksClickable(true)
            holder.complain_description.setAutoLinkMask(Linkify.ALL)

        }

        override fun getItemCount(): Int {
            return complainlist.size
        }

        /**
         * The three text views are looked up once when the row is created, so binding a recycled
         * row needs no further findViewById calls.
         */
        class ViewComplainHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {
            val complain_title: TextView = containerView.findViewById(R.id.complain_title)
            val complain_description: TextView = containerView.findViewById(R.id.complain_description)
            val complain_replay: TextView = containerView.findViewById(R.id.complain_replay)
        }
    }
}
