/*
 * Builds its screen in code, with no XML layout: a ScrollView holding one TextView that shows the
 * privacy_policy string resource.
 */
package com.galvetia.anandlegalstudiesapp

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the college's privacy policy, opened from the home drawer.
 */
class PrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.setText(R.string.privacy_policy)
        // setPadding takes pixels, so this is 32 px on each side whatever the screen density.
        text.setPadding(32, 32, 32, 32)
        setContentView(ScrollView(this).apply { addView(text) })
    }
}
