/*
 * Handles the server reply that loads a student's details into the certificate form of
 * CharacterCertificateActivity. A body with status code 200 fills the name and subject fields. Any
 * other outcome shows a long Snackbar with a black background and white text, anchored to the
 * form's name field. Every path dismisses the loading dialog, so the caller can show it before
 * enqueuing the call.
 */
package com.galvetia.anandlegalstudiesapp

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponsebonafidecertificate

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BonaDataCallback(
    private val customLoadingDialog: CustomLoadingDialog,
    private val activity: CharacterCertificateActivity
) : Callback<ModelResponsebonafidecertificate> {

    override fun onResponse(call: Call<ModelResponsebonafidecertificate>, response: Response<ModelResponsebonafidecertificate>) {
        // This test splits replies three ways. A null body enters this branch and falls to the
        // fallback message. A body with status code 200 fills the form. A body with any other
        // status goes to the outer else. In Retrofit an HTTP reply outside 2xx, such as 500,
        // arrives with a null body, so it shows the generic text.
        if (response.body() == null || Integer.valueOf(response.body()!!.statusCode).equals(200)) {
            if(response.body() != null)
            {
                customLoadingDialog.dismiss()
                // Name and subject are copied straight from the reply, so the user sees them
                // prefilled and can still edit them.
                activity.et_bona_fullname_character.setText(response.body()!!.name)
                activity.et_bona_subjects_character.setText(response.body()!!.subject)
            }
            else
            {
                customLoadingDialog.dismiss()
                // Only a null body reaches this point, so the elvis always picks the fixed
                // fallback text.
                val snackbar = Snackbar.make(activity.et_bona_fullname_character,
                    response.body()?.message ?: "Something went wrong...!!"
                    , Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                val sbView = snackbar.view


                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.md_black_1000
                    )
                )
                // The Snackbar's built-in message view is looked up by its Material id so its text
                // can be made white against the black background.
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
            customLoadingDialog.dismiss()
            // Here the body is non-null with a status other than 200, so the server's own message
            // is shown.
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

    }

    override fun onFailure(call: Call<ModelResponsebonafidecertificate>, t: Throwable) {
        // Reached on a network or conversion failure. The throwable is dropped and only the
        // generic text is shown.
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
