/*
 * Carries a status code, a message and a list of ModelQuestionPaperList entries. Null data and an
 * empty list are distinct states here, and callers must handle both before iterating.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponceQuestionPaper {
    private int statusCode;
    private String message;
    private List<ModelQuestionPaperList> data;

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

    public List<ModelQuestionPaperList> getData() {
        return data;
    }

    public void setData(List<ModelQuestionPaperList> data) {
        this.data = data;
    }
}
