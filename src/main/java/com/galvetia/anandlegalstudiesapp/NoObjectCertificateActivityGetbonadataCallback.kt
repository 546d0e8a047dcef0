/*
 * Retrofit callback that loads a person's certificate details into NoObjectCertificateActivity. A
 * body whose statusCode is 200 fills the activity's name and subject fields. Any other result, or
 * a network failure, shows a Snackbar with white text on a black background instead. Every path
 * dismisses the shared loading dialog before it touches the UI.
 */
package com.galvetia.anandlegalstudiesapp

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponsebonafidecertificate

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoObjectCertificateActivityGetbonadataCallback(private val customLoadingDialog: CustomLoadingDialog, private val activity: NoObjectCertificateActivity) : Callback<ModelResponsebonafidecertificate> {
    override fun onResponse(
        call: Call<ModelResponsebonafidecertificate>,
        response: Response<ModelResponsebonafidecertificate>
    ) {
        // The safe call gives null when the body is missing, and null never equals 200. So a
        // response with no parsed body, such as an HTTP error, goes to the outer else branch
        // instead of throwing.
        if (response.body()?.statusCode == 200)
        {
            if (response.body() != null)
            {
                customLoadingDialog.dismiss()

                // Copy the name and subject from the body into the activity's fields.
                activity.et_bona_fullname_noobject.setText(response.body()!!.name)
                activity.et_bona_subjects_noobject.setText(response.body()!!.subject)
            }
            else
            {
                customLoadingDialog.dismiss()

                val snackbar = Snackbar.make(activity.et_bona_fullname_noobject, response.body()!!.message, Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
                val textView =
                    sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                snackbar.show()
            }



        }else{
            customLoadingDialog.dismiss()

            // Show the server's message when a body exists, otherwise the fixed fallback text. The
            // Snackbar is anchored to the name field so it can find the activity's view hierarchy.
            val snackbar = Snackbar.make(activity.et_bona_fullname_noobject, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            val sbView = snackbar.view
            sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
            // snackbar_text is the Material library's id for the Snackbar's message view, so its
            // text can be recoloured white to match the black background.
            val textView =
                sbView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            snackbar.show()
        }




    }

    /**
     * Called when no HTTP response arrived at all, such as a connection error or a body that
     * failed to parse. With nothing from the server to show, it uses the fixed message.
     */
    override fun onFailure(call: Call<ModelResponsebonafidecertificate>, t: Throwable) {
        customLoadingDialog.dismiss()

        val snackbar = Snackbar.make(activity.et_bona_fullname_noobject, "Something went wrong...!!", Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        val sbView = snackbar.view
        sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
        val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        snackbar.show()
    }
}
