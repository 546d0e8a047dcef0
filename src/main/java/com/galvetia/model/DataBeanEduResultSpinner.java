/*
 * Holds one result_spiner string, shown as row text by
 * DataArrayAdapterAdmissionEduResultCategorySpinner.
 */
package com.galvetia.model;

public class DataBeanEduResultSpinner {
    private String result_spiner;

    public String getResult_spiner() {
        return result_spiner;
    }

    public void setResult_spiner(String result_spiner) {
        this.result_spiner = result_spiner;
    }
}
