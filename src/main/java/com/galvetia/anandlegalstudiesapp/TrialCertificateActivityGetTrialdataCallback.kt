/*
 * Handles the server's reply to a request for trial certificate data for TrialCertificateActivity,
 * and on success fills the activity's name and subjects fields. Every path dismisses the loading
 * dialog it was given before doing anything else, so the caller must show that dialog before it
 * enqueues the call. Problems are reported in a black Snackbar with white text, anchored to the
 * full-name field. Retrofit runs these callbacks on the Android main thread, so the activity's
 * views can be changed directly here.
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

class TrialCertificateActivityGetTrialdataCallback(
    private val customLoadingDialog: CustomLoadingDialog,
    private val activity: TrialCertificateActivity
) : Callback<ModelResponsebonafidecertificate> {

    override fun onResponse(call: Call<ModelResponsebonafidecertificate>, response: Response<ModelResponsebonafidecertificate>) {
        // A missing body fails the status check and goes to the else branch below.
        if (response.body()?.statusCode == 200) {
            if(response.body()!=null) {
                customLoadingDialog.dismiss()
                // Writes the returned name and subject into the two trial form fields, replacing
                // whatever they held before.
                activity.et_bona_fullname_trial.setText(response.body()!!.name)
                activity.et_bona_subjects_trial.setText(response.body()!!.subject)
            }else{
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(activity.et_bona_fullname_trial, response.body()!!.message, Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
                // Looks up the Snackbar's own message view by the Material library's snackbar_text
                // id, so the message can be coloured white on the black background.
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                snackbar.show()

            }
        } else {
            customLoadingDialog.dismiss()
            // Retrofit leaves body() null for a non-2xx HTTP reply and errorBody is not read, so
            // the fixed message is shown in that case.
            val snackbar = Snackbar.make(activity.et_bona_fullname_trial, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            val sbView = snackbar.view
            sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            snackbar.show()

        }
    }

    /**
     * Runs for transport problems, such as no network or a reply that cannot be converted; the
     * throwable is neither shown nor logged, and the user sees only the fixed text.
     */
    override fun onFailure(call: Call<ModelResponsebonafidecertificate>, t: Throwable) {
        customLoadingDialog.dismiss()

        val snackbar = Snackbar.make(activity.et_bona_fullname_trial, "Something went wrong...!!", Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        val sbView = snackbar.view
        sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
        val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        snackbar.show()
    }
}
