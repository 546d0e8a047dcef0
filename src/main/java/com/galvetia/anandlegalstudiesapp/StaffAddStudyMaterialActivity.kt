/*
 * Lets a staff user upload one study document (pdf, doc or docx) tagged with a title, a class and
 * a subject. On start it asks the server for the logged-in user's classes and for the subjects of
 * a saved class id, and fills two spinners with the results. Choosing a class reloads the
 * subjects, and the chosen class id and subject name are kept in fields. Tapping the document icon
 * opens a file picker whose result comes back through onActivityResult under request code 103 and
 * is appended to filePaths. Submit checks the title and file, then posts a multipart form with the
 * user id, title, class, subject and last picked file, and moves to HomeActivity on success.
 */
package com.galvetia.anandlegalstudiesapp

import abhishekti7.unicorn.filepicker.UnicornFilePicker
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
import com.galvetia.adapter.DataArrayAdapterAssignmentSubjectSpinner
import com.galvetia.adapter.DataArrayAdapterAttendanceClassSpinner
import com.galvetia.model.DataBeanAssignmentSubjectSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.UtilsPDfUpload
import java.io.File
import java.io.IOException
import java.util.Objects
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddStudyMaterialActivity : AppCompatActivity() {

    /**
     * Opened in onCreate; its userid entry is sent both with the class list request and with the
     * upload.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * rl_progress and scroll are toggled as a pair: the progress view is shown while uploading,
     * and the form is shown at all other times.
     */
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    lateinit var et_material_title: EditText
    lateinit var spinner_material_class: Spinner
    lateinit var spinner_material_subject: Spinner
    lateinit var tv_material_file_name_document: TextView
    lateinit var btn_material_pdf_submit: Button
    lateinit var btn_staff_my_material: Button
    lateinit var im_material_pdf_document: ImageView

    /**
     * Id of the current class; it starts from the saved "id" value, is replaced by each class
     * spinner selection, and is sent as classid.
     */
    var materialclassassign_id: String? = null
    /**
     * Backs the class spinner adapter, so a spinner position indexes straight into this list.
     */
    var materialarrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null

    /**
     * Holds a subject name, not an id: it starts from the saved "subject" value and is replaced by
     * the subject field of the selected row.
     */
    var materialsubjectclassassign_id: String? = null
    var materialsubjectarrayList: ArrayList<DataBeanAssignmentSubjectSpinner>? = null

    /**
     * Every path the picker has returned while this screen is open; entries are only added, never
     * removed, and the upload sends only the last one.
     */
    val filePaths = java.util.ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_study_material)

        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)

        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)
        et_material_title = findViewById(R.id.et_material_title)
        spinner_material_class = findViewById(R.id.spinner_material_class)
        spinner_material_subject = findViewById(R.id.spinner_material_subject)
        tv_material_file_name_document = findViewById(R.id.tv_material_file_name_document)
        btn_material_pdf_submit = findViewById(R.id.btn_material_pdf_submit)
        btn_staff_my_material = findViewById(R.id.btn_staff_my_material)
        im_material_pdf_document = findViewById(R.id.im_material_pdf_document)

        //fastsave
        materialclassassign_id = FastSave.getInstance().getString("id", "")
        materialarrayList = java.util.ArrayList()

        materialsubjectclassassign_id = FastSave.getInstance().getString("subject", "")
        materialsubjectarrayList = java.util.ArrayList()
        //===============call material class spinner===================
        getMaterialClassSpinner()

        //===============call add subject spinner values===============
        getAddsubjectlist(materialclassassign_id)

        //===============================Submit pdf===============================
        btn_material_pdf_submit.setOnClickListener {

            // Only an exactly empty title is rejected, so a title of spaces passes; the title is
            // checked before the file, so an empty title is reported first.
            if (et_material_title.text.toString() == ""){
                Toast.makeText(applicationContext,"Please Enter Title...",Toast.LENGTH_LONG).show()
            }
            else if (filePaths.isEmpty()){
                Toast.makeText(applicationContext,"Please Choose Document...",Toast.LENGTH_LONG).show()
            }
            else{
                // The click listener already runs on the main thread, so addMaterialInfo runs at
                // once; it only starts the request, and the reply arrives later in callbacks.
                runOnUiThread(Runnable {
                    addMaterialInfo()
                })
            }
        }

        //==================================Click on My Study Material List=============
        btn_staff_my_material.setOnClickListener{
            val intent = Intent(this, StaffViewStudyMaterialActivity::class.java)
            startActivity(intent)
        }

        //=========================choose pdf document=======================================
        im_material_pdf_document.setOnClickListener{
            // Without the permissions the picker is not opened and openSettings is called instead,
            // so the user must tap again afterwards.
            if (UtilsPDfUpload.allPermissionsGranted(this@StaffAddStudyMaterialActivity)) {
                run {
                    // Single selection, limited to pdf, doc and docx and rooted at external
                    // storage; 103 is the request code matched in onActivityResult.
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
                }
            } else {
                UtilsPDfUpload.openSettings(this@StaffAddStudyMaterialActivity)
            }
        }

        //=====================class Spinner onclick==============================
        spinner_material_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position maps straight into materialarrayList because the same list backs
                // the adapter; each new class discards the subject choice and fetches a fresh
                // subject list.
                materialclassassign_id = materialarrayList!![position].classid

                //===============call add subject spinner values===============
                getAddsubjectlist(materialclassassign_id)
            }

        }

        //=====================subject spinner onclick=====================
        spinner_material_subject.onItemSelectedListener = object  : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The subject name stored here is what the upload sends as subject.
                materialsubjectclassassign_id = materialsubjectarrayList!![position].subject
            }

        }
    }

    //=====================submit mterial pdf============================
    private fun addMaterialInfo() {
        // The form is hidden while the upload runs, so it cannot be submitted twice. Both
        // callbacks show it again.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE
        val documentList: ArrayList<String> = ArrayList()
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // A missing userid comes back as the empty default, so the part is sent empty rather than
        // failing.
        val userId = Objects.requireNonNull(sharedPreferences.getString("userid", "")!!)
        builder.addFormDataPart("userid", userId)
        val et_title = Objects.requireNonNull(et_material_title!!.text.toString())
        builder.addFormDataPart("title", et_title)
        // The classid and subject parts are added only when their fields are non-null, so the form
        // can be sent without them.
        if (this!!.materialclassassign_id != null) {
            builder.addFormDataPart("classid", this!!.materialclassassign_id!!)
        }
        if (this!!.materialsubjectclassassign_id != null) {
            builder.addFormDataPart("subject", this!!.materialsubjectclassassign_id!!)
        }

        // the most recently picked document is the one shown in the file name label
        val file = File(filePaths[filePaths.size - 1])
        builder.addFormDataPart("file", file.name, file.asRequestBody("*/*".toMediaTypeOrNull()))


        val requestBody = builder.build()
        val call: Call<RegisterComplainResponse>? = ApiUtils.getApiService().getSaveMaterialpdf(requestBody)
        call!!.enqueue(object : Callback<RegisterComplainResponse?> {

            override fun onResponse( call: Call<RegisterComplainResponse?>, response: Response<RegisterComplainResponse?>,) {
                // On a non-successful HTTP code the form is shown again with a message.
                if (response.isSuccessful) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE

                    // Shows the server's message, then opens HomeActivity and finishes this
                    // screen, so pressing back does not return to the filled form.
                    Toast.makeText(this@StaffAddStudyMaterialActivity, response.body()!!.message, Toast.LENGTH_LONG).show()

                    val intent = Intent(this@StaffAddStudyMaterialActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddStudyMaterialActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // A transport failure only restores the form and logs the error; the user sees no
            // message and can submit again.
            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 103, the picker, is handled; results with any other code are ignored
        // here.
        when (requestCode) {

            //=============================Upload Document--------------
            103 -> {
                // A cancelled pick gives null data or no list, which leaves filePaths and the
                // label unchanged.
                val docPaths = data?.getStringArrayListExtra("filePaths")
                if (docPaths != null) {
                    for (Mydocpath in docPaths) {
                        val returnUri = Uri.fromFile(File(Mydocpath))
                        // getFileExtensionFromUrl gives the extension, not a MIME type: for
                        // example, "pdf" for /storage/a/notes.pdf.
                        val mimeType = MimeTypeMap.getFileExtensionFromUrl(returnUri.toString())
                        // Takes the text after the last slash, so /storage/a/notes.pdf gives
                        // notes.pdf; with several paths, the label ends up showing the last one.
                        val mydocName: String = Mydocpath.substring(Mydocpath!!.lastIndexOf("/") + 1)
                        tv_material_file_name_document.setText(mydocName)
                        // Every branch is empty, so the extension has no effect and each returned
                        // path is added.
                        when (mimeType) {
                            "pdf" -> {
                            }
                            "doc" -> {
                            }
                            "txt" -> {
                            }
                            "docx" -> {
                            }
                            else -> {
                            }
                        }
                        filePaths.add(Mydocpath)
                    }
                }
            }
        }
    }

    //===================create get subject spinner===================================================
    private fun getAddsubjectlist(materialclassassign_id: String?) {
        // This service comes from NetworkClient, while the upload goes through ApiUtils.
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // On the first call from onCreate, the class id may be the empty saved default.
        val call = networkService.getMaterialSubjectTypeList(materialclassassign_id)
        call.enqueue(object : Callback<ResponseBody?> {

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Only HTTP 200 is parsed, and the JSON body must also carry statusCode "200"
                // before the list changes; getString accepts a numeric 200 as well as the string.
                if (response.code() == 200) {
                    try {

                        val s = response.body()!!.string()
                        val jsonObject = JSONObject(s)

                        if (jsonObject.has("statusCode")) {
                            val status: String = jsonObject.getString("statusCode")

                            if (status.equals("200")) {
                                val jsonArray: JSONArray = jsonObject.getJSONArray("data")
                                // Cleared first, so repeated class changes replace the subjects
                                // instead of stacking them; any other statusCode leaves the
                                // previous subjects in place.
                                materialsubjectarrayList?.clear()
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject1 = jsonArray.getJSONObject(i)
                                    val `object` = DataBeanAssignmentSubjectSpinner()
                                    `object`.subject = jsonObject1.getString("subject")
                                    materialsubjectarrayList!!.add(`object`)
                                }
                                // A new adapter is set on each successful load, so the spinner
                                // shows the refreshed list.
                                val adapter: DataArrayAdapterAssignmentSubjectSpinner = DataArrayAdapterAssignmentSubjectSpinner(applicationContext, materialsubjectarrayList!!)
                                spinner_material_subject!!.setAdapter(adapter)
                            }
                        }
                    } catch (e: IOException) {
                        // A read error or malformed JSON is only logged, and the spinner keeps
                        // what it showed before.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddStudyMaterialActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddStudyMaterialActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    //==================create get class spinner==============================
    private fun getMaterialClassSpinner(){

        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Classes are requested for the logged-in user id; this runs only once, from onCreate.
        val call = networkService.getMaterialClassTypeList(sharedPreferences!!.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {

                        val s = response.body()!!.string()
                        val jsonObject = JSONObject(s)

                        if (jsonObject.has("statusCode")) {
                            val status: String = jsonObject.getString("statusCode")

                            if (status.equals("200")) {
                                val jsonArray: JSONArray = jsonObject.getJSONArray("data")

                                // A row missing classid or classname throws JSONException, so no
                                // adapter is set, although rows read before it stay in
                                // materialarrayList.
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject1 = jsonArray.getJSONObject(i)
                                    val `object` = DataBeanAttendanceClassSpinner()
                                    `object`.classid = jsonObject1.getString("classid")
                                    `object`.classname = jsonObject1.getString("classname")
                                    materialarrayList!!.add(`object`)
                                }
                                val adapter: DataArrayAdapterAttendanceClassSpinner = DataArrayAdapterAttendanceClassSpinner(applicationContext, materialarrayList!!)
                                spinner_material_class!!.setAdapter(adapter)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddStudyMaterialActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddStudyMaterialActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Lets a View, such as a back button, trigger the normal back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
