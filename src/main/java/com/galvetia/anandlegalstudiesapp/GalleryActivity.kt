/*
 * Shows photo albums fetched from the server in a two-column staggered grid, with pull-to-refresh
 * to fetch them again. onCreate wires the RecyclerView to an AlbumAdapter that shares the
 * activity's albumlist by reference, then loads at once only if a connection is present.
 * getalbumlist enqueues an asynchronous request whose callback either replaces the list contents
 * and notifies the adapter, or shows a black Snackbar with white text; each callback branch
 * dismisses the loading dialog and stops the refresh spinner. Tapping an album image opens
 * GalleryAllImagesActivity with that album's id.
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
import com.galvetia.model.ModelPhotogalleryList
import com.galvetia.model.ModelResponcePhotogallery
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var sharedPreferencesprofile: SharedPreferences
    /**
     * Null until onCreate builds it; the callback dereferences it with !!, so getalbumlist must
     * only run after onCreate has set it.
     */
    var albumlistadapter: AlbumAdapter? = null
    lateinit var swipe_rv_albumlist: SwipeRefreshLayout
    /**
     * The same list instance is handed to AlbumAdapter, so it is changed in place with clear and
     * addAll rather than reassigned; a new list would leave the adapter showing the old one.
     */
    var albumlist: MutableList<ModelPhotogalleryList> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)
        swipe_rv_albumlist = findViewById(R.id.swipe_rv_albumlist)
        // Two spans laid out vertically, so albums fill left and right columns and each cell's
        // height follows its own content.
        findViewById<RecyclerView>(R.id.AlbumRecyclerView)!!.setLayoutManager(
            StaggeredGridLayoutManager(
                2,
                RecyclerView.VERTICAL
            )
        )
        albumlistadapter = AlbumAdapter(
            this,
            albumlist,
            R.layout.row_album_list_item
        )
        findViewById<RecyclerView>(R.id.AlbumRecyclerView)!!.setAdapter(albumlistadapter)
        // Without a connection the first load is skipped and only the GeneralCode dialog appears;
        // the grid stays empty until a swipe refresh.
        if (GeneralCode.isConnectingToInternet(this)) getalbumlist() else GeneralCode.showDialog(this)

        // Swipe refresh calls the loader directly, without the connectivity check made at startup;
        // a request that cannot reach the server ends in onFailure.
        swipe_rv_albumlist.setOnRefreshListener {
            getalbumlist()
        }


    }

    private fun getalbumlist() {
        // A new dialog is made for each request, and the callback captures this local so it
        // dismisses exactly the dialog it opened.
        var customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        // getClient() is asserted non-null; a null client throws NullPointerException here before
        // any request is sent.
        val networkService = NetworkClient.getClient()!!.create<NetworkService>(
            NetworkService::class.java
        )

        val call = networkService.getPhotoGalleryList()
        if (call != null) {
            call.enqueue(object : Callback<ModelResponcePhotogallery> {
                override fun onResponse(
                    call: Call<ModelResponcePhotogallery>?,
                    response: Response<ModelResponcePhotogallery>
                ) {
                    // Three cases: a body with statusCode 200 fills the list; no body at all goes
                    // to the inner else with the fallback text; a body with any other status, for
                    // example 404, goes to the outer else and shows the server's own message.
                    if (response.body() == null || response.body()!!.statusCode == 200) {
                        if (response.body() != null) {

                            customLoadingDialog.dismiss()

                            var questions: ModelResponcePhotogallery? =
                                response.body()



                            // Cleared before adding so a refresh replaces the albums instead of
                            // appending duplicates of them.
                            albumlist.clear()
                            if (questions != null) {
                                // A null data field becomes an empty list through orEmpty(),
                                // leaving the grid empty rather than throwing.
                                albumlist.addAll(questions.data.orEmpty())
                                albumlistadapter!!.notifyDataSetChanged()
                            }
                            // Refreshing is turned off here and on every other callback branch,
                            // so the pull-to-refresh spinner always stops.
                            swipe_rv_albumlist.setRefreshing(false)


                        } else {
                            customLoadingDialog.dismiss()
                            swipe_rv_albumlist.setRefreshing(false)
                            // This branch is reached only with no body, so
                            // response.body()?.message is null and the fixed fallback text is what
                            // appears.
                            val snackbar =
                                Snackbar.make(findViewById<RecyclerView>(R.id.AlbumRecyclerView), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@GalleryActivity,
                                    R.color.md_white_1000
                                )
                            )

                            val sbView = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@GalleryActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                sbView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@GalleryActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }

                    } else {
                        // The body is non-null here because the null-body case took the first
                        // branch, so the !! on its message below does not meet a missing body.
                        customLoadingDialog.dismiss()
                        swipe_rv_albumlist.setRefreshing(false)
                        val snackbar =
                            Snackbar.make(findViewById<RecyclerView>(R.id.AlbumRecyclerView), response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@GalleryActivity,
                                R.color.md_white_1000
                            )
                        )

                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@GalleryActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            sbView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@GalleryActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // Called when the request fails outright, such as no network or a timeout, or when
                // the response cannot be converted; only the generic message is shown.
                override fun onFailure(call: Call<ModelResponcePhotogallery>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    swipe_rv_albumlist.setRefreshing(false)
                    val snackbar = Snackbar.make(
                        findViewById<RecyclerView>(R.id.AlbumRecyclerView),
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@GalleryActivity,
                            R.color.md_white_1000
                        )
                    )

                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@GalleryActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@GalleryActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }

    }

    /**
     * Public with a single View parameter, the signature an XML onClick attribute requires.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * A nested, not inner, class, so it holds no activity reference of its own; the Context passed
     * in is used to start the next screen and run the transition.
     */
    class AlbumAdapter(
        private val context: Context,
        private val albumlist: List<ModelPhotogalleryList>,
        private val mRowLayout: Int
    ) :
        RecyclerView.Adapter<AlbumAdapter.AlbumHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AlbumHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the row's layout params resolve against it.
            val v = LayoutInflater.from(parent.context).inflate(
                mRowLayout,
                parent,
                false
            )
            return AlbumHolder(v)
        }

        override fun onBindViewHolder(
            holder: AlbumHolder,
            position: Int
        ) {

            // thumbnail(0.1f) first shows a tenth-size version of the image, then the full image,
            // center-cropped to fill the rounded view.
            Glide.with(holder.row_album_image.context)
                .load(albumlist[position].url)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.row_album_image)
            holder.album_title.text = albumlist[position].title


            // The listener is set again on every bind, so a recycled row opens the album now bound
            // to it, not the one it showed before.
            holder.row_album_image
                .setOnClickListener {
                    val intent = Intent(
                        context,
                        GalleryAllImagesActivity::class.java
                    )
                    // The album's id is the only data passed on; the next screen reads it under
                    // the key "id".
                    intent.putExtra("id", albumlist[position].id)
                    context.startActivity(intent)
                    // Called right after startActivity so the split transition applies to the
                    // launch just started.
                    Animatoo.animateSplit(context)
                }
        }

        override fun getItemCount(): Int {
            return albumlist.size
        }

        /**
         * Both views are looked up once when the holder is created, so each bind only sets the
         * image and the title.
         */
        class AlbumHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val row_album_image: RoundedImageView =
                containerView.findViewById(R.id.row_album_image)
            val album_title: TextView = containerView.findViewById(R.id.album_title)
        }
    }

}
