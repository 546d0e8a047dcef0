/*
 * Shows three buttons, and each opens a separate feedback screen: college, professor or syllabus.
 * The activity is the click listener for all three. onClick tells them apart by view id, starts
 * the matching activity, then plays the split transition.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.blogspot.atifsoftwares.animatoolib.Animatoo

class FeedbackActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var btn_collegefeedback: Button
    lateinit var btn_professorfeedback: Button
    lateinit var btn_syllabusfeedback: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        btn_collegefeedback = findViewById(R.id.btn_collegefeedback)
        btn_professorfeedback = findViewById(R.id.btn_professorfeedback)
        btn_syllabusfeedback = findViewById(R.id.btn_syllabusfeedback)

        btn_collegefeedback.setOnClickListener(this)
        btn_professorfeedback.setOnClickListener(this)
        btn_syllabusfeedback.setOnClickListener(this)
    }

    /**
     * Ids are checked in turn. A null view, or any other id, does nothing.
     */
    override fun onClick(view: View?) {

        if(view?.id == R.id.btn_collegefeedback) {
            val intent = Intent(this, CollegeFeedbackActivity::class.java)
            startActivity(intent)
            // Called after startActivity, so the transition applies to the launch just made.
            Animatoo.animateSplit(this)
        }
        else if(view?.id == R.id.btn_professorfeedback) {
            val intent = Intent(this, ProfessorFeedbackActivity::class.java)
            startActivity(intent)
            Animatoo.animateSplit(this)
        }
        else if(view?.id == R.id.btn_syllabusfeedback) {
            val intent = Intent(this, SyllabusFeedbackActivity::class.java)
            startActivity(intent)
            Animatoo.animateSplit(this)
        }

    }

    fun onBack(view: View) {
        onBackPressed()
    }
}
