/*
 * Pairs leave_days with leave_days_id; DataArrayAdapterLeaveDaysSpinner shows only leave_days,
 * while leave_days_id stays on the bean that getItem returns for the chosen row.
 */
package com.galvetia.model;

public class DataBeanLeavedaysssssSpinner {
    private String leave_days;
    private String leave_days_id;

    public String getLeave_days() {
        return leave_days;
    }

    public void setLeave_days(String leave_days) {
        this.leave_days = leave_days;
    }

    public String getLeave_days_id() {
        return leave_days_id;
    }

    public void setLeave_days_id(String leave_days_id) {
        this.leave_days_id = leave_days_id;
    }
}
