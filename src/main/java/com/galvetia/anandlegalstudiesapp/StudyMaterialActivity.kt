/*
 * Shows the study materials sent to the signed-in user as a scrolling list, with a shimmer
 * placeholder and pull-to-refresh. onCreate connects the adapter to the activity's mutable list,
 * then starts a fetch, or shows a dialog when offline. The Retrofit callback clears and refills
 * that same list and notifies the adapter, and the nested adapter reads the list by reference.
 * Tapping a row's button opens Document_view with that item's URL under the "fileurl" extra.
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

class StudyMaterialActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    internal var studymateriallistadapter: StudyMaterialListAdapter? = null
    /**
     * The adapter keeps a reference to this exact list, so it must be changed in place
     * (clear/addAll) and never reassigned, or the adapter would go on showing the old contents.
     */
    internal val studymateriallist: MutableList<ModelStudyMaterialList> = ArrayList()
    lateinit var swipe_rv_materiallist: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_study_material)

        // getstudymateriallist reads "userid" from this preferences file, so the name, leading
        // space included, is used exactly as written.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_materiallist = findViewById(R.id.swipe_rv_materiallist)

        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist)!!.layoutManager = LinearLayoutManager(this)
        studymateriallistadapter = StudyMaterialListAdapter(this, studymateriallist, R.layout.row_study_material_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist)!!.adapter = studymateriallistadapter

        // The placeholder is hidden after a fixed 3000 ms whether or not the request has finished;
        // loadCards only removes the shimmer, and the real rows come from the adapter once the
        // list is filled.
        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist).postDelayed({ loadCards() }, 3000)

        // A pull-to-refresh fetches again without the connectivity check below; each callback
        // branch that runs stops the spinner.
        swipe_rv_materiallist.setOnRefreshListener {

            getstudymateriallist()
        }
        // When offline at launch, only the dialog is shown and the list stays empty until a later
        // swipe fetches it.
        if (GeneralCode.isConnectingToInternet(this)) {
            getstudymateriallist()
        } else {
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_materiallist).hideShimmerAdapter()
    }

    /**
     * Each call opens its own loading dialog and queues an asynchronous request, so the list is
     * updated later on the main thread by the callback and not when this method returns.
     */
    private fun getstudymateriallist() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val client = NetworkClient.getClient()
        val apiInterface = client!!.create(NetworkService::class.java)
        // The user id falls back to "" when no "userid" is stored; if the service returns no Call,
        // no request is sent.
        val call: Call<ModelResponceMaterialList>? = apiInterface.getStudyMaterial(sharedPreferences.getString("userid", ""))
        if (call != null) {
            call.enqueue(object : Callback<ModelResponceMaterialList> {
                override fun onResponse(call: Call<ModelResponceMaterialList>, response: Response<ModelResponceMaterialList>) {
                    // The body's own statusCode decides success, not the HTTP status: a null body
                    // yields null, which is not 200, so it goes to the outer else. For example, an
                    // HTTP 200 reply whose body has statusCode 401 shows that body's message.
                    if (response.body()?.statusCode == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            // Clearing before adding makes a refresh replace the rows instead of
                            // appending; a null data field becomes an empty list through orEmpty,
                            // so the list ends up empty.
                            studymateriallist.clear()
                            val movies = response.body()
                            if (movies != null) {
                                studymateriallist.addAll(movies.data.orEmpty())
                                studymateriallistadapter!!.notifyDataSetChanged()
                            }
                            swipe_rv_materiallist.setRefreshing(false)
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_materiallist), response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_white_1000))

                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_white_1000))

                            snackbar.show()
                        }
                    } else {
                        // Reached for any non-200 statusCode or a missing body; the rows from the
                        // previous load are kept, and the generic text is used when there is no
                        // message.
                        customLoadingDialog.dismiss()
                        swipe_rv_materiallist.setRefreshing(false)
                        val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_materiallist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_white_1000))

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_white_1000))

                        snackbar.show()
                    }
                }

                // Called for transport or conversion errors; the list is left as it was and only a
                // generic message is shown.
                override fun onFailure(call: Call<ModelResponceMaterialList>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    swipe_rv_materiallist.setRefreshing(false)
                    val snackbar = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_materiallist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_white_1000))

                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@StudyMaterialActivity, R.color.md_white_1000))

                    snackbar.show()
                }
            })
        }
    }

    /**
     * Takes a View so that it can serve as a click handler; it just delegates to onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Holds the activity's list without copying it, so the item count and the bound rows always
     * reflect its current contents.
     */
    class StudyMaterialListAdapter(private val context: Context, private val materiallist: List<ModelStudyMaterialList>, private val mRowLayout: Int) : RecyclerView.Adapter<StudyMaterialListAdapter.StudyMaterialListHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudyMaterialListHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return StudyMaterialListHolder(view)
        }

        /**
         * autoLinkMask is set before setText because TextView applies link detection when the text
         * is set, which makes URLs, emails and phone numbers in the name tappable.
         */
        override fun onBindViewHolder(holder: StudyMaterialListHolder, position: Int) {
            holder.fromname_studymaterial.setText(materiallist[position].fromuser)
            holder.timestamp_studymaterial.setText(materiallist[position].timestamp)
            holder.name_studymaterial.linksClickable = true
            holder.name_studymaterial.autoLinkMask = Linkify.ALL
            holder.name_studymaterial.setText(materiallist[position].name)
            // Glide first shows a preview at 0.1 of the full size, then the centre-cropped image,
            // in the circular view.
            Glide.with(holder.thumbnail_studymaterial.getContext())
                    .load(materiallist[position].thumbnail)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(holder.thumbnail_studymaterial)
            // The listener captures the position at bind time; since every list change calls
            // notifyDataSetChanged, rows are rebound and the captured index stays in step with the
            // list.
            holder.urlbtn_studymaterial.setOnClickListener {
                startintent(materiallist[position].material_url)
            }
        }

        override fun getItemCount(): Int {
            return materiallist.size
        }

        /**
         * Uses the context given to the adapter, which is the activity, to start the viewer; a
         * null URL is put into the extra unchanged.
         */
        fun startintent(materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }

        /**
         * Looks up each row view once, when the holder is created, so onBindViewHolder does not
         * repeat findViewById on every bind.
         */
        class StudyMaterialListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
            val thumbnail_studymaterial: CircleImageView = containerView.findViewById(R.id.thumbnail_studymaterial)
            val fromname_studymaterial: TextView = containerView.findViewById(R.id.fromname_studymaterial)
            val timestamp_studymaterial: TextView = containerView.findViewById(R.id.timestamp_studymaterial)
            val name_studymaterial: TextView = containerView.findViewById(R.id.name_studymaterial)
            val urlbtn_studymaterial: ImageView = containerView.findViewById(R.id.urlbtn_studymaterial)
        }
    }
}
