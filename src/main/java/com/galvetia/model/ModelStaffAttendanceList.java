/*
 * One attendance record with taker name, subject, class, present students, date and id, all kept
 * as Strings as sent. It carries the same record fields as ModelResponseUpdateAttendanceView plus
 * id, but no status code or message.
 */
package com.galvetia.model;

public class ModelStaffAttendanceList {
    private String first_name;
    private String subject;
    /**
     * The JSON key must be _class, since Gson matches field names exactly; the accessors are
     * get_class and set_class.
     */
    private String _class;
    private String present_stud;
    private String att_date;
    private String id;

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String get_class() {
        return _class;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

    public String getPresent_stud() {
        return present_stud;
    }

    public void setPresent_stud(String present_stud) {
        this.present_stud = present_stud;
    }

    public String getAtt_date() {
        return att_date;
    }

    public void setAtt_date(String att_date) {
        this.att_date = att_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
