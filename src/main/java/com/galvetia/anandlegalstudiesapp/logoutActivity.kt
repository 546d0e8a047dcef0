/*
 * Logs the user out as soon as it is created, without setting any layout. It clears the login flag
 * through SessionManager and deletes the stored users through SQLiteHandler. It then opens
 * LoginActivity and finishes itself, so pressing Back from the login screen does not return here.
 */
package com.galvetia.anandlegalstudiesapp

import android.app.ActionBar
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.galvetia.helper.SQLiteHandler
import com.galvetia.helper.SessionManager

class logoutActivity : Activity() {

    private var mShimmerViewContainer: ShimmerFrameLayout? = null
    private var txtName: TextView? = null
    private var txtEmail: TextView? = null
    private var btnLogout: Button? = null
    private var supportActionBar: ActionBar? = null

    private var db: SQLiteHandler? = null
    private var session: SessionManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        db = SQLiteHandler(applicationContext)
        session = SessionManager(applicationContext)
        logoutUser()
    }


    private fun logoutUser() {
        // The session flag is cleared and the local user rows are deleted before LoginActivity
        // starts.
        session?.setLogin(false)
        db?.deleteUsers()
        val intent = Intent(this@logoutActivity, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }
}
