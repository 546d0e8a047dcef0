/*
 * Shows the posts of the user whose id is stored in shared preferences, in a pull-to-refresh list.
 * onCreate wires the list to one mutable list that the adapter also reads, shows a shimmer
 * placeholder, and starts a Retrofit request if the device is online. getviewpostlist replaces the
 * list contents when a response's status code is 200, and otherwise shows a black snackbar with
 * white text. The nested adapter binds each post's text and images and opens a document viewer or
 * a full-image screen when a row's views are tapped.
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
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelPostList
import com.galvetia.model.ModelResponcePostList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class StaffMyPostActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before the first getviewpostlist call, which reads "userid" from it.
     */
    lateinit var sharedPreferences : SharedPreferences
    lateinit var swipe_rv_postlist_view: SwipeRefreshLayout
    /**
     * Created in onCreate. The response callback dereferences it with !!, which relies on onCreate
     * having run first.
     */
    var viewpostlistadapter : StaffMyPostListAdapter? = null
    /**
     * This same list instance is handed to the adapter, so the response handler must change it in
     * place (clear and addAll) rather than replace it. Otherwise the adapter would keep showing
     * the old list.
     */
    val viewpostlist: MutableList<ModelPostList> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_my_post)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_postlist_view         = findViewById(R.id.swipe_rv_postlist_view)
        // Each findViewById call returns the same ShimmerRecyclerView. The layout manager must be
        // set before the list can lay out rows.
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view)!!.layoutManager = LinearLayoutManager(this)

        viewpostlistadapter = StaffMyPostListAdapter(this, viewpostlist, R.layout.row_post_view_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view)!!.adapter = viewpostlistadapter

        // The shimmer placeholder is hidden by loadCards after a fixed 3000 ms delay. That timer
        // is independent of when the network response arrives.
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view).postDelayed({ loadCards() }, 3000)

        // A pull-to-refresh reruns the same request. The spinner is cleared when the request
        // finishes, whether it succeeds, returns an error or fails.
        swipe_rv_postlist_view.setOnRefreshListener { getviewpostlist() }

        // With no connection, only a dialog is shown and the list stays empty until the user pulls
        // to refresh.
        if (GeneralCode.isConnectingToInternet(this)) getviewpostlist()
        else GeneralCode.showDialog(this@StaffMyPostActivity)
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view).hideShimmerAdapter()
    }

    /**
     * Each call shows its own loading dialog and enqueues an asynchronous request. On Android,
     * Retrofit delivers the callback on the main thread, so the handlers below can touch views
     * directly.
     */
    private fun getviewpostlist(){
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        // The !! throws if NetworkClient returns no client, before any request is made.
        val retrofit: Retrofit = NetworkClient.getClient()!!
        val service: NetworkService = retrofit.create(NetworkService::class.java)
        retrofit.let {
            // If no "userid" was stored, an empty string is sent as the user id.
            service.getviewpostList(sharedPreferences.getString("userid",""))
        }?.enqueue(object : Callback<ModelResponcePostList> {
            override fun onResponse(call: Call<ModelResponcePostList?>?, response: Response<ModelResponcePostList?>) {
                // This checks the statusCode field inside the JSON body, not the HTTP status. A
                // null body gives null, which is not 200, so it falls into the else branch with
                // the fallback text.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // Clearing before adding makes each response replace the list rather than
                        // append to it. A null data field becomes an empty list via orEmpty, which
                        // leaves the screen empty.
                        viewpostlist.clear()
                        response.body()?.let {
                            viewpostlist.addAll(it.data.orEmpty())
                            viewpostlistadapter!!.notifyDataSetChanged()
                        }
                        swipe_rv_postlist_view.isRefreshing = false
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_white_1000))
                        val sbView: View = snackbar.getView()
                        sbView.setBackgroundColor(ContextCompat.getColor(
                            this@StaffMyPostActivity,
                            R.color.md_black_1000
                        ))
                        val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    swipe_rv_postlist_view.isRefreshing = false
                    // Uses the server's message when a body was parsed; otherwise it falls back to
                    // the generic text.
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(
                        this@StaffMyPostActivity,
                        R.color.md_black_1000
                    ))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }
            // Reached when no response could be obtained or parsed. It clears the dialog and
            // refresh spinner the same way the error branch does.
            override fun onFailure(call: Call<ModelResponcePostList?>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_postlist_view.isRefreshing = false
                val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_postlist_view), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_white_1000))
                val sbView: View = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(
                    this@StaffMyPostActivity,
                    R.color.md_black_1000
                ))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@StaffMyPostActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Reads postlistview by reference, so getItemCount and binding always reflect the activity's
     * current list contents. The context is used to start the viewer activities.
     */
    class StaffMyPostListAdapter(private val context:Context, private val postlistview: List<ModelPostList>, private val mRowLayout: Int) : RecyclerView.Adapter<StaffMyPostListAdapter.StaffMyPostListHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffMyPostListHolder {
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StaffMyPostListHolder(view)
        }

        /**
         * Every row is populated from the post at the same index. For example, position 2 shows
         * the third post's fromuser, content, timestamp and title.
         */
        override fun onBindViewHolder(holder: StaffMyPostListHolder, position: Int) {
            holder.row_post_username_text_view.text = postlistview[position].fromuser
            holder.row_post_caption_text_view.text = postlistview[position].content
            holder.row_post_timestampe_view.text = postlistview[position].timestamp
            holder.row_post_title_view.text = postlistview[position].title

            holder.row_post_caption_text_view.setLinksClickable(true)
            // Linkify.ALL turns web addresses, email addresses and phone numbers in the post
            // content into tappable links.
            holder.row_post_caption_text_view.setAutoLinkMask(Linkify.ALL)

            // thumbnail(0.1f) first displays a copy at one tenth of the resolution while the full
            // image loads. centerCrop fills the circular view.
            Glide.with(holder.row_post_user_photo_image_view.context)
                .load(postlistview[position].thumbnail)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.row_post_user_photo_image_view)

            Glide.with(holder.row_post_image_view.context)
                .load(postlistview[position].doc_url)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.row_post_image_view)

            // The PDF icon and the main image both use doc_url but open different screens:
            // Document_view here, and PostImagesFullViewActivity below.
            holder.row_post_image_pdf_view.setOnClickListener{
                startintent(postlistview[position].doc_url)
            }

            holder.row_post_image_view.setOnClickListener{
                val intent = Intent(context, PostImagesFullViewActivity::class.java)
                intent.putExtra("doc_url",postlistview[position].doc_url)
                context.startActivity(intent)
                // Applies the split transition animation to the activity the context refers to.
                Animatoo.animateSplit(context)
            }
        }

        override fun getItemCount(): Int        {
            return postlistview.size
        }

        /**
         * Looks up each child view once when the row is inflated, so binding does not repeat
         * findViewById calls.
         */
        class StaffMyPostListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val row_post_user_photo_image_view = containerView.findViewById<CircleImageView>(R.id.row_post_user_photo_image_view)
            val row_post_username_text_view = containerView.findViewById<TextView>(R.id.row_post_username_text_view)
            val row_post_title_view = containerView.findViewById<TextView>(R.id.row_post_title_view)
            val row_post_image_view = containerView.findViewById<ImageView>(R.id.row_post_image_view)
            val row_post_timestampe_view = containerView.findViewById<TextView>(R.id.row_post_timestampe_view)
            val row_post_caption_text_view = containerView.findViewById<TextView>(R.id.row_post_caption_text_view)
            val row_post_image_pdf_view = containerView.findViewById<ImageView>(R.id.row_post_image_pdf_view)
        }

        /**
         * Passes the URL under the "fileurl" extra, which is a different key from the "doc_url"
         * key used for the image viewer.
         */
        fun startintent (materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }
    }

    /**
     * Takes a View parameter so it can be bound as a click handler, then behaves like the system
     * back action.
     */
    fun onBack(view: View) { onBackPressed() }
}
