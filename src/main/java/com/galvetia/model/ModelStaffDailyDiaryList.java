/*
 * One entry of the staff daily diary list, an item of ModelResponseStaffDailyDiaryList data:
 * title, description, date, start and end time and an attachment, filled by Gson by exact field
 * name.
 */
package com.galvetia.model;

public class ModelStaffDailyDiaryList {
    private String work_title;
    private String description;
    /**
     * date, from_time and to_time stay as the server's text; no parsing, ordering or range check
     * happens here, so nothing checks how the three relate.
     */
    private String date;
    private String from_time;
    private String to_time;
    /**
     * Null when the entry has no attachment key.
     */
    private String attachment;

    public String getWork_title() {
        return work_title;
    }

    public void setWork_title(String work_title) {
        this.work_title = work_title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
