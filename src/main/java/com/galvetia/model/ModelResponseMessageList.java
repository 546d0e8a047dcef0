/*
 * Reply of getMessageList: a status code, a message and a data list of ModelMessageList items,
 * filled by Gson by field name; data is null, not an empty list, when the reply lacks that key.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponseMessageList {
    private int statusCode;
    private String message;
    private List<ModelMessageList> data;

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

    public List<ModelMessageList> getData() {
        return data;
    }

    public void setData(List<ModelMessageList> data) {
        this.data = data;
    }
}
