/*
 * Carries a status code, a message and a data value. Here data is a single String rather than a
 * list, so any structure it holds must be parsed by the caller.
 */
package com.galvetia.model;

public class ModelResponceQuiz {
    private int statusCode;
    private String message;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
