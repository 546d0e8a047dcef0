/*
 * Reply of getMyLeavelist, with its rows in data as ModelMyLeavelist items; Gson fills fields by
 * exact name, and data stays null rather than empty when the key is missing.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponseMyLeavelist {
    private int statusCode;
    private String message;
    private List<ModelMyLeavelist> data;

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

    public List<ModelMyLeavelist> getData() {
        return data;
    }

    public void setData(List<ModelMyLeavelist> data) {
        this.data = data;
    }
}
