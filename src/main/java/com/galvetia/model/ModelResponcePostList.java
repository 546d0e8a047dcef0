/*
 * Carries a status code, a message and a list of ModelPostList entries. The list is kept by
 * reference, and a statusCode never set reads as 0.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponcePostList {
    private int statusCode;
    private String message;
    private List<ModelPostList> data;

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

    public List<ModelPostList> getData() {
        return data;
    }

    public void setData(List<ModelPostList> data) {
        this.data = data;
    }
}
