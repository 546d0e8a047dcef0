/*
 * Reply type of both getStaffMessageListitem and getStudentMessageListitem; data holds
 * ModelStaffMessageList items, filled by Gson by exact field name, and is null if the key is
 * absent.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponseStaffMessageList {
    private int statusCode;
    private String message;
    private List<ModelStaffMessageList> data;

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

    public List<ModelStaffMessageList> getData() {
        return data;
    }

    public void setData(List<ModelStaffMessageList> data) {
        this.data = data;
    }
}
