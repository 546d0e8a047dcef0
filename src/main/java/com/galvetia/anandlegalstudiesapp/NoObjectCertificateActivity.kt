/*
 * Shows a no-objection certificate request form and submits it to the backend through Retrofit;
 * the form has seven spinners filled from the server, a date field and many text fields. onCreate
 * binds the views, seeds the selection strings from FastSave, attaches listeners, then starts
 * eight asynchronous requests. Seven of those requests parse a JSON array into a list of their own
 * and install an adapter over that list on one spinner; the eighth hands a loading dialog to a
 * separate callback class. Each spinner listener maps the chosen position back into its list to
 * update one selection string. The submit button runs a fixed chain of emptiness checks, and only
 * when every check passes does it send one request carrying the text fields and each spinner's
 * selected position.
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
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All state lives in fields: view references bound once in onCreate, selection strings, and one
 * backing list per spinner. Each list's indexes must line up with the positions of the spinner it
 * feeds.
 */
class NoObjectCertificateActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any request starts. Every fetch and the submit request read the
     * "userid" entry from it, falling back to an empty string when the key is absent.
     */
    lateinit var sharedPreferences : SharedPreferences
    /**
     * None of these spinners has an adapter until its network response arrives and is parsed.
     * Until then getSelectedItem returns null and selectedItemPosition is
     * AdapterView.INVALID_POSITION.
     */
    lateinit var  abc_spn_classsem_noobject : Spinner
    lateinit var abc_spn_duringyear_noobject : Spinner
    lateinit var  abc_spn_passedsem_noobject : Spinner
    lateinit var  abc_spn_month_noobject : Spinner
    lateinit var  abc_spn_selectyear_noobject : Spinner
    lateinit var abc_spn_totalatamp_noobject : Spinner
    lateinit var  abc_spn_passedclass_noobject : Spinner
    /**
     * Filled by the click listener set in onCreate, which writes the date chosen in a
     * DatePickerDialog. validation requires it to be non-empty, and getnoobject sends its text as
     * is.
     */
    lateinit var et_abc_datepicker_noobject : EditText
    /**
     * Scratch values reset to the current date on every tap of the date field. They only set where
     * the picker opens, so it always starts at today rather than at a date picked earlier.
     */
    private var mDay:Int = 0
    private var mMonth:Int = 0
    private var mYear:Int =0
    /**
     * Free-text inputs. Each one must pass the GeneralCode.isEmptyString check in validation, and
     * getnoobject sends each one's text with no trimming in this class.
     */
    lateinit var et_bona_fullname_noobject : EditText
    lateinit var et_bona_subjects_noobject : EditText
    lateinit var btn_Bonafide_submit_noobject : Button
    /**
     * Three rows of year, class, first-term and second-term inputs, validated row by row in that
     * order. Rows 1 to 3 also go into the request in that order.
     */
    lateinit var year1_bonafide_noobject : EditText
    lateinit var class1bonafide_noobject : EditText
    lateinit var f_term1bonafide_noobject : EditText
    lateinit var s_term1bonafide_noobject : EditText
    lateinit var year2bonafide_noobject : EditText
    lateinit var class2bonafide_noobject : EditText
    lateinit var f_term2bonafide_noobject : EditText
    lateinit var s_term2bonafide_noobject : EditText
    lateinit var year3bonafide_noobject : EditText
    lateinit var class3bonafide_noobject : EditText
    lateinit var f_term3bonafide_noobject : EditText
    lateinit var s_term3bonafide_noobject : EditText
    lateinit var participatedbonafide_noobject : EditText
    lateinit var universitybonafide_noobject : EditText
    lateinit var teambonafide_noobject : EditText

    /**
     * Selection strings seeded from FastSave and overwritten by the spinner listeners. A seeded
     * value stands only until its spinner reports a selection, which happens as soon as that
     * spinner gets a non-empty adapter.
     */
    var bona_class_id : String? = null
    var bona_duringyear_id : String? = null
    var bona_passedclass_id : String? = null
    var bona_month_id : String? = null
    var bona_year_id : String? = null
    var bona_attemp_id : String? = null
    var bona_grade_id : String? = null

    /**
     * One backing list per spinner, created empty in onCreate and appended to by the fetch
     * callbacks. The listeners index these lists by spinner position, so each list must be the
     * very object passed to that spinner's adapter. bonaclassarrayList and
     * bonapassedclassarrayList hold the same bean type but stay separate, so each spinner keeps
     * its own indexes.
     */
    var  bonaclassarrayList : ArrayList<DataBeanBonaifideClassSpinner>? = null
    var  bonaduringyeararrayList : ArrayList<DataBeanBonafideYearRangeSpinner>? = null
    var  bonapassedclassarrayList : ArrayList<DataBeanBonaifideClassSpinner>? = null
    var  bonamonthrrayList : ArrayList<DataBeanBonafideMonthSpinner>? = null
    var  bonayeararrayList : ArrayList<DataBeanBonafideYearSpinner>? = null
    var  bonaattemparrayList : ArrayList<DataBeanBonafideAtampSpinner>? = null
    var  bonagradearrayList : ArrayList<DataBeanBonafidePassedGradeSpinner>? = null

    /**
     * Views are bound before listeners are attached, and the lists are created before any request
     * starts. This order matters because the listeners and response callbacks reach these fields
     * through lateinit and !!, and they would throw if either were still unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_object_certificate)

        // MODE_PRIVATE limits the preferences file to this app. Only the "userid" entry is read
        // from it in this class.
        sharedPreferences=getSharedPreferences(" logindata",Context.MODE_PRIVATE)

        abc_spn_classsem_noobject=findViewById(R.id.abc_spn_classsem_noobject)
        abc_spn_month_noobject=findViewById(R.id.abc_spn_month_noobject)
        abc_spn_passedsem_noobject=findViewById(R.id.abc_spn_passedsem_noobject)
        abc_spn_selectyear_noobject=findViewById(R.id.abc_spn_selectyear_noobject)
        abc_spn_duringyear_noobject=findViewById(R.id.abc_spn_duringyear_noobject)
        abc_spn_totalatamp_noobject=findViewById(R.id.abc_spn_totalatamp_noobject)
        abc_spn_passedclass_noobject=findViewById(R.id.abc_spn_passedclass_noobject)
        et_abc_datepicker_noobject=findViewById(R.id.et_abc_datepicker_noobject)
        et_bona_fullname_noobject=findViewById(R.id.et_bona_fullname_noobject)
        et_bona_subjects_noobject=findViewById(R.id.et_bona_subjects_noobject)
        btn_Bonafide_submit_noobject=findViewById(R.id.btn_Bonafide_submit_noobject)
        year1_bonafide_noobject=findViewById(R.id.year1_bonafide_noobject)
        class1bonafide_noobject=findViewById(R.id.class1bonafide_noobject)
        f_term1bonafide_noobject=findViewById(R.id.f_term1bonafide_noobject)
        s_term1bonafide_noobject=findViewById(R.id.s_term1bonafide_noobject)
        year2bonafide_noobject=findViewById(R.id.year2bonafide_noobject)
        class2bonafide_noobject=findViewById(R.id.class2bonafide_noobject)
        f_term2bonafide_noobject=findViewById(R.id.f_term2bonafide_noobject)
        s_term2bonafide_noobject=findViewById(R.id.s_term2bonafide_noobject)
        year3bonafide_noobject=findViewById(R.id.year3bonafide_noobject)
        class3bonafide_noobject=findViewById(R.id.class3bonafide_noobject)
        f_term3bonafide_noobject=findViewById(R.id.f_term3bonafide_noobject)
        s_term3bonafide_noobject=findViewById(R.id.s_term3bonafide_noobject)
        participatedbonafide_noobject=findViewById(R.id.participatedbonafide_noobject)
        universitybonafide_noobject=findViewById(R.id.universitybonafide_noobject)
        teambonafide_noobject=findViewById(R.id.teambonafide_noobject)

        // FastSave returns the given empty-string default when a key is missing. bona_class_id and
        // bona_passedclass_id both read the "stud_class" key, so they start with the same value.
        bona_class_id = FastSave.getInstance().getString("stud_class","")


        bonaclassarrayList=ArrayList()
        // Seeded from "year_ranges"; the during-year spinner listener replaces it.
        bona_duringyear_id = FastSave.getInstance().getString("year_ranges","")

        bonaduringyeararrayList=ArrayList()
        bona_passedclass_id = FastSave.getInstance().getString("stud_class","")

        bonapassedclassarrayList=ArrayList()
        // Seeded from "month"; replaced once the month spinner reports a selection.
        bona_month_id = FastSave.getInstance().getString("month","")

        bonamonthrrayList=ArrayList()
        bona_year_id = FastSave.getInstance().getString("years","")

        bonayeararrayList=ArrayList()
        // Seeded from "atemp"; replaced by the abc_spn_totalatamp_noobject listener.
        bona_attemp_id = FastSave.getInstance().getString("atemp","")

        bonaattemparrayList=ArrayList()



        // Seeded from "Passedgrade"; replaced by the abc_spn_passedclass_noobject listener.
        bona_grade_id = FastSave.getInstance().getString("Passedgrade","")

        bonagradearrayList=ArrayList()


        // Maps the picked position back into bonaclassarrayList. This works only because
        // getBonafideClass hands that same list to this spinner's adapter, so position i is list
        // index i. Android also reports the initial selection once an adapter with items is set,
        // so after the class response is shown bona_class_id already holds the first entry's
        // stud_class in place of the FastSave seed.
        abc_spn_classsem_noobject.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                bona_class_id = bonaclassarrayList!!.get(position).stud_class
            }

            // Left empty, so when the selection goes away the last chosen value is kept.
            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }

        // Same pattern for the during-year spinner. Its backing list is bonaduringyeararrayList,
        // filled in getyearrangeClass, and the chosen entry's year_ranges becomes
        // bona_duringyear_id.
        abc_spn_duringyear_noobject.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                bona_duringyear_id = bonaduringyeararrayList!!.get(position).year_ranges
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }


        // The passed-semester spinner is backed by bonapassedclassarrayList, filled in
        // getBonafidepassedClass. It writes bona_passedclass_id, while the classsem spinner above
        // writes bona_class_id, even though both lists hold stud_class beans.
        abc_spn_passedsem_noobject.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                bona_passedclass_id = bonapassedclassarrayList!!.get(position).stud_class
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }


        // Backed by bonamonthrrayList from getBonafidemonth. A position is valid here only if the
        // month list reached the adapter, because the adapter is set only after parsing succeeds.
        abc_spn_month_noobject.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                bona_month_id = bonamonthrrayList!!.get(position).month
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }


        // Backed by bonayeararrayList from getBonafideyear; the picked bean's years field becomes
        // bona_year_id.
        abc_spn_selectyear_noobject.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                bona_year_id = bonayeararrayList!!.get(position).years
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }


        // Backed by bonaattemparrayList from getBonafideAttemp; the picked bean's atemp field
        // becomes bona_attemp_id.
        abc_spn_totalatamp_noobject.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                bona_attemp_id = bonaattemparrayList!!.get(position).atemp
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }


        // abc_spn_passedclass_noobject is backed by bonagradearrayList, filled in
        // getBonafideGrade, so its selection writes bona_grade_id from the passedgrade field.
        abc_spn_passedclass_noobject.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                bona_grade_id = bonagradearrayList!!.get(position).passedgrade
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }



        // Each tap opens a new dialog; the text is replaced only when the user confirms a date.
        et_abc_datepicker_noobject.setOnClickListener {

            // A fresh Calendar on each tap, in the device's default time zone, sets the opening
            // date to today.
            val c = Calendar.getInstance()
            mDay = c.get(Calendar.DAY_OF_MONTH)
            mMonth = c.get(Calendar.MONTH)
            mYear = c.get(Calendar.YEAR)
            // The dialog reports monthOfYear counted from zero, hence the +1. No zero padding is
            // added: day 5 of the third month (monthOfYear 2) becomes year-3-5, while day 15 of
            // the twelfth month becomes year-12-15, so the text length varies.
            val datePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    et_abc_datepicker_noobject
                        .setText(
                            year.toString() + "-" + (monthOfYear + 1).toString() + "-" + dayOfMonth.toString()
                        )
                }, mYear,mMonth,mDay
            )
            datePickerDialog.show()

        }


        // Submitting goes only through validation, which checks connectivity and every field
        // before getnoobject sends anything.
        btn_Bonafide_submit_noobject.setOnClickListener {

            validation()

        }






        // Each of the eight blocks below checks connectivity on its own and shows GeneralCode's
        // dialog when offline, so with no connection showDialog can run up to eight times in a
        // row. The requests are enqueued, so onCreate returns before any response arrives and the
        // responses may come back in any order. Each fetch fills only its own list and spinner.
        if(GeneralCode.isConnectingToInternet(this))
        {
            // Shows a loading dialog and hands it to a separate callback class along with this
            // activity.
            getbonadata()
        }
        else{
            GeneralCode.showDialog(this)
        }



        if(GeneralCode.isConnectingToInternet(this))
        {
            // Fills the classsem spinner from the "start_class" array.
            getBonafideClass()
        }
        else{
            GeneralCode.showDialog(this)
        }


        if(GeneralCode.isConnectingToInternet(this))
        {
            // Fills the during-year spinner from the "year_range" array.
            getyearrangeClass()
        }
        else{
            GeneralCode.showDialog(this)
        }


        if(GeneralCode.isConnectingToInternet(this))
        {
            // Fills the passed-semester spinner with the same "start_class" options as
            // getBonafideClass, kept in a list of its own.
            getBonafidepassedClass()
        }
        else{
            GeneralCode.showDialog(this)
        }


        if(GeneralCode.isConnectingToInternet(this))
        {
            // Fills the month spinner.
            getBonafidemonth()
        }
        else{
            GeneralCode.showDialog(this)
        }



        if(GeneralCode.isConnectingToInternet(this))
        {
            // Fills the select-year spinner.
            getBonafideyear()
        }
        else{
            GeneralCode.showDialog(this)
        }



        if(GeneralCode.isConnectingToInternet(this))
        {
            // Fills the attempts spinner.
            getBonafideAttemp()
        }
        else{
            GeneralCode.showDialog(this)
        }



        if(GeneralCode.isConnectingToInternet(this))
        {
            // Fills abc_spn_passedclass_noobject from the grade data.
            getBonafideGrade()
        }
        else{
            GeneralCode.showDialog(this)
        }

    }

    // Long snackbar with black background and white text.
    private fun showSnackbar(view: View, message: String) {
        // Colours are resolved through ContextCompat so the resource colours also apply on older
        // API levels.
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
        val sbView = snackbar.view
        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
        // snackbar_text is the Material library's id for the message TextView inside the Snackbar
        // layout, and recolouring it is how the message text turns white here. setActionTextColor
        // has no visible effect because no action is added.
        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
        snackbar.show()
    }

    /**
     * Runs a fixed-order chain of checks, one nested if per field, and stops at the first failure
     * by anchoring a snackbar to that view. getnoobject is reached only from the innermost branch,
     * so every field must first pass GeneralCode.isEmptyString. The order is full name, the seven
     * spinners, subjects, the three year/class/term rows, the date, then participated, university
     * and team. Adding a field means adding one nesting level and its matching else message.
     */
    private fun validation() {

        // Connectivity is checked first, so an offline tap shows only the dialog and no field
        // messages.
        if(GeneralCode.isConnectingToInternet(this)) {

            val fullname=et_bona_fullname_noobject.text.toString()

            if(!GeneralCode.isEmptyString(fullname)) {



                // Spinner values are judged by the selected item's toString, after stripping
                // leading and trailing characters at or below a space. That text depends on the
                // bean's toString, and the request later sends the spinner position rather than
                // this text.
                val isbonafiedstudent=abc_spn_classsem_noobject.getSelectedItem().toString().trim { it <= ' ' }

                if(!GeneralCode.isEmptyString(isbonafiedstudent)) {


                    val duringYear=abc_spn_duringyear_noobject.getSelectedItem().toString().trim { it <= ' ' }

                    if(!GeneralCode.isEmptyString(duringYear)) {



                        val AadhaarNumber=abc_spn_passedsem_noobject.getSelectedItem().toString().trim { it <= ' ' }

                        if(!GeneralCode.isEmptyString(AadhaarNumber)) {



                            val CollegeName=abc_spn_month_noobject.getSelectedItem().toString().trim { it <= ' ' }

                            if(!GeneralCode.isEmptyString(CollegeName)) {



                                val campus=abc_spn_selectyear_noobject.getSelectedItem().toString().trim { it <= ' ' }

                                if(!GeneralCode.isEmptyString(campus)) {


                                    val dates=abc_spn_totalatamp_noobject.getSelectedItem().toString().trim { it <= ' ' }

                                    if(!GeneralCode.isEmptyString(dates)) {

                                        val attemp=abc_spn_passedclass_noobject.getSelectedItem().toString().trim { it <= ' ' }

                                        if(!GeneralCode.isEmptyString(attemp)) {

                                            // Text fields are read without trimming here, so
                                            // whether whitespace-only input counts as empty is
                                            // decided by GeneralCode.isEmptyString.
                                            val subject=et_bona_subjects_noobject.text.toString()

                                            if(!GeneralCode.isEmptyString(subject)) {

                                                // Row 1 is checked field by field (year, class,
                                                // first term, second term), and rows 2 and 3 follow
                                                // the same order.
                                                val year1=year1_bonafide_noobject.text.toString()

                                                if(!GeneralCode.isEmptyString(year1)) {

                                                    val class1=class1bonafide_noobject.text.toString()

                                                    if(!GeneralCode.isEmptyString(class1)) {

                                                        val f_term=f_term1bonafide_noobject.text.toString()

                                                        if(!GeneralCode.isEmptyString(f_term)) {

                                                            val s_term=s_term1bonafide_noobject.text.toString()

                                                            if(!GeneralCode.isEmptyString(s_term)) {

                                                                val year2=year2bonafide_noobject.text.toString()

                                                                if(!GeneralCode.isEmptyString(year2)) {

                                                                    val class2=class2bonafide_noobject.text.toString()

                                                                    if(!GeneralCode.isEmptyString(class2)) {

                                                                        val f_term2=f_term2bonafide_noobject.text.toString()

                                                                        if(!GeneralCode.isEmptyString(f_term2)) {

                                                                            val s_term2=s_term2bonafide_noobject.text.toString()

                                                                            if(!GeneralCode.isEmptyString(s_term2)) {

                                                                                val year3=year3bonafide_noobject.text.toString()

                                                                                if(!GeneralCode.isEmptyString(year3)) {

                                                                                    val class3=class3bonafide_noobject.text.toString()

                                                                                    if(!GeneralCode.isEmptyString(class3)) {

                                                                                        val f_term3=f_term3bonafide_noobject.text.toString()

                                                                                        if(!GeneralCode.isEmptyString(f_term3)) {

                                                                                            val s_term3=s_term3bonafide_noobject.text.toString()

                                                                                            if(!GeneralCode.isEmptyString(s_term3)) {

                                                                                                // The date is checked only after all three rows are
                                                                                                // filled; it gets its text from the picker listener
                                                                                                // set in onCreate.
                                                                                                val datepickerdate=et_abc_datepicker_noobject.text.toString()

                                                                                                if(!GeneralCode.isEmptyString(datepickerdate)) {

                                                                                                    val participate=participatedbonafide_noobject.text.toString()

                                                                                                    if(!GeneralCode.isEmptyString(participate)) {

                                                                                                        val university=universitybonafide_noobject.text.toString()

                                                                                                        if(!GeneralCode.isEmptyString(university)) {
                                                                                                            val team=teambonafide_noobject.text.toString()

                                                                                                            if(!GeneralCode.isEmptyString(team)) {
                                                                                                                // Every check above has passed; only here is the
                                                                                                                // request built and sent.
                                                                                                                getnoobject()
                                                                                                            }
                                                                                                            else{
                                                                                                                // The innermost snackbar; it is reached only when
                                                                                                                // every field before team is filled.
                                                                                                                showSnackbar(teambonafide_noobject,"Please Enter Team In")
                                                                                                            }
                                                                                                        }
                                                                                                        else{
                                                                                                            showSnackbar(universitybonafide_noobject,"Please Enter as a member of college / University")
                                                                                                        }
                                                                                                    }
                                                                                                    else{
                                                                                                        showSnackbar(participatedbonafide_noobject,"Please Enter He / She participated in")
                                                                                                    }
                                                                                                }else{
                                                                                                    showSnackbar(et_abc_datepicker_noobject,"Please Enter His / Her date of birth as entered in the college register is")
                                                                                                }
                                                                                            }
                                                                                            else{
                                                                                                showSnackbar(s_term3bonafide_noobject,"Please Enter Second Term")
                                                                                            }
                                                                                        }
                                                                                        else{
                                                                                            showSnackbar(f_term3bonafide_noobject,"Please Enter First Term")
                                                                                        }
                                                                                    }
                                                                                    else{
                                                                                        showSnackbar(class3bonafide_noobject,"Please Enter Class")
                                                                                    }
                                                                                }
                                                                                else{
                                                                                    showSnackbar(year3bonafide_noobject,"Please Enter Year")
                                                                                }
                                                                            }
                                                                            else{
                                                                                showSnackbar(s_term2bonafide_noobject,"Please Enter Second Term")
                                                                            }
                                                                        }
                                                                        else{
                                                                            showSnackbar(f_term2bonafide_noobject,"Please Enter First Term")
                                                                        }
                                                                    }
                                                                    else{
                                                                        showSnackbar(class2bonafide_noobject,"Please Enter Class")
                                                                    }
                                                                }
                                                                else{
                                                                    showSnackbar(year2bonafide_noobject,"Please Enter Year")
                                                                }
                                                            }
                                                            else{
                                                                showSnackbar(s_term1bonafide_noobject,"Please Enter Second Term")
                                                            }
                                                        }
                                                        else{
                                                            showSnackbar(f_term1bonafide_noobject,"Please Enter First Term")
                                                        }
                                                    }
                                                    else{
                                                        showSnackbar(class1bonafide_noobject,"Please Enter Class")
                                                    }
                                                }
                                                else{
                                                    showSnackbar(year1_bonafide_noobject,"Please Enter Year")
                                                }
                                            }
                                            else{
                                                showSnackbar(et_bona_subjects_noobject,"Please Enter Your Subject...!!")
                                            }
                                        }
                                        else{
                                            showSnackbar(abc_spn_passedclass_noobject,"Please Select attempt and secured")
                                        }
                                    }
                                    else{
                                        showSnackbar(abc_spn_totalatamp_noobject,"Please Select at the")
                                    }
                                }
                                else{
                                    showSnackbar(abc_spn_selectyear_noobject,"Please Select year")
                                }
                            }
                            else{
                                showSnackbar(abc_spn_month_noobject,"Please Select month")
                            }
                        }
                        else{
                            showSnackbar(abc_spn_passedsem_noobject,"Please Select He / She passed")
                        }
                    }
                    else{
                        showSnackbar(abc_spn_duringyear_noobject,"Please Select class during the year")
                    }
                }
                else{
                    showSnackbar(abc_spn_classsem_noobject,"Please Select is / was bonafied student of this college in")
                }
            }
            else{
                showSnackbar(et_bona_fullname_noobject,"Please Enter Your Full Name")
            }
        }else{
            // Offline: no field is checked and nothing is sent.
            GeneralCode.showDialog(this)
        }
    }

    /**
     * Shows a loading dialog, then sends the whole form in one call. The dialog is passed to
     * NoObjectCertificateActivityGetnoobjectCallback and is not dismissed anywhere in this method,
     * so closing it is left to that callback.
     */
    private fun getnoobject() {

        var customLoadingDialog=CustomLoadingDialog(this)
        customLoadingDialog.show()

        // A NetworkService proxy is created from NetworkClient.getClient() on each submit.
        val retrofit = NetworkClient.getClient()
        val networkService=retrofit!!.create(NetworkService::class.java)

        // The arguments are positional, 26 in all: userid, full name, the seven spinner positions,
        // subjects, the twelve row fields (year, class, first term and second term for rows 1 to
        // 3), the date, participated, university and team. They must stay in the order of
        // getnoobjectcerty's declared parameters. Spinners are sent as selectedItemPosition
        // strings, so the third entry is sent as "2", and the bona_*_id strings set by the
        // listeners do not go into this call.
        val responseCall =networkService.getnoobjectcerty(sharedPreferences.getString("userid", ""),et_bona_fullname_noobject.text.toString(),abc_spn_classsem_noobject.selectedItemPosition.toString(),abc_spn_duringyear_noobject.selectedItemPosition.toString(),abc_spn_passedsem_noobject.selectedItemPosition.toString(),abc_spn_month_noobject.selectedItemPosition.toString(),abc_spn_selectyear_noobject.selectedItemPosition.toString(),abc_spn_totalatamp_noobject.selectedItemPosition.toString(),abc_spn_passedclass_noobject.selectedItemPosition.toString(),et_bona_subjects_noobject.text.toString(),year1_bonafide_noobject.text.toString(),class1bonafide_noobject.text.toString(),f_term1bonafide_noobject.text.toString(),s_term1bonafide_noobject.text.toString(),year2bonafide_noobject.text.toString(),class2bonafide_noobject.text.toString(),f_term2bonafide_noobject.text.toString(),s_term2bonafide_noobject.text.toString(),year3bonafide_noobject.text.toString(),class3bonafide_noobject.text.toString(),f_term3bonafide_noobject.text.toString(),s_term3bonafide_noobject.text.toString(),et_abc_datepicker_noobject.text.toString(),participatedbonafide_noobject.text.toString(),universitybonafide_noobject.text.toString(),teambonafide_noobject.text.toString())
        // The callback receives this activity as well as the dialog.
        responseCall!!.enqueue(NoObjectCertificateActivityGetnoobjectCallback(customLoadingDialog,this))

    }

    /**
     * Fetches the options for abc_spn_passedclass_noobject. When the HTTP status is 200 and the
     * JSON statusCode is "200", each element of the "Passedgrade" array becomes one
     * DataBeanBonafidePassedGradeSpinner appended to bonagradearrayList, and then an adapter over
     * that same list is set. A non-200 HTTP status or a transport failure shows a toast. A JSON
     * statusCode other than "200", or a missing one, leaves the spinner without an adapter and
     * shows nothing.
     */
    private fun getBonafideGrade() {

        val retrofit = NetworkClient.getClient()
        val networkService=retrofit!!.create(NetworkService::class.java)
        // Sends the stored userid, or an empty string when none is stored.
        val call=networkService.getbonafideGradedata(sharedPreferences.getString("userid",""))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try{
                        // string() reads the whole body in one go; an OkHttp body cannot be read a
                        // second time.
                        val result=response.body()!!.string()

                        val jsonObject=JSONObject(result)

                        // Both conditions are needed: has() keeps getString from throwing on a
                        // missing key. getString also turns a numeric 200 into "200", so a number
                        // and a string both match.
                        if(jsonObject.has("statusCode") && jsonObject.getString("statusCode")
                                .equals("200"))
                        {
                            val jsonArray=jsonObject.getJSONArray("Passedgrade")
                            val n = jsonArray.length()
                            // For an array of 3 objects, i runs from 0 to 2 and the list gains 3
                            // entries in server order. That order becomes the spinner order, and
                            // so the position-to-index mapping the listener relies on.
                            for (i in 0 until n) {
                                val ni = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanBonafidePassedGradeSpinner()
                                dataBean.passedgrade=(ni.getString("Passedgrade"))
                                // The list is only appended to. It holds just this response's
                                // entries because it is created empty in onCreate and this fetch
                                // runs once.
                                bonagradearrayList!!.add(dataBean)
                            }

                            // The adapter is built with the application context and given the same
                            // list object the listener indexes, which keeps spinner positions and
                            // list indexes aligned.
                            val bonafideDataAdapterSpinner= DataArrayAdapterBonafideGradeCategorySpinner(
                                this@NoObjectCertificateActivity.getApplicationContext(),bonagradearrayList!!
                            )
                            abc_spn_passedclass_noobject.setAdapter(bonafideDataAdapterSpinner)


                        }

                    }catch (e:IOException){
                        e.printStackTrace()
                    }catch (e:JSONException){
                        e.printStackTrace()
                    }
                } else {
                    // Any HTTP status other than 200, including other 2xx codes, is reported with
                    // this toast.
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // The toast text matches the non-200 case, so the user cannot tell a network error
                // from a server error.
                call.cancel()
                Toast.makeText(
                    this@NoObjectCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }

        })

    }

    /**
     * Same flow as getBonafideGrade, but for abc_spn_totalatamp_noobject. It reads the "atemp"
     * array into bonaattemparrayList, and each element's "atemp" string becomes one option.
     */
    private fun getBonafideAttemp() {

        val retrofit = NetworkClient.getClient()
        val networkService=retrofit!!.create(NetworkService::class.java)
        val call=networkService.getbonafideAttempdata(sharedPreferences.getString("userid",""))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try{
                        val result=response.body()!!.string()

                        val jsonObject=JSONObject(result)

                        if(jsonObject.has("statusCode") && jsonObject.getString("statusCode")
                                .equals("200"))
                        {
                            // The array key and the per-element field name are both "atemp".
                            val jsonArray=jsonObject.getJSONArray("atemp")
                            val n = jsonArray.length()
                            for (i in 0 until n) {
                                val ni = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanBonafideAtampSpinner()
                                dataBean.atemp=(ni.getString("atemp"))
                                bonaattemparrayList!!.add(dataBean)
                            }

                            val bonafideDataAdapterSpinner= DataArrayAdapterBonafideAttempCategorySpinner(
                                this@NoObjectCertificateActivity.getApplicationContext(),bonaattemparrayList!!
                            )
                            // Setting the adapter triggers the initial selection callback, which
                            // writes the first attempt into bona_attemp_id.
                            abc_spn_totalatamp_noobject.setAdapter(bonafideDataAdapterSpinner)


                        }

                    }catch (e:IOException){
                        e.printStackTrace()
                    }catch (e:JSONException){
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@NoObjectCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }

        })

    }

    /**
     * Same flow for abc_spn_selectyear_noobject. It reads the "year" array, and each element's
     * "years" field becomes one DataBeanBonafideYearSpinner in bonayeararrayList.
     */
    private fun getBonafideyear() {

        val retrofit = NetworkClient.getClient()
        val networkService=retrofit!!.create(NetworkService::class.java)
        val call=networkService.getbonafideYeardata(sharedPreferences.getString("userid",""))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try{
                        val result=response.body()!!.string()

                        val jsonObject=JSONObject(result)

                        if(jsonObject.has("statusCode") && jsonObject.getString("statusCode")
                                .equals("200"))
                        {
                            // The array key is "year" while each element's field is "years"; both
                            // must match the server's JSON exactly, or getJSONArray/getString
                            // throws JSONException.
                            val jsonArray=jsonObject.getJSONArray("year")
                            val n = jsonArray.length()
                            for (i in 0 until n) {
                                val ni = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanBonafideYearSpinner()
                                dataBean.years=(ni.getString("years"))
                                bonayeararrayList!!.add(dataBean)
                            }

                            val bonafideDataAdapterSpinner= DataArrayAdapterBonafideYearCategorySpinner(
                                this@NoObjectCertificateActivity.getApplicationContext(),bonayeararrayList!!
                            )
                            abc_spn_selectyear_noobject.setAdapter(bonafideDataAdapterSpinner)


                        }

                    }catch (e:IOException){
                        e.printStackTrace()
                    }catch (e:JSONException){
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@NoObjectCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }

        })

    }

    /**
     * Calls getbonafideClassdata, the same endpoint used by the two class fetches, and reads its
     * "month" array into bonamonthrrayList. If that response has no "month" array, getJSONArray
     * throws JSONException, which is printed and leaves the month spinner without an adapter.
     */
    private fun getBonafidemonth() {

        val retrofit = NetworkClient.getClient()
        val networkService=retrofit!!.create(NetworkService::class.java)
        val call=networkService.getbonafideClassdata(sharedPreferences.getString("userid",""))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try{
                        val result=response.body()!!.string()

                        val jsonObject=JSONObject(result)

                        if(jsonObject.has("statusCode") && jsonObject.getString("statusCode")
                                .equals("200"))
                        {
                            // Each element's "month" string becomes one
                            // DataBeanBonafideMonthSpinner, in server order.
                            val jsonArray=jsonObject.getJSONArray("month")
                            val n = jsonArray.length()
                            for (i in 0 until n) {
                                val ni = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanBonafideMonthSpinner()
                                dataBean.month=(ni.getString("month"))
                                bonamonthrrayList!!.add(dataBean)
                            }

                            val bonafideDataAdapterSpinner= DataArrayAdapterBonafideMonthCategorySpinner(
                                this@NoObjectCertificateActivity.getApplicationContext(),bonamonthrrayList!!
                            )
                            abc_spn_month_noobject.setAdapter(bonafideDataAdapterSpinner)


                        }

                    }catch (e:IOException){
                        e.printStackTrace()
                    }catch (e:JSONException){
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@NoObjectCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }

        })

    }

    /**
     * Requests the same getbonafideClassdata endpoint as getBonafideClass and reads the same
     * "start_class" array. Here the entries go into bonapassedclassarrayList and onto
     * abc_spn_passedsem_noobject, so the two spinners show the same options while keeping separate
     * lists.
     */
    private fun getBonafidepassedClass() {

        val retrofit = NetworkClient.getClient()
        val networkService=retrofit!!.create(NetworkService::class.java)
        val call=networkService.getbonafideClassdata(sharedPreferences.getString("userid",""))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try{
                        val result=response.body()!!.string()

                        val jsonObject=JSONObject(result)

                        if(jsonObject.has("statusCode") && jsonObject.getString("statusCode")
                                .equals("200"))
                        {
                            // Keyed by "start_class", with each element's "stud_class" string as
                            // the option value.
                            val jsonArray=jsonObject.getJSONArray("start_class")
                            val n = jsonArray.length()
                            for (i in 0 until n) {
                                val ni = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanBonaifideClassSpinner()
                                dataBean.stud_class=(ni.getString("stud_class"))
                                bonapassedclassarrayList!!.add(dataBean)
                            }

                            val bonafideDataAdapterSpinner= DataArrayAdapterBonafideClassCategorySpinner(
                                this@NoObjectCertificateActivity.getApplicationContext(),bonapassedclassarrayList!!
                            )
                            // The adapter type is the same one getBonafideClass uses, because both
                            // lists hold DataBeanBonaifideClassSpinner.
                            abc_spn_passedsem_noobject.setAdapter(bonafideDataAdapterSpinner)


                        }

                    }catch (e:IOException){
                        e.printStackTrace()
                    }catch (e:JSONException){
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@NoObjectCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }

        })

    }

    /**
     * Same flow for abc_spn_duringyear_noobject, using the getbonafideYearRangesdata endpoint. It
     * reads the "year_range" array, and each element's "year_ranges" string becomes one option in
     * bonaduringyeararrayList.
     */
    private fun getyearrangeClass() {

        val retrofit = NetworkClient.getClient()
        val networkService=retrofit!!.create(NetworkService::class.java)
        val call=networkService.getbonafideYearRangesdata(sharedPreferences.getString("userid",""))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try{
                        val result=response.body()!!.string()

                        val jsonObject=JSONObject(result)

                        if(jsonObject.has("statusCode") && jsonObject.getString("statusCode")
                                .equals("200"))
                        {
                            // The array key "year_range" differs from the element field
                            // "year_ranges"; both must match the server's JSON.
                            val jsonArray=jsonObject.getJSONArray("year_range")
                            val n = jsonArray.length()
                            for (i in 0 until n) {
                                val ni = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanBonafideYearRangeSpinner()
                                dataBean.year_ranges=(ni.getString("year_ranges"))
                                bonaduringyeararrayList!!.add(dataBean)
                            }

                            val bonafideDataAdapterSpinner= DataArrayAdapterBonafideYearRangesCategorySpinner(
                                this@NoObjectCertificateActivity.getApplicationContext(),bonaduringyeararrayList!!
                            )
                            abc_spn_duringyear_noobject.setAdapter(bonafideDataAdapterSpinner)


                        }

                    }catch (e:IOException){
                        e.printStackTrace()
                    }catch (e:JSONException){
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@NoObjectCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }

        })

    }

    /**
     * Fetches the options for abc_spn_classsem_noobject from getbonafideClassdata. It reads the
     * "start_class" array into bonaclassarrayList, and each element's "stud_class" becomes one
     * option.
     */
    private fun getBonafideClass() {

        val retrofit = NetworkClient.getClient()
        val networkService=retrofit!!.create(NetworkService::class.java)
        val call=networkService.getbonafideClassdata(sharedPreferences.getString("userid",""))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try{
                        val result=response.body()!!.string()

                        val jsonObject=JSONObject(result)

                        if(jsonObject.has("statusCode") && jsonObject.getString("statusCode")
                                .equals("200"))
                        {
                            val jsonArray=jsonObject.getJSONArray("start_class")
                            val n = jsonArray.length()
                            for (i in 0 until n) {
                                val ni = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanBonaifideClassSpinner()
                                dataBean.stud_class=(ni.getString("stud_class"))
                                bonaclassarrayList!!.add(dataBean)
                            }

                            val bonafideDataAdapterSpinner= DataArrayAdapterBonafideClassCategorySpinner(
                                this@NoObjectCertificateActivity.getApplicationContext(),bonaclassarrayList!!
                            )
                            // Once this adapter has items, the classsem listener fires for
                            // position 0, so bona_class_id takes the first entry's stud_class.
                            abc_spn_classsem_noobject.setAdapter(bonafideDataAdapterSpinner)


                        }

                    }catch (e:IOException){
                        e.printStackTrace()
                    }catch (e:JSONException){
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@NoObjectCertificateActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@NoObjectCertificateActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }

        })

    }

    /**
     * Shows a loading dialog of its own and hands it, together with this activity, to
     * NoObjectCertificateActivityGetbonadataCallback; nothing here dismisses it. The call is
     * enqueued through a safe call, so a null call skips the enqueue without throwing.
     */
    private fun getbonadata() {

        var customLoadingDialog=CustomLoadingDialog(this)
        customLoadingDialog.show()

        val retrofit = NetworkClient.getClient()
        val networkService=retrofit!!.create(NetworkService::class.java)

        // Sends the stored userid, or an empty string when none is stored.
        val responseCall =networkService.getbonafideadddata(sharedPreferences.getString("userid", ""))
        responseCall?.enqueue(NoObjectCertificateActivityGetbonadataCallback(customLoadingDialog,this))

    }

    /**
     * The View parameter matches the signature Android expects for a click handler named in a
     * layout's android:onClick attribute; the view itself is not used.
     */
    fun onBack(view : View){
        onBackPressed()
    }

}
