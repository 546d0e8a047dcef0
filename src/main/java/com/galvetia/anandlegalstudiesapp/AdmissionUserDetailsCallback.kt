/*
 * Handles the reply that loads saved personal details into AdmissionActivity. The loading dialog
 * is dismissed first on every path. When the body's statusCode is 200, fifteen server fields are
 * copied one to one into the activity's text fields; otherwise, or when the call fails, a long
 * black snackbar with white text is shown, anchored to the surname field.
 */
package com.galvetia.anandlegalstudiesapp

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponseAdmissionUserDetails

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that fills AdmissionActivity's fields with the personal details saved before.
 */
class AdmissionUserDetailsCallback(
    private val customLoadingDialog: CustomLoadingDialog,
    private val activity: AdmissionActivity
) : Callback<ModelResponseAdmissionUserDetails?> {

    override fun onResponse(call: Call<ModelResponseAdmissionUserDetails?>, response: Response<ModelResponseAdmissionUserDetails?>) {
        customLoadingDialog.dismiss()
        val body = response.body()
        // Inside this branch body is smart-cast to non-null; a null body, as Retrofit gives for a
        // non-2xx reply, goes to the else.
        if (body?.statusCode == 200) {
            // TextView.setText treats null as empty text, so a field missing from the reply clears
            // its box rather than throwing.
            activity.et_adm_enrolmentno.setText(body.enrolment_no)
            activity.et_adm_surname.setText(body.surname)
            activity.et_adm_firstname.setText(body.first_name)
            activity.et_adm_fathername.setText(body.father_name)
            activity.et_adm_mothername.setText(body.mother_name)
            activity.et_edm_fullname.setText(body.full_name)
            activity.et_edm_fatherfullname.setText(body.father_full_name)
            activity.et_edm_fathermobile.setText(body.father_mobile)
            activity.et_edm_occupation.setText(body.occupation)
            activity.et_adm_income.setText(body.income)
            activity.et_adm_subcast.setText(body.subcaste)
            activity.et_edm_ccno.setText(body.cc_no)
            activity.et_edm_birthplace.setText(body.birthplace)
            activity.et_edm_birthdate.setText(body.birthdate)
            activity.et_adm_noncreamylayer.setText(body.non_creamy_layer)
        } else {
            // The server's message wins; when the body or its message is null, the HTTP reason
            // phrase is shown.
            showSnackbar(body?.message ?: response.message())
        }
    }

    override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
        customLoadingDialog.dismiss()
        // The Throwable is neither shown nor logged; every transport or parsing failure gives this
        // same fixed text.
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
