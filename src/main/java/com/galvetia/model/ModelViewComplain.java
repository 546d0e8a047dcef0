/*
 * One complaint entry from getViewcomplain: title, descr and reply. The key here is descr, while
 * getcomplain sends the text as a description field.
 */
package com.galvetia.model;

public class ModelViewComplain {
    private String title;
    private String descr;
    private String reply;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
