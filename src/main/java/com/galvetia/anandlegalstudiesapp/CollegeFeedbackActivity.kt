/*
 * Shows the start screen of the college feedback flow. Its button opens CollegeFeedbackansActivity
 * with a split transition, and onBack hands a view click to the normal back handling.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.blogspot.atifsoftwares.animatoolib.Animatoo

class CollegeFeedbackActivity : AppCompatActivity() {


    lateinit var btn_college_quiz_start : Button
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_college_feedback)


        // The name must match character for character, leading space included, wherever else this
        // preferences file is opened.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        btn_college_quiz_start = findViewById(R.id.btn_college_quiz_start)
        btn_college_quiz_start.setOnClickListener {
            val intent = Intent(this, CollegeFeedbackansActivity::class.java)
            startActivity(intent)
            // Called right after startActivity so the split animation applies to that launch.
            Animatoo.animateSplit(this)
        }

    }
    /**
     * The single View parameter gives this the shape that an android:onClick layout attribute can
     * call. The view itself is unused.
     */
    fun onBack(view: View){
        onBackPressed()
    }
}
