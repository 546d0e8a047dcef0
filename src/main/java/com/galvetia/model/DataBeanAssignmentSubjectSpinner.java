/*
 * Holds one subject string; three spinner adapters here show it as row text through getSubject.
 */
package com.galvetia.model;

public class DataBeanAssignmentSubjectSpinner {
    private String subject;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
