/*
 * Reply shared by getTimetable and getviewTimetable, with ModelResponseTimeTable entries in data;
 * getData hands back the stored list itself, which is null when the reply has no data key.
 */
package com.galvetia.model;

import java.util.List;

public class ModelResponseTimeTableList {
    private int statusCode;
    private String message;
    private List<ModelResponseTimeTable> data;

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

    public List<ModelResponseTimeTable> getData() {
        return data;
    }

    public void setData(List<ModelResponseTimeTable> data) {
        this.data = data;
    }
}
