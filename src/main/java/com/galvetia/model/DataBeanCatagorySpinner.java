/*
 * Holds one catagory_spiner string, shown as row text by DataArrayAdapterAdmissionCategorySpinner
 * through getCatagory_spiner.
 */
package com.galvetia.model;

public class DataBeanCatagorySpinner {
    private String catagory_spiner;

    public String getCatagory_spiner() {
        return catagory_spiner;
    }

    public void setCatagory_spiner(String catagory_spiner) {
        this.catagory_spiner = catagory_spiner;
    }
}
