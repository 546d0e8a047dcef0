/*
 * Reply of getcgpapers and getsavecgpa; unlike the list replies, data is a single String here, and
 * status and statusCode are separate keys that each default to 0 when absent.
 */
package com.galvetia.model;

public class ModelResponsegetcgpa {
    private int statusCode;
    private int status;
    private String message;
    private String data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
