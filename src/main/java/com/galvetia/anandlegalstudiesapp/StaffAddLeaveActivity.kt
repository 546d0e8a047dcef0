/*
 * Lets a staff member fill in and submit a leave request. onCreate binds the views, seeds the five
 * selection ids from values held in FastSave, and starts Retrofit requests that fill the leave
 * type, balance, days, during and request-to spinners from JSON replies. Choosing a leave type
 * reloads the balance and days lists for that type. Two EditTexts open date pickers, and the
 * submit button checks that the reason and alternate contact are filled before addLeaveInfo posts
 * a multipart form. While that post runs, the form is swapped for a progress view, and a
 * successful reply sends the user to HomeActivity and closes this screen.
 */
package com.galvetia.anandlegalstudiesapp

import android.app.DatePickerDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.appizona.yehiahd.fastsave.FastSave
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.galvetia.adapter.DataArrayAdapterLeaveDaysSpinner
import com.galvetia.adapter.DataArrayAdapterLeaveDuringSpinner
import com.galvetia.adapter.DataArrayAdapterLeaveRequestSpinner
import com.galvetia.adapter.DataArrayAdapterLeaveTypeCategorySpinner
import com.galvetia.adapter.DataArrayAdapterLeavebalanceSpinner
import com.galvetia.model.DataBeanLeaveRequestSpinner
import com.galvetia.model.DataBeanLeavebalanceSpinner
import com.galvetia.model.DataBeanLeavedaysssssSpinner
import com.galvetia.model.DataBeanLeaveduringSpinner
import com.galvetia.model.DataBeanLeavetypeSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkService

import java.io.IOException
import java.util.Calendar

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each spinner is backed by one of the lists below, so a selection position maps straight back to
 * its row; a list must keep the same order as the adapter built from it.
 */
class StaffAddLeaveActivity : AppCompatActivity() {

    /**
     * Rows backing each spinner, indexed by spinner position; the listeners read them with !!, so
     * all five are created in onCreate before any request can fill them.
     */
    var leave_typearrayList: kotlin.collections.ArrayList<DataBeanLeavetypeSpinner>? = null
    var leavebalancearrayList: kotlin.collections.ArrayList<DataBeanLeavebalanceSpinner>? = null
    var leaveduringarrayList: kotlin.collections.ArrayList<DataBeanLeaveduringSpinner>? = null
    var leaverequestarrayList: kotlin.collections.ArrayList<DataBeanLeaveRequestSpinner>? = null
    var leavedaysarrayList: kotlin.collections.ArrayList<DataBeanLeavedaysssssSpinner>? = null
    /**
     * Today's year, month and day, refreshed on every date-field click to seed the picker; the
     * month is zero-based, as Calendar returns it.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0

    /**
     * Progress overlay and the scrolling form; addLeaveInfo shows one and hides the other while
     * the post is in flight.
     */
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null

    /**
     * Current selection per spinner, first read from FastSave and then overwritten by the matching
     * onItemSelected listener; leave_type_id is the only one passed on to other requests.
     */
    var leave_type_id: String? = null
    var leavebalance_id: String? = null
    var leaveduring_id: String? = null
    var leaverequest_id: String? = null
    var leavedays_id: String? = null

    /**
     * Assigned in onCreate and read for userid by every request, so it must be set before any
     * network method runs.
     */
    lateinit var sharedPreferences: SharedPreferences

    lateinit var btn_my_leave_list: Button

    lateinit var spinner_leave_type: Spinner
    lateinit var spinner_leave_balance: Spinner
    lateinit var spinner_leave_no_of_days: Spinner

    lateinit var et_leave_from_date: EditText
    lateinit var et_leave_to_date: EditText

    lateinit var et_leave_reason: EditText
    lateinit var et_leave_all_contact_no: EditText

    lateinit var spinner_leave_during: Spinner
    lateinit var spinner_leave_request: Spinner

    lateinit var btn_leave_submit: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_leave)
        // The preferences name is used exactly as written, leading space included; any other
        // spelling opens a separate file, and userid then falls back to the empty default.
        sharedPreferences = getSharedPreferences(" logindata", 0)
        btn_my_leave_list = findViewById(R.id.btn_my_leave_list)

        spinner_leave_type = findViewById(R.id.spinner_leave_type)
        spinner_leave_balance = findViewById(R.id.spinner_leave_balance)
        spinner_leave_no_of_days = findViewById(R.id.spinner_leave_no_of_days)
        et_leave_from_date = findViewById(R.id.et_leave_from_date)
        et_leave_to_date = findViewById(R.id.et_leave_to_date)
        et_leave_reason = findViewById(R.id.et_leave_reason)
        et_leave_all_contact_no = findViewById(R.id.et_leave_all_contact_no)
        spinner_leave_during = findViewById(R.id.spinner_leave_during)
        spinner_leave_request = findViewById(R.id.spinner_leave_request)
        btn_leave_submit = findViewById(R.id.btn_leave_submit)
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)

        // An empty string is the default when nothing was stored, so the first balance and days
        // requests may go out with an empty leave type id.
        leave_type_id = FastSave.getInstance().getString("leave_component_id", "")
        leave_typearrayList = ArrayList()

        leavebalance_id = FastSave.getInstance().getString("leave_balance", "")
        leavebalancearrayList = ArrayList()

        leaveduring_id = FastSave.getInstance().getString("id", "")
        leaveduringarrayList = ArrayList()

        leaverequest_id = FastSave.getInstance().getString("emp_id", "")
        leaverequestarrayList = ArrayList()

        leavedays_id = FastSave.getInstance().getString("leave_days_id", "")
        leavedaysarrayList = ArrayList()

        // Each loader runs asynchronously, so the spinners fill in whatever order their replies
        // arrive.
        getLeaveTypeSpinner()

        spinner_leave_type.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // Setting a non-empty adapter makes the Spinner select position 0 and call this, so a
            // fresh type list at once triggers balance and days loads for its first entry;
            // position indexes leave_typearrayList because that list backs the adapter.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                leave_type_id = leave_typearrayList!![position].leave_component_id
                getLeaveBalancelist(leave_type_id)
                getLeavedayscomponentlist(leave_type_id)

            }

        })

        // These two calls use the FastSave id before any type is picked; the listener repeats them
        // once a type is selected, and whichever reply arrives last decides what each spinner
        // shows, since both replies clear and refill the same list.
        getLeaveBalancelist(leave_type_id)

        getLeaveDuringSpinner()

        getLeaveRequestSpinner()

        getLeavedayscomponentlist(leave_type_id)

        // Opens the leave list screen on top of this one without finishing it, using a split
        // transition.
        btn_my_leave_list!!.setOnClickListener(View.OnClickListener { view ->
            val intent = Intent(this, StaffViewLeaveActivity::class.java)
            startActivity(intent)
            Animatoo.animateSplit(this)
        })

        // The date is written as year-month-day without zero padding: the picker's zero-based
        // month 0 becomes 1, so day 5 of the first month reads year-1-5.
        et_leave_from_date!!.setOnClickListener({
            val c = Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfWeek ->
                    et_leave_from_date.setText("" + year.toString() + "-" + (monthOfYear + 1).toString() + "-" + dayOfWeek.toString())
                },
                mYear,
                mMonth,
                mDay
            )
            datePickerDialog.show()
        })

        // Works like the from-date picker, writing the same unpadded year-month-day form into the
        // to-date field.
        et_leave_to_date!!.setOnClickListener({
            val c = Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfWeek ->
                    et_leave_to_date.setText("" + year.toString() + "-" + (monthOfYear + 1).toString() + "-" + dayOfWeek.toString())
                },
                mYear,
                mMonth,
                mDay
            )
            datePickerDialog.show()
        })

        spinner_leave_balance.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // Stores the chosen row's leave_balance; addLeaveInfo sends the spinner position, not
            // this field.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                leavebalance_id = leavebalancearrayList!![position].leave_balance

            }

        })

        spinner_leave_during.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // Stores the chosen row's id; the submitted resp_hand value is built from the spinner
            // position instead.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                leaveduring_id = leaveduringarrayList!![position].id

            }

        })

        spinner_leave_request.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // Stores the chosen row's emp_id; the submitted req_to value is built from the spinner
            // position instead.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                leaverequest_id = leaverequestarrayList!![position].emp_id

            }

        })

        spinner_leave_no_of_days.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // Stores the chosen row's leave_days_id; the submitted days value is built from the
            // spinner position instead.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                leavedays_id = leavedaysarrayList!![position].leave_days_id

            }

        })

        // Only the reason and the alternate contact number are checked, in that order, and only
        // against an empty string; the first failure shows its toast and stops, so a form missing
        // both reports just the reason.
        btn_leave_submit!!.setOnClickListener { view ->


            if (et_leave_reason.text.toString().equals("")) {
                Toast.makeText(getApplicationContext(), "Enter Leave Reason...", Toast.LENGTH_LONG).show()
            } else if (et_leave_all_contact_no.text.toString().equals("")) {
                Toast.makeText(getApplicationContext(), "Enter All contact no. on leave...", Toast.LENGTH_LONG).show()
            } else {

                // The click already runs on the UI thread, so this executes addLeaveInfo straight
                // away; the request it starts is asynchronous.
                runOnUiThread {
                    addLeaveInfo()
                }

            }

        }

    }

    /**
     * Takes a View so it can serve as an onClick handler named in a layout; it simply performs the
     * back action.
     */
    fun onBack(v: View) {
        onBackPressed()
    }

    /**
     * Fetches the leave types for the stored userid and fills the type spinner; rows are appended
     * without clearing, and onCreate is its only caller.
     */
    private fun getLeaveTypeSpinner() {

        val nkservice = NetworkClient.getClient()!!.create(NetworkService::class.java)

        val call = nkservice.getLeaveType(sharedPreferences.getString("userid", ""))
        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why they
        // touch views and show toasts directly.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                // Three outcomes: a non-200 HTTP code shows a toast; a 200 whose JSON lacks
                // statusCode, or whose statusCode is not the string "200", leaves the spinner
                // untouched with no message; otherwise each data element becomes a row.
                if (response.code() == 200) {

                    try {
                        val respond_body = response.body()!!.string()
                        val jSONObject = JSONObject(respond_body)
                        if (jSONObject.has("statusCode")) {
                            var statuscode = jSONObject.getString("statusCode")
                            if (statuscode.equals("200")) {
                                val jSONArray = jSONObject.getJSONArray("data")
                                // If a row lacks either key, getString throws JSONException and
                                // the loop stops; rows parsed so far stay in the list, and the
                                // setAdapter below is skipped.
                                for (i in 0 until jSONArray.length()) {
                                    val jSONObject2 = jSONArray.getJSONObject(i)
                                    val dataBeanComplaintCategory = DataBeanLeavetypeSpinner()
                                    dataBeanComplaintCategory.setLeave_component_id(jSONObject2.getString("leave_component_id"))
                                    dataBeanComplaintCategory.setLeave_component(jSONObject2.getString("leave_component"))

                                    leave_typearrayList!!.add(dataBeanComplaintCategory)
                                }

                                // The adapter is built only after the loop, so the spinner never
                                // shows a list from a reply that failed to parse partway.
                                val dataArrayAdapter = DataArrayAdapterLeaveTypeCategorySpinner(
                                    this@StaffAddLeaveActivity.applicationContext, leave_typearrayList!!
                                )
                                spinner_leave_type!!.setAdapter(dataArrayAdapter)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                        .show()
                }

            }

            // Network or conversion failures land here; the list is left as it was.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Posts the form as multipart fields. Each spinner field carries the selected position as a
     * decimal string, so the third entry sends "2" rather than the id stored by the listeners. The
     * date, reason and contact fields send the text as typed, and h_d_t is always "second_half".
     */
    private fun addLeaveInfo() {

        // Hiding the form also hides the submit button, so it cannot be tapped again until a
        // callback restores the form.
        rl_progress!!.setVisibility(View.VISIBLE)
        scroll!!.setVisibility(View.GONE)

        val data = MultipartBody.Builder()
        data.setType(MultipartBody.FORM)
        // Falls back to an empty string when no userid was stored.
        val userid = sharedPreferences.getString("userid", "")!!
        data.addFormDataPart("userid", userid)
        data.addFormDataPart("leave_type", spinner_leave_type.getSelectedItemPosition().toString())
        data.addFormDataPart("leave_balance", spinner_leave_balance.getSelectedItemPosition().toString())
        data.addFormDataPart("days", spinner_leave_no_of_days.getSelectedItemPosition().toString())
        data.addFormDataPart("from_date", et_leave_from_date!!.getText().toString())
        data.addFormDataPart("to_date", et_leave_to_date!!.getText().toString())
        data.addFormDataPart("reason", et_leave_reason!!.getText().toString())
        data.addFormDataPart("alt_contact", et_leave_all_contact_no!!.getText().toString())
        data.addFormDataPart("resp_hand", spinner_leave_during.getSelectedItemPosition().toString())
        data.addFormDataPart("req_to", spinner_leave_request.getSelectedItemPosition().toString())
        data.addFormDataPart("h_d_t", "second_half")
        val requestBody = data.build()

        val call = ApiUtils.getApiService().getStaffSaveLeave(requestBody)
        call!!.enqueue(object : Callback<RegisterComplainResponse> {
            override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {
                // On a non-2xx reply the form is shown again with a generic server message.
                if (response.isSuccessful()) {

                    // Only this branch leaves the screen: the server message is shown,
                    // HomeActivity starts and this activity finishes, so back does not return to
                    // the filled form.
                    rl_progress!!.setVisibility(View.GONE)
                    scroll!!.setVisibility(View.VISIBLE)
                    Toast.makeText(
                        this@StaffAddLeaveActivity, response.body()!!.getMessage(),
                        Toast.LENGTH_LONG
                    ).show()
                    val intent = Intent(this@StaffAddLeaveActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.setVisibility(View.GONE)
                    scroll!!.setVisibility(View.VISIBLE)
                    Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // A transport failure restores the form without a toast, so the user sees the form
            // again with no message; the trace is only printed.
            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress!!.setVisibility(View.GONE)
                scroll!!.setVisibility(View.VISIBLE)
                t.printStackTrace()
            }
        })
    }

    /**
     * Loads balances for the given leave type and refills the balance spinner. Unlike the type
     * loader, it clears the list first because the type listener calls it again on every
     * selection; without the clear, each change would stack the new balances under the old ones.
     */
    private fun getLeaveBalancelist(leaveTypeid: String?) {

        val nkservice = NetworkClient.getClient()!!.create(NetworkService::class.java)

        val call = nkservice.getAvailableleavebalance(sharedPreferences.getString("userid", ""), leaveTypeid)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.code() == 200) {

                    try {
                        val respond_body = response.body()!!.string()
                        val jSONObject = JSONObject(respond_body)
                        if (jSONObject.has("statusCode")) {
                            var statuscode = jSONObject.getString("statusCode")
                            if (statuscode.equals("200")) {
                                val jSONArray = jSONObject.getJSONArray("data")

                                // The clear happens only once a statusCode "200" reply has
                                // arrived, so a failed or rejected request keeps the previous
                                // type's balances on screen.
                                leavebalancearrayList?.clear()

                                for (i in 0 until jSONArray.length()) {
                                    val jSONObject2 = jSONArray.getJSONObject(i)
                                    val dataBeanComplaintCategory = DataBeanLeavebalanceSpinner()
                                    dataBeanComplaintCategory.setLeave_balance(jSONObject2.getString("leave_balance"))

                                    leavebalancearrayList!!.add(dataBeanComplaintCategory)
                                }

                                val dataArrayAdapter = DataArrayAdapterLeavebalanceSpinner(
                                    this@StaffAddLeaveActivity.applicationContext, leavebalancearrayList!!
                                )
                                // A new adapter replaces the old one each time, so the displayed
                                // choices always match the cleared and refilled list.
                                spinner_leave_balance!!.setAdapter(dataArrayAdapter)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                        .show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow as the balance loader but for the number-of-days list, which is also keyed by
     * leave type and also cleared before refilling.
     */
    private fun getLeavedayscomponentlist(leavedaysTypeid: String?) {

        val nkservice = NetworkClient.getClient()!!.create(NetworkService::class.java)

        val call = nkservice.getLeavedays(sharedPreferences.getString("userid", ""), leavedaysTypeid)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.code() == 200) {

                    try {
                        val respond_body = response.body()!!.string()
                        val jSONObject = JSONObject(respond_body)
                        if (jSONObject.has("statusCode")) {
                            var statuscode = jSONObject.getString("statusCode")
                            if (statuscode.equals("200")) {
                                val jSONArray = jSONObject.getJSONArray("data")

                                leavedaysarrayList?.clear()

                                for (i in 0 until jSONArray.length()) {
                                    val jSONObject2 = jSONArray.getJSONObject(i)
                                    val dataBeanComplaintCategory = DataBeanLeavedaysssssSpinner()
                                    // Only leave_days is copied into each row.
                                    dataBeanComplaintCategory.setLeave_days(jSONObject2.getString("leave_days"))

                                    leavedaysarrayList!!.add(dataBeanComplaintCategory)
                                }

                                val dataArrayAdapter = DataArrayAdapterLeaveDaysSpinner(
                                    this@StaffAddLeaveActivity.applicationContext, leavedaysarrayList!!
                                )
                                spinner_leave_no_of_days!!.setAdapter(dataArrayAdapter)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                        .show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the names for the during-leave spinner once from onCreate; like the type loader, it
     * appends without clearing.
     */
    private fun getLeaveDuringSpinner() {

        val nkservice = NetworkClient.getClient()!!.create(NetworkService::class.java)

        val call = nkservice.getduringleave(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.code() == 200) {

                    try {
                        val respond_body = response.body()!!.string()
                        val jSONObject = JSONObject(respond_body)
                        if (jSONObject.has("statusCode")) {
                            var statuscode = jSONObject.getString("statusCode")
                            if (statuscode.equals("200")) {
                                val jSONArray = jSONObject.getJSONArray("data")
                                for (i in 0 until jSONArray.length()) {
                                    val jSONObject2 = jSONArray.getJSONObject(i)
                                    val dataBeanComplaintCategory = DataBeanLeaveduringSpinner()
                                    dataBeanComplaintCategory.setName(jSONObject2.getString("name"))

                                    leaveduringarrayList!!.add(dataBeanComplaintCategory)
                                }

                                val dataArrayAdapter = DataArrayAdapterLeaveDuringSpinner(
                                    this@StaffAddLeaveActivity.applicationContext, leaveduringarrayList!!
                                )
                                spinner_leave_during!!.setAdapter(dataArrayAdapter)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                        .show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the first names for the request-to spinner once from onCreate, appending to its list;
     * the position chosen in this spinner is what addLeaveInfo sends as req_to.
     */
    private fun getLeaveRequestSpinner() {

        val nkservice = NetworkClient.getClient()!!.create(NetworkService::class.java)

        val call = nkservice.getleaveReuestTo(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.code() == 200) {

                    try {
                        val respond_body = response.body()!!.string()
                        val jSONObject = JSONObject(respond_body)
                        if (jSONObject.has("statusCode")) {
                            var statuscode = jSONObject.getString("statusCode")
                            if (statuscode.equals("200")) {
                                val jSONArray = jSONObject.getJSONArray("data")
                                for (i in 0 until jSONArray.length()) {
                                    val jSONObject2 = jSONArray.getJSONObject(i)
                                    val dataBeanComplaintCategory = DataBeanLeaveRequestSpinner()
                                    dataBeanComplaintCategory.setFirst_name(jSONObject2.getString("first_name"))

                                    leaverequestarrayList!!.add(dataBeanComplaintCategory)
                                }

                                val dataArrayAdapter = DataArrayAdapterLeaveRequestSpinner(
                                    this@StaffAddLeaveActivity.applicationContext, leaverequestarrayList!!
                                )
                                spinner_leave_request!!.setAdapter(dataArrayAdapter)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                        .show()
                }

            }

            // As in the other loaders, a failure cancels the call and shows the generic toast,
            // leaving the request-to list empty if this was its first load.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddLeaveActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
