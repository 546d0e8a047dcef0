/*
 * Message-only reply returned by every raw-body and multipart upload call.
 */
package com.galvetia.model;

public class RegisterComplainResponse {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
