/*
 * Holds eight strings for one event entry, each behind a plain getter and setter. No field is
 * checked, parsed or given a default, so an unset field reads back as null and each getter returns
 * exactly what its setter last stored.
 */
package com.galvetia.model;

public class ModelEventsList {
    private String fromuser;
    private String content;
    private String title;
    private String timestamp;
    /**
     * event_start and event_end are raw text and never compared, so nothing here ensures the start
     * comes before the end.
     */
    private String event_start;
    private String event_end;
    private String thumbnail;
    private String document;

    public String getFromuser() {
        return fromuser;
    }

    public void setFromuser(String fromuser) {
        this.fromuser = fromuser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getEvent_start() {
        return event_start;
    }

    public void setEvent_start(String event_start) {
        this.event_start = event_start;
    }

    public String getEvent_end() {
        return event_end;
    }

    public void setEvent_end(String event_end) {
        this.event_end = event_end;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }
}
