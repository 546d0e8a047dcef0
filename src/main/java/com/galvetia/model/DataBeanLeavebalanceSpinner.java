/*
 * Holds one leave_balance string, shown as row text by DataArrayAdapterLeavebalanceSpinner.
 */
package com.galvetia.model;

public class DataBeanLeavebalanceSpinner {
    private String leave_balance;

    public String getLeave_balance() {
        return leave_balance;
    }

    public void setLeave_balance(String leave_balance) {
        this.leave_balance = leave_balance;
    }
}
