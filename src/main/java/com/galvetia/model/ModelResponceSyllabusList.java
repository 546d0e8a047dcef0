/*
 * Carries a status code, a message and a list of ModelSyllabusList items. The list is stored and
 * returned by reference without copying, and it stays null until setData is called.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponceSyllabusList {
    private int statusCode;
    private String message;
    private List<ModelSyllabusList> data;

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

    public List<ModelSyllabusList> getData() {
        return data;
    }

    public void setData(List<ModelSyllabusList> data) {
        this.data = data;
    }
}
