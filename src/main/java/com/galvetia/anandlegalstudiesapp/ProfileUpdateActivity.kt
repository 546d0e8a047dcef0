/*
 * Lets the user edit profile fields, attach one image, and send them all through WS_ManagerKoline.
 * onCreate calls setUpView, which asks for camera and storage permissions, copies the stored user
 * id into SharedPreferenceUtils, and binds a RecyclerView adapter to imagesprofile. The picker
 * button opens ImagePicker with request code 100, and onActivityResult puts the chosen images into
 * imagesprofile and refreshes the adapter. The submit button checks the password, gathers the
 * trimmed fields and image paths, and calls EditProfileAlldata. A RegisterComplainResponse reply
 * shows its message, opens HomeActivity and closes this screen.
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
import com.galvetia.adapter.EditProfileImageSelectedAdapter
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker

class ProfileUpdateActivity : AppCompatActivity() {
    lateinit var backbuttonprofile: ImageView
    lateinit var sharedPreferences : SharedPreferences
    var mWSManager: WS_ManagerKoline? = null
    var profileImageSelectedAdapter: EditProfileImageSelectedAdapter? = null
    var mSharedPreferenceUtils: SharedPreferenceUtils? = null
    /**
     * The picker, the adapter, deleteImage and the upload all share this list. onActivityResult
     * swaps in a new list object, so the adapter is handed the new list through updateData each
     * time.
     */
    var imagesprofile = ArrayList<Image>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_update)
        setUpView()
    }

    // SETUP VIEW
    private fun setUpView() {
        checkPermission()

        mWSManager = WS_ManagerKoline(this)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(this)
        // If there is no "userid" entry, getString returns the default given here, and that value
        // is still passed to setUserID.
        val userid = sharedPreferences.getString("userid", "")
        userid?.let { mSharedPreferenceUtils?.setUserID(it) }

        // A grid with one column shows the selected images as a single vertical list.
        findViewById<RecyclerView>(R.id.recycleview_profile).layoutManager = GridLayoutManager(this, 1)
        profileImageSelectedAdapter = EditProfileImageSelectedAdapter(this@ProfileUpdateActivity, imagesprofile)
        findViewById<RecyclerView>(R.id.recycleview_profile).adapter = profileImageSelectedAdapter
        findViewById<ImageView>(R.id.imagePicker_profile).setOnClickListener { pickupImage() }
        findViewById<TextView>(R.id.submit_profile).setOnClickListener { uploadProfileImages() }
    }

    /**
     *  PERMISSION CHECK
     */

    var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {
        }

        // If any of the three permissions is refused, the denied names are shown and the activity
        // finishes, so the form can't be used.
        override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
            Toast.makeText(this@ProfileUpdateActivity, "Permission Denied\n$deniedPermissions", Toast.LENGTH_SHORT)
                    .show()
            finish()
        }
    }

    fun checkPermission() {
        TedPermission(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .check()
    }

    /**
     *  PICK UP IMAGE FROM GALLERY
     */

    private fun pickupImage() {
        // Multiple mode with setMaxSize(1) allows at most one image. setSelectedImages marks the
        // current picks as already chosen. Request code 100 must match the one checked in
        // onActivityResult.
        ImagePicker.with(this)
                .setFolderMode(false)
                .setFolderTitle("Album")
                .setRootDirectoryName(Config.ROOT_DIR_DCIM)
                .setDirectoryName("Image Picker")
                .setMultipleMode(true)
                .setShowNumberIndicator(true)
                .setMaxSize(1)
                .setLimitMessage("You can select only single image")
                .setSelectedImages(imagesprofile)
                .setRequestCode(100)
                .start()
    }

    /**
     * position is an index into imagesprofile, so an out-of-range value makes removeAt throw
     * IndexOutOfBoundsException.
     */
    fun deleteImage(position: Int) {
        imagesprofile.removeAt(position)
        profileImageSelectedAdapter?.updateData(imagesprofile)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            // The picker result replaces the whole list rather than adding to it.
            imagesprofile = ImagePicker.getImages(data)
            profileImageSelectedAdapter?.updateData(imagesprofile)
        }

        // super is called for every request code, including results that were not handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun uploadProfileImages() {
        // Only the password is required. A password made only of spaces is also rejected, while
        // every other field can be sent empty.
        if (findViewById<EditText>(R.id.et_profile_password).text.toString().trim().isBlank()) {
            Toast.makeText(this, getString(R.string.et_profile_password), Toast.LENGTH_SHORT).show()
        } else {
            // Only each image's file path is sent, not the image data.
            val complain_image: ArrayList<String> = ArrayList()
            for (imagesIndex in imagesprofile) {
                complain_image.add(imagesIndex.path)
            }
            mWSManager?.EditProfileAlldata(
                    findViewById<EditText>(R.id.et_profile_name).text.toString().trim(),
                    findViewById<EditText>(R.id.et_profile_name).text.toString().trim(),
                    findViewById<EditText>(R.id.et_profile_email).text.toString().trim(),
                    findViewById<EditText>(R.id.et_profile_dob).text.toString().trim(),
                    findViewById<EditText>(R.id.et_profile_mobile).text.toString().trim(),
                    findViewById<EditText>(R.id.et_profile_password).text.toString().trim(),
                    complain_image,
                    object :WebserviceCallBack{
                        override fun onResponse(response: Any) {
                            // Any other response type is ignored and the activity stays open.
                            if(response is RegisterComplainResponse){
                                Toast.makeText(this@ProfileUpdateActivity,response.message.toString(),Toast.LENGTH_SHORT).show()
                        //navigate
                                startActivity(Intent(this@ProfileUpdateActivity,HomeActivity::class.java))
                        // Finishing removes this screen from the back stack, so pressing back in
                        // HomeActivity does not return to the form.
                        finish()
                    }
                }
            })
        }
    }

    /**
     * The View parameter gives this method the signature of a click handler. It behaves the same
     * as pressing the system back button.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
