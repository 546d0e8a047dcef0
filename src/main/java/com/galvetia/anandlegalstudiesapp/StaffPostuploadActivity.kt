/*
 * Lets a staff user compose a post from a title, a description and one picked document, and
 * uploads them as a multipart form. onCreate binds the views and click handlers, and the document
 * icon opens a file picker under request code 103. onActivityResult appends each returned path to
 * filePaths and shows its file name. Submit validates the fields and filePaths, then addpostInfo
 * hides the form behind a progress view, builds the form with the stored user id and the last
 * path, and enqueues it. The callback restores the form, and on success it opens HomeActivity and
 * finishes.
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffPostuploadActivity : AppCompatActivity() {

    lateinit var btn_staff_my_posts:Button
    lateinit var im_post_pdf_document:ImageView
    private lateinit var et_post_title: EditText
    private lateinit var et_post_description: EditText
        private lateinit var btn_post_pdf_submit: Button
    private lateinit var tv_post_file_name_document: TextView
    private lateinit var rl_progress:RelativeLayout
    private lateinit var scroll:ScrollView

    /**
     * Paths accumulate across picks and nothing here clears them, so picking twice keeps both
     * entries while only the last one is uploaded.
     */
    val filePaths: ArrayList<String> = ArrayList()
    var usd_id="";
    /**
     * Assigned in onCreate before any click can reach addpostInfo, which reads "userid" from it.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_postupload)

        //create a sharepreferences..
        sharedPreferences=getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        et_post_title=findViewById(R.id.et_post_title)
        et_post_description=findViewById(R.id.et_post_description)

        btn_post_pdf_submit=findViewById(R.id.btn_post_pdf_submit)
        tv_post_file_name_document=findViewById(R.id.tv_post_file_name_document)
        rl_progress=findViewById(R.id.rl_progress)
        scroll=findViewById(R.id.scroll)
        im_post_pdf_document=findViewById(R.id.im_post_pdf_document)

        btn_staff_my_posts=findViewById(R.id.btn_staff_my_posts)
        btn_staff_my_posts.setOnClickListener(View.OnClickListener {
            val registerComplaintIntent = Intent(this@StaffPostuploadActivity, StaffMyPostActivity::class.java)
            startActivity(registerComplaintIntent)
        })
        val btn_sp_uploadimage = findViewById<View>(R.id.btn_sp_uploadimage) as Button
        btn_sp_uploadimage.setOnClickListener(View.OnClickListener {
            val registerComplaintIntent = Intent(this@StaffPostuploadActivity, StafPostimageUploadActivity::class.java)
            startActivity(registerComplaintIntent)
        })

        im_post_pdf_document.setOnClickListener{
            // The picker opens only when UtilsPDfUpload.allPermissionsGranted returns true.
            // Otherwise the app settings open, and no result with code 103 comes back from that
            // path.
            if (UtilsPDfUpload.allPermissionsGranted(this)) {
                //If, all permissions Granted, then...
                //create and apply configuration to UnicornFilePicker

                UnicornFilePicker.from(this).addConfigBuilder()
                    .selectMultipleFiles(false) //Accepts Single/Multiple files selection true/false
                    .setRootDirectory(Environment.getExternalStorageDirectory().absolutePath) //Root Directory of File picker
                    .showHiddenFiles(false) //Show hidden files and folders true/false
                    .setFilters(arrayOf("pdf","doc","docx"))// Only pdf, doc and docx files
                    .addItemDivider(true) //Enable divider for each file item true/false
                    .theme(R.style.UnicornFilePicker_Dracula) //UnicornFilePicker_Dark, UnicornFilePicker_Dracula, UnicornFilePicker_Default
                    .build()
                    .forResult(103)


            } else {
                //permissions missing, open the app settings
              UtilsPDfUpload.openSettings(this)
            }




        }

        btn_post_pdf_submit.setOnClickListener {

            // Empty title and description are rejected, but text made only of spaces still passes.
            // A file must also have been picked.
            if (et_post_title.text.toString()=="")
            {
                Toast.makeText(applicationContext,"Enter Post Title...",Toast.LENGTH_LONG).show()

            }
            else if (et_post_description.text.toString()=="")
            {
                Toast.makeText(applicationContext,"Enter Post Description...",Toast.LENGTH_LONG).show()

            }
            else if (filePaths.isEmpty())
            {
                Toast.makeText(applicationContext,"Select a File...",Toast.LENGTH_LONG).show()
            }
            else{

                // The listener already runs on the main thread, so runOnUiThread runs addpostInfo
                // at once rather than posting it.
                runOnUiThread {
                    addpostInfo()
                }
            }




        }
    }


    private fun addpostInfo()
    {

        // Hiding the scroll view keeps the submit button out of reach while the request is
        // pending. Each callback branch makes it visible again.
        rl_progress.visibility= View.VISIBLE
        scroll.visibility=View.GONE
        val selectedUris = ArrayList<Uri>()

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // Sends the stored userid, or an empty string if none was saved under that key.
        builder.addFormDataPart("userid", sharedPreferences.getString("userid","")!!)
        builder.addFormDataPart("title", et_post_title.text.toString())
        builder.addFormDataPart("content", et_post_description.text.toString())

        // The last picked path is sent, the one the label shows. Submit calls this only once a
        // file is picked.
        val file = File(filePaths.get(filePaths.size - 1))
        builder.addFormDataPart("file", file.getName(), RequestBody.create("*/*".toMediaTypeOrNull(), file))

        builder.addFormDataPart(" ",sharedPreferences.getString("userid"," ")!!)


        val requestBody = builder.build()
        val call = ApiUtils.apiService.getSavepostpdf(requestBody)
        // enqueue returns at once and sends the request in the background. Retrofit on Android
        // delivers these callbacks on the main thread, which is why they touch views directly.
        call!!.enqueue(object : Callback<RegisterComplainResponse> {
            override fun onResponse(
                call: Call<RegisterComplainResponse?>,
                response: Response<RegisterComplainResponse?>
            ) {
                // Any response restores the form. An error status shows a message, and only a
                // successful response moves on to the home screen.
                if (response.isSuccessful) {
                    rl_progress.visibility=View.GONE
                    scroll.visibility=View.VISIBLE

                    // Shows the server's message from the parsed body before leaving the screen.
                    Toast.makeText(this@StaffPostuploadActivity,response.body()!!.message, Toast.LENGTH_LONG).show()
                    val intent =
                        Intent(this@StaffPostuploadActivity, HomeActivity::class.java)
                    startActivity(intent)
                    // finish removes this screen, so pressing back from HomeActivity does not
                    // return to the filled form.
                    finish()

                } else {
                    rl_progress.visibility=View.GONE
                    scroll.visibility=View.VISIBLE
                    Toast.makeText(this@StaffPostuploadActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Network or parsing failures restore the form but show no message. The error only
            // goes to the stack trace log.
            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {

                rl_progress.visibility=View.GONE
                scroll.visibility=View.VISIBLE

                t.printStackTrace()
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 103 matches forResult(103) above. The result code is not checked, but a cancelled pick
        // that returns no "filePaths" extra leaves files null and changes nothing.
        if (requestCode == 103) {
            // Get the paths of the selected files
            val files = data?.getStringArrayListExtra("filePaths")

            if (files != null) {
                for (path in files) {
                    val uri = Uri.fromFile(File(path))
                    val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());

                    // Keeps the text after the last slash, e.g.
                    // "/storage/emulated/0/Docs/brief.pdf" shows "brief.pdf". With several paths,
                    // the label ends on the last one, the same file addpostInfo uploads.
                    tv_post_file_name_document.text = path.substring(path.lastIndexOf("/") + 1)


                    when (ext) {
                        "txt" -> {
                        }
                        "doc" -> {
                        }
                        "pdf" -> {
                        }
                        "docx"->{
                        }
                    }
                    // The path is appended whatever its extension, so the when above has no effect
                    // on which files are kept.
                    filePaths.add( path )
                }
            }
        }
    }

    /**
     * Public with a View parameter so it can serve as a click handler. It behaves the same as the
     * system back press.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
