/*
 * Carries a status code, a message and a list of ModelPhotogalleryList entries, each an id, a
 * title and a url. No accessor copies or checks the list, and a list never set reads as null.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponcePhotogallery {
    private int statusCode;
    private String message;
    private List<ModelPhotogalleryList> data;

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

    public List<ModelPhotogalleryList> getData() {
        return data;
    }

    public void setData(List<ModelPhotogalleryList> data) {
        this.data = data;
    }
}
