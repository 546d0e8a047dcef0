/*
 * Fetches the question papers for the logged-in user, lists them, and opens a chosen paper's
 * document in another screen. onCreate connects the shimmer RecyclerView to
 * QuestionPaperListAdapter, which holds the same list object the activity fills. A load therefore
 * only has to clear and refill that list and then notify the adapter. Each request shows its own
 * loading dialog and dismisses it on every branch. Non-200 statuses and failures show a
 * white-on-black Snackbar, and a row's button passes that row's document URL to Document_view as
 * the "fileurl" extra.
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
import com.galvetia.model.ModelQuestionPaperList
import com.galvetia.model.ModelResponceQuestionPaper
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class QuestionPaperActivity : AppCompatActivity() {

    /**
     * Kept as a field so the network callbacks can stop its spinner after a pull-to-refresh.
     */
    lateinit var swipe_rv_questionpaperlist: SwipeRefreshLayout
    private var questionpaperlistadapter: QuestionPaperListAdapter? = null
    lateinit var sharedPreferences : SharedPreferences

    /**
     * The adapter is given this exact list object and keeps it. It must be cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old rows.
     */
    private var questionpaperlist: MutableList<ModelQuestionPaperList> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_paper)

        // This must be set before getquestionpaperlist runs, because the request reads "userid"
        // from these preferences.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        swipe_rv_questionpaperlist = findViewById(R.id.swipe_rv_questionpaperlist)
        // Without a layout manager the RecyclerView lays out no rows.
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist)!!.setLayoutManager(LinearLayoutManager(this))
        questionpaperlistadapter = QuestionPaperListAdapter(
            this@QuestionPaperActivity,
            questionpaperlist,
            R.layout.row_question_paper_list_item
        )
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist)!!.setAdapter(questionpaperlistadapter)

        // The shimmer placeholder is hidden after a fixed 3000 ms by loadCards. That happens
        // whether or not the request has finished by then.
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist).showShimmerAdapter()
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist).postDelayed({ loadCards() }, 3000)
        // A pull-to-refresh starts a new request with its own loading dialog, and the spinner is
        // cleared when the request ends.
        swipe_rv_questionpaperlist.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { getquestionpaperlist() })

        // When offline, no request is made, the list stays empty, and GeneralCode.showDialog is
        // called instead. A later pull-to-refresh calls getquestionpaperlist without this check.
        if (GeneralCode.isConnectingToInternet(this)) {
            getquestionpaperlist()

        }
        else{
            GeneralCode.showDialog(this)
        }

    }

    private fun loadCards() {
        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist).hideShimmerAdapter()
    }

    /**
     * Each call creates its own dialog instance, so overlapping calls each dismiss only their own
     * dialog. If no "userid" is stored, an empty string is sent.
     */
    private fun getquestionpaperlist() {

        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()

        val retrofit: Retrofit? = NetworkClient.getClient()
        // The !! throws here if NetworkClient.getClient() returns null.
        val networkService: NetworkService = retrofit!!.create(NetworkService::class.java)
        val call: Call<ModelResponceQuestionPaper?>? = networkService.getQuestionPaperList(sharedPreferences.getString("userid",""))

        // Retrofit on Android runs these callbacks on the main thread, so they can touch the views
        // and the adapter directly.
        call?.enqueue(object : Callback<ModelResponceQuestionPaper?> {
            override fun onResponse(
                call: Call<ModelResponceQuestionPaper?>?,
                response: Response<ModelResponceQuestionPaper?>
            ) {
                // A response with no body (any non-2xx HTTP reply) goes to the outer else branch,
                // which falls back to the HTTP status message.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()

                        // Clearing before adding makes a refresh replace the rows rather than
                        // append duplicates.
                        questionpaperlist.clear()
                        val questions: ModelResponceQuestionPaper? = response.body()
                        if (questions != null) {
                            val data: List<ModelQuestionPaperList>? = questions.data
                            // Any previous rows are cleared just above, so if data is null the
                            // list is left empty and the adapter is told about the change.
                            questionpaperlist.addAll(data.orEmpty())
                            questionpaperlistadapter!!.notifyDataSetChanged()
                        }
                        // This stops the pull-to-refresh spinner; it has no effect if the load
                        // came from onCreate.
                        swipe_rv_questionpaperlist.setRefreshing(false)
                    } else {
                        customLoadingDialog.dismiss()

                        val snackbar: Snackbar = Snackbar.make(
                            findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist),
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuestionPaperActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView: View = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuestionPaperActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView: TextView =
                            sbView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@QuestionPaperActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // This branch covers any non-200 statusCode in the body as well as a missing
                    // body.
                    customLoadingDialog.dismiss()
                    swipe_rv_questionpaperlist.setRefreshing(false)

                    // The server's own message is preferred. Without a body, the HTTP reason
                    // phrase is shown instead, for example "Not Found" for a 404 whose server
                    // sends that phrase.
                    val snackbar: Snackbar = Snackbar.make(
                        findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist),
                        response.body()?.message ?: response.message(),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@QuestionPaperActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView: View = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@QuestionPaperActivity,
                            R.color.md_black_1000
                        )
                    )
                    // snackbar_text is the Material library's id for the Snackbar's message view,
                    // so recolouring it keeps the text readable on the black background.
                    val textView: TextView =
                        sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@QuestionPaperActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Network or parsing failures show a fixed message and stop the swipe refresh
            // indicator.
            override fun onFailure(call: Call<ModelResponceQuestionPaper?>, t: Throwable) {
                customLoadingDialog.dismiss()
                swipe_rv_questionpaperlist.setRefreshing(false)
                val snackbar: Snackbar = Snackbar.make(
                    findViewById<ShimmerRecyclerView>(R.id.rv_questionpaperlist),
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@QuestionPaperActivity,
                        R.color.md_white_1000
                    )
                )
                val sbView: View = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@QuestionPaperActivity,
                        R.color.md_black_1000
                    )
                )
                val textView: TextView =
                    sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@QuestionPaperActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Renders one row per entry of the list it is given. It reads that list live, so it reflects
     * whatever the activity has put there as of the last notifyDataSetChanged.
     */
    class QuestionPaperListAdapter : RecyclerView.Adapter<QuestionPaperListAdapter.QuestionapaperListHolder> {
        private val questionpaperlist: List<ModelQuestionPaperList>
        private val mRowLayout: Int
        /**
         * This is used as the launching context for startActivity. The activity passes itself, so
         * no new-task flag is needed.
         */
        private val context: Context

        constructor(
            context: Context,
            questionpaperlist: List<ModelQuestionPaperList>,
            mRowLayout: Int
        ) {
            this.questionpaperlist = questionpaperlist
            this.context = context
            this.mRowLayout = mRowLayout
        }

        /**
         * Looks up the row's views once, when the holder is created, so binding does not repeat
         * findViewById.
         */
        class QuestionapaperListHolder : RecyclerView.ViewHolder {
            val containerView: View
            val fromname_questionpaper: TextView
            val timestamp_questionpaper: TextView
            val name_questionpaper: TextView
            val urlbtn_questionpaper: ImageView
            val thumbnail_questionpaper: CircleImageView

            constructor(containerView: View) : super(containerView) {
                this.containerView = containerView
                thumbnail_questionpaper = containerView.findViewById(R.id.thumbnail_questionpaper)
                fromname_questionpaper = containerView.findViewById(R.id.fromname_questionpaper)
                timestamp_questionpaper = containerView.findViewById(R.id.timestamp_questionpaper)
                name_questionpaper = containerView.findViewById(R.id.name_questionpaper)
                urlbtn_questionpaper = containerView.findViewById(R.id.urlbtn_questionpaper)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionapaperListHolder {
            val layoutView: View =
                LayoutInflater.from(parent.context).inflate(mRowLayout, parent, false)
            return QuestionapaperListHolder(layoutView)
        }

        override fun onBindViewHolder(holder: QuestionapaperListHolder, position: Int) {
            holder.fromname_questionpaper.setText(questionpaperlist[position].fromuser)
            holder.timestamp_questionpaper.setText(questionpaperlist[position].timestamp)
            // The autolink mask is set before setText because links are detected when the text is
            // set. Linkify.ALL makes web URLs, email addresses and phone numbers in the name
            // tappable.
            holder.name_questionpaper.linksClickable = true
            holder.name_questionpaper.autoLinkMask = Linkify.ALL
            holder.name_questionpaper.setText(questionpaperlist[position].getName())
            // Glide first shows a copy at 10% of full size, then the full image, both
            // center-cropped into the circular view.
            Glide.with(holder.thumbnail_questionpaper.context)
                .load(questionpaperlist[position].thumbnail)
                .centerCrop()
                .thumbnail(0.1f)
                .into(holder.thumbnail_questionpaper)
            // The listener is replaced on every bind, so a recycled row opens the document of the
            // item it now shows.
            holder.urlbtn_questionpaper.setOnClickListener {
                startintent(questionpaperlist[position].getDoc_url())
            }
        }

        override fun getItemCount(): Int {
            return questionpaperlist.size
        }

        /**
         * Document_view receives the URL under the "fileurl" key; a null URL is passed through as
         * is.
         */
        fun startintent(materialurl: String?) {
            val intent = Intent(context, Document_view::class.java)
            intent.putExtra("fileurl", materialurl)
            context.startActivity(intent)
        }
    }

    /**
     * Has the public single-View signature that an android:onClick attribute in a layout requires,
     * and simply performs the back action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
