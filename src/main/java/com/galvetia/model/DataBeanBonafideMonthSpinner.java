/*
 * Holds one month string, shown as row text by DataArrayAdapterBonafideMonthCategorySpinner.
 */
package com.galvetia.model;

public class DataBeanBonafideMonthSpinner {
    private String month;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
