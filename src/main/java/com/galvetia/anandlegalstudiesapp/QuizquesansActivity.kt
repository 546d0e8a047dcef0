/*
 * Shows one quiz question with four answer buttons, records the option the user taps, and moves on
 * to the next question or to the end screen. On create, the activity reads the user id and exam id
 * from two preference files. It then fetches the current question, fills the buttons, and keeps
 * the returned question id in quiz_ques_id. Each answer tap sends that id with the user id, the
 * exam id and a fixed option label, then tints the tapped button apart from the rest. The next
 * button asks the server whether another question follows: if so, the activity relaunches itself
 * so that a fresh instance fetches it, and otherwise it opens QuizOverActivity.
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
import com.galvetia.model.ModelResponseQuizQuestions
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.scwang.wave.MultiWaveHeader

import java.util.Random

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuizquesansActivity : AppCompatActivity() {

    /**
     * Animated header at the top of the screen; implementingWaveHeader sets its wave parameters
     * and one randomly chosen colour.
     */
    lateinit var waveHeader: MultiWaveHeader
    /**
     * The four option buttons. Their labels come from answerA to answerD of the fetched question,
     * and each one's listener calls the matching save method with its own option label.
     */
    lateinit var answer_button1_quiz: Button
    lateinit var answer_button2_quiz: Button
    lateinit var answer_button3_quiz: Button
    lateinit var answer_button4_quiiz: Button
    /**
     * Advance button; its listener calls getquiznext, which decides through the server whether to
     * reload this screen or finish the quiz.
     */
    lateinit var button6_quiz: Button
    lateinit var question_textView_quiz: TextView
    /**
     * Shows the q_n string from the question response exactly as received; the activity does no
     * counting of its own.
     */
    lateinit var question_countView_quiz: TextView
    /**
     * Of the two containers, initializingAll hides the lower layout and shows the upper one, so
     * only the multiple-choice area is visible.
     */
    lateinit var writboxContainer: LinearLayout
    lateinit var optionsContainer: LinearLayout
    /**
     * Preference file holding exam_id, which is read afresh for every request this activity sends.
     */
    lateinit var prefManagerquiz: SharedPreferences
    /**
     * Index into bgList, set once per activity instance in implementingWaveHeader.
     */
    private var randIntBG = 0
    private var randIntBtn = 0
    /**
     * Preference file holding userid, sent as the first argument of every request.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Hex colour strings parsed with Color.parseColor. The list has 22 entries, so valid indices
     * run from 0 to 21.
     */
    private val bgList = arrayOf("#CF9A41",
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
            "#00496A","#776CB2",
            "#CCBCA5",
            "#31273B",
            "#CDD6D5",
            "#33444E",
            "#A33A47",
            "#050B2B",
            "#495B53",
            "#002540")
    /**
     * Source of the header colour index; implementingWaveHeader replaces this instance with a new
     * one before drawing from it.
     */
    var random = Random()
    /**
     * Id of the question currently on screen. It stays null until addingQuestionsquiz succeeds,
     * and every answer tap passes whatever value it holds at that moment.
     */
    var quiz_ques_id: String? = null

    /**
     * Both preference files must be opened before init runs, because init starts the question
     * request, which reads userid and exam_id from them straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quizquesans)
        // The file name is used exactly as written, leading space included, so it only shares data
        // with code that opens the identical name.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        prefManagerquiz = getSharedPreferences("cabmeequiz", Context.MODE_PRIVATE)
        init()
    }

    /**
     * The views must be bound in initializingAll before addingQuestionsquiz starts, because its
     * callback writes to them. The listeners are attached right after the request is enqueued, so
     * they become live before the question has arrived.
     */
    private fun init() {
        implementingWaveHeader()
        initializingAll()
        // The request runs asynchronously, so this returns at once. The button labels and
        // quiz_ques_id stay unset until the response callback fills them.
        addingQuestionsquiz()

        // Tapping option A starts the save request and tints the buttons in the same step, without
        // waiting for the server. The tint therefore changes even if the save later fails.
        answer_button1_quiz.setOnClickListener {
            getquizsaveansA(quiz_ques_id)

            // The tapped button gets one tint and the other three share a second tint, so only the
            // latest choice stands out. Tapping another option repaints all four buttons.
            answer_button1_quiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button2_quiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
        }
        // Same pattern as option A: save with option B's method and label, then mark button 2 as
        // the selected one.
        answer_button2_quiz.setOnClickListener {
            getquizsaveansB(quiz_ques_id)
            answer_button1_quiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button3_quiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
        }

        // Same pattern for option C, marking button 3.
        answer_button3_quiz.setOnClickListener {
            getquizsaveansC(quiz_ques_id)
            answer_button1_quiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#989898")))
            answer_button4_quiiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
        }

        // Same pattern for option D, marking button 4.
        answer_button4_quiiz.setOnClickListener {
            getquizsaveansD(quiz_ques_id)
            answer_button1_quiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button2_quiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button3_quiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF1744")))
            answer_button4_quiiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#989898")))
        }

        // Any option saves already sent are not awaited; the next request starts independently of
        // them.
        button6_quiz.setOnClickListener {
            getquiznext()
            // This tint is applied as soon as the request is enqueued, not when it completes.
            button6_quiz.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2b0171")))
        }
    }

    /**
     * Loads the current question for this user and exam and fills the screen from it. Each outcome
     * dismisses the loading dialog: success fills the views and stores ques_id, while an app-level
     * error, an empty body or a transport failure shows a styled Snackbar instead.
     */
    private fun addingQuestionsquiz() {
        // A new dialog is created on each call, and only this call's callbacks dismiss it.
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        // The !! throws a NullPointerException if getClient returns null, before any
        // dialog-dismiss path can run.
        val service: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // getString returns an empty string when a key is absent, so a missing userid or exam_id
        // is sent as an empty string rather than null.
        val call = service.getaddquesquestion(sharedPreferences.getString("userid", ""),prefManagerquiz.getString("exam_id", ""))

        // Retrofit on Android delivers these callbacks on the main thread, which lets them update
        // views directly.
        call?.enqueue(object : Callback<ModelResponseQuizQuestions> {
            override fun onResponse(call: Call<ModelResponseQuizQuestions?>, response: Response<ModelResponseQuizQuestions?>) {
                // Retrofit leaves body() null for HTTP responses outside the 2xx range and for
                // empty bodies; that case falls to the generic message in the outer else.
                if (response?.body() != null) {
                    // statusCode is a field inside the JSON body, separate from the HTTP status. A
                    // 2xx HTTP reply can still carry a non-200 value here and take the error
                    // branch.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            // All five texts and the counter are copied from the same response
                            // object, so the question and its options always come from one server
                            // reply.
                            question_textView_quiz.text = response.body()!!.question
                            answer_button1_quiz.text = response.body()!!.answerA
                            answer_button2_quiz.text = response.body()!!.answerB
                            answer_button3_quiz.text = response.body()!!.answerC
                            answer_button4_quiiz.text = response.body()!!.answerD
                            question_countView_quiz.text = response.body()!!.q_n


                            // Saved for the answer listeners; until this line runs, any tap sends
                            // a null question id.
                            quiz_ques_id = response.body()!!.ques_id


                        } else {
                            loadingDialog.dismiss()
                            // Snackbar styling used throughout: it is anchored to a view of this
                            // screen, with a black background and white action and message text.
                            // The message TextView is found through the Material library's
                            // snackbar_text id.
                            val snackbar = Snackbar
                                    .make(question_textView_quiz, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // Non-200 statusCode: the server's own message field is shown to the user.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar
                                .make(question_textView_quiz, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // No parsed body, for example after an HTTP error status, so a fixed generic
                    // message is shown instead.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar
                            .make(question_textView_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Called for transport failures such as no connection or a response that cannot be
            // parsed. The throwable is not logged or shown, and the user sees only the generic
            // message.
            override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar
                        .make(question_textView_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Sends the user's choice of option A for the given question and shows the outcome. Success
     * produces a Toast with the server's message, and every error path produces a Snackbar
     * anchored to button 1. The screen is not reloaded and quiz_ques_id is not changed.
     */
    private fun getquizsaveansA(quiz_ques_id: String?) {
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val service: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Argument order is user id, question id, exam id, then the fixed label "answerA"; the
        // label is the only part that tells the server which option was picked.
        val call = service.getquizsaveansA(sharedPreferences.getString("userid",""),quiz_ques_id,prefManagerquiz.getString("exam_id",""),"answerA")

        call?.enqueue(object : Callback<ModelResponseQuizQuestions> {
            override fun onResponse(call: Call<ModelResponseQuizQuestions?>, response: Response<ModelResponseQuizQuestions?>) {
                if (response?.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            // The success message comes from the server, so the wording can differ
                            // per reply; a null message would simply show as the Toast text.
                            Toast.makeText(this@QuizquesansActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        } else {
                            loadingDialog.dismiss()
                            val snackbar = Snackbar
                                    .make(answer_button1_quiz, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // Non-200 statusCode: the server's message is shown, anchored to the
                        // tapped button.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar
                                .make(answer_button1_quiz, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // No parsed body: a generic message is shown, anchored to the tapped button.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar
                            .make(answer_button1_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Transport or parse failure; the error is discarded and only the generic text is
            // shown.
            override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar
                        .make(answer_button1_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Same flow as getquizsaveansA, but it uses the service's B method, sends the label "answerB"
     * and anchors its Snackbars to button 2.
     */
    private fun getquizsaveansB(quiz_ques_id: String?) {
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val service: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Same argument order as option A; only the service method and the final label differ.
        val call = service.getquizsaveansB(sharedPreferences.getString("userid",""),quiz_ques_id,prefManagerquiz.getString("exam_id",""),"answerB")

        call?.enqueue(object : Callback<ModelResponseQuizQuestions> {
            override fun onResponse(call: Call<ModelResponseQuizQuestions?>, response: Response<ModelResponseQuizQuestions?>) {
                if (response?.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            // A successful save only shows the server message; moving to another
                            // question is left to the next button.
                            Toast.makeText(this@QuizquesansActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        } else {
                            loadingDialog.dismiss()
                            val snackbar = Snackbar
                                    .make(answer_button2_quiz, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // Non-200 statusCode: the server's message is shown on button 2.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar
                                .make(answer_button2_quiz, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // No parsed body: a generic message is shown on button 2.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar
                            .make(answer_button2_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Transport or parse failure for option B; only the generic text is shown.
            override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar
                        .make(answer_button2_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Same flow as getquizsaveansA, but it uses the service's C method, sends the label "answerC"
     * and anchors its Snackbars to button 3.
     */
    private fun getquizsaveansC(quiz_ques_id: String?) {
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val service: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Same argument order as the other options, with "answerC" as the option label.
        val call = service.getquizsaveansC(sharedPreferences.getString("userid",""),quiz_ques_id,prefManagerquiz.getString("exam_id",""),"answerC")

        call?.enqueue(object : Callback<ModelResponseQuizQuestions> {
            override fun onResponse(call: Call<ModelResponseQuizQuestions?>, response: Response<ModelResponseQuizQuestions?>) {
                if (response?.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            // On success, only the server's message is shown in a Toast.
                            Toast.makeText(this@QuizquesansActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        } else {
                            loadingDialog.dismiss()
                            val snackbar = Snackbar
                                    .make(answer_button3_quiz, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // Non-200 statusCode: the server's message is shown on button 3.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar
                                .make(answer_button3_quiz, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // No parsed body: a generic message is shown on button 3.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar
                            .make(answer_button3_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Transport or parse failure for option C; only the generic text is shown.
            override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar
                        .make(answer_button3_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Same flow as getquizsaveansA, but it uses the service's D method, sends the label "answerD"
     * and anchors its Snackbars to button 4.
     */
    private fun getquizsaveansD(quiz_ques_id: String?) {
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val service: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Same argument order as the other options, with "answerD" as the option label.
        val call = service.getquizsaveansD(sharedPreferences.getString("userid",""),quiz_ques_id,prefManagerquiz.getString("exam_id",""),"answerD")

        call?.enqueue(object : Callback<ModelResponseQuizQuestions> {
            override fun onResponse(call: Call<ModelResponseQuizQuestions?>, response: Response<ModelResponseQuizQuestions?>) {
                if (response?.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            // On success, only the server's message is shown in a Toast.
                            Toast.makeText(this@QuizquesansActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        } else {
                            loadingDialog.dismiss()
                            val snackbar = Snackbar
                                    .make(answer_button4_quiiz, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // Non-200 statusCode: the server's message is shown on button 4.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar
                                .make(answer_button4_quiiz, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // No parsed body: a generic message is shown on button 4.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar
                            .make(answer_button4_quiiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Transport or parse failure for option D; only the generic text is shown.
            override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar
                        .make(answer_button4_quiiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Asks the server where the quiz goes next and navigates by the returned status. A status of 1
     * restarts this activity for a new question, and 0 opens QuizOverActivity. Any other status
     * value only dismisses the dialog and leaves the current screen as it is.
     */
    private fun getquiznext() {
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()
        val service: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // No question id is sent, only the user and exam ids, so which question comes next is
        // decided entirely on the server side.
        val call = service.getquiizfeedbacknext(sharedPreferences.getString("userid",""),prefManagerquiz.getString("exam_id",""))

        call?.enqueue(object : Callback<ModelResponseQuizQuestions> {
            override fun onResponse(call: Call<ModelResponseQuizQuestions?>, response: Response<ModelResponseQuizQuestions?>) {
                if (response?.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            // status is a separate field from statusCode. The request must pass
                            // statusCode 200 before status is checked here.
                            if(response.body()!!.status == 1)
                            {
                                Toast.makeText(this@QuizquesansActivity,"Next Question..." , Toast.LENGTH_LONG).show()
                                // Relaunching the same class makes a new instance run onCreate
                                // again, which calls addingQuestionsquiz and loads whatever
                                // question the server now returns.
                                val intent = Intent(this@QuizquesansActivity,QuizquesansActivity::class.java)
                                startActivity(intent)
                                // Finishing this instance keeps repeated Next taps from stacking
                                // one old question screen per question on the back stack.
                                finish()
                            }else if(response.body()!!.status == 0)
                            {
                                // Status 0 ends the quiz; finishing afterwards means Back will not
                                // return to the last question.
                                val intent = Intent(this@QuizquesansActivity,QuizOverActivity::class.java)
                                startActivity(intent)
                                finish()
                            }

                        } else {
                            // Reached only when the body disappears between the two checks; it
                            // shows the server's message on the question text.
                            loadingDialog.dismiss()
                            val snackbar = Snackbar
                                    .make(question_textView_quiz, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // Non-200 statusCode: the server's message is shown and the user stays on
                        // the current question.
                        loadingDialog.dismiss()
                        val snackbar = Snackbar
                                .make(question_textView_quiz, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // No parsed body: a generic message is shown and no navigation happens.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar
                            .make(question_textView_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Transport or parse failure: the user stays on this question and can tap Next again
            // to retry.
            override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar
                        .make(question_textView_quiz, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@QuizquesansActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Binds every view field from the layout. This must run before any listener or response
     * callback touches a lateinit field, or that access throws
     * UninitializedPropertyAccessException.
     */
    private fun initializingAll() {
        answer_button1_quiz = findViewById(R.id.answer_button1_quiz)
        answer_button1_quiz.visibility = View.VISIBLE
        answer_button2_quiz = findViewById(R.id.answer_button2_quiz)
        answer_button3_quiz = findViewById(R.id.answer_button3_quiz)
        answer_button4_quiiz = findViewById(R.id.answer_button4_quiiz)
        button6_quiz = findViewById(R.id.button6_quiz)
        question_textView_quiz = findViewById(R.id.question_textView_quiz)
        question_countView_quiz = findViewById(R.id.question_countView_quiz)
        // The layout ids do not follow the field names: lower_linearLayout2 is hidden and
        // upper_linearLayout2, which holds the options, is shown.
        writboxContainer = findViewById(R.id.lower_linearLayout2)
        writboxContainer.visibility = View.GONE
        optionsContainer = findViewById(R.id.upper_linearLayout2)
        optionsContainer.visibility = View.VISIBLE
    }

    /**
     * Sets the header's wave look and fills it with a single colour chosen at random from bgList.
     * Any error while parsing or indexing the colour is logged and leaves the header's existing
     * colours in place.
     */
    private fun implementingWaveHeader() {


        waveHeader = findViewById(R.id.waveHeader)
        // Fixed appearance values: half alpha, wave speed 5, full progress, a 45-degree gradient
        // angle and a wave height of 65.
        waveHeader.setColorAlpha(0.5f)
        waveHeader.velocity = 5F
        waveHeader.progress = 1.0f
        waveHeader.isRunning
        waveHeader.gradientAngle = 45
        waveHeader.waveHeight = 65
        // A fresh Random is created for each activity instance, so each relaunch after Next can
        // show a different colour.
        random = Random()

        // Pick a random background colour for the header
        randIntBG = random.nextInt(21)

        // startColor and closeColor get the same value, so the gradient shows one solid colour.
        // For example, with randIntBG = 3 both ends use bgList[3].
        try {
            waveHeader.startColor = Color.parseColor(bgList[randIntBG])
            waveHeader.closeColor = Color.parseColor(bgList[randIntBG])
        } catch (e: Exception) {
            // The exception is only logged under the QuizWave tag; the header keeps whatever
            // colours it had before this block.
            Log.d("QuizWave", "Exception: ", e)
        }


    }
}
