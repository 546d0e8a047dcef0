/*
 * Shows a list of syllabus entries for the signed-in user, fetched from the server and displayed
 * in a RecyclerView. onCreate sets up the list, its adapter and pull-to-refresh, then calls
 * getsyllabuslist when a connection is found. The activity and its nested SyllabusListAdapter
 * share one mutable list. The request callback clears and refills it, then notifies the adapter,
 * which reads its rows from that same instance. Tapping a row's button opens Document_view with
 * that row's document passed as the "fileurl" extra.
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

class SyllabusActivity : AppCompatActivity() {

    /**
     * Created in onCreate. The request callback notifies it after refilling syllabuslist.
     */
    var syllabuslistadapter: SyllabusListAdapter? = null
    /**
     * The activity owns this list but hands it by reference to the adapter. It must be changed in
     * place (clear, addAll) and never reassigned, or the adapter would keep showing the old list.
     */
    var syllabuslist: MutableList<ModelSyllabusList> = ArrayList()

    /**
     * Supplies the "userid" value sent with each syllabus request.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Every branch of the request callback resets its refreshing flag, so the spinner stops
     * whether the call succeeds, returns an error or fails.
     */
    lateinit var swipe_rv_syllabuslist: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syllabus)
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_syllabuslist = findViewById(R.id.swipe_rv_syllabuslist)
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist)!!.layoutManager = LinearLayoutManager(this)
        // The adapter gets the same list object that the activity later refills.
        syllabuslistadapter = SyllabusListAdapter(this, syllabuslist, R.layout.row_syllabus_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist)!!.adapter = syllabuslistadapter

        // Placeholder rows are shown for 3000 ms and then removed by loadCards. The delay is fixed
        // and does not wait for the request, which may finish before or after it.
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist).postDelayed(
            { loadCards() },
            3000
        )

        // A pull to refresh runs the same request again. The spinner is cleared when the
        // request ends.
        swipe_rv_syllabuslist.setOnRefreshListener {
            getsyllabuslist()
        }

        // Only the first load checks connectivity. With no connection a dialog is shown and
        // nothing is requested. A later pull to refresh calls getsyllabuslist directly, and a
        // network error then lands in onFailure.
        if (GeneralCode.isConnectingToInternet(this)){
            getsyllabuslist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist).hideShimmerAdapter()
    }

    /**
     * Shows a loading dialog, builds the service from NetworkClient and queues the call
     * asynchronously. The callback runs later and is the place where the dialog is dismissed.
     */
    private fun getsyllabuslist(){
        var dialog = CustomLoadingDialog(this)
        dialog.show()
        var client = NetworkClient.getClient()
        var service: NetworkService = client!!.create(NetworkService::class.java)
        // The stored user id is the only argument sent with the request.
        var syllabuslistcall = service.getSyllabusList(sharedPreferences.getString("userid", ""))
        if (syllabuslistcall != null) {
            syllabuslistcall.enqueue(object : Callback<ModelResponceSyllabusList>{
                // On a network or parse failure, the dialog is dismissed, the spinner stopped and
                // a snackbar shown. The current list is left as it is.
                override fun onFailure(call: Call<ModelResponceSyllabusList>, t: Throwable) {
                    dialog.dismiss()
                    swipe_rv_syllabuslist.isRefreshing = false
                    val snackbar =
                        Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_white_1000))
                    snackbar.show()
                }

                override fun onResponse(
                    call: Call<ModelResponceSyllabusList>?,
                    response: Response<ModelResponceSyllabusList>
                ) {
                    // There are three outcomes. A body with statusCode 200 replaces the list. A
                    // body with any other code shows its message. No body at all, as Retrofit
                    // gives for an unsuccessful HTTP response, shows a generic message.
                    if (response.body() != null) {
                        if (response.body()!!.statusCode == 200) {
                            dialog.dismiss()
                            // Clearing before adding makes each refresh a full replacement, so
                            // rows never pile up across pulls. For example, 5 old rows and 3 new
                            // ones leave 3.
                            syllabuslist.clear()
                            // A successful body with null data leaves the list empty.
                            response.body()?.let { syllabuslist.addAll(it.data.orEmpty())
                            syllabuslistadapter!!.notifyDataSetChanged()
                            }
                            swipe_rv_syllabuslist.isRefreshing = false

                        } else {
                            dialog.dismiss()
                            swipe_rv_syllabuslist.isRefreshing = false
                            val snackbar =
                                Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist), response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        dialog.dismiss()
                        swipe_rv_syllabuslist.isRefreshing = false
                        val snackbar =
                            Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_syllabuslist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@SyllabusActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

            })
        }
    }

    fun onBack(view: View){
        onBackPressed()
    }

    /**
     * Binds ModelSyllabusList items into rows inflated from mRowLayout. It only reads the list and
     * relies on its owner to call notifyDataSetChanged after changing it.
     */
    class SyllabusListAdapter(
        private val context: Context,
        private val syllabuslist: List<ModelSyllabusList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<SyllabusListAdapter.SyllabusListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyllabusListHolder {
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return SyllabusListHolder(view)
        }

        override fun onBindViewHolder(holder: SyllabusListHolder, position: Int) {

            // Every field is set on each bind, so a recycled row keeps no text from an earlier
            // item.
            holder.fromname_syllabus.text = syllabuslist[position].fromuser
            holder.timestamp_syllabus.text = syllabuslist[position].timestamp
            holder.name_syllabus.text = syllabuslist[position].content
            holder.name_syllabus.setLinksClickable(true)
            // The mask makes email addresses, phone numbers, web links and map addresses in the
            // content tappable.
            holder.name_syllabus.setAutoLinkMask(Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.WEB_URLS or Linkify.MAP_ADDRESSES)


            // Glide first shows a copy at 0.1 of full size, then loads the full image,
            // centre-cropped into the round view.
            Glide.with(holder.thumbnail_syllabus.context)
                .load(syllabuslist[position].thumbnail).centerCrop()
                .thumbnail(0.1f).into(holder.thumbnail_syllabus)

            // The listener captures this bind's position, so it opens the document of the item
            // bound here.
            holder.urlbtn_syllabus.setOnClickListener { startintent(syllabuslist[position].document)  }

        }

        /**
         * Starts Document_view from the adapter's context. The address may be null and is passed
         * through unchanged.
         */
        fun startintent(materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }

        /**
         * Follows the shared list, so the count changes once the activity refills it and notifies.
         */
        override fun getItemCount(): Int {
            return syllabuslist.size
        }

        /**
         * Looks up its five child views once at creation, so binding does not search the row
         * again.
         */
        class SyllabusListHolder(val containerView: View) :
            RecyclerView.ViewHolder(containerView) {

            val thumbnail_syllabus: CircleImageView = containerView.findViewById(R.id.thumbnail_syllabus)
            val fromname_syllabus: TextView = containerView.findViewById(R.id.fromname_syllabus)
            val timestamp_syllabus: TextView = containerView.findViewById(R.id.timestamp_syllabus)
            val name_syllabus: TextView = containerView.findViewById(R.id.name_syllabus)
            val urlbtn_syllabus: ImageView = containerView.findViewById(R.id.urlbtn_syllabus)


        }

    }

}
