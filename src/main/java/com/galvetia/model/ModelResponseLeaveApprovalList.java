/*
 * Carries a status code, a message and a list of ModelLeaveApprovalList items. setData keeps the
 * exact list passed in, so later changes to it show through getData.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponseLeaveApprovalList {
    private int statusCode;
    private String message;
    private List<ModelLeaveApprovalList> data;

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

    public List<ModelLeaveApprovalList> getData() {
        return data;
    }

    public void setData(List<ModelLeaveApprovalList> data) {
        this.data = data;
    }
}
