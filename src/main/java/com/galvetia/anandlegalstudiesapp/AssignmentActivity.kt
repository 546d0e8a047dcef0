/*
 * Shows a pull-to-refresh list of assignments for the logged-in user, fetched from the network
 * with Retrofit. onCreate wires a shimmer placeholder list to AssignmentListAdapter, then starts a
 * fetch when the device is online; each swipe refresh starts another fetch. getassignmentlist
 * reads the saved user id, enqueues the request, and on a 200 status refills the list that the
 * activity and adapter share before notifying the adapter. Errors and failures show a black
 * Snackbar instead. Each row opens its document in Document_view or launches a separate mail app.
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
import android.widget.Button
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
import com.galvetia.model.ModelAssignmentList
import com.galvetia.model.ModelResponseAssignmentList
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssignmentActivity : AppCompatActivity() {
    lateinit var swipe_rv_assignmentlist: SwipeRefreshLayout
    /**
     * Opened in onCreate and read only in getassignmentlist for the "userid" key.
     */
    lateinit var sharedPreferences:SharedPreferences
    /**
     * The adapter keeps this same list instance, so fetches must clear and refill it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private var assignmentlist: MutableList<ModelAssignmentList> = ArrayList()
    private var assignmentlistadapter : AssignmentListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignment)
        sharedPreferences=this.getSharedPreferences(
            " logindata",
            Context.MODE_PRIVATE)
        swipe_rv_assignmentlist=findViewById(R.id.swipe_rv_assignmentlist)
        // The RecyclerView is looked up by id again at each use rather than kept in a field.
        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).layoutManager=LinearLayoutManager(this)
        assignmentlistadapter= AssignmentListAdapter(this,assignmentlist,R.layout.row_assignment_list_item)
        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).adapter=assignmentlistadapter

        // The shimmer placeholder is hidden by loadCards after a fixed 3000 ms, whether or not the
        // fetch started below has finished.
        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).postDelayed({

            loadCards()
        }, 3000)

        swipe_rv_assignmentlist.setOnRefreshListener {
            getassignmentlist()
        }

        // When offline no request is made, the list stays empty and only GeneralCode.showDialog
        // runs; a later swipe refresh still calls getassignmentlist without this check.
        if (GeneralCode.isConnectingToInternet(this))
        {
            getassignmentlist()
        }
        else
        {
            GeneralCode.showDialog(this)
        }
    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist).hideShimmerAdapter()
    }

    /**
     * Only reads the list it is given, so row count and content follow whatever the activity puts
     * into that list before calling notifyDataSetChanged.
     */
    class AssignmentListAdapter(private val context: Context, private val assignlist: List<ModelAssignmentList>, private val mRowLayout: Int): RecyclerView.Adapter<AssignmentListAdapter.AssignmentListHolder>(){


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssignmentListHolder {
            val view = LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return AssignmentListHolder(view)
        }

        override fun onBindViewHolder(holder: AssignmentListHolder, position: Int) {

            holder.fromname_assignment.text=assignlist[position].fromuser
            holder.timestamp_assignment.text=assignlist[position].timestamp
            // autoLinkMask is set before the text because linkifying happens when text is
            // assigned; with Linkify.ALL, web addresses, email addresses and phone numbers in the
            // name become tappable.
            holder.name_assignment.setLinksClickable(true)
            holder.name_assignment.autoLinkMask=Linkify.ALL
            holder.name_assignment.text=assignlist[position].name
            // Loading image from below url using Glide
            Glide.with(holder.thumbnail_assignment.context)
                .load(assignlist[position].thumbnail)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.thumbnail_assignment)

            // The listener captures the position from this bind, so it opens the document of the
            // item shown at that time.
            holder.urlbtn_assignment.setOnClickListener {
                startintent(assignlist[position].doc_url)
            }
            holder.btn_view_replay_assignment.setOnClickListener {
                // getLaunchIntentForPackage returns null when that package is not installed, and
                // then the let block is skipped and the tap does nothing.
                context.packageManager.getLaunchIntentForPackage("com.google.android.gm")?.let { context.startActivity(it) }

            }

        }
        /**
         * The URL, even null, is passed under the "fileurl" extra, which Document_view reads;
         * starting from the activity context needs no new-task flag.
         */
        fun startintent(materialurl:String?) {
            val myIntent = Intent(context, Document_view::class.java)
            myIntent.putExtra("fileurl",materialurl)
            context.startActivity(myIntent)

        }

        override fun getItemCount(): Int {
            return assignlist.size
        }

        /**
         * Looks up each child view once at creation so onBindViewHolder can reuse them when rows
         * are recycled.
         */
        class AssignmentListHolder(val containerView: View) : RecyclerView.ViewHolder(containerView){

            val thumbnail_assignment: CircleImageView =containerView.findViewById(R.id.thumbnail_assignment) as CircleImageView
            val fromname_assignment: TextView=containerView.findViewById(R.id.fromname_assignment) as TextView
            val timestamp_assignment: TextView=containerView.findViewById(R.id.timestamp_assignment) as TextView
            val name_assignment: TextView=containerView.findViewById(R.id.name_assignment) as TextView
            val urlbtn_assignment: ImageView=containerView.findViewById(R.id.urlbtn_assignment) as ImageView
            val btn_view_replay_assignment: Button =containerView.findViewById(R.id.btn_view_replay_assignment) as Button


        }
    }

    /**
     * A new loading dialog is created and shown on every call, so a fetch started while another is
     * running shows a second dialog.
     */
    private fun getassignmentlist(){
        val Dialog= CustomLoadingDialog(this)
        Dialog.show()
        val service = NetworkClient.client!!.create(NetworkService::class.java)
        // A missing user id is sent as an empty string instead of skipping the request.
        val call = service.getAssignmentlist(
            sharedPreferences.getString("userid","")
        )
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views and the adapter can be touched directly here.
        call?.enqueue(object : Callback<ModelResponseAssignmentList>{
            override fun onResponse(call: Call<ModelResponseAssignmentList>, response: Response<ModelResponseAssignmentList>) {
                // Only a 200 statusCode in the body counts as success; a null body also leads to
                // the else branch below, because the safe call yields null and null is not 200.
                if(response.body()?.statusCode==200){
                    if(response.body()!=null){
                        Dialog.dismiss()
                        assignmentlist.clear()
                        // A missing data field clears the list without adding rows, so an empty
                        // result empties the screen.
                        response.body()?.let { assignmentlist.addAll(it.data.orEmpty()) }
                        assignmentlistadapter!!.notifyDataSetChanged()
                        // Stops the pull-to-refresh spinner; the error and failure paths stop it
                        // too.
                        swipe_rv_assignmentlist.isRefreshing=false
                    }
                    else
                    {
                        Dialog.dismiss()
                        val snack = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist),response.body()!!.message,Snackbar.LENGTH_LONG)
                        snack.setActionTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                        val snackView = snack.view
                        snackView.setBackgroundColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_black_1000))
                        val tv = snackView.findViewById<TextView>(R.id.snackbar_text)
                        tv.setTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                        snack.show()
                    }
                }
                else
                {
                    Dialog.dismiss()
                    swipe_rv_assignmentlist.isRefreshing=false
                    // The server message is used when a body exists; without one, as with an HTTP
                    // error body, the fixed text is shown instead.
                    val snack = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist),response.body()?.message ?: "Something went wrong...!!",Snackbar.LENGTH_LONG)
                    snack.setActionTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                    val snackView = snack.view
                    snackView.setBackgroundColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_black_1000))
                    val tv = snackView.findViewById<TextView>(R.id.snackbar_text)
                    tv.setTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                    snack.show()
                }

            }

            // Network errors and responses that cannot be parsed both arrive here; the list keeps
            // its previous contents.
            override fun onFailure(call: Call<ModelResponseAssignmentList>, t: Throwable) {
                Dialog.dismiss()
                swipe_rv_assignmentlist.isRefreshing=false
                val snack = Snackbar.make(findViewById<ShimmerRecyclerView>(R.id.rv_assignmentlist),"Something went wrong...!!",Snackbar.LENGTH_LONG)
                snack.setActionTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                val snackView = snack.view
                snackView.setBackgroundColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_black_1000))
                val tv = snackView.findViewById<TextView>(R.id.snackbar_text)
                tv.setTextColor(ContextCompat.getColor(this@AssignmentActivity, R.color.md_white_1000))
                snack.show()
            }
        })
    }

    /**
     * Takes a View so that its signature fits a view click handler; it only forwards to
     * onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
