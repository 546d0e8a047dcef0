/*
 * Handles the server reply to a call made from CharacterCertificateActivity. A non-null body with
 * status code 200 shows the server message as a Toast, opens HomeActivity and finishes the form
 * screen. A body with another status shows the server message in a Snackbar. A null body or a
 * failed call shows a generic Snackbar. Each path dismisses the loading dialog first. Every
 * Snackbar is anchored to the form's name field and styled black with white text, matching
 * BonaDataCallback.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Intent
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponsebonafidecertificate

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CharacterCallback(
    private val customLoadingDialog: CustomLoadingDialog,
    private val activity: CharacterCertificateActivity
) : Callback<ModelResponsebonafidecertificate> {

    override fun onResponse(call: Call<ModelResponsebonafidecertificate>, response: Response<ModelResponsebonafidecertificate>) {
        // In Retrofit a reply outside the 2xx range arrives with a null body. Such replies land in
        // the outer else and show the generic text rather than a server message.
        if (response.body() != null) {
            // The status checked is the one inside the body, not the HTTP code. For example, an
            // HTTP 200 reply whose body carries status code 400 goes to the else branch and shows
            // that body's message.
            if (Integer.valueOf(response.body()!!.statusCode).equals(200)) {
                if(response.body() != null)
                {
                    customLoadingDialog.dismiss()
                    // The Toast is shown by the system, so it stays visible after the activity
                    // finishes below.
                    Toast.makeText(
                        activity,
                        response.body()!!.message,
                        Toast.LENGTH_LONG
                    ).show()
                    // The form is finished after HomeActivity starts, so pressing Back from home
                    // does not return to this form.
                    val intent = Intent(activity, HomeActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()

                }
                else
                {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(activity.et_bona_fullname_character,
                        response.body()!!.message
                        , Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                    val sbView = snackbar.view


                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()

                }
            } else {
                // A body with a non-200 status shows the server's message as it is, and the user
                // stays on the form with the entered values intact.
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(activity.et_bona_fullname_character,
                    response.body()!!.message
                    , Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                val sbView = snackbar.view


                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.md_black_1000
                    )
                )
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()

            }
        } else {
            // A null body comes from an HTTP error reply or an empty response. No server text is
            // available, so the fixed message is used.
            customLoadingDialog.dismiss()
            val snackbar = Snackbar.make(
                activity.et_bona_fullname_character,
                "Something went wrong...!!"
                , Snackbar.LENGTH_LONG
            )
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            val sbView = snackbar.view


            sbView.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.md_black_1000
                )
            )
            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.md_white_1000
                )
            )
            snackbar.show()

        }

    }

    /**
     * Called when no reply arrived or it could not be converted. The throwable is not shown to the
     * user, and the form stays open so the action can be repeated.
     */
    override fun onFailure(call: Call<ModelResponsebonafidecertificate>, t: Throwable) {
        customLoadingDialog.dismiss()
        val snackbar = Snackbar.make(activity.et_bona_fullname_character,
            "Something went wrong...!!"
            , Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        val sbView = snackbar.view


        sbView.setBackgroundColor(
            ContextCompat.getColor(
                activity,
                R.color.md_black_1000
            )
        )
        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.md_white_1000
            )
        )
        snackbar.show()


    }
}
