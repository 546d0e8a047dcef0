/*
 * Lists the logged-in user's professors in a spinner and, when the start button is pressed, asks
 * the server to begin a feedback session for the chosen professor. onCreate opens two preference
 * files, starts the asynchronous list download and wires the spinner and button listeners.
 * Selecting a spinner row copies that professor's id into professor_idfeedback, which the start
 * request then sends with the stored "userid". The server's status decides the next screen: status
 * 1 saves the returned id in the "Managerprofeedback" preferences and opens the answer screen,
 * while status 0 opens the quiz-over screen.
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
import com.galvetia.adapter.DataArrayAdapterProfessorCollegeSpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanCollegeProfessorSpinner
import com.galvetia.model.ModelResponsecollegefeedback
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfessorFeedbackActivity : AppCompatActivity() {
    /**
     * Filled by getProfessorFeedbackSpinner and passed to the spinner adapter, so list index
     * equals spinner position; onItemSelected relies on that to look up the id.
     */
    var professorarrayListfeedback: ArrayList<DataBeanCollegeProfessorSpinner>? = null
    /**
     * Starts as the FastSave value under "id" (empty string if absent) and is replaced by the
     * selected professor's id; its current value is the professor id sent by getstartprofquiz.
     */
    var professor_idfeedback: String? = null
    lateinit var spn_professor_feedback: Spinner
    /**
     * Supplies the "userid" sent with both requests; a missing key yields an empty string.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Written only after a start request succeeds with status 1, holding the id from that
     * response.
     */
    lateinit var prefManagerproffeedback: SharedPreferences


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_professor_feedback)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        prefManagerproffeedback = getSharedPreferences("Managerprofeedback", Context.MODE_PRIVATE)
        spn_professor_feedback = findViewById(R.id.spn_professor_feedback)

        professor_idfeedback = FastSave.getInstance().getString("id", "");
        // Must exist before the list callback runs, because that callback adds to it through !!.
        professorarrayListfeedback = ArrayList()

        // Runs asynchronously, so the spinner has no adapter and no rows until the response
        // arrives.
        getProfessorFeedbackSpinner()
        spn_professor_feedback.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A Spinner also reports its initial selection once an adapter is set, so the
                // first professor's id usually replaces the FastSave value even if the user never
                // touches the spinner.
                professor_idfeedback = professorarrayListfeedback!![position].id

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        val btn_professor_quiz_start=findViewById<Button>(R.id.btn_professor_quiz_start)
        btn_professor_quiz_start.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
              validation()
            }

            // Without connectivity, shows GeneralCode's dialog and sends nothing. Otherwise it
            // tests the selected position, turned into text, with GeneralCode.isEmptyString, and
            // either shows the "select professor" snackbar or starts the request.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@ProfessorFeedbackActivity)) {

                    if (GeneralCode.isEmptyString(spn_professor_feedback.selectedItemPosition.toString())) {
                        // Every snackbar here uses the same styling: black background with white
                        // message and action text.
                        val snackbar = Snackbar.make(spn_professor_feedback, "Please select professor", Snackbar.LENGTH_SHORT)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                        snackbar.show()

                    } else {
                        getstartprofquiz()
                    }
                } else {
                    GeneralCode.showDialog(this@ProfessorFeedbackActivity)
                }
            }

            // Shows a loading dialog, then sends the user id and professor_idfeedback. Each branch
            // of both callbacks dismisses the dialog before the user sees a result or moves to
            // another screen.
            private fun getstartprofquiz() {
                val customLoadingDialog = CustomLoadingDialog(this@ProfessorFeedbackActivity)
                customLoadingDialog.show()

                val retrofit = NetworkClient.client!!
                val service: NetworkService = retrofit.create(NetworkService::class.java)

                val callGetQuiz: Call<ModelResponsecollegefeedback?>? =
                        service.getcollgproffeedback(sharedPreferences.getString("userid", ""), professor_idfeedback)

                if (callGetQuiz != null) {
                    // Retrofit delivers these callbacks on the Android main thread, so UI work
                    // inside them is allowed.
                    callGetQuiz.enqueue(object : retrofit2.Callback<ModelResponsecollegefeedback?> {
                        override fun onResponse(call: Call<ModelResponsecollegefeedback?>?, response: Response<ModelResponsecollegefeedback?>) {
                            // Compares the statusCode field inside the body, not the HTTP code. A
                            // null body gives null, which is not 200, so it falls through to the
                            // else branch with the fallback message.
                            if (response.body()?.getStatusCode() == 200) {
                                if (response.body() != null) {
                                    customLoadingDialog.dismiss()
                                    val data: ModelResponsecollegefeedback? = response.body()!!
                                    // Status 1 and status 0 lead to different screens. Any other
                                    // status dismisses the dialog and leaves the user here with no
                                    // message.
                                    if (data?.getStatus() == 1) {
                                        val editor = prefManagerproffeedback.edit()
                                        // Saved before navigation so the next screen can read it
                                        // from the "Managerprofeedback" preferences.
                                        editor.putString("id", response.body()!!.getId())
                                        editor.apply()

                                        Toast.makeText(this@ProfessorFeedbackActivity, response.body()!!.getMessage(), Toast.LENGTH_LONG).show()

                                        val intent =Intent(this@ProfessorFeedbackActivity,ProfessorFeedbackansActivity::class.java)
                                        startActivity(intent)
                                        // Removes this screen from the back stack, so pressing
                                        // Back on the next screen does not return here.
                                        finish()
                                    } else if (data?.getStatus() == 0) {
                                        val intent =Intent(this@ProfessorFeedbackActivity,QuizOverActivity::class.java)
                                        startActivity(intent)
                                        finish()
                                    }
                                } else {
                                    customLoadingDialog.dismiss()

                                    val snackbar = Snackbar.make(spn_professor_feedback, response.body()!!.getMessage(), Snackbar.LENGTH_SHORT)
                                    snackbar.setActionTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                                    val sbView = snackbar.view
                                    sbView.setBackgroundColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_black_1000))
                                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                    textView.setTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                                    snackbar.show()
                                }
                            } else {
                                customLoadingDialog.dismiss()
                                // Uses the server's message when the body and message exist;
                                // otherwise it shows the generic text.
                                val snackbar = Snackbar.make(spn_professor_feedback, response.body()?.getMessage() ?: "Something went wrong...!!", Snackbar.LENGTH_SHORT)
                                snackbar.setActionTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_black_1000))
                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        }

                        // Reached when the request fails, for example on a network error or a body
                        // that cannot be converted. The user sees only the generic message.
                        override fun onFailure(call: Call<ModelResponsecollegefeedback?>, t: Throwable) {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(spn_professor_feedback, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@ProfessorFeedbackActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    })
                }


            }

        })

    }


    /**
     * Public with a single View parameter, the signature a layout's onClick attribute requires; it
     * simply defers to the normal back behaviour.
     */
    fun onBack(view: View) {
        onBackPressed()
    }


    /**
     * Parses the raw body by hand instead of through a model class. The HTTP code must be 200 and
     * the JSON "statusCode" must read as "200". For example,
     * {"statusCode":200,"data":[{"id":"7","name":"A"}]} adds one entry, because getString turns
     * the number 200 into "200".
     */
    private fun getProfessorFeedbackSpinner() {



        val retrofit = NetworkClient.client!!
        val service: NetworkService = retrofit.create(NetworkService::class.java)
        val call = service.getProfessorFeedbackList(sharedPreferences.getString("userid",""))

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        // string() reads the body stream, which can be done only once, and it can
                        // throw the IOException caught below.
                        val result = response.body()!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {
                            val jsonArrcollege = jsonObject.getJSONArray("data")
                            // Each element must carry both "id" and "name"; getString throws
                            // JSONException, which is caught below.
                            for (i in 0 until jsonArrcollege.length()) {
                                val jsonData = jsonArrcollege.getJSONObject(i)

                                val data = DataBeanCollegeProfessorSpinner()
                                data.id=jsonData.getString("id")
                                data.name=jsonData.getString("name")
                                // Appends without clearing first, so the list stays correct only
                                // because this method runs once per onCreate.
                                professorarrayListfeedback!!.add(data)
                            }
                            // The adapter receives the same list instance, so its positions line
                            // up with professorarrayListfeedback.
                            val dataArrayAdapterCollegeName = DataArrayAdapterProfessorCollegeSpinner(applicationContext, professorarrayListfeedback!!)
                            spn_professor_feedback.adapter = dataArrayAdapterCollegeName

                        }
                    } catch (e: IOException) {
                        // Read and parse errors are only logged; the spinner keeps no adapter and
                        // the user gets no message.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // A non-200 HTTP status shows a generic toast and adds nothing to the list.
                    Toast.makeText(this@ProfessorFeedbackActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Cancels the failed call before telling the user; the list stays empty.
                call.cancel()
                Toast.makeText(this@ProfessorFeedbackActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()

            }
        })
    }

}
