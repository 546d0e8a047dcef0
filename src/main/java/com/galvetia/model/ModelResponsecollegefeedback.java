/*
 * Reply shared by the college, professor and syllabus feedback calls in NetworkService, including
 * every save-answer call and each next-question call. One object holds a single question with
 * answer texts A to D and its ids, decoded by Gson from keys spelled exactly like the fields.
 */
package com.galvetia.model;

public class ModelResponsecollegefeedback {
    /**
     * statusCode and status are two keys read independently; either stays 0 when missing.
     */
    private int statusCode;
    private int status;
    private String message;
    /**
     * Where ModelResponseQuizQuestions has exam_id this class has id; the two otherwise share the
     * same fields.
     */
    private String id;
    private String question;
    private String answerA;
    private String answerB;
    private String answerC;
    private String answerD;
    /**
     * q_n and ques_id are Strings, so Gson accepts quoted or numeric values for them.
     */
    private String q_n;
    private String ques_id;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswerA() {
        return answerA;
    }

    public void setAnswerA(String answerA) {
        this.answerA = answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public void setAnswerB(String answerB) {
        this.answerB = answerB;
    }

    public String getAnswerC() {
        return answerC;
    }

    public void setAnswerC(String answerC) {
        this.answerC = answerC;
    }

    public String getAnswerD() {
        return answerD;
    }

    public void setAnswerD(String answerD) {
        this.answerD = answerD;
    }

    public String getQ_n() {
        return q_n;
    }

    public void setQ_n(String q_n) {
        this.q_n = q_n;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }
}
