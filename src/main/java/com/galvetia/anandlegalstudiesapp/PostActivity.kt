/*
 * Shows a scrollable feed of posts fetched for the user id held in shared preferences. onCreate
 * attaches a PostListAdapter to the activity's own postlist, shows shimmer placeholder rows for
 * three seconds, and calls getpostlist on first load (only if online) and on every swipe refresh.
 * getpostlist sends an asynchronous Retrofit request. On success it refills the shared list in
 * place and notifies the adapter; on a non-200 status or a failure it shows a black Snackbar with
 * white text, and every callback path dismisses its loading dialog. The adapter binds each post's
 * text and images with Glide and opens a document viewer or a full-image screen on tap.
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

class PostActivity : AppCompatActivity() {
    lateinit var swipe_rv_postlist: SwipeRefreshLayout
    /**
     * The adapter keeps this same instance, so the callback changes it in place rather than
     * replacing it.
     */
    val postlist = mutableListOf<ModelPostList>()
    var postlistadapter: PostListAdapter? = null
    lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post)
        // Mode 0 is private mode; the userid read from these preferences is sent with every post
        // request.
        sharedPreferences = getSharedPreferences(" logindata",0)
        swipe_rv_postlist = findViewById(R.id.swipe_rv_postlist)
        // The layout manager is set before the adapter so the list can lay out rows as soon as it
        // has data.
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist)!!.layoutManager = LinearLayoutManager(this)
        // The list is still empty here; rows appear only after a successful response fills it.
        postlistadapter = PostListAdapter(this,postlist, R.layout.row_post_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist)!!.adapter = postlistadapter
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist).showShimmerAdapter()
        // The placeholder is removed after a fixed 3000 ms whether or not the request has
        // finished; real rows show only after loadCards runs.
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist).postDelayed({ loadCards() }, 3000)
        // Refresh goes straight to getpostlist without a connectivity check, so an offline refresh
        // ends in onFailure.
        swipe_rv_postlist.setOnRefreshListener {
            getpostlist()
        }
        // Only the first load is gated on connectivity; when offline, no request is made and the
        // list stays empty until the user swipes to refresh.
        if(GeneralCode.isConnectingToInternet(this)){
            getpostlist()
        }else{
            GeneralCode.showDialog(this)
        }
    }
    /**
     * Swaps the shimmer placeholder back out for the real adapter.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_postlist).hideShimmerAdapter()
    }
    /**
     * Each call shows its own loading dialog, which only the callbacks below dismiss, so
     * overlapping refreshes each open and close their own.
     */
    private fun getpostlist() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        // The !! throws if the client factory returns null, before any dialog handling below can
        // run.
        val retrofit: Retrofit = NetworkClient.getClient()!!
        val uploadCourseInterface = retrofit.create(NetworkService::class.java)
        val call: Call<ModelResponcePostList?>? = uploadCourseInterface.getStudentpostList(sharedPreferences.getString("userid",""))
        if (call != null) {
            // Retrofit on Android runs these callbacks on the main thread, so views are touched
            // directly.
            call.enqueue(object : Callback<ModelResponcePostList?> {
                override fun onResponse(
                    call: Call<ModelResponcePostList?>,
                    response: Response<ModelResponcePostList?>
                ) {
                    // A response with no body goes to the outer else branch.
                    if (response.body()?.statusCode?.equals(200) == true) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            postlist.clear()
                            val fetchedClasses: ModelResponcePostList? = response.body()
                            if (fetchedClasses != null) {
                                // The list is cleared first and then refilled from data, so a
                                // refresh replaces posts instead of appending; a null data field
                                // leaves the list empty.
                                fetchedClasses.data?.let { postlist.addAll(it) }
                                // A full-data-set notification is used because the entire list
                                // content was replaced.
                                postlistadapter!!.notifyDataSetChanged()
                            }
                            // The swipe spinner is stopped here and on the error and failure
                            // paths.
                            swipe_rv_postlist.isRefreshing = false
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar: Snackbar = Snackbar.make(
                                findViewById<ShimmerRecyclerView>(R.id.rv_postlist),
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@PostActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@PostActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@PostActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // This branch covers a non-200 statusCode or a missing body; the text
                        // falls back to the HTTP reason phrase when the body or its message is
                        // null.
                        customLoadingDialog.dismiss()
                        swipe_rv_postlist.isRefreshing = false
                        val snackbar: Snackbar = Snackbar.make(
                            findViewById<ShimmerRecyclerView>(R.id.rv_postlist),
                            response.body()?.message ?: response.message(),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@PostActivity,
                                R.color.md_white_1000
                            )
                        )
                        // Fixed black background and white text keep the message readable whatever
                        // the app theme is.
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@PostActivity,
                                R.color.md_black_1000
                            )
                        )
                        // The message view is found through the Material Snackbar's own text id so
                        // its colour can be set.
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@PostActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // Runs when the request cannot complete or the response cannot be converted; a
                // fixed message is shown because the throwable is not inspected.
                override fun onFailure(call: Call<ModelResponcePostList?>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    swipe_rv_postlist.isRefreshing = false
                    val snackbar: Snackbar = Snackbar.make(
                        findViewById<ShimmerRecyclerView>(R.id.rv_postlist),
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@PostActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@PostActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@PostActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Takes a View so it has the shape of a click handler; it only delegates to onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Reads from the activity's list through a read-only List view, so it sees each clear and
     * refill once notified; it never changes the list itself.
     */
    class PostListAdapter(private val context: Context, private val postlist : List<ModelPostList>, private val mRowLayout : Int) : RecyclerView.Adapter<PostListAdapter.PostListHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostListHolder {
            // attachToRoot is false because RecyclerView adds the row view itself.
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout,parent,false)
            return PostListHolder(view)
        }
        /**
         * Every view is reset on each bind, so a recycled holder never keeps a previous post's
         * text, images or listeners.
         */
        override fun onBindViewHolder(holder: PostListHolder, position: Int) {
            holder.row_post_username_text.text = postlist.get(position).fromuser
            holder.row_post_caption_text.text = postlist.get(position).content
            holder.row_post_timestampe.text = postlist.get(position).timestamp
            holder.row_post_title.text = postlist.get(position).title
            holder.row_post_caption_text.setLinksClickable(true);
            // Phone numbers, web links, map addresses and email addresses in the caption become
            // tappable.
            holder.row_post_caption_text.setAutoLinkMask(Linkify.PHONE_NUMBERS
                    or Linkify.WEB_URLS
                    or Linkify.MAP_ADDRESSES
                    or Linkify.EMAIL_ADDRESSES);
            // thumbnail(0.1f) first shows a copy at one tenth of the size while the full image
            // loads, and centerCrop fills the circular view.
            Glide.with(holder.row_post_user_photo_image.context)
                .load(postlist.get(position).thumbnail)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.row_post_user_photo_image)
            // The post image is loaded from doc_url, the same url the document button below passes
            // on.
            Glide.with(holder.row_post_image.context)
                .load(postlist.get(position).doc_url)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.row_post_image)
            // The document button opens Document_view with the same url under the key fileurl.
            holder.row_post_image_pdf.setOnClickListener {
                startintent(postlist.get(position).doc_url)
            }
            holder.row_post_image.setOnClickListener {
                // The key doc_url matches the one PostImagesFullViewActivity reads.
                val intent = Intent(context,PostImagesFullViewActivity::class.java)
                intent.putExtra("doc_url",postlist.get(position).doc_url)
                context.startActivity(intent)
                // Applies a split transition to the screen change started just above.
                Animatoo.animateSplit(context)
            }
        }
        /**
         * The count follows the shared list, so it is zero until a successful response fills it.
         */
        override fun getItemCount(): Int {
            return postlist.size
        }
        fun startintent(materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }
        /**
         * Looks up each row view once per holder, so binding reuses the references instead of
         * searching the row again.
         */
        class PostListHolder(val containerView: View)
            : RecyclerView.ViewHolder(containerView){
            val row_post_user_photo_image : CircleImageView = containerView.findViewById(R.id.row_post_user_photo_image)
            val row_post_username_text : TextView = containerView.findViewById(R.id.row_post_username_text)
            val row_post_title : TextView = containerView.findViewById(R.id.row_post_title)
            val row_post_image :ImageView = containerView.findViewById(R.id.row_post_image)
            val row_post_timestampe : TextView = containerView.findViewById(R.id.row_post_timestampe)
            val row_post_caption_text : TextView = containerView.findViewById(R.id.row_post_caption_text)
            val row_post_image_pdf : ImageView = containerView.findViewById(R.id.row_post_image_pdf)
        }
    }
}
