/*
 * Reply shared by the certificate calls getbonafidecerty, getCharactercerty, getnoobjectcerty and
 * gettrailcerty and by getbonafideadddata; name and subject are plain strings matched by exact
 * field name, and null when absent.
 */
package com.galvetia.model;

public class ModelResponsebonafidecertificate {
    private int statusCode;
    private String message;
    private String name;
    private String subject;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
