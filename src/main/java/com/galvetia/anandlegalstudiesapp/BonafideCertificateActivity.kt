/*
 * Runs the bonafide certificate request form: onCreate binds every view, seeds seven selection ids
 * from FastSave, attaches one selection listener per spinner and fires eight network requests.
 * Seven of those requests each fill their own list and, through an adapter built over that same
 * list, one spinner; the eighth goes to GetBonadataCallback. Replies come back asynchronously and
 * in any order, so the only state they share with the listeners is each list, which a listener
 * indexes by the spinner position. The submit button runs validation(), which checks connectivity
 * and then the fields in a fixed order. Only when every check passes does it call getbonafide(),
 * which posts the form with the stored user id.
 */
package com.galvetia.anandlegalstudiesapp

import android.app.DatePickerDialog
import android.content.Context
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
import com.galvetia.model.ModelResponsebonafidecertificate
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException
import java.util.Calendar

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every lateinit view field is assigned in onCreate right after setContentView. Touching one
 * before that point throws UninitializedPropertyAccessException. The spinner listeners and network
 * callbacks all run later, so they can rely on these fields being set.
 */
class BonafideCertificateActivity : AppCompatActivity() {
    /**
     * mDay, mMonth and mYear hold today's date. Each tap on the date field refills them, and they
     * are passed to DatePickerDialog as its starting day. mMonth keeps Calendar's zero-based
     * month, so January is 0.
     */
    private var mDay = 0
    private var mMonth = 0
    private var mYear = 0
    /**
     * Opened in onCreate. Each request reads "userid" from it and falls back to "" when the key is
     * absent, so a missing login still sends a request, with an empty user id.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * abc_spn_classsem is the first of seven spinners. Each one gets an adapter only when its
     * loader's reply is HTTP 200 with statusCode "200". Until then selectedItem is null, and
     * validation() treats that as nothing selected.
     */
    lateinit var abc_spn_classsem : Spinner
    lateinit var abc_spn_month : Spinner
    lateinit var abc_spn_selectyear : Spinner
    lateinit var abc_spn_duringyear : Spinner
    lateinit var abc_spn_totalatamp : Spinner
    lateinit var abc_spn_passedclass : Spinner
    lateinit var abc_spn_passedsem : Spinner
    lateinit var btn_Bonafide_submit : Button
    /**
     * Filled only by the DatePickerDialog callback in onCreate, as year-month-day with no zero
     * padding. validation() treats it as required, and getbonafide() sends its text as typed.
     */
    lateinit var et_abc_datepicker : EditText
    lateinit var et_bona_fullname : EditText
    lateinit var et_bona_subjects : EditText
    /**
     * year1..s_term1 form the first of three rows, each made of a year, a class, a first term and
     * a second term. validation() requires all twelve fields row by row, and getbonafide() sends
     * them in that same order.
     */
    lateinit var year1_bonafide : EditText
    lateinit var class1bonafide : EditText
    lateinit var f_term1bonafide : EditText
    lateinit var s_term1bonafide : EditText
    lateinit var year2bonafide : EditText
    lateinit var class2bonafide : EditText
    lateinit var f_term2bonafide : EditText
    lateinit var s_term2bonafide : EditText
    lateinit var year3bonafide : EditText
    lateinit var class3bonafide : EditText
    lateinit var f_term3bonafide : EditText
    lateinit var s_term3bonafide : EditText
    lateinit var participatedbonafide : EditText
    lateinit var universitybonafide : EditText
    lateinit var teambonafide : EditText

    /**
     * Starts as FastSave "stud_class" (default "") and is replaced by the stud_class of whatever
     * item the user picks on abc_spn_classsem.
     */
    var bona_class_id : String?=null
    /**
     * Backing list for abc_spn_classsem. The adapter is built over this same list, so a spinner
     * position is also an index into it. It is null until onCreate creates it, and
     * getBonafideClass appends to it.
     */
    var bonaclassarrayList: ArrayList<DataBeanBonaifideClassSpinner>?=null

    /**
     * Starts as FastSave "year_ranges" and follows the selected item of abc_spn_duringyear.
     */
    var bona_duringyear_id : String?=null
    /**
     * Backing list for abc_spn_duringyear, filled by getyearrangeClass from the "year_range"
     * array.
     */
    var bonaduringyeararrayList : ArrayList<DataBeanBonafideYearRangeSpinner>?=null

    /**
     * Seeded from the same FastSave key "stud_class" as bona_class_id. From then on it follows
     * abc_spn_passedsem, not abc_spn_passedclass.
     */
    var bona_passedclass_id : String?=null
    /**
     * Backing list for abc_spn_passedsem. It is kept apart from bonaclassarrayList even though
     * both are filled from the same "start_class" array. Both loaders append, so one shared list
     * would end up with every class twice and give each spinner the other's entries.
     */
    var bonapassedclassarrayList : ArrayList<DataBeanBonaifideClassSpinner>?=null

    /**
     * Starts as FastSave "month" and follows the selected item of abc_spn_month.
     */
    var bona_month_id : String?=null
    /**
     * Backing list for abc_spn_month, filled by getBonafidemonth from the reply's "month" array.
     */
    var bonamonthrrayList : ArrayList<DataBeanBonafideMonthSpinner>?=null

    /**
     * Starts as FastSave "years" and follows the selected item of abc_spn_selectyear.
     */
    var bona_year_id : String?=null
    /**
     * Backing list for abc_spn_selectyear. Its items come from the "years" key inside the reply's
     * "year" array.
     */
    var bonayeararrayList : ArrayList<DataBeanBonafideYearSpinner>?=null

    /**
     * Starts as FastSave "atemp" and follows the selected item of abc_spn_totalatamp.
     */
    var bona_attemp_id : String?=null
    /**
     * Backing list for abc_spn_totalatamp, filled by getBonafideAttemp from the "atemp" array.
     */
    var bonaattemparrayList : ArrayList<DataBeanBonafideAtampSpinner>?=null

    /**
     * Starts as FastSave "Passedgrade" and follows the selected item of abc_spn_passedclass, which
     * is the spinner that getBonafideGrade fills.
     */
    var bona_grade_id : String?=null
    /**
     * Backing list for abc_spn_passedclass, not for abc_spn_passedsem. getBonafideGrade puts its
     * grade adapter on abc_spn_passedclass.
     */
    var bonagradearrayList : ArrayList<DataBeanBonafidePassedGradeSpinner>?=null

    /**
     * The order of steps matters here. Views must be bound after setContentView. The preferences
     * must be open before any loader reads "userid". Every list must exist before its loader is
     * enqueued, because each callback appends with !! and would throw on a null list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bonafide_certificate)
        // Android keeps one preferences file per name, so this exact string, including its leading
        // space, decides which file the "userid" lookups read.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        // Binds the seven spinners, the submit button and the date field, followed by all the text
        // fields that validation() and getbonafide() read.
        abc_spn_classsem = findViewById(R.id.abc_spn_classsem)
        abc_spn_month = findViewById(R.id.abc_spn_month)
        abc_spn_passedsem = findViewById(R.id.abc_spn_passedsem)
        abc_spn_selectyear = findViewById(R.id.abc_spn_selectyear)
        abc_spn_duringyear = findViewById(R.id.abc_spn_duringyear)
        abc_spn_totalatamp = findViewById(R.id.abc_spn_totalatamp)
        abc_spn_passedclass = findViewById(R.id.abc_spn_passedclass)
        btn_Bonafide_submit = findViewById(R.id.btn_Bonafide_submit)
        et_abc_datepicker = findViewById(R.id.et_abc_datepicker)
        et_bona_fullname = findViewById(R.id.et_bona_fullname)
        et_bona_subjects = findViewById(R.id.et_bona_subjects)
        year1_bonafide = findViewById(R.id.year1_bonafide)
        class1bonafide = findViewById(R.id.class1bonafide)
        f_term1bonafide = findViewById(R.id.f_term1bonafide)
        s_term1bonafide = findViewById(R.id.s_term1bonafide)
        year2bonafide = findViewById(R.id.year2bonafide)
        class2bonafide = findViewById(R.id.class2bonafide)
        f_term2bonafide = findViewById(R.id.f_term2bonafide)
        s_term2bonafide = findViewById(R.id.s_term2bonafide)
        year3bonafide = findViewById(R.id.year3bonafide)
        class3bonafide = findViewById(R.id.class3bonafide)
        f_term3bonafide = findViewById(R.id.f_term3bonafide)
        s_term3bonafide = findViewById(R.id.s_term3bonafide)
        participatedbonafide = findViewById(R.id.participatedbonafide)
        universitybonafide = findViewById(R.id.universitybonafide)
        teambonafide = findViewById(R.id.teambonafide)

        //Spinner class
        bona_class_id = FastSave.getInstance().getString("stud_class","")
        // Each selection list starts empty here, before any loader runs. The loaders below only
        // add to a list, so each list assumes it is loaded once per activity instance.
        bonaclassarrayList = ArrayList<DataBeanBonaifideClassSpinner>();

        //spinner year range
        bona_duringyear_id = FastSave.getInstance().getString("year_ranges","")
        bonaduringyeararrayList = ArrayList<DataBeanBonafideYearRangeSpinner>()

        //previos class
        bona_passedclass_id = FastSave.getInstance().getString("stud_class","")
        // Takes the same FastSave value as the class id above. Only the later selection on
        // abc_spn_passedsem tells the two apart.
        bonapassedclassarrayList = ArrayList<DataBeanBonaifideClassSpinner>();

        //spinner month
        bona_month_id = FastSave.getInstance().getString("month","")
        bonamonthrrayList = ArrayList<DataBeanBonafideMonthSpinner>()

        //spinner year
        bona_year_id = FastSave.getInstance().getString("years","")
        bonayeararrayList = ArrayList<DataBeanBonafideYearSpinner>()

        //spinner attamp
        bona_attemp_id = FastSave.getInstance().getString("atemp","")
        bonaattemparrayList = ArrayList<DataBeanBonafideAtampSpinner>()

        //spinner grade
        bona_grade_id = FastSave.getInstance().getString("Passedgrade","")
        bonagradearrayList = ArrayList<DataBeanBonafidePassedGradeSpinner>()

        // The listeners are attached while no spinner has an adapter yet. They can only fire after
        // a loader callback sets an adapter, and that adapter wraps the list each listener
        // indexes.
        abc_spn_classsem.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // The position maps straight to a list index because the adapter was built over
                // bonaclassarrayList itself. For example, picking the third entry reads element 2.
                // The !! cannot fail here, since onCreate has already created the list.
                bona_class_id = bonaclassarrayList!!.get(position).stud_class

            }
        }

        abc_spn_duringyear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Reads the year-range list that getyearrangeClass put behind abc_spn_duringyear,
                // using the same position.
                bona_duringyear_id = bonaduringyeararrayList!!.get(position).year_ranges

            }
        }

        abc_spn_passedsem.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // abc_spn_passedsem is backed by bonapassedclassarrayList, which
                // getBonafidepassedClass fills, so that is the list indexed here.
                bona_passedclass_id = bonapassedclassarrayList!!.get(position).stud_class

            }
        }

        abc_spn_month.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Indexes the month list that getBonafidemonth placed behind abc_spn_month.
                bona_month_id = bonamonthrrayList!!.get(position).month

            }
        }

        abc_spn_selectyear.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Indexes the year list that getBonafideyear placed behind abc_spn_selectyear.
                bona_year_id = bonayeararrayList!!.get(position).years

            }
        }

        abc_spn_totalatamp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Indexes the attempt list that getBonafideAttemp placed behind
                // abc_spn_totalatamp.
                bona_attemp_id = bonaattemparrayList!!.get(position).atemp
            }
        }

        abc_spn_passedclass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The grade list is the one read here, because getBonafideGrade attaches the grade
                // adapter to abc_spn_passedclass. Swapping which list this indexes would make the
                // position point into the wrong data.
                bona_grade_id = bonagradearrayList!!.get(position).passedgrade
            }
        }

        // Tapping the date field always opens the picker on today's date, not on the date already
        // shown. The three fields are refreshed from a new Calendar on every tap.
        et_abc_datepicker.setOnClickListener {
            // Get Current Date
            val c = Calendar.getInstance()
            // Calendar.MONTH is zero-based, and DatePickerDialog expects the month in that same
            // form, so the value is passed on unchanged.
            mDay = c.get(Calendar.DAY_OF_MONTH);
            mMonth = c.get(Calendar.MONTH);
            mYear = c.get(Calendar.YEAR);

            // The callback adds 1 to the zero-based monthOfYear and does no zero padding. For
            // example, monthOfYear 2 with dayOfMonth 5 gives a text ending in "-3-5". A new dialog
            // is built on every tap.
            val datePickerDialog = DatePickerDialog(
                this,
                { view, year, monthOfYear, dayOfMonth ->
                    et_abc_datepicker.setText("" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth)
                },
            mYear, mMonth, mDay
            )
            // Nothing is written to the field until the user confirms a date in the dialog, so
            // cancelling leaves any earlier text in place.
            datePickerDialog.show()
        }

        // All submit handling lives in validation(). It either shows one message or calls
        // getbonafide().
        btn_Bonafide_submit.setOnClickListener {
            validation()
        }

        // Each loader has its own connectivity check. Offline, GeneralCode.showDialog is called
        // once per block, eight times in all. Online, every request is only enqueued, so onCreate
        // returns before any reply arrives.
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            // This is the only loader here that shows a CustomLoadingDialog. It then hands that
            // dialog to GetBonadataCallback.
            getbonadata()
        }
        else{
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

        //class
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            // Fills bonaclassarrayList and abc_spn_classsem from the "start_class" array.
            getBonafideClass()
        }
        else{
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            // Fills bonaduringyeararrayList and abc_spn_duringyear from the year-ranges request.
            getyearrangeClass()
        }
        else{
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

        //passedclass
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            // Fills bonapassedclassarrayList and abc_spn_passedsem. It calls the same endpoint as
            // getBonafideClass but keeps its own list.
            getBonafidepassedClass()
        }
        else{
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

        //month
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            // Fills bonamonthrrayList and abc_spn_month.
            getBonafidemonth()
        }
        else{
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

        //year
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            // Fills bonayeararrayList and abc_spn_selectyear.
            getBonafideyear()
        }
        else{
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

        //attamp
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            // Fills bonaattemparrayList and abc_spn_totalatamp.
            getBonafideAttemp()
        }
        else{
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

        //grade
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {
            // Fills bonagradearrayList and abc_spn_passedclass.
            getBonafideGrade()
        }
        else{
            GeneralCode.showDialog(this@BonafideCertificateActivity)
        }

    }

    /**
     * Works as a single if/else chain. The first failing check shows one styled Snackbar anchored
     * on the failing view and stops, so at most one message appears per tap. getbonafide() runs
     * only when every check passes.
     */
    private fun validation() {

        // When offline, none of the field checks run and GeneralCode.showDialog is called instead.
        if (GeneralCode.isConnectingToInternet(this@BonafideCertificateActivity)) {

            // The full name is checked first. Its message sits in the else branch at the end of
            // this block, after all the other checks.
            if (!GeneralCode.isEmptyString(et_bona_fullname.text.toString())) {

                // A spinner with no adapter, or with an empty list, has a null selectedItem.
                // orEmpty turns that into "", which counts as empty. The trim lambda removes
                // leading and trailing characters up to and including space, so an entry made only
                // of spaces also counts as empty.
                if(GeneralCode.isEmptyString(abc_spn_classsem.selectedItem?.toString().orEmpty().trim { it <= ' ' })){

                    // Each message follows the same styling steps: a black background and white
                    // message text, set on the view Snackbar.getView returns.
                    val snackbar = Snackbar.make(abc_spn_classsem, "Please Select is / was bonafied student of this college in", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    // Casts the view found by the Material Snackbar id R.id.snackbar_text to
                    // TextView so its color can be set.
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }
                else if(GeneralCode.isEmptyString(abc_spn_duringyear.selectedItem?.toString().orEmpty().trim { it <= ' ' })){

                    // Reached only when a class was selected on abc_spn_classsem and
                    // abc_spn_duringyear has no selection.
                    val snackbar = Snackbar.make(abc_spn_duringyear, "Please Select class during the year", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }
                else if(GeneralCode.isEmptyString(abc_spn_passedsem.selectedItem?.toString().orEmpty().trim { it <= ' ' })){

                    // Anchored on abc_spn_passedsem, the spinner backed by the passed-class list.
                    val snackbar = Snackbar.make(abc_spn_passedsem, "Please Select He / She passed", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()
                }
                else if(GeneralCode.isEmptyString(abc_spn_month.selectedItem?.toString().orEmpty().trim { it <= ' ' })){

                    // Reached once the three class and year-range spinners all have selections but
                    // the month spinner does not.
                    val snackbar = Snackbar.make(abc_spn_month, "Please Select month", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }
                else if(GeneralCode.isEmptyString(abc_spn_selectyear.selectedItem?.toString().orEmpty().trim { it <= ' ' })){

                    // Checks abc_spn_selectyear, which stays empty until getBonafideyear succeeds.
                    val snackbar = Snackbar.make(abc_spn_selectyear, "Please Select year", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }
                else if(GeneralCode.isEmptyString(abc_spn_totalatamp.selectedItem?.toString().orEmpty().trim { it <= ' ' })){

                    // Checks abc_spn_totalatamp, the spinner filled by getBonafideAttemp.
                    val snackbar = Snackbar.make(abc_spn_totalatamp, "Please Select at the", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }
                else if(GeneralCode.isEmptyString(abc_spn_passedclass.selectedItem?.toString().orEmpty().trim { it <= ' ' })){

                    // Checks abc_spn_passedclass, the spinner that holds the grade entries.
                    val snackbar = Snackbar.make(abc_spn_passedclass, "Please Select attempt and secured", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }
                else if (GeneralCode.isEmptyString(et_bona_subjects.text.toString())) {
                    // The text fields are passed to GeneralCode.isEmptyString as typed, with no
                    // trim here, unlike the spinner checks above.
                    val snackbar = Snackbar.make(et_bona_subjects, "Please Enter Your Subject...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity,
                        R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }

                else if(GeneralCode.isEmptyString(year1_bonafide.text.toString())){

                    // The first of three year/class/first-term/second-term rows. Every field in
                    // every row must pass before the chain reaches the date field.
                    val snackbar = Snackbar.make(year1_bonafide, "Please Enter Year", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }else if(GeneralCode.isEmptyString(class1bonafide.text.toString())){

                    val snackbar = Snackbar.make(class1bonafide, "Please Enter Class", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }
                else if(GeneralCode.isEmptyString(f_term1bonafide.text.toString())){

                    val snackbar = Snackbar.make(f_term1bonafide, "Please Enter First Term", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }
                else if(GeneralCode.isEmptyString(s_term1bonafide.text.toString())){

                    val snackbar = Snackbar.make(s_term1bonafide, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }

                else if(GeneralCode.isEmptyString(year2bonafide.text.toString())){

                    // The second row repeats the first row's four checks on the year2, class2,
                    // f_term2 and s_term2 fields.
                    val snackbar = Snackbar.make(year2bonafide, "Please Enter Year", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }else if(GeneralCode.isEmptyString(class2bonafide.text.toString())){

                    val snackbar = Snackbar.make(class2bonafide, "Please Enter Class", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }
                else if(GeneralCode.isEmptyString(f_term2bonafide.text.toString())){

                    val snackbar = Snackbar.make(f_term2bonafide, "Please Enter First Term", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }
                else if(GeneralCode.isEmptyString(s_term2bonafide.text.toString())){

                    val snackbar = Snackbar.make(s_term2bonafide, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }

                else if(GeneralCode.isEmptyString(year3bonafide.text.toString())){

                    // The third row uses the same four checks and messages as the two rows above.
                    val snackbar = Snackbar.make(year3bonafide, "Please Enter Year", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }else if(GeneralCode.isEmptyString(class3bonafide.text.toString())){

                    val snackbar = Snackbar.make(class3bonafide, "Please Enter Class", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }
                else if(GeneralCode.isEmptyString(f_term3bonafide.text.toString())){

                    val snackbar = Snackbar.make(f_term3bonafide, "Please Enter First Term", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }
                else if(GeneralCode.isEmptyString(s_term3bonafide.text.toString())){

                    val snackbar = Snackbar.make(s_term3bonafide, "Please Enter Second Term", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }

                else if(GeneralCode.isEmptyString(et_abc_datepicker.text.toString())){

                    // The date field has text only after a date is confirmed in the picker, so
                    // this message appears until the user has picked a date at least once.
                    val snackbar = Snackbar.make(et_abc_datepicker, "Please Enter His / Her date of birth as entered in the college register is", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }
                else if(GeneralCode.isEmptyString(participatedbonafide.text.toString())){

                    // The last three free-text fields are checked in this order: participated,
                    // then university, then team.
                    val snackbar = Snackbar.make(participatedbonafide, "Please Enter He / She participated in", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }

                else if(GeneralCode.isEmptyString(universitybonafide.text.toString())){

                    // Reached only when the participated field has text.
                    val snackbar = Snackbar.make(universitybonafide, "Please Enter as a member of college / University", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }

                else if(GeneralCode.isEmptyString(teambonafide.text.toString())){

                    // This is the final required field before submission.
                    val snackbar = Snackbar.make(teambonafide, "Please Enter Team In", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                    snackbar.show()

                }
                else{
                    // Reached only when the internet check, the name and every check above have
                    // all passed.
                    getbonafide()
                }
            }
            else{
                // Shown when the full name is empty. Because the name is checked first, this is
                // the only message shown in that case.
                val snackbar = Snackbar.make(et_bona_fullname, "Please Enter Your Full Name", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                val sbView: View = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@BonafideCertificateActivity, R.color.md_white_1000))
                snackbar.show()

            }
        }
        else{
            // Called with the activity itself, the same call the loaders make when offline.
            GeneralCode.showDialog(this)
        }

    }

    /**
     * Sends the completed form. The loading dialog is shown first and then handed, together with
     * this activity, to GetBonafideCallback. This method never closes the dialog itself.
     */
    private fun getbonafide() {
        val dialog = CustomLoadingDialog(this@BonafideCertificateActivity)
        dialog.show()
        // NetworkClient.client!! throws a NullPointerException if no client has been built, and
        // that happens before any request is sent.
        val apiService = NetworkClient.client!!.create(NetworkService::class.java)
        // The 26 arguments are positional and must keep the order the NetworkService method
        // declares: user id, name, seven spinners, subjects, the twelve row fields, date,
        // participated, university, team. Each spinner sends its selected position as a decimal
        // string, so its third entry is sent as "2".
        val call = apiService.getbonafidecerty(sharedPreferences.getString("userid",""),
            et_bona_fullname.text.toString(),
            abc_spn_classsem.selectedItemPosition.toString(),
            abc_spn_duringyear.selectedItemPosition.toString(),
            abc_spn_passedsem.selectedItemPosition.toString(),
            abc_spn_month.selectedItemPosition.toString(),
            abc_spn_selectyear.selectedItemPosition.toString(),
            abc_spn_totalatamp.selectedItemPosition.toString(),
            abc_spn_passedclass.selectedItemPosition.toString(),
            et_bona_subjects.text.toString(),
            year1_bonafide.text.toString(),
            class1bonafide.text.toString(),
            f_term1bonafide.text.toString(),
            s_term1bonafide.text.toString(),
            year2bonafide.text.toString(),
            class2bonafide.text.toString(),
            f_term2bonafide.text.toString(),
            s_term2bonafide.text.toString(),
            year3bonafide.text.toString(),
            class3bonafide.text.toString(),
            f_term3bonafide.text.toString(),
            s_term3bonafide.text.toString(),
            et_abc_datepicker.text.toString(),
            participatedbonafide.text.toString(),
            universitybonafide.text.toString(),
            teambonafide.text.toString())
        // call!! throws if getbonafidecerty returns null. Otherwise the request runs in the
        // background and its reply goes to GetBonafideCallback.
        call!!.enqueue(GetBonafideCallback(dialog, this))
    }

    /**
     * The seven spinner loaders share one pattern. Each one enqueues a request for the stored user
     * id, parses the reply body as JSON, appends one bean per array element to its list and then
     * attaches an adapter over that list to one spinner.
     */
    private fun getBonafideGrade() {

        val apiService = NetworkClient.client!!.create(NetworkService::class.java)
        // The user id comes from the preferences opened in onCreate, falling back to "" when
        // absent.
        val call = apiService.getbonafideGradedata(sharedPreferences.getString("userid",""))

        call!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Any HTTP code other than 200 skips parsing and shows a Toast instead.
                if (response.code() == 200) {
                    try {
                        val o = response.body()
                        // Reading the body with string() consumes it, so it is read once and kept
                        // in result.
                        val result = o!!.string()
                        val jsonObject = JSONObject(result)
                        // JSONObject.getString also turns a numeric statusCode into its text, so
                        // both "200" and 200 pass this check. Any other status leaves the spinner
                        // without an adapter and shows no message.
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode").equals("200")) {
                            val jsonArray = jsonObject.getJSONArray("Passedgrade")
                            val lenArray = jsonArray.length()
                            // An empty array makes the range 0..-1, which runs no iterations. The
                            // adapter is still set, over an empty list, and validation() then
                            // reports that spinner as unselected.
                            for (jIndex in 0..lenArray - 1) {
                                val jsonData = jsonArray.getJSONObject(jIndex)
                                var data = DataBeanBonafidePassedGradeSpinner()
                                // A missing "Passedgrade" key in an element throws a
                                // JSONException. That skips the adapter line below and leaves
                                // whatever was already appended in the list, which no adapter then
                                // shows.
                                data.setPassedgrade(jsonData.getString("Passedgrade"))
                                // Appends to bonagradearrayList without clearing it first, so
                                // loading it a second time would repeat every entry.
                                bonagradearrayList!!.add(data)

                            }
                            // Built with applicationContext over the very list the
                            // abc_spn_passedclass listener indexes, which keeps spinner positions
                            // and list indices in step.
                            val adapter = DataArrayAdapterBonafideGradeCategorySpinner(applicationContext, bonagradearrayList!!)
                            abc_spn_passedclass.adapter = adapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // Shown for any HTTP status other than 200.
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Cancels the call, then shows the same Toast as the non-200 case.
                call.cancel()
                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same pattern as getBonafideGrade, using the getbonafideAttempdata request and the "atemp"
     * key for both the array and its elements.
     */
    private fun getBonafideAttemp() {

        val apiService = NetworkClient.client!!.create(NetworkService::class.java)
        val call = apiService.getbonafideAttempdata(sharedPreferences.getString("userid",""))

        call!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val o = response.body()
                        val result = o!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode").equals("200")) {
                            // A reply without an "atemp" array throws a JSONException here, which
                            // is caught below, so abc_spn_totalatamp never gets an adapter.
                            val jsonArray = jsonObject.getJSONArray("atemp")
                            val lenArray = jsonArray.length()
                            for (jIndex in 0..lenArray - 1) {
                                val jsonData = jsonArray.getJSONObject(jIndex)
                                var data = DataBeanBonafideAtampSpinner()
                                data.setAtemp(jsonData.getString("atemp"))
                                bonaattemparrayList!!.add(data)

                            }
                            // Attaches the attempt adapter to abc_spn_totalatamp, whose listener
                            // indexes bonaattemparrayList.
                            val adapter = DataArrayAdapterBonafideAttempCategorySpinner(applicationContext, bonaattemparrayList!!)
                            abc_spn_totalatamp.adapter = adapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same pattern, using the getbonafideYeardata request and filling abc_spn_selectyear.
     */
    private fun getBonafideyear() {

        val apiService = NetworkClient.client!!.create(NetworkService::class.java)
        val call = apiService.getbonafideYeardata(sharedPreferences.getString("userid",""))

        call!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val o = response.body()
                        val result = o!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode").equals("200")) {
                            // The array key is "year" while each element's key is "years". Both
                            // names must match the reply exactly.
                            val jsonArray = jsonObject.getJSONArray("year")
                            val lenArray = jsonArray.length()
                            for (jIndex in 0..lenArray - 1) {
                                val jsonData = jsonArray.getJSONObject(jIndex)
                                var data = DataBeanBonafideYearSpinner()
                                data.setYears(jsonData.getString("years"))
                                bonayeararrayList!!.add(data)

                            }
                            val adapter = DataArrayAdapterBonafideYearCategorySpinner(applicationContext, bonayeararrayList!!)
                            // From here on, the abc_spn_selectyear listener can index
                            // bonayeararrayList by position.
                            abc_spn_selectyear.adapter = adapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Requests the same getbonafideClassdata endpoint as the two class loaders but reads the
     * reply's "month" array. That reply must therefore contain a "month" array for this spinner to
     * fill.
     */
    private fun getBonafidemonth() {

        val apiService = NetworkClient.client!!.create(NetworkService::class.java)
        // Each loader makes its own request, so the class data endpoint is requested three times
        // in total.
        val call = apiService.getbonafideClassdata(sharedPreferences.getString("userid",""))

        call!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val o = response.body()
                        val result = o!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode").equals("200")) {
                            val jsonArray = jsonObject.getJSONArray("month")
                            val lenArray = jsonArray.length()
                            for (jIndex in 0..lenArray - 1) {
                                val jsonData = jsonArray.getJSONObject(jIndex)
                                var data = DataBeanBonafideMonthSpinner()
                                data.setMonth(jsonData.getString("month"))
                                bonamonthrrayList!!.add(data)

                            }
                            val adapter = DataArrayAdapterBonafideMonthCategorySpinner(applicationContext, bonamonthrrayList!!)
                            // Attaches the month adapter to abc_spn_month, the spinner this list
                            // backs.
                            abc_spn_month.adapter = adapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Reads the same "start_class" array and "stud_class" key as getBonafideClass. It appends to
     * its own list and fills abc_spn_passedsem.
     */
    private fun getBonafidepassedClass() {

        val apiService = NetworkClient.client!!.create(NetworkService::class.java)
        val call = apiService.getbonafideClassdata(sharedPreferences.getString("userid",""))

        call!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val o = response.body()
                        val result = o!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode").equals("200")) {
                            // Parsed from its own copy of the reply, so its success or failure
                            // does not depend on getBonafideClass.
                            val jsonArray = jsonObject.getJSONArray("start_class")
                            val lenArray = jsonArray.length()
                            for (jIndex in 0..lenArray - 1) {
                                val jsonData = jsonArray.getJSONObject(jIndex)
                                var data = DataBeanBonaifideClassSpinner()
                                data.setStud_class(jsonData.getString("stud_class"))
                                bonapassedclassarrayList!!.add(data)

                            }
                            val adapter = DataArrayAdapterBonafideClassCategorySpinner(applicationContext, bonapassedclassarrayList!!)
                            // abc_spn_passedsem gets the class adapter here. The grade adapter
                            // goes to abc_spn_passedclass instead.
                            abc_spn_passedsem.adapter = adapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same pattern, using the getbonafideYearRangesdata request to fill abc_spn_duringyear.
     */
    private fun getyearrangeClass() {

        val apiService = NetworkClient.client!!.create(NetworkService::class.java)
        val call = apiService.getbonafideYearRangesdata(sharedPreferences.getString("userid",""))

        call!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val o = response.body()
                        val result = o!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode").equals("200")) {
                            // The array key is "year_range" while each element's key is
                            // "year_ranges".
                            val jsonArray = jsonObject.getJSONArray("year_range")
                            val lenArray = jsonArray.length()
                            for (jIndex in 0..lenArray - 1) {
                                val jsonData = jsonArray.getJSONObject(jIndex)
                                var data = DataBeanBonafideYearRangeSpinner()
                                data.setYear_ranges(jsonData.getString("year_ranges"))
                                bonaduringyeararrayList!!.add(data)

                            }
                            val adapter = DataArrayAdapterBonafideYearRangesCategorySpinner(applicationContext, bonaduringyeararrayList!!)
                            // Attaches the adapter to abc_spn_duringyear, whose listener indexes
                            // bonaduringyeararrayList.
                            abc_spn_duringyear.adapter = adapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same pattern as getBonafidepassedClass, but it appends to bonaclassarrayList and fills
     * abc_spn_classsem.
     */
    private fun getBonafideClass() {

        val apiService = NetworkClient.client!!.create(NetworkService::class.java)
        val call = apiService.getbonafideClassdata(sharedPreferences.getString("userid",""))

        call!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val o = response.body()
                        val result = o!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode").equals("200")) {
                            // Elements are read with the "stud_class" key, which is also the field
                            // the abc_spn_classsem listener reads back.
                            val jsonArray = jsonObject.getJSONArray("start_class")
                            val lenArray = jsonArray.length()
                            for (jIndex in 0..lenArray - 1) {
                                val jsonData = jsonArray.getJSONObject(jIndex)
                                var data = DataBeanBonaifideClassSpinner()
                                data.setStud_class(jsonData.getString("stud_class"))
                                bonaclassarrayList!!.add(data)

                            }
                            val adapter = DataArrayAdapterBonafideClassCategorySpinner(applicationContext, bonaclassarrayList!!)
                            // Once this adapter is set, validation() can find a selected item on
                            // abc_spn_classsem.
                            abc_spn_classsem.adapter = adapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@BonafideCertificateActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fetches data when the screen opens while a loading dialog is shown; GetBonadataCallback fills
     * the name and subjects from the reply.
     */
    private fun getbonadata() {
        val dialog = CustomLoadingDialog(this@BonafideCertificateActivity)
        dialog.show()
        val apiService = NetworkClient.client!!.create(NetworkService::class.java)
        // The user id comes from the same preferences as every other request, with "" when absent.
        val call = apiService.getbonafideadddata(sharedPreferences.getString("userid", ""))
        // Uses a safe call, so enqueue happens only when the service returns a non-null call. The
        // dialog and this activity go to GetBonadataCallback.
        call?.enqueue(GetBonadataCallback(dialog, this))
    }

    /**
     * Takes a View parameter, the signature Android requires for a click handler named in a
     * layout's onClick attribute. It only delegates to onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
