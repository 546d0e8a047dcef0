/*
 * Reply of getViewcomplain, decoded by Gson by field name; data lists ModelViewComplain entries
 * with title, descr and reply, and stays null when the reply carries no data key.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponseViewComplain {
    private int statusCode;
    private String message;
    private List<ModelViewComplain> data;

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

    public List<ModelViewComplain> getData() {
        return data;
    }

    public void setData(List<ModelViewComplain> data) {
        this.data = data;
    }
}
