/*
 * Carries a status code, a message and a list of ModelNotificationList entries. getData returns
 * the stored list itself, so adding or removing items through it changes this object's contents.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponceNotificationlist {
    private int statusCode;
    private String message;
    private List<ModelNotificationList> data;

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

    public List<ModelNotificationList> getData() {
        return data;
    }

    public void setData(List<ModelNotificationList> data) {
        this.data = data;
    }
}
