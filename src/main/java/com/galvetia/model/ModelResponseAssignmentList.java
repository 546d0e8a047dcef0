/*
 * Carries a status code, a message and a list of ModelAssignmentList items. The list is stored by
 * reference, starts as null and is returned without copying.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponseAssignmentList {
    private int statusCode;
    private String message;
    private List<ModelAssignmentList> data;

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

    public List<ModelAssignmentList> getData() {
        return data;
    }

    public void setData(List<ModelAssignmentList> data) {
        this.data = data;
    }
}
