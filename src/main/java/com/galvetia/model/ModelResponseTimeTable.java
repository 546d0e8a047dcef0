package com.galvetia.model;

/**
 * One timetable entry, an element of ModelResponseTimeTableList data, decoded by Gson by exact
 * field name. Every field is a String, so timestamp and the start and end values are kept as the
 * server's text with no date parsing here.
 */
public class ModelResponseTimeTable {
    private String fromuser;
    private String timestamp;
    private String name;
    /**
     * The JSON key must be classa exactly; Gson does no renaming because the builder in
     * NetworkClient sets no naming policy.
     */
    private String classa;
    private String timetable_start;
    private String timetable_end;
    private String thumbnail;
    /**
     * Kept as received; nothing here checks that it is a well-formed address.
     */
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

    public String getClassa() {
        return classa;
    }

    public void setClassa(String classa) {
        this.classa = classa;
    }

    public String getTimetable_start() {
        return timetable_start;
    }

    public void setTimetable_start(String timetable_start) {
        this.timetable_start = timetable_start;
    }

    public String getTimetable_end() {
        return timetable_end;
    }

    public void setTimetable_end(String timetable_end) {
        this.timetable_end = timetable_end;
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
