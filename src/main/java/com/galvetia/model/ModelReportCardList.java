/*
 * Pairs a test label with a url. Both are Strings stored and returned unchanged, and a value never
 * set reads as null.
 */
package com.galvetia.model;

public class ModelReportCardList {
    private String test;
    private String url;

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
