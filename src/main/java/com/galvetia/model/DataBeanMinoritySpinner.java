/*
 * Holds one minority_spiner string, shown as row text by DataArrayAdapterAdmissionMinoritySpinner
 * through its getter.
 */
package com.galvetia.model;

public class DataBeanMinoritySpinner {
    private String minority_spiner;

    public String getMinority_spiner() {
        return minority_spiner;
    }

    public void setMinority_spiner(String minority_spiner) {
        this.minority_spiner = minority_spiner;
    }
}
