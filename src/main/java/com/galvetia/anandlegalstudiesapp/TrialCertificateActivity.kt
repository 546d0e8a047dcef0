/*
 * Builds a form that requests a trial certificate. The user types a full name and subjects and
 * picks values from seven spinners, and the form is sent to the server together with the "userid"
 * kept in shared preferences. On creation the activity starts one request for the stored form data
 * and one request per spinner, and each spinner's list is shared by its loader, its adapter and
 * its selection listener. Submitting runs validation, which stops at the first empty field with a
 * snackbar and otherwise calls gettrial. All network work runs through asynchronous Retrofit
 * callbacks, so the spinners fill in whatever order the responses arrive.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.appizona.yehiahd.fastsave.FastSave
import com.google.android.material.snackbar.Snackbar
import com.galvetia.adapter.DataArrayAdapterBonafideAttempCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideClassCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideGradeCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideMonthCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideYearCategorySpinner
import com.galvetia.adapter.DataArrayAdapterBonafideYearRangesCategorySpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanBonafideAtampSpinner
import com.galvetia.model.DataBeanBonafideMonthSpinner
import com.galvetia.model.DataBeanBonafidePassedGradeSpinner
import com.galvetia.model.DataBeanBonafideYearRangeSpinner
import com.galvetia.model.DataBeanBonafideYearSpinner
import com.galvetia.model.DataBeanBonaifideClassSpinner
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback

/**
 * Views, lists and selected values are kept as fields because the listeners and network callbacks
 * set up in onCreate read and write them after onCreate has returned.
 */
class TrialCertificateActivity : AppCompatActivity() {

    /**
     * Read only for its "userid" entry, which every request in this class sends; a missing entry
     * sends an empty string.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Each spinner is bound in onCreate but gets an adapter only when its loader succeeds. Until
     * then selectedItem is null, and validation treats the spinner as empty.
     */
    lateinit var abc_spn_classsem_trial: Spinner
    lateinit var abc_spn_month_trial: Spinner
    lateinit var abc_spn_passedsem_trial: Spinner
    lateinit var abc_spn_selectyear_trial: Spinner
    lateinit var abc_spn_duringyear_trial: Spinner
    lateinit var abc_spn_totalatamp_trial: Spinner
    lateinit var abc_spn_passedclass_trial: Spinner
    /**
     * The two typed fields are checked only with GeneralCode.isEmptyString and are sent as their
     * raw text, without trimming.
     */
    lateinit var et_bona_fullname_trial: EditText
    lateinit var et_bona_subjects_trial: EditText
    /**
     * Its click listener runs validation, never gettrial directly.
     */
    lateinit var btn_Bonafide_submit_trial: Button

    /**
     * Each *_id field starts from the FastSave value under its key, or an empty string, and is
     * then replaced by its spinner listener with the chosen bean's value.
     */
    var bona_class_id: String? = null
    /**
     * Nullable, but onCreate assigns every list before any listener or request can use it, which
     * is what the !! uses in the listeners and callbacks depend on.
     */
    var bonaclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    var bona_duringyear_id: String? = null
    /**
     * Backs abc_spn_duringyear_trial and is filled from the year_range array.
     */
    var bonaduringyeararrayList: ArrayList<DataBeanBonafideYearRangeSpinner>? = null
    var bona_passedclass_id: String? = null
    /**
     * A separate copy of the start_class entries for abc_spn_passedsem_trial, so each class
     * spinner indexes its own list even though both come from the same response shape.
     */
    var bonapassedclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    var bona_month_id: String? = null
    var bonamonthrrayList: ArrayList<DataBeanBonafideMonthSpinner>? = null
    var bona_year_id: String? = null
    var bonayeararrayList: ArrayList<DataBeanBonafideYearSpinner>? = null
    var bona_attemp_id: String? = null
    var bonaattemparrayList: ArrayList<DataBeanBonafideAtampSpinner>? = null
    var bona_grade_id: String? = null
    /**
     * Backs abc_spn_passedclass_trial, not abc_spn_passedsem_trial. The grade loader and that
     * spinner's listener both use it.
     */
    var bonagradearrayList: ArrayList<DataBeanBonafidePassedGradeSpinner>? = null


    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0

    /**
     * Order matters here. Views are bound and lists created before the listeners are attached and
     * the requests started, because both the listeners and the callbacks index into these lists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trial_certificate)

        // Only read in this class, for the "userid" entry.
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)

        abc_spn_classsem_trial = findViewById(R.id.abc_spn_classsem_trial)
        abc_spn_month_trial = findViewById(R.id.abc_spn_month_trial)
        abc_spn_passedsem_trial = findViewById(R.id.abc_spn_passedsem_trial)
        abc_spn_selectyear_trial = findViewById(R.id.abc_spn_selectyear_trial)
        abc_spn_duringyear_trial = findViewById(R.id.abc_spn_duringyear_trial)
        abc_spn_totalatamp_trial = findViewById(R.id.abc_spn_totalatamp_trial)
        abc_spn_passedclass_trial = findViewById(R.id.abc_spn_passedclass_trial)
        et_bona_fullname_trial = findViewById(R.id.et_bona_fullname_trial)
        et_bona_subjects_trial = findViewById(R.id.et_bona_subjects_trial)
        btn_Bonafide_submit_trial = findViewById(R.id.btn_Bonafide_submit_trial)

        // restore saved selections and prepare the spinner lists
        bona_class_id = FastSave.getInstance().getString("stud_class", "")
        // Every list starts empty on each onCreate, so loaders append to a fresh list and a
        // recreated activity does not show duplicate entries.
        bonaclassarrayList = ArrayList()
        bona_duringyear_id = FastSave.getInstance().getString("year_ranges", "")
        bonaduringyeararrayList = ArrayList()
        bona_passedclass_id = FastSave.getInstance().getString("stud_class", "")
        bonapassedclassarrayList = ArrayList()
        bona_month_id = FastSave.getInstance().getString("month", "")
        bonamonthrrayList = ArrayList()
        bona_year_id = FastSave.getInstance().getString("years", "")
        bonayeararrayList = ArrayList()
        bona_attemp_id = FastSave.getInstance().getString("atemp", "")
        bonaattemparrayList = ArrayList()
        bona_grade_id = FastSave.getInstance().getString("Passedgrade", "")
        bonagradearrayList = ArrayList()

        // Each listener maps the selected position back to the bean at that index in the list
        // given to the spinner's adapter. For example, position 2 in this spinner yields
        // bonaclassarrayList[2].stud_class. A Spinner reports its initial selection once an
        // adapter is set, so the restored FastSave value is normally replaced by the first item's
        // value as soon as the list loads.
        abc_spn_classsem_trial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Left empty, so the last chosen value stays in place when the selection is cleared.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The listener can only fire after an adapter exists, and the adapter is built
                // from this same list, so the position is within its bounds.
                bona_class_id = bonaclassarrayList!![position].stud_class
            }

        }

        abc_spn_duringyear_trial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the year_ranges text of the chosen range entry.
                bona_duringyear_id = bonaduringyeararrayList!![position].year_ranges
            }

        }

        abc_spn_passedsem_trial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Reads the passed-class copy of the list, not bonaclassarrayList, matching the
                // adapter that getBonafidepassedClass sets on this spinner.
                bona_passedclass_id = bonapassedclassarrayList!![position].stud_class
            }

        }

        abc_spn_month_trial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the month text of the chosen entry.
                bona_month_id = bonamonthrrayList!![position].month
            }

        }

        abc_spn_selectyear_trial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the years text of the chosen entry.
                bona_year_id = bonayeararrayList!![position].years
            }

        }

        abc_spn_totalatamp_trial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the atemp text of the chosen attempt entry.
                bona_attemp_id = bonaattemparrayList!![position].atemp
            }

        }

        abc_spn_passedclass_trial.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // This spinner holds grade entries, so its value comes from bonagradearrayList and
                // is stored in bona_grade_id.
                bona_grade_id = bonagradearrayList!![position].passedgrade
            }

        }

        // Submitting always goes through validation, so gettrial runs only after every field has
        // passed.
        btn_Bonafide_submit_trial.setOnClickListener(View.OnClickListener {
            validation()
        })


        // Each of the eight loaders has its own connectivity check. When the device is offline,
        // GeneralCode.showDialog is therefore called once per check, up to eight times. When it is
        // online, all eight requests are in flight together.
        if (GeneralCode.isConnectingToInternet(this@TrialCertificateActivity)) {
            getTrialdata()
        } else {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }

        // Fills abc_spn_classsem_trial from the start_class array.
        if (GeneralCode.isConnectingToInternet(this@TrialCertificateActivity)) {
            getBonafideClass()
        } else {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }

        // Fills abc_spn_duringyear_trial from the year_range array.
        if (GeneralCode.isConnectingToInternet(this@TrialCertificateActivity)) {
            getyearrangeClass()
        } else {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }

        // Fills abc_spn_passedsem_trial from the same kind of start_class response as
        // getBonafideClass.
        if (GeneralCode.isConnectingToInternet(this@TrialCertificateActivity)) {
            getBonafidepassedClass()
        } else {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }

        // Fills abc_spn_month_trial.
        if (GeneralCode.isConnectingToInternet(this@TrialCertificateActivity)) {
            getBonafidemonth()
        } else {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }

        // Fills abc_spn_selectyear_trial.
        if (GeneralCode.isConnectingToInternet(this@TrialCertificateActivity)) {
            getBonafideyear()
        } else {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }

        // Fills abc_spn_totalatamp_trial.
        if (GeneralCode.isConnectingToInternet(this@TrialCertificateActivity)) {
            getBonafideAttemp()
        } else {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }

        // Fills abc_spn_passedclass_trial with grade entries.
        if (GeneralCode.isConnectingToInternet(this@TrialCertificateActivity)) {
            getBonafideGrade()
        } else {
            GeneralCode.showDialog(this@TrialCertificateActivity)
        }

    }

    /**
     * Checks the fields in a fixed order: full name, the seven spinners, then subjects. Only the
     * first empty field is reported. Its view is passed to Snackbar.make, which uses it to find
     * the parent the snackbar attaches to.
     */
    private fun validation() {
        // Connectivity is checked first, so an offline tap shows the dialog and skips field
        // validation.
        if (GeneralCode.isConnectingToInternet(this)) {
            if (GeneralCode.isEmptyString(et_bona_fullname_trial.text.toString())) {
                // Every snackbar in this method is styled the same way. Action text is white, the
                // background is black, and the message text, found through the library's
                // snackbar_text id, is white.
                val sb = Snackbar.make(et_bona_fullname_trial, "Please Enter Your Full Name", Snackbar.LENGTH_LONG)
                sb.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = sb.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                sb.show()
            } else if (GeneralCode.isEmptyString(abc_spn_classsem_trial.selectedItem?.toString().orEmpty().trim { it <= ' ' })) {
                // A spinner counts as empty when it has no selected item. Before its adapter is
                // set, selectedItem is null; the ?. and orEmpty turn that into "", and the trim
                // drops every character up to a space. A spinner whose loader failed therefore
                // blocks submission.
                val sb = Snackbar.make(abc_spn_classsem_trial, "Please Select is / was bonafied student of this college in", Snackbar.LENGTH_LONG)
                sb.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = sb.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                sb.show()
            } else if (GeneralCode.isEmptyString(abc_spn_duringyear_trial.selectedItem?.toString().orEmpty().trim { it <= ' ' })) {
                // Same null-to-empty test applied to the year-range spinner.
                val sb = Snackbar.make(abc_spn_duringyear_trial, "Please Select class during the year", Snackbar.LENGTH_LONG)
                sb.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = sb.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                sb.show()
            } else if (GeneralCode.isEmptyString(abc_spn_passedsem_trial.selectedItem?.toString().orEmpty().trim { it <= ' ' })) {
                // Same test for abc_spn_passedsem_trial.
                val sb = Snackbar.make(abc_spn_passedsem_trial, "Please Select He / She passed", Snackbar.LENGTH_LONG)
                sb.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = sb.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                sb.show()
            } else if (GeneralCode.isEmptyString(abc_spn_month_trial.selectedItem?.toString().orEmpty().trim { it <= ' ' })) {
                // Same test for the month spinner.
                val sb = Snackbar.make(abc_spn_month_trial, "Please Select month", Snackbar.LENGTH_LONG)
                sb.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = sb.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                sb.show()
            } else if (GeneralCode.isEmptyString(abc_spn_selectyear_trial.selectedItem?.toString().orEmpty().trim { it <= ' ' })) {
                // Same test for the year spinner.
                val sb = Snackbar.make(abc_spn_selectyear_trial, "Please Select year", Snackbar.LENGTH_LONG)
                sb.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = sb.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                sb.show()
            } else if (GeneralCode.isEmptyString(abc_spn_totalatamp_trial.selectedItem?.toString().orEmpty().trim { it <= ' ' })) {
                // Same test for abc_spn_totalatamp_trial, which holds the attempt entries.
                val sb = Snackbar.make(abc_spn_totalatamp_trial, "Please Select at the", Snackbar.LENGTH_LONG)
                sb.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = sb.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                sb.show()
            } else if (GeneralCode.isEmptyString(abc_spn_passedclass_trial.selectedItem?.toString().orEmpty().trim { it <= ' ' })) {
                // Same test for abc_spn_passedclass_trial, which holds the grade entries.
                val sb = Snackbar.make(abc_spn_passedclass_trial, "Please Select attempt and secured", Snackbar.LENGTH_LONG)
                sb.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = sb.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                sb.show()
            } else if (GeneralCode.isEmptyString(et_bona_subjects_trial.text.toString())) {
                // The subjects check comes last, after all spinners, so a missing subject is
                // reported only once everything else is filled.
                val sb = Snackbar.make(et_bona_subjects_trial, "Please Enter Your Subject...!!", Snackbar.LENGTH_LONG)
                sb.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = sb.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                sb.show()
            } else {
                // Reached only when all nine checks pass.
                gettrial()
            }

        } else {
            // The same connectivity dialog used in onCreate.
            GeneralCode.showDialog(this)
        }
    }

    /**
     * The loading dialog is passed to TrialCertificateActivityGettrialCallback, which is responsible for closing it.
     */
    private fun gettrial() {
        // Shown before the request starts, so the user cannot resubmit while the request is still
        // pending.
        val dialog = CustomLoadingDialog(this)
        dialog.show()

        // A fresh NetworkService proxy is created from NetworkClient's client for each request in
        // this class, and the !! assumes getClient returns one.
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Arguments in order: user id, full name, the seven spinner positions, then subjects.
        // Spinners are sent as selectedItemPosition, a zero-based index, not as the bona_*_id
        // values, so picking the third month sends "2". The index only has meaning against the
        // order in which the server returned that list.
        val call = networkService.gettrailcerty(sharedPreferences.getString("userid", ""),
                et_bona_fullname_trial.text.toString(),
                abc_spn_classsem_trial.selectedItemPosition.toString(),
                abc_spn_duringyear_trial.selectedItemPosition.toString(),
                abc_spn_passedsem_trial.selectedItemPosition.toString(),
                abc_spn_month_trial.selectedItemPosition.toString(),
                abc_spn_selectyear_trial.selectedItemPosition.toString(),
                abc_spn_totalatamp_trial.selectedItemPosition.toString(),
                abc_spn_passedclass_trial.selectedItemPosition.toString(),
                et_bona_subjects_trial.text.toString())
        // enqueue runs the request off the main thread. The callback receives the dialog and this
        // activity, and it handles the response.
        call!!.enqueue(TrialCertificateActivityGettrialCallback(dialog, this))
    }

    /**
     * Loads grade options into abc_spn_passedclass_trial. All seven loaders follow the same steps:
     * require HTTP 200, parse the body, require statusCode "200", append one bean per array
     * element to the field's list, then set an adapter built from that list.
     */
    private fun getBonafideGrade() {
        // Like every loader, this one sends only the user id.
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getbonafideGradedata(sharedPreferences.getString("userid", ""))
        // Retrofit delivers onResponse and onFailure on the main thread on Android, which is why
        // the spinner adapter can be set directly inside them.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                // Any HTTP code other than 200 only shows a toast, and the spinner stays without
                // an adapter.
                if (response.code() == 200) {
                    try {
                        // Reads the whole body as text. A read error goes to the IOException
                        // handler, and malformed JSON goes to the JSONException handler.
                        val jsonObject = JSONObject(response.body()!!.string())
                        // A body without statusCode, or with any other value, is dropped with no
                        // toast and no adapter. getString turns a numeric 200 into "200", so both
                        // a string and a number pass.
                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {

                                // A missing Passedgrade array, or an element without a Passedgrade
                                // key, throws JSONException. Entries added before the failure stay
                                // in the list, but the adapter line is skipped.
                                val jsonArray = jsonObject.getJSONArray("Passedgrade")
                                val length = jsonArray.length()
                                for (i in 0 until length) {
                                    val jsonData = jsonArray.getJSONObject(i)
                                    val dataBeanBonafidePassedGradeSpinner = DataBeanBonafidePassedGradeSpinner()
                                    dataBeanBonafidePassedGradeSpinner.passedgrade = jsonData.getString("Passedgrade")
                                    // Appends rather than replaces. This relies on the loader
                                    // running once per onCreate against the fresh list.
                                    bonagradearrayList!!.add(dataBeanBonafidePassedGradeSpinner)
                                }
                                // The adapter receives the same list the listener indexes, so a
                                // selected position always maps to the bean shown at that
                                // position.
                                val cc = DataArrayAdapterBonafideGradeCategorySpinner(applicationContext, bonagradearrayList!!)
                                abc_spn_passedclass_trial.adapter = cc
                            }
                        }
                    } catch (e: IOException) {
                        // Parse and read errors are only logged. The spinner stays without an
                        // adapter, so validation keeps blocking submission.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    // Shares its message with onFailure, so an HTTP error and a transport failure
                    // look the same to the user.
                    Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Called when no HTTP response arrived at all. The call is cancelled before the toast
            // is shown.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Loads attempt options from the atemp array, reading each element's atemp key, into
     * abc_spn_totalatamp_trial.
     */
    private fun getBonafideAttemp() {
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getbonafideAttempdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val jsonObject = JSONObject(response.body()!!.string())
                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {

                                // A missing atemp array throws JSONException, and the spinner
                                // stays without an adapter.
                                val jsonArray = jsonObject.getJSONArray("atemp")
                                val length = jsonArray.length()
                                for (i in 0 until length) {
                                    val jsonData = jsonArray.getJSONObject(i)
                                    val dataBeanBonafideAtampSpinner = DataBeanBonafideAtampSpinner()
                                    dataBeanBonafideAtampSpinner.atemp = jsonData.getString("atemp")
                                    bonaattemparrayList!!.add(dataBeanBonafideAtampSpinner)
                                }
                                // Built from the same list that the abc_spn_totalatamp_trial
                                // listener reads.
                                val cc = DataArrayAdapterBonafideAttempCategorySpinner(applicationContext, bonaattemparrayList!!)
                                abc_spn_totalatamp_trial.adapter = cc
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Loads year options from the year array, reading each element's years key, into
     * abc_spn_selectyear_trial.
     */
    private fun getBonafideyear() {
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getbonafideYeardata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val jsonObject = JSONObject(response.body()!!.string())
                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {

                                // The array key is "year" while the element key is "years"; both
                                // must be present for the spinner to fill.
                                val jsonArray = jsonObject.getJSONArray("year")
                                val length = jsonArray.length()
                                for (i in 0 until length) {
                                    val jsonData = jsonArray.getJSONObject(i)
                                    val dataBeanBonafideYearSpinner = DataBeanBonafideYearSpinner()
                                    dataBeanBonafideYearSpinner.years = jsonData.getString("years")
                                    bonayeararrayList!!.add(dataBeanBonafideYearSpinner)
                                }
                                // The adapter and the year listener share bonayeararrayList.
                                val cc = DataArrayAdapterBonafideYearCategorySpinner(applicationContext, bonayeararrayList!!)
                                abc_spn_selectyear_trial.adapter = cc
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Sends the getbonafideClassdata request, the same one the two class loaders send, and reads a
     * month array from its response. Each element's month key becomes one month bean.
     */
    private fun getBonafidemonth() {
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getbonafideClassdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val jsonObject = JSONObject(response.body()!!.string())
                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {

                                // If the response has no month array, JSONException leaves the
                                // month spinner without an adapter.
                                val jsonArray = jsonObject.getJSONArray("month")
                                val length = jsonArray.length()
                                for (i in 0 until length) {
                                    val jsonData = jsonArray.getJSONObject(i)
                                    val dataBeanBonafideMonthSpinner = DataBeanBonafideMonthSpinner()
                                    dataBeanBonafideMonthSpinner.month = jsonData.getString("month")
                                    bonamonthrrayList!!.add(dataBeanBonafideMonthSpinner)
                                }
                                // The adapter and the month listener share bonamonthrrayList.
                                val cc = DataArrayAdapterBonafideMonthCategorySpinner(applicationContext, bonamonthrrayList!!)
                                abc_spn_month_trial.adapter = cc
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Makes the same request and reads the same start_class array as getBonafideClass, but fills
     * bonapassedclassarrayList and abc_spn_passedsem_trial. This gives the two spinners
     * independent lists and selections.
     */
    private fun getBonafidepassedClass() {
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getbonafideClassdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val jsonObject = JSONObject(response.body()!!.string())
                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {

                                // Each element's stud_class key becomes one class bean.
                                val jsonArray = jsonObject.getJSONArray("start_class")
                                val length = jsonArray.length()
                                for (i in 0 until length) {
                                    val jsonData = jsonArray.getJSONObject(i)
                                    val dataBeanBonaifideClassSpinner = DataBeanBonaifideClassSpinner()
                                    dataBeanBonaifideClassSpinner.stud_class = jsonData.getString("stud_class")
                                    bonapassedclassarrayList!!.add(dataBeanBonaifideClassSpinner)
                                }
                                // The class adapter type is reused here with the passed-class
                                // list.
                                val cc = DataArrayAdapterBonafideClassCategorySpinner(applicationContext, bonapassedclassarrayList!!)
                                abc_spn_passedsem_trial.adapter = cc
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Loads year ranges from the year_range array, reading each element's year_ranges key, into
     * abc_spn_duringyear_trial.
     */
    private fun getyearrangeClass() {
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getbonafideYearRangesdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val jsonObject = JSONObject(response.body()!!.string())
                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {

                                // The array key is singular and the element key is plural; a
                                // mismatch with the response throws JSONException.
                                val jsonArray = jsonObject.getJSONArray("year_range")
                                val length = jsonArray.length()
                                for (i in 0 until length) {
                                    val jsonData = jsonArray.getJSONObject(i)
                                    val dataBeanBonafideYearRangeSpinner = DataBeanBonafideYearRangeSpinner()
                                    dataBeanBonafideYearRangeSpinner.year_ranges = jsonData.getString("year_ranges")
                                    bonaduringyeararrayList!!.add(dataBeanBonafideYearRangeSpinner)
                                }
                                // The adapter and the during-year listener share
                                // bonaduringyeararrayList.
                                val cc = DataArrayAdapterBonafideYearRangesCategorySpinner(applicationContext, bonaduringyeararrayList!!)
                                abc_spn_duringyear_trial.adapter = cc
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Fills bonaclassarrayList and abc_spn_classsem_trial from the start_class array of the
     * getbonafideClassdata response.
     */
    private fun getBonafideClass() {
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = networkService.getbonafideClassdata(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val jsonObject = JSONObject(response.body()!!.string())
                        if (jsonObject.has("statusCode")) {
                            if (jsonObject.getString("statusCode") == "200") {

                                // Each element's stud_class key becomes one bean, and the
                                // class-semester listener later reads it by position.
                                val jsonArray = jsonObject.getJSONArray("start_class")
                                val length = jsonArray.length()
                                for (i in 0 until length) {
                                    val jsonData = jsonArray.getJSONObject(i)
                                    val dataBeanBonaifideClassSpinner = DataBeanBonaifideClassSpinner()
                                    dataBeanBonaifideClassSpinner.stud_class = jsonData.getString("stud_class")
                                    bonaclassarrayList!!.add(dataBeanBonaifideClassSpinner)
                                }
                                // The adapter and the abc_spn_classsem_trial listener share
                                // bonaclassarrayList.
                                val cc = DataArrayAdapterBonafideClassCategorySpinner(applicationContext, bonaclassarrayList!!)
                                abc_spn_classsem_trial.adapter = cc
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@TrialCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Fetches the stored trial data when the screen opens. The loading dialog is handed to
     * TrialCertificateActivityGetTrialdataCallback, which closes it.
     */
    private fun getTrialdata() {
        // Shown for the duration of the stored-data request and closed by the callback class.
        val dialog = CustomLoadingDialog(this)
        dialog.show()

        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Sends getbonafideadddata with the user id. Parsing and any use of the response happen in
        // the callback class, not here.
        val responseCall = networkService.getbonafideadddata(sharedPreferences.getString("userid", ""))
        // The call is enqueued only when the service returns a non-null Call.
        if (responseCall != null) {
            responseCall.enqueue(TrialCertificateActivityGetTrialdataCallback(dialog, this))
        }
    }

    /**
     * Public, with a single View parameter, which is the signature an android:onClick attribute in
     * a layout requires. It only delegates to onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
