/*
 * Holds one passedgrade string, shown as row text by DataArrayAdapterBonafideGradeCategorySpinner.
 */
package com.galvetia.model;

public class DataBeanBonafidePassedGradeSpinner {
    private String passedgrade;

    public String getPassedgrade() {
        return passedgrade;
    }

    public void setPassedgrade(String passedgrade) {
        this.passedgrade = passedgrade;
    }
}
