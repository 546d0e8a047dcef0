/*
 * Lets a staff member upload one assignment file for a chosen class and subject. onCreate reads
 * the logged-in userid from shared preferences and requests that user's classes. Each class
 * selection requests the subject list for that class into the second spinner. Tapping the image
 * opens a file picker whose result arrives in onActivityResult, which appends to filePaths. Submit
 * posts a multipart form built from the selected ids, the title and the last picked file; the
 * listeners and callbacks write classassign_id, assignmentsubjectclassassign_id and filePaths, and
 * addAssignmentInfo reads them.
 */
package com.galvetia.anandlegalstudiesapp

import abhishekti7.unicorn.filepicker.UnicornFilePicker
import android.content.Context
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
import com.galvetia.adapter.DataArrayAdapterAttendanceClassSpinner
import com.galvetia.adapter.DataArrayAdapterMyAssignmentSubjectSpinner
import com.galvetia.model.DataBeanAssignmentSubjectSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.UtilsPDfUpload
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Silences warnings for the deprecated platform calls used below, such as onActivityResult,
 * onBackPressed and getExternalStorageDirectory.
 */
@Suppress("DEPRECATION")
class StaffAddAssignmentActivity : AppCompatActivity() {

    lateinit var im_assignment_pdf_document: ImageView
    lateinit var tv_assignment_file_name_document: TextView
    lateinit var et_assignment_title: EditText

    lateinit var btn_assignment_pdf_submit: Button
    lateinit var btn_staff_my_assignments: Button

    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null

    /**
     * Starts as the FastSave "id" value and is then replaced by the classid of the selected class;
     * it is sent as the "classid" form field.
     */
    var classassign_id: String? = null
    /**
     * Holds the loaded classes in spinner order, because the class adapter is built from this same
     * list, so a spinner position indexes it directly.
     */
    var arrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    lateinit var spinner_assignment_class: Spinner

    /**
     * Starts as the FastSave "subject" value, then holds the subject name of the selected row; it
     * is sent as the "subject" form field.
     */
    var assignmentsubjectclassassign_id: String? = null
    /**
     * Cleared and refilled on every subject load, so it only ever holds the subjects of the most
     * recently answered request.
     */
    var assignmentsubjectarrayList: ArrayList<DataBeanAssignmentSubjectSpinner>? = null
    lateinit var spinner_assignment_subject: Spinner

    lateinit var sharedPreferences: SharedPreferences

    /**
     * Every picked path is appended and none is removed; only the last entry is uploaded.
     */
    val filePaths = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_assignment)

        // The name, leading space included, must match exactly for "userid" to be found; any other
        // name opens a separate, empty preferences file.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)

        et_assignment_title = findViewById(R.id.et_assignment_title)

        tv_assignment_file_name_document = findViewById(R.id.tv_assignment_file_name_document)
        im_assignment_pdf_document = findViewById(R.id.im_assignment_pdf_document)

        btn_assignment_pdf_submit = findViewById(R.id.btn_assignment_pdf_submit)
        btn_staff_my_assignments = findViewById(R.id.btn_staff_my_assignments)

        spinner_assignment_class = findViewById(R.id.spinner_assignment_class)
        spinner_assignment_subject = findViewById(R.id.spinner_assignment_subject)

        // These FastSave values give the initial subject request on the later getAddsubjectlist
        // call something to send before any class has been selected.
        classassign_id = FastSave.getInstance().getString("id", "")
        arrayList = ArrayList()

        assignmentsubjectclassassign_id = FastSave.getInstance().getString("subject", "")
        assignmentsubjectarrayList = ArrayList()

        // Runs asynchronously; the class spinner stays empty until the response arrives.
        getAssignClassSpinner()

        btn_staff_my_assignments.setOnClickListener {
            val intent = Intent(this@StaffAddAssignmentActivity, StaffViewMyAssignmentActivity::class.java)
            startActivity(intent)
        }

        // Setting the class adapter selects position 0, which fires this listener and loads the
        // subjects of the first class without any tap.
        spinner_assignment_class?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                classassign_id = arrayList!![position].classid

                getAddsubjectlist(classassign_id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        spinner_assignment_subject?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                assignmentsubjectclassassign_id = assignmentsubjectarrayList!![position].subject
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // This request races with the one fired by the first class selection; both clear and
        // refill the same list, so whichever response arrives last decides the subject spinner.
        getAddsubjectlist(classassign_id)

        im_assignment_pdf_document.setOnClickListener {
            // Without the permissions, the picker is not opened and the settings screen is shown
            // instead.
            if (UtilsPDfUpload.allPermissionsGranted(this@StaffAddAssignmentActivity)) {

                // Result is delivered to onActivityResult with request code 103
                UnicornFilePicker.from(this@StaffAddAssignmentActivity)
                    .addConfigBuilder()
                    .selectMultipleFiles(false)
                    .setRootDirectory(Environment.getExternalStorageDirectory().absolutePath)
                    .showHiddenFiles(false)
                    .setFilters(arrayOf("pdf", "doc", "docx"))
                    .addItemDivider(true)
                    .theme(R.style.UnicornFilePicker_Default)
                    .build()
                    .forResult(103)

            } else {
                UtilsPDfUpload.openSettings(this@StaffAddAssignmentActivity)
            }
        }

        btn_assignment_pdf_submit.setOnClickListener {

            // Only an exactly empty title is rejected; a title of spaces passes.
            if (et_assignment_title.text.toString() == "") {
                Toast.makeText(applicationContext, "Please Enter Title...", Toast.LENGTH_LONG).show()
            } else if (filePaths.isEmpty()) {
                Toast.makeText(applicationContext, "Please Select File...", Toast.LENGTH_LONG).show()
            } else {
                // Click listeners already run on the main thread, so this runs addAssignmentInfo
                // immediately.
                runOnUiThread { addAssignmentInfo() }
            }
        }
    }

    /**
     * Loads the subjects of one class. Only an HTTP 200 whose JSON carries statusCode "200"
     * replaces the list and the adapter. Any other statusCode leaves the spinner unchanged with no
     * message. Read and parse errors are only logged. A null class id is passed through to the
     * request unchanged.
     */
    private fun getAddsubjectlist(classassignid: String?) {

        val networkService = NetworkClient.client!!.create(NetworkService::class.java)
        val call = networkService.getAssignmentSubjectTypeList(classassignid)
        call.enqueue(object : retrofit2.Callback<okhttp3.ResponseBody> {
            override fun onResponse(
                call: retrofit2.Call<okhttp3.ResponseBody>,
                response: retrofit2.Response<okhttp3.ResponseBody>
            ) {
                if (response.code() == 200) {
                    val result: String
                    try {
                        result = response.body()!!.string()
                        val jsonObject = JSONObject(result)
                        // getString turns a numeric statusCode into text, so both 200 and "200" in
                        // the JSON pass this check.
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {
                            val jsonArray = jsonObject.getJSONArray("data")
                            // Clearing first stops subjects of an earlier class from piling up
                            // under the new one.
                            assignmentsubjectarrayList?.clear()
                            for (i in 0 until jsonArray.length()) {
                                val jsonobject = jsonArray.getJSONObject(i)
                                val databean = DataBeanAssignmentSubjectSpinner()
                                databean.subject = jsonobject.getString("subject")
                                assignmentsubjectarrayList!!.add(databean)
                            }
                            val adapter = DataArrayAdapterMyAssignmentSubjectSpinner(applicationContext, assignmentsubjectarrayList!!)
                            // A fresh adapter selects position 0 again, which fires the subject
                            // listener and updates the stored subject.
                            spinner_assignment_subject?.setAdapter(adapter)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddAssignmentActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: retrofit2.Call<okhttp3.ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddAssignmentActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Sends the upload. Every field is read at call time, so it uses the latest spinner selections
     * and the latest pick.
     */
    private fun addAssignmentInfo() {
        // The form is hidden while the upload runs, which blocks a second tap on submit. It comes
        // back on a network failure or on any response from the server.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE

        val requestBody: MultipartBody.Builder = MultipartBody.Builder()
        requestBody.setType(MultipartBody.FORM)

        val userid = sharedPreferences.getString("userid", "")
        // With the "" default, a missing key sends an empty userid rather than failing.
        requestBody.addFormDataPart("userid", userid!!)

        val title = et_assignment_title.text.toString()
        requestBody.addFormDataPart("title", title)

        // A null id leaves the field out of the form entirely instead of sending an empty value.
        classassign_id?.let { requestBody.addFormDataPart("classid", it) }
        assignmentsubjectclassassign_id?.let { requestBody.addFormDataPart("subject", it) }

        // The last picked path is uploaded, the one the label shows. Submit expects at least one
        // pick to have been made.
        val file = File(filePaths[filePaths.size - 1])
        // The part is labelled with the file's own name and a wildcard media type, so pdf, doc and
        // docx are all sent the same way.
        requestBody.addFormDataPart(
            "file", file.name,
            file.asRequestBody("*/*".toMediaTypeOrNull())
        )
        val request = requestBody.build()
        val registerComplainResponseCall = ApiUtils.apiService.getSaveAssignmentpdf(request)

        registerComplainResponseCall!!.enqueue(object : retrofit2.Callback<RegisterComplainResponse?> {
            override fun onResponse(call: retrofit2.Call<RegisterComplainResponse?>, response: retrofit2.Response<RegisterComplainResponse?>) {
                // isSuccessful covers every 2xx code; the toast then reads the message from the
                // parsed body.
                if (response.isSuccessful) {

                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE

                    Toast.makeText(this@StaffAddAssignmentActivity, response.body()!!.message, Toast.LENGTH_LONG).show()

                    // Finishing after starting HomeActivity means Back does not return to this
                    // filled-in form.
                    val intent = Intent(this@StaffAddAssignmentActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddAssignmentActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // On a network failure only a stack trace is logged; the form comes back with its
            // title, selections and picks intact, so submit can simply be tapped again.
            override fun onFailure(call: retrofit2.Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    /**
     * Request code 103 matches the forResult call on the picker. resultCode is not checked; a
     * result without the "filePaths" extra changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103) {
            val picked_docs = data?.getStringArrayListExtra("filePaths")
            if (picked_docs != null) {
                for (doc in picked_docs) {
                    val uri = Uri.fromFile(File(doc))
                    // For a path such as /sdcard/work/notes.pdf, the file URI ends in notes.pdf,
                    // so the extension read here is "pdf".
                    val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString())

                    // For /sdcard/work/notes.pdf this gives notes.pdf. A path without a slash
                    // gives lastIndexOf -1, so the substring starts at 0 and the whole path is
                    // shown.
                    val docname = doc.substring(doc.lastIndexOf("/") + 1)
                    tv_assignment_file_name_document.setText(docname)

                    if (ext != null) {
                        when (ext) {
                            "pdf" -> {
                            }
                            "doc" -> {
                            }
                            "docx" -> {
                            }
                            "txt" -> {
                            }
                        }
                    }
                    // Because the label is set in the same loop, it always names the last appended
                    // path, which is the one addAssignmentInfo uploads.
                    filePaths.add(doc)
                }
            }
        }
    }

    /**
     * Loads the classes for the logged-in user. Unlike the subject loader, it appends without
     * clearing, so it relies on running once per activity. The same status checks and logging
     * apply.
     */
    private fun getAssignClassSpinner() {
        val networkService = NetworkClient.client!!.create(NetworkService::class.java)
        // An empty string is sent when no userid is stored.
        val call = networkService.getAssignmentClassTypeList(sharedPreferences.getString("userid", ""))

        call.enqueue(object : retrofit2.Callback<okhttp3.ResponseBody> {
            override fun onResponse(
                call: retrofit2.Call<okhttp3.ResponseBody>,
                response: retrofit2.Response<okhttp3.ResponseBody>
            ) {
                if (response.code() == 200) {
                    val result: String
                    try {
                        result = response.body()!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {
                            val jsonArray = jsonObject.getJSONArray("data")
                            for (i in 0 until jsonArray.length()) {
                                val jsonobject = jsonArray.getJSONObject(i)
                                val databean = DataBeanAttendanceClassSpinner()
                                databean.classid = jsonobject.getString("classid")
                                databean.classname = jsonobject.getString("classname")
                                arrayList!!.add(databean)
                            }
                            // Setting this adapter triggers the class selection listener and so
                            // the first subject load for classid at position 0.
                            val adapter = DataArrayAdapterAttendanceClassSpinner(applicationContext, arrayList!!)
                            spinner_assignment_class?.setAdapter(adapter)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddAssignmentActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: retrofit2.Call<okhttp3.ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddAssignmentActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * The single View parameter fits the signature an XML onClick handler needs.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
