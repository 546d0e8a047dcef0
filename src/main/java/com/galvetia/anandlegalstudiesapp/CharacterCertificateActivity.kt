/*
 * Shows a form for a character certificate request, fills its seven drop-downs from server lists
 * and sends the completed form back to the server. onCreate binds the views and seeds the
 * selection fields from FastSave. It then starts one fetch for the form's existing data and seven
 * list fetches, each of which parses a JSON array into a bean list and attaches an adapter built
 * over that list. When the submit button is tapped, validation checks the name, each spinner and
 * each text field in a fixed order. Only when every check passes does getcharacter enqueue the
 * request with the user id from SharedPreferences.
 */
package com.galvetia.anandlegalstudiesapp

import android.app.DatePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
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
import com.galvetia.custem.GeneralCode.isConnectingToInternet
import com.galvetia.custem.GeneralCode.isEmptyString
import com.galvetia.custem.GeneralCode.showDialog
import com.galvetia.model.DataBeanBonafideAtampSpinner
import com.galvetia.model.DataBeanBonafideMonthSpinner
import com.galvetia.model.DataBeanBonafidePassedGradeSpinner
import com.galvetia.model.DataBeanBonafideYearRangeSpinner
import com.galvetia.model.DataBeanBonafideYearSpinner
import com.galvetia.model.DataBeanBonaifideClassSpinner
import com.galvetia.model.ModelResponsebonafidecertificate
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import java.io.IOException
import java.util.Calendar
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds every view of the form, one backing list per spinner and the value picked from each list,
 * and all of these live as long as the activity. The lists must be filled before a spinner's
 * selection listener can run, because each listener reads its list by the spinner position.
 */
class CharacterCertificateActivity : AppCompatActivity() {
    /**
     * Spinner fields are named as in the layout. Their lists cross over:
     * abc_spn_passedsem_character shows classes, and abc_spn_passedclass_character shows passed
     * grades.
     */
    lateinit var abc_spn_classsem_character: Spinner
    lateinit var abc_spn_month_character: Spinner
    lateinit var abc_spn_passedsem_character: Spinner
    lateinit var abc_spn_selectyear_character: Spinner
    lateinit var abc_spn_duringyear_character: Spinner
    lateinit var abc_spn_totalatamp_character: Spinner
    lateinit var abc_spn_passedclass_character: Spinner
    /**
     * Holds the date of birth as text. Only the date picker writes to it, in year-month-day order
     * without zero padding.
     */
    lateinit var et_abc_datepicker_character: EditText
    /**
     * The full name is the first thing validation checks, so a blank name hides every other
     * message.
     */
    lateinit var et_bona_fullname_character: EditText
    lateinit var et_bona_subjects_character: EditText
    /**
     * Its only job is to start validation; it never sends the request directly.
     */
    lateinit var btn_Bonafide_submit_character: Button
    /**
     * Twelve fields cover three rows of year, class, first term and second term. validation
     * requires each of them, row by row, and getcharacter sends them in that same order.
     */
    lateinit var year1_bonafide_character: EditText
    lateinit var class1bonafide_character: EditText
    lateinit var f_term1bonafide_character: EditText
    lateinit var s_term1bonafide_character: EditText
    lateinit var year2bonafide_character: EditText
    lateinit var class2bonafide_character: EditText
    lateinit var f_term2bonafide_character: EditText
    lateinit var s_term2bonafide_character: EditText
    lateinit var year3bonafide_character: EditText
    lateinit var class3bonafide_character: EditText
    lateinit var f_term3bonafide_character: EditText
    lateinit var s_term3bonafide_character: EditText
    /**
     * These three free-text fields come after the date in both the validation chain and the
     * request parameters.
     */
    lateinit var participatedbonafide_character: EditText
    lateinit var universitybonafide_character: EditText
    lateinit var teambonafide_character: EditText
    /**
     * Assigned in onCreate before any fetch starts. Every request reads "userid" from it, and ""
     * is used when that key is absent.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Each field starts with the value FastSave has saved under the matching key, or "" if none
     * was saved. It is replaced by the bean value whenever the user picks an entry in the matching
     * spinner.
     */
    var bona_class_id: String? = null
    var bona_duringyear_id: String? = null
    var bona_passedclass_id: String? = null
    var bona_month_id: String? = null
    var bona_year_id: String? = null
    var bona_attemp_id: String? = null
    var bona_grade_id: String? = null

    /**
     * One backing list per spinner. Each list is created empty in onCreate, filled by its fetch
     * callback and then handed to that spinner's adapter, so a list index equals a spinner
     * position.
     */
    var bonaclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    var bonaduringyeararrayList: ArrayList<DataBeanBonafideYearRangeSpinner>? = null
    var bonapassedclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>? = null
    var bonamonthrrayList: ArrayList<DataBeanBonafideMonthSpinner>? = null
    var bonayeararrayList: ArrayList<DataBeanBonafideYearSpinner>? = null
    var bonaattemparrayList: ArrayList<DataBeanBonafideAtampSpinner>? = null
    var bonagradearrayList: ArrayList<DataBeanBonafidePassedGradeSpinner>? = null
    /**
     * Hold today's day, zero-based month and year, captured each time the date field is tapped.
     * They are used only as the picker's starting date.
     */
    private var mDay = 0
    private var mMonth = 0
    private var mYear = 0

    /**
     * The steps must run in this order. Views are bound and lists created first, then listeners
     * are attached, and only then do the network fetches start, so a callback can never reach a
     * lateinit view or a null list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_character_certificate)
        // Opens the preferences file that the requests read "userid" from; the name is used
        // exactly as written.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        // Each findViewById must run after setContentView; otherwise it returns null, and the
        // lateinit assignment fails for these non-null types.
        abc_spn_classsem_character = findViewById(R.id.abc_spn_classsem_character)
        abc_spn_month_character = findViewById(R.id.abc_spn_month_character)
        abc_spn_passedsem_character = findViewById(R.id.abc_spn_passedsem_character)
        abc_spn_selectyear_character = findViewById(R.id.abc_spn_selectyear_character)
        abc_spn_duringyear_character = findViewById(R.id.abc_spn_duringyear_character)
        abc_spn_totalatamp_character = findViewById(R.id.abc_spn_totalatamp_character)
        abc_spn_passedclass_character = findViewById(R.id.abc_spn_passedclass_character)
        et_abc_datepicker_character = findViewById(R.id.et_abc_datepicker_character)
        et_bona_fullname_character = findViewById(R.id.et_bona_fullname_character)
        et_bona_subjects_character = findViewById(R.id.et_bona_subjects_character)
        btn_Bonafide_submit_character = findViewById(R.id.btn_Bonafide_submit_character)
        year1_bonafide_character = findViewById(R.id.year1_bonafide_character)
        class1bonafide_character = findViewById(R.id.class1bonafide_character)
        f_term1bonafide_character = findViewById(R.id.f_term1bonafide_character)
        s_term1bonafide_character = findViewById(R.id.s_term1bonafide_character)
        year2bonafide_character = findViewById(R.id.year2bonafide_character)
        class2bonafide_character = findViewById(R.id.class2bonafide_character)
        f_term2bonafide_character = findViewById(R.id.f_term2bonafide_character)
        s_term2bonafide_character = findViewById(R.id.s_term2bonafide_character)
        year3bonafide_character = findViewById(R.id.year3bonafide_character)
        class3bonafide_character = findViewById(R.id.class3bonafide_character)
        f_term3bonafide_character = findViewById(R.id.f_term3bonafide_character)
        s_term3bonafide_character = findViewById(R.id.s_term3bonafide_character)
        participatedbonafide_character = findViewById(R.id.participatedbonafide_character)
        universitybonafide_character = findViewById(R.id.universitybonafide_character)
        teambonafide_character = findViewById(R.id.teambonafide_character)

        // Seeds every selection field from FastSave before any list has loaded, so each field
        // holds a value even if its spinner never reports a selection.
        bona_class_id = FastSave.getInstance().getString("stud_class", "")
        bonaclassarrayList = ArrayList()
        bona_duringyear_id = FastSave.getInstance().getString("year_ranges", "")
        bonaduringyeararrayList = ArrayList()
        // Reads the same "stud_class" key as bona_class_id, so both class selections start with
        // the same saved value.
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

        // Once an adapter with items is attached, Android reports a selection for position 0
        // without any user action. So this field takes the first class entry as soon as
        // getBonafideClass has filled the list.
        abc_spn_classsem_character.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes bonaclassarrayList, the list the adapter was built over. If
                // the spinner shows its third entry, the value of element 2 is stored.
                bona_class_id = bonaclassarrayList!![position].getStud_class()
            }

            // Nothing to do when the selection clears; the last stored value stays.
            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        })

        // Keeps bona_duringyear_id matched to the year-range entry at the chosen position in
        // bonaduringyeararrayList.
        abc_spn_duringyear_character.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_duringyear_id = bonaduringyeararrayList!![position].getYear_ranges()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        })

        // This spinner is backed by bonapassedclassarrayList, a second and separately fetched copy
        // of the class list, so its positions do not depend on the first class spinner.
        abc_spn_passedsem_character.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_passedclass_id = bonapassedclassarrayList!![position].getStud_class()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        })

        // Stores the month string of the chosen bean. The list is filled by getBonafidemonth.
        abc_spn_month_character.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_month_id = bonamonthrrayList!![position].getMonth()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        })

        // Stores the year string of the chosen bean. The list is filled by getBonafideyear.
        abc_spn_selectyear_character.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_year_id = bonayeararrayList!![position].getYears()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        })

        // Stores the attempt string of the chosen bean. The list is filled by getBonafideAttemp.
        abc_spn_totalatamp_character.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_attemp_id = bonaattemparrayList!![position].getAtemp()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        })

        // Despite the spinner's name, the entries come from bonagradearrayList, so a selection
        // here sets bona_grade_id.
        abc_spn_passedclass_character.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                bona_grade_id = bonagradearrayList!![position].getPassedgrade()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        })

        // The picker opens on today's date on every tap; a date chosen earlier is not used as the
        // starting point.
        et_abc_datepicker_character.setOnClickListener {
            val c = Calendar.getInstance()
            mDay = c.get(Calendar.DAY_OF_MONTH)
            // Calendar.MONTH is zero-based, so January is stored as 0, which is the form
            // DatePickerDialog expects.
            mMonth = c.get(Calendar.MONTH)
            mYear = c.get(Calendar.YEAR)
            // The listener adds 1 back to the zero-based month before writing the text. Picking 5
            // March 2001 gives monthOfYear 2, so the field reads "2001-3-5".
            val dpd = DatePickerDialog(this, { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                et_abc_datepicker_character!!.setText("$year-${(monthOfYear + 1)}-$dayOfMonth")
            }, mYear, mMonth, mDay)
            // Picking a date only writes the text field; no request is sent.
            dpd.show()
        }

        // submit button validates the form before sending it
        btn_Bonafide_submit_character.setOnClickListener {
            validation()
        }

        //api calling
        if (isConnectingToInternet(this)) {
            // Starts first and has its own loading dialog. The seven list fetches below it do not
            // wait for it to finish.
            getbonadata()
        } else {
            showDialog(this)
        }
        if (isConnectingToInternet(this)) {
            // Fills bonaclassarrayList and attaches the adapter for abc_spn_classsem_character.
            getBonafideClass()
        } else {
            showDialog(this)
        }
        if (isConnectingToInternet(this)) {
            // Fills bonaduringyeararrayList for the during-year spinner.
            getyearrangeClass()
        } else {
            showDialog(this)
        }
        if (isConnectingToInternet(this)) {
            // Fetches the class list a second time, into bonapassedclassarrayList for
            // abc_spn_passedsem_character.
            getBonafidepassedClass()
        } else {
            showDialog(this)
        }
        if (isConnectingToInternet(this)) {
            // Fills the month list for abc_spn_month_character.
            getBonafidemonth()
        } else {
            showDialog(this)
        }
        if (isConnectingToInternet(this)) {
            // Fills the year list for abc_spn_selectyear_character.
            getBonafideyear()
        } else {
            showDialog(this)
        }
        if (isConnectingToInternet(this)) {
            // Fills the attempt list for abc_spn_totalatamp_character.
            getBonafideAttemp()
        } else {
            showDialog(this)
        }
        if (isConnectingToInternet(this)) {
            // Fills the grade list for abc_spn_passedclass_character.
            getBonafideGrade()
        } else {
            showDialog(this)
        }
    }
    /**
     * Checks the form in a fixed order: connection, full name, the seven spinners in screen order,
     * the subject, the three term rows, the date, then participated, university and team. It stops
     * at the first empty field and shows a Snackbar anchored to that view. For example, if every
     * field is filled except the subject, only "Please Enter Your Subject...!!" appears and no
     * request is made. getcharacter runs only when every check passes.
     */
    private fun validation() {
        // With no connection, nothing is checked and only GeneralCode.showDialog runs.
        if (isConnectingToInternet(this)) {
            // The full-name check encloses all the others, so its message is shown from the final
            // else branch.
            if (!isEmptyString(et_bona_fullname_character.text.toString())) {
                // Reads the spinner's shown item as text. selectedItem is null when no adapter is
                // attached yet, for example after a failed fetch. orEmpty turns that into "", so
                // an unloaded spinner fails this check instead of throwing.
                val bonaconclass_semester_character = abc_spn_classsem_character.selectedItem?.toString().orEmpty().trim { it <= ' ' }
                if (isEmptyString(bonaconclass_semester_character)) {
                    // Every message uses the same styling: a black background and white message
                    // text, taken from color resources and the Material snackbar_text view.
                    val snackbar = Snackbar
                            .make(abc_spn_classsem_character, "Please Select is / was bonafied student of this college in", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                    snackbar.show()
                } else {
                    // Requires an entry from the during-year spinner. The test is the same
                    // trimmed-text check used for the class spinner above.
                    val bonaconclass_year_character = abc_spn_duringyear_character.selectedItem?.toString().orEmpty().trim { it <= ' ' }
                    if (isEmptyString(bonaconclass_year_character)) {
                        val snackbar = Snackbar
                                .make(abc_spn_duringyear_character, "Please Select class during the year", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                        snackbar.show()
                    } else {
                        // Checks the spinner that shows the second class list. Its message asks
                        // what the student passed.
                        val bonaleavingclass_character = abc_spn_passedsem_character.selectedItem?.toString().orEmpty().trim { it <= ' ' }
                        if (isEmptyString(bonaleavingclass_character)) {
                            val snackbar = Snackbar
                                    .make(abc_spn_passedsem_character, "Please Select He / She passed", Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                            snackbar.show()
                        } else {
                            // Requires a month entry. If the month list never loaded, this check
                            // blocks submission.
                            val month_character = abc_spn_month_character.selectedItem?.toString().orEmpty().trim { it <= ' ' }
                            if (isEmptyString(month_character)) {
                                val snackbar = Snackbar
                                        .make(abc_spn_month_character, "Please Select month", Snackbar.LENGTH_LONG)
                                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                snackbar.show()
                            } else {
                                // Requires a year entry from abc_spn_selectyear_character.
                                val selectyear_character = abc_spn_selectyear_character.selectedItem?.toString().orEmpty().trim { it <= ' ' }
                                if (isEmptyString(selectyear_character)) {
                                    val snackbar = Snackbar
                                            .make(abc_spn_selectyear_character, "Please Select year", Snackbar.LENGTH_LONG)
                                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                    val sbView = snackbar.view
                                    sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                    snackbar.show()
                                } else {
                                    // Requires an attempt entry from abc_spn_totalatamp_character.
                                    val atemp_character = abc_spn_totalatamp_character.selectedItem?.toString().orEmpty().trim { it <= ' ' }
                                    if (isEmptyString(atemp_character)) {
                                        val snackbar = Snackbar
                                                .make(abc_spn_totalatamp_character, "Please Select at the", Snackbar.LENGTH_LONG)
                                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                        val sbView = snackbar.view
                                        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                        snackbar.show()
                                    } else {
                                        // Requires a grade entry from
                                        // abc_spn_passedclass_character. This is the last spinner
                                        // check before the text fields.
                                        val securedclass_character = abc_spn_passedclass_character.selectedItem?.toString().orEmpty().trim { it <= ' ' }
                                        if (isEmptyString(securedclass_character)) {
                                            val snackbar = Snackbar
                                                    .make(abc_spn_passedclass_character, "Please Select attempt and secured", Snackbar.LENGTH_LONG)
                                            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                            val sbView = snackbar.view
                                            sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                            textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                            snackbar.show()
                                        } else {
                                            // The text fields are checked without trimming, so
                                            // whether whitespace-only input passes depends on
                                            // isEmptyString alone.
                                            if (isEmptyString(et_bona_subjects_character!!.text.toString())) {
                                                val snackbar = Snackbar
                                                        .make(et_bona_subjects_character, "Please Enter Your Subject...!!", Snackbar.LENGTH_LONG)
                                                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                val sbView = snackbar.view
                                                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                snackbar.show()
                                            } else {
                                                // The first of three rows, each checked in the order
                                                // year, class, first term, second term. Row one must
                                                // be complete before any field of row two is
                                                // checked.
                                                if (isEmptyString(year1_bonafide_character!!.text.toString())) {
                                                    val snackbar = Snackbar
                                                            .make(year1_bonafide_character, "Please Enter Year", Snackbar.LENGTH_LONG)
                                                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                    val sbView = snackbar.view
                                                    sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                    snackbar.show()
                                                } else {
                                                    if (isEmptyString(class1bonafide_character!!.text.toString())) {
                                                        val snackbar = Snackbar
                                                                .make(class1bonafide_character, "Please Enter Class", Snackbar.LENGTH_LONG)
                                                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                        val sbView = snackbar.view
                                                        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                        snackbar.show()
                                                    } else {
                                                        if (isEmptyString(f_term1bonafide_character!!.text.toString())) {
                                                            val snackbar = Snackbar
                                                                    .make(f_term1bonafide_character, "Please Enter First Term", Snackbar.LENGTH_LONG)
                                                            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                            val sbView = snackbar.view
                                                            sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                            textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                            snackbar.show()
                                                        } else {
                                                            if (isEmptyString(s_term1bonafide_character!!.text.toString())) {
                                                                val snackbar = Snackbar
                                                                        .make(s_term1bonafide_character, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                                                                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                val sbView = snackbar.view
                                                                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                snackbar.show()
                                                            } else {
                                                                // Checks the second row in the same order as the
                                                                // first.
                                                                if (isEmptyString(year2bonafide_character!!.text.toString())) {
                                                                    val snackbar = Snackbar
                                                                            .make(year2bonafide_character, "Please Enter Year", Snackbar.LENGTH_LONG)
                                                                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                    val sbView = snackbar.view
                                                                    sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                    snackbar.show()
                                                                } else {
                                                                    if (isEmptyString(class2bonafide_character!!.text.toString())) {
                                                                        val snackbar = Snackbar
                                                                                .make(class2bonafide_character, "Please Enter Class", Snackbar.LENGTH_LONG)
                                                                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                        val sbView = snackbar.view
                                                                        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                        snackbar.show()
                                                                    } else {
                                                                        if (isEmptyString(f_term2bonafide_character!!.text.toString())) {
                                                                            val snackbar = Snackbar
                                                                                    .make(f_term2bonafide_character, "Please Enter First Term", Snackbar.LENGTH_LONG)
                                                                            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                            val sbView = snackbar.view
                                                                            sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                            textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                            snackbar.show()
                                                                        } else {
                                                                            if (isEmptyString(s_term2bonafide_character!!.text.toString())) {
                                                                                val snackbar = Snackbar
                                                                                        .make(s_term2bonafide_character, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                                                                                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                val sbView = snackbar.view
                                                                                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                snackbar.show()
                                                                            } else {
                                                                                // Checks the third and last row. All twelve term
                                                                                // fields are required.
                                                                                if (isEmptyString(year3bonafide_character!!.text.toString())) {
                                                                                    val snackbar = Snackbar
                                                                                            .make(year3bonafide_character, "Please Enter Year", Snackbar.LENGTH_LONG)
                                                                                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                    val sbView = snackbar.view
                                                                                    sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                    snackbar.show()
                                                                                } else {
                                                                                    if (isEmptyString(class3bonafide_character!!.text.toString())) {
                                                                                        val snackbar = Snackbar
                                                                                                .make(class3bonafide_character, "Please Enter Class", Snackbar.LENGTH_LONG)
                                                                                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                        val sbView = snackbar.view
                                                                                        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                        snackbar.show()
                                                                                    } else {
                                                                                        if (isEmptyString(f_term3bonafide_character!!.text.toString())) {
                                                                                            val snackbar = Snackbar
                                                                                                    .make(f_term3bonafide_character, "Please Enter First Term", Snackbar.LENGTH_LONG)
                                                                                            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                            val sbView = snackbar.view
                                                                                            sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                            textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                            snackbar.show()
                                                                                        } else {
                                                                                            if (isEmptyString(s_term3bonafide_character!!.text.toString())) {
                                                                                                val snackbar = Snackbar
                                                                                                        .make(s_term3bonafide_character, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                                                                                                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                val sbView = snackbar.view
                                                                                                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                snackbar.show()
                                                                                            } else {
                                                                                                // Requires a date. Because the picker is the only
                                                                                                // writer, this passes only after a date has been
                                                                                                // picked.
                                                                                                if (isEmptyString(et_abc_datepicker_character!!.text.toString())) {
                                                                                                    val snackbar = Snackbar
                                                                                                            .make(et_abc_datepicker_character, "Please Enter His / Her date of birth as entered in the college register is", Snackbar.LENGTH_LONG)
                                                                                                    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                    val sbView = snackbar.view
                                                                                                    sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                                    textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                    snackbar.show()
                                                                                                } else {
                                                                                                    // The last three checks cover participated,
                                                                                                    // university and team, in that order.
                                                                                                    if (isEmptyString(participatedbonafide_character!!.text.toString())) {
                                                                                                        val snackbar = Snackbar
                                                                                                                .make(participatedbonafide_character, "Please Enter He / She participated in", Snackbar.LENGTH_LONG)
                                                                                                        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                        val sbView = snackbar.view
                                                                                                        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                                        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                        snackbar.show()
                                                                                                    } else {
                                                                                                        if (isEmptyString(universitybonafide_character!!.text.toString())) {
                                                                                                            val snackbar = Snackbar
                                                                                                                    .make(universitybonafide_character, "Please Enter as a member of college / University", Snackbar.LENGTH_LONG)
                                                                                                            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                            val sbView = snackbar.view
                                                                                                            sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                                            textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                            snackbar.show()
                                                                                                        } else {
                                                                                                            if (isEmptyString(teambonafide_character!!.text.toString())) {
                                                                                                                val snackbar = Snackbar
                                                                                                                        .make(teambonafide_character, "Please Enter Team In", Snackbar.LENGTH_LONG)
                                                                                                                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                                val sbView = snackbar.view
                                                                                                                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                                                                                                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                                                                                                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                                                                                                                snackbar.show()
                                                                                                            } else {
                                                                                                                // Reached only after every check has passed. The
                                                                                                                // request is built from the views' current contents
                                                                                                                // at this moment.
                                                                                                                getcharacter()
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Shown only when the name is empty. Every other check sits inside the branch
                // above.
                val snackbar = Snackbar
                        .make(et_bona_fullname_character, "Please Enter Your Full Name", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                snackbar.show()
            }
        } else {
            // Same connection dialog that onCreate shows when a fetch cannot start.
            GeneralCode.showDialog(this)
        }
    }




    /**
     * Shows a loading dialog, builds one request from the stored user id, the name, the seven
     * spinner positions and the text fields, and enqueues it. The dialog is passed to
     * CharacterCallback together with this activity.
     */
    private fun getcharacter() {
        // The dialog is shown before the call is built and enqueued. Any later handling of it
        // belongs to the callback that receives it.
        val pd = CustomLoadingDialog(this)
        pd.show()
        //creating our api
        val client = NetworkClient.getClient()
        // Each request builds its own service instance from the shared NetworkClient client.
        val apiFace = client!!.create(NetworkService::class.java)
        // Spinners are sent as zero-based positions turned into strings, not as the stored
        // bona_*_id values. If the month spinner shows its fourth entry, "3" is sent. The
        // parameter order here must match getCharactercerty's declared parameters.
        val responseCall: Call<ModelResponsebonafidecertificate>? = apiFace.getCharactercerty(
                sharedPreferences.getString("userid", ""),
                et_bona_fullname_character.text.toString(),
                abc_spn_classsem_character.selectedItemPosition.toString(),
                abc_spn_duringyear_character.selectedItemPosition.toString(),
                abc_spn_passedsem_character.selectedItemPosition.toString(),
                abc_spn_month_character.selectedItemPosition.toString(),
                abc_spn_selectyear_character.selectedItemPosition.toString(),
                abc_spn_totalatamp_character.selectedItemPosition.toString(),
                abc_spn_passedclass_character.selectedItemPosition.toString(),
                et_bona_subjects_character.text.toString(),
                year1_bonafide_character.text.toString(),
                class1bonafide_character.text.toString(),
                f_term1bonafide_character.text.toString(),
                s_term1bonafide_character.text.toString(),
                year2bonafide_character.text.toString(),
                class2bonafide_character.text.toString(),
                f_term2bonafide_character.text.toString(),
                s_term2bonafide_character.text.toString(),
                year3bonafide_character.text.toString(),
                class3bonafide_character.text.toString(),
                f_term3bonafide_character.text.toString(),
                s_term3bonafide_character.text.toString(),
                et_abc_datepicker_character.text.toString(),
                participatedbonafide_character.text.toString(),
                universitybonafide_character.text.toString(),
                teambonafide_character.text.toString()
        );
        // Enqueue runs the call off the main thread; its result is handled by CharacterCallback.
        responseCall!!.enqueue(CharacterCallback(pd, this)
        )
    }

    /**
     * Requests the passed-grade list and fills abc_spn_passedclass_character from it. The other
     * six list fetches follow the same steps: check the HTTP code, parse the body, check
     * statusCode, append each array element to the list and attach a new adapter.
     */
    private fun getBonafideGrade() {
        val client = NetworkClient.getClient()
        val apiFace = client!!.create(NetworkService::class.java)
        // Sends only the user id, using "" when none is stored.
        val call: Call<ResponseBody?> = apiFace.getbonafideGradedata( sharedPreferences.getString("userid", ""))

        // Retrofit on Android delivers these callbacks on the main thread, so they can touch the
        // spinner and show a Toast directly.
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Only HTTP 200 is parsed. Any other code, including other 2xx codes, gets the
                // server-error Toast.
                if (response.code() == 200) { // SuccessResponse!!!
                    try {

                        // string() reads the whole body at once. A read failure raises
                        // IOException, which is caught below.
                        val result = response.body()!!.string()
                        val jsonResponse = JSONObject(result)


                        // A numeric 200 also matches, because getString turns a number into its
                        // text. If statusCode is missing or has any other value, nothing is added
                        // and no adapter is attached.
                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {

                            // getJSONArray throws JSONException when "Passedgrade" is missing or
                            // is not an array. The exception is caught below, and the spinner is
                            // left with no adapter.
                            val jsonArray: JSONArray = jsonResponse.getJSONArray("Passedgrade")
                            val len = jsonArray.length()
                            // Every element must be an object with a "Passedgrade" string. If
                            // element j fails, elements before it are already in the list, but the
                            // adapter below is not attached.
                            for (j in 0 until len) {
                                val jsonobject: JSONObject = jsonArray.getJSONObject(j)
                                val dataBean = DataBeanBonafidePassedGradeSpinner()
                                dataBean.setPassedgrade(jsonobject.getString("Passedgrade"))
                                // Appends without clearing first, so the list matches the server's
                                // order only because this fetch runs once per onCreate.
                                bonagradearrayList!!.add(dataBean)
                            }

                            // The adapter is built over the same list the selection listener
                            // reads. That is what keeps spinner positions and list indexes the
                            // same.
                            val adapter: DataArrayAdapterBonafideGradeCategorySpinner = DataArrayAdapterBonafideGradeCategorySpinner(applicationContext, bonagradearrayList!!)
                            // Attaching the adapter causes the position-0 selection that sets
                            // bona_grade_id.
                            abc_spn_passedclass_character!!.adapter = adapter

                        }
                    } catch (e: IOException) {
                        // Parse and read errors are only logged. The user sees no message, and
                        // validation later reports the empty spinner.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // A non-200 response shows a short Toast and leaves the list empty.
                    Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Called on network failure or when the request cannot be made. It cancels the call
            // and shows the same Toast as a non-200 code.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills bonaattemparrayList from the "atemp" array, reading each element's "atemp" string,
     * then attaches the attempt adapter.
     */
    private fun getBonafideAttemp() {
        val client = NetworkClient.getClient()
        val apiFace = client!!.create(NetworkService::class.java)
        val call: Call<ResponseBody?> = apiFace.getbonafideAttempdata( sharedPreferences.getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) { // SuccessResponse!!!
                    try {

                        val result = response.body()!!.string()
                        val jsonResponse = JSONObject(result)


                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {

                            // Uses the array key "atemp", the same as the key inside each element.
                            val jsonArray: JSONArray = jsonResponse.getJSONArray("atemp")
                            val len = jsonArray.length()
                            for (j in 0 until len) {
                                val jsonobject: JSONObject = jsonArray.getJSONObject(j)
                                val dataBean = DataBeanBonafideAtampSpinner()
                                dataBean.setAtemp(jsonobject.getString("atemp"))
                                bonaattemparrayList!!.add(dataBean)
                            }

                            val adapter: DataArrayAdapterBonafideAttempCategorySpinner = DataArrayAdapterBonafideAttempCategorySpinner(applicationContext, bonaattemparrayList!!)
                            abc_spn_totalatamp_character!!.adapter = adapter

                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills bonayeararrayList for the year spinner, following the same steps as the grade fetch.
     */
    private fun getBonafideyear() {
        val client = NetworkClient.getClient()
        val apiFace = client!!.create(NetworkService::class.java)
        val call: Call<ResponseBody?> = apiFace.getbonafideYeardata( sharedPreferences.getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) { // SuccessResponse!!!
                    try {

                        val result = response.body()!!.string()
                        val jsonResponse = JSONObject(result)


                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {

                            // The array key is "year", but each element is read by "years". Both
                            // keys must be present for an element to load.
                            val jsonArray: JSONArray = jsonResponse.getJSONArray("year")
                            val len = jsonArray.length()
                            for (j in 0 until len) {
                                val jsonobject: JSONObject = jsonArray.getJSONObject(j)
                                val dataBean = DataBeanBonafideYearSpinner()
                                dataBean.setYears(jsonobject.getString("years"))
                                bonayeararrayList!!.add(dataBean)
                            }

                            val adapter: DataArrayAdapterBonafideYearCategorySpinner = DataArrayAdapterBonafideYearCategorySpinner(applicationContext, bonayeararrayList!!)
                            abc_spn_selectyear_character!!.adapter = adapter

                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills bonamonthrrayList and attaches the month adapter after the same status checks.
     */
    private fun getBonafidemonth() {
        val client = NetworkClient.getClient()
        val apiFace = client!!.create(NetworkService::class.java)
        // Uses getbonafideClassdata, the same endpoint method as both class fetches, and expects a
        // "month" array in that response.
        val call: Call<ResponseBody?> = apiFace.getbonafideClassdata( sharedPreferences.getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) { // SuccessResponse!!!
                    try {

                        val result = response.body()!!.string()
                        val jsonResponse = JSONObject(result)


                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {

                            // If the response has no "month" array, a JSONException is thrown and
                            // only logged, and the month spinner stays empty.
                            val jsonArray: JSONArray = jsonResponse.getJSONArray("month")
                            val len = jsonArray.length()
                            for (j in 0 until len) {
                                val jsonobject: JSONObject = jsonArray.getJSONObject(j)
                                val dataBean = DataBeanBonafideMonthSpinner()
                                dataBean.setMonth(jsonobject.getString("month"))
                                bonamonthrrayList!!.add(dataBean)
                            }

                            val adapter: DataArrayAdapterBonafideMonthCategorySpinner = DataArrayAdapterBonafideMonthCategorySpinner(applicationContext, bonamonthrrayList!!)
                            abc_spn_month_character!!.adapter = adapter

                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Builds a separate class list for abc_spn_passedsem_character, so the two class spinners
     * never share a list or an adapter.
     */
    private fun getBonafidepassedClass() {
        val client = NetworkClient.getClient()
        val apiFace = client!!.create(NetworkService::class.java)
        val call: Call<ResponseBody?> = apiFace.getbonafideClassdata( sharedPreferences.getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) { // SuccessResponse!!!
                    try {

                        val result = response.body()!!.string()
                        val jsonResponse = JSONObject(result)


                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {

                            // Reads the "start_class" array, the same array getBonafideClass
                            // reads, with each element's "stud_class" string.
                            val jsonArray: JSONArray = jsonResponse.getJSONArray("start_class")
                            val len = jsonArray.length()
                            for (j in 0 until len) {
                                val jsonobject: JSONObject = jsonArray.getJSONObject(j)
                                val dataBean = DataBeanBonaifideClassSpinner()
                                dataBean.setStud_class(jsonobject.getString("stud_class"))
                                // Appends to bonapassedclassarrayList only. The first class
                                // spinner's list is not touched.
                                bonapassedclassarrayList!!.add(dataBean)
                            }

                            val adapter: DataArrayAdapterBonafideClassCategorySpinner = DataArrayAdapterBonafideClassCategorySpinner(applicationContext, bonapassedclassarrayList!!)
                            abc_spn_passedsem_character!!.adapter = adapter

                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills bonaduringyeararrayList from the year-range response and attaches it to
     * abc_spn_duringyear_character.
     */
    private fun getyearrangeClass() {
        val client = NetworkClient.getClient()
        val apiFace = client!!.create(NetworkService::class.java)
        val call: Call<ResponseBody?> = apiFace.getbonafideYearRangesdata( sharedPreferences.getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) { // SuccessResponse!!!
                    try {

                        val result = response.body()!!.string()
                        val jsonResponse = JSONObject(result)


                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {

                            // The array key is "year_range", while each element is read by
                            // "year_ranges".
                            val jsonArray: JSONArray = jsonResponse.getJSONArray("year_range")
                            val len = jsonArray.length()
                            for (j in 0 until len) {
                                val jsonobject: JSONObject = jsonArray.getJSONObject(j)
                                val dataBean = DataBeanBonafideYearRangeSpinner()
                                dataBean.setYear_ranges(jsonobject.getString("year_ranges"))
                                bonaduringyeararrayList!!.add(dataBean)
                            }

                            val adapter: DataArrayAdapterBonafideYearRangesCategorySpinner = DataArrayAdapterBonafideYearRangesCategorySpinner(applicationContext, bonaduringyeararrayList!!)
                            abc_spn_duringyear_character!!.adapter = adapter

                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills bonaclassarrayList for abc_spn_classsem_character, the first spinner that validation
     * checks.
     */
    private fun getBonafideClass() {
        val client = NetworkClient.getClient()
        val apiFace = client!!.create(NetworkService::class.java)
        val call: Call<ResponseBody?> = apiFace.getbonafideClassdata( sharedPreferences.getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) { // SuccessResponse!!!
                    try {

                        val result = response.body()!!.string()
                        val jsonResponse = JSONObject(result)


                        if (jsonResponse.has("statusCode") && jsonResponse.getString("statusCode") == "200") {

                            // Same array and element keys as getBonafidepassedClass, but the
                            // results go into a different list.
                            val jsonArray: JSONArray = jsonResponse.getJSONArray("start_class")
                            val len = jsonArray.length()
                            for (j in 0 until len) {
                                val jsonobject: JSONObject = jsonArray.getJSONObject(j)
                                val dataBean = DataBeanBonaifideClassSpinner()
                                dataBean.setStud_class(jsonobject.getString("stud_class"))
                                bonaclassarrayList!!.add(dataBean)
                            }

                            // Attaching this adapter triggers the position-0 selection that
                            // overwrites the bona_class_id seeded from FastSave.
                            val adapter: DataArrayAdapterBonafideClassCategorySpinner = DataArrayAdapterBonafideClassCategorySpinner(applicationContext, bonaclassarrayList!!)
                            abc_spn_classsem_character!!.adapter = adapter

                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@CharacterCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Shows a loading dialog and requests the certificate data stored for the current user id. All
     * handling of the response and of the dialog is left to BonaDataCallback.
     */
    private fun getbonadata() {
        val pd = CustomLoadingDialog(this)
        pd.show()

        //creating our api
        val client = NetworkClient.getClient()
        val apiFace = client!!.create(NetworkService::class.java)

        // Returns a nullable call typed with the same response model that getcharacter uses.
        val responseCall: Call<ModelResponsebonafidecertificate>? = apiFace.getbonafideadddata( sharedPreferences.getString("userid", ""))
        // The safe call means that a null call enqueues nothing, and BonaDataCallback is never
        // created.
        responseCall?.enqueue(BonaDataCallback(pd, this))
    }

    /**
     * Its public (View) signature is the form a layout android:onClick attribute needs. The view
     * argument is ignored, and the call goes straight to onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }


}
