/*
 * Reply of getToDoList; data holds ModelStaffToDoList entries, each with a creation date and
 * content, matched by field name, and stays null when the reply has no data key.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponseStaffToDoList {
    private int statusCode;
    private String message;
    private List<ModelStaffToDoList> data;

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

    public List<ModelStaffToDoList> getData() {
        return data;
    }

    public void setData(List<ModelStaffToDoList> data) {
        this.data = data;
    }
}
