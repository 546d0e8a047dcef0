package com.galvetia.model;

/**
 * Reply of getViewProfile, decoded by Gson into plain fields beside the status code and message.
 * Unlike most models here its fields use camelCase, so the reply's keys must be firstName and
 * userImage, while EditprofileUpdatedata sends the name as a first_name part.
 */
public class ModelResponseViewProfile {
    private int statusCode;
    private String message;
    private String firstName;
    private String username;
    private String phone;
    private String email;
    /**
     * Kept as text as received; nothing here parses or checks its format.
     */
    private String birthdate;
    private String password;
    /**
     * Like every String field here, it is null when its key is absent from the reply.
     */
    private String userImage;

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

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}
