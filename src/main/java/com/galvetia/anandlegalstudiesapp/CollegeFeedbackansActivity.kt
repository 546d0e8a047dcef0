/*
 * Shows one feedback question fetched from the server, sends the user's chosen answer, and then
 * moves to the next question or to the end screen. onCreate opens the preferences and calls init,
 * which styles the wave header, binds the views, starts the question request and wires the
 * buttons. The loaded question id is kept in quiz_ques_id_college and passed to whichever save
 * method an answer button calls, together with the stored "userid" and a fixed answer label. The
 * next button asks the server what comes next. It then either restarts this activity, which loads
 * a fresh question the same way, or opens QuizOverActivity.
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
 * Each instance shows exactly one question. Moving on starts a new instance instead of refreshing
 * these views, so every per-question field starts fresh with each launch.
 */
class CollegeFeedbackansActivity : AppCompatActivity() {

    /**
     * Server id of the question on screen. It stays null until addingQuestionsquiz gets a body
     * with statusCode 200, so an answer tapped before that, or after a failed load, sends null as
     * the question id.
     */
    var quiz_ques_id_college: String? = null
    lateinit var prefManagerprof: SharedPreferences
    lateinit var waveHeader: MultiWaveHeader

    /**
     * This is only a starting value, because implementingWaveHeader replaces it with a new Random
     * before drawing from it.
     */
    var random = Random()
    lateinit var sharedPreferences : SharedPreferences
    /**
     * Index into bgList, drawn once per launch in implementingWaveHeader. The same entry sets both
     * ends of the header gradient.
     */
    private var randIntBG: Int = 0
    private var randIntBtn: Int = 0
    /**
     * Each entry is passed to Color.parseColor, so it must stay in #RRGGBB or #AARRGGBB form. A
     * malformed entry is caught in implementingWaveHeader and leaves the header colours as they
     * were.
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
     * Row that holds the answer buttons. initializingAll shows this row and hides
     * writboxContainer, so this screen only offers choice answers and no text input.
     */
    lateinit var optionsContainer : LinearLayout
    lateinit var writboxContainer : LinearLayout

    /**
     * Receives the server's q_n value as display text; nothing here parses or counts it.
     */
    lateinit var question_countView_quiz_college :TextView
    lateinit var question_textView_quiz_college :TextView
    /**
     * Buttons 1 to 4 take their labels from answerA to answerD of the loaded question. Each of the
     * five answer buttons calls its own save method, and that method sends a matching fixed label.
     */
    lateinit var answer_button1_quiz_college : Button
    lateinit var answer_button2_quiz_college : Button
    lateinit var answer_button3_quiz_college : Button
    lateinit var answer_button4_quiiz_college : Button
    lateinit var answer_button5_quiiz_college : Button
    /**
     * Next button. It saves nothing itself; it only asks the server for the next step through
     * getquiznextcollege.
     */
    lateinit var button6_quiz_college : Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because initializingAll and implementingWaveHeader
        // look up views by id and would get null without it.
        setContentView(R.layout.activity_college_feedbackans)

        // Every request reads "userid" from this preferences file, so it must be stored there
        // before this screen opens. If the key is missing, the default empty string is sent.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        prefManagerprof = getSharedPreferences("Managerprof", Context.MODE_PRIVATE)

        // Called after both preference objects are assigned, because addingQuestionsquiz inside
        // init reads sharedPreferences straight away.
        init()
    }

    /**
     * Order matters here. The views must be bound in initializingAll before addingQuestionsquiz,
     * whose callback writes to them, and before the listeners below are set on the lateinit button
     * fields, which would throw if still unset.
     */
    private fun init() {
        // Only sets the header look; no later code depends on it.
        implementingWaveHeader()

        initializingAll()

        // enqueue returns at once, so the listeners below are attached before the question has
        // arrived.
        addingQuestionsquiz()

        //button click listener
        answer_button1_quiz_college.setOnClickListener{
            // The save uses the question id held at the moment of the tap. The tints below change
            // immediately, whether or not the save later succeeds.
            getquizsaveanscollegeA(quiz_ques_id_college)

            // The tapped button gets #989898 and the other four get #FF1744, which marks the
            // current choice. Tapping another button moves the mark; for example, button 2 after
            // button 1 resets button 1 to #FF1744 and sets button 2 to #989898.
            answer_button1_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button2_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }

        answer_button2_quiz_college.setOnClickListener{
            // Same pattern as button 1, but sends "answerB" through getquizsaveanscollegeB and
            // marks button 2 as the choice.
            getquizsaveanscollegeB(quiz_ques_id_college)

            answer_button1_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button3_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }

        answer_button3_quiz_college.setOnClickListener{
            // Sends "answerC" through getquizsaveanscollegeC and marks button 3.
            getquizsaveanscollegeC(quiz_ques_id_college)

            answer_button1_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button4_quiiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }

        answer_button4_quiiz_college.setOnClickListener{
            // Sends "answerD" through getquizsaveanscollegeD and marks button 4.
            getquizsaveanscollegeD(quiz_ques_id_college)

            answer_button1_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
            answer_button5_quiiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
        }

        answer_button5_quiiz_college.setOnClickListener{
            // Sends "answerE" through getquizsaveanscollegeE and marks button 5. That button's
            // text is never filled by addingQuestionsquiz.
            getquizsaveanscollegeE(quiz_ques_id_college)

            answer_button1_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button2_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button3_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button4_quiiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF1744"))
            answer_button5_quiiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#989898"))
        }

        button6_quiz_college.setOnClickListener{
            // A tap does not check that an answer was sent first; the server's reply to this
            // request alone decides where the user goes.
            getquiznextcollege()
            // The tint is applied right away. It disappears when the request restarts this screen
            // or closes it.
            button6_quiz_college.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#2b0171"))
        }
    }


    /**
     * Saves choice A for the given question. A 200 statusCode shows the server message as a toast.
     * Any other statusCode shows the body's message in a snackbar anchored on button 1, and a null
     * body or a transport failure shows fixed text. On Android, Retrofit runs these callbacks on
     * the main thread, so they can touch the views directly.
     */
    private fun getquizsaveanscollegeA(quizQuesIdCollege: String?) {
        // Displaying Progress Bar
        val customLoadingDialog = CustomLoadingDialog(this)
        // Each save creates its own dialog. Every branch of onResponse and onFailure dismisses
        // that dialog through the captured local.
        customLoadingDialog.show()
        //Creating the RestAdapter
        val builder = NetworkClient.getClient()!!
        //Creating object for our interface
        val networkService = builder.create(NetworkService::class.java)
        // The third argument names the chosen option. The B to E methods differ only in this
        // label, the service method they call and the snackbar anchor.
        val call:retrofit2.Call<ModelResponsecollegefeedback>? = networkService.getcollgesaveansA(sharedPreferences.getString("userid",""),quizQuesIdCollege,"answerA")

        //enqueue
        if (call != null) {
            // The request runs in the background. This method returns straight away and the dialog
            // stays open until a callback dismisses it.
            call.enqueue(object :
                Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // Retrofit leaves body() null when the HTTP code is not 2xx or the body is
                    // empty. That case falls through to the fixed-text snackbar at the end of
                    // onResponse.
                    if(response.body()!=null){
                        // statusCode is a field of the JSON body and is separate from the HTTP
                        // code. For example, HTTP 200 with statusCode 400 goes to the snackbar
                        // branch and shows the server's message.
                        if(response.body()!!.statusCode == 200){
                            if (response.body()!=null){
                                // Hiding the progress dialog after all task complete.
                                customLoadingDialog.dismiss()

                                // The server's message is shown as it arrives. On success nothing
                                // else on the screen changes, and the button tint set at tap time
                                // stays.
                                Toast.makeText(this@CollegeFeedbackansActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                            }
                            else{

                                customLoadingDialog.dismiss()
                                val snackbar = Snackbar.make(answer_button1_quiz_college ,response.body()!!.message, Snackbar.LENGTH_LONG)

                                // The snackbar gets white action text, a black background and
                                // white message text. The message view is found through the
                                // Material id snackbar_text; the same styling repeats in every
                                // error branch.
                                snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                                textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        }
                        else{

                            customLoadingDialog.dismiss()
                            // The server reported a failure, so the body's own message is the text
                            // the user sees.
                            val snackbar = Snackbar.make(answer_button1_quiz_college ,response.body()!!.message, Snackbar.LENGTH_LONG)

                            snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }
                    else{

                        // Reached when the HTTP code is not 2xx or the body was empty. No server
                        // text is available, so a fixed message is used.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(answer_button1_quiz_college ,"Something went wrong...!!", Snackbar.LENGTH_LONG)

                        snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // Called for network errors or when the response cannot be converted to
                // ModelResponsecollegefeedback. The Throwable is neither shown nor logged.
                override fun onFailure(
                    call: Call<ModelResponsecollegefeedback>,
                    t: Throwable
                ) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(answer_button1_quiz_college ,"Something went wrong...!!", Snackbar.LENGTH_LONG)

                    snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                    snackbar.show()
                }

            })
        }
    }


    /**
     * Same flow as getquizsaveanscollegeA, but it sends "answerB" through getcollgesaveansB and
     * anchors its snackbars on button 2.
     */
    private fun getquizsaveanscollegeB(quizQuesIdCollege: String?) {
        // Displaying Progress Bar
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        //Creating the RestAdapter
        val builder = NetworkClient.getClient()!!
        //Creating object for our interface
        val networkService = builder.create(NetworkService::class.java)
        // The label "answerB" must match the option the server stores for the second button.
        val call:retrofit2.Call<ModelResponsecollegefeedback>? = networkService.getcollgesaveansB(sharedPreferences.getString("userid",""),quizQuesIdCollege,"answerB")

        //enqueue
        if (call != null) {
            // As in the other save methods, the dialog stays open until one of these callbacks
            // dismisses it.
            call.enqueue(object :
                Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    if(response.body()!=null){
                        if(response.body()!!.statusCode == 200){
                            if (response.body()!=null){
                                // Hiding the progress dialog after all task complete.
                                customLoadingDialog.dismiss()

                                Toast.makeText(this@CollegeFeedbackansActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                            }
                            else{

                                customLoadingDialog.dismiss()
                                val snackbar = Snackbar.make(answer_button2_quiz_college ,response.body()!!.message, Snackbar.LENGTH_LONG)

                                snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                                textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        }
                        else{

                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(answer_button2_quiz_college ,response.body()!!.message, Snackbar.LENGTH_LONG)

                            snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }
                    else{

                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(answer_button2_quiz_college ,"Something went wrong...!!", Snackbar.LENGTH_LONG)

                        snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                override fun onFailure(
                    call: Call<ModelResponsecollegefeedback>,
                    t: Throwable
                ) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(answer_button2_quiz_college ,"Something went wrong...!!", Snackbar.LENGTH_LONG)

                    snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                    snackbar.show()
                }

            })
        }
    }


    /**
     * Same flow as getquizsaveanscollegeA, but it sends "answerC" through getcollgesaveansC and
     * anchors its snackbars on button 3.
     */
    private fun getquizsaveanscollegeC(quizQuesIdCollege: String?) {
        // Displaying Progress Bar
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        //Creating the RestAdapter
        val builder = NetworkClient.getClient()!!
        //Creating object for our interface
        val networkService = builder.create(NetworkService::class.java)
        // The label "answerC" pairs with the third button, which shows the question's answerC
        // text.
        val call:retrofit2.Call<ModelResponsecollegefeedback>? = networkService.getcollgesaveansC(sharedPreferences.getString("userid",""),quizQuesIdCollege,"answerC")

        //enqueue
        if (call != null) {
            call.enqueue(object :
                Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    if(response.body()!=null){
                        if(response.body()!!.statusCode == 200){
                            if (response.body()!=null){
                                // Hiding the progress dialog after all task complete.
                                customLoadingDialog.dismiss()

                                Toast.makeText(this@CollegeFeedbackansActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                            }
                            else{

                                customLoadingDialog.dismiss()
                                val snackbar = Snackbar.make(answer_button3_quiz_college ,response.body()!!.message, Snackbar.LENGTH_LONG)

                                snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                                textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        }
                        else{

                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(answer_button3_quiz_college ,response.body()!!.message, Snackbar.LENGTH_LONG)

                            snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }
                    else{

                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(answer_button3_quiz_college ,"Something went wrong...!!", Snackbar.LENGTH_LONG)

                        snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                override fun onFailure(
                    call: Call<ModelResponsecollegefeedback>,
                    t: Throwable
                ) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(answer_button3_quiz_college ,"Something went wrong...!!", Snackbar.LENGTH_LONG)

                    snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                    snackbar.show()
                }

            })
        }
    }

    /**
     * Same flow as getquizsaveanscollegeA, but it sends "answerD" through getcollgesaveansD and
     * anchors its snackbars on button 4.
     */
    private fun getquizsaveanscollegeD(quizQuesIdCollege: String?) {
        // Displaying Progress Bar
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        //Creating the RestAdapter
        val builder = NetworkClient.getClient()!!
        //Creating object for our interface
        val networkService = builder.create(NetworkService::class.java)
        // The label "answerD" pairs with the fourth button, which shows the question's answerD
        // text.
        val call:retrofit2.Call<ModelResponsecollegefeedback>? = networkService.getcollgesaveansD(sharedPreferences.getString("userid",""),quizQuesIdCollege,"answerD")

        //enqueue
        if (call != null) {
            call.enqueue(object :
                Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    if(response.body()!=null){
                        if(response.body()!!.statusCode == 200){
                            if (response.body()!=null){
                                // Hiding the progress dialog after all task complete.
                                customLoadingDialog.dismiss()

                                Toast.makeText(this@CollegeFeedbackansActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                            }
                            else{

                                customLoadingDialog.dismiss()
                                val snackbar = Snackbar.make(answer_button4_quiiz_college ,response.body()!!.message, Snackbar.LENGTH_LONG)

                                snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                                textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        }
                        else{

                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(answer_button4_quiiz_college ,response.body()!!.message, Snackbar.LENGTH_LONG)

                            snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }
                    else{

                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(answer_button4_quiiz_college ,"Something went wrong...!!", Snackbar.LENGTH_LONG)

                        snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                override fun onFailure(
                    call: Call<ModelResponsecollegefeedback>,
                    t: Throwable
                ) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(answer_button4_quiiz_college ,"Something went wrong...!!", Snackbar.LENGTH_LONG)

                    snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                    snackbar.show()
                }

            })
        }
    }


    /**
     * Same flow as getquizsaveanscollegeA, but it sends "answerE" through getcollgesaveansE and
     * anchors its snackbars on button 5.
     */
    private fun getquizsaveanscollegeE(quizQuesIdCollege: String?) {
        // Displaying Progress Bar
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        //Creating the RestAdapter
        val builder = NetworkClient.getClient()!!
        //Creating object for our interface
        val networkService = builder.create(NetworkService::class.java)
        // The label "answerE" is sent whenever button 5 is tapped, whatever text that button
        // shows, because its text is never set from the response.
        val call:retrofit2.Call<ModelResponsecollegefeedback>? = networkService.getcollgesaveansE(sharedPreferences.getString("userid",""),quizQuesIdCollege,"answerE")

        //enqueue
        if (call != null) {
            call.enqueue(object :
                Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    if(response.body()!=null){
                        if(response.body()!!.statusCode == 200){
                            if (response.body()!=null){
                                // Hiding the progress dialog after all task complete.
                                customLoadingDialog.dismiss()

                                Toast.makeText(this@CollegeFeedbackansActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                            }
                            else{

                                customLoadingDialog.dismiss()
                                val snackbar = Snackbar.make(answer_button5_quiiz_college ,response.body()!!.message, Snackbar.LENGTH_LONG)

                                snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                                textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        }
                        else{

                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(answer_button5_quiiz_college ,response.body()!!.message, Snackbar.LENGTH_LONG)

                            snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }
                    else{

                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(answer_button5_quiiz_college ,"Something went wrong...!!", Snackbar.LENGTH_LONG)

                        snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                override fun onFailure(
                    call: Call<ModelResponsecollegefeedback>,
                    t: Throwable
                ) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(answer_button5_quiiz_college ,"Something went wrong...!!", Snackbar.LENGTH_LONG)

                    snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                    snackbar.show()
                }

            })
        }
    }



    /**
     * Asks the server where to go after the current question. On a body with statusCode 200 it
     * dismisses the dialog and branches on the body's status field. Errors use the same snackbar
     * handling as the save methods, anchored on the question text.
     */
    private fun getquiznextcollege() {
        // Displaying Progress Bar
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        //Creating the RestAdapter
        val builder = NetworkClient.getClient()!!
        //Creating object for our interface
        val networkService = builder.create(NetworkService::class.java)
        // Only the user id is sent, with no question id or answer, so the server decides the next
        // step from its own record for that user.
        val call:retrofit2.Call<ModelResponsecollegefeedback>? = networkService.getcollgfeedbacknext(sharedPreferences.getString("userid",""))

        //enqueue
        if (call != null) {
            call.enqueue(object :
                Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // A null body skips every branch below and shows the fixed message, and the
                    // user stays on this question.
                    if(response.body()!=null){
                        if(response.body()!!.statusCode == 200){
                            if (response.body()!=null){
                                // Hiding the progress dialog after all task complete.
                                customLoadingDialog.dismiss()

                                // status 1 opens this screen again for the next question and
                                // status 0 opens QuizOverActivity. Any other value only dismisses the dialog and
                                // leaves this screen as it is.
                                if(response.body()!!.status==1){

                                    //means question data is there in server

                                    Toast.makeText(this@CollegeFeedbackansActivity, "Next Question...", Toast.LENGTH_LONG).show()
                                    // Starting a fresh instance and finishing this one runs
                                    // onCreate again. The next question then loads through
                                    // addingQuestionsquiz, with new views, default tints and a
                                    // null question id.
                                    val intent = Intent(this@CollegeFeedbackansActivity, CollegeFeedbackansActivity::class.java)
                                    startActivity(intent)
                                    // finish keeps only one instance of this screen on the back
                                    // stack instead of one per answered question.
                                    finish()
                                }
                                else if(response.body()!!.status==0){
                                    // The end screen replaces this one. Because of finish, back
                                    // does not return to the last question.
                                    val intent = Intent(this@CollegeFeedbackansActivity, QuizOverActivity::class.java)
                                    startActivity(intent)
                                    finish()
                                }
                            }
                            else{

                                customLoadingDialog.dismiss()
                                val snackbar = Snackbar.make(question_textView_quiz_college ,response.body()!!.message, Snackbar.LENGTH_LONG)

                                snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                                textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        }
                        else{

                            // Server-reported failure for the next step: the body's message is
                            // shown and this question stays on screen.
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(question_textView_quiz_college ,response.body()!!.message, Snackbar.LENGTH_LONG)

                            snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }
                    else{

                        // Non-2xx or empty HTTP response: the fixed message is shown and the
                        // screen is left unchanged.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(question_textView_quiz_college ,"Something went wrong...!!", Snackbar.LENGTH_LONG)

                        snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // Network or conversion failure. The dialog is dismissed and the user can tap next
                // again to retry.
                override fun onFailure(
                    call: Call<ModelResponsecollegefeedback>,
                    t: Throwable
                ) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(question_textView_quiz_college ,"Something went wrong...!!", Snackbar.LENGTH_LONG)

                    snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                    snackbar.show()
                }

            })
        }
    }

    /**
     * Loads the current question for the stored user id and fills the screen. On a body with
     * statusCode 200 it sets the question, four answer labels and the counter, then stores ques_id
     * for the save methods. Any error ends in a snackbar on the question text, and the views keep
     * their layout text.
     */
    private fun addingQuestionsquiz() {
        // Displaying Progress Bar
        val customLoadingDialog = CustomLoadingDialog(this)
        // The dialog is shown before the request so the screen is covered while the question
        // loads; every callback branch dismisses it.
        customLoadingDialog.show()
        //Creating the RestAdapter
        val builder = NetworkClient.getClient()!!
        //Creating object for our interface
        val networkService = builder.create(NetworkService::class.java)
        // The question returned depends only on the user id, so the server decides which question
        // this user is on.
        val call:retrofit2.Call<ModelResponsecollegefeedback>? = networkService.getaddquesCollegequestion(sharedPreferences.getString("userid",""))

        //enqueue
        if (call != null) {
            call.enqueue(object :
                Callback<ModelResponsecollegefeedback> {
                override fun onResponse(
                    call: Call<ModelResponsecollegefeedback>,
                    response: Response<ModelResponsecollegefeedback>
                ) {
                    // A null body here leaves the question id null, so later answer taps send null
                    // until the screen is reopened.
                    if(response.body()!=null){
                        if(response.body()!!.statusCode == 200){
                            if (response.body()!=null){
                                // Hiding the progress dialog after all task complete.
                                customLoadingDialog.dismiss()

                               // Only answerA to answerD are read, so this method leaves the fifth
                               // button's text unchanged.
                               question_textView_quiz_college.text = response.body()!!.question
                                answer_button1_quiz_college.text = response.body()!!.answerA
                                answer_button2_quiz_college.text = response.body()!!.answerB
                                answer_button3_quiz_college.text = response.body()!!.answerC
                                answer_button4_quiiz_college.text = response.body()!!.answerD
                                // The question id is stored after the texts, so
                                // quiz_ques_id_college becomes non-null only on a successful load.
                                // Answers tapped earlier send null.
                                question_countView_quiz_college.text = response.body()!!.q_n

                                //for save answer
                                quiz_ques_id_college = response.body()!!.ques_id
                            }
                            else{

                                customLoadingDialog.dismiss()
                                val snackbar = Snackbar.make(question_textView_quiz_college ,response.body()!!.message, Snackbar.LENGTH_LONG)

                                snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                                val snackbarView = snackbar.view
                                snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                                val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                                textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        }
                        else{

                            // Server-reported failure: its message is shown and the question views
                            // keep the layout's text.
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(question_textView_quiz_college ,response.body()!!.message, Snackbar.LENGTH_LONG)

                            snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                            val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }
                    else{

                        // Non-2xx or empty response: the fixed message is shown and nothing in
                        // this method retries the load.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(question_textView_quiz_college ,"Something went wrong...!!", Snackbar.LENGTH_LONG)

                        snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // Network or conversion failure: the question id stays null and the views stay as
                // the layout set them.
                override fun onFailure(
                    call: Call<ModelResponsecollegefeedback>,
                    t: Throwable
                ) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(question_textView_quiz_college ,"Something went wrong...!!", Snackbar.LENGTH_LONG)

                    snackbar.setActionTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_black_1000))
                    val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@CollegeFeedbackansActivity, R.color.md_white_1000))
                    snackbar.show()
                }

            })
        }
    }

    /**
     * Binds every view that the listeners and callbacks use. Reading any of these lateinit fields
     * before this method runs throws UninitializedPropertyAccessException.
     */
    private fun initializingAll() {
        //initializing ids
        answer_button1_quiz_college = findViewById(R.id.answer_button1_quiz_college)
        // Forces button 1 visible whatever the layout default is; the other answer buttons keep
        // their layout visibility.
        answer_button1_quiz_college.setVisibility(View.VISIBLE)
        answer_button2_quiz_college = findViewById(R.id.answer_button2_quiz_college)
        answer_button3_quiz_college = findViewById(R.id.answer_button3_quiz_college)
        answer_button4_quiiz_college = findViewById(R.id.answer_button4_quiiz_college)
        answer_button5_quiiz_college = findViewById(R.id.answer_button5_quiiz_college)
        button6_quiz_college = findViewById(R.id.button6_quiz_college)

        question_textView_quiz_college = findViewById(R.id.question_textView_quiz_college)
        question_countView_quiz_college = findViewById(R.id.question_countView_quiz_college)

        // Hiding this container leaves only the choice buttons, since this screen has no text
        // answer path.
        writboxContainer = findViewById(R.id.lower_linearLayout2)
        writboxContainer.setVisibility(View.GONE)

        // Forced visible so the answer buttons show even if the layout hides this row by default.
        optionsContainer = findViewById(R.id.upper_linearLayout2)
        optionsContainer.setVisibility(View.VISIBLE)


    }

    /**
     * Configures the animated header and gives it one colour from bgList, chosen at random for
     * each launch. The try block keeps a bad colour string from crashing onCreate.
     */
    private fun implementingWaveHeader() {
        // The cast fails with ClassCastException if the view with this id is not a
        // MultiWaveHeader.
        waveHeader = findViewById(R.id.waveHeader) as MultiWaveHeader
        waveHeader.setColorAlpha(0.5f)
        waveHeader.setVelocity(5F)
        waveHeader.setProgress(1.0F)
        waveHeader.isRunning
        // The angle and wave height are fixed; only the colour changes between launches.
        waveHeader.gradientAngle = 45
        waveHeader.waveHeight = 65

        //select a random number
        random = Random()
        // nextInt(21) returns a value from 0 to 20 inclusive. For example, 8 selects the ninth
        // string, and since both gradient ends get it, the header shows a single colour.
        randIntBG = random.nextInt(21)

        // Color.parseColor throws IllegalArgumentException on a malformed string. Catching it here
        // leaves the header with its previous colours instead of ending onCreate with a crash.
        try {
            waveHeader.startColor = (Color.parseColor(bgList[randIntBG]))
            waveHeader.closeColor = (Color.parseColor(bgList[randIntBG]))
        } catch (e: Exception) {
            // Passing the exception as the third argument writes its stack trace to the debug log
            // under this tag.
            Log.d("SAIF", "Exception: ", e)
        }
    }
}
