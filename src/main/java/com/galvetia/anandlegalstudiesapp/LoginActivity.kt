/*
 * Runs the login screen. On start it reads the push token, asks for runtime permissions on API 23
 * and above, and fills a class spinner from a server request. If SessionManager already reports a
 * login, it opens HomeActivity at once. Otherwise the button checks connectivity and the two
 * fields, then posts the credentials, the token and the selected class id. On success it stores
 * the user's id, first name and token in shared preferences, marks the session as logged in and
 * moves to HomeActivity, so the next start skips this screen.
 */
package com.galvetia.anandlegalstudiesapp

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.appizona.yehiahd.fastsave.FastSave
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.iid.FirebaseInstanceId
import com.galvetia.adapter.DataArrayAdapterSyllabusClassSpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.custem.SeestionHandel
import com.galvetia.helper.SQLiteHandler
import com.galvetia.helper.SessionManager
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.ModelResponseLogin
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException
import java.net.HttpURLConnection
import java.util.ArrayList

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : AppCompatActivity() {

    var Loginetemail:EditText? = null
    var loginetpassword:EditText? = null
    /**
     * Holds the classes in the order the server returned them; the spinner adapter is built from
     * this same list, so spinner position i is always loginarrayList[i].
     */
    var loginarrayList:ArrayList<DataBeanAttendanceClassSpinner>? = null
    var loginbutton: Button? = null
    lateinit var spinner_login_class:Spinner

    /**
     * Assigned in onCreate before init() runs, because getLoginClassSpinner reads "userid" from
     * it; a successful login writes userid, first_name and the token here.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Can be null if Firebase has not issued a token yet; getLoginApi asks again and falls back to
     * an empty string.
     */
    var deviesTokan:String? = null
    private var db: SQLiteHandler? = null
    @JvmField
    var session: SessionManager? = null
    /**
     * Sent as the class argument of the login call; it starts from FastSave's "id" (default "")
     * and is replaced whenever a spinner item is selected.
     */
    var loginclassassign_id:String? = null


    companion object {
        /**
         * Compared in onRequestPermissionsResult so only this screen's permission request is
         * handled there.
         */
        private const val MY_PERMISSIONS_REQUEST_CODE = 123
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // The preference file name is used exactly as written, leading space included, so every
        // reader of this data must use the same string.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        deviesTokan = FirebaseInstanceId.getInstance().getToken()
        // Runtime permission prompts exist only from API 23 (M); on older versions the manifest
        // grants them at install, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionn();
        }
        init()

    }

    /**
     * Checks six permissions, then either requests them directly, shows an explanation dialog
     * whose OK button requests them, or reports that they are already granted.
     */
    private fun checkPermissionn() {
        // Check whether all required permissions are granted
        val camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val readContacts =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
        val readPhone = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_PHONE_STATE
        )
        val location = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val writeStorage = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val callPhone = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CALL_PHONE
        )
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all six
        // are granted; for example, with two denied it is -2 and the request path runs.
        if (camera + readContacts + readPhone + location + writeStorage + callPhone != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA
                ) || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.READ_CONTACTS
                ) || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.READ_PHONE_STATE
                ) || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CALL_PHONE
                )
            ) {
                val builder =
                    AlertDialog.Builder(this)
                builder.setMessage("Camera, Read Contacts and Write External Storage permissions are required to do the task.")
                builder.setTitle("Please grant those permissions")
                builder.setPositiveButton(
                    "OK"
                ) { dialog, which ->
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CALL_PHONE
                        ),
                        MY_PERMISSIONS_REQUEST_CODE
                    )
                }
                // Cancel only closes the dialog; no request is made and nothing changes until the
                // next onCreate.
                builder.setNeutralButton("Cancel", null)
                val dialog = builder.create()
                dialog.show()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE
                    ),
                    MY_PERMISSIONS_REQUEST_CODE
                )
            }
        } else {
            // We already have permission, so handle as normal
            Toast.makeText(this, "Permissions already granted", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Receives the answer to the request from checkPermissionn; grantResults is in the same order
     * as the permission array passed there.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_CODE -> {

                // Note: If request is cancelled, the result arrays are empty.
                if (grantResults.size > 0) {
                    val cameraPermission = grantResults[0]

                    // Only the first three results are summed: camera, contacts and phone state.
                    // For example, results [0, 0, -1, ...] give -1, and the denied toast shows no
                    // matter what the last three entries hold.
                    val permissionGranted =
                        cameraPermission + grantResults[1] + grantResults[2] == PackageManager.PERMISSION_GRANTED
                    if (permissionGranted) {
                        Toast.makeText(this, "Permissions granted.", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(this, "Permissions denied.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // The arrays arrive empty when the prompt is interrupted, so this branch also
                    // covers that case.
                    Toast.makeText(this, "Permissions denied.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /**
     * Binds the views, starts the class list request, wires the spinner and the call button,
     * checks the session and sets up the login button, in that order.
     */
    private fun init() {
        Loginetemail=findViewById(R.id.Loginetemail)
        loginetpassword=findViewById(R.id.loginetpassword)
        loginbutton=findViewById(R.id.loginbutton)
        spinner_login_class=findViewById(R.id.spinner_login_class)

        //id
        loginclassassign_id= FastSave.getInstance().getString("id", "")

        //Arrayspinnerclass
        loginarrayList= ArrayList()
        // The request is asynchronous. The spinner gets its adapter only when the response
        // arrives, so until then no item can be selected and loginclassassign_id keeps its
        // FastSave value.
        getLoginClassSpinner()

        spinner_login_class.onItemSelectedListener= object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // For example, if the server listed classid "7" first, choosing position 0 sets
                // loginclassassign_id to "7".
                loginclassassign_id=loginarrayList!!.get(position).getClassid()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        //call button
        findViewById<Button>(R.id.btn_call).setOnClickListener(View.OnClickListener {
            // ACTION_CALL dials straight away, so it needs CALL_PHONE; without that permission the
            // click returns and does nothing.
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = Uri.parse("tel:01234-567890")
            if (ActivityCompat.checkSelfPermission(
                    this@LoginActivity,
                    Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return@OnClickListener
            }
            startActivity(callIntent)
        })

        // SQLite database handler
        db = SQLiteHandler(applicationContext)
        // Session manager
        session = SessionManager(applicationContext)
        // Check if user is already logged in or not
        if (session!!.isLoggedIn()) {
            // User is already logged in. Take him to the home activity
            val intent = Intent(this@LoginActivity, HomeActivity::class.java)
            // finish() closes the activity, but init() still runs to its end, so the login
            // listener is attached on a closing screen.
            startActivity(intent)
            finish()
        }

        // All login logic sits in this anonymous listener, so validation and getLoginApi are
        // private to it and reach the activity through this@LoginActivity.
        loginbutton?.setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }
            // Checks are ordered: connectivity first, then an empty user name, then the password.
            // Only the first failing check shows a message, and the request is sent only when none
            // fail.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@LoginActivity)) {
                    if (GeneralCode.isEmptyString(Loginetemail!!.text.toString())) {
                        val snackbar = Snackbar.make(Loginetemail!!, "Please Enter Your User Name", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@LoginActivity,R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@LoginActivity,R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isPasswordValid(loginetpassword!!.text.toString())) {
                        val snackbar = Snackbar.make(loginetpassword!!, "Please Enter Your password...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@LoginActivity,R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@LoginActivity,R.color.black))
                        snackbar.show()
                    } else {
                        getLoginApi()
                    }
                } else {
                    GeneralCode.showDialog(this@LoginActivity)
                }
            }

            // Shows a loading dialog, posts the login and handles three outcomes: a body whose
            // status code is 200, a body with any other code, or no body at all. Every outcome
            // dismisses the dialog.
            private fun getLoginApi() {
                var loadingDialog = CustomLoadingDialog(this@LoginActivity)
                loadingDialog!!.show()
                val retrofit = NetworkClient.getClient()
                val apiService = retrofit!!.create(NetworkService::class.java)
                // Arguments in order: user name, password, push token, the literals "android" and
                // "app", and the class id; the token is read again here in case it was still null
                // in onCreate.
                val responseCall: Call<ModelResponseLogin> = apiService.getLoginApi(Loginetemail!!.text.toString(),
                    loginetpassword!!.text.toString(),(deviesTokan ?: FirebaseInstanceId.getInstance().getToken()).orEmpty(),"android","app",loginclassassign_id.toString())

                responseCall.enqueue(object : Callback<ModelResponseLogin> {
                    override fun onResponse(
                        call: Call<ModelResponseLogin>,
                        response: Response<ModelResponseLogin>) {

                        // The body is null for non-2xx HTTP replies or when the converter produced
                        // no object, so that case is handled apart from a parsed status code.
                        if (response.body()!=null) {
                            // Success is judged by the statusCode field inside the body, not the
                            // HTTP status; a 200 HTTP reply with statusCode 401 goes to the else
                            // branch.
                            if (response.body()?.getStatusCode() == HttpURLConnection.HTTP_OK){
                                loadingDialog!!.dismiss()
                                // Marking the session here is what lets a later onCreate skip
                                // straight to HomeActivity through session.isLoggedIn().
                                session!!.setLogin(true)

                                //sharedPreference
                                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                                editor.putString("userid", response.body()!!.getUserid())
                                editor.putString("first_name", response.body()!!.getFirst_name())
                                editor.putString(SeestionHandel.TOKEN, response.body()!!.getDevice_token())
                                // apply() writes to disk in the background; the in-memory values
                                // are visible to readers of the same preference file at once.
                                editor.apply()

                                Toast.makeText(this@LoginActivity, response.body()!!.getMessage(), Toast.LENGTH_LONG).show()
                                val intent = Intent(this@LoginActivity, HomeActivity::class.java)
                                startActivity(intent)
                                // finish() removes the login screen from the back stack, so Back
                                // from HomeActivity does not return here.
                                finish()
                            }else{
                                // Shows the server's own message for a rejected login; the fields
                                // keep their text so the user can correct them.
                                loadingDialog!!.dismiss()
                                val snackbar = Snackbar.make(
                                    loginetpassword!!,
                                    response.body()!!.getMessage(),
                                    Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(ContextCompat.getColor(this@LoginActivity,R.color.white))
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(ContextCompat.getColor(this@LoginActivity,R.color.black))
                                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                                textView.setTextColor(ContextCompat.getColor(this@LoginActivity,R.color.white))
                                snackbar.show()
                            }
                        } else {
                            // response.message() is the HTTP reason phrase, shown when there is no
                            // parsed body to read a message from.
                            loadingDialog!!.dismiss()
                            val snackbar = Snackbar.make(loginetpassword!!, response.message(), Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@LoginActivity,R.color.white))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@LoginActivity,R.color.black))
                            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@LoginActivity,R.color.white))
                            snackbar.show()

                        }
                    }

                    // Runs on network or conversion failure; the Throwable is not shown, only a
                    // fixed message.
                    override fun onFailure(call: Call<ModelResponseLogin>, t: Throwable) {
                        loadingDialog!!.dismiss()
                        val snackbar = Snackbar.make(loginetpassword!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@LoginActivity,R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@LoginActivity,R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@LoginActivity,R.color.md_white_1000))
                        snackbar.show()
                    }
                })
            }
        })

    }


    // api for class type spinner in login activity page
    private fun getLoginClassSpinner() {
        // Fetches the class list for the spinner. It reads the saved "userid", which is "" until a
        // successful login has stored one.
        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)
        val responseCall: Call<ResponseBody> = apiService.getLoginClassTypeList(sharedPreferences.getString("userid", ""))

        responseCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only HTTP 200 is parsed; any other code shows the toast and leaves the spinner
                // without an adapter.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        val jsonResponse = response.body()!!.string()
                        val jsonObject = JSONObject(jsonResponse)
                        // getString turns a numeric 200 into "200", so the check matches whether
                        // the server sends the code as a number or a string.
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode").equals("200")) {
                            val jsonArray = jsonObject.getJSONArray("data")
                            val lenth = jsonArray.length()
                            // Each entry must have both "classid" and "classname"; a missing key
                            // throws JSONException, which skips the rest of the loop and the
                            // adapter set-up.
                            for (i in 0 until lenth) {
                                val dataJsonObjdectdata = jsonArray.getJSONObject(i)
                                val classData = DataBeanAttendanceClassSpinner()
                                classData.setClassid(dataJsonObjdectdata.getString("classid"))
                                classData.setClassname(dataJsonObjdectdata.getString("classname"))
                                loginarrayList!!.add(classData)
                            }
                            // The adapter is set once, after the loop, so the spinner shows the
                            // full list and its positions line up with loginarrayList.
                            val adapter = DataArrayAdapterSyllabusClassSpinner(applicationContext, loginarrayList!!)
                            spinner_login_class.adapter = adapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@LoginActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Cancelling the call stops any remaining work on it before the failure toast is
            // shown.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@LoginActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }








}
