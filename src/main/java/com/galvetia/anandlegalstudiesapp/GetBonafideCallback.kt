/*
 * Retrofit callback for submitting a bonafide certificate request. When the body's statusCode is
 * 200, it shows the server message as a toast, opens HomeActivity and finishes the form. A body
 * with any other status shows its message in a black snackbar on the full-name field. A null body
 * or a transport failure shows fixed fallback text instead. The loading dialog given to the
 * constructor is dismissed on every path before anything is shown.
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

class GetBonafideCallback(private val customLoadingDialog: CustomLoadingDialog,
    private val activity: BonafideCertificateActivity
) : Callback<ModelResponsebonafidecertificate> {
    override fun onResponse(
        call: Call<ModelResponsebonafidecertificate>,
        response: Response<ModelResponsebonafidecertificate>
    ) {
        // Checking the body first is what lets the !! calls below dereference it. Retrofit returns
        // a null body for non-2xx HTTP replies, so a 500 goes straight to the final else.
        if (response.body() != null) {
            if (response.body()!!.statusCode == 200) {
                if (response.body() != null) {
                    customLoadingDialog.dismiss()
                    // A toast is used here rather than a snackbar because the activity finishes
                    // next, and a snackbar anchored on its views would go with it.
                    Toast.makeText(activity, response.body()!!.message, Toast.LENGTH_LONG).show()
                    val intent = Intent(activity, HomeActivity::class.java)
                    activity.startActivity(intent)
                    // Finishing removes the form from the back stack, so pressing Back in
                    // HomeActivity does not reopen the request that was already submitted.
                    activity.finish()
                } else {
                    customLoadingDialog!!.dismiss()
                    val snackbar = Snackbar
                        .make(
                            activity.et_bona_fullname,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    );
                    val sbView = snackbar.getView();
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                    snackbar.show()
                }
            } else {
                // Reached when the HTTP call succeeded but the body reports another status, for
                // example statusCode 400; the body's message is shown as it is.
                customLoadingDialog!!.dismiss()
                val snackbar = Snackbar
                    .make(activity.et_bona_fullname, response.body()!!.message, Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(activity,R.color.md_white_1000));
                val sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(activity,R.color.md_black_1000))
                val textView =
                    sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(activity,R.color.md_white_1000))
                snackbar.show()
            }
        }
        else
        {
            // There is no body to read a message from, so the fixed text is used.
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

    /**
     * Network or conversion errors end here, with the same styling and the fallback text.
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
