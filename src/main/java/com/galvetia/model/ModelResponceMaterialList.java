/*
 * Carries an int status code, a text message and a list of ModelStudyMaterialList items. The list
 * is stored by reference and starts as null, so callers must check for null before iterating.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponceMaterialList {
    private int statusCode;
    private String message;
    private List<ModelStudyMaterialList> data;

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

    public List<ModelStudyMaterialList> getData() {
        return data;
    }

    public void setData(List<ModelStudyMaterialList> data) {
        this.data = data;
    }
}
