/*
 * Writes and reads strings in the private preferences file named by AppPrefFields.PREF_NAME,
 * reached through the Facebook SDK's application context.
 */
package com.galvetia.custem

import android.content.Context
import com.facebook.FacebookSdk
import com.galvetia.anandlegalstudiesapp.custem.AppPrefFields

object SessionManager {


    fun setStringSession(key: String?, value: String?) {
        val pref = FacebookSdk.getApplicationContext().getSharedPreferences(AppPrefFields.PREF_NAME, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(key, value)
        // commit writes synchronously, so an immediate getStringSession returns the new value.
        editor.commit()
    }

    fun getStringSession(key: String?, defaultVal: String?): String? {
        val pref = FacebookSdk.getApplicationContext().getSharedPreferences(AppPrefFields.PREF_NAME, Context.MODE_PRIVATE)
        return  pref.getString(key, defaultVal)
    }
}
