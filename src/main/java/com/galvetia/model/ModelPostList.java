/*
 * Holds one post as six text values: sender, body, timestamp, title, thumbnail and a document url.
 * Setters store the given reference unchanged and getters return it, so any field never set reads
 * as null.
 */
package com.galvetia.model;

public class ModelPostList {
    private String fromuser;
    private String content;
    private String timestamp;
    private String title;
    private String thumbnail;
    /**
     * doc_url is independent of thumbnail, so either, both or neither may be set, and nothing here
     * checks that it is a well-formed URL.
     */
    private String doc_url;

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
