/*
 * Lets a staff user upload a timetable document for a class: the class list comes from the server
 * into a spinner, the title and the from/to dates are typed or picked, and a pdf, doc or docx file
 * is chosen with a file picker. onCreate wires every view and listener and starts the class-list
 * request. The spinner listener keeps timetableclass_id current, and onActivityResult appends each
 * picked path to filePaths. The submit button checks the title and filePaths, then
 * addTimetableInfo posts one multipart form. A successful response opens HomeActivity and finishes
 * this screen.
 */
package com.galvetia.anandlegalstudiesapp

import abhishekti7.unicorn.filepicker.UnicornFilePicker
import android.app.DatePickerDialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.appizona.yehiahd.fastsave.FastSave
import com.galvetia.adapter.DataArrayAdapterSyllabusClassSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.UtilsPDfUpload
import java.io.File
import java.io.IOException
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddTimeTableActivity : AppCompatActivity() {
    /**
     * Login data store; the "userid" stored here is sent with both the class-list request and the
     * upload.
     */
    lateinit var sharedPreferences: SharedPreferences

    lateinit var btn_staff_my_timetable: Button
    lateinit var spinner_timetable_class: Spinner

    /**
     * Sent as the "classid" form part. It starts from the FastSave "id" value and is replaced
     * whenever the spinner reports a selection.
     */
    var timetableclass_id: String? = null

    lateinit var et_timetable_title: EditText
    lateinit var et_timetable_from_date: EditText
    /**
     * The year, month and day fields are shared by both date pickers and reset to the current date
     * on each click, so a dialog always opens at today rather than at the last picked date.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0

    lateinit var et_timetable_to_date: EditText
    lateinit var tv_timetable_file_name_document: TextView
    lateinit var im_timetable_pdf_document: ImageView
    lateinit var btn_timetable_pdf_submit: Button

    private lateinit var scroll: ScrollView

    private lateinit var rl_progress: RelativeLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_time_table)
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)

        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)


        btn_staff_my_timetable = findViewById(R.id.btn_staff_my_timetable)
        spinner_timetable_class = findViewById(R.id.spinner_timetable_class)

        et_timetable_title = findViewById(R.id.et_timetable_title)
        et_timetable_from_date = findViewById(R.id.et_timetable_from_date)
        et_timetable_to_date = findViewById(R.id.et_timetable_to_date)
        tv_timetable_file_name_document = findViewById(R.id.tv_timetable_file_name_document)
        im_timetable_pdf_document = findViewById(R.id.im_timetable_pdf_document)
        btn_timetable_pdf_submit = findViewById(R.id.btn_timetable_pdf_submit)


        btn_staff_my_timetable.setOnClickListener {
            val intent = Intent(this@StaffAddTimeTableActivity, StaffViewTimeTableActivity::class.java)
            startActivity(intent)
        }

        // The picker's month is zero-based, hence the +1. Month index 2 and day 5 give text ending
        // in "-3-5", with no zero padding. The server receives exactly this text as
        // "timetable_start".
        et_timetable_from_date.setOnClickListener(View.OnClickListener {
            // Get Current Date
            val c: Calendar = Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = DatePickerDialog(this,
                    { view, year, monthOfYear, dayOfMonth -> et_timetable_from_date!!.setText(year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth) }, mYear, mMonth, mDay)
            datePickerDialog.show()
        })

        // Same format as the start date, sent as "timetable_end". The two dates are not compared
        // with each other.
        et_timetable_to_date.setOnClickListener(View.OnClickListener {
            // Get Current Date
            val c: Calendar = Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = DatePickerDialog(this,
                    { view, year, monthOfYear, dayOfMonth -> et_timetable_to_date!!.setText(year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth) }, mYear, mMonth, mDay)
            datePickerDialog.show()
        })

        // Default class id, used only until a spinner selection overwrites it.
        timetableclass_id = FastSave.getInstance().getString("id", "")

        // The list must exist before the request starts, because the response handler appends to
        // it with !!.
        timetablearrayList = ArrayList<DataBeanAttendanceClassSpinner>()
        getTimeTableClassSpinner()

        // The picker opens only when UtilsPDfUpload reports that permissions are granted;
        // otherwise the user is sent to settings. Request code 103 must match the check in
        // onActivityResult.
        im_timetable_pdf_document!!.setOnClickListener(View.OnClickListener {

            if (UtilsPDfUpload.allPermissionsGranted(this@StaffAddTimeTableActivity)) {

                UnicornFilePicker.from(this@StaffAddTimeTableActivity)
                        .addConfigBuilder()
                        .selectMultipleFiles(false)
                        .setRootDirectory(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .showHiddenFiles(false)
                        .setFilters(arrayOf("pdf", "doc", "docx"))
                        .addItemDivider(true)
                        .theme(R.style.UnicornFilePicker_Default)
                        .build()
                        .forResult(103)

            } else UtilsPDfUpload.openSettings(this@StaffAddTimeTableActivity)


        })

        // Checks the title first, then whether any file was picked. The dates and the class are
        // sent as they stand, even when empty.
        btn_timetable_pdf_submit!!.setOnClickListener(View.OnClickListener {
            if (et_timetable_title.text.toString().equals("")) {
                Toast.makeText(applicationContext, "Please Enter Title...", Toast.LENGTH_LONG).show()
            } else if (filePaths.isEmpty()) {
                Toast.makeText(applicationContext, "Please Select File...", Toast.LENGTH_LONG).show()
            } else {
                // The click already runs on the UI thread, so runOnUiThread runs addTimetableInfo
                // at once.
                runOnUiThread(Runnable {
                    addTimetableInfo()
                })
            }
        })

        // Position indexes timetablearrayList, the same list and order the adapter was built from.
        spinner_timetable_class.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                timetableclass_id = timetablearrayList!![position].classid
            }
        })

    }

    /**
     * Hides the form and shows the progress view for the duration of the request. Every callback
     * branch shows the form again.
     */
    private fun addTimetableInfo() {
        rl_progress.visibility = View.VISIBLE
        scroll.visibility = View.GONE


        val builder: MultipartBody.Builder = MultipartBody.Builder()
        // Falls back to an empty string when no userid is stored.
        val userid = sharedPreferences.getString("userid", "")!!
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("userid",userid)
        builder.addFormDataPart("title", et_timetable_title.getText().toString())
        builder.addFormDataPart("timetable_start", et_timetable_from_date.getText().toString())
        builder.addFormDataPart("timetable_end", et_timetable_to_date.getText().toString())
        // The classid part is left out of the form when the id is null.
        if (timetableclass_id != null) {
            builder.addFormDataPart("classid", timetableclass_id!!)
        }

        // The last picked path is uploaded, the one the label shows. The submit button only
        // calls this once a file has been picked.
        val file = File(filePaths[filePaths.size - 1])
        val requestBodyFile = file.asRequestBody("*/*".toMediaTypeOrNull())
        builder.addFormDataPart("file", file.name, requestBodyFile)

        val requestBody = builder.build()
        val call = ApiUtils.getApiService().getSaveTimeTablespdf(requestBody)
        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // changed here directly.
        call!!.enqueue(object : Callback<RegisterComplainResponse> {
            override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {
                // On a non-2xx response the progress view is hidden and the form is shown again.
                if (response.isSuccessful) {
                    rl_progress.visibility = View.GONE
                    scroll.visibility = View.VISIBLE
                    // The server's message is shown before moving to HomeActivity. finish()
                    // removes this screen from the back stack.
                    Toast.makeText(this@StaffAddTimeTableActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                    val intent = Intent(this@StaffAddTimeTableActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress.visibility = View.GONE
                    scroll.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddTimeTableActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // On a network or conversion failure the form is shown again, with no toast; the error
            // is only printed.
            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress.visibility = View.GONE
                scroll.visibility = View.VISIBLE
                t.printStackTrace()

            }
        })
    }

    /**
     * Only request code 103 is handled. resultCode is not checked, so any non-null "filePaths"
     * list is taken.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103) {
            // The picker is set to single selection, but the result is still read as a list under
            // "filePaths". If the picker is cancelled and returns no Intent, the list is null.
            val list = data?.getStringArrayListExtra("filePaths")

            if (list != null) {
                for (path in list) {
                    // The extension is read from the file URI of the path, so "report.pdf" yields
                    // "pdf".
                    val uri = Uri.fromFile(File(path))
                    val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    // The label shows the last path in the list, the one the upload uses.
                    tv_timetable_file_name_document.text = path.substring(path.lastIndexOf("/") + 1)
                    if (extension != null) {
                        when (extension) {
                            "docx", "doc" -> {

                            }
                            "pdf" -> {

                            }
                            "txt" -> {

                            }

                        }

                    }
                    // Paths build up across repeated picks and are never cleared, so after picking
                    // a.pdf and then b.pdf the list holds both, and the upload sends b.pdf.
                    filePaths.add(path)
                }

            }


        }
    }

    /**
     * Filled by getTimeTableClassSpinner. The spinner adapter is given this same list, and the
     * selection listener reads from it.
     */
    var timetablearrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    /**
     * Loads the classes for this userid. Entries are added only when the HTTP code is 200 and the
     * JSON "statusCode" equals "200". The body
     * {"statusCode":"200","data":[{"classid":"7","classname":"A"}]} yields one entry, with classid
     * "7" and classname "A".
     */
    private fun getTimeTableClassSpinner() {
        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)
        val call = apiService.getTimeTableClassTypeList(sharedPreferences.getString("userid",""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Any other HTTP code shows a toast. A 200 response whose statusCode is not "200",
                // or which lacks it, leaves the spinner empty with no message.
                if (response.code() == 200) {
                    try {
                        val string = response.body()!!.string()
                        val jsonObject = JSONObject(string)
                        if (jsonObject.has("statusCode")) {
                            // getString turns a numeric 200 into "200" as well, so both forms of
                            // the code pass this check.
                            if (jsonObject.getString("statusCode") == "200") {
                                val jsonArray = jsonObject.getJSONArray("data")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject1 = jsonArray.getJSONObject(i)
                                    val dataBeanYTList = DataBeanAttendanceClassSpinner()
                                    dataBeanYTList.classid = jsonObject1.getString("classid")
                                    dataBeanYTList.classname = jsonObject1.getString("classname")
                                    // Entries are appended, so calling this method a second time
                                    // would add duplicates to the list.
                                    timetablearrayList!!.add(dataBeanYTList)
                                }
                                val dataArrayAdapterClassSpinner = DataArrayAdapterSyllabusClassSpinner(applicationContext, timetablearrayList as ArrayList<DataBeanAttendanceClassSpinner>)

                                spinner_timetable_class!!.setAdapter(dataArrayAdapterClassSpinner)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddTimeTableActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Cancels the failed call and shows the same server-side message the non-200
                // branch uses.
                call.cancel()
                Toast.makeText(this@StaffAddTimeTableActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Paths of every file picked so far, in pick order. Submit needs this list to be non-empty,
     * and the upload uses only its last element.
     */
    val filePaths = ArrayList<String>()
    /**
     * Takes a View so it fits the signature of a layout click handler; it only performs the normal
     * back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
