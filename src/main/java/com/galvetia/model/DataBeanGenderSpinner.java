/*
 * Holds one gender_spiner string, shown as row text by
 * DataArrayAdapterAdmissionGenderCategorySpinner.
 */
package com.galvetia.model;

public class DataBeanGenderSpinner {
    private String gender_spiner;

    public String getGender_spiner() {
        return gender_spiner;
    }

    public void setGender_spiner(String gender_spiner) {
        this.gender_spiner = gender_spiner;
    }
}
