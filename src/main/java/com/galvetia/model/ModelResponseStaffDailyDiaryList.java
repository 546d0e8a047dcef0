/*
 * Reply of getStaffDailyDiaryTimeshetList; data holds ModelStaffDailyDiaryList entries decoded by
 * Gson by field name, and stays null rather than empty when the reply has no data key.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponseStaffDailyDiaryList {
    private int statusCode;
    private String message;
    private List<ModelStaffDailyDiaryList> data;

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

    public List<ModelStaffDailyDiaryList> getData() {
        return data;
    }

    public void setData(List<ModelStaffDailyDiaryList> data) {
        this.data = data;
    }
}
