/*
 * Holds seven strings for one leave entry, each behind a plain getter and setter with no checks,
 * so an unset field reads back as null.
 */
package com.galvetia.model;

public class ModelLeaveApprovalList {
    private String first_name;
    /**
     * Stored as given, not worked out from from_date and to_date, so nothing here keeps these
     * three in agreement.
     */
    private String no_of_days;
    private String from_date;
    private String to_date;
    private String leave_reason;
    private String alter_contact;
    /**
     * The class keeps Object's identity equals, so two entries with the same emp_leave_id are
     * still unequal objects.
     */
    private String emp_leave_id;

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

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

    public String getEmp_leave_id() {
        return emp_leave_id;
    }

    public void setEmp_leave_id(String emp_leave_id) {
        this.emp_leave_id = emp_leave_id;
    }
}
