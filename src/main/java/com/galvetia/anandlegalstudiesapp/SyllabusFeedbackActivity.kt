/*
 * Lets a signed-in user pick a syllabus subject from a spinner and start its professor feedback.
 * On creation it fetches the subject list for the user id stored in the login preferences. It
 * parses the raw JSON into beans and feeds them to the spinner, whose selection callback keeps
 * syllabus_idfeedback in step with the chosen row. The start button checks connectivity and the
 * selection, then sends the user id and the chosen subject id. The reply decides whether the
 * returned id is saved to the syllabus preferences and the answer screen opened, or the quiz-over
 * screen shown. Both network calls are asynchronous, so the button sends whatever id the spinner
 * last reported.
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
import com.galvetia.adapter.DataArrayAdapterSyllabusCollegeSpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanCollegeSyllabuysSpinner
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

class SyllabusFeedbackActivity : AppCompatActivity() {
    /**
     * Login preferences; only the "userid" entry is read here. It is sent with both requests and
     * falls back to an empty string when absent.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Preferences written only on a successful start: the id returned by the server is stored
     * under "id" before the answer screen is opened.
     */
    lateinit var sharedPreferencessyllabus: SharedPreferences
    /**
     * Subject id sent when starting. It is seeded from FastSave's "id" entry (empty if unset) and
     * replaced by each spinner selection.
     */
    var syllabus_idfeedback:String?=null
    lateinit var spn_syllabus_feedback: Spinner
    /**
     * Backing list for the spinner adapter. Spinner positions map one to one onto indexes here
     * because the adapter is built from this same list.
     */
    var syllabusarrayListfeedback: ArrayList<DataBeanCollegeSyllabuysSpinner>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syllabus_feedback)

        sharedPreferences=getSharedPreferences(" logindata",Context.MODE_PRIVATE)
        sharedPreferencessyllabus=getSharedPreferences(" logindatasyllabus",Context.MODE_PRIVATE)
        spn_syllabus_feedback=findViewById(R.id.spn_syllabus_feedback)
        syllabus_idfeedback=FastSave.getInstance().getString("id","")
        // Created before the fetch so the response callback has an empty list to append to.
        syllabusarrayListfeedback= ArrayList()


        // Returns at once; the spinner stays empty until the response callback runs.
        getSyllabusFeedbackSpinner()

        spn_syllabus_feedback!!.onItemSelectedListener= object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Looks up the id by position. For example, with rows [{id "7", Torts}, {id "9",
                // Contract}], picking position 1 sets "9". Android normally reports position 0
                // once the adapter is attached, so the first subject becomes the default choice.
                syllabus_idfeedback = syllabusarrayListfeedback!![position].id

            }


        }
        // Every tap runs the checks below and may start a new request.
        findViewById<Button>(R.id.btn_syllabus_quiz_start).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                validation()


           }

            private fun validation() {
                // Without a connection no request is made and the shared dialog is shown instead.
                if (GeneralCode.isConnectingToInternet(this@SyllabusFeedbackActivity)) {

                    // The selected position is turned into text such as "0" or "-1" before the
                    // emptiness check is applied.
                    if (GeneralCode.isEmptyString(spn_syllabus_feedback!!.selectedItemPosition.toString())){

                        // White text on a black background; the same snackbar styling repeats for
                        // every message below.
                        val snackbar = Snackbar.make(spn_syllabus_feedback, "Please select professor", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                    else {
                        getstartsyllabusquiz()
                    }
                }  else {
                    GeneralCode.showDialog(this@SyllabusFeedbackActivity)
                }
            }

            private fun getstartsyllabusquiz() {
                // Shown before the request; every response and failure path below dismisses it.
                val progressDoalog = CustomLoadingDialog(this@SyllabusFeedbackActivity)
                progressDoalog.show()
                val mApiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
                // Sends the stored user id and the currently selected subject id.
                val responseBodyCall: Call<ModelResponsecollegefeedback?>? =
                    mApiService.getsyllabusproffeedback(
                        sharedPreferences!!.getString("userid", ""),
                        syllabus_idfeedback
                    )
                responseBodyCall?.enqueue(object : Callback<ModelResponsecollegefeedback?> {
                    override fun onResponse(
                        call: Call<ModelResponsecollegefeedback?>,
                        response: Response<ModelResponsecollegefeedback?>
                    ) {
                        // A missing body never matches 200, so an empty or error body reaches the
                        // else branch below.
                        if (response.body()?.statusCode == 200) {
                            // This branch is only reached with a non-null body, since a missing
                            // body cannot match 200 above.
                            if (response.body() != null) {
                                progressDoalog.dismiss()
                                // Status 1 means the quiz may start: the returned id is persisted,
                                // the server message is shown, the answer screen opens and this
                                // one closes, so back does not return here.
                                if (response.body()!!.status==1){
                                    val editor=sharedPreferencessyllabus!!.edit()
                                    editor.putString("id",response.body()!!.id)
                                    editor.apply()
                                    Toast.makeText(this@SyllabusFeedbackActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                                    val intent = Intent(this@SyllabusFeedbackActivity, SyllabusFeedbackansActivity::class.java)
                                    startActivity(intent)
                                    finish()
                                }else{
                                    // Status 0 sends the user to the quiz-over screen. Any other
                                    // status dismisses the dialog and shows no message.
                                    if (response.body()!!.status==0){
                                        val intent = Intent(this@SyllabusFeedbackActivity, QuizOverActivity::class.java)
                                        startActivity(intent)
                                        finish()
                                    }
                                }
                            }
                            else {
                                progressDoalog.dismiss()
                                val snackbar = Snackbar.make(spn_syllabus_feedback, response.body()!!.message, Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_black_1000))
                                val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                                textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                                snackbar.show()
                            }
                        }
                    else {
                            progressDoalog.dismiss()
                            // Retrofit gives a null body for non-2xx HTTP codes. Those replies,
                            // and a body with any statusCode other than 200, show the server
                            // message when present and the fixed fallback text otherwise.
                            val snackbar = Snackbar.make(spn_syllabus_feedback, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }

                    override fun onFailure(
                        call: Call<ModelResponsecollegefeedback?>,
                        t: Throwable
                    ) {
                        // Network or conversion failures carry no server message, so the fixed
                        // text is shown.
                        progressDoalog.dismiss()
                        val snackbar = Snackbar.make(spn_syllabus_feedback, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@SyllabusFeedbackActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                })

            }
        })

    }

    /**
     * Fetches the user's subjects as raw JSON and fills the spinner. It is called once from
     * onCreate, so the list starts empty.
     */
    private fun getSyllabusFeedbackSpinner() {
        val mApiService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val responseBodyCall: Call<ResponseBody?>? = mApiService.getsubjectsyllabus(
            sharedPreferences?.getString(
                "userid",
                ""
            )
        )
        responseBodyCall!!.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                // Only HTTP 200 is parsed; other codes show a toast and leave the spinner empty.
                if (response.code() == 200) {
                    try {
                        val jsonresponse = response.body()!!.string()
                        val jsonObject = JSONObject(jsonresponse)
                        if (jsonObject.has("statusCode")) {
                            // Compared as text, so a numeric 200 or the string "200" both pass.
                            // Any other statusCode, or none at all, ends silently with no adapter
                            // set.
                            if (jsonObject.getString("statusCode") == "200") {
                                val jsonArray = jsonObject.getJSONArray("data")
                                val arraySize = jsonArray.length()
                                // Each element must carry "id" and "subject". A missing key throws
                                // JSONException, caught below, after earlier rows were appended
                                // but before any adapter is set.
                                for (i in 0 until arraySize) {
                                    val bean = DataBeanCollegeSyllabuysSpinner()
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    bean.id=jsonObject.getString("id")
                                    bean.subject=jsonObject.getString("subject")
                                    syllabusarrayListfeedback!!.add(bean)
                                }
                                // Built once after the loop, so every parsed row appears together.
                                val dataarrayAdapter = DataArrayAdapterSyllabusCollegeSpinner(
                                    applicationContext,
                                    syllabusarrayListfeedback!!
                                )
                                spn_syllabus_feedback!!.adapter = dataarrayAdapter
                            }
                        }
                    } catch (e: IOException) {
                        // IOException comes from reading the body stream, and JSONException from
                        // malformed or incomplete JSON; both end with the same toast.
                        e.printStackTrace()
                        Toast.makeText(this@SyllabusFeedbackActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(this@SyllabusFeedbackActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(
                        this@SyllabusFeedbackActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(
                call: Call<ResponseBody?>,
                t: Throwable
            ) {
                // Cancels the failed call before reporting; the spinner stays empty.
                call.cancel()
                Toast.makeText(
                    this@SyllabusFeedbackActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }


    /**
     * Takes a View, the signature an XML android:onClick handler needs, and delegates to the
     * default back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
