/*
 * Holds one atemp string, shown as row text by DataArrayAdapterBonafideAttempCategorySpinner.
 */
package com.galvetia.model;

public class DataBeanBonafideAtampSpinner {
    private String atemp;

    public String getAtemp() {
        return atemp;
    }

    public void setAtemp(String atemp) {
        this.atemp = atemp;
    }
}
