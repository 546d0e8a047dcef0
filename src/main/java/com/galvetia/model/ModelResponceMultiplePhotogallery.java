/*
 * Carries a status code, a message and a list of ModelPhotogallery items, each holding one image
 * string. The list starts as null, and setData keeps the exact list passed in.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponceMultiplePhotogallery {
    private int statusCode;
    private String message;
    private List<ModelPhotogallery> data;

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

    public List<ModelPhotogallery> getData() {
        return data;
    }

    public void setData(List<ModelPhotogallery> data) {
        this.data = data;
    }
}
