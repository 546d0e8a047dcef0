/*
 * Carries only an int status code and a text message. The code defaults to 0, so a code that was
 * never set cannot be told apart from an explicit 0.
 */
package com.galvetia.model;

public class ModelResponceLeaveapprove {
    private int statusCode;
    private String message;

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
}
