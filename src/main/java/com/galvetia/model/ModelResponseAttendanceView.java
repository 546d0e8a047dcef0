/*
 * Carries a status code, a message and a list of ModelStaffAttendanceList items. getData returns
 * the stored list, which is null until set, without copying it.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponseAttendanceView {
    private int statusCode;
    private String message;
    private List<ModelStaffAttendanceList> data;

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

    public List<ModelStaffAttendanceList> getData() {
        return data;
    }

    public void setData(List<ModelStaffAttendanceList> data) {
        this.data = data;
    }
}
