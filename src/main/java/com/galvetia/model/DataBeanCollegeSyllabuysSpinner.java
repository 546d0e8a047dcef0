/*
 * Pairs an id with a subject; DataArrayAdapterSyllabusCollegeSpinner shows only subject, while id
 * stays on the bean getItem returns.
 */
package com.galvetia.model;

public class DataBeanCollegeSyllabuysSpinner {
    private String id;
    private String subject;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
