/*
 * Holds an int status code and an int data value. Both default to 0, so a field never set is
 * indistinguishable from an explicit 0.
 */
package com.galvetia.model;

public class ModelResponseCheckLogin {
    private int statusCode;
    private int data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
