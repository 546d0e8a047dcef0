/*
 * Carries an int status code, a text message and a list of ModelEventsList items. setData keeps
 * the caller's own list object, so later changes to that list show through getData.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponceEventlist {
    private int statusCode;
    private String message;
    private List<ModelEventsList> data;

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

    public List<ModelEventsList> getData() {
        return data;
    }

    public void setData(List<ModelEventsList> data) {
        this.data = data;
    }
}
