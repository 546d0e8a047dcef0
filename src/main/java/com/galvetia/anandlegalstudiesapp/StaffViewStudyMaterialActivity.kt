/*
 * Shows a list of study materials fetched from a server for the user id stored in login
 * preferences, with a shimmer placeholder and pull-to-refresh. On create, a shimmer adapter is
 * shown and hidden again after 3000 ms, and the request runs once if the device is online. Each
 * refresh sends the same request again. A successful response clears and refills the activity's
 * list, which the nested adapter holds by reference, so notifyDataSetChanged redraws it. Any other
 * outcome shows a black snackbar with white text. Tapping a row's button opens Document_view with
 * that row's material URL.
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
import com.galvetia.model.ModelResponceMaterialList
import com.galvetia.model.ModelStudyMaterialList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffViewStudyMaterialActivity : AppCompatActivity() {

    lateinit var sharedPreferences: SharedPreferences
    /**
     * Assigned in onCreate before any request starts, because every callback path reads it to stop
     * the refresh spinner.
     */
    lateinit var swipe_rv_viewmateriallist: SwipeRefreshLayout
    /**
     * The adapter gets this same instance, so the activity only mutates it in place and never
     * replaces it.
     */
    val studyviewmateriallist: MutableList<ModelStudyMaterialList> = ArrayList()
    /**
     * Built in onCreate before the first request, so the success path can use it with !! safely.
     */
    var studyviewmateriallistadapter : StaffViewStudyMaterialListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_view_study_material)

        // This must run before getmystudymateriallist, which reads "userid" from these
        // preferences.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        swipe_rv_viewmateriallist = findViewById(R.id.swipe_rv_viewmateriallist)

        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist).layoutManager= LinearLayoutManager(this)

        // The shared list is still empty here; rows appear only after a successful response
        // refills it.
        studyviewmateriallistadapter = StaffViewStudyMaterialListAdapter(this, studyviewmateriallist, R.layout.row_view_study_material_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist).adapter=studyviewmateriallistadapter

        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist).showShimmerAdapter()

        // Placeholder shimmer is hidden after a fixed delay
        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist).postDelayed({ loadCards() }, 3000)



        // Each pull reruns the whole request, including a new loading dialog.
        swipe_rv_viewmateriallist.setOnRefreshListener {
            getmystudymateriallist()
        }

        // When offline, only the dialog is shown and the list stays empty until the user pulls to
        // refresh.
        if (GeneralCode.isConnectingToInternet(this)) {
            getmystudymateriallist()
        }
        else{
            GeneralCode.showDialog(this)
        }

    }

    /**
     * Runs once, 3000 ms after onCreate, whether or not the request has finished, so real rows may
     * appear before or after the placeholder goes.
     */
    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist).hideShimmerAdapter()
    }

    /**
     * Sends the request asynchronously. Retrofit on Android calls back on the main thread, so the
     * callbacks touch views directly. Every path through the callbacks dismisses this call's own
     * loading dialog.
     */
    private fun getmystudymateriallist() {
        val customLoadingDialog = CustomLoadingDialog(this@StaffViewStudyMaterialActivity)
        customLoadingDialog.show()
        val client = NetworkClient.getClient()
        val studymateriallist = client!!.create(NetworkService::class.java)

        // The stored user id is the only request parameter.
        val call = studymateriallist.getmyStudyMaterial(sharedPreferences.getString("userid", ""))


        call?.enqueue(object : Callback<ModelResponceMaterialList> {
            override fun onResponse(
                call: Call<ModelResponceMaterialList>,
                response: Response<ModelResponceMaterialList>
            ) {
                swipe_rv_viewmateriallist.isRefreshing = false
                // A response with no body goes to the inner else branch; a non-numeric statusCode
                // throws from Integer.valueOf.
                if (response.body() == null || Integer.valueOf(response.body()!!.statusCode).equals(200)) {
                    // A body reaches this branch only when statusCode parses to 200. For example,
                    // "200" passes, while "404" goes to the outer else and shows the server's
                    // message.
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // The list is cleared before refilling so a refresh replaces rows instead
                        // of appending duplicates; a null data field leaves the list empty.
                        studyviewmateriallist.clear()
                        response.body()?.let {
                            // Rows are appended in the order the server sent them.
                            studyviewmateriallist.addAll(it.data.orEmpty())
                            // A full redraw is needed because the list was cleared and refilled in
                            // place, so no positions are tracked.
                            studyviewmateriallistadapter!!.notifyDataSetChanged()
                        }
                        // The refresh spinner is also stopped at the start of each callback.
                        swipe_rv_viewmateriallist.isRefreshing = false

                    } else {
                        // Here the body is null, so the snackbar falls back to the fixed text.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar
                            .make(findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@StaffViewStudyMaterialActivity,
                                R.color.md_white_1000
                            )
                        )

                        // The styling below (black background, white text found by the Material
                        // snackbar_text id) is repeated in all three failure paths.
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffViewStudyMaterialActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffViewStudyMaterialActivity,
                                R.color.md_white_1000
                            )
                        )

                        snackbar.show()
                    }

                } else {
                    // The body is non-null here, because null bodies took the first branch. That
                    // is why body()!! on the next lines cannot throw.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar
                        .make(findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist), response.body()!!.message, Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@StaffViewStudyMaterialActivity,
                            R.color.md_white_1000
                        )
                    )

                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffViewStudyMaterialActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffViewStudyMaterialActivity,
                            R.color.md_white_1000
                        )
                    )

                    snackbar.show()
                }

            }

            // Retrofit calls this when no response was received or it could not be converted. The
            // throwable is not shown, only fixed text.
            override fun onFailure(call: Call<ModelResponceMaterialList>, t: Throwable) {
                swipe_rv_viewmateriallist.isRefreshing = false
                customLoadingDialog.dismiss()
                val snackbar = Snackbar
                    .make(findViewById<ShimmerRecyclerView>(R.id.rv_viewmateriallist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@StaffViewStudyMaterialActivity,
                        R.color.md_white_1000
                    )
                )

                val sbView = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffViewStudyMaterialActivity,
                        R.color.md_black_1000
                    )
                )
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@StaffViewStudyMaterialActivity,
                        R.color.md_white_1000
                    )
                )

                snackbar.show()
            }

        })

    }


    /**
     * Reads the activity's list by reference and inflates mRowLayout for every row. It never
     * changes the list itself.
     */
    class StaffViewStudyMaterialListAdapter(
        private val context: Context,
        private val materialviewlist: List<ModelStudyMaterialList>,
        private val mRowLayout: Int
    ) : RecyclerView.Adapter<StaffViewStudyMaterialListAdapter.StaffViewStudyMaterialHolder>() {

        /**
         * Passing parent with attachToRoot false gives the row correct layout params while letting
         * RecyclerView attach it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewStudyMaterialHolder {
            val v =
                LayoutInflater.from(parent.context)
                    .inflate(mRowLayout, parent, false)
            return StaffViewStudyMaterialHolder(v)
        }

        override fun onBindViewHolder(holder: StaffViewStudyMaterialHolder, position: Int) {
            holder.fromname_studymaterial_view.text=materialviewlist[position].fromuser
            holder.timestamp_studymaterial_view.text=materialviewlist[position].timestamp
            holder.name_studymaterial_view.text=materialviewlist[position].name
            // Auto-link with Linkify.ALL turns web, email, phone and map text in the name into
            // tappable links.
            holder.name_studymaterial_view.setLinksClickable(true)
            holder.name_studymaterial_view.setAutoLinkMask(Linkify.ALL)
            // thumbnail(0.1f) first shows a copy at one tenth of the size while the full image
            // loads, and centerCrop fills the circular view.
            Glide.with(holder.thumbnail_studymaterial_view.context).load(materialviewlist[position].thumbnail)
                .centerCrop().thumbnail(0.1f)
                .into(holder.thumbnail_studymaterial_view)

            // Tapping the button hands this row's material_url to startintent, even when it is
            // null.
            holder.urlbtn_studymaterial_view.setOnClickListener {
                startintent(materialviewlist[position].material_url)
            }
        }

        /**
         * This follows the shared list, so the count changes once the activity refills it.
         */
        override fun getItemCount(): Int {
            return materialviewlist.size
        }

        /**
         * The URL is passed under the "fileurl" extra. The context is the activity, so no new-task
         * flag is needed to start Document_view.
         */
        fun startintent(materialurl: String?) {
            val pdf_intent = Intent(context, Document_view::class.java)
            pdf_intent.putExtra("fileurl", materialurl)
            context.startActivity(pdf_intent)
        }

        /**
         * Looks up each child view once per inflated row, so later binds reuse these references
         * instead of searching the row again.
         */
        class StaffViewStudyMaterialHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_studymaterial_view = containerView.findViewById<CircleImageView>(R.id.thumbnail_studymaterial_view)
            val fromname_studymaterial_view = containerView.findViewById<TextView>(R.id.fromname_studymaterial_view)
            val timestamp_studymaterial_view = containerView.findViewById<TextView>(R.id.timestamp_studymaterial_view)
            val name_studymaterial_view = containerView.findViewById<TextView>(R.id.name_studymaterial_view)
            val urlbtn_studymaterial_view = containerView.findViewById<ImageView>(R.id.urlbtn_studymaterial_view)

        }

    }


    /**
     * Takes a View so it has the signature of a click handler, and simply forwards to
     * onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }


}
