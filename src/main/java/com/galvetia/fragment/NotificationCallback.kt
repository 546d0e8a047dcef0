/*
 * Handles the result of the notification-list request that NotificationFragment sends. When the
 * body carries statusCode 200, it replaces the fragment's list with the returned data and tells
 * the adapter to redraw. Any other outcome shows a long Snackbar with white text on a black
 * background. Each path first dismisses the loading dialog the fragment created for this request.
 * The callback reaches straight into the fragment's list, adapter and swipe layout, so
 * onCreateView must have set them up before the request is sent.
 */
package com.galvetia.fragment

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galvetia.anandlegalstudiesapp.R
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.model.ModelResponceNotificationlist

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationCallback (private val customLoadingDialog: CustomLoadingDialog,private val fragment:NotificationFragment): Callback<ModelResponceNotificationlist> {
    override fun onResponse(call: Call<ModelResponceNotificationlist>, response: Response<ModelResponceNotificationlist>) {
        // A missing body goes to the error branch below, and a body with a
        // non-200 statusCode is treated as an error even on HTTP success.
        if (response.body()?.statusCode==200){
            if (response.body() != null) {
                customLoadingDialog.dismiss()
                // Clearing before addAll makes each refresh replace the rows rather than append to
                // them. The adapter holds this same list object, so it sees the new contents once
                // notified.
                fragment.notificationlistfragment.clear()
                response.body()?.let {
                    fragment.notificationlistfragment.addAll(it.data)
                    fragment.notificationlistadapterfragment!!.notifyDataSetChanged()
                }
                // Stops the swipe spinner, as the error paths do.
                fragment.swipe_rv_notificationlistfragment.setRefreshing(false)

            } else {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(fragment.view!!.findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist), response.body()!!.message, Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(fragment.context!!, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(fragment.context!!, R.color.md_black_1000))
                // The Snackbar's message TextView is found by its snackbar_text id so that its
                // colour can be set to white against the black background.
                val textView = sbView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.md_white_1000))
                snackbar.show()
            }
        }
        else{
            customLoadingDialog.dismiss()
            fragment.swipe_rv_notificationlistfragment.setRefreshing(false)
            // If the body is null or has no message, the fixed fallback text is shown. Otherwise
            // the server's own text appears; for example, a body with statusCode 500 and a message
            // shows that message.
            val snackbar = Snackbar.make(fragment.view!!.findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist), response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
            snackbar.setActionTextColor(ContextCompat.getColor(fragment.context!!, R.color.md_white_1000))
            val sbView = snackbar.view
            sbView.setBackgroundColor(ContextCompat.getColor(fragment.context!!, R.color.md_black_1000))
            val textView = sbView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
            textView.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.md_white_1000))
            snackbar.show()
        }
    }

    /**
     * Retrofit calls this when no HTTP response was obtained or it could not be processed, so
     * there is no server message and the fixed text is always used.
     */
    override fun onFailure(call: Call<ModelResponceNotificationlist>, t: Throwable) {
        customLoadingDialog.dismiss()
        fragment.swipe_rv_notificationlistfragment.setRefreshing(false)
        val snackbar = Snackbar.make(fragment.view!!.findViewById<ShimmerRecyclerView>(R.id.rv_notificationlist), "Something went wrong...!!", Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(ContextCompat.getColor(fragment.context!!, R.color.md_white_1000))
        val sbView = snackbar.view
        sbView.setBackgroundColor(ContextCompat.getColor(fragment.context!!, R.color.md_black_1000))
        val textView = sbView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
        textView.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.md_white_1000))
        snackbar.show()
    }

}
