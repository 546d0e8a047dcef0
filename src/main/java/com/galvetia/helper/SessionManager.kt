/*
 * Stores one login flag in a private named SharedPreferences file, using a preferences handle and
 * an editor created once in the init block. setLogin writes the flag and commits it synchronously,
 * and isLoggedIn reads it back.
 */
package com.galvetia.helper

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

// Session Manager Class
class SessionManager(var _context: Context) {
    // Shared Preferences
    var pref: SharedPreferences

    // Editor for Shared preferences
    var editor: SharedPreferences.Editor

    // Shared pref mode
    var PRIVATE_MODE = 0

    /**
     * The value goes through the shared editor, and commit() writes it to disk before returning.
     * Its boolean success result is ignored.
     */
    fun setLogin(isLoggedIn: Boolean) {
        editor.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn)

        // commit changes
        editor.commit()
        Log.d(TAG, "User login session modified!")
    }

    /**
     * This returns false until setLogin has stored a value, so a fresh install reads as logged
     * out.
     */
    fun isLoggedIn(): Boolean {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false)
    }



    companion object {
        // LogCat tag
        private val TAG = SessionManager::class.java.simpleName

        // Shared preferences file name
        private const val PREF_NAME = "AndroidHiveLogin"
        private const val KEY_IS_LOGGED_IN = "isLoggedIn"

        @JvmStatic
        fun getStringSession(prefHeaderToken: String?, defaultValue: String?): String? {
            return null

        }
    }

    // Constructor
    init {
        // Property initializers and init blocks run in source order, so PRIVATE_MODE already holds
        // its value here.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        editor = pref.edit()
    }
}
