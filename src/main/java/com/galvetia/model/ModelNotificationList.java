/*
 * Holds one notification as five text values: creator, timestamp, title, body and thumbnail. Each
 * is set and read through plain accessors, with no validation or copying.
 */
package com.galvetia.model;

public class ModelNotificationList {
    /**
     * created_by is free text with no required format, and it reads as null until set.
     */
    private String created_by;
    private String timestamp;
    private String title;
    private String content;
    private String thumbnail;

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
