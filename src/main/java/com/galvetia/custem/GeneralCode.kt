/*
 * Shared helpers: a network check, a no-connection alert, and a null-or-empty string test that the
 * password check reuses.
 */
package com.galvetia.custem

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager

object GeneralCode {

    fun isConnectingToInternet(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, which gives false.
        return networkInfo != null && networkInfo.isConnected
    }

    fun showDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("No Internet Connection")
            .setMessage("Please check your internet connection and try again.")
            .setPositiveButton("OK", null)
            .show()
    }

    fun isEmptyString(value: String?): Boolean {
        // A whitespace-only value such as " " has length 1 and so counts as non-empty.
        return value == null || value.isEmpty()
    }

    // Its one caller shows the password message on true: true for an empty password.
    fun isPasswordValid(password: String?): Boolean {
        return isEmptyString(password)
    }
}
