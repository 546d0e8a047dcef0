/*
 * Holds one leave record as eight text values: a day count, a date range, a reason, an alternate
 * contact, a covering employee, and a head id and status. Accessors only store and return
 * references, so nothing here checks that the dates are in order or that the day count matches
 * them.
 */
package com.galvetia.model;

public class ModelMyLeavelist {
    /**
     * The day count is text, so a caller must parse it: "3" gives 3, while "2.5" or "" would make
     * Integer.parseInt throw NumberFormatException.
     */
    private String no_of_days;
    private String from_date;
    private String to_date;
    private String leave_reason;
    private String alter_contact;
    private String take_care_employee;
    /**
     * head_id and head_status are set independently, so either may be null while the other is
     * filled.
     */
    private String head_id;
    private String head_status;

    public String getNo_of_days() {
        return no_of_days;
    }

    public void setNo_of_days(String no_of_days) {
        this.no_of_days = no_of_days;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getLeave_reason() {
        return leave_reason;
    }

    public void setLeave_reason(String leave_reason) {
        this.leave_reason = leave_reason;
    }

    public String getAlter_contact() {
        return alter_contact;
    }

    public void setAlter_contact(String alter_contact) {
        this.alter_contact = alter_contact;
    }

    public String getTake_care_employee() {
        return take_care_employee;
    }

    public void setTake_care_employee(String take_care_employee) {
        this.take_care_employee = take_care_employee;
    }

    public String getHead_id() {
        return head_id;
    }

    public void setHead_id(String head_id) {
        this.head_id = head_id;
    }

    public String getHead_status() {
        return head_status;
    }

    public void setHead_status(String head_status) {
        this.head_status = head_status;
    }
}
