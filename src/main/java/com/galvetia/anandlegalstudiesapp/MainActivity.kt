/*
 * Splash screen that shows the app icon full screen for 2500 ms, then starts LoginActivity. It
 * finishes itself at the same moment, so pressing Back from the login screen doesn't return to the
 * splash.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    var sp: SharedPreferences? = null
    lateinit var splash_logo: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        sp = getSharedPreferences("pref", Context.MODE_PRIVATE)
        init()
    }

    private fun init() {
        splash_logo = findViewById(R.id.splash_logo)
        splash_logo.setImageResource(R.drawable.appicon)
        val SPLASH_TIME_OUT: Long = 2500
        val homeIntent = Intent(this@MainActivity, LoginActivity::class.java)
        // A Handler built with no arguments binds to the current thread's looper, here the main
        // thread, so the delayed start and finish run on the UI thread after the timeout.
        Handler().postDelayed({
            startActivity(homeIntent)
            finish()
        }, SPLASH_TIME_OUT)
    }
}
