/*
 * Lets a staff user pick up to ten images, give them a title, and upload them through
 * WS_ManagerKoline. Setup asks for camera and storage permissions and closes the screen if any is
 * denied. It also copies the stored user id into SharedPreferenceUtils and binds the imagesgallery
 * list to a three-column grid. The picker result replaces that list and deleteImage shrinks it;
 * each change is pushed to the adapter with updateData. Submit checks the title and selection,
 * then sends the image paths; on a RegisterComplainResponse it opens HomeActivity and finishes.
 */
package com.galvetia.anandlegalstudiesapp

import android.Manifest
import android.content.Context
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
import com.galvetia.adapter.AddGalleryImageSelectedAdapter
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker


class StaffAddGalleryActivity: AppCompatActivity() {
    private val et_image_gallery_title by lazy { findViewById<EditText>(R.id.et_image_gallery_title) }
    private val recyclerViewImage_gallery by lazy { findViewById<RecyclerView>(R.id.recyclerViewImage_gallery) }
    private val imagePicker_gallery by lazy { findViewById<ImageView>(R.id.imagePicker_gallery) }
    private val submit_gallery by lazy { findViewById<TextView>(R.id.submit_gallery) }

    /**
     * Created in setUpView over the initial imagesgallery list. Every later change reaches it
     * through updateData, because onActivityResult assigns a new list object instead of changing
     * the old one.
     */
    var GalleryImageSelectedAdapter: AddGalleryImageSelectedAdapter? = null
    var mWSManager: WS_ManagerKoline? = null
    var imagesgallery = ArrayList<Image>()
    lateinit var sharedPreferences: SharedPreferences
    var mSharedPreferenceUtils: SharedPreferenceUtils? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_gallery)
        setUpView()
    }

    private fun setUpView() {
        // The permission check is asynchronous, so the rest of setup runs at once. A later denial
        // finishes the activity through permissionlistener.
        checkPermission()
        mWSManager = WS_ManagerKoline(this)
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(this)
        val userid = sharedPreferences.getString("userid", "")
        // The id is copied into SharedPreferenceUtils only when getString returns non-null.
        userid?.let { mSharedPreferenceUtils?.userID = it }
        recyclerViewImage_gallery.setLayoutManager(GridLayoutManager(this, 3))
        GalleryImageSelectedAdapter = AddGalleryImageSelectedAdapter(this@StaffAddGalleryActivity,imagesgallery)
        recyclerViewImage_gallery.adapter = GalleryImageSelectedAdapter
        imagePicker_gallery.setOnClickListener {
            pickupGalleryImage()
        }

        submit_gallery.setOnClickListener {
            uploadGalleryImages()
        }
    }

    /**
     * The title is checked before the selection, so one tap shows at most one toast. Because of
     * trim, a title made only of spaces is rejected.
     */
    private fun uploadGalleryImages() {
        if (et_image_gallery_title.text.toString().trim().isBlank()) {
            Toast.makeText(this,getString(R.string.enter_gallery),Toast.LENGTH_SHORT).show()
        }
        else if (imagesgallery.isEmpty()) {
            Toast.makeText(this,getString(R.string.select_image),Toast.LENGTH_SHORT).show()
        }
        else {
            // Only the file path of each picked Image is sent, in selection order.
            val complainImagePath : ArrayList<String> = arrayListOf()
            for (imagesIndex in imagesgallery) {
                complainImagePath.add(imagesIndex.path)
            }
            mWSManager?.uploadgalleryImages(
                et_image_gallery_title.text.toString().trim(),
                complainImagePath, object : WebserviceCallBack {
                    // The callback acts only when the response is a RegisterComplainResponse. Any
                    // other value leaves the screen open with the title and selection intact.
                    override fun onResponse(response: Any) {
                        if (response is RegisterComplainResponse) {
                            Toast.makeText(this@StaffAddGalleryActivity,response.message.toString(), Toast.LENGTH_SHORT).show()
                            val intent = Intent(this@StaffAddGalleryActivity,HomeActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }

                }
            )
        }
    }

    /**
     * Granting needs no action because setup has already run. Denial lists the refused permissions
     * in a toast and closes the screen.
     */
    var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {  }
        override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
            Toast.makeText(this@StaffAddGalleryActivity, "Permission Denied\n$deniedPermissions", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    fun checkPermission(){
        TedPermission(this).setPermissionListener(permissionlistener)
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).check()
    }

    private fun pickupGalleryImage() {
        // setSelectedImages passes the current list, so reopening the picker keeps the earlier
        // picks. Request code 100 must match the code checked in onActivityResult, or the result
        // is ignored.
        ImagePicker.with(this)
            .setFolderMode(false)
            .setFolderTitle("Album")
            .setRootDirectoryName(Config.ROOT_DIR_DCIM)
            .setDirectoryName("Image Picker")
            .setMultipleMode(true)
            .setShowNumberIndicator(true)
            .setMaxSize(10)
            .setLimitMessage("You can select only 10 images")
            .setSelectedImages(imagesgallery)
            .setRequestCode(100)
            .start()
    }

    /**
     * Removes one picked image and refreshes the grid. position must lie in 0 until
     * imagesgallery.size, otherwise removeAt throws IndexOutOfBoundsException.
     */
    fun deleteImage(position: Int) {
        imagesgallery.removeAt(position)
        GalleryImageSelectedAdapter?.updateData(imagesgallery)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            // The picker returns the whole selection, so this replaces the list rather than
            // appending to it.
            imagesgallery = ImagePicker.getImages(data)
            GalleryImageSelectedAdapter?.updateData(imagesgallery)
        }
        // The super call runs whether or not the picker result was handled, so other results still
        // reach the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Behaves the same as pressing back; the View argument is not used.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
