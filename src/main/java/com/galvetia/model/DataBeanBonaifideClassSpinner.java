/*
 * Holds one stud_class string, shown as row text by DataArrayAdapterBonafideClassCategorySpinner.
 */
package com.galvetia.model;

public class DataBeanBonaifideClassSpinner {
    private String stud_class;

    public String getStud_class() {
        return stud_class;
    }

    public void setStud_class(String stud_class) {
        this.stud_class = stud_class;
    }
}
