/*
 * Shows the images of one gallery album, chosen by the "id" extra, in a two-column staggered grid,
 * and opens a tapped image full screen. onCreate connects the RecyclerView to an adapter backed by
 * allimagelist. It then loads the album once if online, and again on every swipe-to-refresh.
 * getAllImageslist requests the album from NetworkService. On a 200 status it replaces the list
 * contents in place and notifies the adapter; any other response or a failure shows a black
 * Snackbar instead.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.makeramen.roundedimageview.RoundedImageView
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelPhotogallery
import com.galvetia.model.ModelResponceMultiplePhotogallery
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryAllImagesActivity : AppCompatActivity() {

    lateinit var sharedPreferences: SharedPreferences
    lateinit var swipe_rv_allimagelist: SwipeRefreshLayout
    lateinit var AllimageRecyclerView: RecyclerView
    /**
     * The adapter keeps a reference to this exact instance, so a refresh must change its contents
     * with clear and addAll and then notify the adapter.
     */
    private val allimagelist: MutableList<ModelPhotogallery> = ArrayList()

    internal var allimagelistadapter: GalleryAllImagesAdapter? = null
    /**
     * The album id from the "id" extra, passed unchanged to the request; it is null if the extra
     * is absent.
     */
    var imageid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery_all_images)

        sharedPreferences = getSharedPreferences(" logindata", 0)

        swipe_rv_allimagelist = findViewById(R.id.swipe_rv_allimagelist)
        AllimageRecyclerView = findViewById(R.id.AllimageRecyclerView)

        imageid = intent.getStringExtra("id")

        // Two spans stacked vertically, so images of different heights fill two columns without
        // gaps lining up.
        AllimageRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // The adapter is created before any data arrives, so the grid starts empty and fills after
        // the first successful response.
        allimagelistadapter = GalleryAllImagesAdapter(this, allimagelist, R.layout.row_album_list_item)
        AllimageRecyclerView.adapter = allimagelistadapter

        // When offline at start, a dialog is shown and nothing loads. The refresh listener below
        // is still attached, and it calls the loader with no connectivity check.
        if (GeneralCode.isConnectingToInternet(this)) {
            getAllImageslist()
        } else {
            GeneralCode.showDialog(this)
        }

        swipe_rv_allimagelist.setOnRefreshListener { getAllImageslist() }

    }

    /**
     * Binds each ModelPhotogallery's small url into a rounded image cell built from the row layout
     * passed in. It only reads the list, which the activity owns and refills.
     */
    class GalleryAllImagesAdapter(private val context: Context, private val allalbumlist: List<ModelPhotogallery>, private val mRowLayout: Int) : RecyclerView.Adapter<GalleryAllImagesAdapter.AllImagesHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllImagesHolder {
            val v = LayoutInflater.from(parent.context)
                    .inflate(mRowLayout, parent, false)
            return AllImagesHolder(v)
        }

        /**
         * Glide centre-crops the image and first shows a thumbnail at 10% of the target size, e.g.
         * 30x30 for a 300x300 cell, while the full image loads.
         */
        override fun onBindViewHolder(holder: AllImagesHolder, position: Int) {

            Glide.with(holder.row_album_image.context)
                    .load(allalbumlist[position].small)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.row_album_image)

            // The click lambda captures the position at bind time. It sends that item's small url
            // to the full view screen under the "small" key, then plays the split transition.
            holder.row_album_image.setOnClickListener {

                val intent = Intent(context, GalleryImagesFullViewActivity::class.java)
                intent.putExtra("small", allalbumlist[position].small)
                context.startActivity(intent)
                Animatoo.animateSplit(context)
            }
        }

        override fun getItemCount(): Int {
            return allalbumlist.size
        }

        /**
         * The image view is looked up once when the holder is created, so binding doesn't search
         * the layout again.
         */
        class AllImagesHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val row_album_image: RoundedImageView = containerView.findViewById(R.id.row_album_image)

        }
    }

    /**
     * Each call creates and shows its own loading dialog, builds the service from NetworkClient
     * and enqueues the request. Retrofit on Android delivers the callbacks on the main thread, so
     * they can update the list, views and dialog directly.
     */
    private fun getAllImageslist() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java)
        val call = service.getMultiplePhotoGalleryList(imageid)
        call?.enqueue(object : Callback<ModelResponceMultiplePhotogallery> {

            override fun onResponse(call: Call<ModelResponceMultiplePhotogallery>, response: Response<ModelResponceMultiplePhotogallery>) {
                // The status code is read safely from the body, so an empty body falls through to
                // the error branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        val questions = response.body()
                        // Clearing before adding replaces the contents rather than appending, so
                        // repeated refreshes don't duplicate images. A null data field leaves the
                        // grid empty.
                        allimagelist.clear()
                        if (questions != null) {
                            val data = questions.data
                            allimagelist.addAll(data.orEmpty())
                            allimagelistadapter!!.notifyDataSetChanged()
                        }
                        // The success, error and failure paths all stop the swipe spinner.
                        swipe_rv_allimagelist.isRefreshing = false
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(AllimageRecyclerView, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // Reached for any status other than 200, including a missing body. It shows
                    // the server's message when there is one, otherwise the fixed text.
                    customLoadingDialog.dismiss()
                    swipe_rv_allimagelist.isRefreshing = false
                    val snackbar = Snackbar.make(AllimageRecyclerView, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_white_1000))
                    snackbar.show()
                }

            }

            // Network and conversion errors end here: the dialog and spinner stop and the same
            // styled Snackbar shows the fixed text.
            override fun onFailure(call: Call<ModelResponceMultiplePhotogallery>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_allimagelist.isRefreshing = false
                val snackbar = Snackbar.make(AllimageRecyclerView, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@GalleryAllImagesActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Its single View parameter fits the signature of a layout onClick handler; it performs the
     * normal back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
