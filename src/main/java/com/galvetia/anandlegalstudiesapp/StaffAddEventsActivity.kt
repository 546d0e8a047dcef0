/*
 * Lets staff create an event from a title, description, date range, start and end times, a class
 * chosen in a spinner and a set of picked images, then sends it all through WS_ManagerKoline.
 * onCreate binds the views, starts an async Retrofit request that fills eventarrayList and then
 * the spinner adapter, and wires the date and time pickers. setUpView asks for permissions and
 * builds the image grid over imagesevent. The picker result, deleteImage and the upload all share
 * imagesevent. A RegisterComplainResponse from the upload sends the user to HomeActivity and
 * closes this screen.
 */
package com.galvetia.anandlegalstudiesapp

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appizona.yehiahd.fastsave.FastSave
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.galvetia.adapter.AddEventImageSelectedAdapter
import com.galvetia.adapter.DataArrayAdapterSyllabusClassSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.SharedPreferenceUtils
import com.galvetia.retrofit.WS_ManagerKoline
import com.galvetia.retrofit.WebserviceCallBack
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker

import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddEventsActivity : AppCompatActivity() {
    /**
     * Picked images. The picker result replaces this list, deleteImage shrinks it and the upload
     * reads it. The grid adapter is refreshed through updateData after each change.
     */
    var imagesevent: ArrayList<Image> = ArrayList()
    lateinit var imagePicker_event: ImageView
    lateinit var recyclerViewImage_event: RecyclerView
    lateinit var et_image_event_title: EditText
    lateinit var et_image_event_description: EditText
    lateinit var submit_event: TextView
    var EventImageSelectedAdapter: AddEventImageSelectedAdapter? = null
    var mWSManager: WS_ManagerKoline? = null
    lateinit var sharedPreferences: SharedPreferences
    var mSharedPreferenceUtils: SharedPreferenceUtils? = null
    lateinit var spinner_event_class :Spinner
    /**
     * Class id sent with the event. It starts as FastSave "id", or "" when that key is absent, and
     * is overwritten whenever a spinner item is selected.
     */
    var eventclassassign_id: String? = null
    /**
     * Backs the spinner adapter, so a spinner position is also an index into this list.
     */
    var eventarrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null
    /**
     * Rewritten with today's date before each date dialog opens; used only as the dialog's
     * starting date.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0
    lateinit var et_event_from_date: EditText
    lateinit var et_event_to_date:EditText
    lateinit var et_event_time_start:EditText
    lateinit var et_event_time_end:EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_events)

        // The same preferences file name is reopened in setUpView, and its "userid" is read by
        // getEventClassSpinner.
        sharedPreferences = getSharedPreferences(" logindata", 0)
        et_image_event_title = findViewById<EditText>(R.id.et_image_event_title)!!
        et_image_event_description = findViewById<EditText>(R.id.et_image_event_description)!!
        spinner_event_class =findViewById<Spinner>(R.id.spinner_event_class)!!
        et_event_from_date = findViewById(R.id.et_event_from_date)!!
        et_event_to_date=findViewById(R.id.et_event_to_date)!!
        et_event_time_start= findViewById(R.id.et_event_time_start)!!
        et_event_time_end= findViewById(R.id.et_event_time_end)!!

        recyclerViewImage_event = findViewById(R.id.recyclerViewImage_event)
        imagePicker_event = findViewById(R.id.imagePicker_event)
        submit_event = findViewById(R.id.submit_event)

        eventclassassign_id = FastSave.getInstance().getString("id","")
        eventarrayList = ArrayList()
        // Must run after sharedPreferences and eventarrayList are assigned, since it reads
        // "userid" and adds to the list with !!. The reply arrives later, so the spinner stays
        // empty until then.
        getEventClassSpinner()

            // Creates mWSManager and wires the picker and submit buttons; until this runs, submit
            // would do nothing.
            setUpView()


        spinner_event_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Safe to index because the spinner's adapter is built from eventarrayList.
                eventclassassign_id= eventarrayList!![position].classid
            }
        }

        // The dialog shows a 12-hour clock (last argument false), but onTimeSet still receives a
        // 24-hour hour.
        et_event_time_start.setOnClickListener {
            //         Get Current Time
            var mcurrentTime =  Calendar.getInstance();
            var hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            var minute = mcurrentTime.get(Calendar.MINUTE);
            var  mTimePicker = TimePickerDialog(this, object : TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(timePicker : TimePicker, selectedHour : Int, selectedMinute : Int) {
                    var selectedHour=selectedHour
                    var selectedMinute=selectedMinute
                    // No zero padding: 2:05 PM is written as "14:5".
                    et_event_time_start.setText( "$selectedHour:$selectedMinute")
                }
            }, hour, minute, false);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();

        }
        et_event_time_end.setOnClickListener {

            var mcurrentTime =  Calendar.getInstance();
            var hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            var minute = mcurrentTime.get(Calendar.MINUTE);
            var  mTimePicker = TimePickerDialog(this, object : TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(timePicker : TimePicker, selectedHour : Int, selectedMinute : Int) {
                    var selectedHour=selectedHour
                    var selectedMinute=selectedMinute
                    et_event_time_end.setText( "$selectedHour:$selectedMinute")
                }
            }, hour, minute, false);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();

        }

        // Writes the chosen date as year-month-day. The month index from the dialog is zero-based,
        // so index 2 with day 7 becomes "Y-3-7", with no zero padding.
        et_event_from_date.setOnClickListener {

            // Get Current Date
            var c =Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
             mMonth = c.get(Calendar.MONTH)
             mDay = c.get(Calendar.DAY_OF_MONTH)
            var datePickerDialog = DatePickerDialog(this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                    et_event_from_date.setText("" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth)
                },
                mYear,
                mMonth,
                mDay
            )
            datePickerDialog.show()

        }

        // Same format as the from date; the two dates are not compared here.
        et_event_to_date.setOnClickListener {
            // Get Current Date
            var c =Calendar.getInstance()
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)
            var datePickerDialog = DatePickerDialog(this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                    et_event_to_date.setText("" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth)
                },
                mYear,
                mMonth,
                mDay
            )
            datePickerDialog.show()
        }
    }
    private fun setUpView() {
        // The check is asynchronous; if any permission is denied, the listener closes the
        // activity.
        checkPermission()
        mWSManager = WS_ManagerKoline(this)
        // MODE_PRIVATE is 0, so this opens the same file as onCreate.
        this.sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        mSharedPreferenceUtils = SharedPreferenceUtils.getInstance(this)
        // Copies the stored user id into SharedPreferenceUtils only when getString returns
        // non-null.
        sharedPreferences.getString("userid", "")?.let { mSharedPreferenceUtils?.setUserID(it) }
        // Lays the selected-image thumbnails out three per row.
        recyclerViewImage_event.layoutManager = GridLayoutManager(this, 3)
        EventImageSelectedAdapter = AddEventImageSelectedAdapter(this as Activity, imagesevent)
        recyclerViewImage_event.setAdapter(EventImageSelectedAdapter)

        imagePicker_event.setOnClickListener {
            pickupImageevent()
        }

        submit_event.setOnClickListener {
                    uploadeventImages()
        }

    }
   
    private fun uploadeventImages() {

        // Checks run in the order title, description, images, and the first failure shows a toast
        // and stops. Dates, times and class are not checked, so empty fields are sent as empty
        // strings.
        if (et_image_event_title.text.toString().trim().isBlank()) {
            Toast.makeText(this, getString(R.string.enter_event_t), Toast.LENGTH_SHORT).show()
            return
        }
        if (et_image_event_description.text.toString().trim().isBlank()) {
            Toast.makeText(this, getString(R.string.enter_event_d), Toast.LENGTH_SHORT).show()
            return
        }
        if (imagesevent.isEmpty()) {
            Toast.makeText(this, getString(R.string.select_image), Toast.LENGTH_SHORT).show()
            return
        }


        // File paths in the picker's order, passed to the upload as its list of files.
        val complainImagePath = ArrayList<String>()
        for (imagesIndex in imagesevent) {
            complainImagePath.add(imagesIndex.path)
        }

        // Argument order interleaves dates and times: from date, start time, to date, end time.
        // The safe call skips the upload silently if setUpView has not created mWSManager.
        mWSManager?.uploadeventImages(
            et_image_event_title!!.text.toString().trim(),
            et_image_event_description!!.text.toString().trim(),
            et_event_from_date!!.text.toString().trim(),
            et_event_time_start!!.text.toString().trim(),
            et_event_to_date!!.text.toString().trim(),
            et_event_time_end!!.text.toString().trim(),
            eventclassassign_id,
            complainImagePath,
            object : WebserviceCallBack {
                override fun onResponse(obj: Any) {
                    // Any other response type is ignored, and the user stays on the form.
                    if (obj is RegisterComplainResponse) {
                        Toast.makeText(this@StaffAddEventsActivity, obj.message.toString(), Toast.LENGTH_SHORT).show()

                        // finish after starting HomeActivity so Back does not return to the
                        // submitted form.
                        startActivity(Intent(this@StaffAddEventsActivity, HomeActivity::class.java))
                        finish()
                    }
                }
            }
        )

    }

    /**
     * Multi-select is capped at 5. The current list is passed in so earlier picks show as
     * selected, and request code 100 must match the check in onActivityResult.
     */
    private fun pickupImageevent() {
        ImagePicker.with(this as Activity)
            .setFolderMode(false)
            .setFolderTitle("Album")
            .setRootDirectoryName(Config.ROOT_DIR_DCIM)
            .setDirectoryName("Image Picker")
            .setMultipleMode(true)
            .setShowNumberIndicator(true)
            .setMaxSize(5)
            .setLimitMessage("You can select only 5 images")
            .setSelectedImages(imagesevent)
            .setRequestCode(100)
            .start()
    }

    /**
     * position must be a valid index into imagesevent, or removeAt throws
     * IndexOutOfBoundsException.
     */
    fun deleteImage(position: Int) {
        imagesevent.removeAt(position)
        EventImageSelectedAdapter?.updateData(imagesevent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 100 ties this result to pickupImageevent.
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
            // Replaces the whole list instead of appending, so the grid shows exactly what the
            // picker returned.
            imagesevent = ImagePicker.getImages(data)
            EventImageSelectedAdapter?.updateData(imagesevent)
        }
        // Called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * A grant needs no action. A denial shows the denied names and finishes, so the screen cannot
     * be used without them.
     */
    var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {}
        override fun onPermissionDenied(deniedPermissions: ArrayList<String?>) {
            Toast.makeText(this@StaffAddEventsActivity, "Permission Denied\n$deniedPermissions", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Asks for camera plus storage read and write, which the picker flow relies on.
     */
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

    // Loads the classes available for events into the class spinner
    private fun getEventClassSpinner() {
        // The request sends the stored "userid", or "" if none is stored.
        val call: Call<ResponseBody>
        val apiService: NetworkService = NetworkClient.getClient()!!.create(
            NetworkService::class.java
        )
        call = apiService.getEventClassTypeList(
            sharedPreferences.getString(
                "userid",
                ""
            )
        )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                // The HTTP code must be 200 and the JSON "statusCode" must equal "200". getString
                // also turns a numeric 200 into "200", so both forms pass.
                if (response.code() == 200) {
                    try {
                        val jsonResponse = response.body()!!.string()
                        val jsonObject = JSONObject(jsonResponse)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {
                            val jsonArray =
                                jsonObject.getJSONArray("data")
                            val length = jsonArray.length()
                            // Each "data" entry adds one model with classid and classname. Entries
                            // are appended, and this method is only called once, from onCreate.
                            for (i in 0 until length) {
                                val jsonobject1 =
                                    jsonArray.getJSONObject(i)
                                val syllabusClassModel =
                                    DataBeanAttendanceClassSpinner()
                                syllabusClassModel.let {
                                    it.classid =
                                        jsonobject1.getString("classid")
                                    it.classname =
                                        jsonobject1.getString("classname")
                                }

                                eventarrayList!!.add(syllabusClassModel)

                            }

                            val dataArrayAdapterpaysheetfaculty =
                                DataArrayAdapterSyllabusClassSpinner(
                                    applicationContext,
                                    eventarrayList!!
                                )
                            // Setting the adapter here is what makes positions in onItemSelected
                            // line up with eventarrayList.
                            spinner_event_class.adapter = dataArrayAdapterpaysheetfaculty

                        }
                    } catch (e: IOException) {

                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // Shown for any HTTP code other than 200; a statusCode other than "200" inside
                    // a 200 reply shows nothing.
                    Toast.makeText(
                        this@StaffAddEventsActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Covers network or conversion failures, where no response was received.
                call.cancel()
                Toast.makeText(
                    this@StaffAddEventsActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
    /**
     * The (View) signature matches the form used by a layout's android:onClick attribute.
     */
    fun onBack(view: View) {

        onBackPressed()
    }
}
