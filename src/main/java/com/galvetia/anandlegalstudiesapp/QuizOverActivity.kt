/*
 * Shows the quiz-over screen reached when the start-quiz request returns status 0; its finish
 * button opens HomeActivity and closes this screen so back cannot return to it.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

class QuizOverActivity : AppCompatActivity() {

    lateinit var btnQuizfinish: Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_over)

        btnQuizfinish = findViewById(R.id.btnQuizfinish)
        btnQuizfinish.setOnClickListener {
            val intent = Intent(this@QuizOverActivity, HomeActivity::class.java)
            startActivity(intent)
            finish()

        }
    }
}
