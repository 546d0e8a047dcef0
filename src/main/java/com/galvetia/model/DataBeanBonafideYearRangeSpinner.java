/*
 * Holds one year_ranges string, shown as row text by
 * DataArrayAdapterBonafideYearRangesCategorySpinner.
 */
package com.galvetia.model;

public class DataBeanBonafideYearRangeSpinner {
    private String year_ranges;

    public String getYear_ranges() {
        return year_ranges;
    }

    public void setYear_ranges(String year_ranges) {
        this.year_ranges = year_ranges;
    }
}
