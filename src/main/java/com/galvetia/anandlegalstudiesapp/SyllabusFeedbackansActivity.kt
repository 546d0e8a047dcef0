/*
 * Shows one syllabus feedback question fetched from a server, lets the user pick an answer, and
 * steps through the question set. The user id from one SharedPreferences file and the syllabus
 * "id" from a second file go with every request, so both files are opened in onCreate before
 * anything else runs. addingQuestionsquiz fills the screen and stores the question id, which each
 * answer submission then sends back. Every request shows a CustomLoadingDialog and closes it on
 * each callback path, with a Toast for a 200 status and a black Snackbar for everything else. The
 * next button asks the server whether more questions remain and either relaunches this activity or
 * opens QuizOverActivity.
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
 * Screen for a single feedback question. A new instance is started for each following question, so
 * all of its state lives for one question only.
 */
class SyllabusFeedbackansActivity : AppCompatActivity() {
    /**
     * Upper layout that holds the answer buttons; initializingAll makes it visible.
     */
    lateinit var optionsContainer: LinearLayout
    /**
     * Animated header whose colours are picked at random from bgList in implementingWaveHeader.
     */
    lateinit var waveHeader: MultiWaveHeader
    /**
     * Preference file read only for the "userid" key, which goes out as the first argument of
     * every request.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Second preference file, read only for its "id" key, which is sent with every request after
     * the user id.
     */
    lateinit var sharedPreferencessyllabus: SharedPreferences

    /**
     * Hex colour strings parsed with Color.parseColor when the wave header is set up. Only the
     * index drawn in implementingWaveHeader is used, once per activity instance.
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
        "#776CB2",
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
     * Shows the question text. Also serves as the Snackbar anchor for errors from the question
     * load.
     */
    lateinit var question_textView_quiz_college_syllabus: TextView
    /**
     * Shows the server's q_n value for the current question.
     */
    lateinit var question_countView_quiz_college_syllabus: TextView
    var random = Random()
    private var randIntBtn = 0
    /**
     * Index into bgList, set once in implementingWaveHeader.
     */
    private var randIntBG = 0
    /**
     * Id of the question on screen, assigned only in the success branch of addingQuestionsquiz.
     * Until that response arrives it stays null, and an answer tapped earlier passes null as the
     * question id.
     */
    var quiz_ques_id_syllabus: String? = null
    /**
     * Answer buttons one to five map to the letters A to E. Each one calls the matching
     * getquizsaveansSyllabus method and anchors that method's Snackbars.
     */
    lateinit var answer_button1_quiz_college_syllabus: Button
    lateinit var answer_button2_quiz_college_syllabus: Button
    lateinit var answer_button3_quiz_college_syllabus: Button
    lateinit var answer_button4_quiiz_college_syllabus: Button
    lateinit var answer_button5_quiiz_college_syllabus: Button
    /**
     * Next button. It calls getquiznextSyllabus and anchors that method's Snackbars.
     */
    lateinit var button6_quiz_college_syllabus: Button
    /**
     * Lower layout, hidden in initializingAll so that only the option buttons show.
     */
    lateinit var writboxContainer: LinearLayout
    /**
     * Order matters here. The layout must be set before init binds views, and both preference
     * fields must be assigned before init, because init starts the question request, which reads
     * them at once. lateinit fields read too early throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syllabus_feedbackans)
        // Open the two preference files whose "userid" and "id" values every request sends. If a
        // key is missing, getString returns the "" default, and that empty string is what gets
        // sent.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        sharedPreferencessyllabus = getSharedPreferences(" logindatasyllabus", Context.MODE_PRIVATE)
        // init does all view setup, starts the first request and wires up the buttons.
        init()
    }

    /**
     * Set-up runs in a fixed order: header colours, view binding, the question request, then click
     * listeners. The listeners and the request callback both touch the button fields, so
     * initializingAll has to run before either of them.
     */
    private fun init() {
        //wave
        implementingWaveHeader()
        //initializing
        initializingAll()


        // Adding questions in quiz
        addingQuestionsquiz()
        // Each answer listener follows the same pattern. It submits its letter, then gives the
        // tapped button a #989898 tint and the other four #FF1744. The tint changes right away,
        // before the server replies and whatever the reply is, so the last button tapped always
        // looks selected. Tapping several answers sends several requests, one per tap.
        answer_button1_quiz_college_syllabus.setOnClickListener {
            getquizsaveansSyllabusA(quiz_ques_id_syllabus)
            answer_button1_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#989898")
            )
            answer_button2_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button3_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button4_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button5_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
        }
        // Answer B. The second button gets the #989898 tint, and buttons one, three, four and five
        // get #FF1744.
        answer_button2_quiz_college_syllabus.setOnClickListener {
            getquizsaveansSyllabusB(quiz_ques_id_syllabus)
            answer_button1_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button2_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#989898")
            )
            answer_button3_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button4_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button5_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )

        }
        // Answer C. Only the third button gets the #989898 tint.
        answer_button3_quiz_college_syllabus.setOnClickListener {
            getquizsaveansSyllabusC(quiz_ques_id_syllabus)
            answer_button1_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button2_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button3_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#989898")
            )
            answer_button4_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button5_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )

        }
        // Answer D. Only the fourth button gets the #989898 tint.
        answer_button4_quiiz_college_syllabus.setOnClickListener {
            getquizsaveansSyllabusD(quiz_ques_id_syllabus)
            answer_button1_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button2_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button3_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button4_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#989898")
            )
            answer_button5_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )

        }
        // Answer E. Only the fifth button gets the #989898 tint, although addingQuestionsquiz does
        // not assign this button any text.
        answer_button5_quiiz_college_syllabus.setOnClickListener {
            getquizsaveansSyllabusE(quiz_ques_id_syllabus)
            answer_button1_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button2_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button3_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button4_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#FF1744")
            )
            answer_button5_quiiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#989898")
            )

        }

        // Asks the server whether another question exists. The tint is set at once, and the screen
        // changes only when getquiznextSyllabus gets status 1 or 0 back.
        button6_quiz_college_syllabus.setOnClickListener {
            getquiznextSyllabus()
            button6_quiz_college_syllabus.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#2b0171")
            )
        }
    }


    /**
     * Submits answer A for the given question id. The request carries the stored user id, the
     * question id, the stored syllabus id and the fixed string "answerA". The reply is handled in
     * three tiers: no body gives a generic Snackbar, statusCode 200 gives a Toast of the server
     * message, and any other statusCode gives a Snackbar with the server message. The B to E
     * methods repeat this flow and change only the service method, the letter string and the
     * Snackbar anchor.
     */
    private fun getquizsaveansSyllabusA(quiz_ques_id_syllabus: String?) {
        // The dialog is shown before the request starts, and every branch of both callbacks
        // dismisses it.
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        // The !! throws a NullPointerException if getClient returns null, after the dialog is
        // already showing and before any request is built.
        val client = NetworkClient.getClient()!!
        val networkService = client.create(
            NetworkService::class.java
        )
        // The question id comes from the parameter, which the click listener reads from the
        // quiz_ques_id_syllabus field.
        val call = networkService.getSyllabussaveansA(
            sharedPreferences.getString("userid", ""),
            quiz_ques_id_syllabus,
            sharedPreferencessyllabus.getString("id", ""),
            "answerA"
        )
        // The ?. skips enqueue when the service returns a null call, so neither callback runs in
        // that case.
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                // Retrofit's body() is null for non-2xx HTTP responses and for empty bodies. Both
                // fall through to the generic message in the outer else.
                if (response.body() != null) {
                    // statusCode is a field in the response JSON, separate from the HTTP code. A
                    // 200 here is the only case that counts as success.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            // On success the server's own message is shown as a long Toast. The
                            // button tint has already been set by the listener.
                            Toast.makeText(
                                this@SyllabusFeedbackansActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG).show()
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button1_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                            // Gets the message TextView inside the Snackbar's layout, so its text
                            // colour can be set to white on the black background.
                            val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // The server answered with a body but with a statusCode other than 200.
                        // Its message is shown, anchored to the first answer button.
                        customLoadingDialog.dismiss()
                        // Each Snackbar gets the same styling: black background, white message
                        // text and a white action colour.
                        val snackbar = Snackbar.make(
                            answer_button1_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                        val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // Reached when there is no body, for example after an HTTP error status. The
                    // server message cannot be read here, so a fixed text is shown.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        answer_button1_quiz_college_syllabus,
                        "Something went wrong...!!", Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                    val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Runs when the call could not complete or its response could not be converted. t is
            // not logged or shown, and the user sees only the generic text.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(
                    answer_button1_quiz_college_syllabus,
                    "Something went wrong...!!", Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Submits answer B. The flow is the same as getquizsaveansSyllabusA, but it calls
     * getSyllabussaveansB with "answerB", and every Snackbar is anchored to the second answer
     * button.
     */
    private fun getquizsaveansSyllabusB(quiz_ques_id_syllabus: String?) {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val client = NetworkClient.getClient()!!
        val networkService = client.create(
            NetworkService::class.java
        )
        // Argument order is the same as for answer A: user id, question id, syllabus id, then the
        // letter string.
        val call = networkService.getSyllabussaveansB(
            sharedPreferences.getString("userid", ""),
            quiz_ques_id_syllabus,
            sharedPreferencessyllabus.getString("id", ""),
            "answerB"
        )
        // With a null call nothing is enqueued and neither callback runs.
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                if (response.body() != null) {
                    // Only statusCode 200 shows the Toast. Any other code shows the server message
                    // in a Snackbar.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            Toast.makeText(
                                this@SyllabusFeedbackansActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG).show()
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button2_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                            val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button2_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                        val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // No body, from an HTTP error or an empty response, leads to the fixed
                    // "Something went wrong" text.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        answer_button2_quiz_college_syllabus,
                        "Something went wrong...!!", Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                    val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Transport or conversion failure. Same generic Snackbar, anchored to the second
            // button.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(
                    answer_button2_quiz_college_syllabus,
                    "Something went wrong...!!", Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Submits answer C through getSyllabussaveansC with "answerC". Snackbars are anchored to the
     * third answer button, and response handling matches the answer A method branch for branch.
     */
    private fun getquizsaveansSyllabusC(quiz_ques_id_syllabus: String?) {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val client = NetworkClient.getClient()!!
        val networkService = client.create(
            NetworkService::class.java
        )
        // The question id is sent exactly as passed in, so a tap before the question loads sends
        // null.
        val call = networkService.getSyllabussaveansC(
            sharedPreferences.getString("userid", ""),
            quiz_ques_id_syllabus,
            sharedPreferencessyllabus.getString("id", ""),
            "answerC"
        )
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                if (response.body() != null) {
                    // Success is decided by the body's statusCode field, not by the HTTP status
                    // alone.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            Toast.makeText(
                                this@SyllabusFeedbackansActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG).show()
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button3_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                            val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button3_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                        val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // Missing body: the fixed message is shown, since there is no server text to
                    // display.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        answer_button3_quiz_college_syllabus,
                        "Something went wrong...!!", Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                    val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // On failure the dialog is dismissed first, then the generic Snackbar is shown.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(
                    answer_button3_quiz_college_syllabus,
                    "Something went wrong...!!", Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Submits answer D through getSyllabussaveansD with "answerD". Snackbars are anchored to the
     * fourth answer button, and response handling matches the other answer methods.
     */
    private fun getquizsaveansSyllabusD(quiz_ques_id_syllabus: String?) {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val client = NetworkClient.getClient()!!
        val networkService = client.create(
            NetworkService::class.java
        )
        // Missing preference values reach the request as "" because of the getString defaults.
        val call = networkService.getSyllabussaveansD(
            sharedPreferences.getString("userid", ""),
            quiz_ques_id_syllabus,
            sharedPreferencessyllabus.getString("id", ""),
            "answerD"
        )
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                if (response.body() != null) {
                    // Only statusCode 200 shows the server message as a Toast.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            Toast.makeText(
                                this@SyllabusFeedbackansActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG).show()
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button4_quiiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                            val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button4_quiiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                        val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // No body to read a message from, so the fixed text is used.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        answer_button4_quiiz_college_syllabus,
                        "Something went wrong...!!", Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                    val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Network or parsing failure. The Throwable is ignored.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(
                    answer_button4_quiiz_college_syllabus,
                    "Something went wrong...!!", Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Submits answer E through getSyllabussaveansE with "answerE". Snackbars are anchored to the
     * fifth answer button, and the three-tier response handling is the same as for answers A to D.
     */
    private fun getquizsaveansSyllabusE(quiz_ques_id_syllabus: String?) {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val client = NetworkClient.getClient()!!
        val networkService = client.create(
            NetworkService::class.java
        )
        // The request carries the same four arguments as the other answer methods, with the letter
        // string last.
        val call = networkService.getSyllabussaveansE(
            sharedPreferences.getString("userid", ""),
            quiz_ques_id_syllabus,
            sharedPreferencessyllabus.getString("id", ""),
            "answerE"
        )
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                if (response.body() != null) {
                    // statusCode 200 means the answer was accepted, and the server message is
                    // shown in a Toast.
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            Toast.makeText(
                                this@SyllabusFeedbackansActivity,
                                response.body()!!.message,
                                Toast.LENGTH_LONG).show()
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                answer_button5_quiiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                            val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            answer_button5_quiiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                        val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // Missing body falls back to the generic message.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        answer_button5_quiiz_college_syllabus,
                        "Something went wrong...!!", Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                    val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Failure path. Same generic Snackbar as the other methods.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(
                    answer_button5_quiiz_college_syllabus,
                    "Something went wrong...!!", Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Asks the server for the next step. Only the user id and the syllabus id are sent, with no
     * question id and no answer. On statusCode 200 the body's status field picks the route: 1
     * relaunches this activity so a fresh instance loads the next question, 0 opens
     * QuizOverActivity, and any other value only closes the dialog and leaves the current question
     * on screen.
     */
    private fun getquiznextSyllabus() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val client = NetworkClient.getClient()!!
        val networkService = client.create(
            NetworkService::class.java
        )
        val call = networkService.getcollgfeedbacknextsyllab(
            sharedPreferences.getString("userid", ""),
            sharedPreferencessyllabus.getString("id", ""))
        // Unlike the answer methods, this uses !!, so a null call throws here instead of being
        // skipped.
        call!!.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                if (response.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            // The dialog is dismissed before the status check, so it closes on
                            // every status value, including ones the code does not route.
                            customLoadingDialog.dismiss()
                            // Example: status 1 shows "Next Question...", starts a new
                            // SyllabusFeedbackansActivity and finishes this one. The new instance
                            // runs onCreate and fetches its own question and question id.
                            if (response.body()!!.status == 1) {
                                Toast.makeText(
                                    this@SyllabusFeedbackansActivity,
                                    "Next Question...",
                                    Toast.LENGTH_LONG).show()
                                val intent = Intent(
                                    this@SyllabusFeedbackansActivity,
                                    SyllabusFeedbackansActivity::class.java
                                )
                                // finish() after startActivity keeps only one question screen on
                                // the back stack. Without it, Back would return to the question
                                // already answered.
                                startActivity(intent)
                                finish()
                            } else if (response.body()!!.status == 0) {
                                // Status 0 ends the question set and replaces this screen with
                                // QuizOverActivity.
                                val intent = Intent(
                                    this@SyllabusFeedbackansActivity,
                                    QuizOverActivity::class.java
                                )
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                button6_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                            val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // A statusCode other than 200 shows the server message, anchored to the
                        // next button. The user stays on the current question and can tap again.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            button6_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                        val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // No body: the generic text is shown and no navigation happens.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        button6_quiz_college_syllabus,
                        "Something went wrong...!!", Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                    val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Failure leaves the current question on screen, so the next button can be tapped
            // again.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(
                    button6_quiz_college_syllabus,
                    "Something went wrong...!!", Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Loads the current question for the stored user and syllabus ids. It is called once from
     * init. Because each next step starts a fresh activity, every question screen makes this
     * request exactly once. On statusCode 200 it fills the question text, the first four answer
     * buttons and the count view, and stores ques_id for the answer requests.
     */
    private fun addingQuestionsquiz() {
        val customLoadingDialog = CustomLoadingDialog(this)
        // The dialog blocks the screen while the question loads, so the buttons keep their layout
        // text until the response fills them in.
        customLoadingDialog.show()
        val client = NetworkClient.getClient()!!
        val networkService = client.create(
            NetworkService::class.java
        )
        // Sends the "userid" and "id" preference values, or "" when either is missing.
        val call = networkService.getsyllabuseedbackquestionprof(
            sharedPreferences.getString("userid", ""),
            sharedPreferencessyllabus.getString("id", ""))
        // With a null call nothing is enqueued, and the screen keeps its layout defaults.
        call?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
            override fun onResponse(
                call: Call<ModelResponsecollegefeedback?>,
                response: Response<ModelResponsecollegefeedback?>
            ) {
                if (response.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        if (response.body() != null) {
                            // The dialog closes before the views are filled. A null field in the
                            // body would just set empty text, since TextView.setText takes null as
                            // empty.
                            customLoadingDialog.dismiss()

                            // assigning values
                            question_textView_quiz_college_syllabus.text =
                                response.body()!!.question
                            // answerA to answerD map to buttons one to four, in the same order
                            // that the listeners send letters A to D.
                            answer_button1_quiz_college_syllabus.text = response.body()!!.answerA
                            answer_button2_quiz_college_syllabus.text = response.body()!!.answerB
                            answer_button3_quiz_college_syllabus.text = response.body()!!.answerC
                            answer_button4_quiiz_college_syllabus.text = response.body()!!.answerD
                            // q_n is shown as given, without formatting.
                            question_countView_quiz_college_syllabus.text =
                                response.body()!!.q_n
                            // Stores the id every answer tap sends. It stays null if this branch
                            // never runs, for example after an error status or a failed request.
                            quiz_ques_id_syllabus = response.body()!!.ques_id
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                question_textView_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                            val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    } else {
                        // A statusCode other than 200 shows the server's message, anchored to the
                        // question text. Nothing on screen is filled in.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            question_textView_quiz_college_syllabus, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                        val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    // No body: the generic text is shown, and quiz_ques_id_syllabus stays null.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        question_textView_quiz_college_syllabus,
                        "Something went wrong...!!", Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                    val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Failure leaves the question and the answers unset. The question id also stays null,
            // so later answer taps send null.
            override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(
                    question_textView_quiz_college_syllabus,
                    "Something went wrong...!!", Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_black_1000))
                val tv = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                tv.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackansActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })

    }

    /**
     * Binds every view field the listeners and callbacks use. It must run before the click
     * listeners are set and before any request callback touches these fields.
     */
    private fun initializingAll() {
        answer_button1_quiz_college_syllabus = findViewById(R.id.answer_button1_quiz_college_syllabus)
        // Makes sure the first answer button is shown whatever its visibility in the layout.
        answer_button1_quiz_college_syllabus.visibility = View.VISIBLE
        answer_button2_quiz_college_syllabus = findViewById(R.id.answer_button2_quiz_college_syllabus)
        answer_button3_quiz_college_syllabus = findViewById(R.id.answer_button3_quiz_college_syllabus)
        answer_button4_quiiz_college_syllabus = findViewById(R.id.answer_button4_quiiz_college_syllabus)
        answer_button5_quiiz_college_syllabus = findViewById(R.id.answer_button5_quiiz_college_syllabus)
        button6_quiz_college_syllabus = findViewById(R.id.button6_quiz_college_syllabus)
        question_textView_quiz_college_syllabus = findViewById(R.id.question_textView_quiz_college_syllabus)
        question_countView_quiz_college_syllabus = findViewById(R.id.question_countView_quiz_college_syllabus)
        // The lower container is hidden so that this screen shows only the upper options layout.
        writboxContainer = findViewById(R.id.lower_linearLayout2)
        writboxContainer.visibility = View.GONE
        // The upper container holds the answer buttons and is shown explicitly.
        optionsContainer = findViewById(R.id.upper_linearLayout2)
        optionsContainer.visibility = View.VISIBLE
    }

    /**
     * Configures the wave header with fixed alpha, speed, progress, gradient angle and height,
     * then colours it from one random bgList entry. It runs before initializingAll, and it uses
     * only the header view and bgList.
     */
    private fun implementingWaveHeader() {
        waveHeader = findViewById(R.id.waveHeader)
        waveHeader.colorAlpha = 0.5f
        waveHeader.velocity = 5f
        waveHeader.progress = 1.0f
        waveHeader.isRunning
        waveHeader.gradientAngle = 45
        waveHeader.waveHeight = 65
        // Replaces the field's Random with a new instance before drawing the index.
        random = Random()
        // bgList has 22 entries, so nextInt(21) returns an index from 0 to 20, and the header uses
        // bgList at that index.
        randIntBG = random.nextInt(bgList.size - 1)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The catch
        // logs it, and the header then keeps whatever colours it had before.
        try {
            // Start and close colours are set from the same entry, so both ends of the header use
            // one colour.
            waveHeader.startColor = Color.parseColor(bgList[randIntBG])
            waveHeader.closeColor = Color.parseColor(bgList[randIntBG])
        } catch (e: Exception) {
            Log.d("SAIF", "Exception: ", e)
        }
    }

}
