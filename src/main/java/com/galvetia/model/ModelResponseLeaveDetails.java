/*
 * Carries a status code and a message together with one leave record flattened onto the same
 * object, using camelCase names. The record holds the requester's first name, a day count, a date
 * range, a reason, an alternate contact, a covering employee, a head id and status, and a leave
 * component. Every value except the code is a String stored and returned unchanged, so nothing
 * here checks that the dates and the day count agree.
 */
package com.galvetia.model;

public class ModelResponseLeaveDetails {
    private int statusCode;
    private String message;
    private String firstName;
    /**
     * The day count is text: parsing "4" gives 4, while "" or "4 days" would make Integer.parseInt
     * throw NumberFormatException.
     */
    private String noOfDays;
    private String fromDate;
    private String toDate;
    private String leaveReason;
    private String alterContact;
    private String takeCareEmployee;
    private String headId;
    /**
     * headStatus is set independently of headId, so either may be null while the other is filled.
     */
    private String headStatus;
    /**
     * firstName and leaveComponent have no counterpart in ModelMyLeavelist, whose otherwise
     * matching fields use snake_case names.
     */
    private String leaveComponent;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(String noOfDays) {
        this.noOfDays = noOfDays;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public String getAlterContact() {
        return alterContact;
    }

    public void setAlterContact(String alterContact) {
        this.alterContact = alterContact;
    }

    public String getTakeCareEmployee() {
        return takeCareEmployee;
    }

    public void setTakeCareEmployee(String takeCareEmployee) {
        this.takeCareEmployee = takeCareEmployee;
    }

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public String getHeadStatus() {
        return headStatus;
    }

    public void setHeadStatus(String headStatus) {
        this.headStatus = headStatus;
    }

    public String getLeaveComponent() {
        return leaveComponent;
    }

    public void setLeaveComponent(String leaveComponent) {
        this.leaveComponent = leaveComponent;
    }
}
