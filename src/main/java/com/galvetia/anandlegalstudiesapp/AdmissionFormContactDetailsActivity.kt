/*
 * Collects an applicant's contact details on one screen of the admission form, saves them to the
 * server, and then opens the educational details screen. On creation it binds twelve input fields.
 * If a connection is available, it fetches the details already stored for the current user id and
 * fills the fields with them. Pressing the next button checks connectivity again, checks each
 * field in a fixed order for emptiness, and posts all twelve values under the same user id only
 * when every field is filled. Both network calls run asynchronously through Retrofit, and each
 * shows its own loading dialog, which the callback branches dismiss before reporting the outcome
 * in a toast or snackbar.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseAdmissionUserDetails
import com.galvetia.model.ModelResponseLogin
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdmissionFormContactDetailsActivity : AppCompatActivity() {
    /**
     * These views are lateinit because they can only be looked up after setContentView in
     * onCreate. Reading any of them earlier throws UninitializedPropertyAccessException. Each
     * EditText supplies one argument to the save call and receives one property from the fetched
     * details, so adding a field means touching onCreate, the validation chain, the save call and
     * the fill block.
     */
    lateinit var btn_admission_contact_next: Button
    lateinit var et_admcnt_address1: EditText
    lateinit var et_admcnt_address2: EditText
    lateinit var et_admcnt_city: EditText
    /**
     * Holds the value that the taluka prompt checks and that the response's taluka property fills.
     */
    lateinit var et_admcnt_ta: EditText
    lateinit var et_admcnt_pincode: EditText
    lateinit var et_admcnt_dist: EditText
    lateinit var et_admcnt_state: EditText
    lateinit var et_admcnt_nationality: EditText
    lateinit var et_admcnt_mobileno: EditText
    lateinit var et_admcnt_phoneno: EditText
    lateinit var et_admcnt_studentemail: EditText
    lateinit var et_admcnt_adharno: EditText


    /**
     * This is lazy, so getSharedPreferences runs on first use, when the activity already has its
     * base context. A plain initializer would run during construction, before that context exists.
     * Both network calls read only the "userid" key from this private file. When the key is
     * absent, getString returns the default given in the call, and that default is what gets sent.
     */
    private val sharedPreferences by lazy { getSharedPreferences(" logindata", MODE_PRIVATE) }

    /**
     * The order here matters. The layout is set, then every view is bound, then the fetch may
     * start. The fetch's callbacks write into these views, so binding has to finish before
     * anything is enqueued.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // findViewById searches the hierarchy inflated here, so this call must come before the
        // lookups below.
        setContentView(R.layout.activity_admission_form_contact_details)

        btn_admission_contact_next=findViewById(R.id.btn_admission_contact_next)
        et_admcnt_address1=findViewById(R.id.et_admcnt_address1)
        et_admcnt_address2=findViewById(R.id.et_admcnt_address2)
        et_admcnt_city=findViewById(R.id.et_admcnt_city)
        et_admcnt_ta=findViewById(R.id.et_admcnt_ta)
        et_admcnt_pincode=findViewById(R.id.et_admcnt_pincode)
        et_admcnt_dist=findViewById(R.id.et_admcnt_dist)
        et_admcnt_state=findViewById(R.id.et_admcnt_state)
        et_admcnt_nationality=findViewById(R.id.et_admcnt_nationality)
        et_admcnt_mobileno=findViewById(R.id.et_admcnt_mobileno)
        et_admcnt_phoneno=findViewById(R.id.et_admcnt_phoneno)
        et_admcnt_studentemail=findViewById(R.id.et_admcnt_studentemail)
        et_admcnt_adharno=findViewById(R.id.et_admcnt_adharno)

        // The stored details are fetched on every onCreate, so the fetch also repeats whenever the
        // activity is recreated. Without a connection, no request is made and the fields stay as
        // the layout defines them. The next button still performs its own connectivity check
        // later.
        if(GeneralCode.isConnectingToInternet(this)){

            // The fetch is asynchronous. onCreate returns and the listener below is attached
            // before any result arrives. A successful result then overwrites, via setText,
            // whatever the fields hold at that moment, including anything the user has already
            // typed.
            getuserContactdetails()

        }else{
            GeneralCode.showDialog(this)
        }



        // The listener is an anonymous object so that it can carry the private validation helper
        // beside onClick. validation is reachable only through this click.
        btn_admission_contact_next.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                validation()
            }
            private fun validation() {
                // Connectivity is checked before any field. When offline, the dialog appears, and
                // nothing is inspected or sent on that press.
                if(GeneralCode.isConnectingToInternet(this@AdmissionFormContactDetailsActivity)) {

                    // The checks form one else-if chain in screen order, so a press reports only
                    // the first empty field and does not look at the rest. For example, with both
                    // address lines filled but city and pincode empty, only the city prompt
                    // appears. The pincode prompt shows only after city is filled and the button
                    // is pressed again. What counts as empty is decided by
                    // GeneralCode.isEmptyString.
                    if (GeneralCode.isEmptyString(et_admcnt_address1.text.toString())) {
                        // The snackbar is anchored on the field that failed. Snackbar.make uses
                        // that view only to find a parent layout to attach to, so the bar appears
                        // at the bottom of that parent rather than beside the field.
                        val snackbar = Snackbar.make(
                            et_admcnt_address1,
                            "Please Enter Your Permanent Address Line 1",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        // The black background is applied to the snackbar's own root view. The
                        // same styling block is repeated for every message in this file.
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_admcnt_address2.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_admcnt_address2,
                            "Please Enter Your Permanent Address Line 2",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_admcnt_city.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_admcnt_city,
                            "Please Enter Your City/Village",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_admcnt_ta.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_admcnt_ta,
                            "Please Enter Your Taluka",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_admcnt_pincode.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_admcnt_pincode,
                            "Please Enter Your Pincode",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_admcnt_dist.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_admcnt_dist,
                            "Please Enter Your Dist.",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_admcnt_state.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_admcnt_state,
                            "Please Enter Your State",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_admcnt_nationality.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_admcnt_nationality,
                            "Please Enter Your Nationality",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_admcnt_mobileno.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_admcnt_mobileno,
                            "Please Enter Your Mobile No.",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_admcnt_phoneno.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_admcnt_phoneno,
                            "Please Enter Your Phone No.",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_admcnt_studentemail.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_admcnt_studentemail,
                            "Please Enter Student's Email",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_admcnt_adharno.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_admcnt_adharno,
                            "Please Enter Adhar Card No.",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    }

                    else{

                        // Reached only when all twelve checks pass. No format check is made on the
                        // pincode, phone numbers, email or card number, so their text reaches the
                        // server exactly as typed.
                        AdmisssionSaveContactDetailsApi()

                    }
                    }
                    else{
                    // Offline presses end here without validating or sending anything.
                    GeneralCode.showDialog(this@AdmissionFormContactDetailsActivity)
                }
                }
            })

    }



    /**
     * Posts the twelve field values with the stored user id. The server's reply decides the
     * outcome, and only a body statusCode of 200 moves the user on to the educational details
     * screen. Each press builds a fresh dialog, client lookup and service instance.
     */
    private fun AdmisssionSaveContactDetailsApi() {
        val loadingDialog = CustomLoadingDialog(this@AdmissionFormContactDetailsActivity)

        // The dialog is shown before the request is built and enqueued, so it covers the whole
        // wait. Each callback branch below dismisses it.
        loadingDialog.show()


        val retrofit = NetworkClient.getClient()
        // The result of getClient is forced non-null with !!, which throws NullPointerException if
        // it is null. create builds an implementation of NetworkService whose methods turn into
        // HTTP calls.
        val request: NetworkService = retrofit!!.create(NetworkService::class.java)

        // The arguments are positional. Their order must stay in step with the parameter order
        // declared on getSaveAdmissionContactApi, or values will reach the server under the wrong
        // names with no compile error, since they are all Strings. The same userid is sent by
        // getuserContactdetails, so both calls address the same record.
        val call: Call<ModelResponseLogin> = request.getSaveAdmissionContactApi(
            sharedPreferences.getString("userid", ""),
            et_admcnt_address1.text.toString(),
            et_admcnt_address2.text.toString(),
            et_admcnt_city.text.toString(),
            et_admcnt_ta.text.toString(),
            et_admcnt_pincode.text.toString(),
            et_admcnt_dist.text.toString(),
            et_admcnt_state.text.toString(),
            et_admcnt_nationality.text.toString(),
            et_admcnt_mobileno.text.toString(),
            et_admcnt_phoneno.text.toString(),
            et_admcnt_studentemail.text.toString(),
            et_admcnt_adharno.text.toString()
        )

        // enqueue returns at once and runs the request off the main thread. Retrofit on Android
        // delivers onResponse and onFailure on the main thread, which is why these callbacks touch
        // views and start activities directly.
        call.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(
                call: Call<ModelResponseLogin>,
                response: Response<ModelResponseLogin>
            ) {
                // The branch is chosen by the statusCode field inside the parsed body, not by the
                // HTTP status. A null body makes the safe call yield null, and null == 200 is
                // false, so it goes to the outer else. An HTTP 200 reply whose body carries
                // statusCode 400 goes there too.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        // Dismissing before finish() closes the dialog while its activity is still
                        // alive. A dialog still showing when its activity goes away is reported as
                        // a leaked window.
                        loadingDialog.dismiss()

                        // The toast shows the server's own message text. A toast is not tied to
                        // the activity window, so it stays visible after this screen finishes.
                        Toast.makeText(
                            this@AdmissionFormContactDetailsActivity,
                            response.body()!!.message,
                            Toast.LENGTH_LONG
                        ).show()


                        // Navigation happens only after a confirmed save. The next step of the
                        // form is AdmissionFormEducationalDetailsActivity.
                        val intent = Intent(
                            this@AdmissionFormContactDetailsActivity,
                            AdmissionFormEducationalDetailsActivity::class.java
                        )
                        startActivity(intent)
                        // finish() removes this instance from the back stack, so pressing back on
                        // the educational screen does not return to these contact fields.
                        finish()

                    } else {
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_admcnt_address1,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.black
                            )
                        )
                        val snacktextview =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        snacktextview.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.white
                            )
                        )
                        snackbar.show()

                    }
                } else {
                    // This branch shows response.message(), the reason phrase from the HTTP status
                    // line, rather than any message field in the body.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        et_admcnt_address1,
                        response.message(),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormContactDetailsActivity,
                            R.color.white
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionFormContactDetailsActivity,
                            R.color.black
                        )
                    )
                    // Looks up the snackbar's text view by the Material library's snackbar_text
                    // id. This lets its text be set to white so it stays readable on the black
                    // background.
                    val snacktextview =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    snacktextview.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormContactDetailsActivity,
                            R.color.white
                        )
                    )
                    snackbar.show()
                }
            }


            // Retrofit calls onFailure when no HTTP response was obtained, such as on a network
            // error, or when the response could not be processed. The Throwable is neither shown
            // nor logged, and every such case gets the same generic text.
            override fun onFailure(call: Call<ModelResponseLogin>, t: Throwable) {
                loadingDialog.dismiss()
                // The snackbar is anchored on the first address field here only to find a parent
                // to attach to. It does not point at any particular input.
                val snackbar = Snackbar.make(
                    et_admcnt_address1,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormContactDetailsActivity,
                        R.color.white
                    )
                )
                val sbView = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionFormContactDetailsActivity,
                        R.color.black
                    )
                )
                val snacktextview =
                    sbView.findViewById<TextView>(R.id.snackbar_text)
                snacktextview.setTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormContactDetailsActivity,
                        R.color.white
                    )
                )
                snackbar.show()
            }
        })

    }


    /**
     * This loads the previously saved contact details for the same userid used on submit, so
     * a returning user sees their earlier entries.
     */
    private fun getuserContactdetails(){

        // This method has its own dialog, separate from the save call's, and its callbacks dismiss
        // it.
        val loadingDialog = CustomLoadingDialog(this@AdmissionFormContactDetailsActivity)

        loadingDialog.show()

        val retrofit = NetworkClient.getClient()
        val request: NetworkService = retrofit!!.create(NetworkService::class.java)

        // The user id comes from the same preferences key the save call reads, with the same
        // default when the key is absent.
        val call: Call<ModelResponseAdmissionUserDetails> = request.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))
        // As with the save call, the result arrives later on the main thread. onCreate has already
        // finished by then.
        call?.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
            override fun onResponse(
                call: Call<ModelResponseAdmissionUserDetails>,
                response: Response<ModelResponseAdmissionUserDetails>
            ) {
                // The same body-statusCode rule as the save call applies. A null body or any other
                // code goes to the outer else below.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        // The dialog is dismissed before the fields are filled, so the fields
                        // update once the dialog has been dismissed.
                        loadingDialog.dismiss()

                        // Each field is filled from the matching response property, in the same
                        // order the save call sends them. The pairing here must match the save
                        // call's argument order, or a saved value will come back in the wrong box.
                        et_admcnt_address1.setText(response.body()!!.address1)
                        et_admcnt_address2.setText(response.body()!!.address2)
                        et_admcnt_city.setText(response.body()!!.city)
                        et_admcnt_ta.setText(response.body()!!.taluka)
                        et_admcnt_pincode.setText(response.body()!!.pincode)
                        et_admcnt_dist.setText(response.body()!!.dist)
                        et_admcnt_state.setText(response.body()!!.state)
                        et_admcnt_nationality.setText(response.body()!!.nationality)
                        // The two number fields take different properties: mobile goes into
                        // et_admcnt_mobileno and phone into et_admcnt_phoneno, mirroring their
                        // separate positions in the save call.
                        et_admcnt_mobileno.setText(response.body()!!.mobile)
                        et_admcnt_phoneno.setText(response.body()!!.phone)
                        et_admcnt_studentemail.setText(response.body()!!.email)
                        et_admcnt_adharno.setText(response.body()!!.adhar_no)


                    } else {
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_admcnt_address1,
                            response.body()!!.message.toString(),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.md_black_1000
                            )
                        )
                        val snackbartextview =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        snackbartextview.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormContactDetailsActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    loadingDialog.dismiss()
                    // An error response may come without a body; fall back to the HTTP message
                    val snackbar = Snackbar.make(
                        et_admcnt_address1,
                        response.body()?.message?.toString() ?: response.message(),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormContactDetailsActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionFormContactDetailsActivity,
                            R.color.md_black_1000
                        )
                    )
                    val snackbartextview =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    snackbartextview.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormContactDetailsActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // After a failed fetch, the fields keep whatever they already hold. The user can still
            // fill them in and press next, which runs its own checks and its own request.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar.make(
                    et_admcnt_address1,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                // This method styles its snackbars with the md_white_1000 and md_black_1000 colour
                // resources, while the save path uses white and black. Changing one set does not
                // restyle the other.
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormContactDetailsActivity,
                        R.color.md_white_1000
                    )
                )
                val sbView = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionFormContactDetailsActivity,
                        R.color.md_black_1000
                    )
                )
                val snackbartextview =
                    sbView.findViewById<TextView>(R.id.snackbar_text)
                snackbartextview.setTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormContactDetailsActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })

    }

    /**
     * Its public signature with a single View parameter is the form that android:onClick needs in
     * order to reach it from a layout. It runs the normal back handling, which by default finishes
     * this activity without saving anything typed here.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
