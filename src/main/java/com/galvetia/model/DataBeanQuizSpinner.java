/*
 * Pairs an exam_id with a subject; DataArrayAdapterQuizSpinner shows only subject, while exam_id
 * stays on the bean getItem returns.
 */
package com.galvetia.model;

public class DataBeanQuizSpinner {
    private String exam_id;
    private String subject;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
