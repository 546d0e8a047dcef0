/*
 * Collects a diary entry (title, description, start and end times, and a date-time stamp filled in
 * on open) and posts it to the server as a multipart form, optionally with one attached document.
 * onCreate wires the views, time pickers, document picker and submit button. The picker's result
 * comes back through onActivityResult as request 103 and is appended to filePaths, which
 * adddairyInfo reads when the form is submitted. While the upload runs, the form is hidden behind
 * a progress layout until the asynchronous callback shows it again. A successful response opens
 * HomeActivity and closes this screen.
 */
package com.galvetia.anandlegalstudiesapp

import abhishekti7.unicorn.filepicker.UnicornFilePicker
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.UtilsPDfUpload
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Objects
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddDailyDairyActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var et_dairy_date: EditText
    lateinit var et_dairy_time_start: EditText
    lateinit var et_dairy_time_end: EditText
    lateinit var et_dairy_title: EditText
    lateinit var et_dairy_description: EditText
    lateinit var tv_dairy_file_name_document: TextView
    lateinit var im_dairy_pdf_document: ImageView
    lateinit var btn_dairy_pdf_submit: Button
    lateinit var btn_staff_timesheet: Button
    private lateinit var rl_progress: RelativeLayout
    private lateinit var scroll: ScrollView

    /**
     * Collects every path returned by the picker across repeated picks. Entries are only ever
     * appended, so picking a.pdf and then b.docx leaves [a.pdf, b.docx], and only the last entry
     * is uploaded.
     */
    val filePaths = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_daily_dairy)
        // Only the "userid" entry of this preferences file is read, when the form is submitted.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        rl_progress=findViewById(R.id.rl_progress)
        scroll=findViewById(R.id.scroll)

        et_dairy_date = findViewById(R.id.et_dairy_date)
            // The date field is stamped once, when the screen is created, as month-day-year
            // followed by 24-hour time. It is not refreshed before submit, so the value sent is
            // the time the screen opened.
            val sdf=SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
            val currentDateandTime:String= sdf.format(Date())

            et_dairy_date.setText(currentDateandTime)

        et_dairy_title = findViewById(R.id.et_dairy_title)
        et_dairy_description = findViewById(R.id.et_dairy_description)
        et_dairy_time_start = findViewById(R.id.et_dairy_time_start)
        et_dairy_time_end = findViewById(R.id.et_dairy_time_end)
        tv_dairy_file_name_document = findViewById(R.id.tv_dairy_file_name_document)
        im_dairy_pdf_document = findViewById(R.id.im_dairy_pdf_document)
        btn_dairy_pdf_submit = findViewById(R.id.btn_dairy_pdf_submit)
        btn_staff_timesheet = findViewById(R.id.btn_staff_timesheet)

        btn_staff_timesheet.setOnClickListener { startActivity(Intent(this, StaffDailyDairyTimesheetActivity::class.java)) }




        et_dairy_time_start.setOnClickListener {
            val mcurrentTime = Calendar.getInstance()
            val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
            val minute = mcurrentTime.get(Calendar.MINUTE)
            // The picker passes the hour as 0–23 even though the dialog shows a 12-hour clock (the
            // false argument). Neither number is zero-padded, so 2:07 PM is written as "14:7".
            val mTimePicker = TimePickerDialog(this, { timePicker, selectedHour, selectedMinute ->
                et_dairy_time_start.setText("$selectedHour:$selectedMinute") },
                hour, minute, false)

            mTimePicker.setTitle("Select Time")
            mTimePicker.show()
        }

        et_dairy_time_end.setOnClickListener {
            val mcurrentTime = Calendar.getInstance()
            val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
            val minute = mcurrentTime.get(Calendar.MINUTE)
            val mTimePicker = TimePickerDialog(this, { timePicker, selectedHour, selectedMinute ->
                et_dairy_time_end.setText("$selectedHour:$selectedMinute") },
                hour, minute, false
            )

            mTimePicker.setTitle("Select Time")
            mTimePicker.show()

        }



        im_dairy_pdf_document.setOnClickListener {
            // Without the required permissions, no picker opens; the user is sent to the settings
            // screen instead.
            if (UtilsPDfUpload.allPermissionsGranted(this))
            {
                // Opens a single-file picker rooted at external storage and showing only pdf, doc
                // and docx files. Its result returns to onActivityResult under request code 103.
                UnicornFilePicker.from(this).addConfigBuilder()
                            .selectMultipleFiles(false)
                            .setRootDirectory(Environment.getExternalStorageDirectory().absolutePath)
                            .showHiddenFiles(false)
                            .setFilters(arrayOf( "pdf","doc","docx" ))
                            .addItemDivider(true)
                            .theme(R.style.UnicornFilePicker_Default)
                            .build()
                            .forResult(103)

            } else
            {
                UtilsPDfUpload.openSettings(this)
            }
        }


        btn_dairy_pdf_submit.setOnClickListener {

            // Only the title and description are required, and each is checked in that order, so
            // at most one message is shown. The check is against the exact empty string, so text
            // made only of spaces passes. The times and the file are optional.
            if (et_dairy_title.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Title...", Toast.LENGTH_LONG).show()
            }else if (et_dairy_description.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Description...", Toast.LENGTH_LONG).show()
            } else{
                runOnUiThread { adddairyInfo() }
            }
        }

    }

    /**
     * Builds a form-data body from the current field values and the user id, then enqueues it. The
     * progress layout replaces the form until one of the two callbacks restores it, so a second
     * tap cannot be made while the request is in flight.
     */
    private fun adddairyInfo() {
        rl_progress.visibility = View.VISIBLE
        scroll.visibility=View.GONE
        val strList = ArrayList<String>()
        val multipartBody: MultipartBody.Builder = MultipartBody.Builder()
        multipartBody.setType(MultipartBody.FORM)

        // A missing "userid" key yields the supplied default rather than null, so the non-null
        // assertion does not throw in that case.
        val userid = sharedPreferences.getString("userid", "")!!
        Objects.requireNonNull<Any>(userid)
        multipartBody.addFormDataPart("userid", userid)

        val work_title = et_dairy_title.text.toString()
        Objects.requireNonNull<Any>(work_title)
        multipartBody.addFormDataPart("work_title", work_title)

        val description = et_dairy_description.text.toString()
        Objects.requireNonNull<Any>(description)
        multipartBody.addFormDataPart("description", description)

        val time_start = et_dairy_time_start.text.toString()
        Objects.requireNonNull<Any>(time_start)
        multipartBody.addFormDataPart("from_time", time_start)

        val time_end = et_dairy_time_end.text.toString()
        Objects.requireNonNull<Any>(time_end)
        multipartBody.addFormDataPart("to_time", time_end)

        val date = et_dairy_date.text.toString()
        Objects.requireNonNull<Any>(date)
        multipartBody.addFormDataPart("date", date)

        // Upload the most recently picked file, the one whose name is shown
        if (filePaths.isNotEmpty()) {
            val file = File(filePaths[filePaths.size - 1])
            // The file is sent with a wildcard media type whatever its extension, under the part
            // name "file".
            multipartBody.addFormDataPart("file", file.name, RequestBody.create("*/*".toMediaTypeOrNull(), file))
        }

        val finalRequestBody: RequestBody = multipartBody.build()
        val call: Call<RegisterComplainResponse> = ApiUtils.getApiService().getSaveDairypdf(finalRequestBody)
        // Retrofit runs the request off the main thread and, on Android, delivers these callbacks
        // on the main thread, which is why they can change views directly.
        call.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(call: Call<RegisterComplainResponse?>, response: Response<RegisterComplainResponse?>) {
                // Any response shows the form again. On
                // success the body is forced non-null before its message is read.
                rl_progress.visibility = View.GONE
                scroll.visibility=View.VISIBLE
                if (response.isSuccessful) {
                    Toast.makeText(
                        this@StaffAddDailyDairyActivity,
                        response.body()!!.message,
                        Toast.LENGTH_LONG
                    ).show()

                    val intent = Intent(this@StaffAddDailyDairyActivity, HomeActivity::class.java)
                    startActivity(intent)
                    // finish removes this form from the back stack, so pressing back from
                    // HomeActivity does not return to the submitted entry.
                    finish()
                } else {
                    // A non-2xx response leaves all entered values and picked files in place, so
                    // the user can submit again as is.
                    Toast.makeText(
                        this@StaffAddDailyDairyActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // A network or conversion failure shows no message. The form simply reappears with its
            // contents unchanged.
            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress.visibility = View.GONE
                scroll.visibility=View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103) {
            // Request 103 matches the picker launched from the document icon. A result that
            // returns no Intent (for example a cancelled pick) adds no paths.
            val list1: ArrayList<String>? = data?.getStringArrayListExtra("filePaths")
            list1?.let {
                // Each returned path updates the file-name label and is appended to filePaths.
                // With several paths, the label ends on the last one, matching the file that will
                // be uploaded.
                for (filepath in list1.indices) {
                    val file: Uri = Uri.fromFile(File(list1[filepath]))
                    val extension = MimeTypeMap.getFileExtensionFromUrl(file.toString())
                    // Keeps the text after the last slash, so "/storage/docs/report.pdf" becomes
                    // "report.pdf". A path without any slash gives lastIndexOf −1, plus one is 0,
                    // so the whole string is kept.
                    val f1Name = list1[filepath].substring(list1[filepath].lastIndexOf("/") + 1)
                    tv_dairy_file_name_document.text = f1Name

                    when (extension) {
                        "doc" ->{
                        }
                        "pdf" -> {
                        }
                        "docx" ->{
                        }
                        "txt" ->{
                        }
                        else -> {

                        }
                    }
                    list1.let { filePaths.add(it[filepath]) }
                }
            }
        }
    }
    /**
     * Takes a View so it can be bound as a click handler. It defers to the default back behaviour,
     * which closes this screen.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
