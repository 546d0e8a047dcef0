/*
 * Drives each feedback flow (college, professor and syllabus) from its tile on the feedback
 * screen, through one question screen per question, to the closing screen. It runs against the
 * server that AppTest starts fresh for each test. tile signs user 1 in and opens a flow. answerAll
 * walks the question screens and checks them against the server's feedback_questions rows, and
 * stored reads back what the server saved. The last test seeds answers through post, then checks
 * that finished feedback is not offered again and that an unreachable server is reported.
 */
package com.galvetia.anandlegalstudiesapp

import android.app.Activity
import android.view.View
import android.widget.Spinner
import backend.Db.s
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackTest : AppTest() {

    /** FeedbackActivity's tile for the flow, then the flow's intro screen. */
    private fun <T : Activity> tile(button: Int, cls: Class<T>): T {
        signIn("1", "Asha")
        val feedback = start(FeedbackActivity::class.java)
        feedback.findViewById<View>(button).performClick()
        return next(feedback, cls)
    }

    /**
     * The flows share layout id names up to a suffix, so ids are looked up by name; an unknown
     * name yields 0.
     */
    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    /**
     * Answers every question of the flow on its screen (suffix of the layout ids) with the given
     * options (0 = A), checking each question shown, and taps "next" after each; returns QuizOverActivity.
     */
    private fun <T : Activity> answerAll(first: T, cls: Class<T>, suffix: String, flow: String, picks: List<Int>): QuizOverActivity {
        // Questions come in table order and the i-th pick answers the i-th question, hence the
        // size check.
        val questions = server.db.where("feedback_questions", "flow", flow)
        assertEquals(questions.size, picks.size)
        // Option index 0 to 4 stands for answers A to E; only the first four texts are checked.
        val options = listOf("answer_button1_quiz", "answer_button2_quiz", "answer_button3_quiz", "answer_button4_quiiz", "answer_button5_quiiz")
            .map { id("${it}_college$suffix") }
        var a: Activity = first
        picks.forEachIndexed { i, pick ->
            val q = questions[i]
            // Each screen loads its question from the server, so this waits for the text of row i;
            // the counter then reads, for example, 2/3 for the second of three.
            assertTrue(idleUntil { text(a, id("question_textView_quiz_college$suffix")) == s(q, "question") })
            assertEquals("${i + 1}/${questions.size}", text(a, id("question_countView_quiz_college$suffix")))
            assertEquals(listOf("answerA", "answerB", "answerC", "answerD").map { s(q, it) }, options.take(4).map { text(a, it) })
            // An answer is saved when its option is tapped, before next is pressed, so the test
            // waits for the stored row count to grow.
            val saved = server.db.table("feedback_answers").size
            a.findViewById<View>(options[pick]).performClick()
            assertTrue(idleUntil { server.db.table("feedback_answers").size > saved })
            a.findViewById<View>(id("button6_quiz_college$suffix")).performClick()
            // peek leaves the intent queued for next, which then checks that it names the expected
            // screen; the last answer must lead to QuizOverActivity.
            assertTrue(idleUntil { shadowOf(a).peekNextStartedActivity() != null })
            if (i == picks.size - 1) return next(a, QuizOverActivity::class.java)
            a = next(a, cls)
        }
        // Reached only when there are no picks.
        error("no questions")
    }

    /** The answers the server stored for the flow, as (targetid, questionid, answer). */
    private fun stored(flow: String) = server.db.where("feedback_answers", "flow", flow)
        .map { assertEquals("1", s(it, "userid")); Triple(s(it, "targetid"), s(it, "questionid"), s(it, "answer")) }

    /** Records an answer through the server's own route, as the answer screen does. */
    private fun post(route: String, vararg fields: Pair<String, String>) {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        // Runs the request synchronously and closes the response without reading its status.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "api/" + route).post(form).build()).execute().close()
    }

    @Test
    fun collegeFeedbackAnswersEveryQuestionThenQuizOver() {
        val intro = tile(R.id.btn_collegefeedback, CollegeFeedbackActivity::class.java)
        intro.findViewById<View>(R.id.btn_college_quiz_start).performClick()
        val ans = next(intro, CollegeFeedbackansActivity::class.java)
        // Picks 1, 0, 4 become answerB, answerA, answerE for questions 1 to 3; college feedback
        // stores an empty target.
        answerAll(ans, CollegeFeedbackansActivity::class.java, "", "college", listOf(1, 0, 4))
        assertEquals(listOf(Triple("", "1", "answerB"), Triple("", "2", "answerA"), Triple("", "3", "answerE")), stored("college"))
    }

    @Test
    fun professorFeedbackForTheChosenProfessor() {
        val intro = tile(R.id.btn_professorfeedback, ProfessorFeedbackActivity::class.java)
        val spinner = intro.findViewById<Spinner>(R.id.spn_professor_feedback)
        assertTrue(idleUntil { spinner.adapter?.count == 3 })
        spinner.setSelection(1)
        // Spinner entry 1 maps to professor id 2, which then becomes the target of every stored
        // answer.
        assertTrue(idleUntil { intro.professor_idfeedback == "2" })
        intro.findViewById<View>(R.id.btn_professor_quiz_start).performClick()
        assertTrue(idleUntil { shadowOf(intro).peekNextStartedActivity() != null })
        assertEquals("Feedback started", toast())
        val ans = next(intro, ProfessorFeedbackansActivity::class.java)
        // Picks 2, 3, 0 give answerC, answerD, answerA on questions 4 to 6.
        answerAll(ans, ProfessorFeedbackansActivity::class.java, "_professor", "professor", listOf(2, 3, 0))
        assertEquals(listOf(Triple("2", "4", "answerC"), Triple("2", "5", "answerD"), Triple("2", "6", "answerA")), stored("professor"))
    }

    @Test
    fun syllabusFeedbackForTheChosenSubject() {
        val intro = tile(R.id.btn_syllabusfeedback, SyllabusFeedbackActivity::class.java)
        val spinner = intro.findViewById<Spinner>(R.id.spn_syllabus_feedback)
        // the student's class (1) has three subjects
        assertTrue(idleUntil { spinner.adapter?.count == 3 })
        spinner.setSelection(2)
        // Spinner entry 2 selects subject id 3; the picks 4, 1, 2 below give answerE, answerB,
        // answerC on questions 7 to 9.
        assertTrue(idleUntil { intro.syllabus_idfeedback == "3" })
        intro.findViewById<View>(R.id.btn_syllabus_quiz_start).performClick()
        assertTrue(idleUntil { shadowOf(intro).peekNextStartedActivity() != null })
        val ans = next(intro, SyllabusFeedbackansActivity::class.java)
        answerAll(ans, SyllabusFeedbackansActivity::class.java, "_syllabus", "syllabus", listOf(4, 1, 2))
        assertEquals(listOf(Triple("3", "7", "answerE"), Triple("3", "8", "answerB"), Triple("3", "9", "answerC")), stored("syllabus"))
    }

    @Test
    fun feedbackIsGivenOnceAndServerDownIsReported() {
        signIn("1", "Asha")
        // All three college questions and professor 1's three questions are answered through the
        // server routes before any screen opens.
        for (q in listOf("1", "2", "3")) post("getcollgesaveansA", "userid" to "1", "questionid" to q, "answer" to "answerA")
        for (q in listOf("4", "5", "6")) post("getprofessorsaveansB", "userid" to "1", "questionid" to q, "professorid" to "1", "answer" to "answerB")

        // college feedback already complete: the answer screen says so
        val college = start(CollegeFeedbackansActivity::class.java)
        assertTrue(idleUntil { snackbar(college) == "No more questions" })

        // professor 1 already rated: straight to QuizOver; professor 2 is still open
        val prof = start(ProfessorFeedbackActivity::class.java)
        val spinner = prof.findViewById<Spinner>(R.id.spn_professor_feedback)
        // Without an explicit selection, the spinner's first entry, professor 1, is chosen once
        // the list loads.
        assertTrue(idleUntil { spinner.adapter?.count == 3 && prof.professor_idfeedback == "1" })
        prof.findViewById<View>(R.id.btn_professor_quiz_start).performClick()
        assertTrue(idleUntil { shadowOf(prof).peekNextStartedActivity() != null })
        // Professor 1 is already rated, so the start button leads straight to the closing screen.
        next(prof, QuizOverActivity::class.java)
        val prof2 = start(ProfessorFeedbackActivity::class.java)
        val spinner2 = prof2.findViewById<Spinner>(R.id.spn_professor_feedback)
        assertTrue(idleUntil { spinner2.adapter?.count == 3 })
        spinner2.setSelection(1)
        assertTrue(idleUntil { prof2.professor_idfeedback == "2" })
        prof2.findViewById<View>(R.id.btn_professor_quiz_start).performClick()
        assertTrue(idleUntil { shadowOf(prof2).peekNextStartedActivity() != null })
        next(prof2, ProfessorFeedbackansActivity::class.java)

        // With the server stopped, the next screen's request fails and the error snackbar is
        // shown.
        server.stop()
        val down = start(SyllabusFeedbackansActivity::class.java)
        assertTrue(idleUntil { snackbar(down) == "Something went wrong...!!" })
    }
}
