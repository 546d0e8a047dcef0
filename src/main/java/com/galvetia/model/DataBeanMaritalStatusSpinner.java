/*
 * Holds one marital_spiner string, shown as row text by
 * DataArrayAdapterAdmissionmatiralCategorySpinner through its getter.
 */
package com.galvetia.model;

public class DataBeanMaritalStatusSpinner {
    private String marital_spiner;

    public String getMarital_spiner() {
        return marital_spiner;
    }

    public void setMarital_spiner(String marital_spiner) {
        this.marital_spiner = marital_spiner;
    }
}
