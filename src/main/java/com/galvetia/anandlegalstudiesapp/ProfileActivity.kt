/*
 * Shows the signed-in user's profile. On creation it binds the layout's views, sets up back
 * navigation on the toolbar and a button that opens the profile update screen, then requests the
 * profile from the server if a connection is available. The request reads the user id that login
 * stored in one preferences file. A successful reply fills the text views and avatar and copies
 * the first name into a second preferences file. Every outcome dismisses the loading dialog, and
 * error outcomes show a black Snackbar with white text.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseViewProfile
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileActivity : AppCompatActivity() {

    /**
     * Nullable but dereferenced with !! in onCreate, so the layout must contain toolbarhome.
     */
    private var toolbarhome: Toolbar? = null

    /**
     * All lateinit views are bound in onCreate before getprofileDetails runs, so the response
     * callback can write to them.
     */
    lateinit var prof_userimage : CircleImageView
    lateinit var tv_prof_name : TextView
    lateinit var tv_prof_name11 : TextView
    lateinit var tv_prof_mobile : TextView
    lateinit var tv_prof_email : TextView
    lateinit var tv_prof_dob : TextView
    lateinit var tv_prof_password :TextView

    lateinit var Update_profile : Button

    /**
     * The first file supplies "userid" for the request; the second receives "first_name" from the
     * response.
     */
    lateinit var sharedPreferences : SharedPreferences
    lateinit var sharedPreferencesprofile : SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        // Both files are opened before the request starts, because getprofileDetails reads the
        // user id from the first.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        sharedPreferencesprofile = getSharedPreferences(" logindataprofile", Context.MODE_PRIVATE)

        //========Set Toolbar===========
        toolbarhome = findViewById(R.id.toolbarhome)
        // Leaves the screen through normal back handling, then applies a fade transition.
        toolbarhome!!.setNavigationOnClickListener{
            onBackPressed()
            Animatoo.animateFade(this)
        }

        prof_userimage = findViewById(R.id.prof_userimage)
        tv_prof_name = findViewById(R.id.tv_prof_name)
        tv_prof_name11 = findViewById(R.id.tv_prof_name11)
        tv_prof_mobile = findViewById(R.id.tv_prof_mobile)
        tv_prof_email = findViewById(R.id.tv_prof_email)
        tv_prof_dob = findViewById(R.id.tv_prof_dob)
        tv_prof_password = findViewById(R.id.tv_prof_password)

        //Update_profile
        Update_profile = findViewById(R.id.Update_profile)
        // This activity is not finished here, so it stays on the back stack. The profile is
        // fetched only in onCreate, so it is not reloaded on return.
        Update_profile.setOnClickListener{
            startActivity(Intent(this,ProfileUpdateActivity::class.java))
            Animatoo.animateSplit(this)
        }

        // Without a connection no request is made and the views keep their layout defaults.
        if (GeneralCode.isConnectingToInternet(this)){
            getprofileDetails()
        }else{
            GeneralCode.showDialog(this)
        }
    }
    private fun getprofileDetails() {
        // Shown before the call is queued. Each callback branch dismisses it.
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()
        val networkService = retrofit!!.create(NetworkService::class.java)
        // If login never stored "userid", getString returns the empty default and the request is
        // sent with an empty id.
        val responseCall = networkService.getViewProfile(
            sharedPreferences.getString("userid","")
        )
        // The call runs asynchronously. On Android, Retrofit delivers these callbacks on the main
        // thread, so views can be updated directly.
        responseCall?.enqueue(object : Callback<ModelResponseViewProfile>{
            override fun onResponse(
                call: Call<ModelResponseViewProfile>,
                response: Response<ModelResponseViewProfile>
            ) {

                // Success is judged by the statusCode field in the body, not the HTTP code. For
                // example, HTTP 200 with statusCode 401 falls to the outer else and shows the
                // body's message. A null body makes this comparison false.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {

                        // The dialog is dismissed before the views are filled.
                        customLoadingDialog.dismiss()
                        tv_prof_name.text = response.body()!!.firstName
                        tv_prof_name11.text = response.body()!!.username
                        tv_prof_mobile.text = response.body()!!.phone
                        tv_prof_email.text = response.body()!!.email
                        tv_prof_dob.text = response.body()!!.birthdate
                        // The stored password is placed in the view and then masked, so it is
                        // displayed as dots rather than plain text.
                        tv_prof_password.text = response.body()!!.password
                        tv_prof_password.transformationMethod = PasswordTransformationMethod.getInstance()

                        //=========SharedPreferences
                        val editor = sharedPreferencesprofile.edit()
                        // apply writes to disk in the background. Other screens reading
                        // "first_name" from this file see the value in memory at once.
                        editor.putString("first_name",response.body()!!.firstName)
                        editor.apply()

                        // Uses the image view's own context for the request. thumbnail(0.1f) first
                        // shows a copy at one tenth of the size while the full image loads.
                        Glide.with(prof_userimage.context)
                            .load(response.body()!!.userImage)
                            .centerCrop()
                            .thumbnail(0.1f).into(prof_userimage)

                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            tv_prof_name,
                            response.body()!!.message, Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@ProfileActivity,
                                R.color.md_white_1000
                            )
                        )

                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@ProfileActivity,
                                R.color.md_black_1000
                            )
                        )
                        // The Snackbar's message TextView is looked up by id so its color can be
                        // set, since make() only sets the background through the view.
                        val textView =
                            snackbarView.findViewById(com.galvetia.anandlegalstudiesapp.R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@ProfileActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }

                } else {
                    customLoadingDialog.dismiss()
                    // Covers non-200 status codes and null bodies. For example, HTTP 500 with no
                    // body gives a null body(), so the fixed fallback text is shown.
                    val snackbar = Snackbar.make(
                        tv_prof_name,
                        response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@ProfileActivity,
                            R.color.md_white_1000
                        )
                    )

                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfileActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        snackbarView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@ProfileActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Called for network errors or response conversion errors. The throwable is not shown;
            // only the fixed message appears.
            override fun onFailure(call: Call<ModelResponseViewProfile>, t: Throwable) {
                customLoadingDialog.dismiss()

                val snackbar = Snackbar.make(
                    tv_prof_name,
                    "Something went wrong...!!", Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@ProfileActivity,
                        R.color.md_white_1000
                    )
                )

                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@ProfileActivity,
                        R.color.md_black_1000
                    )
                )
                // Same recoloring as in onResponse, so every error Snackbar looks the same.
                val textView =
                    snackbarView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@ProfileActivity,
                        R.color.md_white_1000
                    )
                )

                snackbar.show()
            }

        })
    }
}
