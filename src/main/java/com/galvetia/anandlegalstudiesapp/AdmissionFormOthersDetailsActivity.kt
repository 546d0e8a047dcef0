/*
 * Collects a user's bank name, account number, IFSC code, one photo and one signature image, then
 * submits them. On creation it asks for camera and storage permissions and prefills the bank
 * fields from a network lookup keyed by the stored user id. Picked images come back through
 * onActivityResult under request codes 100 and 101 and replace two lists, each shown by its own
 * RecyclerView adapter. Submitting checks every field and both lists, passes the text and image
 * paths to WS_ManagerKoline, and on a RegisterComplainResponse opens HomeActivity and closes this
 * screen.
 */
package com.galvetia.anandlegalstudiesapp

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.galvetia.adapter.AddPhotoImageSelectedAdapter
import com.galvetia.adapter.AddPhotoSignatureImageSelectedAdapter
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseAdmissionUserDetails
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The setup order in onCreate matters: the first submit listener is replaced in setUpView, so the
 * button ends up uploading rather than navigating straight home.
 */
class AdmissionFormOthersDetailsActivity : AppCompatActivity() {

    var photoImageSelectedAdapter: AddPhotoImageSelectedAdapter?=null
    lateinit var et_afo_bankname : EditText
    lateinit var et_afo_bankaccno:EditText
    lateinit var et_afo_bankifsc:EditText
    lateinit var sharedPreferences : SharedPreferences
    lateinit var btn_admission_submit: Button

    /**
     * The picker result replaces this list in onActivityResult rather than adding to it, so the
     * adapter must be handed the new instance through updateData each time.
     */
    var imagesphoto = ArrayList<Image>()
    var photosignatureImageSelectedAdapter: AddPhotoSignatureImageSelectedAdapter?=null
    var imagesphotosignature = ArrayList<Image>()
    var mSharedPreferenceUtils: SharedPreferenceUtils? = null
    var mWSManager: WS_ManagerKoline? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_form_others_details)

        et_afo_bankname=findViewById(R.id.et_afo_bankname)
        et_afo_bankaccno=findViewById(R.id.et_afo_bankaccno)
        et_afo_bankifsc=findViewById(R.id.et_afo_bankifsc)

        // setUpView opens this same preferences name again, so both references point at the same
        // stored login data.
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)

        btn_admission_submit=findViewById(R.id.btn_admission_submit)
        // This listener is temporary; setUpView sets a new one on the same button, and only the
        // last listener set on a view is kept.
        btn_admission_submit.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
        }

        // The saved details are fetched only when a connection is reported; otherwise a dialog is
        // shown and the fields stay empty. setUpView runs in both cases.
        if (GeneralCode.isConnectingToInternet(this)) {
            getuserotherdetails();
        } else {
            GeneralCode.showDialog(this);
        }
        // The details request is asynchronous, so its callback can fill the fields after this
        // setup has finished.
        setUpView();
    }

    private fun setUpView() {
        // If any permission is denied, the listener closes this activity.
        checkPermission()
        mWSManager = WS_ManagerKoline(this)
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(this)
        // Copies the stored user id into SharedPreferenceUtils, which is read from the preferences
        // loaded just above.
        sharedPreferences.getString("userid", "")?.let { mSharedPreferenceUtils?.setUserID(it) }

        //Initializing RecyclerView - photo Image
        findViewById<RecyclerView>(R.id.recyclerViewImage_photo).layoutManager = GridLayoutManager(this, 1)
        // The adapter starts with the current list instance; later selections reach it through
        // updateData, not through this reference.
        photoImageSelectedAdapter = AddPhotoImageSelectedAdapter(this, imagesphoto)
        findViewById<RecyclerView>(R.id.recyclerViewImage_photo).adapter = photoImageSelectedAdapter

        //Initializing RecyclerView - Signature Image
        findViewById<RecyclerView>(R.id.recyclerViewImage_signature).setLayoutManager(GridLayoutManager(this, 1))
        photosignatureImageSelectedAdapter = AddPhotoSignatureImageSelectedAdapter(this, imagesphotosignature)
        findViewById<RecyclerView>(R.id.recyclerViewImage_signature).adapter = photosignatureImageSelectedAdapter

        findViewById<ImageView>(R.id.imagePicker_photo).setOnClickListener {
            pickupphotoImage()
        }
        findViewById<ImageView>(R.id.imagePicker_signature).setOnClickListener {
            pickupphotoSignature()
        }

        // To submit admission others details
        btn_admission_submit.setOnClickListener {
            uploadAdmissionOtherDetails()
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast. For example, a
     * bank name of "   " trims to blank, so only the bank-name message appears, even if other
     * fields are empty too. Both image checks show the same select_image message.
     */
    private fun uploadAdmissionOtherDetails() {

        if (et_afo_bankname.getText().toString().trim().isBlank()) {
            Toast.makeText(this, getString(R.string.enter_bankname), Toast.LENGTH_SHORT).show()
        } else  if (et_afo_bankaccno.getText().toString().trim().isBlank()) {
            Toast.makeText(this, getString(R.string.enter_bankaccountno), Toast.LENGTH_SHORT).show()
        } else  if (et_afo_bankifsc.getText().toString().trim().isBlank()) {
            Toast.makeText(this, getString(R.string.enter_bankifsc), Toast.LENGTH_SHORT).show()
        } else  if (imagesphoto.isEmpty())
        {
        Toast.makeText(this, getString(R.string.select_image), Toast.LENGTH_SHORT).show()
        }else  if (imagesphotosignature.isEmpty())
        {
            Toast.makeText(this, getString(R.string.select_image), Toast.LENGTH_SHORT).show()
        }else {
            // Only file paths are sent, one per selected image, for the photo and the signature
            // separately.
            val complainImagePath = ArrayList<String>()
            for (imagesIndex in imagesphoto) {
                complainImagePath.add(imagesIndex.path)
            }
            val complainImageSignaturePath = ArrayList<String>()
            for (imagesIndex in imagesphotosignature) {
                complainImageSignaturePath.add(imagesIndex.path)
            }
            // mWSManager is created in setUpView. If it is null, the tap does nothing.
            if (mWSManager != null) {
                mWSManager!!.AdmissionOtherDetailsImages(
                    et_afo_bankname.text.toString().trim(),
                    et_afo_bankaccno.text.toString().trim(),
                    et_afo_bankifsc.text.toString().trim(),
                    complainImagePath,
                    complainImageSignaturePath,
                    object : WebserviceCallBack {
                        override fun onResponse(response: Any) {
                            // Only a RegisterComplainResponse is acted on. Any other response
                            // leaves the user on this screen without a message.
                            if (response is RegisterComplainResponse) {
                                Toast.makeText(
                                    this@AdmissionFormOthersDetailsActivity,
                                    response.message.toString(),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                val intent = Intent(
                                    this@AdmissionFormOthersDetailsActivity,
                                    HomeActivity::class.java
                                )
                                startActivity(intent)
                                // Closing this activity means going back from HomeActivity does
                                // not return to the submitted form.
                                finish()
                            }
                        }
                    })
            }
        }
    }

    /**
     * A granted result needs no action. A denial shows the denied permission names and ends the
     * activity.
     */
    var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {
        }

        override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
            Toast.makeText(
                this@AdmissionFormOthersDetailsActivity,
                "Permission Denied\n$deniedPermissions",
                Toast.LENGTH_SHORT
            ).show()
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
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .check()
    }


    // Image Picker - signature image
    private fun pickupphotoSignature() {

        // Multiple mode is on, but the maximum is one image. The current signature list is passed
        // in as the preselection. Request code 101 must match the branch in onActivityResult.
        ImagePicker.with(this!!)
            .setFolderMode(false)
            .setFolderTitle("Album")
            .setRootDirectoryName(Config.ROOT_DIR_DCIM)
            .setDirectoryName("Image Picker")
            .setMultipleMode(true)
            .setShowNumberIndicator(true)
            .setMaxSize(1)
            .setLimitMessage("You can select only single image")
            .setSelectedImages(imagesphotosignature)  // Selected images
            .setRequestCode(101)
            .start();
    }



    // Image Picker - photo image
    private fun pickupphotoImage() {

        // Same settings as the signature picker, but it preselects the photo list and uses request
        // code 100, which routes the result to imagesphoto.
        ImagePicker.with(this!!)
            .setFolderMode(false)
            .setFolderTitle("Album")
            .setRootDirectoryName(Config.ROOT_DIR_DCIM)
            .setDirectoryName("Image Picker")
            .setMultipleMode(true)
            .setShowNumberIndicator(true)
            .setMaxSize(1)
            .setLimitMessage("You can select only single image")
            .setSelectedImages(imagesphoto)  // Selected images
            .setRequestCode(100)
            .start();
    }


    // Removes a selected photo image
    fun deleteImage(position: Int) {
        // Throws IndexOutOfBoundsException if position is outside the list, for example position 1
        // when one image is held.
        imagesphoto.removeAt(position)
        photoImageSelectedAdapter?.updateData(imagesphoto)
    }

    // Removes a selected signature image
    fun deletesignatureImage(position: Int) {
        imagesphotosignature.removeAt(position)
        photosignatureImageSelectedAdapter?.updateData(imagesphotosignature)
    }


    // Receives the images chosen in the image picker
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // shouldHandleResult checks the result against the given request code, so 100 fills the
        // photo list and 101 fills the signature list. Any other result passes only to super.
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100))
        {
            imagesphoto = ImagePicker.getImages(data)
            photoImageSelectedAdapter?.updateData(imagesphoto)
        }
        else if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 101))
        {
            imagesphotosignature = ImagePicker.getImages(data)
            photosignatureImageSelectedAdapter?.updateData(imagesphotosignature)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    @SuppressLint("SetTextI18n")
    private fun getuserotherdetails() {
        val activity: Activity = this
        val loading = CustomLoadingDialog(this)
        loading.show()
        // getClient() is force-unwrapped, so a null client throws before the loading dialog can be
        // dismissed.
        val service = NetworkClient.getClient()!!.create(NetworkService::class.java)

        // The user id comes from the same preferences, with an empty default when the key is
        // absent.
        val call: Call<ModelResponseAdmissionUserDetails>? = service.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
            override fun onResponse(call: Call<ModelResponseAdmissionUserDetails?>, response: Response<ModelResponseAdmissionUserDetails?>) {
                // With a null body the comparison is null != 200, so control goes to the outer
                // else and shows the fallback text.
                if (response.body()?.getStatusCode() == 200) {
                    if (response.body() != null) {

                        // Every branch of both callbacks dismisses the loading dialog before
                        // updating the screen.
                        loading.dismiss()

                        // Each body field is placed into its matching edit text, overwriting
                        // anything the user typed before the response arrived.
                        et_afo_bankname.setText(response.body()!!.getBank_name())
                        et_afo_bankaccno.setText(response.body()!!.getBank_ac_no())
                        et_afo_bankifsc.setText(response.body()!!.getIfsc_code())

                    }else {
                        loading.dismiss()
                        // Shows the server message if there is one, otherwise a fixed fallback, as
                        // white text on a black bar anchored to the bank-name field.
                        val snackbar = Snackbar.make(et_afo_bankname, response.body()?.getMessage()?.toString() ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    loading.dismiss()
                    // A non-200 status gets the same styled snackbar as the branch above.
                    val snackbar = Snackbar.make(et_afo_bankname, response.body()?.getMessage()?.toString() ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Transport failures show only the fixed message; the Throwable is not displayed.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
                loading.dismiss()
                val snackbar = Snackbar.make(et_afo_bankname, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Takes a View so it can be used as a click handler; it behaves like the system back action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
