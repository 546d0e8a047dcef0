/*
 * Retrofit callback that handles the server's reply to a request made from
 * NoObjectCertificateActivity. Each outcome first dismisses the shared loading dialog. There are
 * four outcomes: a body with statusCode 200 shows the server's message in a Toast and moves to
 * HomeActivity; a body with any other status shows the server's message in a Snackbar; no body
 * shows a generic Snackbar; and a transport failure also shows the generic Snackbar. It reuses the
 * same response model as the details-loading callback.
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

class NoObjectCertificateActivityGetnoobjectCallback(private val customLoadingDialog: CustomLoadingDialog, private val activity: NoObjectCertificateActivity) : Callback<ModelResponsebonafidecertificate> {
    override fun onResponse(
        call: Call<ModelResponsebonafidecertificate>,
        response: Response<ModelResponsebonafidecertificate>
    ) {

        // Check the body for null first so that every body()!! inside this branch cannot throw. A
        // response without a parsed body falls to the generic message at the bottom.
        if (response.body() != null) {
            // Compare the status value with 200. Any other value, for example 400, takes the else
            // branch and shows the server's own message.
            if (response.body()!!.statusCode.equals(200)) {
                if (response.body() != null) {
                    customLoadingDialog.dismiss()
                    // A Toast is used here rather than a Snackbar because this activity is
                    // finished right after. A Toast is not tied to the activity's views, so it
                    // stays visible on the next screen.
                    Toast.makeText(activity,response.body()!!.message, Toast.LENGTH_LONG).show()

                    val intent = Intent(activity, HomeActivity::class.java)
                    activity.startActivity(intent)
                    // Finishing after starting HomeActivity removes this screen from the back
                    // stack, so pressing Back does not return to it.
                    activity.finish()

                } else {
                    customLoadingDialog.dismiss()

                    val snackbar = Snackbar.make(
                        activity.et_bona_fullname_noobject,
                        response.body()!!.message,
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById<View>(R.id.snackbar_text) as TextView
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

                // The server answered with a non-200 status. Its message explains the rejection,
                // so it is shown in place of the generic text.
                val snackbar = Snackbar.make(activity.et_bona_fullname_noobject, response.body()!!.message, Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
                val textView =
                    sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
                snackbar.show()
            }
        }
        else
        {
            customLoadingDialog.dismiss()

            // No body to read, so the fixed text is used. The styling matches every other Snackbar
            // in these callbacks: white text on a black background.
            val snackbar = Snackbar.make(activity.et_bona_fullname_noobject, "Something went wrong...!!", Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            val sbView = snackbar.view
            sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
            snackbar.show()
        }
    }

    /**
     * Runs when the request never produced an HTTP response, such as a network error or a parse
     * failure. It shows the same generic message as the null-body case.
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
