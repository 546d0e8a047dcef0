/*
 * One to-do item from getToDoList, holding its creation date as received text and its content;
 * both are null when their keys are missing.
 */
package com.galvetia.model;

public class ModelStaffToDoList {
    private String created_date;
    private String content;

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
