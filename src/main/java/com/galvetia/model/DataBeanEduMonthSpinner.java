/*
 * Holds one pass_month_spiner string, shown as row text by
 * DataArrayAdapterAdmissionEduMonthCategorySpinner through its getter.
 */
package com.galvetia.model;

public class DataBeanEduMonthSpinner {
    private String pass_month_spiner;

    public String getPass_month_spiner() {
        return pass_month_spiner;
    }

    public void setPass_month_spiner(String pass_month_spiner) {
        this.pass_month_spiner = pass_month_spiner;
    }
}
