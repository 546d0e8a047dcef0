/*
 * Handles the reply to the request that submits the trial certificate from
 * TrialCertificateActivity. A parsed body with status 200 shows the server's message as a Toast,
 * opens HomeActivity and finishes the trial screen. A parsed body with any other status shows the
 * server's message in a Snackbar, and a missing body or a transport failure shows a fixed message.
 * Every path first dismisses the loading dialog passed in, so the caller must show it before
 * enqueueing.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponsebonafidecertificate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrialCertificateActivityGettrialCallback(
    private val customLoadingDialog: CustomLoadingDialog,
    private val activity: TrialCertificateActivity
) : Callback<ModelResponsebonafidecertificate> {

    override fun onResponse(call: Call<ModelResponsebonafidecertificate>, response: Response<ModelResponsebonafidecertificate>) {
        // The outer check separates a missing body, which Retrofit gives for a non-2xx HTTP reply,
        // from a parsed one, so the branches inside can read message with !!.
        if(response.body()!=null) {
            if (response.body()?.statusCode == 200) {
                if(response.body()!=null) {
                    customLoadingDialog.dismiss()
                    // A Toast outlives the activity that is finished three lines below, so the
                    // message stays visible after the switch to HomeActivity.
                    Toast.makeText(activity, response.body()!!.message, Toast.LENGTH_LONG).show()
                    val intent = Intent(activity, HomeActivity::class.java)
                    activity.startActivity(intent)
                    // Finishing removes the trial screen from the back stack, so pressing Back on
                    // HomeActivity does not return to the submitted form.
                    activity.finish()
                }else{
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(activity.et_bona_fullname_trial,response.body()!!.message , Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                    snackbar.show()

                }
            } else {
                // A parsed reply with any status other than 200, for example 400, still carries
                // the server's message, and that message is shown here instead of the fixed text.
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(activity.et_bona_fullname_trial,response.body()!!.message , Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                snackbar.show()

            }
        }else{
            customLoadingDialog.dismiss()

            // Reached when body() is null, so there is no server message to show and the fixed
            // text is used.
            val snackbar = Snackbar.make(activity.et_bona_fullname_trial, "Something went wrong...!!", Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            val sbView = snackbar.view
            sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            snackbar.show()
        }
    }

    /**
     * Handles transport problems such as no network or an unconvertible reply; t is ignored and
     * the screen stays open so the user can try again.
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
