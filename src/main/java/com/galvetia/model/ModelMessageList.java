/*
 * Holds one message entry as five text values: sender, timestamp, name, body and thumbnail. Each
 * setter stores the given reference as is and each getter returns it, with no checks, so null or
 * blank values pass straight through.
 */
package com.galvetia.model;

public class ModelMessageList {
    private String fromuser;
    private String timestamp;
    private String name;
    private String content;
    private String thumbnail;

    public String getFromuser() {
        return fromuser;
    }

    public void setFromuser(String fromuser) {
        this.fromuser = fromuser;
    }

    /**
     * The timestamp is kept as a String, so sorting or date arithmetic needs parsing by the
     * caller.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
