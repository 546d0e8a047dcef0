/*
 * Holds one pass_year_spiner string, shown as row text by
 * DataArrayAdapterAdmissionEduYearCategorySpinner through its getter.
 */
package com.galvetia.model;

public class DataBeanEduYearSpinner {
    private String pass_year_spiner;

    public String getPass_year_spiner() {
        return pass_year_spiner;
    }

    public void setPass_year_spiner(String pass_year_spiner) {
        this.pass_year_spiner = pass_year_spiner;
    }
}
