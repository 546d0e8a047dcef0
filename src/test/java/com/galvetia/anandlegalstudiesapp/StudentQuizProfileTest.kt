/*
 * Signs in as student "1" before each test, then checks two paths. The first is the quiz: a
 * subject is chosen, seeded questions are answered one screen at a time, each answer is saved on
 * the server and the quiz ends on QuizOverActivity. The second is the profile: the form is
 * rejected while empty, then submitted with new fields and a photo picked through the image
 * picker, and finally checked in the users table, the uploaded file and the profile screen.
 */
package com.galvetia.anandlegalstudiesapp

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The student's quiz (seeded questions) and profile update. */
@RunWith(RobolectricTestRunner::class)
class StudentQuizProfileTest : AppTest() {

    @Before
    fun student() = signIn("1", "Asha")

    /**
     * Lists this user's saved answers in the order the server stored them, as question id and
     * chosen answer key pairs.
     */
    private fun answers() = server.db.where("quiz_answers", "userid", "1").map { it["questionid"] to it["answer"] }

    /** Picks the subject at [position] of the spinner the server filled and taps start. */
    private fun startQuiz(position: Int): QuizActivity {
        val quiz = start(QuizActivity::class.java)
        val spinner = quiz.findViewById<Spinner>(R.id.spn_subject_quiz)
        // The subject spinner is filled from the server, so it must hold its three entries before
        // a position is chosen.
        assertTrue(idleUntil { spinner.adapter?.count == 3 })
        settle()
        spinner.setSelection(position)
        shadowOf(Looper.getMainLooper()).idle()
        // The start tap launches the next screen only after a server reply, so callers wait with
        // `startedNext` before taking it.
        quiz.findViewById<View>(R.id.btn_quiz_start).performClick()
        return quiz
    }

    /**
     * Uses `peek`, which leaves the started activity on Robolectric's list, so the following
     * `next` call can still find it.
     */
    private fun startedNext(from: Activity) = idleUntil { shadowOf(from).peekNextStartedActivity() != null }

    @Test
    fun quizAsksEachQuestionSavesEachAnswerThenEnds() {
        val quiz = startQuiz(1) // Constitutional Law: 2 questions
        assertTrue(startedNext(quiz))
        var q = next(quiz, QuizquesansActivity::class.java)
        // Each pair gives the question number and the button answered last. Question 1 is answered
        // with B and question 2 with D.
        for ((n, button) in listOf(1 to R.id.answer_button2_quiz, 2 to R.id.answer_button4_quiiz)) {
            // Questions are expected in the order the server stores them for subject `"2"`, which
            // is the subject at spinner position 1.
            val question = server.db.where("quiz_questions", "subjectid", "2")[n - 1]
            assertTrue(idleUntil { text(q, R.id.question_countView_quiz) == "$n/2" })
            assertEquals(question["question"], text(q, R.id.question_textView_quiz))
            assertEquals(question["answerA"], text(q, R.id.answer_button1_quiz))
            assertEquals(question["answerD"], text(q, R.id.answer_button4_quiiz))
            // on the first question A then B: the server keeps the last answer only
            for ((b, key) in if (n == 1) listOf(R.id.answer_button1_quiz to "answerA", button to "answerB") else listOf(button to "answerD")) {
                q.findViewById<View>(b).performClick()
                assertTrue(idleUntil { answers().lastOrNull() == question["id"] to key })
            }
            // After question n there are exactly n saved answers, so the repeated tap replaced the
            // earlier answer instead of adding one.
            assertEquals(n, answers().size)
            settle()
            assertEquals("Answer saved", toast())
            // Moving on from question 1 opens another question screen. After question 2 it opens
            // QuizOverActivity, taken after the loop ends.
            q.findViewById<View>(R.id.button6_quiz).performClick()
            assertTrue(startedNext(q))
            if (n == 1) q = next(q, QuizquesansActivity::class.java)
        }
        val over = next(q, QuizOverActivity::class.java)
        over.findViewById<View>(R.id.btnQuizfinish).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(over).nextStartedActivity.component!!.className)
        assertEquals(2, answers().size)

        // a finished subject goes straight to QuizOver; another subject starts afresh
        val again = startQuiz(1)
        assertTrue(startedNext(again))
        next(again, QuizOverActivity::class.java)
        val other = startQuiz(2)
        assertTrue(startedNext(other))
        next(other, QuizquesansActivity::class.java)
    }

    @Test
    fun profileUpdateSendsFieldsAndPhotoThenProfileShowsThem() {
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val profile = start(ProfileActivity::class.java)
        assertTrue(idleUntil { text(profile, R.id.tv_prof_name) == "Asha" })
        profile.findViewById<View>(R.id.Update_profile).performClick()
        val edit = next(profile, ProfileUpdateActivity::class.java)

        // Submitting the form before filling it is refused with a password prompt, and no screen
        // is opened.
        edit.findViewById<View>(R.id.submit_profile).performClick()
        assertEquals("Please enter password", toast())
        assertTrue(shadowOf(edit).nextStartedActivity == null)

        for ((id, v) in listOf(R.id.et_profile_name to "Asha Rao", R.id.et_profile_email to "asha.rao@college.example",
                R.id.et_profile_dob to "2004-05-02", R.id.et_profile_mobile to "9000000099", R.id.et_profile_password to "newpass1"))
            edit.findViewById<EditText>(id).setText(v)
        edit.findViewById<View>(R.id.imagePicker_profile).performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, pick.intent.component!!.className)
        // The photo holds four known bytes, so the uploaded copy can be checked by its size.
        val photo = File(app.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(Config.EXTRA_IMAGES, arrayListOf(Image(photo.path))))
        edit.findViewById<View>(R.id.submit_profile).performClick()
        assertTrue(idleUntil { toast() == "Profile updated successfully" })
        assertEquals(HomeActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)

        val u = server.db.find("users", "userid", "1")!!
        assertEquals(listOf("Asha Rao", "asha.rao@college.example", "2004-05-02", "9000000099", "newpass1"),
            listOf("first_name", "email", "birthdate", "phone", "password").map { u[it] })
        val url = u["userImage"] as String
        assertTrue(url.endsWith("me.jpg"))
        // Downloading the stored image URL must return the same four bytes, which shows the file
        // itself was uploaded and not only its name.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { assertEquals(4, it.body!!.bytes().size) }

        val again = start(ProfileActivity::class.java)
        assertTrue(idleUntil { text(again, R.id.tv_prof_name) == "Asha Rao" })
        assertEquals("asha.rao@college.example", text(again, R.id.tv_prof_email))
        assertEquals("9000000099", text(again, R.id.tv_prof_mobile))
        assertEquals("2004-05-02", text(again, R.id.tv_prof_dob))
        // The profile screen shows the new password as plain text, and the test checks it like the
        // other fields.
        assertEquals("newpass1", text(again, R.id.tv_prof_password))
    }
}
