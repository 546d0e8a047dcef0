/*
 * Reply of getreportcardList; data holds ModelReportCardList rows, matched by Gson to the JSON
 * keys by exact field name, and is null when the reply carries no data key.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponseReportCardList {
    private int statusCode;
    private String message;
    private List<ModelReportCardList> data;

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

    public List<ModelReportCardList> getData() {
        return data;
    }

    public void setData(List<ModelReportCardList> data) {
        this.data = data;
    }
}
