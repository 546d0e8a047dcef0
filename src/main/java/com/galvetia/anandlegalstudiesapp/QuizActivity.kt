/*
 * Lets the user pick a quiz subject and start a quiz on the server. On create it reads the stored
 * user id, requests the subject list, and fills the spinner from the JSON "data" array; picking an
 * entry copies that entry's exam_id into the quiz_id field. The start button, when online, sends
 * the user id and quiz_id to the start-quiz call behind a loading dialog. Status 1 stores the
 * returned exam_id in the "cabmeequiz" preferences and opens QuizquesansActivity, status 0 opens
 * QuizOverActivity, and a missing body, a non-200 statusCode or a failed call shows a black
 * snackbar. quiz_id and quizarrayList are the state shared by the subject request, the spinner
 * listener and the start request.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.appizona.yehiahd.fastsave.FastSave
import com.google.android.material.snackbar.Snackbar
import com.galvetia.adapter.DataArrayAdapterQuizSpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanQuizSpinner
import com.galvetia.model.ModelResponseQuizQuestions
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.WS_ManagerKoline

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuizActivity : AppCompatActivity() {

    lateinit var btn_quiz_start: Button
    var mWSManager: WS_ManagerKoline? = null
    /**
     * Starts as FastSave's "exam_id" (empty string if unset) and is replaced whenever the spinner
     * reports a selection; this field, not any local, is what the start-quiz request sends.
     */
    var quiz_id: String? = null
    lateinit var spn_subject_quiz: Spinner
    /**
     * Holds the subjects in server order; spinner positions index straight into it because the
     * adapter is built from this same list.
     */
    var quizarrayList: ArrayList<DataBeanQuizSpinner>? = null
    /**
     * Source of the "userid" value sent with both the subject request and the start-quiz request;
     * an absent key sends "".
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Receives the exam_id returned by a successful start so the question screen can read it.
     */
    lateinit var prefManagerquiz: SharedPreferences
    var editor: SharedPreferences.Editor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        prefManagerquiz = getSharedPreferences("cabmeequiz", Context.MODE_PRIVATE)


        spn_subject_quiz = findViewById(R.id.spn_subject_quiz)

        btn_quiz_start = findViewById(R.id.btn_quiz_start)

        // Until the spinner reports a selection, quiz_id keeps this stored value.
        var preferences = FastSave.getInstance()
        quiz_id = preferences.getString("exam_id", "")

        // Created before the request is enqueued, so the callback's `!!` on this list cannot fail.
        quizarrayList = ArrayList()

        // Asynchronous: the spinner has no adapter, and so no items, until the response arrives
        // and parses.
        getQuizSubjectSpinner()


        spn_subject_quiz.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Relies on quizarrayList and the adapter having the same order and size; a
                // position beyond the list would throw.
                quiz_id = quizarrayList!![position].exam_id
            }
        }

        btn_quiz_start.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            // Connectivity is checked first; when offline only GeneralCode's dialog appears and no
            // request is made.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@QuizActivity)) {

                    // This local shadows the quiz_id field and only feeds the emptiness check
                    // below; getstartquiz still sends the field.
                    val quiz_id = spn_subject_quiz.selectedItemPosition.toString()

                    if (GeneralCode.isEmptyString(quiz_id)) {
                        // The snackbar gets a black background with white action and message text;
                        // the same styling is repeated for each error snackbar below.
                        val snackbar = Snackbar.make(
                            spn_subject_quiz,
                            "Please select subject",
                            Snackbar.LENGTH_LONG
                        )
                        val snackbarView = snackbar.view
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuizActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuizActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@QuizActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    } else {
                        getstartquiz()
                    }

                } else {
                    GeneralCode.showDialog(this@QuizActivity)
                }
            }

            private fun getstartquiz() {


                // Shown before the call is enqueued; every path through onResponse and onFailure
                // dismisses it.
                val mProgressDialog = CustomLoadingDialog(this@QuizActivity)
                mProgressDialog.show()
                // Builds the start-quiz call from the stored user id and the current quiz_id
                // field.
                val call = NetworkClient.getClient()!!.create(NetworkService::class.java).getstartquiz(sharedPreferences.getString("userid", ""), quiz_id)

                call?.enqueue(object : Callback<ModelResponseQuizQuestions?> {

                    override fun onResponse(
                        call: Call<ModelResponseQuizQuestions?>,
                        response: Response<ModelResponseQuizQuestions?> ) {
                        // Requires a body whose statusCode is 200; anything else falls to the
                        // snackbar further down, using the server message when a body exists.
                        if (response.body() != null && response.body()!!.getStatusCode() === 200) {
                            if (response.body() != null) {
                                mProgressDialog.dismiss()
                                // Status 1 starts the quiz and status 0 means the quiz is over;
                                // any other status only dismisses the dialog and stays on this
                                // screen.
                                if (response.body()!!.getStatus() === 1) {

                                    // The first apply is Kotlin's scope function that runs
                                    // putString on the editor; the second is Editor.apply, which
                                    // commits the change in the background.
                                    prefManagerquiz.edit().apply {
                                        putString("exam_id",response.body()!!.getExam_id() )
                                    }.apply()
                                    Toast.makeText(
                                        this@QuizActivity,
                                        response.body()!!.getMessage(),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    val myIntent = Intent(this@QuizActivity, QuizquesansActivity::class.java)
                                    startActivity(myIntent)
                                    // Finishing removes this screen, so back from the question
                                    // screen does not return here.
                                    finish()

                                } else if (response.body()!!.getStatus() === 0) {
                                    // Status 0 skips the questions and shows the quiz-over screen
                                    // instead.
                                    val myIntent = Intent(this@QuizActivity, QuizOverActivity::class.java)
                                    startActivity(myIntent)
                                    finish()
                                }

                            } else {
                                mProgressDialog.dismiss()
                                val snackbar = Snackbar.make(
                                    spn_subject_quiz,
                                    response.body()?.getMessage() ?: "Something went wrong...!!",
                                    Snackbar.LENGTH_LONG
                                )
                                val snackbarView = snackbar.view
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@QuizActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbarView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@QuizActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView =
                                    snackbarView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@QuizActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }


                        } else {
                            mProgressDialog.dismiss()
                            // Reached when the body is null or statusCode is not 200; the fixed
                            // text is used only when there is no body to take a message from.
                            val snackbar = Snackbar.make(
                                spn_subject_quiz,
                                response.body()?.getMessage() ?: "Something went wrong...!!",
                                Snackbar.LENGTH_LONG
                            )
                            val snackbarView = snackbar.view
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@QuizActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@QuizActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@QuizActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    }

                    // Called for network errors or when the response cannot be converted; the user
                    // sees only the fixed message.
                    override fun onFailure(call: Call<ModelResponseQuizQuestions?>, t: Throwable) {
                        mProgressDialog.dismiss()
                        val Snackbar_Message = Snackbar.make(
                            spn_subject_quiz,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        val Sb_view = Snackbar_Message.getView()
                        Snackbar_Message.setActionTextColor(
                            ContextCompat.getColor(
                                this@QuizActivity,
                                R.color.md_white_1000
                            )
                        )
                        Sb_view.setBackgroundColor(
                            ContextCompat.getColor(
                                this@QuizActivity,
                                R.color.md_black_1000
                            )
                        )
                        val Tv =
                            Sb_view.findViewById<TextView>(R.id.snackbar_text)
                        Tv.setTextColor(
                            ContextCompat.getColor(
                                this@QuizActivity,
                                R.color.md_white_1000
                            )
                        )
                        Snackbar_Message.show()

                    }
                })
            }
        })
    }


    /**
     * Reads the raw response body and parses it by hand; for example
     * {"statusCode":"200","data":[{"exam_id":"7","subject":"Law"}]} adds one entry with exam_id
     * "7" and then installs the adapter.
     */
    private fun getQuizSubjectSpinner() {

        var ca: Call<ResponseBody?> = NetworkClient.getClient()!!.create(NetworkService::class.java).getsubject(sharedPreferences.getString("userid",""))
        ca.enqueue(object : Callback<ResponseBody?> {

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                // Only HTTP 200 is parsed; other codes leave the spinner empty without any
                // message.
                if (response.code() == 200) {

                    var s: String?
                    try {
                        // string() reads and consumes the body, so it can be read only once.
                        s = response.body()!!.string()

                        val jObj = JSONObject(s)
                        if (jObj.has("statusCode")) {
                            // getString turns a numeric statusCode into text, so both 200 and
                            // "200" pass this check.
                            if (jObj.getString("statusCode").equals("200")) {
                                val jsonArray = jObj.getJSONArray("data") as JSONArray

                                val array_len = jsonArray.length()
                                for (j in 0 until array_len) {
                                    val data = DataBeanQuizSpinner()
                                    var jsonChildNode = jsonArray.getJSONObject(j) as JSONObject
                                    // A missing key throws JSONException and stops the loop;
                                    // entries added before it remain in the list, but the adapter
                                    // is never set.
                                    data.exam_id = jsonChildNode.getString("exam_id")
                                    data.subject = jsonChildNode.getString("subject")

                                    quizarrayList!!.add(data)
                                }

                                val dataArrayAdapter = DataArrayAdapterQuizSpinner(
                                    applicationContext,
                                    quizarrayList!!
                                )
                                // Setting the adapter is what makes the entries appear in the
                                // spinner.
                                spn_subject_quiz.adapter = dataArrayAdapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // No message is shown; the spinner simply stays empty.
                call.cancel()
            }
        })
    }


    /**
     * Takes a View so it can serve as a click handler; it just performs the normal back
     * navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
