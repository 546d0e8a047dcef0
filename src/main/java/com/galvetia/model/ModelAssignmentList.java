/*
 * Holds five strings, fromuser, timestamp, name, thumbnail and doc_url, each behind a plain getter
 * and setter with no checks, so an unset field reads back as null.
 */
package com.galvetia.model;

public class ModelAssignmentList {
    private String fromuser;
    /**
     * Kept as raw text; nothing here parses it, so any ordering or date formatting falls to the
     * code that reads it.
     */
    private String timestamp;
    private String name;
    private String thumbnail;
    private String doc_url;

    public String getFromuser() {
        return fromuser;
    }

    public void setFromuser(String fromuser) {
        this.fromuser = fromuser;
    }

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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDoc_url() {
        return doc_url;
    }

    public void setDoc_url(String doc_url) {
        this.doc_url = doc_url;
    }
}
