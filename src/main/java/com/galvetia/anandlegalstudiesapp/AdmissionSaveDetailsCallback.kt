/*
 * Handles the reply to AdmissionActivity's save request. The loading dialog is dismissed first on
 * every path, so it never stays on screen. A non-success reply or a failed call shows a long
 * snackbar with white text on black, anchored to the surname field.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Intent
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponseLogin

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for saving the personal details from AdmissionActivity; on success it opens
 * the contact details step.
 */
class AdmissionSaveDetailsCallback(
    private val customLoadingDialog: CustomLoadingDialog,
    private val activity: AdmissionActivity
) : Callback<ModelResponseLogin> {

    override fun onResponse(call: Call<ModelResponseLogin>, response: Response<ModelResponseLogin>) {
        customLoadingDialog.dismiss()
        // The 200 is read from the body's statusCode, not the HTTP code; a null body fails this
        // test and goes to the snackbar branch.
        if (response.body()?.statusCode == 200) {
            Toast.makeText(activity, response.body()!!.message, Toast.LENGTH_LONG).show()
            activity.startActivity(Intent(activity, AdmissionFormContactDetailsActivity::class.java))
            // Finishing removes the personal-details screen, so Back from the contact step does
            // not return to it.
            activity.finish()
        } else {
            // Shows the server's message; when the body or its message is null, the HTTP reason
            // phrase from response.message() is shown instead.
            showSnackbar(response.body()?.message ?: response.message())
        }
    }

    override fun onFailure(call: Call<ModelResponseLogin>, t: Throwable) {
        customLoadingDialog.dismiss()
        showSnackbar("Something went wrong...!!")
    }

    private fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(activity.et_adm_surname, message, Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        val sbView = snackbar.view
        sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.md_black_1000))
        sbView.findViewById<TextView>(R.id.snackbar_text).setTextColor(ContextCompat.getColor(activity, R.color.md_white_1000))
        snackbar.show()
    }
}
