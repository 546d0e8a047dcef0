/*
 * Shows one professor-feedback question at a time, sends the answer the user taps to the server,
 * and then moves on to the next question or to QuizOverActivity. onCreate opens two
 * SharedPreferences files, and init sets up the header, binds the views, fetches the current
 * question and wires the six buttons. The question id from that fetch is kept in
 * quiz_ques_id_professor, and every answer request reads it at click time, together with the
 * "userid" and "id" preference values. To advance, the screen starts a fresh copy of itself and
 * finishes, so the new instance's own fetch loads the next question.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponsecollegefeedback
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.scwang.wave.MultiWaveHeader

import java.util.Random

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the bound views, the two preference stores and the current question id. The click
 * listeners and the Retrofit callbacks all read and write these fields. Every request is sent with
 * enqueue, so a click handler returns at once and the visible result appears later in a callback.
 * Each request method builds its own loading dialog and closes over it, so two quick taps produce
 * two independent dialogs and two independent requests.
 */
class ProfessorFeedbackansActivity : AppCompatActivity() {

    /**
     * Index into bgList, picked in implementingWaveHeader by random.nextInt(21), so it always
     * falls between 0 and 20 inclusive.
     */
    private var randIntBG = 0
    private var randIntBtn = 0
    /**
     * Color strings for the wave header. Each entry is passed to Color.parseColor, which accepts
     * only its own formats, such as "#RRGGBB", and throws IllegalArgumentException for anything
     * else. implementingWaveHeader catches that exception. The array holds 22 entries, indexed 0
     * to 21.
     */
    private val bgList = arrayOf(
        "#CF9A41",
        "#EE9198",
        "#FFAD00",
        "#6C3C26",
        "#C7A338",
        "#7E412E",
        "#522B1A",
        "#2C112A",
        "#044660",
        "#08B3AB",
        "#000000",
        "#BB5769",
        "#00496A",
        " #776CB2",
        "#CCBCA5",
        "#31273B",
        "#CDD6D5",
        "#33444E",
        "#A33A47",
        "#050B2B",
        "#495B53",
        "#002540"
    )

    /**
     * Assigned only in implementingWaveHeader. Reading it before that call throws
     * UninitializedPropertyAccessException, as with every lateinit field here.
     */
    lateinit var waveHeader: MultiWaveHeader

    /**
     * The options layout, which holds the answer buttons. initializingAll makes it visible.
     */
    lateinit var optionsContainer: LinearLayout
    /**
     * The second lower layout. initializingAll hides it with GONE, so it takes no space while the
     * answer buttons are in use.
     */
    lateinit var writboxContainer: LinearLayout


    /**
     * One button for each choice, A through E. Their click listeners send the matching answer
     * label and repaint all five buttons. initializingAll must bind them before init attaches the
     * listeners, or the lateinit access throws.
     */
    lateinit var answer_button1_quiz_college_professor: Button
    lateinit var answer_button2_quiz_college_professor: Button
    lateinit var answer_button3_quiz_college_professor: Button
    lateinit var answer_button4_quiiz_college_professor: Button
    lateinit var answer_button5_quiiz_college_professor: Button
    /**
     * Shows the fetched question text. It is also the anchor view for the snackbars raised by the
     * fetch and next-question requests.
     */
    lateinit var question_textView_quiz_college_professor: TextView
    /**
     * The advance button. Its click asks the server whether another question exists.
     */
    lateinit var button6_quiz_college_professor: Button
    /**
     * Receives the q_n value from the question response.
     */
    lateinit var question_countView_quiz_college_professor: TextView

    /**
     * The preference file that supplies "userid" to every request. SharedPreferences files are
     * matched by their exact name, so whatever code stores "userid" must use the identical string
     * passed in onCreate.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Supplies the "id" value sent with every request from this screen. When the key is missing,
     * getString returns the "" default given at each call site.
     */
    lateinit var prefManagerproffeedback : SharedPreferences

    /**
     * The id of the question on screen. It stays null until the success branch of
     * addingQuestionsquiz sets it from ques_id. An answer tapped before that response arrives
     * therefore sends null as the question id.
     */
    var quiz_ques_id_professor:String ?=null

    /**
     * Replaced by a new Random in implementingWaveHeader before it is used.
     */
    var random = Random()

    /**
     * setContentView must run before init, because init's findViewById calls search this layout.
     * Both preference files must also be opened before init, because addingQuestionsquiz reads
     * them as soon as it is called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_professor_feedbackans)

        // The file name here is used verbatim, leading space included. Any change to it opens a
        // different, separate preference file.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        prefManagerproffeedback = getSharedPreferences("Managerprofeedback", Context.MODE_PRIVATE)


        // Runs header setup, view binding, the first fetch and listener wiring, in that order.
        init()
    }

    /**
     * Order matters here. The header and the view binding come first, because the fetch callback
     * and the listeners touch the lateinit view fields. The fetch only enqueues a request, so the
     * listeners are attached before the question arrives, and the buttons already react while the
     * loading dialog is showing.
     */
    private fun init() {
        implementingWaveHeader()

        // Binds every lateinit view this class uses except waveHeader, which the previous call
        // binds.
        initializingAll()
        // Asynchronous. The question text, answer labels, count and quiz_ques_id_professor are
        // filled in later, inside the Retrofit callback.
        addingQuestionsquiz()

        // Answer A. The request is enqueued first, then the tints change immediately. The
        // highlight therefore shows the tap itself, not a confirmed save, and it stays even if the
        // request fails.
        answer_button1_quiz_college_professor.setOnClickListener {

            // Passes the field's value at the moment of the tap, so a tap made after a later fetch
            // would send that newer id.
            getquizsaveansProfessorA(quiz_ques_id_professor)

            // Every answer listener applies the same pattern: the tapped button gets "#989898" and
            // the other four get "#FF1744". The listeners set all five buttons each time, rather
            // than only the two that changed, so the screen always shows exactly one highlighted
            // choice. For example, tapping A and then C leaves only C with the first tint.
            answer_button1_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button2_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button5_quiiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))

        }

        // Answer B follows the same pattern, with the second button highlighted and "answerB"
        // sent.
        answer_button2_quiz_college_professor.setOnClickListener {

            getquizsaveansProfessorB(quiz_ques_id_professor)

            answer_button1_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button3_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button5_quiiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))

        }

        // Answer C follows the same pattern, with the third button highlighted and "answerC" sent.
        answer_button3_quiz_college_professor.setOnClickListener {

            getquizsaveansProfessorC(quiz_ques_id_professor)

            answer_button1_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button4_quiiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button5_quiiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
        }

        // Answer D follows the same pattern, with the fourth button highlighted and "answerD"
        // sent.
        answer_button4_quiiz_college_professor.setOnClickListener {

            getquizsaveansProfessorD(quiz_ques_id_professor)

            answer_button1_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button5_quiiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
        }

        // Answer E follows the same pattern, with the fifth button highlighted and "answerE" sent.
        answer_button5_quiiz_college_professor.setOnClickListener {

            getquizsaveansProfessorE(quiz_ques_id_professor)

            answer_button1_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button5_quiiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#989898")))
        }

        // The advance button. It does not check whether an answer was tapped first; the server's
        // reply alone decides what happens next.
        button6_quiz_college_professor.setOnClickListener {

            getquiznextProfessor()

            // The tint is applied on click, before the server replies. If the reply keeps this
            // screen open, the button keeps this tint.
            button6_quiz_college_professor.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#2b0171")))
        }

    }

    /**
     * Saves answer A for the current question. It shows a loading dialog, builds a NetworkService
     * from the shared client, and enqueues getprofessorsaveansA. Then it reports the outcome in
     * the callback: a toast with the server message when statusCode is 200, or a styled snackbar
     * anchored on the first button otherwise. The dialog is created inside this call and captured
     * by the callback object, and each response branch and onFailure dismisses it before showing
     * its message.
     */
    private fun getquizsaveansProfessorA(quiz_ques_id_professor: String?) {

        // A new dialog is created for every call, so overlapping requests each own a separate
        // dialog. Each one is dismissed only by its own callback.
        val loadingDialog  = CustomLoadingDialog(this)
        loadingDialog.show()

        // The !! turns a null client into a NullPointerException here. That happens after the
        // dialog is shown and before any request is built.
        val retrofit = NetworkClient.getClient()!!
        // retrofit.create returns an implementation of the NetworkService interface. Calling one
        // of its methods only builds a Call; nothing goes over the network until enqueue.
        val networkService = retrofit.create(NetworkService::class.java)
        // Four arguments, in this order: the "userid" preference value, the question id (which may
        // be null), the "id" preference value, and the fixed label "answerA". getString falls back
        // to "" when a key is absent, so a missing login or id sends an empty string rather than
        // null.
        val responseCall = networkService.getprofessorsaveansA(
            sharedPreferences.getString("userid", ""),
            quiz_ques_id_professor,
            prefManagerproffeedback.getString("id", ""),
            "answerA"
        )

        // If the service returns no Call, nothing is sent and no callback runs.
        if (responseCall != null) {
            // enqueue runs the request off the main thread. On Android, Retrofit delivers
            // onResponse and onFailure on the main thread, which is why these callbacks can touch
            // views and show toasts directly.
            responseCall.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {

                    // Retrofit returns a null body for a non-2xx HTTP status, and also when no
                    // body could be read. Those cases go to the final else with a fixed message.
                    if (response.body() != null) {

                        // statusCode is a field inside the parsed body, separate from the HTTP
                        // status. A 2xx HTTP reply can still carry a non-200 statusCode and take
                        // the snackbar branch below.
                        if (response.body()!!.statusCode == 200) {

                            if (response.body() != null) {
                                loadingDialog.dismiss()

                                // Shows the server's own message text for a successful save. The
                                // screen stays on the same question until the advance button is
                                // used.
                                Toast.makeText(
                                    this@ProfessorFeedbackansActivity,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                loadingDialog.dismiss()
                                // Snackbar.make searches upward from the anchor view for a
                                // suitable parent, so any view attached to this layout can serve
                                // as the anchor.
                                val snackbar: Snackbar = Snackbar.make(
                                    answer_button1_quiz_college_professor, response.body()!!
                                        .message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                // The snackbar's root view is recolored directly. Its message view
                                // is then looked up by the Material library id R.id.snackbar_text
                                // so its text color can be set.
                                val snackbarView: View = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {
                            // A body arrived but its statusCode is not 200. The server's message
                            // is shown, styled like the other snackbars, and the screen stays as
                            // it is.
                            loadingDialog.dismiss()
                            val snackbar: Snackbar = Snackbar.make(
                                answer_button1_quiz_college_professor, response.body()!!
                                    .message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }


                    } else {
                        // No usable body. A fixed text is shown because there is no server message
                        // to display.
                        loadingDialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(
                            answer_button1_quiz_college_professor,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()

                    }
                }

                // Retrofit calls this for transport errors, such as no connection or a timeout,
                // and for failures to convert the reply into ModelResponsecollegefeedback. The
                // dialog is dismissed first, then the fixed message is shown.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    loadingDialog.dismiss()
                    val snackbar: Snackbar = Snackbar.make(
                        answer_button1_quiz_college_professor,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Saves answer B. The flow matches the A method step for step; the differences are the
     * endpoint getprofessorsaveansB, the label "answerB", and the second button as the anchor for
     * every snackbar.
     */
    private fun getquizsaveansProfessorB(quiz_ques_id_professor: String?) {

        val loadingDialog  = CustomLoadingDialog(this)
        loadingDialog.show()

        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // Same argument order as in the A method: user id, question id, preference id, answer
        // label.
        val responseCall = networkService.getprofessorsaveansB(
            sharedPreferences.getString("userid", ""),
            quiz_ques_id_professor,
            prefManagerproffeedback.getString("id", ""),
            "answerB"
        )

        if (responseCall != null) {
            // The callbacks run on the main thread, and each path dismisses the dialog created
            // above before showing a message.
            responseCall.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {

                    if (response.body() != null) {

                        // A 200 statusCode inside the body gives a toast. Any other value gives a
                        // snackbar with the server's message.
                        if (response.body()!!.statusCode == 200) {

                            if (response.body() != null) {
                                loadingDialog.dismiss()

                                Toast.makeText(
                                    this@ProfessorFeedbackansActivity,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                loadingDialog.dismiss()
                                val snackbar: Snackbar = Snackbar.make(
                                    answer_button2_quiz_college_professor, response.body()!!
                                        .message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView: View = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {
                            // A non-200 statusCode shows the server's message anchored on the
                            // second button.
                            loadingDialog.dismiss()
                            val snackbar: Snackbar = Snackbar.make(
                                answer_button2_quiz_college_professor, response.body()!!
                                    .message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }


                    } else {
                        // A null body, from a non-2xx HTTP status or no readable body, shows the
                        // fixed text.
                        loadingDialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(
                            answer_button2_quiz_college_professor,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()

                    }
                }

                // A transport or conversion failure dismisses the dialog and shows the fixed text.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    loadingDialog.dismiss()
                    val snackbar: Snackbar = Snackbar.make(
                        answer_button2_quiz_college_professor,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Saves answer C. It mirrors the A method, using getprofessorsaveansC, the label "answerC" and
     * the third button as the snackbar anchor.
     */
    private fun getquizsaveansProfessorC(quiz_ques_id_professor: String?) {

        val loadingDialog  = CustomLoadingDialog(this)
        loadingDialog.show()

        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // The question id is whatever the field held when the third button was tapped.
        val responseCall = networkService.getprofessorsaveansC(
            sharedPreferences.getString("userid", ""),
            quiz_ques_id_professor,
            prefManagerproffeedback.getString("id", ""),
            "answerC"
        )

        if (responseCall != null) {
            responseCall.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {

                    if (response.body() != null) {

                        // The body's statusCode, not the HTTP status, chooses between the toast
                        // and the snackbar.
                        if (response.body()!!.statusCode == 200) {

                            if (response.body() != null) {
                                loadingDialog.dismiss()

                                Toast.makeText(
                                    this@ProfessorFeedbackansActivity,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                loadingDialog.dismiss()
                                val snackbar: Snackbar = Snackbar.make(
                                    answer_button3_quiz_college_professor, response.body()!!
                                        .message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView: View = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {
                            // A non-200 statusCode shows the server's message anchored on the
                            // third button.
                            loadingDialog.dismiss()
                            val snackbar: Snackbar = Snackbar.make(
                                answer_button3_quiz_college_professor, response.body()!!
                                    .message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }


                    } else {
                        // A null body shows the fixed text, since there is no server message to
                        // read.
                        loadingDialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(
                            answer_button3_quiz_college_professor,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()

                    }
                }

                // A transport or conversion failure. The dialog is dismissed before the snackbar
                // appears.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    loadingDialog.dismiss()
                    val snackbar: Snackbar = Snackbar.make(
                        answer_button3_quiz_college_professor,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Saves answer D. It mirrors the A method, using getprofessorsaveansD, the label "answerD" and
     * the fourth button as the snackbar anchor.
     */
    private fun getquizsaveansProfessorD(quiz_ques_id_professor: String?) {

        val loadingDialog  = CustomLoadingDialog(this)
        loadingDialog.show()

        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // The arguments match the other save calls; only the endpoint method and the label differ.
        val responseCall = networkService.getprofessorsaveansD(
            sharedPreferences.getString("userid", ""),
            quiz_ques_id_professor,
            prefManagerproffeedback.getString("id", ""),
            "answerD"
        )

        if (responseCall != null) {
            responseCall.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {

                    if (response.body() != null) {

                        // A body statusCode of 200 shows a toast with the server message. Any
                        // other value falls to the snackbar.
                        if (response.body()!!.statusCode == 200) {

                            if (response.body() != null) {
                                loadingDialog.dismiss()

                                Toast.makeText(
                                    this@ProfessorFeedbackansActivity,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                loadingDialog.dismiss()
                                val snackbar: Snackbar = Snackbar.make(
                                    answer_button4_quiiz_college_professor, response.body()!!
                                        .message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView: View = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {
                            // A non-200 statusCode shows the server's message anchored on the
                            // fourth button.
                            loadingDialog.dismiss()
                            val snackbar: Snackbar = Snackbar.make(
                                answer_button4_quiiz_college_professor, response.body()!!
                                    .message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }


                    } else {
                        // A null body shows the fixed text.
                        loadingDialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(
                            answer_button4_quiiz_college_professor,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()

                    }
                }

                // A transport or conversion failure dismisses the dialog and shows the fixed text.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    loadingDialog.dismiss()
                    val snackbar: Snackbar = Snackbar.make(
                        answer_button4_quiiz_college_professor,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Saves answer E. It mirrors the A method, using getprofessorsaveansE, the label "answerE" and
     * the fifth button as the snackbar anchor.
     */
    private fun getquizsaveansProfessorE(quiz_ques_id_professor: String?) {

        val loadingDialog  = CustomLoadingDialog(this)
        loadingDialog.show()

        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // The arguments follow the same order as the other four save calls.
        val responseCall = networkService.getprofessorsaveansE(
            sharedPreferences.getString("userid", ""),
            quiz_ques_id_professor,
            prefManagerproffeedback.getString("id", ""),
            "answerE"
        )

        if (responseCall != null) {
            responseCall.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {

                    if (response.body() != null) {

                        // statusCode 200 inside the body leads to a toast. Anything else leads to
                        // a snackbar with the server's message.
                        if (response.body()!!.statusCode == 200) {

                            if (response.body() != null) {
                                loadingDialog.dismiss()

                                Toast.makeText(
                                    this@ProfessorFeedbackansActivity,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                loadingDialog.dismiss()
                                val snackbar: Snackbar = Snackbar.make(
                                    answer_button5_quiiz_college_professor, response.body()!!
                                        .message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView: View = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {
                            // A non-200 statusCode shows the server's message anchored on the
                            // fifth button.
                            loadingDialog.dismiss()
                            val snackbar: Snackbar = Snackbar.make(
                                answer_button5_quiiz_college_professor, response.body()!!
                                    .message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }


                    } else {
                        // A null body shows the fixed text.
                        loadingDialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(
                            answer_button5_quiiz_college_professor,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()

                    }
                }

                // A transport or conversion failure dismisses the dialog and shows the fixed text.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    loadingDialog.dismiss()
                    val snackbar: Snackbar = Snackbar.make(
                        answer_button5_quiiz_college_professor,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Asks the server whether another question follows. Only the user id and the preference id are
     * sent, never the question id, so which question comes next is decided on the server. A
     * statusCode of 200 with status 1 reopens this screen, 200 with status 0 opens
     * QuizOverActivity, and every other outcome leaves the current screen in place, showing a
     * snackbar anchored on the question text for a non-200 statusCode, a null body or a failure.
     */
    private fun getquiznextProfessor() {

        val loadingDialog  = CustomLoadingDialog(this)
        loadingDialog.show()

        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // Takes two arguments, the "userid" and "id" preference values, each defaulting to "" when
        // absent.
        val responseCall = networkService.getproffeedbackquestionprof(
            sharedPreferences.getString("userid", ""),
            prefManagerproffeedback.getString("id", "")
        )

        if (responseCall != null) {
            responseCall.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {

                    if (response.body() != null) {

                        // The navigation decision below is reached only when the body exists and
                        // its statusCode is 200.
                        if (response.body()!!.statusCode == 200) {

                            if (response.body() != null) {
                                loadingDialog.dismiss()
                                // A status of 1 opens this screen again for the next question and
                                // a status of 0 opens QuizOverActivity. Any other value only dismisses the dialog and
                                // leaves this screen open with no message.
                                if (response.body()!!.status == 1) {

                                    // The toast is shown before the new instance starts. It
                                    // outlives this activity, because a toast does not belong to
                                    // the activity window.
                                    Toast.makeText(this@ProfessorFeedbackansActivity,"Next Question...",Toast.LENGTH_LONG).show()

                                    // The new instance goes through onCreate and init again,
                                    // including addingQuestionsquiz, which is how the next
                                    // question gets loaded. finish() removes this instance from
                                    // the back stack, so Back does not return to the question just
                                    // answered.
                                    val intent = Intent(this@ProfessorFeedbackansActivity,ProfessorFeedbackansActivity::class.java)
                                    startActivity(intent)
                                    finish()

                                }else {
                                    if (response.body()!!.status == 0) {

                                        // Ends the question flow. finish() removes this screen
                                        // from the back stack, so Back from QuizOverActivity does
                                        // not land on the last question.
                                        val intent = Intent(this@ProfessorFeedbackansActivity,QuizOverActivity::class.java)
                                        startActivity(intent)
                                        finish()
                                    }

                                }

                            } else {
                                loadingDialog.dismiss()
                                val snackbar: Snackbar = Snackbar.make(
                                    question_textView_quiz_college_professor, response.body()!!
                                        .message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView: View = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {
                            // A non-200 statusCode shows the server's message anchored on the
                            // question text, and the user stays on the current question.
                            loadingDialog.dismiss()
                            val snackbar: Snackbar = Snackbar.make(
                                question_textView_quiz_college_professor, response.body()!!
                                    .message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }


                    } else {
                        // A null body shows the fixed text, and no navigation happens.
                        loadingDialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(
                            question_textView_quiz_college_professor,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()

                    }
                }

                // On failure this screen stays open, so the advance button can be tapped again to
                // retry.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    loadingDialog.dismiss()
                    val snackbar: Snackbar = Snackbar.make(
                        question_textView_quiz_college_professor,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }

    }

    /**
     * Fetches the question to show and fills the screen from it. This is the only method here that
     * sets quiz_ques_id_professor, and every answer request depends on that value. It runs once
     * per activity instance, from init, so moving to another question always goes through a new
     * instance rather than a second call.
     */
    private fun addingQuestionsquiz() {

        val loadingDialog  = CustomLoadingDialog(this)
        loadingDialog.show()

        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // Sends the same two preference values as the next-question call, but to
        // getcollgfeedbackquestionprof, which returns the question fields.
        val responseCall = networkService.getcollgfeedbackquestionprof(
            sharedPreferences.getString("userid", ""),
            prefManagerproffeedback.getString("id", "")
        )

        if (responseCall != null) {
            responseCall.enqueue(object : Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {

                    if (response.body() != null) {

                        // Only a statusCode of 200 fills the views. Any other reply leaves the
                        // layout's default texts in place and shows a snackbar instead.
                        if (response.body()!!.statusCode == 200) {

                            if (response.body() != null) {
                                loadingDialog.dismiss()

                                // The question, answerA to answerD, and q_n fields go straight
                                // into the views. A null field gives an empty text, because
                                // TextView.setText treats null as empty.
                                question_textView_quiz_college_professor.setText(response.body()!!.question)
                                answer_button1_quiz_college_professor.setText(response.body()!!.answerA)
                                answer_button2_quiz_college_professor.setText(response.body()!!.answerB)
                                answer_button3_quiz_college_professor.setText(response.body()!!.answerC)
                                answer_button4_quiiz_college_professor.setText(response.body()!!.answerD)
                                question_countView_quiz_college_professor.text = response.body()!!.q_n

                                // Only written here. Until this line runs, the answer listeners
                                // pass null as the question id.
                                quiz_ques_id_professor = response.body()!!.ques_id


                            } else {
                                loadingDialog.dismiss()
                                val snackbar: Snackbar = Snackbar.make(
                                    question_textView_quiz_college_professor, response.body()!!
                                        .message, Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val snackbarView: View = snackbar.view
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@ProfessorFeedbackansActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {
                            // A non-200 statusCode shows the server's message anchored on the
                            // question text, and quiz_ques_id_professor stays null.
                            loadingDialog.dismiss()
                            val snackbar: Snackbar = Snackbar.make(
                                question_textView_quiz_college_professor, response.body()!!
                                    .message, Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val snackbarView: View = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@ProfessorFeedbackansActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }


                    } else {
                        // A null body shows the fixed text. No question id is stored, so later
                        // answer taps send null.
                        loadingDialog.dismiss()
                        val snackbar: Snackbar = Snackbar.make(
                            question_textView_quiz_college_professor,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        val snackbarView: View = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfessorFeedbackansActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()

                    }
                }

                // A failure leaves the question id unset. There is no retry here, so another
                // attempt needs a new instance of this screen.
                override fun onFailure(call: Call<ModelResponsecollegefeedback>, t: Throwable) {
                    loadingDialog.dismiss()
                    val snackbar: Snackbar = Snackbar.make(
                        question_textView_quiz_college_professor,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    val snackbarView: View = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfessorFeedbackansActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }

    }

    /**
     * Binds the views that init, the listeners and the callbacks use, and sets the starting
     * visibility. It must run after setContentView, and before any listener or callback touches
     * these lateinit fields.
     */
    private fun initializingAll() {
        answer_button1_quiz_college_professor = findViewById(R.id.answer_button1_quiz_college_professor)
        // Makes the first answer button visible regardless of its visibility in the layout. The
        // other four keep whatever the layout gives them.
        answer_button1_quiz_college_professor.visibility = View.VISIBLE

        answer_button2_quiz_college_professor = findViewById(R.id.answer_button2_quiz_college_professor)
        answer_button3_quiz_college_professor = findViewById(R.id.answer_button3_quiz_college_professor)
        answer_button4_quiiz_college_professor = findViewById(R.id.answer_button4_quiiz_college_professor)
        answer_button5_quiiz_college_professor = findViewById(R.id.answer_button5_quiiz_college_professor)
        button6_quiz_college_professor = findViewById(R.id.button6_quiz_college_professor)
        question_textView_quiz_college_professor = findViewById(R.id.question_textView_quiz_college_professor)
        question_countView_quiz_college_professor = findViewById(R.id.question_countView_quiz_college_professor)

        // The lower layout is removed with GONE, so it takes no space, and the options layout is
        // shown. This leaves only the answer buttons as the way to respond on this screen.
        writboxContainer = findViewById(R.id.lower_linearLayout2)
        writboxContainer.visibility = View.GONE

        optionsContainer = findViewById(R.id.upper_linearLayout2)
        optionsContainer.visibility = View.VISIBLE
    }

    /**
     * Binds and configures the wave header, then picks one random color from bgList for both of
     * its gradient ends. Any parse failure is caught and logged, so a bad entry leaves the
     * header's existing colors instead of crashing the screen.
     */
    private fun implementingWaveHeader() {
        waveHeader = findViewById(R.id.waveHeader)

        // These values are passed straight to the MultiWaveHeader setters. The alpha of 0.5 and
        // progress of 1 are fractions, and the velocity, angle and height use whatever units that
        // library defines.
        waveHeader.setColorAlpha(0.5f)
        waveHeader.setVelocity(5f)
        waveHeader.setProgress(1f)
        waveHeader.isRunning
        waveHeader.gradientAngle = 45
        waveHeader.waveHeight = 65

        random = Random()
        // nextInt(21) returns a value from 0 to 20 inclusive. For example, a draw of 8 selects
        // bgList[8], "#044660", for both ends of the gradient.
        randIntBG = random.nextInt(21)

        // Color.parseColor throws IllegalArgumentException for a string it cannot read. Catching
        // it here keeps the activity starting even when the chosen entry fails to parse.
        try {
            // Start and close get the same parsed color, so the 45-degree gradient set above shows
            // a single color.
            waveHeader.startColor = Color.parseColor(bgList[randIntBG])
            waveHeader.closeColor = Color.parseColor(bgList[randIntBG])
        } catch (e: Exception) {
            // Logs the exception with its stack trace at debug level. The header then keeps the
            // colors it had before this block.
            Log.d("SAIF", "Exception: ", e)
        }
    }


}
