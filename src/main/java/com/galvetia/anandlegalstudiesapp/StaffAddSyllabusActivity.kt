/*
 * Lets staff upload a syllabus document with a title, a class and a subject, sent as one multipart
 * form. onCreate binds the views and seeds the class id and subject from FastSave. It then starts
 * two independent requests: one loads the classes for the stored user id, the other loads the
 * subjects for the seeded class id. Picking a class reloads the subject list, and picking a
 * subject sets the value that will be sent. File picker results are appended to filePaths, and
 * submit uploads the last path with the current selections, returning to HomeActivity on success.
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
import android.widget.SpinnerAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.appizona.yehiahd.fastsave.FastSave
import com.galvetia.adapter.DataArrayAdapterSyllabusClassSpinner
import com.galvetia.adapter.DataArrayAdapterSyllabusSubjectSpinner
import com.galvetia.model.DataBeanAssignmentSubjectSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.UtilsPDfUpload

import java.io.File
import java.util.Objects

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class StaffAddSyllabusActivity : AppCompatActivity() {
    lateinit var  sharedPreferences: SharedPreferences
    lateinit var et_syllabus_title:EditText
    lateinit var spinner_syllabus_class:Spinner
    lateinit var spinner_syllabus_subject:Spinner
    /**
     * Backs the class spinner adapter, so a spinner position is also an index into this list;
     * getSyllabusClassSpinner appends to it without clearing.
     */
    var syllabusarrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    /**
     * Class id sent as "classid" and used to request subjects; it starts from the FastSave "id"
     * value and is replaced whenever a class is selected.
     */
    var syllabusclassassign_id: String? = null
    /**
     * Subject value sent as "subject"; it starts from the FastSave "subject" value and changes
     * only when a subject is selected.
     */
    var syllabussubjectclassassign_id: String? = null
    /**
     * Backs the subject spinner adapter; it is cleared and refilled on every successful subject
     * response.
     */
    var syllabussubjectarrayList: ArrayList<DataBeanAssignmentSubjectSpinner>? = null
    lateinit var  tv_syllabus_file_name_document:TextView
    lateinit var  im_syllabus_pdf_document:ImageView
    /**
     * Every picked path is appended and nothing is removed. Its emptiness gates submit, and
     * addSyllabusInfo uses only its last entry.
     */
    val filePaths: ArrayList<String> = ArrayList<String>()
    private lateinit  var rl_progress: RelativeLayout
    lateinit var  btn_syllabus_pdf_submit:Button
    private lateinit var  scroll: ScrollView
    lateinit var  btn_staff_my_syllabus:Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_syllabus)
        // The file name includes the leading space, so only preferences saved under exactly "
        // logindata" are read here.
        sharedPreferences=getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)
        et_syllabus_title=findViewById(R.id.et_syllabus_title)
        spinner_syllabus_class=findViewById(R.id.spinner_syllabus_class)
        spinner_syllabus_subject=findViewById(R.id.spinner_syllabus_subject)
        tv_syllabus_file_name_document=findViewById(R.id.tv_syllabus_file_name_document)
        im_syllabus_pdf_document=findViewById(R.id.im_syllabus_pdf_document)
        btn_staff_my_syllabus=findViewById(R.id.btn_staff_my_syllabus)
        btn_syllabus_pdf_submit=findViewById(R.id.btn_syllabus_pdf_submit)
        // Defaults used until the spinners load and report a selection, so an early submit sends
        // these stored values.
        syllabusclassassign_id = FastSave.getInstance().getString("id","")
        syllabusarrayList = ArrayList()
        syllabussubjectclassassign_id = FastSave.getInstance().getString("subject","")
        syllabussubjectarrayList = ArrayList()
        // Both requests are enqueued at once, and their callbacks can arrive in either order. The
        // subject list first reflects the stored class id, and the class spinner's listener
        // requests it again on each class selection.
        getSyllabusClassSpinner()
        getAddSyllabussubjectlist(syllabusclassassign_id)

        btn_syllabus_pdf_submit.setOnClickListener {
            // An empty title is rejected here, though spaces alone still pass; a file must also be picked.
            if ( et_syllabus_title.text.toString() == "")
            {
                Toast.makeText(applicationContext, "Please Enter Title...",Toast.LENGTH_LONG).show()
            }else if (filePaths.isEmpty()) {
                Toast.makeText(applicationContext, "Please Select File...",Toast.LENGTH_LONG).show()
            }else {
                // A click listener already runs on the UI thread, so the upload setup runs
                // immediately; only the network call itself is asynchronous.
                runOnUiThread {
                    addSyllabusInfo()
                }
            }
        }

        btn_staff_my_syllabus.setOnClickListener {
            val intent = Intent(this, StaffViewSyllabusActivity::class.java)
            startActivity(intent)
        }
        im_syllabus_pdf_document.setOnClickListener {
            // Without the permissions, the user is sent to the settings screen rather than
            // prompted.
            if (UtilsPDfUpload.allPermissionsGranted(this)) {
                // Request code 103 must match the check in onActivityResult. Only one pdf, doc or
                // docx file can be chosen, but the result still comes back as a list.
                UnicornFilePicker.from(this)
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
                UtilsPDfUpload.openSettings(this)
            }
        }
        spinner_syllabus_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The index is valid only because syllabusarrayList is the same list given to the
                // class adapter.
                syllabusclassassign_id = syllabusarrayList!![position].classid
                // Each class change starts a fresh subject request, but the previous subject value
                // stays in syllabussubjectclassassign_id until a subject from the new list is
                // selected.
                getAddSyllabussubjectlist(syllabusclassassign_id)
            }
        }
        spinner_syllabus_subject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Only the subject text is kept, and that text is what the form sends as
                // "subject".
                syllabussubjectclassassign_id = syllabussubjectarrayList!![position].subject
            }
        }
    }

    /**
     * Hides the form and shows the progress view until the upload returns; both callbacks restore
     * the form.
     */
    private fun addSyllabusInfo() {
        rl_progress.visibility = View.VISIBLE
        scroll.visibility = View.GONE
        val fileBeans: MutableList<File> = java.util.ArrayList()
        val multipartBody: MultipartBody.Builder = MultipartBody.Builder()
        multipartBody.setType(MultipartBody.FORM)
        // A missing "userid" key yields the "" default, so the upload is still sent, with an empty
        // userid.
        val userid = sharedPreferences.getString("userid", "")!!
        Objects.requireNonNull(userid)
        multipartBody.addFormDataPart("userid", userid)
        val syllabustitle = et_syllabus_title.text.toString()
        Objects.requireNonNull(syllabustitle)
        multipartBody.addFormDataPart("title", syllabustitle)
        // A null class id or subject leaves that form part out completely, rather than sending it
        // as empty.
        if (syllabusclassassign_id != null) {
            multipartBody.addFormDataPart("classid", syllabusclassassign_id!!)
        }
        if (syllabussubjectclassassign_id != null) {
            multipartBody.addFormDataPart("subject", syllabussubjectclassassign_id!!)
        }
        // The last collected path is uploaded, the one the label shows; onActivityResult appends
        // each pick.
        val file = File(filePaths[filePaths.size - 1])
        multipartBody.addFormDataPart(
            "file",
            file.getName(),
            file.asRequestBody("*/*".toMediaTypeOrNull())
        )
        val requestBody: RequestBody = multipartBody.build()
        val call: Call<RegisterComplainResponse> = ApiUtils.getApiService().getSaveSyllabuspdf(requestBody)!!
        call.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(
                call: Call<RegisterComplainResponse?>,
                response: Response<RegisterComplainResponse?>
            ) {
                if (response.isSuccessful) {
                    rl_progress.visibility = View.GONE
                    scroll.visibility = View.VISIBLE
                    // A successful response with an empty body throws here, after the form has
                    // already been restored.
                    val registerComplainResponse = response.body()!!
                    Toast.makeText(
                        this@StaffAddSyllabusActivity,
                        registerComplainResponse.message,
                        Toast.LENGTH_LONG
                    ).show()
                    val intent = Intent(this@StaffAddSyllabusActivity, HomeActivity::class.java)
                    startActivity(intent)
                    // finish removes this screen, so going back from HomeActivity does not return
                    // to the filled form.
                    finish()
                } else {
                    rl_progress.visibility = View.GONE
                    scroll.visibility = View.VISIBLE
                    Toast.makeText(
                        this@StaffAddSyllabusActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // A network failure only restores the form; the user sees no message, and the stack
            // trace goes to the log.
            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress.visibility = View.GONE
                scroll.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 103 is the request code used when opening the file picker
        if (requestCode==103){
            // The picker returns the chosen paths under the "filePaths" extra; a cancelled pick
            // gives null data and adds nothing.
            val paths: ArrayList<String>? =data?.getStringArrayListExtra("filePaths")
            if (paths != null){
                for(path in paths){
                    val uri: Uri = Uri.fromFile(File(path))
                    // Example: the path "/storage/x/Notes.pdf" becomes a file URI whose extension
                    // is "pdf", and the substring after the last slash gives "Notes.pdf" for the
                    // label.
                    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    val filename = path.substring(path.lastIndexOf("/") + 1)
                    // The label is set on each pass, so after the loop it shows the last path,
                    // which is the file that submit uploads.
                    tv_syllabus_file_name_document.text=filename
                    if (fileExtension != null) {
                        when (fileExtension) {
                            "pdf" -> {

                            }
                            "txt" -> {

                            }
                            "doc" -> {

                            }
                            "docx" -> {

                            }
                        }
                    }
                    // Picking the same file twice stores it twice; this does no harm, because only
                    // the final entry is ever uploaded.
                    filePaths.add(path)
                }
            }
        }
    }
    /**
     * Requests the subjects for one class id and rebuilds the subject spinner. It expects a JSON
     * body with "statusCode" equal to "200" and a "data" array of objects that each have a
     * "subject" field.
     */
    private fun getAddSyllabussubjectlist(syllabusclassassignId: String?) {
        val client: Retrofit = NetworkClient.getClient()!!
        val service = client.create(
            NetworkService::class.java!!
        )
        val call: Call<ResponseBody> = service.getSyllabusSubjectTypeList(syllabusclassassignId)
        call.enqueue(
            object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>?, response: Response<ResponseBody?>) {
                    if (response.code() === 200) {
                        try {

                            // The body can be read only once, so the text is kept in jsonData for
                            // parsing.
                            val jsonData: String = response.body()!!.string()
                            val `object`: JSONObject = JSONObject(jsonData)
                            if (`object`.has("statusCode")) {
                                val code: String = `object`.getString("statusCode")
                                // getString also turns a numeric 200 into "200", so a string or a
                                // number status both pass this check.
                                if (code == "200") {
                                    val jsonArray: JSONArray = `object`.getJSONArray("data")
                                    // Clearing first keeps repeated class changes from piling
                                    // subjects from several classes into one list.
                                    syllabussubjectarrayList?.clear()
                                    (0 until jsonArray.length()).forEach {
                                        val jsonObject: JSONObject = jsonArray.getJSONObject(it)
                                        val student = DataBeanAssignmentSubjectSpinner()
                                        student.subject = jsonObject.getString("subject")
                                        syllabussubjectarrayList!!.add(student)
                                    }

                                    // A new adapter is built each time, so the spinner shows the
                                    // refreshed list and its selection starts again.
                                    val adapter=   DataArrayAdapterSyllabusSubjectSpinner(
                                        applicationContext,
                                        syllabussubjectarrayList!!
                                    )
                                    spinner_syllabus_subject.adapter =adapter

                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Any HTTP status other than 200 shows this toast and leaves the subject
                        // list unchanged.
                        Toast.makeText(
                            this@StaffAddSyllabusActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
                    // call.cancel() is the only cleanup step; nothing is retried, and the spinner
                    // keeps its previous contents.
                    call.cancel()
                    Toast.makeText(
                        this@StaffAddSyllabusActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }


            }
        )
    }


    /**
     * Loads the classes assigned to the stored user id into the class spinner, using the same
     * statusCode and "data" layout as the subject request but reading "classid" and "classname".
     */
    private fun getSyllabusClassSpinner() {
        val client: Retrofit = NetworkClient.getClient()!!
        val service = client.create(
            NetworkService::class.java!!
        )
        val call: Call<ResponseBody> = service.getSyllabusClassTypeList(sharedPreferences.getString("userid",""))
        call.enqueue(
            object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>?, response: Response<ResponseBody?>) {
                    if (response.code() === 200) {
                        try {

                            val jsonData: String = response.body()!!.string()
                            val `object`: JSONObject = JSONObject(jsonData)
                            if (`object`.has("statusCode")) {
                                val code: String = `object`.getString("statusCode")
                                if (code == "200") {
                                    val jsonArray: JSONArray = `object`.getJSONArray("data")
                                    (0 until jsonArray.length()).forEach {
                                        val jsonObject: JSONObject = jsonArray.getJSONObject(it)
                                        val student = DataBeanAttendanceClassSpinner()
                                        student.classid = jsonObject.getString("classid")
                                        student.classname = jsonObject.getString("classname")
                                        // Items are appended without clearing, which gives a
                                        // single copy only because onCreate calls this method once
                                        // on a list it has just created.
                                        syllabusarrayList!!.add(student)
                                    }

                                   val  adapter=DataArrayAdapterSyllabusClassSpinner(
                                       applicationContext,
                                       syllabusarrayList!!
                                   )
                                    // Installing the adapter lets the spinner select an item and
                                    // call the class listener, which overwrites the seeded class
                                    // id and reloads the subjects.
                                    spinner_syllabus_class.adapter =adapter

                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // On a non-200 status the class spinner stays without an adapter, so the
                        // seeded class id remains the value that is sent.
                        Toast.makeText(
                            this@StaffAddSyllabusActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable?) {
                    call.cancel()
                    Toast.makeText(
                        this@StaffAddSyllabusActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }


            }
        )
    }

    /**
     * The single View parameter matches the signature that an android:onClick handler requires;
     * the method just defers to the normal back behaviour.
     */
    fun onBack(view: View) {
        onBackPressed()

    }
}
