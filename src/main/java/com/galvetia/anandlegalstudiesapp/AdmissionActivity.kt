/*
 * Collects a student's admission details on one screen, fills five dropdowns from server data, and
 * submits the whole form under the signed-in userid. onCreate binds the views and seeds the five
 * selected-value fields from FastSave. It attaches selection listeners that overwrite those fields
 * from the matching lists, then starts five option loaders plus a user-details fetch, each only
 * when a connection is found. Each loader appends to its own list and attaches an adapter built on
 * that same list, so a spinner position indexes straight into it. Pressing next runs validation,
 * which stops at the first empty required field; when every check passes it calls
 * AdmisssionSaveDetailsApi. That call sends the text fields and the five selected values in one
 * request.
 */
package com.galvetia.anandlegalstudiesapp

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
import com.galvetia.adapter.DataArrayAdapterAdmissionCategorySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionGenderCategorySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionHandicapSpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionMinoritySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionmatiralCategorySpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanCatagorySpinner
import com.galvetia.model.DataBeanGenderSpinner
import com.galvetia.model.DataBeanHandicapSpinner
import com.galvetia.model.DataBeanMaritalStatusSpinner
import com.galvetia.model.DataBeanMinoritySpinner
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen state is held in fields: the views bound in onCreate, and five pairs of a selected value
 * with the list that backs its spinner, shared by the listeners, the loaders and the save call.
 */
class AdmissionActivity : AppCompatActivity() {
    /**
     * Text inputs bound in onCreate; as lateinit fields, any read before onCreate throws
     * UninitializedPropertyAccessException. Their text is read at validation and at save time.
     */
    lateinit var et_adm_surname : EditText
    lateinit var et_adm_enrolmentno : EditText
    lateinit var et_adm_firstname : EditText
    lateinit var et_adm_fathername : EditText
    lateinit var et_adm_mothername : EditText
    lateinit var et_edm_fullname : EditText
    lateinit var et_edm_fatherfullname : EditText
    lateinit var et_edm_fathermobile : EditText
    lateinit var et_edm_occupation : EditText
    lateinit var et_adm_income : EditText
    lateinit var et_adm_subcast : EditText
    lateinit var et_edm_ccno : EditText
    lateinit var et_edm_birthplace : EditText
    lateinit var et_edm_birthdate : EditText
    lateinit var et_adm_noncreamylayer : EditText
    /**
     * The five spinners have no adapter until their loader gets a 200 reply with statusCode "200",
     * so until then they show no items.
     */
    lateinit var spn_ad_gender : Spinner
    lateinit var spn_ad_marital_status : Spinner
    lateinit var spn_ad_category : Spinner
    lateinit var spn_ad_handicap : Spinner
    lateinit var spn_ad_minority : Spinner
    lateinit var tv_ad_class : TextView


    lateinit var btn_admission_next: Button

    /**
     * Read for the "userid" key in every request this screen makes; an absent key yields the empty
     * string default, which is sent as is.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Starts as the value stored under "gender_spiner" in FastSave and is replaced by the spinner
     * listener; the save call asserts it non-null with !!.
     */
    var gender_id: String?=null
    /**
     * Filled only by getgenderdata; the gender adapter wraps this same list, so spinner position i
     * maps to element i.
     */
    var genderarrayList : ArrayList<DataBeanGenderSpinner>?=null

    /**
     * Same pattern as gender: seeded from FastSave under "marital_spiner", overwritten by its
     * listener, filled by getmaritaldata.
     */
    var maritalstatus_id: String?=null
    var maritalstatusarrayList : ArrayList<DataBeanMaritalStatusSpinner>?=null
    /**
     * Seeded under "catagory_spiner"; the list is filled by getcatagorydata.
     */
    var catogary_id: String?=null
    var catagoryarrayList : ArrayList<DataBeanCatagorySpinner>?=null
    /**
     * Seeded under "handicap_spiner"; the list is filled by gethandicapdata.
     */
    var handicap_id: String?=null
    var handicaparrayList : ArrayList<DataBeanHandicapSpinner>?=null
    /**
     * Seeded under "minority_spiner"; the list is filled by getminoritydata.
     */
    var minority_id: String?=null
    var minorityarrayList : ArrayList<DataBeanMinoritySpinner>?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission)
        // The file name is used exactly as written; every "userid" read below comes from this
        // file.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        et_adm_surname=findViewById(R.id.et_adm_surname)
        et_adm_enrolmentno=findViewById(R.id.et_adm_enrolmentno)
        et_adm_firstname=findViewById(R.id.et_adm_firstname)
        et_adm_fathername=findViewById(R.id.et_adm_fathername)
        et_adm_mothername=findViewById(R.id.et_adm_mothername)
        et_edm_fullname=findViewById(R.id.et_edm_fullname)
        et_edm_fatherfullname=findViewById(R.id.et_edm_fatherfullname)
        et_edm_fathermobile=findViewById(R.id.et_edm_fathermobile)
        et_edm_occupation=findViewById(R.id.et_edm_occupation)
        et_adm_income=findViewById(R.id.et_adm_income)
        et_adm_subcast=findViewById(R.id.et_adm_subcast)
        et_edm_ccno=findViewById(R.id.et_edm_ccno)
        et_edm_birthplace=findViewById(R.id.et_edm_birthplace)
        et_edm_birthdate=findViewById(R.id.et_edm_birthdate)
        et_adm_noncreamylayer=findViewById(R.id.et_adm_noncreamylayer)

        spn_ad_gender=findViewById(R.id.spn_ad_gender)
        spn_ad_marital_status=findViewById(R.id.spn_ad_marital_status)
        spn_ad_category=findViewById(R.id.spn_ad_category)
        spn_ad_handicap=findViewById(R.id.spn_ad_handicap)
        spn_ad_minority=findViewById(R.id.spn_ad_minority)

        tv_ad_class=findViewById(R.id.tv_ad_class)
        btn_admission_next=findViewById(R.id.btn_admission_next)

        // The empty-string default means the value is "" rather than null when nothing was stored,
        // so the later !! in the save call does not fail on a missing key.
        gender_id= FastSave.getInstance().getString("gender_spiner","")
        // Each list starts empty here and is only appended to by its loader.
        genderarrayList= ArrayList()

        maritalstatus_id= FastSave.getInstance().getString("marital_spiner","")
        maritalstatusarrayList= ArrayList()

        catogary_id= FastSave.getInstance().getString("catagory_spiner","")
        catagoryarrayList= ArrayList()

        handicap_id= FastSave.getInstance().getString("handicap_spiner","")
        handicaparrayList= ArrayList()

        minority_id= FastSave.getInstance().getString("minority_spiner","")
        minorityarrayList= ArrayList()

        // When an adapter is attached, a Spinner also reports its initial selection, so the seeded
        // value is replaced by the first item's value once the list loads. For example, with two
        // loaded items, choosing position 1 stores genderarrayList[1].gender_spiner.
        spn_ad_gender.onItemSelectedListener=object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?,view: View?,position: Int, id: Long) {
                gender_id=genderarrayList!![position].gender_spiner
            }
        }
        // Same mapping for marital status: position indexes maritalstatusarrayList, which backs
        // this spinner's adapter.
        spn_ad_marital_status.onItemSelectedListener=object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?,view: View?,position: Int, id: Long) {
                maritalstatus_id=maritalstatusarrayList!![position].marital_spiner
            }
        }
        // Same mapping for category, reading catagoryarrayList by position.
        spn_ad_category.onItemSelectedListener=object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?,view: View?,position: Int, id: Long) {
                catogary_id=catagoryarrayList!![position].catagory_spiner
            }
        }
        // Same mapping for handicap, reading handicaparrayList by position.
        spn_ad_handicap.onItemSelectedListener=object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?,view: View?,position: Int, id: Long) {
                handicap_id=handicaparrayList!![position].handicap_spiner
            }
        }
        // Same mapping for minority, reading minorityarrayList by position.
        spn_ad_minority.onItemSelectedListener=object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?,view: View?,position: Int, id: Long) {
                minority_id=minorityarrayList!![position].minority_spiner
            }
        }


        // Each request block has its own connectivity check, so when offline
        // GeneralCode.showDialog is called once per block, six times in all.
        if (GeneralCode.isConnectingToInternet(this)) {
            // The requests are asynchronous and may finish in any order; each callback touches
            // only its own list and spinner, so their order does not matter.
            getgenderdata()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getmaritaldata()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getcatagorydata()
        } else {
            GeneralCode.showDialog(this)
        }


        if (GeneralCode.isConnectingToInternet(this)) {
            gethandicapdata()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getminoritydata()
        } else {
            GeneralCode.showDialog(this)
        }

        // This fetch opens its own loading dialog, separate from the one the save call opens.
        if (GeneralCode.isConnectingToInternet(this)) {
            getuserdetails()
        } else {
            GeneralCode.showDialog(this)
        }

        // The button only triggers validation; the request is sent from inside validation once
        // every check passes.
        btn_admission_next.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                validation()
            }
        })

    }

    /**
     * Runs the checks as one else-if chain in a fixed order, and only the first failing field
     * shows a message, anchored to that view. When offline, no field is checked and the dialog is
     * shown instead. First name, CC number and the non-creamy-layer field are not checked here but
     * are still sent.
     */
    private fun validation() {
        if (GeneralCode.isConnectingToInternet(this)) {
            // Emptiness is whatever GeneralCode.isEmptyString decides for the field's text.
            if (GeneralCode.isEmptyString(et_adm_surname.getText().toString())) {
                // Every message uses the same styling: a long snackbar with a black background and
                // a white action text colour.
                val snackbar = Snackbar
                    .make(et_adm_surname, "Please Enter Your Surname", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }
            else if (GeneralCode.isEmptyString(et_adm_enrolmentno.getText().toString())) {
                val snackbar = Snackbar
                    .make(et_adm_enrolmentno, "Please Enter Your Enrollment Number...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(et_adm_fathername.getText().toString())) {
                val snackbar = Snackbar
                    .make(et_adm_fathername, "Please Enter Father's Name...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(et_adm_mothername.getText().toString())) {
                val snackbar = Snackbar
                    .make(et_adm_mothername, "Please Enter Mother's Name...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(et_edm_fullname.getText().toString())) {
                val snackbar = Snackbar
                    .make(et_edm_fullname, "Please Enter Full Name...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(et_edm_fatherfullname.getText().toString())) {
                val snackbar = Snackbar
                    .make(et_edm_fatherfullname, "Please Enter Father's Full Name...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(et_edm_fathermobile.getText().toString())) {
                val snackbar = Snackbar
                    .make(et_edm_fathermobile, "Please Enter Father's Mobile Number...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(et_edm_occupation.getText().toString())) {
                val snackbar = Snackbar
                    .make(et_edm_occupation, "Please Enter Father's Occupation...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(et_adm_income.getText().toString())) {
                val snackbar = Snackbar
                    .make(et_adm_income, "Please Enter Yearly Income...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(spn_ad_gender.getSelectedItemPosition().toString())) {
                val snackbar = Snackbar
                    .make(spn_ad_gender, "Please Select Gender...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(spn_ad_marital_status.getSelectedItemPosition().toString())) {
                val snackbar = Snackbar
                    .make(spn_ad_marital_status, "Please Select Marital Status...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(spn_ad_category.getSelectedItemPosition().toString())) {
                val snackbar = Snackbar
                    .make(spn_ad_category, "Please Select Catagory...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(et_adm_subcast.getText().toString())) {
                val snackbar = Snackbar
                    .make(et_adm_subcast, "Please Enter Sabcast...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(spn_ad_handicap.getSelectedItemPosition().toString())) {
                val snackbar = Snackbar
                    .make(spn_ad_handicap, "Please Select handicap....!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(et_edm_birthplace.getText().toString())) {
                val snackbar = Snackbar
                    .make(et_edm_birthplace, "Please Enter BirthPlace....!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(et_edm_birthdate.getText().toString())) {
                val snackbar = Snackbar
                    .make(et_edm_birthdate, "Please Enter BirthDate....!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }

            else if (GeneralCode.isEmptyString(spn_ad_minority.getSelectedItemPosition().toString())) {
                val snackbar = Snackbar
                    .make(spn_ad_minority, "Please Select Minority....!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                snackbar.show()
            }
            else {
                // Reached only when every check above passed and a connection was found.
                AdmisssionSaveDetailsApi()
            }
        } else {
            // Offline at click time: nothing is validated or sent.
            GeneralCode.showDialog(this)
        }
    }

    /**
     * Sends every field in one request under the signed-in userid. The argument order must match
     * the parameter order of getSaveAdmissionApi.
     */
    private fun AdmisssionSaveDetailsApi() {
        // The dialog is handed to the save callback along with the activity, so closing it is left
        // to that callback.
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()

        val retrofit = NetworkClient.client
        // The shared client is asserted non-null, and a fresh service proxy is created on each
        // call.
        val networkService = retrofit!!.create(NetworkService::class.java)
        // The arguments are positional, so inserting a field means changing the interface and this
        // list together. The five selected values use !!, so a null in any of them throws here
        // before anything is sent.
        val responseCall=networkService.getSaveAdmissionApi(sharedPreferences.getString("userid", ""),
            et_adm_enrolmentno.text.toString(),
            et_adm_surname.text.toString(),
            et_adm_firstname.text.toString(),
            et_adm_fathername.text.toString(),
            et_adm_mothername.text.toString(),
            et_edm_fullname.text.toString(),
            et_edm_fatherfullname.text.toString(),
            et_edm_fathermobile.text.toString(),
            et_edm_occupation.text.toString(),
            et_adm_income.text.toString(),
            et_adm_subcast.text.toString(),
            et_edm_ccno.text.toString(),
            et_edm_birthplace.text.toString(),
            et_edm_birthdate.text.toString(),
            et_adm_noncreamylayer.text.toString(),
            gender_id!!,
            maritalstatus_id!!,
            catogary_id!!,
            handicap_id!!,
            minority_id!!,
            )
        // Runs asynchronously; the reply is handled by AdmissionSaveDetailsCallback, not in this
        // class.
        responseCall.enqueue(AdmissionSaveDetailsCallback(loadingDialog,this))
    }

    /**
     * Loads the minority options. Like the other four loaders, it calls getAdmissiongenderdetails
     * with the userid and reads only the array under its own key from the reply.
     */
    private fun getminoritydata() {
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(NetworkService::class.java)
        val responseCall = networkService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        responseCall.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Only HTTP 200 bodies are parsed; any other HTTP code shows the toast and leaves
                // the spinner unfilled.
                if (response.code() == 200) {
                    try {
                        // The body is asserted non-null and read as a string once; a null body
                        // throws inside the try and is only logged.
                        val response_body: String = response.body()!!.string()
                        // JSON Data and parsing...
                        val jsonObject = JSONObject(response_body)
                        // A reply without "statusCode" is ignored silently. org.json's getString
                        // also converts numbers, so both "statusCode":"200" and "statusCode":200
                        // pass the check.
                        if (jsonObject.has("statusCode")) {
                            val statusCode: String = jsonObject.getString("statusCode")
                            if (statusCode == "200") {
                                // A missing "minority_spiner" array throws a JSON error, which the
                                // catch below logs, leaving the spinner empty.
                                val jsonArray = jsonObject.getJSONArray("minority_spiner")
                                val arrayLength = jsonArray.length()
                                // Each array element is an object keyed by the same name as the
                                // array. For example,
                                // {"minority_spiner":[{"minority_spiner":"A"},{"minority_spiner":"B"}]}
                                // adds two entries, "A" then "B", at positions 0 and 1.
                                for (i in 0 until arrayLength) {
                                    val data = jsonArray.getJSONObject(i)
                                    val data_bean=DataBeanMinoritySpinner()
                                    data_bean.minority_spiner = data.getString("minority_spiner")
                                    // Items are appended and the list is never cleared, so a
                                    // second successful load would repeat every option.
                                    minorityarrayList!!.add(data_bean)
                                }
                                // The adapter wraps the same list the listener reads, which keeps
                                // spinner positions and list indices in step.
                                val adp = DataArrayAdapterAdmissionMinoritySpinner(
                                    applicationContext,
                                    minorityarrayList!!
                                )
                                // Attaching the adapter makes the spinner report its first
                                // selection, which sets minority_id to the first item.
                                spn_ad_minority.adapter = adp
                            }
                        }
                    } catch (e: Exception) {
                        // A parse failure is only logged: no toast is shown and the spinner stays
                        // without an adapter.
                        e.printStackTrace()
                    }
                } else {
                    // Reached for any HTTP code other than 200.
                    Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Network or conversion failures end here with the same toast as a non-200 reply.
                call.cancel()
                Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills the handicap options the same way, reading the "handicap_spiner" array and key from
     * the shared reply.
     */
    private fun gethandicapdata() {
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(NetworkService::class.java)
        val responseCall = networkService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        responseCall.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val response_body: String = response.body()!!.string()
                        // JSON Data and parsing...
                        val jsonObject = JSONObject(response_body)
                        if (jsonObject.has("statusCode")) {
                            val statusCode: String = jsonObject.getString("statusCode")
                            if (statusCode == "200") {
                                // A missing key throws a JSON error, which the catch below logs.
                                val jsonArray = jsonObject.getJSONArray("handicap_spiner")
                                val arrayLength = jsonArray.length()
                                for (i in 0 until arrayLength) {
                                    val data = jsonArray.getJSONObject(i)
                                    val data_bean=DataBeanHandicapSpinner()
                                    data_bean.handicap_spiner = data.getString("handicap_spiner")
                                    handicaparrayList!!.add(data_bean)
                                }
                                val adp = DataArrayAdapterAdmissionHandicapSpinner(
                                    applicationContext,
                                    handicaparrayList!!
                                )
                                spn_ad_handicap.adapter = adp
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills the category options the same way, reading the "catagory_spiner" array and key.
     */
    private fun getcatagorydata() {
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(NetworkService::class.java)
        val responseCall = networkService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        responseCall.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val response_body: String = response.body()!!.string()
                        // JSON Data and parsing...
                        val jsonObject = JSONObject(response_body)
                        if (jsonObject.has("statusCode")) {
                            val statusCode: String = jsonObject.getString("statusCode")
                            if (statusCode == "200") {
                                // A reply without this array throws a JSON error, which the catch
                                // logs, and the category spinner gets no adapter.
                                val jsonArray = jsonObject.getJSONArray("catagory_spiner")
                                val arrayLength = jsonArray.length()
                                for (i in 0 until arrayLength) {
                                    val data = jsonArray.getJSONObject(i)
                                    val data_bean=DataBeanCatagorySpinner()
                                    data_bean.catagory_spiner = data.getString("catagory_spiner")
                                    catagoryarrayList!!.add(data_bean)
                                }
                                val adp = DataArrayAdapterAdmissionCategorySpinner(
                                    applicationContext,
                                    catagoryarrayList!!
                                )
                                spn_ad_category.adapter = adp
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills the marital status options the same way, reading the "marital_spiner" array and key.
     */
    private fun getmaritaldata() {
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(NetworkService::class.java)
        val responseCall = networkService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        responseCall.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val response_body: String = response.body()!!.string()
                        // JSON Data and parsing...
                        val jsonObject = JSONObject(response_body)
                        if (jsonObject.has("statusCode")) {
                            val statusCode: String = jsonObject.getString("statusCode")
                            if (statusCode == "200") {
                                // A reply without this array throws a JSON error that is caught
                                // and logged, leaving the marital status spinner empty.
                                val jsonArray = jsonObject.getJSONArray("marital_spiner")
                                val arrayLength = jsonArray.length()
                                for (i in 0 until arrayLength) {
                                    val data = jsonArray.getJSONObject(i)
                                    val data_bean=DataBeanMaritalStatusSpinner()
                                    data_bean.marital_spiner = data.getString("marital_spiner")
                                    maritalstatusarrayList!!.add(data_bean)
                                }
                                val adp = DataArrayAdapterAdmissionmatiralCategorySpinner(
                                    applicationContext,
                                    maritalstatusarrayList!!
                                )
                                spn_ad_marital_status.adapter = adp
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fills the gender options the same way, reading the "gender_spiner" array and key.
     */
    private fun getgenderdata() {
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(NetworkService::class.java)
        val responseCall = networkService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        responseCall.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val response_body: String = response.body()!!.string()
                        // JSON Data and parsing...
                        val jsonObject = JSONObject(response_body)
                        if (jsonObject.has("statusCode")) {
                            val statusCode: String = jsonObject.getString("statusCode")
                            if (statusCode == "200") {
                                // Each element must hold a "gender_spiner" string; a missing key
                                // throws at that element, and items already appended stay in the
                                // list without an adapter being set.
                                val jsonArray = jsonObject.getJSONArray("gender_spiner")
                                val arrayLength = jsonArray.length()
                                for (i in 0 until arrayLength) {
                                    val data = jsonArray.getJSONObject(i)
                                    val data_bean=DataBeanGenderSpinner()
                                    data_bean.gender_spiner = data.getString("gender_spiner")
                                    genderarrayList!!.add(data_bean)
                                }
                                val adp = DataArrayAdapterAdmissionGenderCategorySpinner(
                                    applicationContext,
                                    genderarrayList!!
                                )
                                spn_ad_gender.adapter = adp
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fetches the stored details of the user under the same userid. Filling the fields and
     * closing the dialog are left to the callback.
     */
    private fun getuserdetails() {
        // This dialog is shown right away and handed to AdmissionUserDetailsCallback together with
        // the activity.
        val loadingDialog = CustomLoadingDialog(this)
        loadingDialog.show()

        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(NetworkService::class.java)
        val responseCall=networkService.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))
        // The safe call skips enqueue when the service returns a null call.
        responseCall?.enqueue(AdmissionUserDetailsCallback(loadingDialog,this))
    }


    /**
     * Takes a View so it can act as a click handler, and runs the activity's default back action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
