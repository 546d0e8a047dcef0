/*
 * Shows a list of syllabus entries fetched from the server for the user id saved at login, with a
 * shimmer placeholder, pull-to-refresh and a row button that opens each entry's document in
 * Document_view. onCreate wires the RecyclerView to an adapter built over the activity's own
 * mutable list, starts the shimmer and fetches once if a connection is present.
 * getviewsyllabuslist enqueues the request and, on success, replaces that shared list's contents
 * in place and notifies the adapter. Every outcome dismisses the loading dialog and stops the
 * refresh spinner; non-success and failure outcomes show a black snackbar.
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
import com.galvetia.model.ModelResponceSyllabusList
import com.galvetia.model.ModelSyllabusList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class StaffViewSyllabusActivity : AppCompatActivity() {

    /**
     * Nullable only because it is assigned in onCreate; the response callback dereferences it with
     * !!, which holds because onCreate sets it before any fetch is started.
     */
    var viewsyllabuslistadapter: StaffViewSyllabusListAdapter? = null
    /**
     * The adapter keeps a reference to this same list instance, so it must be mutated in place
     * (clear/addAll) and never reassigned, or the adapter would keep showing the old list.
     */
    val viewsyllabuslist: MutableList<ModelSyllabusList> = ArrayList()

    lateinit var sharedPreferences : SharedPreferences
    lateinit var swipe_rv_syllabuslist_view: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_syllabus)

         // Holds login data; only the "userid" entry is read here, when building the request.
         sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)


        swipe_rv_syllabuslist_view= findViewById(R.id.swipe_rv_syllabuslist_view)
        val shimmerRecycler = findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view)!!
        shimmerRecycler.layoutManager = LinearLayoutManager(this)
        viewsyllabuslistadapter = StaffViewSyllabusListAdapter(this,viewsyllabuslist,R.layout.row_view_syllabus_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view)!!.adapter = viewsyllabuslistadapter

        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view).showShimmerAdapter()

        // hide the shimmer placeholder after a fixed delay
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view).postDelayed({
            // Runs 3000 ms (3 seconds) after onCreate whether or not the request has finished, so
            // the placeholder may disappear before the data arrives or after it is already loaded.
            loadCards()
        }, 3000)

        // Refreshing refetches without the connectivity check done below; a failed call then lands
        // in onFailure, which clears the spinner.
        swipe_rv_syllabuslist_view.setOnRefreshListener {
            this.getviewsyllabuslist()
        }
        // Without a connection no request is made; the shimmer still hides after 3 seconds,
        // leaving an empty list until the user pulls to refresh.
        if (GeneralCode.isConnectingToInternet(this))
            getviewsyllabuslist()
        else{
            GeneralCode.showDialog(this)
        }
    }
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view).hideShimmerAdapter()
    }
    private fun getviewsyllabuslist() {

        // A new dialog is created per call, so each branch of the callback below must dismiss this
        // particular instance.
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()

        var retrofit: Retrofit = NetworkClient.getClient()!!
        var apiService = retrofit.create(NetworkService::class.java)
        val responCall = apiService.getmySyllabusList(
            sharedPreferences.getString("userid", "")
        )

        // Runs asynchronously; Retrofit on Android delivers these callbacks on the main thread, so
        // views can be touched directly inside them.
        responCall?.enqueue(object : Callback<ModelResponceSyllabusList> {
            override fun onResponse(call: Call<ModelResponceSyllabusList>, response: Response<ModelResponceSyllabusList>) {
                // Cleared before branching so the pull-to-refresh spinner stops on both the
                // success and the non-success path.
                swipe_rv_syllabuslist_view.isRefreshing = false
                // Checks the statusCode field inside the parsed body, not the HTTP status; a null
                // body makes this comparison false and falls to the generic-message branch.
                if (response.body()?.statusCode == 200) {

                    if (response.body() != null) {
                        loadingDialog.dismiss()
                        // Clearing first makes a refresh replace the rows rather than append: 5
                        // shown rows plus a response of 5 leaves 5, not 10.
                        viewsyllabuslist.clear()
                        val questions: ModelResponceSyllabusList? = response.body()
                        if (questions != null) {
                            // orEmpty turns a null data field into an empty list, so such a
                            // response leaves the list empty.
                            viewsyllabuslist.addAll(questions.data.orEmpty())
                            viewsyllabuslistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_syllabuslist_view.isRefreshing = false
                    } else {
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view),
                                response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }else{
                    loadingDialog.dismiss()
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view),
                            response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            override fun onFailure(call: Call<ModelResponceSyllabusList>, t: Throwable) {
                loadingDialog.dismiss()
                swipe_rv_syllabuslist_view.isRefreshing = false
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist_view),
                        "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_black_1000))
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffViewSyllabusActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }
    /**
     * A nested (not inner) class, so it holds no implicit activity reference and receives the
     * Context explicitly; that Context is used to start Document_view.
     */
    class StaffViewSyllabusListAdapter (private val context: Context,
                                             private val syllabuslistview: List<ModelSyllabusList>,
                                             private val mRowLayout: Int)
        : RecyclerView.Adapter<StaffViewSyllabusListAdapter.SyllabusViewListHolder>()  {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyllabusViewListHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself; parent is
            // still passed so the row's layout params resolve against it.
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return SyllabusViewListHolder(view)
        }

        override fun onBindViewHolder(holder: SyllabusViewListHolder, position: Int) {
            holder.fromname_syllabus_view.text = syllabuslistview[position].fromuser
            holder.timestamp_syllabus_view.text = syllabuslistview[position].timestamp
            holder.name_syllabus_view.linksClickable = true
            // Set before the text, since TextView applies the auto-link mask when setText runs;
            // links in the name then become clickable.
            holder.name_syllabus_view.autoLinkMask = Linkify.ALL
            holder.name_syllabus_view.text = syllabuslistview[position].name

            Glide.with(holder.thumbnail_syllabus_view.context)
                    .load(syllabuslistview[position].thumbnail)
                    .centerCrop()
                    .thumbnail(0.10f)
                    .into(holder.thumbnail_syllabus_view)
            holder.urlbtn_syllabus_view.setOnClickListener {
                // Uses the position captured when this row was bound to pick the entry whose
                // document is opened.
                startintent(syllabuslistview[position].document)
            }
        }

        override fun getItemCount(): Int {
            // Reads the shared list directly, so counts change only after the activity calls
            // notifyDataSetChanged.
            return syllabuslistview.size
        }
        /**
         * Views are looked up once per holder here rather than on every bind.
         */
        class SyllabusViewListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_syllabus_view: CircleImageView = itemView.findViewById(R.id.thumbnail_syllabus_view)
            val fromname_syllabus_view: TextView = itemView.findViewById(R.id.fromname_syllabus_view)
            val timestamp_syllabus_view: TextView = itemView.findViewById(R.id.timestamp_syllabus_view)
            val name_syllabus_view: TextView = itemView.findViewById(R.id.name_syllabus_view)
            val urlbtn_syllabus_view: ImageView = itemView.findViewById(R.id.urlbtn_syllabus_view)
        }
        /**
         * The document value may be null and is passed through unchanged under the "fileurl"
         * extra.
         */
        fun startintent(materialurl: String?){
            val intentsingupqu = Intent(context, Document_view::class.java)
            intentsingupqu.putExtra("fileurl", materialurl)
            context.startActivity(intentsingupqu)
        }
    }

    /**
     * The View parameter matches the signature required for a handler named in a layout's onClick
     * attribute; it is not used.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
