/*
 * Holds one years string, shown as row text by DataArrayAdapterBonafideYearCategorySpinner.
 */
package com.galvetia.model;

public class DataBeanBonafideYearSpinner {
    private String years;

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
