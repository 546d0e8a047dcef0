/*
 * Reply of the login call and of each admission save call in NetworkService, filled by the Gson
 * converter from NetworkClient. Gson matches JSON keys to field names exactly, so first_name and
 * device_token must keep their spelling.
 */
package com.galvetia.model;

public class ModelResponseLogin {
    /**
     * Stays 0 when the reply has no statusCode key.
     */
    private int statusCode;
    private String message;
    private String userid;
    private String first_name;
    private String device_token;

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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }
}
