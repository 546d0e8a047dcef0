/*
 * Lets a staff user compose a post with a title, a description and picked images, then uploads it
 * and returns to the home screen. Setup asks for camera and storage permissions, copies the saved
 * user id into SharedPreferenceUtils and binds imagespost to a three-column grid. Picking images
 * replaces imagespost with the picker's result and refreshes the adapter, and deleteImage removes
 * entries the same way. Submit checks the fields and the list, then hands the image paths to
 * WS_ManagerKoline, whose callback shows the server message and leaves for HomeActivity.
 */
package com.galvetia.anandlegalstudiesapp

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.galvetia.adapter.AddPostImageSelectedAdapter
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker


import java.util.ArrayList

class StafPostimageUploadActivity : AppCompatActivity() {
    private val et_image_post_title by lazy { findViewById<EditText>(R.id.et_image_post_title) }
    private val et_image_post_desc by lazy { findViewById<EditText>(R.id.et_image_post_desc) }
    private val recyclerViewImage_post by lazy { findViewById<RecyclerView>(R.id.recyclerViewImage_post) }
    private val imagePicker_post by lazy { findViewById<ImageView>(R.id.imagePicker_post) }
    private val submit_post by lazy { findViewById<TextView>(R.id.submit_post) }

    var PostImageSelectedAdapter: AddPostImageSelectedAdapter?= null
    /**
     * The selection shared by the picker, the grid adapter, deleteImage and the upload.
     * onActivityResult swaps in a new list, so each change is followed by updateData to keep the
     * adapter on the current list.
     */
    var imagespost = arrayListOf<Image>()

    var mWSManager: WS_ManagerKoline?= null
    lateinit var sharedPreferences: SharedPreferences
    var mSharedPreferenceUtils: SharedPreferenceUtils?= null

    /**
     * If any requested permission is refused, a toast lists the refused ones and the screen
     * closes, so the form can't be used without all three.
     */
    var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {}

        override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
            Toast.makeText(this@StafPostimageUploadActivity, "Permission Denied\n$deniedPermissions", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staf_postimage_upload)
        setUpView()
    }

    private fun setUpView(){
        // The permission check is started first, but setup goes on without waiting for the answer.
        checkPermission()

        mWSManager = WS_ManagerKoline(this)

        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(this)
        // The let skips only a null result.
        sharedPreferences.getString("userid","")?.let {
            mSharedPreferenceUtils?.setUserID(it)
        }

        recyclerViewImage_post.layoutManager = GridLayoutManager(this, 3)
        PostImageSelectedAdapter = AddPostImageSelectedAdapter(this, imagespost)
        recyclerViewImage_post.adapter = PostImageSelectedAdapter

        imagePicker_post.setOnClickListener {
            pickupImage()
        }

        submit_post.setOnClickListener {
            uploadPostImages()
        }
    }

    private fun uploadPostImages(){
        // The checks run in order: title, description, then images. The first one that fails shows
        // its message and nothing is sent.
        if(et_image_post_title.text.toString().trim().isBlank()){
            Toast.makeText(this,getString(R.string.enter_post),Toast.LENGTH_SHORT).show()
        }else if(et_image_post_desc.text.toString().trim().isBlank()){
            Toast.makeText(this,getString(R.string.enter_desc),Toast.LENGTH_SHORT).show()
        }else if (imagespost.isEmpty()){
            Toast.makeText(this,getString(R.string.select_image),Toast.LENGTH_SHORT).show()
        }else{
            // Collects the file path of each selected image, in selection order, for the upload
            // call.
            val complainImagePath: ArrayList<String> = arrayListOf()
            for (imagesIndex in imagespost) {
                complainImagePath.add(imagesIndex.path)
            }
            mWSManager?.uploadpostImages(et_image_post_title.text.toString().trim(),et_image_post_desc.text.toString().trim(), complainImagePath, object :
                WebserviceCallBack {
                override fun onResponse(response: Any) {
                    // Only a RegisterComplainResponse shows the message and navigates. Any other
                    // response type is ignored.
                    if (response is RegisterComplainResponse) {
                        Toast.makeText(this@StafPostimageUploadActivity, response.message.toString(), Toast.LENGTH_SHORT).show()
                        startActivity(Intent(this@StafPostimageUploadActivity, HomeActivity::class.java))
                        // Finishing after starting HomeActivity keeps Back from returning to the
                        // submitted form.
                        finish()
                    }
                }
            })
        }
    }

    fun checkPermission() {
        TedPermission(this)
            .setPermissionListener(permissionlistener)
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .check()
    }

    /**
     * Ties the picker launch to the shouldHandleResult check in onActivityResult.
     */
    private val REQUEST_CODE_PICKER = 100
    /**
     * Multiple mode is on, but the max size of 1 caps the selection at one image, and the limit
     * message appears past that. Passing imagespost pre-selects the current pick.
     */
    private fun pickupImage() {
        ImagePicker.with(this)  //  Initialize ImagePicker with activity or fragment context.
            .setFolderMode(false) //  Set folder mode.
            .setFolderTitle("Album") //  Folder Selection Title.
            .setRootDirectoryName(Config.ROOT_DIR_DCIM) // Set the root directory.
            .setDirectoryName("Image Picker") //  Directory name for captured image.
            .setMultipleMode(true)
            .setShowNumberIndicator(true)
            .setMaxSize(1)
            .setLimitMessage("You can select single images")
            .setSelectedImages(imagespost)
            .setRequestCode(REQUEST_CODE_PICKER)
            .start()
    }

    /**
     * indexAt must be a valid position in imagespost, or removeAt throws
     * IndexOutOfBoundsException.
     */
    fun deleteImage(indexAt: Int) {
        imagespost.removeAt(indexAt)
        PostImageSelectedAdapter?.updateData(imagespost)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, REQUEST_CODE_PICKER)) {
            // The picker started with the current selection, so its result is the whole new
            // selection and replaces the list instead of being appended.
            imagespost = ImagePicker.getImages(data)
            PostImageSelectedAdapter?.updateData(imagespost)
        }
        // Other request codes pass straight to the superclass.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Takes a View so its signature fits a layout onClick handler.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
