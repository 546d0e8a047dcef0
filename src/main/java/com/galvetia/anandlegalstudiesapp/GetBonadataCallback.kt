/*
 * Retrofit callback that fills the bonafide form with a fetched record's name and subject, writing
 * straight into the activity's text fields. A response counts as success only when the body exists
 * and its statusCode field is 200. Anything else, and any transport failure, shows a black
 * snackbar with white text anchored on the full-name field. The loading dialog passed in is
 * dismissed on every path.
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

class GetBonadataCallback(private val customLoadingDialog: CustomLoadingDialog,
                          private val activity: BonafideCertificateActivity
) : Callback<ModelResponsebonafidecertificate> {
    override fun onResponse(
        call: Call<ModelResponsebonafidecertificate>?,
        response: Response<ModelResponsebonafidecertificate>
    ) {
        // The safe call turns a missing body into null, which is not 200. Retrofit leaves body()
        // null for non-2xx HTTP replies, so a 404 lands in the outer else with the fallback text.
        if (response.body()?.statusCode == 200) {
            if (response.body() != null) {
                customLoadingDialog.dismiss()
                activity.et_bona_fullname.setText(response.body()!!.name)
                activity.et_bona_subjects.setText(response.body()!!.subject)
            }
            else {
                customLoadingDialog!!.dismiss()
                val snackbar = Snackbar
                    .make(activity.et_bona_fullname, response.body()!!.message, Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(activity,R.color.md_white_1000));
                val sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(activity,R.color.md_black_1000))
                // snackbar_text is the Material library's id for the snackbar's message view; it
                // is cast to TextView so its text colour can be set to white.
                val textView =
                    sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(activity,R.color.md_white_1000))
                snackbar.show()
            }
        }
        else {
            customLoadingDialog!!.dismiss()
            // Uses the server's message when a body with a message came back, otherwise the fixed
            // fallback string.
            val snackbar = Snackbar
                .make(activity.et_bona_fullname, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(ContextCompat.getColor(activity,R.color.md_white_1000));
            val sbView = snackbar.getView();
            sbView.setBackgroundColor(ContextCompat.getColor(activity,R.color.md_black_1000))
            val textView =
                sbView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.setTextColor(ContextCompat.getColor(activity,R.color.md_white_1000))
            snackbar.show()
        }
    }

    /**
     * Called for network errors or when the response cannot be converted; there is no server
     * message, so only the fallback is shown.
     */
    override fun onFailure(call: Call<ModelResponsebonafidecertificate>, t: Throwable) {
        customLoadingDialog!!.dismiss()
        val snackbar = Snackbar
            .make(activity.et_bona_fullname, "Something went wrong...!!", Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(activity,R.color.md_white_1000));
        val sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(activity,R.color.md_black_1000))
        val textView =
            sbView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.setTextColor(ContextCompat.getColor(activity,R.color.md_white_1000))
        snackbar.show()
    }


}
